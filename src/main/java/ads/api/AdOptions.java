/*
 * Holds an options Bundle given at construction in a public final field.
 */
package ads.api;

import android.os.Bundle;

import ads.AdFormat;

public class AdOptions {
    public final Bundle options;

    public AdOptions(AdFormat format, Bundle bundle) {
        this.options = bundle;
    }
}
