/*
 * Exposes one boolean measurement setting, held in a static CacheVersion created with the value
 * true under the measurement Phenotype URI; isEnabled unboxes its current value.
 */
package ads.internal;

public final class AudienceFlag implements Flag2 {
    public static final CacheVersion<Boolean> invalidateConfigCacheFlag = CacheVersion.create(new FlagContext(PhenotypeUris.buildUri("com.google.android.gms.measurement")), "measurement.service.audience.invalidate_config_cache_after_app_unisntall", true);

    @Override // ads.internal.Flag2
    public final boolean isEnabled() {
        return invalidateConfigCacheFlag.get().booleanValue();
    }
}
