// Stand-in for the measurement service's support check for timestamp de-duplication; this client
// build has it, so the per-app setting alone decides.
package ads.internal;

public final class DatabaseHelper {
    public static boolean isSupported() {
        return true;
    }
}
