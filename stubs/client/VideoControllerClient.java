// Stand-in for the Google Mobile Ads SDK (not served): the video controller of an ad.
package client;

public interface VideoControllerClient {
}
