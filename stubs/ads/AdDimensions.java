// Stand-in for the Google Mobile Ads SDK (not served): an ad size in dp.
package ads;

public class AdDimensions {
}
