// Stand-in for the Google Mobile Ads SDK (not served): native ad assets.
package formats;

public class NativeAssets {
    public abstract static class Image {
    }
}
