// Stand-in for Google Mobile Ads' NativeAd (the ads SDK is not served): the image asset type.
package j5;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
