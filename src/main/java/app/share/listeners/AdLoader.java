/*
 * Keeps ad state as static fields shared across the app: four interstitial slots, each with its
 * own unit ID, plus banner and native unit IDs, counters, a native promo list, a timeline
 * reference and two config URLs. The loadInterstitial methods fill their slot on demand by
 * building an InterstitialAd, setting its unit and requesting an ad, and each slot is independent
 * of the others. Two helpers check for a connected network and for an installed package.
 */
package app.share.listeners;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.meicam.sdk.NvsTimeline;

import java.util.ArrayList;

import ads.InterstitialAd;
import h5.AdRequest;

public class AdLoader {

    public static InterstitialAd interstitialAdF;
    public static NvsTimeline timeline;
    public static int adIntervalCount = 20;
    public static InterstitialAd interstitialAdG;
    public static InterstitialAd interstitialAdH;
    /**
     * Static and mutable, so every screen that touches it sees the same list.
     */
    public static ArrayList<PromoItem> nativeAdList = new ArrayList<>();
    public static int adClickCount = 0;
    public static int adLoadCount = 0;
    public static int adFailCount = 0;
    public static long lastAdTime = 0;
    public static String pendingAdIdA = "";
    public static String pendingAdIdB = "";
    public static String bannerAdUnitA = "ca-app-pub-XXXXXXXXXXXXXXXX/AD_UNIT_ID_1";
    public static String bannerAdUnitB = "ca-app-pub-XXXXXXXXXXXXXXXX/AD_UNIT_ID_1";
    public static String bannerAdId = "ca-app-pub-XXXXXXXXXXXXXXXX/AD_UNIT_ID_1";
    public static int btnManager;
    public static InterstitialAd interstitialAdI;
    public static String interstitialUnitF = "ca-app-pub-XXXXXXXXXXXXXXXX/AD_UNIT_ID_2";
    public static String interstitialUnitG = "ca-app-pub-XXXXXXXXXXXXXXXX/AD_UNIT_ID_2";
    public static String pendingAdIdC = "";
    public static String interstitialUnitH = "ca-app-pub-XXXXXXXXXXXXXXXX/AD_UNIT_ID_2";
    public static String interstitialUnitI = "ca-app-pub-XXXXXXXXXXXXXXXX/AD_UNIT_ID_2";
    public static String nativeUnitJ = "ca-app-pub-XXXXXXXXXXXXXXXX/AD_UNIT_ID_3";
    public static String nativeUnitK = "ca-app-pub-XXXXXXXXXXXXXXXX/AD_UNIT_ID_4";
    public static String nativeDataUrl = "http://www.promo-feed.example/appdata/all_native_data.php";
    public static String videoEditorUrl = "http://www.editor-config.example/videoEditor/video_editor.php";

    /**
     * Creates and sets up a new instance only when none exists or the current one's isLoaded()
     * returns false. Otherwise it keeps the current one, so repeated calls never replace an
     * instance whose isLoaded() is true.
     */
    public static void loadInterstitialH(Context context) {
        // Both branches do the same work; reading into a local lets the isLoaded check use the
        // instance present at entry.
        InterstitialAd interstitialAd2 = interstitialAdH;
        if (interstitialAd2 == null) {
            // A fresh instance per rebuild: the previous object, if any, is dropped rather than
            // reloaded.
            interstitialAdH = new InterstitialAd(context);
            interstitialAdH.setAdUnitId(interstitialUnitH);
            interstitialAdH.loadAd(new AdRequest.Builder().build());
        } else if (!interstitialAd2.isLoaded()) {
            interstitialAdH = new InterstitialAd(context);
            interstitialAdH.setAdUnitId(interstitialUnitH);
            interstitialAdH.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Returns false when there is no active network or it is not connected, so a network that is
     * still connecting counts as unavailable.
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo ni = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return ni != null && ni.isConnected();
    }

    public static boolean isPackageInstalled(Context context, String str) {
        try {
            context.getPackageManager().getPackageInfo(str, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException unused) {
            return false;
        }
    }

    /**
     * Same rule as loadInterstitialH: rebuild only when the field is null or its isLoaded()
     * returns false.
     */
    public static void loadInterstitialF(Context context) {
        InterstitialAd interstitialAd2 = interstitialAdF;
        if (interstitialAd2 == null) {
            interstitialAdF = new InterstitialAd(context);
            interstitialAdF.setAdUnitId(interstitialUnitF);
            interstitialAdF.loadAd(new AdRequest.Builder().build());
        } else if (!interstitialAd2.isLoaded()) {
            interstitialAdF = new InterstitialAd(context);
            interstitialAdF.setAdUnitId(interstitialUnitF);
            interstitialAdF.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Same null-or-not-loaded rule as loadInterstitialH, for slot G with interstitialUnitG.
     */
    public static void loadInterstitialG(Context context) {
        InterstitialAd interstitialAd2 = interstitialAdG;
        if (interstitialAd2 == null) {
            interstitialAdG = new InterstitialAd(context);
            interstitialAdG.setAdUnitId(interstitialUnitG);
            interstitialAdG.loadAd(new AdRequest.Builder().build());
        } else if (!interstitialAd2.isLoaded()) {
            interstitialAdG = new InterstitialAd(context);
            interstitialAdG.setAdUnitId(interstitialUnitG);
            interstitialAdG.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Same rule again, for slot I: calling it while a loaded ad sits in interstitialAdI keeps that
     * ad.
     */
    public static void loadInterstitialI(Context context) {
        InterstitialAd interstitialAd2 = interstitialAdI;
        if (interstitialAd2 == null) {
            interstitialAdI = new InterstitialAd(context);
            interstitialAdI.setAdUnitId(interstitialUnitI);
            interstitialAdI.loadAd(new AdRequest.Builder().build());
        } else if (!interstitialAd2.isLoaded()) {
            interstitialAdI = new InterstitialAd(context);
            interstitialAdI.setAdUnitId(interstitialUnitI);
            interstitialAdI.loadAd(new AdRequest.Builder().build());
        }
    }
}
