/*
 * Answers isEnabled from the boolean flag measurement.upload.file_truncate_fix. That flag is a
 * CacheVersion created once from a FlagContext on the measurement package's Phenotype URI, with
 * false supplied as its initial value.
 */
package ads.internal;

public final class UploadFlags implements FlagSource {

  public static final CacheVersion<Boolean> UPLOAD_FILE_TRUNCATE_FIX = 
      CacheVersion.create(
          new FlagContext(PhenotypeUris.buildUri("com.google.android.gms.measurement")),
          "measurement.upload.file_truncate_fix",
          false
      );

  @Override
  public final boolean isEnabled() {
    return UPLOAD_FILE_TRUNCATE_FIX.get().booleanValue();
  }
}
