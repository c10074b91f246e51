/*
 * Builds content URIs under the phenotype authority, one per name, and caches them so repeated
 * lookups return the same Uri instance.
 */
package ads.internal;

import android.net.Uri;
import androidx.collection.ArrayMap;

public final class PhenotypeUris {
    public static final ArrayMap<String, Uri> uriCache = new ArrayMap<>();

    /**
     * Synchronized because the ArrayMap cache is not thread-safe; the key is the raw name, while
     * the path holds its Uri.encode form.
     */
    public static synchronized Uri buildUri(String name) {
        Uri uri = uriCache.getOrDefault(name, null);
        if (uri == null) {
            String encode = Uri.encode(name);
            uri = Uri.parse(new StringBuilder(String.valueOf(encode).length() + 49).append("content://com.google.android.gms.phenotype/").append(encode).toString());
            uriCache.put(name, uri);
        }
        return uri;
    }
}
