/*
 * Caches all key/value rows of one content provider URI and keeps one instance per URI in a static
 * map. getMap loads the rows lazily through ProviderLoader under a lock and keeps them until
 * invalidate clears the cache, increments the shared CacheVersion counter and runs each registered
 * listener. The constructor registers a content observer on the URI, and unregisterAll removes the
 * observer of every instance and then empties the map.
 */
package ads.internal;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.StrictMode;


import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import androidx.collection.ArrayMap;

public final class ProviderSettings implements SettingsSource {
    public static final Map<Uri, ProviderSettings> INSTANCES = new ArrayMap<>();
    public static final String[] COLUMNS = new String[] { "key", "value" };

    public final ContentResolver resolver;
    public final Uri uri;
    public final ContentObserver observer;
    public final Object lock = new Object();
    public volatile Map<String, String> cachedMap;
    public final List<Action> listeners = new ArrayList();

    public ProviderSettings(ContentResolver resolver, Uri uri) {
        this.observer = new ProviderObserver(this);
        this.resolver = resolver;
        this.uri = uri;
        resolver.registerContentObserver(uri, false, this.observer);
    }

    public static ProviderSettings getInstance(ContentResolver resolver, Uri uri) {
        synchronized (ProviderSettings.class) {
            ProviderSettings settings = INSTANCES.get(uri);
            if (settings != null) {
                return settings;
            }

            // If registering the observer throws SecurityException, settings is still null, so
            // null is returned and nothing is stored.
            try {
                settings = new ProviderSettings(resolver, uri);
            } catch (SecurityException ignorable) {
                return settings;
            }

            try {
                INSTANCES.put(uri, settings);
            } catch (SecurityException ignorable) {
            }

            return settings;
        }
    }

    public final Map<String, String> getMap() {
        // The volatile field is read once here; the recheck under the lock means only one thread
        // loads when several find it empty.
        Map<String, String> map = cachedMap;
        if (map == null) {
            synchronized (lock) {
                map = cachedMap;
                if (map == null) {
                    // Disk reads are permitted while the provider is queried, and the caller's
                    // policy is restored in finally.
                    StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();

                    try {
                        map = new ProviderLoader(this).get();
                    } catch (IllegalStateException | SQLiteException | SecurityException ignorable) {
                        map = null;
                    } finally {
                        StrictMode.setThreadPolicy(policy);
                    }

                    cachedMap = map;
                }
            }
        }

        if (map != null) {
            return map;
        } else {
            return Collections.emptyMap();
        }
    }

    public final void invalidate() {
        synchronized (lock) {
            cachedMap = null;
            // Counts invalidations across all instances, not only this one.
            CacheVersion.version.incrementAndGet();
        }

        // Listeners run while holding this instance's monitor, not the cache lock.
        synchronized (this) {
            for (Action listener : this.listeners) {
                listener.run();
            }
        }

    }

    public static synchronized void unregisterAll() {
        Iterator<ProviderSettings> iterator = INSTANCES.values().iterator();

        while (iterator.hasNext()) {
            ProviderSettings settings = iterator.next();
            settings.resolver.unregisterContentObserver(settings.observer);
        }

        INSTANCES.clear();
    }

    @Override
    public final Object get(String key) {
        // Looks the key up in the cached map, which may be empty, so a missing key or a failed
        // load gives null.
        return (String) getMap().get(key);
    }

}
