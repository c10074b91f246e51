package ads.internal;

public final class AudienceFlag implements AudienceSource {
    public static final CacheVersion<Boolean> invalidateConfigCacheFlag = CacheVersion.create(new FlagContext(PhenotypeUris.buildUri("com.google.android.gms.measurement")), "measurement.service.audience.invalidate_config_cache_after_app_unisntall", true);

    @Override // ads.internal.AudienceSource
    public final boolean isEnabled() {
        return invalidateConfigCacheFlag.get().booleanValue();
    }
}
