/*
 * Declares a test on a primitive int, which avoids boxing to Integer.
 */
package ads.internal;

public interface IntPredicate {
    boolean test(int value);
}
