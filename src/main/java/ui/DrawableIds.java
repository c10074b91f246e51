/*
 * Holds a fixed array of eight drawable resource ids, kept in this order.
 */
package ui;

public class DrawableIds {
    public static final int[] DRAWABLE_IDS = {2131231187,
            2131231188,
            2131231191,
            2131231189,
            2131231190,
            2131231194,
            2131231193,
            2131231192 };
}
