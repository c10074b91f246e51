/*
 * Static helpers with no shared state, used to inflate a layout with a parent's context, build and
 * join strings, read display metrics and collect colour items.
 */
package util;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import app.colorcorrection.ColorTypeItem;

/**
 * Small helpers for inflating rows, building strings and filling item lists.
 */
public class LayoutInflaterUtil {

    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        // parent only supplies the context; root and attachToRoot go to the inflater unchanged, so
        // root may be a different group than parent, or null.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /**
     * The parts joined as text: ("Page ", 2) gives "Page 2".
     */
    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            // append(Object) goes through String.valueOf, so a null part adds "null" and no parts
            // gives "".
            builder.append(part);
        }
        return builder.toString();
    }

    public static DisplayMetrics getDisplayMetrics(Display display) {
        DisplayMetrics metrics = new DisplayMetrics();
        // getMetrics fills the new object in place, so each call returns a fresh, independent
        // copy.
        display.getMetrics(metrics);
        return metrics;
    }

    /**
     * Adds the item to the list and returns a new one for the caller to fill next.
     */
    public static ColorTypeItem addColorItem(List<ColorTypeItem> list, ColorTypeItem item) {
        list.add(item);
        // The returned item is not in the list yet; it only gets added when the caller passes it
        // back in the next call.
        return new ColorTypeItem();
    }
}
