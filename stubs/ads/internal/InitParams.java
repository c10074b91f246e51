// Stand-in for the measurement SDK's initialization parameters, passed to AppContext.getInstance.
package ads.internal;

import android.os.Bundle;

public final class InitParams {
    public final long timestamp;
    public final long previousTimestamp;
    public final boolean enabled;
    public final String extra;
    public final String collectionDefault;
    public final String origin;
    public final Bundle bundle;

    public InitParams(long timestamp, long previousTimestamp, boolean enabled, String extra, String collectionDefault, String origin, Bundle bundle) {
        this.timestamp = timestamp;
        this.previousTimestamp = previousTimestamp;
        this.enabled = enabled;
        this.extra = extra;
        this.collectionDefault = collectionDefault;
        this.origin = origin;
        this.bundle = bundle;
    }
}
