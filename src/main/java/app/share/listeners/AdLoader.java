package app.share.listeners;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.meicam.sdk.NvsTimeline;

import java.util.ArrayList;

/**
 * Static state and helpers shared across screens. Every field is mutable and global, so any
 * caller's change is seen by all.
 */
public class AdLoader {

    public static h5.j_2 interstitialAdF;
    public static NvsTimeline timeline;
    public static int adIntervalCount = 20;
    public static h5.j_2 interstitialAdG;
    public static h5.j_2 interstitialAdH;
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
    public static h5.j_2 interstitialAdI;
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
     * Creates and sets up a new instance only when none exists or the current one's a() returns
     * false. Otherwise it keeps the current one, so repeated calls never replace an instance whose
     * a() is true.
     */
    public static void loadInterstitialH(Context context) {
        h5.j_2 interstitialAd2 = interstitialAdH;
        if (interstitialAd2 == null) {
            interstitialAdH = new h5.j_2(context);
            interstitialAdH.a(interstitialUnitH);
            interstitialAdH.a(new h5.d_2.a().a());
        } else if (!interstitialAd2.a()) {
            interstitialAdH = new h5.j_2(context);
            interstitialAdH.a(interstitialUnitH);
            interstitialAdH.a(new h5.d_2.a().a());
        }
    }

    /**
     * Returns false when there is no active network, since getActiveNetworkInfo() returns null
     * then. It also returns false when a network exists but is not connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo ni = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return ni != null && ni.isConnected();
    }

    /**
     * A missing package raises NameNotFoundException, which is mapped to false. Any other
     * exception still propagates.
     */
    public static boolean isPackageInstalled(Context context, String str) {
        try {
            context.getPackageManager().getPackageInfo(str, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException unused) {
            return false;
        }
    }

    /**
     * Same rule as loadInterstitialH: rebuild only when the field is null or its a() returns
     * false.
     */
    public static void loadInterstitialF(Context context) {
        h5.j_2 interstitialAd2 = interstitialAdF;
        if (interstitialAd2 == null) {
            interstitialAdF = new h5.j_2(context);
            interstitialAdF.a(interstitialUnitF);
            interstitialAdF.a(new h5.d_2.a().a());
        } else if (!interstitialAd2.a()) {
            interstitialAdF = new h5.j_2(context);
            interstitialAdF.a(interstitialUnitF);
            interstitialAdF.a(new h5.d_2.a().a());
        }
    }

    /**
     * Same rule as loadInterstitialH, using interstitialUnitG.
     */
    public static void loadInterstitialG(Context context) {
        h5.j_2 interstitialAd2 = interstitialAdG;
        if (interstitialAd2 == null) {
            interstitialAdG = new h5.j_2(context);
            interstitialAdG.a(interstitialUnitG);
            interstitialAdG.a(new h5.d_2.a().a());
        } else if (!interstitialAd2.a()) {
            interstitialAdG = new h5.j_2(context);
            interstitialAdG.a(interstitialUnitG);
            interstitialAdG.a(new h5.d_2.a().a());
        }
    }

    /**
     * Same rule as loadInterstitialH, using interstitialUnitI.
     */
    public static void loadInterstitialI(Context context) {
        h5.j_2 interstitialAd2 = interstitialAdI;
        if (interstitialAd2 == null) {
            interstitialAdI = new h5.j_2(context);
            interstitialAdI.a(interstitialUnitI);
            interstitialAdI.a(new h5.d_2.a().a());
        } else if (!interstitialAd2.a()) {
            interstitialAdI = new h5.j_2(context);
            interstitialAdI.a(interstitialUnitI);
            interstitialAdI.a(new h5.d_2.a().a());
        }
    }
}
