/*
 * Converts between engine colours and colour texts through Android's packed int colour.
 */
package util;

import android.graphics.Color;

import com.meicam.sdk.NvsColor;

/**
 * Engine colours (r, g, b, a from 0 to 1) to and from "#AARRGGBB" texts.
 */
public class ColorConverter {

    public static NvsColor toNvsColor(String hex) {
        // Accepts "#RRGGBB" or "#AARRGGBB": "#80FF0000" gives r 1, g 0, b 0 and a about 0.502.
        int color = Color.parseColor(hex);
        return new NvsColor(Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f, Color.alpha(color) / 255f);
    }

    public static String toHex(NvsColor color) {
        int argb = Color.argb(Math.round(color.a * 255), Math.round(color.r * 255), Math.round(color.g * 255), Math.round(color.b * 255));
        return String.format("#%08X", argb);
    }
}
