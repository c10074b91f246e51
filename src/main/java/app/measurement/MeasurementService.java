/*
 * Declares the calls a measurement backend offers: logging events, setting and reading user and
 * conditional user properties, starting and ending ad unit exposure, generating event ids, and
 * looking up app, instance and screen identifiers.
 */
package app.measurement;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface MeasurementService {
    int getMaxUserProperties(String str);

    String getAppInstanceId();

    List<Bundle> getConditionalUserProperties(String str, String str2);

    Map<String, Object> getUserProperties(String str, String str2, boolean z);

    void beginAdUnitExposure(String str);

    void logEvent(String str, String str2, Bundle bundle);

    void setUserProperty(String str, String str2, Object obj);

    long generateEventId();

    String getGmpAppId();

    void endAdUnitExposure(String str);

    void clearConditionalUserProperty(String str, String str2, Bundle bundle);

    String getAppName();

    void setConditionalUserProperty(Bundle bundle);

    String getCurrentScreenClass();
}
