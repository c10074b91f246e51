// Stand-in for the Google Mobile Ads SDK (not served): a loaded ad's payload.
package payload;

public class AdPayload {
}
