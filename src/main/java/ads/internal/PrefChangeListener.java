/*
 * Invalidates its owning PreferenceCache whenever any shared preference changes, whichever key
 * changed.
 */
package ads.internal;

import android.content.SharedPreferences;

public final class PrefChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final PreferenceCache owner;

    public PrefChangeListener(PreferenceCache preferenceCache) {
        this.owner = preferenceCache;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        this.owner.invalidate();
    }
}
