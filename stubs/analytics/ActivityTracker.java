// Stand-in for the analytics SDK's agent (page and session tracking; the SDK is not served). It
// keeps the scenario and the page now shown, and sends nothing.
package analytics;

import android.content.Context;

public class ActivityTracker {
    public enum ScenarioType { E_UM_NORMAL }

    public static ScenarioType scenarioType;
    public static String currentScreen;

    public static void setScenarioType(Context context, ScenarioType type) {
        scenarioType = type;
    }

    public static void trackScreen(String screen) {
        currentScreen = screen;
    }

    public static void onActivityPaused(Context context) {
    }

    public static void onActivityResumed(Context context) {
    }
}
