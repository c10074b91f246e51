package app.caption;

/**
 * Declares no members, so instances carry no data.
 */
public class FontInfo {
}
