package util;

/**
 * String building shared by the app.
 */
public final class LayoutInflaterUtil {
    public static String concat(String first, String second) {
        return first + second;
    }
}
