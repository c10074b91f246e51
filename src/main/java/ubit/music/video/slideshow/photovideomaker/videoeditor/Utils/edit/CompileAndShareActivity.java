/*
 * Compiles the timeline held in static AdLoader state to a timestamped MP4 and offers sharing.
 * onCreate binds the views, gives several of them a second field name and starts the frame
 * animation. It then registers CompileProgressListener and CompileCompletedListener, both holding
 * this activity, before it calls compileTimeline, so the engine reports progress and completion
 * through them. showResult registers a written file with the media store and showResultViews stops
 * the animation; neither is called from inside this class. The back arrow starts hidden, and
 * onBackPressed only shows a toast until it is visible again.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import listeners.AdClosedListener;
import app.edit.listeners.CompileCompletedListener;
import app.edit.listeners.CompileProgressListener;
import app.edit.listeners.FacebookShareListener;
import app.edit.listeners.InstagramShareListener;
import app.edit.listeners.ShareAppListener;
import listeners.VideoLifecycleListener;
import app.edit.listeners.WhatsAppShareListener;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsTimelineAnimatedSticker;

import ads.AdListener;
import app.share.listeners.AdLoader;
import h5.AdRequest;
import ads.InterstitialAd;
import ads.VideoController;

import j5.NativeAd;
import j5.UnifiedNativeAd;

import java.io.File;
import java.util.Hashtable;
import java.util.List;

import app.media2.AppSettings;
import util.FileUtils;


import ubit.music.video.slideshow.photovideomaker.videoeditor.R;

/**
 * Compiles the shared AdLoader.timeline to an MP4 in the output folder. While that runs it shows
 * a looping loading animation and a native ad, and it wires the share buttons.
 */
public class CompileAndShareActivity extends AppCompatActivity {


