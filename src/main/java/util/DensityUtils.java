package util;

/**
 * Small checks and conversions shared by the app.
 */
public final class DensityUtils {
    public static void checkArgument(boolean condition) {
        if (!condition) throw new IllegalArgumentException();
    }
}
