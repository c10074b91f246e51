/*
 * Wraps ContextCompat permission checks for one stored context: hasPermission asks about a single
 * permission, isDenied inverts it, and checkPermissions filters a list down to what is still not
 * granted.
 */
package util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks runtime permissions against a context.
 */
public class PermissionHelper {
    public final Context context;

    public PermissionHelper(Context context) {
        this.context = context;
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isDenied(String permission) {
        return !hasPermission(context, permission);
    }

    /**
     * Returns the permissions of the list that are not granted.
     */
    public List<String> checkPermissions(List<String> permissions) {
        // Result keeps the input order and any duplicates; an empty result means every permission
        // is granted, and a null list throws NullPointerException in the loop.
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (isDenied(permission)) {
                denied.add(permission);
            }
        }
        return denied;
    }
}
