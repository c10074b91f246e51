// Stand-in for Google Mobile Ads' AdRequest and its Builder (the ads SDK is not served). It also
// holds the one way every stand-in load ends: no fill, reported later on the main looper.
package h5;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import ads.AdListener;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    /** Tells the listener the caller has set by then that the load failed, as a real load would. */
    public static void failLater(Supplier<AdListener> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener l = listener.get();
            if (l != null) {
                l.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }

    public static class Builder {
        public final Set<String> testDevices = new HashSet<>();

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
