/*
 * Flag type whose parse keeps a value only if it is already a String. Anything else, including
 * null, yields null, because instanceof is false for null.
 */
package ads.internal;

public final class StringFlag extends CacheVersion {
    public StringFlag(FlagContext flagContext, String str, String str2, boolean z) {
        super(flagContext, str, str2, z, null);
    }

    @Override
    public final Object parse(Object obj) {
        if (obj instanceof String) {
            return (String) obj;
        }
        return null;
    }
}
