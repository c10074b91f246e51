// Stand-in for the analytics SDK's agent (page and session tracking; the SDK is not served). It
// keeps the scenario and the page now shown, and sends nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public enum EScenarioType { E_UM_NORMAL }

    public static EScenarioType scenarioType;
    public static String currentPage;

    public static void setScenarioType(Context context, EScenarioType type) {
        scenarioType = type;
    }

    public static void onPageStart(String page) {
        currentPage = page;
    }

    public static void onPageEnd(String page) {
        if (page.equals(currentPage)) {
            currentPage = null;
        }
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
