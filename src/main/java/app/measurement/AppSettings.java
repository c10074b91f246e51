/*
 * Holds the stored measurement state for one app, keyed by the non-empty appId given to the
 * constructor. Every getter and setter first calls the task executor's checkThread, so all reads
 * and writes of this state go through that check. Setters never clear the changed flag; they OR
 * into it whether the new value differs from the stored one, so a caller can read changed after a
 * batch of updates to learn whether anything needs saving. A few string setters turn empty text
 * into null before comparing, and the bundle index is kept within int range.
 */
package app.measurement;

import android.text.TextUtils;

import androidx.core.util.Preconditions;

import java.util.ArrayList;
import java.util.List;

public final class AppSettings {
    public final AppContext context;
    public final String appId;
    /**
     * Set only by setters and incrementBundleIndex, and never cleared by any method here, so it
     * stays true until some caller resets the public field.
     */
    public boolean changed;
    public String appInstanceId;
    public boolean consentGranted;
    public boolean debugEnabled;
    public long firstOpenTime;
    public long lastBundleEnd;
    public long bundleIndex;
    public long lastOpenTime;
    public String pushToken;
    /**
     * Boxed so that null means "not set", which is kept apart from false; setMeasurementEnabled
     * compares it with null in mind.
     */
    public Boolean measurementEnabled;
    /**
     * setEventNames stores its own copy, so later edits to the caller's list do not reach this
     * field, but the getter hands out the stored list itself.
     */
    public List<String> eventNames;
    public String googleAppId;
    public String gmpAppId;
    public String userId;
    public String appVersionName;
    public long sampleRate;
    public String countryCode;
    public long appStartCount;
    public boolean firstRun;
    public long sessionTimeout;
    public long sessionStart;
    public String osVersion;
    public long sessionEnd;
    public long lastEvent;
    public String installerPackage;
    public long extraCount;
    public long extraTotal;
    public long extraTime;
    public long extraIndex;
    public long extraLimit;
    public long extraValue;

    public final long getSessionStart() {
        context.getTaskExecutor().checkThread();
        return this.sessionStart;
    }

    public final long getSessionEnd() {
        context.getTaskExecutor().checkThread();
        return this.sessionEnd;
    }

    public final long getFirstOpenTime() {
        context.getTaskExecutor().checkThread();
        return this.firstOpenTime;
    }

    public final long getLastOpenTime() {
        context.getTaskExecutor().checkThread();
        return this.lastOpenTime;
    }

    public final long getLastBundleEnd() {
        context.getTaskExecutor().checkThread();
        return this.lastBundleEnd;
    }

    public final Boolean getMeasurementEnabled() {
        context.getTaskExecutor().checkThread();
        return this.measurementEnabled;
    }

    public final List<String> getEventNames() {
        context.getTaskExecutor().checkThread();
        return this.eventNames;
    }

    public final long getSampleRate() {
        context.getTaskExecutor().checkThread();
        return this.sampleRate;
    }

    public final void setSampleRate(long value) {
        context.getTaskExecutor().checkThread();
        boolean wasChanged = this.changed;
        // The non-short-circuit OR keeps an earlier true: with changed false and sampleRate 10,
        // setting 10 leaves false and setting 20 makes it true; a later equal write cannot turn it
        // back to false.
        this.changed = wasChanged | (this.sampleRate != value);
        this.sampleRate = value;
    }

    public final long getLastEvent() {
        context.getTaskExecutor().checkThread();
        return this.lastEvent;
    }

    // Returns the stored token and clears it.
    public final String getPushToken() {
        context.getTaskExecutor().checkThread();
        String str = this.pushToken;
        // Clearing goes through setPushToken, so reading a non-null token also raises changed;
        // reading when the token is already null leaves the flag as it was.
        setPushToken(null);
        return str;
    }

    public final void setPushToken(String str) {
        context.getTaskExecutor().checkThread();
        this.changed = !Utilities.equal(this.pushToken, str) | this.changed;
        this.pushToken = str;
    }

    public final void setConsentGranted(boolean value) {
        context.getTaskExecutor().checkThread();
        this.changed = (this.consentGranted != value) | this.changed;
        this.consentGranted = value;
    }

