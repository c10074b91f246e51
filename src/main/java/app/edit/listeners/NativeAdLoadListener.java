/*
 * When a native ad finishes loading, inflates the native ad layout, has
 * ShareVideoShowActivity.populateNativeAd bind the ad into its ad_view, and makes that layout the
 * only child of the container given at construction.
 */
package app.edit.listeners;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import j5.UnifiedNativeAd;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.ShareVideoShowActivity;

public class NativeAdLoadListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final ShareVideoShowActivity activity;
    public final RelativeLayout adContainer;

    public NativeAdLoadListener(ShareVideoShowActivity act, RelativeLayout container) {
        this.activity = act;
        this.adContainer = container;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        View adView = activity.getLayoutInflater().inflate(R.layout.google_ad_native, null);
        UnifiedNativeAdView nativeView = (UnifiedNativeAdView) adView.findViewById(R.id.ad_view);
        ShareVideoShowActivity.populateNativeAd(activity, nativeAd, nativeView);
        // Clearing the container first means repeated loads replace the previous ad view instead
        // of stacking a new one beside it.
        adContainer.removeAllViews();
        adContainer.addView(adView);
    }
}
