/*
 * Formats numbers as zero-padded two-digit clock parts.
 */
package util;

/**
 * Two-digit parts of clock times.
 */
public class TimeFormat {
    /**
     * 7 gives "07", 42 gives "42".
     */
    public static String twoDigits(int value) {
        // Values of 10 and more pass through unchanged, so 100 gives "100".
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