    public final void setFirstRun(boolean value) {
        context.getTaskExecutor().checkThread();
        this.changed = (this.firstRun != value) | this.changed;
        this.firstRun = value;
    }

    public final boolean isFirstRun() {
        context.getTaskExecutor().checkThread();
        return this.firstRun;
    }

    public final void setAppInstanceId(String str) {
        context.getTaskExecutor().checkThread();
        this.changed = !Utilities.equal(this.appInstanceId, str) | this.changed;
        this.appInstanceId = str;
    }

    public final String getAppInstanceId() {
        context.getTaskExecutor().checkThread();
        return this.appInstanceId;
    }

    public final void setGmpAppId(String str) {
        context.getTaskExecutor().checkThread();
        // TextUtils.isEmpty is true for both null and "", so both are stored as null; setting ""
        // over a stored null therefore counts as no change.
        if (TextUtils.isEmpty(str)) {
            str = null;
        }
        this.changed = !Utilities.equal(this.gmpAppId, str) | this.changed;
        this.gmpAppId = str;
    }

    public final String getGmpAppId() {
        context.getTaskExecutor().checkThread();
        return this.gmpAppId;
    }

    public final String getAppId() {
        context.getTaskExecutor().checkThread();
        return this.appId;
    }

    public final void setMeasurementEnabled(Boolean bool) {
        context.getTaskExecutor().checkThread();
        Boolean current = this.measurementEnabled;
        // With nothing stored, only a non-null value counts as a change; otherwise Boolean.equals
        // decides, and equals(null) is false, so replacing TRUE with null raises changed.
        this.changed |= current == null ? bool != null : !current.equals(bool);
        this.measurementEnabled = bool;
    }

    public final long getBundleIndex() {
        context.getTaskExecutor().checkThread();
        return this.bundleIndex;
    }

    public final void incrementBundleIndex() {
        context.getTaskExecutor().checkThread();
        long next = this.bundleIndex + 1;
        // Keeps the index within int range: from 2147483647, next is 2147483648, which is over the
        // limit, so an error is logged with the appId and the index wraps to 0.
        if (next > 2147483647L) {
            context.getLogger().error.log("Bundle index overflow. appId", Logger.wrap(this.appId));
            next = 0;
        }
        // Set without comparing, because the new index always differs from the old one, even after
        // the wrap from the maximum to 0.
        this.changed = true;
        this.bundleIndex = next;
    }

    public final void setEventNames(List<String> list) {
        context.getTaskExecutor().checkThread();
        List<String> current = this.eventNames;
        // List.equals compares elements in order; when the lists match, nothing is stored and
        // changed is left alone, and when they differ a fresh ArrayList copy is kept (or null).
        if (current == null ? list != null : !current.equals(list)) {
            this.changed = true;
            this.eventNames = list != null ? new ArrayList<>(list) : null;
        }
    }

    public final void setFirstOpenTime(long value) {
        context.getTaskExecutor().checkThread();
        this.changed = (this.firstOpenTime != value) | this.changed;
        this.firstOpenTime = value;
    }

    public final void setLastOpenTime(long value) {
        context.getTaskExecutor().checkThread();
        this.changed = (this.lastOpenTime != value) | this.changed;
        this.lastOpenTime = value;
    }

    public final void setLastBundleEnd(long value) {
        context.getTaskExecutor().checkThread();
        this.changed = (this.lastBundleEnd != value) | this.changed;
        this.lastBundleEnd = value;
    }

    public final void setDebugEnabled(boolean value) {
        context.getTaskExecutor().checkThread();
        this.changed = (this.debugEnabled != value) | this.changed;
        this.debugEnabled = value;
    }

    public final boolean isDebugEnabled() {
        context.getTaskExecutor().checkThread();
        return this.debugEnabled;
    }

    public final boolean isConsentGranted() {
        context.getTaskExecutor().checkThread();
        return this.consentGranted;
    }

    public final void setBundleIndex(long value) {
        // Negative values are rejected with an exception before the thread check runs; any
        // non-negative long is accepted here.
        Preconditions.checkArgument(value >= 0);
        context.getTaskExecutor().checkThread();
        this.changed = (this.bundleIndex != value) | this.changed;
        this.bundleIndex = value;
    }

