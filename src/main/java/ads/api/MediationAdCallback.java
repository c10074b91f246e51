/*
 * Reports the result of a mediation load: onSuccess takes the ad and returns its callback, and
 * onError takes a message.
 */
package ads.api;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public interface MediationAdCallback<MediationAdT, MediationAdCallbackT> {
    MediationAdCallbackT onSuccess(MediationAdT mediationAd);

    void onError(String str);
}
