/*
 * Keeps one cache per preference name over SharedPreferences, holding a lazily loaded snapshot of
 * all entries. getInstance creates and registers each instance once per name. get fills the
 * snapshot on first read. invalidate drops the snapshot, bumps a shared version counter and runs
 * the registered actions.
 */
package ads.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.StrictMode;

import androidx.core.os.UserManagerCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import androidx.collection.ArrayMap;

public final class PreferenceCache implements SettingsSource {
  public static final Map<String, PreferenceCache> CACHES = new ArrayMap<>();
  public final SharedPreferences.OnSharedPreferenceChangeListener changeListener = new PrefChangeListener(this);
  public final Object lock = new Object();
  public final List<Action> listeners = new ArrayList<>();
  public final SharedPreferences preferences;
  public volatile Map<String, ?> cache;

  public static PreferenceCache getInstance(Context context, String name) {
    // On API 24 and up, a name without the direct_boot: prefix gets null while the user is still
    // locked, because ordinary storage cannot be read before unlock.
    if (Build.VERSION.SDK_INT >= 24 && !name.startsWith("direct_boot:")
        && Build.VERSION.SDK_INT >= 24 && !UserManagerCompat.isUserUnlocked(context)) {
      return null;
    }
    PreferenceCache cache;
    synchronized (PreferenceCache.class) {
      cache = CACHES.get(name);
      if (cache == null) {
        // Opening the file may read disk, so disk reads are allowed for this thread and the old
        // policy is restored in finally.
        StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskReads();
        SharedPreferences oldPrefs;
        try {
          if (name.startsWith("direct_boot:")) {
            Context targetContext = context;
            if (Build.VERSION.SDK_INT >= 24) {
              // Below API 24 the ordinary context is used.
              targetContext = context.createDeviceProtectedStorageContext();
            }
            // Drop the "direct_boot:" prefix to get the file name.
            oldPrefs = targetContext.getSharedPreferences(name.substring(12), 0);
          } else {
            oldPrefs = context.getSharedPreferences(name, 0);
          }
        } finally {
          StrictMode.setThreadPolicy(oldPolicy);
        }
        cache = new PreferenceCache(oldPrefs);
        // Keyed by the full name, so direct_boot:x and x are separate entries.
        CACHES.put(name, cache);
      }
    }
    return cache;
  }


  public final void invalidate() {
    synchronized (this.lock) {
      this.cache = null;
      // Every invalidate bumps the shared counter, whichever cache it runs on.
      CacheVersion.version.incrementAndGet();
    }
    synchronized (this) {
      for (Action listener : this.listeners) {
        listener.run();
      }
    }
  }

  public PreferenceCache(SharedPreferences preferences) {
    this.preferences = preferences;
    preferences.registerOnSharedPreferenceChangeListener(this.changeListener);
  }

  /**
   * Holds the class lock used by getInstance, so no cache is added while listeners are being
   * removed.
   */
  public static synchronized void clearAll() {
    for (PreferenceCache cache : CACHES.values()) {
      cache.preferences.unregisterOnSharedPreferenceChangeListener(cache.changeListener);
    }
    CACHES.clear();
  }

  @Override
  public final Object get(String key) {
    Object obj;
    // The volatile field is read once here; the null check repeated under the lock stops two
    // threads from loading at once.
    Map<String, ?> prefMap = this.cache;
    if (prefMap == null) {
      synchronized (this.lock) {
        prefMap = this.cache;
        if (prefMap == null) {
          StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskReads();
          try {
            Map<String, ?> allPrefs = this.preferences.getAll();
            this.cache = allPrefs;
            prefMap = allPrefs;
          } finally {
            StrictMode.setThreadPolicy(oldPolicy);
          }
        }
      }
    }
    if (prefMap != null) {
      obj = prefMap.get(key);
    } else {
      obj = null;
    }
    return obj;
  }
}
