/*
 * Adds a reward callback to the shared ad lifecycle callbacks.
 */
package ads.api;

public interface RewardedLifecycle extends AdLifecycle {
    void onReward();
}
