/*
 * Adds load and unload callbacks to the shared ad lifecycle callbacks.
 */
package ads.api;

public interface NativeLifecycle extends AdLifecycle {
    void onLoad();
    void onUnload();
}
