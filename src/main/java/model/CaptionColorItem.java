/*
 * Plain data with no logic; both fields start as null and false.
 */
package model;

/**
 * One colour of a caption colour list ("#AARRGGBB") and whether it is the picked one.
 */
public class CaptionColorItem {
    public String colorHex;
    public boolean selected;
}
