/*
 * Declares the four lifecycle callbacks that ad objects receive.
 */
package ads.api;

public interface AdLifecycle {
    void onResume();
    void onPause();
    void onCreate();
    void onDestroy();
}
