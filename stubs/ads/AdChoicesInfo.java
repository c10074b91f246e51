// Stand-in for the Google Mobile Ads SDK (not served): the AdChoices view info of a native ad.
package ads;

public class AdChoicesInfo {
}
