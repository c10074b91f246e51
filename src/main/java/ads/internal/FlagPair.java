/*
 * Declares two boolean queries: a primary and a secondary enabled state.
 */
package ads.internal;

public interface FlagPair {
  boolean isEnabled();

  boolean isSecondaryEnabled();
}
