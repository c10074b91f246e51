/*
 * Contract reporting a flag's state as default, enabled or overridden.
 */
package ads.internal;

public interface FlagSource2 {
    boolean isDefault();

    boolean isEnabled();

    boolean isOverridden();
}
