// Stand-in for the Google Mobile Ads SDK (not served): the ad format of a request.
package ads;

public enum AdFormat {
}
