/*
 * ARGB ints that all share alpha 0x99, about 60% opaque (153 of 255), so spans stay see-through;
 * the values differ only in their RGB part.
 */
package common;

/**
 * The colours of the spans on a track row, used in turn.
 */
public class TrackColors {
    public static final int COLOR_1 = 0x99D3135A;
    public static final int COLOR_2 = 0x994A90E2;
    public static final int COLOR_3 = 0x9950E3C2;
    public static final int COLOR_4 = 0x99F5A623;
    public static final int COLOR_5 = 0x999013FE;
    public static final int COLOR_6 = 0x997ED321;
    public static final int COLOR_7 = 0x99FF6B6B;
    public static final int COLOR_8 = 0x9900BCD4;
    public static final int COLOR_9 = 0x99FFEB3B;
}
