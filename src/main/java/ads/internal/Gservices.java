/*
 * Reads named string settings from a content provider and caches them in a process-wide map
 * guarded by the class lock. The first getString call creates the cache and registers a content
 * observer. When the invalidated flag is set, the next call clears this cache and the typed caches
 * and starts a new generation object. A name that matches a registered prefix is answered only
 * from one bulk prefix query. Any other uncached name is queried alone outside the lock and
 * written back through putIfCurrent, which drops the write if the generation has changed in the
 * meantime.
 */
package ads.internal;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import java.util.HashMap;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

public class Gservices {
    public static final Uri GSERVICES_URI = Uri.parse("content://com.google.android.gsf.gservices");
    public static final Uri PREFIX_URI = Uri.parse("content://com.google.android.gsf.gservices/prefix");
    public static final Pattern TRUE_PATTERN;
    public static final Pattern FALSE_PATTERN;
    /**
     * Null until the first getString call. A key mapped to null records that the provider had no
     * value for that name, so that name is not queried again.
     */
    public static HashMap<String, String> cache;
    /**
     * Identity token replaced on each reset and compared with ==, so a result can be tied to the
     * cache generation it was read for.
     */
    public static Object generation;
    public static boolean populated;
    public static final AtomicBoolean invalidated;
    public static final HashMap<String, Boolean> booleanCache;
    public static final HashMap<String, Integer> intCache;
    public static final HashMap<String, Long> longCache;
    public static final HashMap<String, Float> floatCache;
    public static String[] prefixes;

    static {
        // Flag 2 is Pattern.CASE_INSENSITIVE, so for example "TRUE", "On" and "Y" all match.
        TRUE_PATTERN = Pattern.compile("^(1|true|t|on|yes|y)$", 2);
        FALSE_PATTERN = Pattern.compile("^(0|false|f|off|no|n)$", 2);
        invalidated = new AtomicBoolean();
        booleanCache = new HashMap();
        intCache = new HashMap();
        longCache = new HashMap();
        floatCache = new HashMap();
        prefixes = new String[0];
    }

    /**
     * Stores the result only if no reset happened since the caller captured its token; a query
     * begun before an invalidation finds a new token, and its value is dropped instead of entering
     * the fresh cache.
     */
    public static void putIfCurrent(Object generation, String name, String result) {
        synchronized (Gservices.class) {
            if (generation == Gservices.generation) {
                cache.put(name, result);
            }
        }
    }

    public static String getString(ContentResolver resolver, String name) {
        Object generation;
        synchronized (Gservices.class) {
            if (cache == null) {
                invalidated.set(false);
                cache = new HashMap<>();
                Gservices.generation = new Object();
                populated = false;
                resolver.registerContentObserver(GSERVICES_URI, true, new GservicesObserver());
            } else if (invalidated.getAndSet(false)) {
                cache.clear();
                booleanCache.clear();
                intCache.clear();
                longCache.clear();
                floatCache.clear();
                Gservices.generation = new Object();
                populated = false;
            }

            // Captured under the lock so the unlocked single-name query further down can later be
            // matched against this generation.
            generation = Gservices.generation;
            // containsKey, rather than get, tells a cached "no value" entry (null) apart from a
            // name that was never looked up.
            if (cache.containsKey(name)) {
                String result = cache.get(name);
                if (result != null) {
                    return result;
                }
                return null;
            } else {
                String[] prefixes = Gservices.prefixes;
                int prefixExpense = prefixes.length;
                int i = 0;

                // Only names that start with a registered prefix enter the else branch; with the
                // default empty prefix array the loop never runs, and every uncached name falls
                // through to the single-name query.
                while (i < prefixExpense) {
                    if (!name.startsWith(prefixes[i])) {
                        ++i;
                    } else {
                        // The bulk prefix load runs once per generation, or again while the cache
                        // is still empty; once loaded, a prefix name missing from the cache gets
                        // null without any query.
                        if (!populated || cache.isEmpty()) {
                            prefixes = Gservices.prefixes;
                            HashMap cache = Gservices.cache;
                            // The prefix strings are passed as selection arguments, and each row
                            // is read as key in column 0 and value in column 1.
                            Cursor c = resolver.query(PREFIX_URI, null, null, prefixes, null);
                            // Rows are gathered in a separate map and merged into the cache only
                            // after the cursor has been closed.
                            TreeMap values = new TreeMap();
                            if (c != null) {
                                try {
                                    while(c.moveToNext()) {
                                        values.put(c.getString(0), c.getString(1));
                                    }
                                } finally {
                                    c.close();
                                }
                            }

                            cache.putAll(values);
                            populated = true;
                            if (Gservices.cache.containsKey(name)) {
                                String result = Gservices.cache.get(name);
                                if (result != null) {
                                    return result;
                                }

                                return null;
                            }
                        }

                        // Reached when the prefix data was already loaded or the fresh load lacks
                        // the name, so names covered by a prefix never use the single-name query.
                        return null;
                    }
                }
            }
        }

        // Runs outside the lock so a slow provider does not block other readers; its result
        // reaches the cache only through putIfCurrent.
        Cursor cursor = resolver.query(GSERVICES_URI, null, null, new String[] {name}, null);
        if (cursor == null) {
            if (cursor != null) {
                cursor.close();
            }

            return null;
        } else {
            String value;
            try {
                if (!cursor.moveToFirst()) {
                    // An empty result is cached as null so later calls skip the query for this
                    // name.
                    putIfCurrent(generation, name, null);
                    return null;
                }

                value = cursor.getString(1);
                if (value != null && value.equals(null)) {
                    value = null;
                }

                putIfCurrent(generation, name, value);
            } finally {
                cursor.close();
            }

            return value;
        }
    }
}
