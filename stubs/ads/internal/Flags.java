// Stand-ins for the flag runtime of the measurement service: the flag source, the flag
// provider's observer and loader, Gservices' observer, and the flag sets no code reads.
package ads.internal;

import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import java.util.HashMap;
import java.util.Map;

interface SettingsSource {
    Object get(String key);
}

final class FlagContext {
    final Uri uri;

    FlagContext(Uri uri) {
        this.uri = uri;
    }
}

final class ProviderDelegate<T> implements Supplier2<T> {
    final T instance;

    ProviderDelegate(T instance) {
        this.instance = instance;
    }

    @Override
    public T get() {
        return instance;
    }
}

final class GservicesObserver extends ContentObserver {
    GservicesObserver() {
        super(null);
    }

    @Override
    public void onChange(boolean selfChange) {
        Gservices.invalidated.set(true);
    }
}

final class ProviderObserver extends ContentObserver {
    final ProviderSettings settings;

    ProviderObserver(ProviderSettings settings) {
        super(null);
        this.settings = settings;
    }

    @Override
    public void onChange(boolean selfChange) {
        settings.invalidate();
    }
}

final class ProviderLoader implements Supplier2<Map<String, String>> {
    final ProviderSettings settings;

    ProviderLoader(ProviderSettings settings) {
        this.settings = settings;
    }

    @Override
    public Map<String, String> get() {
        Map<String, String> map = new HashMap<>();
        Cursor cursor = settings.resolver.query(settings.uri, ProviderSettings.COLUMNS, null, null, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    map.put(cursor.getString(0), cursor.getString(1));
                }
            } finally {
                cursor.close();
            }
        }
        return map;
    }
}

interface FeatureFlags {
}

final class FeatureFlagsImpl implements FeatureFlags {
}

interface ConfigFlags {
}

final class ConfigFlagsImpl implements ConfigFlags {
}

interface EntryValue {
}

final class EntryValueFactory implements EntryValue {
}

interface ConfigValue {
}

final class ConfigFactory implements ConfigValue {
}

interface GaInstance {
}

final class GaFactory implements GaInstance {
}

interface KbInstance {
}

final class KbFactory implements KbInstance {
}
