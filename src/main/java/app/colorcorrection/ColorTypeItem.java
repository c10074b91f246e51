/*
 * Holds one colour-adjustment entry: its icon, label, selection flag, and the effect and parameter
 * keys read on click.
 */
package app.colorcorrection;

import android.graphics.drawable.Drawable;

/**
 *
 * 颜色调节项
 */
public class ColorTypeItem {
    public Drawable icon;
    public boolean selected = false;
    public String name;
    public String effectType;
    public String paramKey;
}