    /**
     * 编译参数
     */
    public NvsTimeline timeline;
    public NvsTimelineAnimatedSticker animatedSticker;
    /**
     * One shared engine instance, fetched when the activity is built; onCreate stops it before
     * compiling, which ends whatever it was doing.
     */
    public NvsStreamingContext streamingContext = NvsStreamingContext.getInstance();
    /**
     * Stays null when the output folder cannot be resolved, in which case no compile is started.
     */
    public String outputPath;
    public ImageView processImageView;
    public ImageView processPlayView;
    public LinearLayout compileVideoRect;
    public RelativeLayout videoCompileLayout;
    public boolean compileDone;
    public ImageView backButton;
    public RelativeLayout adsLayout;
    public TextView saveTextView, previewTips;
    public LinearLayout shareViewLayout, whatsAppLayout, moreLayout, trimLayout, facebookLayout, instagramLayout;
    public LinearLayout saveLayout;
    // The result screen's names for the views above, as the compile listeners use them.
    public ImageView thumbnailView, actionButton, homeButton;
    public RelativeLayout progressLayout;
    public TextView shareLabel, statusText;
    public LinearLayout shareButton, resultPanel;
    public boolean isAppInstalled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_compile_video);
        // initAds runs before the views below are bound; it needs only relative_ads.
        initAds();

        saveLayout = (LinearLayout) findViewById(R.id.linear_save);
        videoCompileLayout = (RelativeLayout) findViewById(R.id.relative_video_compile);
        compileVideoRect = (LinearLayout) findViewById(R.id.compileVideoRect);
        previewTips = (TextView) findViewById(R.id.boomRang_preview_tips);
        backButton = (ImageView) findViewById(R.id.tool_back);
        saveTextView = (TextView) findViewById(R.id.tool_save);
        processImageView = (ImageView) findViewById(R.id.img_view_process);
        processPlayView = (ImageView) findViewById(R.id.img_view_process_play);
        shareViewLayout = (LinearLayout) findViewById(R.id.linear_share_view);
        // Hiding the back arrow keeps onBackPressed in its please-wait branch until other code
        // makes it visible again.
        backButton.setVisibility(View.GONE);
        processPlayView.setVisibility(View.GONE);
        saveTextView.setText("Compile Video");

        // The drawable must be an AnimationDrawable, because the background is cast to one further
        // down and again in showResultViews.
        processImageView.setBackgroundResource(R.drawable.loading_gif);

        whatsAppLayout = (LinearLayout) findViewById(R.id.l_wp);
        moreLayout = (LinearLayout) findViewById(R.id.l_more);
        trimLayout = (LinearLayout) findViewById(R.id.l_trim);
        facebookLayout = (LinearLayout) findViewById(R.id.l_fb);
        instagramLayout = (LinearLayout) findViewById(R.id.l_insta);
        // Aliases, not new views: each pair of names points at the same object, so changing one
        // changes the other.
        thumbnailView = processImageView;
        actionButton = backButton;
        homeButton = processPlayView;
        progressLayout = videoCompileLayout;
        shareLabel = saveTextView;
        statusText = previewTips;
        shareButton = saveLayout;
        resultPanel = shareViewLayout;

        AnimationDrawable frameAnimation = (AnimationDrawable) this.processImageView.getBackground();
        frameAnimation.start();

        // Registered before compileTimeline so the first progress and the completion events have
        // somewhere to go.
        streamingContext.setCompileCallback(new CompileProgressListener(this));
        streamingContext.setCompileCallback2(new CompileCompletedListener(this));

        // The timeline comes from static AdLoader state and must already be set, since
        // getDuration is called on it below.
        timeline = AdLoader.timeline;
        // A null folder leaves path null, which skips the whole compile block below.
        String folderPath = FileUtils.getFolderPath(FileUtils.outputFolder);
        String path;
        if (folderPath == null) {
            path = null;
        } else {
            long currentTimeMillis = System.currentTimeMillis();
            // Yields folder + "/Video_Editor_" + current milliseconds + ".mp4", so runs started in
            // different milliseconds never overwrite each other.
            path = folderPath + "/Video_Editor_" + currentTimeMillis + ".mp4";
        }
        outputPath = path;
        if (path != null) {
            NvsStreamingContext context = streamingContext;
            // Read before the engine check; the compile covers the whole timeline from 0 to this
            // duration.
            long duration = timeline.getDuration();
            if (context != null && !path.isEmpty()) {
                // Stop the engine first
                context.stop();
                // Clears settings left from an earlier compile, so a zero bitrate below really
                // means the engine default.
                context.setCompileConfigurations(null);
                // The AppSettings field is treated as megabits per second: 2.5 becomes 2.5 *
                // 1000000 = 2500000 under the bitrate key.
                double customCompileBitrate = AppSettings.getInstance().rotation;
                if (customCompileBitrate != 0.0) {
                    Hashtable<String, Object> configs = new Hashtable<>();
                    configs.put("bitrate", customCompileBitrate * 1000000);
                    context.setCompileConfigurations(configs);
                }
                // Passes 1 when hardware encoding is enabled in AppSettings, otherwise 0.
                int compileFlag = AppSettings.getInstance().muted ? 1 : 0;
                // Output height follows the timeline's own image height rather than a fixed
                // preset.
                context.setCustomCompileVideoHeight(timeline.getVideoRes().imageHeight);
                context.compileTimeline(timeline, 0L, duration, path, 256, 2, compileFlag);
            }
        }
        whatsAppLayout.setOnClickListener(new WhatsAppShareListener(this));
        facebookLayout.setOnClickListener(new FacebookShareListener(this));
        instagramLayout.setOnClickListener(new InstagramShareListener(this));
        moreLayout.setOnClickListener(new ShareAppListener(this));
    }

    public void showResult(File file) {
        try {
            // A failed scan broadcast is only logged, so the MediaStore insert still runs.
            sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Capacity 3 matches the three columns put below: title, MIME type and absolute path under
        // _data.
        ContentValues values = new ContentValues(3);
        values.put("title", file.getName());
        values.put("mime_type", "video/mp4");
        values.put("_data", file.getAbsolutePath());
        getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Builds a native ad request for relative_ads. A failed load is ignored, so the layout keeps
     * its current content.
     */
    public final void initAds() {
        adsLayout = findViewById(R.id.relative_ads);
        String adId = AdLoader.bannerAdUnitB;
        h5.AdLoader.Builder adLoader = new h5.AdLoader.Builder(this, adId);
        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {

                // Inflated without a parent, then attached to adsLayout below.
                View nativeAdView = getLayoutInflater().inflate(R.layout.google_ad_native, null);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) nativeAdView.findViewById(R.id.ad_view);
                populateNativeAd(CompileAndShareActivity.this, nativeAd, adView);
                // Clearing first means a later load replaces the shown ad instead of stacking a
                // second one.
                adsLayout.removeAllViews();
                adsLayout.addView(nativeAdView);

            }
        };
        adLoader.forUnifiedNativeAd(listener);
        AdListener listener2 = new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
            }
        };
        adLoader.withAdListener(listener2);
        h5.AdLoader adRequester = adLoader.build();
        adRequester.loadAd(new AdRequest.Builder().build());
    }

    public static void populateNativeAd(CompileAndShareActivity activity, UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // The ad's video lifecycle events go to a VideoLifecycleListener that holds the activity.
        VideoController mediaContent = nativeAd.getVideoController();
        mediaContent.setVideoLifecycleCallbacks(new VideoLifecycleListener(activity));
        MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
        ImageView imageView = (ImageView) adView.findViewById(R.id.ad_image);
        // Exactly one of the media view and the image view is registered and shown, chosen by
        // whether the ad carries video.
        if (mediaContent.hasVideoContent()) {
            adView.setMediaView(mediaView);
            imageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(imageView);
            mediaView.setVisibility(View.GONE);
            List<NativeAd.Image> images = nativeAd.getImages();
            // An ad with no images makes get(0) throw; the exception is swallowed and the image
            // view stays empty.
            try {
                imageView.setImageDrawable(images.get(0).getDrawable());
            } catch (Exception ignored) {
            }
        }
        // Each asset view is registered here, ahead of setNativeAd at the end, which links the ad
        // to the registered views.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // A missing icon frees its space with GONE, while a missing price or store below only
        // hides the text with INVISIBLE and keeps the layout.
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
        // Called last, after every asset view is filled.
        adView.setNativeAd(nativeAd);
    }


    /**
     * Stops the loading animation behind the thumbnail once the video is written.
     */
    public void showResultViews() {
        ((AnimationDrawable) processImageView.getBackground()).stop();
        // Dropping the background releases the stopped animation so the thumbnail shows without
        // the loader behind it.
        processImageView.setBackground(null);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // The back arrow's visibility serves as the sign that saving has finished.
        if (backButton.getVisibility() == View.VISIBLE) {
            InterstitialAd interstitial = AdLoader.interstitialAdI;
            if (interstitial != null && interstitial.isLoaded()) {
                // The interstitial is shown and AdClosedListener is attached to it; this activity
                // is not finished in this branch.
                AdLoader.interstitialAdI.show();
                AdLoader.interstitialAdI.setAdListener(new AdClosedListener(CompileAndShareActivity.this));
            } else {
                // With no ready ad a new one is requested for next time and the screen closes at
                // once.
                AdLoader.loadInterstitialI(CompileAndShareActivity.this);
                finish();
            }
        } else {
            Toast.makeText(this, "Please Wait While Save Your Video", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shares the file at AdLoader.pendingAdIdA, not outputPath, with the given package only.
     * Nothing happens if that file does not exist. If no app can take the intent, a toast is
     * shown.
     */
    public void shareToApp(String packageName) {
        // Message text plus a store link built from this app's own package name.
        String append = "Hey, Check it out  Video  Maker & Convert your Photos into Particle video.\nhttps://play.google.com/store/apps/details?id=" + getPackageName();
        File outputFile = new File(AdLoader.pendingAdIdA);
        if (outputFile.exists()) {
            Uri photoURI = null;
            // Above API 21 the file goes out as a content URI from the FileProvider whose
            // authority is the package name plus ".fileprovider", which must match the provider
            // declared for this app; API 21 and below pass a raw file URI.
            if (Build.VERSION.SDK_INT > 21) {
                photoURI = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".fileprovider", outputFile);
            } else {
                photoURI = Uri.fromFile(outputFile);
            }

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // Restricting to one package means startActivity throws when that app is missing, and
            // the catch turns that into the toast.
            shareIntent.setPackage(packageName);
            shareIntent.putExtra(Intent.EXTRA_TEXT, append);
            shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
            shareIntent.setType("video/*");
            try {
                startActivity(shareIntent);
            } catch (Exception e) {
                Toast.makeText(this, "Sharing App Not Installed", Toast.LENGTH_SHORT).show();
            }
        }
    }


}
