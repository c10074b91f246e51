/*
 * Declares four no-argument boolean accessors, each for a separate enabled state.
 */
package ads.internal;

public interface FlagAccessor {
    boolean isEnabledA();

    boolean isEnabledB();

    boolean isEnabledC();

    boolean isEnabledD();
}