    public final void setSessionTimeout(long value) {
        context.getTaskExecutor().checkThread();
        this.changed = (this.sessionTimeout != value) | this.changed;
        this.sessionTimeout = value;
    }

    public final long getSessionTimeout() {
        context.getTaskExecutor().checkThread();
        return this.sessionTimeout;
    }

    public final void setLastEvent(long value) {
        context.getTaskExecutor().checkThread();
        this.changed = (this.lastEvent != value) | this.changed;
        this.lastEvent = value;
    }

    public final void setSessionStart(long value) {
        context.getTaskExecutor().checkThread();
        this.changed = (this.sessionStart != value) | this.changed;
        this.sessionStart = value;
    }

    public final void setSessionEnd(long value) {
        context.getTaskExecutor().checkThread();
        this.changed = (this.sessionEnd != value) | this.changed;
        this.sessionEnd = value;
    }

    public final void setGoogleAppId(String str) {
        context.getTaskExecutor().checkThread();
        // Same test as the other string setters, written with a compound OR.
        this.changed |= !Utilities.equal(this.googleAppId, str);
        this.googleAppId = str;
    }

    public final String getGoogleAppId() {
        context.getTaskExecutor().checkThread();
        return this.googleAppId;
    }

    public final void setAppVersionName(String str) {
        context.getTaskExecutor().checkThread();
        this.changed = !Utilities.equal(this.appVersionName, str) | this.changed;
        this.appVersionName = str;
    }

    public final String getAppVersionName() {
        context.getTaskExecutor().checkThread();
        return this.appVersionName;
    }

    public final void setOsVersion(String str) {
        context.getTaskExecutor().checkThread();
        if (TextUtils.isEmpty(str)) {
            str = null;
        }
        // true XOR equal is the same as "not equal", so changed rises only when the normalized
        // value differs from the stored one.
        this.changed |= true ^ Utilities.equal(this.osVersion, str);
        this.osVersion = str;
    }

    public final String getOsVersion() {
        context.getTaskExecutor().checkThread();
        return this.osVersion;
    }

    public final void setAppStartCount(long value) {
        context.getTaskExecutor().checkThread();
        this.changed = (this.appStartCount != value) | this.changed;
        this.appStartCount = value;
    }

    public final long getAppStartCount() {
        context.getTaskExecutor().checkThread();
        return this.appStartCount;
    }

    public final void setInstallerPackage(String str) {
        context.getTaskExecutor().checkThread();
        // As with setOsVersion, empty text is stored as null, so "" and null count as the same
        // value.
        if (TextUtils.isEmpty(str)) {
            str = null;
        }
        this.changed |= true ^ Utilities.equal(this.installerPackage, str);
        this.installerPackage = str;
    }

    public final String getInstallerPackage() {
        context.getTaskExecutor().checkThread();
        return this.installerPackage;
    }

    public final void setCountryCode(String str) {
        context.getTaskExecutor().checkThread();
        // Unlike the OS version and installer package, no empty-to-null step happens here, so ""
        // and null count as different values.
        this.changed |= true ^ Utilities.equal(this.countryCode, str);
        this.countryCode = str;
    }

    public final String getCountryCode() {
        context.getTaskExecutor().checkThread();
        return this.countryCode;
    }

    public final void setUserId(String str) {
        context.getTaskExecutor().checkThread();
        // Also has no empty-to-null step; a switch between "" and null raises changed.
        this.changed |= true ^ Utilities.equal(this.userId, str);
        this.userId = str;
    }

    public final String getUserId() {
        context.getTaskExecutor().checkThread();
        return this.userId;
    }

    /**
     * Every other field starts at its Java default (0, false or null), and changed starts false;
     * construction also passes through the executor's checkThread, after the fields are assigned.
     */
    public AppSettings(AppContext appContext, String str) {
        Preconditions.checkNotNull(appContext);
        Preconditions.checkArgument(!TextUtils.isEmpty(str), "Given String is empty or null");
        this.context = appContext;
        this.appId = str;
        appContext.getTaskExecutor().checkThread();
    }
}
