/*
 * Declares one boolean query, isEnabled, for the flag it represents.
 */
package ads.internal;

public interface FlagSource {
  boolean isEnabled();
}
