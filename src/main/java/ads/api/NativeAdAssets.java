/*
 * Holds the assets and settings of a native ad in public mutable fields: text, icon, images,
 * price, ad-choices info, media and ad views, scale and an extras Bundle.
 */
package ads.api;

import android.os.Bundle;
import android.view.View;

import java.util.List;
import java.util.Map;

import ads.AdChoicesInfo;
import formats.NativeAssets;

public class NativeAdAssets {
    /**
     * Extras is created here, so it is non-null unless reassigned; the other object fields start
     * as null.
     */
    public NativeAdAssets() {
        extras = new Bundle();
    }

    public String advertiser;
    public String starRating;
    public String body;
    public String callToAction;
    public String headline;
    public NativeAssets.Image icon;
    public List<NativeAssets.Image> images;
    public String store;
    /**
     * This field is boxed, so null can mean no price, unlike the primitive double in LegacyAdData.
     */
    public Double price;
    public boolean overrideImpressionRecording;
    public boolean overrideClickHandling;
    public AdChoicesInfo adChoicesInfo;
    public Object image;
    public View mediaView;
    public float scale;
    public View adView;
    public Bundle extras;

    public void trackView(View view) {
    }

    public void trackViews(View view, Map<String, View> assetViews, Map<String, View> otherViews) {
    }
}
