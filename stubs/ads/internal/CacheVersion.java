// Stand-in for the flag runtime of the measurement service (a phenotype flag): a named value read
// from the flag provider, else from Gservices, else its default; the value is kept until the
// shared version moves on.
package ads.internal;

import android.content.Context;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class CacheVersion<T> {
    public static final AtomicInteger version = new AtomicInteger();
    public static volatile Context context;
    public final FlagContext flagContext;
    public final String name;
    public final T defaultValue;
    private int cachedVersion = -1;
    private T cachedValue;

    public CacheVersion(FlagContext flagContext, String name, T defaultValue, boolean unused, Object unused2) {
        this.flagContext = flagContext;
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public static void initialize(Context appContext) {
        context = appContext;
        version.incrementAndGet();
    }

    public static CacheVersion<Boolean> create(FlagContext flagContext, String name, boolean defaultValue) {
        return new CacheVersion<Boolean>(flagContext, name, defaultValue, false, null) {
            @Override
            public Object parse(Object value) {
                if (value instanceof Boolean) {
                    return value;
                }
                if (value instanceof String && Gservices.TRUE_PATTERN.matcher((String) value).matches()) {
                    return Boolean.TRUE;
                }
                return value instanceof String && Gservices.FALSE_PATTERN.matcher((String) value).matches() ? Boolean.FALSE : null;
            }
        };
    }

    public abstract Object parse(Object value);

    public final String getName() {
        return name;
    }

    @SuppressWarnings("unchecked")
    public final synchronized T get() {
        int current = version.get();
        if (cachedVersion < current) {
            Object raw = null;
            if (context != null) {
                ProviderSettings settings = ProviderSettings.getInstance(context.getContentResolver(), flagContext.uri);
                raw = settings == null ? null : settings.get(name);
                if (raw == null) {
                    raw = GservicesValues.getInstance(context).get(name);
                }
            }
            T parsed = raw == null ? null : (T) parse(raw);
            cachedValue = parsed != null ? parsed : defaultValue;
            cachedVersion = current;
        }
        return cachedValue;
    }
}
