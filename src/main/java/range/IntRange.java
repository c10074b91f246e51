/*
 * Represents an inclusive range of ints with step 1, built on IntProgression. A range is empty
 * when first is greater than last, as EMPTY (1..0) is.
 */
package range;

public final class IntRange extends IntProgression {
    public static final IntRange Companion = null;
    public static final IntRange EMPTY = new IntRange(1, 0);

    @Override
    public boolean equals(Object other) {
        if (other instanceof IntRange) {
            // Any two empty ranges compare equal whatever their bounds, which agrees with hashCode
            // giving every empty range -1.
            if (!this.isEmpty() || !((IntRange)other).isEmpty()) {
                if (this.first != ((IntRange)other).first || this.last != ((IntRange)other).last) {
                    return false;
                }
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // For a non-empty range, 2..5 hashes to 31*2+5 = 67.
        return this.isEmpty() ? -1 : 31 * this.first + this.last;
    }

    public boolean isEmpty() {
        return this.first > this.last;
    }

    @Override
    public String toString() {
        return this.first + ".." + this.last;
    }

    public IntRange(int start, int endInclusive) {
        super(start, endInclusive, 1);
    }

}
