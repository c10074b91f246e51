/*
 * Declares one boolean query, isEnabled, for the flag it represents.
 */
package ads.internal;

public interface Flag3 {
  boolean isEnabled();
}
