/*
 * Receives a Context through one callback method.
 */
package ads.api;

import android.content.Context;

public interface ContextCallback {
    void onContext(Context context);
}
