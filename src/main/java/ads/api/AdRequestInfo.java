/*
 * Marks ad request information as targeting information and adds no methods.
 */
package ads.api;

public interface AdRequestInfo extends TargetingInfo {
}
