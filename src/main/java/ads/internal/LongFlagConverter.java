/*
 * A CacheVersion whose parse turns a stored object into a Long; the constructor passes its
 * arguments on with a null last argument.
 */
package ads.internal;

public final class LongFlagConverter extends CacheVersion {
    public LongFlagConverter(FlagContext flagContext, String key, Long defaultValue, boolean flag) {
        super(flagContext, key, defaultValue, flag, null);
    }

    @Override // ads.internal.CacheVersion
    public final Object parse(Object obj) {
        if (obj instanceof Long) {
            return (Long) obj;
        }
        // A String such as "42" parses to 42L; a malformed one like "4x2" is caught and falls
        // through to null, as does any other type.
        if (obj instanceof String) {
            try {
                return Long.valueOf(Long.parseLong((String) obj));
            } catch (NumberFormatException e) {
            }
        }
        String name = super.getName();
        String value = String.valueOf(obj);
        String.valueOf(name).length();
        value.length();
        return null;
    }
}
