/*
 * Callbacks the dispatcher calls: process for each dispatch, and buildPayload then flush for
 * envelope sends.
 */
package app.telemetry;

import org.json.JSONObject;

public interface PayloadTask {
    enum UploadScope {
        U_APP,
        U_DPLUS,
        U_INTERNAL
    }

    JSONObject buildPayload(long buildTime);

    void flush(Object payload);

    void process(Object data, int type);
}
