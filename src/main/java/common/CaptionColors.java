/*
 * ARGB hex strings in #AARRGGBB form, all fully opaque, in the order they are offered.
 */
package common;

/**
 * The caption colours offered by the flip caption editor.
 */
public class CaptionColors {
    public static final String[] colors = {"#FFFFFFFF", "#FF000000", "#FFE53935", "#FFFF9800", "#FFFFEB3B",
            "#FF4CAF50", "#FF2196F3", "#FF9C27B0"};
}
