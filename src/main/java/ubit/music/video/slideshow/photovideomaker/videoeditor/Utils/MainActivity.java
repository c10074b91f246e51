/*
 * The app's home screen. Each feature button runs a permission check and, when permitted, sends an
 * option Bundle through ActivityRouter to a media-picking screen. On start it also loads
 * interstitial and native ads, sets up Firebase, and POSTs for a promo-app list that feeds
 * rotating banners once it arrives. The one-second network check and the promo rotation run on
 * Timers gathered in `timers`, and onDestroy cancels them. Ad and promo state lives in static
 * AdLoader fields shared with the listener and task classes, and setupListeners restores a
 * serialized AppSettings from default SharedPreferences.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.karumi.dexter.Dexter;
import com.meicam.sdk.NvsStreamingContext;

import app.session.CaptionManager;

import app.media2.ActivityRouter;
import util.FileUtils;
import app.media2.AppSettings;

import app.timeline.AppDataStore;

import ads.InterstitialAd;
import ads.VideoController;

import h5.AdRequest;

import app.share.listeners.ActivityCallback;
import app.share.listeners.AdLoader;
import home.ExitAdListener;
import app.share.listeners.InternetCheckTask;
import app.share.listeners.MainMenuListener;
import app.share.listeners.NavigationItemListener;
import home.PermissionsListener;
import app.share.listeners.PromoBannerClickListener;
import app.share.listeners.PromoBannerRotationTask;
import app.share.listeners.PromoIconClickListener;
import app.share.listeners.PromoIconRotationTask;
import app.share.listeners.PromoItem;
import app.share.listeners.PromoLinkClickListener;
import app.share.listeners.RetryListener;

import j5.NativeAd;
import j5.UnifiedNativeAd;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ui.BasePermissionActivity;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.watermark.SingleClickActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.musicLyrics.MultiVideoSelectActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.particle.SelectVideoActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.selectmedia.SelectMediaActivity;

/**
 * The base class calls the overridden hooks below (getLayoutId, initViews, setupListeners and the
 * empty ones); this class only fills them in.
 */
public class MainActivity extends BasePermissionActivity {

    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public ImageView drawerButton,adImage;
    /**
     * Static, so it is shared by every instance. onClick sets it to true and onResume clears it,
     * so after one click onClick ignores the rest until the screen resumes.
     */
    public static boolean clickLocked;
    /**
     * onBackPressed unregisters this inside a try, so a receiver that was never registered does
     * not break back navigation.
     */
    public static NetworkReceiver networkReceiver;
    /**
     * NetworkReceiver sets this back to false when a connection is confirmed; nothing else in this
     * class reads or writes it.
     */
    public boolean refreshing = false;
    /**
     * requestPermissions returns this field as it stands when the Dexter check has been started.
     */
    public boolean permissionGranted = false;
    /**
     * Set to the config node each time initFirebase runs, including reruns from NetworkReceiver.
     */
    public DatabaseReference firebaseConfig;
    public RelativeLayout adsDumpLayout;
    /**
     * NetworkReceiver calls dismiss on this without a null check, so it must already exist when a
     * connection is detected.
     */
    public static Dialog noNetworkDialog;
    /** The screen's repeating timers (network check, promo rotation), which end with it. */
    public final List<Timer> timers = new ArrayList<>();
    @Override
    public List<String> getPermissions() { return null; }

    public LinearLayout exitLayout;

    @Override
    public void loadData() {
    }

