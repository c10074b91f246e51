// Stand-in for Play services' GoogleServices status (not served): whether the app's bundled
// google-services settings disable measurement; none are bundled, so it is never disabled.
package config;

public final class FeatureFlags {
    private static final FeatureFlags DEFAULT = new FeatureFlags(false);
    public final boolean value;

    private FeatureFlags(boolean value) {
        this.value = value;
    }

    public static FeatureFlags get(String method) {
        return DEFAULT;
    }
}
