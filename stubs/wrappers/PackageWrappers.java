// Stand-in for Play services' package manager wrapper (not served): whether the app runs as an
// instant app.
package wrappers;

import android.content.Context;

public final class PackageWrappers {
    private final Context context;

    private PackageWrappers(Context context) {
        this.context = context;
    }

    public static PackageWrappers of(Context context) {
        return new PackageWrappers(context);
    }

    public boolean isAllowed() {
        return context.getPackageManager().isInstantApp();
    }
}