    @Override
    public void initViews() {

        navigationView = findViewById(R.id.nav_view);
        drawerLayout = findViewById(R.id.drawer_layout);

            // Requests the F and H interstitial slots held in AdLoader; onBackPressed later shows
            // F if it has loaded.
            AdLoader.loadInterstitialF(this);
            AdLoader.loadInterstitialH(this);

        AdLoader.loadInterstitialI(this);

        initFirebase();

        // Fetches the promo list only if AdLoader's list is empty; a successful response starts
        // the banner rotation.
        fetchAdList(this);

        Timer timer = new Timer();
        // Runs InternetCheckTask at once and then every 1000 ms. Keeping the Timer in `timers`
        // lets onDestroy cancel it, because a Timer thread runs until it is cancelled.
        timer.scheduleAtFixedRate(new InternetCheckTask(this),0,1000);
        timers.add(timer);

        drawerButton = findViewById(R.id.iv_main_drawer);

        adImage = findViewById(R.id.iv_main_ad);

        // Tapping the header ad image opens PlayStoreActivity; no permission is needed.
        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(MainActivity.this, PlayStoreActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.iv_main_drawer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    drawerLayout.openDrawer(GravityCompat.START);
            }
        });


        // Each feature button follows the same pattern: if requestPermissions reports true it
        // routes with a Bundle, otherwise it calls requestPermissions again to start another
        // Dexter check.
        findViewById(R.id.img_video_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (requestPermissions(MainActivity.this)) {

                    Bundle bundle = new Bundle();
                    bundle.putInt("visitMethod", 1001);
                    bundle.putInt("limitMediaCountMax", -1);
                    // Passes visitMethod 1001 with limitMediaCountMax -1 to SelectMediaActivity.
                    ActivityRouter.getInstance().startActivity(MainActivity.this, SelectMediaActivity.class, bundle);
                } else {
                    requestPermissions(MainActivity.this);
                }
            }
        });

        findViewById(R.id.img_video_pip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (requestPermissions(MainActivity.this)) {

                    Bundle bundle = new Bundle();
                    bundle.putInt("visitMethod", 1003);
                    bundle.putInt("limitMediaCountMax", 2);
                    // Same target as the edit button, but with visitMethod 1003 and
                    // limitMediaCountMax 2 instead of 1001 and -1.
                    ActivityRouter.getInstance().startActivity(MainActivity.this, SelectMediaActivity.class, bundle);
                } else {
                    requestPermissions(MainActivity.this);
                }
            }
        });

        findViewById(R.id.img_video_dou).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (requestPermissions(MainActivity.this)) {

                    Bundle bundle4 = new Bundle();
                    bundle4.putInt("select_media_from", 4010);
                    // SelectVideoActivity also serves the glitch button; only the
                    // select_media_from value (4010 here, 164 there) tells the two apart.
                    ActivityRouter.getInstance().startActivity(MainActivity.this, SelectVideoActivity.class, bundle4);

                } else {
                    requestPermissions(MainActivity.this);
                }
            }
        });

        findViewById(R.id.img_video_flip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (requestPermissions(MainActivity.this)) {

                    Bundle itemBundle = new Bundle();
                    itemBundle.putInt("select_media_from", 4005);
                    itemBundle.putInt("limitMediaCountMax", -1);
                    itemBundle.putInt("media_type", 1);
                    // The flip and lyrics buttons send identical bundles to
                    // MultiVideoSelectActivity except for select_media_from, which is 4005 here
                    // and 4006 there.
                    ActivityRouter.getInstance().startActivity(MainActivity.this, MultiVideoSelectActivity.class, itemBundle);

                } else {
                    requestPermissions(MainActivity.this);
                }
            }
        });

        findViewById(R.id.img_video_music_lyrics).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (requestPermissions(MainActivity.this)) {

                    Bundle itemBundle = new Bundle();
                    itemBundle.putInt("select_media_from", 4006);
                    itemBundle.putInt("limitMediaCountMax", -1);
                    itemBundle.putInt("media_type", 1);
                    ActivityRouter.getInstance().startActivity(MainActivity.this, MultiVideoSelectActivity.class, itemBundle);

                } else {
                    requestPermissions(MainActivity.this);
                }
            }
        });

        findViewById(R.id.img_video_glitch_effect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (requestPermissions(MainActivity.this)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("select_media_from", 164);
                    ActivityRouter.getInstance().startActivity(MainActivity.this, SelectVideoActivity.class, bundle);
                } else {
                    requestPermissions(MainActivity.this);
                }
            }
        });

        findViewById(R.id.img_video_make_cover).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (requestPermissions(MainActivity.this)) {

                    Bundle itemBundle = new Bundle();
                    itemBundle.putInt("select_media_from", 4002);
                    // Only select_media_from (4002) is passed to SingleClickActivity.
                    ActivityRouter.getInstance().startActivity(MainActivity.this, SingleClickActivity.class, itemBundle);
                } else {
                    requestPermissions(MainActivity.this);
                }
            }
        });

        findViewById(R.id.iv_main_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Anchors the feedback popup menu to the tapped icon.
                showPopupMenu(MainActivity.this, view);
            }
        });

        // adsDumpLayout must be assigned before loadNativeAd runs, because the ad-loaded callback
        // adds the inflated ad view into it.
        adsDumpLayout = findViewById(R.id.relative_ads_dump);
        exitLayout = findViewById(R.id.btnexit);

        loadNativeAd();

        exitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Replacing the shared promo list with an empty one makes a later fetchAdList
                // request the list again. finishAffinity then closes this activity and the ones
                // below it in the task.
                AdLoader.nativeAdList = new ArrayList<>();
                System.gc();
                finishAffinity();
            }
        });

        // Drawer item selections go to NavigationItemListener.
        navigationView.setNavigationItemSelectedListener(new NavigationItemListener(this));
    }

    public void initFirebase() {

        // Initializes Firebase before the messaging and database instances below are requested
        // from it.
        FirebaseApp.initializeApp(this);
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        // Reference to the "video_init_value" node of the realtime database
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        DatabaseReference configTask = database.getReference().child("video_init_value");
        firebaseConfig = configTask;
        ValueEventListener listener = new ValueEventListener() {};
        // Attaches the listener to the config node; NetworkReceiver reruns this method, which
        // attaches another one.
        configTask.addValueEventListener(listener);


        Task<InstanceIdResult> task = FirebaseInstanceId.getInstance().getInstanceId();
        // The instance-ID result is delivered on the main thread; on failure the callback returns
        // before reading the result.
        task.addOnCompleteListener(TaskExecutors.MAIN_THREAD, new OnCompleteListener<InstanceIdResult>() {

            @Override
            public void onComplete(Task<InstanceIdResult> task) {
                if (!task.isSuccessful()) {
                    task.getException();
                    return;
                }
                task.getResult().getToken();
            }
        });
    }

    public final void loadNativeAd() {

        // The ad unit ID is read from AdLoader.bannerAdUnitA each time this runs.
        String adId = AdLoader.bannerAdUnitA;

        // Builds the native ad loader, then requests an ad
        h5.AdLoader.Builder builder = new h5.AdLoader.Builder(this, adId);
            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                    LayoutInflater inflater = MainActivity.this.getLayoutInflater();
                    View view = inflater.inflate(R.layout.google_ad_native, null);
                    UnifiedNativeAdView adView = (UnifiedNativeAdView) view.findViewById(R.id.ad_view);
                    populateNativeAd(MainActivity.this, ad, adView);
                    // Clearing first means a reload (such as one from NetworkReceiver) replaces
                    // the previous ad instead of stacking a second one.
                    adsDumpLayout.removeAllViews();
                    adsDumpLayout.addView(view);
                }
            });

            // A failed load does nothing here, so whatever adsDumpLayout already shows stays.
            builder.withAdListener(new ads.AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {

                }
            });

        h5.AdLoader adLoader = builder.build();

        adLoader.loadAd(new AdRequest.Builder().build());

    }

    @Override
    public void onBackPressed() {
        try {
            // Runs on every back press, including one that only closes the drawer.
            unregisterReceiver(networkReceiver);
        } catch (Exception e) {
        }
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers();
        } else {
            InterstitialAd interstitialAd = AdLoader.interstitialAdF;
            Intent intent;
            // A missing or unloaded F interstitial takes the same path: request a fresh load and
            // open ExitActivity directly.
            if (interstitialAd != null) {
                if (interstitialAd.isLoaded()) {
                    // When the ad is ready it is shown and the method returns without starting
                    // ExitActivity; what follows is left to ExitAdListener.
                    AdLoader.interstitialAdF.show();
                    AdLoader.interstitialAdF.setAdListener(new ExitAdListener(this));
                    return;
                }
                AdLoader.loadInterstitialF(this);
                intent = new Intent(this, ExitActivity.class);
            } else {
                AdLoader.loadInterstitialF(this);
                intent = new Intent(this, ExitActivity.class);
            }
            startActivity(intent);
        }
    }

    /**
     * Warns when the developer option that destroys every activity on leave is on, then restores
     * the saved AppSettings.
     */
    @Override
    public void setupListeners() {

        // Warn when the "always finish activities" developer option is on
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // don't need to check for the setting
        } else if (Settings.Global.getInt(getContentResolver(), Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0) == 1) {
            // Neither button is left without effect: cancel dismisses the dialog and finishes this
            // activity, and the positive button opens the developer settings screen.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.no_back_activity_message);
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    MainActivity.this.finish();
                }
            };
            builder.setNegativeButton(R.string.no_back_activity_cancel, listener);

            DialogInterface.OnClickListener listener2 = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
                    MainActivity.this.startActivity(intent);
                }
            };

            builder.setPositiveButton(R.string.no_back_activity_setting, listener2);

            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        Object inputdata = null;
        try {
            // Reads the key exactly as spelled, "paramter"; a missing key yields an empty string,
            // which skips decoding.
            String base64Str = sp.getString("paramter", "");
            if (base64Str != null && !base64Str.equals("")) {
                // The stored value is Base64 text of a Java-serialized object. Decoding and
                // readObject rebuild it, and any exception on the way is printed and leaves
                // inputdata null.
                byte[] inputByteArray = Base64.decode(base64Str.getBytes(), Base64.DEFAULT);
                ByteArrayInputStream bin = new ByteArrayInputStream(inputByteArray);
                ObjectInputStream in = new ObjectInputStream(bin);
                inputdata = in.readObject();
                bin.close();
                in.close();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        AppSettings par = (AppSettings) inputdata;
        // When nothing could be restored, the existing AppSettings.instance is kept.
        if (par != null) {
            AppSettings.instance = par;
        }
    }

    public static boolean requestPermissions(MainActivity activity) {
         // Starts a Dexter check for PrivacyActivity.requiredPermissions(). The outcome goes to a
         // PermissionsListener built with this activity, not to this method's return value.
         Dexter.withActivity(activity)
                 .withPermissions(
                         PrivacyActivity.requiredPermissions()
                 ).withListener(new PermissionsListener(
                         activity
                 )).check();

        return activity.permissionGranted;
    }

    /**
     * A single-button dialog whose button is handled by RetryListener.
     */
    public static void showSettingsDialog(MainActivity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Not cancelable, so the RetryListener button is the only way out of the dialog.
        builder.setCancelable(false);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        RetryListener listener = new RetryListener(activity);
        builder.setPositiveButton("GOTO SETTINGS", listener);
        builder.create().show();
    }

    /**
     * initData, onCanceled, onConfirmed and onRetry are empty overrides of the base class's hooks.
     */
    @Override
    public void initData() {
    }

    @Override
    public void onCanceled() {
    }


    @Override
    public void onConfirmed() {
    }

    @Override
    public void onRetry() {

    }

    /**
     * Routes taps on views that use this activity as their listener.
     */
    @Override
    public void onClick(View v) {
        if (clickLocked) {
            return;
        }

        // The switch has no cases, so a click here only sets the lock until the next onResume.
        clickLocked = true;
        switch (v.getId()) {
            //Add your listeners here
        }

    }

    @Override
    public int getLayoutId() {
        // When the intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, finish() is called. The layout
        // ID is still returned so the base class can continue, and the activity closes afterwards.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        }
        return R.layout.activity_main;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every Timer collected in `timers`: the network check and any promo rotation
        // timers.
        for (Timer timer : timers) {
            timer.cancel();
        }

        try {
            // When all permissions are held, deletes the plain files in the record folder but
            // leaves subfolders. Any exception, such as listFiles returning null, is caught and
            // skips the rest of the cleanup.
            if (hasAllPermissions()) {
                String recodeFolder = FileUtils.getFolderPath(FileUtils.recordFolder);
                if (recodeFolder != null) {
                    File file = new File(recodeFolder);
                    if (file.exists()) {
                        for (File f : file.listFiles()) {
                            if (f.isFile()) {
                                f.delete();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {

        }

        // streamingContext is inherited. The shared NvsStreamingContext is closed and the data
        // store and captions are cleared only when this activity still held a context.
        if (streamingContext != null) {
            NvsStreamingContext.close();
            streamingContext = null;

            AppDataStore.getInstance().reset();
            CaptionManager.getInstance().clearAll();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates, so the result of openAppSettings's request 101 reaches no handling in
        // this class.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reopens onClick after the lock set by an earlier click.
        clickLocked = false;
    }

    public static void showPopupMenu(MainActivity activity, View v) {
        PopupMenu popup = new PopupMenu(activity, v);
        // Items of the upup_menu_a menu are handled by MainMenuListener with this activity.
        popup.getMenuInflater().inflate(R.menu.upup_menu_a, popup.getMenu());
        popup.setOnMenuItemClickListener(new MainMenuListener(activity));
        popup.show();
    }

    /**
     * Opens the app details settings screen.
     */
    public static void openAppSettings(android.app.Activity activity) {

        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package" URI with this app's package name points the details screen at this app.
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        // Starts the screen with request code 101.
        activity.startActivityForResult(intent, 101);
    }

    public static void populateNativeAd(MainActivity activity, UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        VideoController vc = nativeAd.getVideoController();

        // Video lifecycle events of the ad go to an ActivityCallback built with this activity.
        vc.setVideoLifecycleCallbacks(new ActivityCallback(activity));

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);

        // Exactly one of the two media views stays visible: the MediaView for video ads, otherwise
        // the ImageView.
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {

            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);

            List<NativeAd.Image> list = nativeAd.getImages();

            try {
                // Shows the first image. An empty or missing image list throws, the exception is
                // caught, and the ImageView stays blank.
                mainImageView.setImageDrawable(list.get(0).getDrawable());
            }catch (Exception e){}
        }

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // A missing icon uses GONE, which frees its space. A missing price or store uses
        // INVISIBLE, which keeps the layout's spacing.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        // Called after every asset view is registered and filled, so the ad is bound to the
        // finished layout.
        adView.setNativeAd(nativeAd);
    }

    public void fetchAdList(final Context context){

        // Guarantees a non-null list before its size is read.
        if (AdLoader.nativeAdList == null) {
            AdLoader.nativeAdList = new ArrayList<>();
        }

        // Only an empty list triggers a request, so later calls (for example from NetworkReceiver)
        // do nothing once promos have loaded.
        if (AdLoader.nativeAdList.size() < 1){
            AdLoader.nativeAdList = new ArrayList<>();

            RequestQueue queue = Volley.newRequestQueue(context);
            // Method 1 is Volley's POST; the form fields come from getParams below.
            StringRequest stringRequest = new StringRequest(1, AdLoader.nativeDataUrl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            try {
                                // The response needs a "data" array. Every key read below must be
                                // present: a missing one throws JSONException, which ends the loop
                                // and skips startAdRotation but keeps the items already added.
                                JSONObject obj = new JSONObject(response);
                                JSONArray array = obj.getJSONArray("data");
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject item = array.getJSONObject(i);

                                    PromoItem bean = new PromoItem();
                                    bean.packageName = item.getString("package_name");
                                    bean.appLink = item.getString("app_link");
                                    item.getString("native_banner");
                                    bean.nativeIcon = item.getString("native_icon");
                                    bean.title = item.getString("native_title");
                                    bean.description = item.getString("native_desc");
                                    // Entries for this app's own package are left out; for
                                    // example, 10 entries that include this app give 9 list items.
                                    if (!context.getPackageName().equals(bean.packageName)) {
                                        AdLoader.nativeAdList.add(bean);
                                        AdLoader.nativeAdList.size();
                                    }
                                }

                                // The rotation starts only after the whole array has been parsed.
                                startAdRotation(MainActivity.this);

                            } catch (JSONException e) {
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            }) {
                @Override
                public Map<String, String> getParams() {
                    Map<String, String> map = new HashMap<>();
                    // Sent as POST form fields with each request.
                    map.put("appkey", "YOUR_APP_KEY");
                    map.put("device", "0");

                    return map;
                }
            };
            queue.add(stringRequest);
        }
    }

    public static void startAdRotation(final MainActivity activity) {

        final Animation anim = AnimationUtils.loadAnimation(activity,R.anim.zoomin);
        final Animation anim1 = AnimationUtils.loadAnimation(activity,R.anim.zoomin1);
        final ImageView adImage = activity.findViewById(R.id.img_first_ad);
        final TextView txt = activity.findViewById(R.id.txt_first_ad);

        final RelativeLayout rel = activity.findViewById(R.id.relative_first_ads);

        final ImageView adImage1 = (ImageView) activity.findViewById(R.id.img_second_ad);
        final TextView txt1 = activity.findViewById(R.id.txt_second_ad);

        final ImageView adImage2 = (ImageView) activity.findViewById(R.id.img_header_ad);
        final TextView txt2 = activity.findViewById(R.id.img_ad_text);

        final RelativeLayout rel2 = (RelativeLayout) activity.findViewById(R.id.linear_ad_views);
        final RelativeLayout rel3 = activity.findViewById(R.id.relative_second_ads);

        // Splits the shared list by position: indices 0 to 6 go to firstList and the rest to
        // secondList. For 10 items that gives 7 and 3.
        ArrayList<PromoItem> firstList = new ArrayList<>();
        ArrayList<PromoItem> secondList = new ArrayList<>();

        // A copy of the whole list in its current order, used by the header link and the banner
        // task.
        ArrayList<PromoItem> shuffledLIst = new ArrayList<>();
        shuffledLIst.addAll(AdLoader.nativeAdList);

        for (int i = 0; i < AdLoader.nativeAdList.size(); i++) {
            if (i < 7) {
                firstList.add(AdLoader.nativeAdList.get(i));
            } else {
                secondList.add(AdLoader.nativeAdList.get(i));
            }
        }

        // anim drives the first promo and the header image and text; anim1 drives the second
        // promo.
        adImage.setAnimation(anim);
        adImage1.setAnimation(anim1);

        txt.setAnimation(anim);
        txt1.setAnimation(anim1);

        adImage2.setAnimation(anim);
        txt2.setAnimation(anim);

        Timer timer1 = new Timer();
        // The banner task starts at once and repeats every 3000 ms, the icon task every 5000 ms.
        // Both timers join `timers` so onDestroy cancels them.
        timer1.scheduleAtFixedRate(new PromoBannerRotationTask(activity, firstList,secondList, shuffledLIst,txt, adImage, adImage2, txt2), 0,3000);
        Timer timer2 = new Timer();
        timer2.scheduleAtFixedRate(new PromoIconRotationTask(activity, secondList, txt1, adImage1), 0,5000);
        activity.timers.add(timer1);
        activity.timers.add(timer2);

        // Each tappable area gets the same list its rotation task uses.
        rel2.setOnClickListener(new PromoLinkClickListener(activity, shuffledLIst));
        rel.setOnClickListener(new PromoBannerClickListener(activity, firstList));
        rel3.setOnClickListener(new PromoIconClickListener(activity, secondList));

    }

    /**
     * An inner class, so onReceive can call this activity's methods and reach its fields.
     */
    public class NetworkReceiver extends BroadcastReceiver {

        /**
         * Becomes false on the first broadcast; nothing else in this class reads it.
         */
        public boolean isFirstReceive = true;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (isFirstReceive) {
                isFirstReceive = false;
            }
            ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);


            // Proceeds only if Wi-Fi or mobile reports availability and
            // AdLoader.isNetworkAvailable also agrees.
            if ((wifi != null && wifi.isAvailable()) || (mobile != null && mobile.isAvailable())) {

                if (AdLoader.isNetworkAvailable(context)) {
                    refreshing = false;
                    // Reloads everything initViews loaded; the promo fetch is skipped if the list
                    // is already filled.
                    fetchAdList(MainActivity.this);

                    AdLoader.loadInterstitialF(MainActivity.this);
                    AdLoader.loadInterstitialH(MainActivity.this);
                    AdLoader.loadInterstitialI(MainActivity.this);
                    initFirebase();
                    loadNativeAd();
                    noNetworkDialog.dismiss();
                }

            }

        }
    }
}
