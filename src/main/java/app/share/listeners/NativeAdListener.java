/*
 * Shows a loaded native ad on the share screen: it inflates the native ad layout, fills its ad
 * view through the activity's static populateAdView helper, and places it in the given container.
 */
package app.share.listeners;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import j5.UnifiedNativeAd;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.PhotoShareNewActivity;

public class NativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final PhotoShareNewActivity activity;
    public final LinearLayout adContainer;

    public NativeAdListener(PhotoShareNewActivity activity, LinearLayout adContainer) {
        this.activity = activity;
        this.adContainer = adContainer;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd loader) {
        // Inflated with no parent; the view is attached only once it is added to the container
        // below.
        View adView = this.activity.getLayoutInflater().inflate(R.layout.google_ad_native, null);
        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) adView.findViewById(R.id.ad_view);
        PhotoShareNewActivity.populateAdView(this.activity, loader, unifiedNativeAdView);
        // Clearing first keeps only the newest ad in the container when several loads arrive.
        this.adContainer.removeAllViews();
        this.adContainer.addView(adView);
    }
}
