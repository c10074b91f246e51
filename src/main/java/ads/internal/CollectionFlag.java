/*
 * Exposes one boolean collection setting, held in a static CacheVersion created with the value
 * false under the measurement Phenotype URI; isEnabled unboxes its value.
 */
package ads.internal;

public final class CollectionFlag implements Flag3 {
    public static final CacheVersion<Boolean> updateWithAnalyticsFlag = CacheVersion.create(new FlagContext(PhenotypeUris.buildUri("com.google.android.gms.measurement")), "measurement.collection.service.update_with_analytics_fix", false);

    @Override // ads.internal.Flag3
    public final boolean isEnabled() {
        return updateWithAnalyticsFlag.get().booleanValue();
    }
}
