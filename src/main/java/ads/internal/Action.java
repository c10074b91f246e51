/*
 * Declares one callback, run, which takes no arguments and returns nothing.
 */
package ads.internal;

public interface Action {
  void run();
}
