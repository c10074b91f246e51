// Stand-in for Google Mobile Ads' AdSize (the ads SDK is not served): the anchored adaptive banner
// size for a width in dp.
package h5;

import android.content.Context;

public class AdSize {
    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Banner height as the SDK sizes it: 15% of the screen height in dp, within 50..90. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        android.util.DisplayMetrics m = context.getResources().getDisplayMetrics();
        int screenDp = (int) (m.heightPixels / m.density);
        return new AdSize(width, Math.max(50, Math.min(90, screenDp * 15 / 100)));
    }
}
