/*
 * Presents an already saved video with a native ad and share shortcuts. onCreate starts the ad
 * request first, handing the ads container to NativeAdLoadListener and this activity to
 * ShareAdListener. It then binds the views, loads the thumbnail from the path in
 * AdLoader.pendingAdIdA and wires the buttons. The four share layouts get listeners that hold this
 * activity, and shareTo sends that same file to one named package. Unlike the compile screen, back
 * is never gated on saving.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import listeners.AdClosedListener2;
import app.edit.listeners.FacebookShareListener2;
import app.edit.listeners.InstagramShareListener2;
import app.edit.listeners.NativeAdLoadListener;
import app.edit.listeners.ShareAdListener;
import app.edit.listeners.ShareAppListener2;
import app.edit.listeners.ShareCompletionListener;
import app.edit.listeners.WhatsAppShareListener2;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import app.share.listeners.AdLoader;
import h5.AdRequest;
import ads.InterstitialAd;
import ads.VideoController;

import j5.NativeAd;
import j5.UnifiedNativeAd;


import java.io.File;
import java.util.List;


import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.ShareActivity;

/**
 * Shows the saved video at AdLoader.pendingAdIdA as a thumbnail, with a native ad and share
 * buttons. Play and save both open ShareActivity.
 */
public class ShareVideoShowActivity extends AppCompatActivity {
    public boolean compileDone;
    public ImageView backButton;
    public TextView saveTextView;

    public LinearLayout shareViewLayout, whatsAppLayout, moreLayout, trimLayout, facebookLayout, instagramLayout;
    public LinearLayout saveLayout;
    public ImageView processImageView;
    public ImageView processPlayView;
    public boolean packageInstalled, instagramInstalled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_save_video);
        //Load and Show Ads
        RelativeLayout adsLayout = (RelativeLayout) findViewById(R.id.relative_ads);
        String adId = AdLoader.bannerAdUnitB;
        h5.AdLoader.Builder adLoader = new h5.AdLoader.Builder(ShareVideoShowActivity.this, adId);

        NativeAdLoadListener listener = new NativeAdLoadListener(ShareVideoShowActivity.this, adsLayout);
        adLoader.forUnifiedNativeAd(listener);

        ShareAdListener listener2 = new ShareAdListener(ShareVideoShowActivity.this);
        adLoader.withAdListener(listener2);

        h5.AdLoader adRequester = adLoader.build();
        // The ad request goes out before any view below is found.
        adRequester.loadAd(new AdRequest.Builder().build());

        processImageView = (ImageView) findViewById(R.id.img_view_process);
        processPlayView = (ImageView) findViewById(R.id.img_view_process_play);
        backButton = (ImageView) findViewById(R.id.tool_back);
        saveTextView = (TextView) findViewById(R.id.tool_save);
        saveLayout = (LinearLayout) findViewById(R.id.linear_save);
        shareViewLayout = (LinearLayout) findViewById(R.id.linear_share_view);
        whatsAppLayout = (LinearLayout) findViewById(R.id.l_wp);
        moreLayout = (LinearLayout) findViewById(R.id.l_more);
        trimLayout = (LinearLayout) findViewById(R.id.l_trim);
        facebookLayout = (LinearLayout) findViewById(R.id.l_fb);
        instagramLayout = (LinearLayout) findViewById(R.id.l_insta);

        saveTextView.setText("Save Video");
        // Glide takes the file path and decodes a frame of the video into processImageView as its
        // thumbnail.
        Glide.with(this).load(AdLoader.pendingAdIdA).into(processImageView);//Video Thumb Loading

        processPlayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens ShareActivity with an intent that carries no extras; this screen is not
                // finished.
                Intent intent = new Intent(ShareVideoShowActivity.this, ShareActivity.class);
                startActivity(intent);
            }
        });

        whatsAppLayout.setOnClickListener(new WhatsAppShareListener2(ShareVideoShowActivity.this));
        facebookLayout.setOnClickListener(new FacebookShareListener2(ShareVideoShowActivity.this));
        instagramLayout.setOnClickListener(new InstagramShareListener2(ShareVideoShowActivity.this));
        moreLayout.setOnClickListener(new ShareAppListener2(ShareVideoShowActivity.this));
        // Save opens the same ShareActivity as the play button, with the same empty intent.
        saveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShareVideoShowActivity.this, ShareActivity.class);
                startActivity(intent);
            }
        });
    }


    public void shareTo(String packageName) {
        String append = "Hey, Check it out  Video  Maker & Convert your Photos into Particle video.\nhttps://play.google.com/store/apps/details?id=" + getPackageName();
        // The same static path that fed the thumbnail; if the file is gone nothing is shared and
        // no message appears.
        File outputFile = new File(AdLoader.pendingAdIdA);
        if (outputFile.exists()) {
            Uri photoURI;
            // Above API 21 a FileProvider content URI is used, with authority package name plus
            // ".fileprovider"; API 21 and below send a plain file URI.
            if (android.os.Build.VERSION.SDK_INT > 21) {
                photoURI = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".fileprovider", outputFile);
            } else {
                photoURI = Uri.fromFile(outputFile);
            }
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // Limited to the one package, so a missing app makes startActivity throw and the catch
            // shows the toast.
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


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Back always leaves through the interstitial path, whatever state the screen is in.
        InterstitialAd interstitial = AdLoader.interstitialAdI;
        if (interstitial != null && interstitial.isLoaded()) {
            AdLoader.interstitialAdI.show();
            // The listener is attached after show, and this activity is not finished here;
            // AdClosedListener2 receives it instead.
            AdLoader.interstitialAdI.setAdListener(new AdClosedListener2(ShareVideoShowActivity.this));

        } else {
            // No ready ad: request one for later and close now.
            AdLoader.loadInterstitialI(ShareVideoShowActivity.this);
            finish();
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
     * Binds a loaded native ad's assets into adView and finally hands the ad to it; being static,
     * it reads no field of the activity, which serves only as the argument to
     * ShareCompletionListener.
     */
    public static void populateNativeAd(ShareVideoShowActivity activity, UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        VideoController mediaContent = nativeAd.getVideoController();
        mediaContent.setVideoLifecycleCallbacks(new ShareCompletionListener(activity));
        MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
        ImageView mainImageView = (ImageView) adView.findViewById(R.id.ad_image);
        // Video ads use the media view and hide the image; other ads register the image view and
        // hide the media view.
        if (mediaContent.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            List<NativeAd.Image> images = nativeAd.getImages();
            // An empty image list throws on get(0); the exception is dropped, leaving the image
            // view blank.
            try {
                mainImageView.setImageDrawable(images.get(0).getDrawable());
            } catch (Exception e) {
            }
        }
        // Each asset view must be registered before setNativeAd at the end, which links the ad to
        // them.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // A missing icon collapses with GONE; a missing price or store uses INVISIBLE and keeps
        // its space.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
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
        adView.setNativeAd(nativeAd);

    }
}
