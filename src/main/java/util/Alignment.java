/*
 * Rounds n up to a multiple of a power of two. For example, align(13, 8) gives 16.
 */
package util;

public class Alignment {
    public static int align(int n, int align_power_of_2) {
        return (n + align_power_of_2 - 1) & ~(align_power_of_2 - 1);
    }
}
