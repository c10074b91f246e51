/*
 * Builds and shows a native ad view when an ad finishes loading. It populates the inflated view
 * with the activity's static populateNativeAd helper and swaps it into the ad container.
 */
package app.edit.listeners;

import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import j5.UnifiedNativeAd;
import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final VideoEditActivity activity;

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAdLoader) {
        // The layout is inflated with no parent, so it is attached only by the addView call below.
        View inflate = this.activity.getLayoutInflater().inflate(R.layout.google_ad_native, null);
        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) inflate.findViewById(R.id.ad_view);
        VideoEditActivity.populateNativeAd(this.activity, nativeAdLoader, unifiedNativeAdView);
        // Clearing the container first means a later load replaces the shown ad instead of
        // stacking a second one.
        this.activity.adContainer.removeAllViews();
        this.activity.adContainer.addView(inflate);
    }

    public NativeAdLoadedListener(VideoEditActivity videoEditActivity) {
        this.activity = videoEditActivity;
    }

}
