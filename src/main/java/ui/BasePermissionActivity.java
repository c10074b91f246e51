/*
 * Base for screens that declare the runtime permissions they need and react to the result of a
 * permission request. onActivityResult maps result code 0 to onConfirmed, 1 to onRetry and 2 to
 * onCanceled, and ignores any other code. hasAllPermissions asks PermissionHelper whether any
 * listed permission is denied.
 */
package ui;

import android.content.Intent;
import android.os.Bundle;

import java.util.Iterator;
import java.util.List;

import util.PermissionHelper;

public abstract class BasePermissionActivity extends  BaseActivity {
    public PermissionHelper permissionHelper;
    public List<String> permissions;

    public abstract List<String> getPermissions();
    public abstract void onConfirmed();
    public abstract void onCanceled();
    public abstract void onRetry();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (resultCode) {
            case 0:
                onConfirmed();
                break;
            case 1:
                onRetry();
                break;
            case 2:
                onCanceled();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Fetched before super.onCreate so that the list is ready for the hooks that
        // BaseActivity.onCreate calls, such as initViews.
        permissions = getPermissions();
        super.onCreate(savedInstanceState);
    }

    /**
     * True for an empty or null list (a screen that needs none). The helper is created on first
     * call.
     */
    public boolean hasAllPermissions() {
        if (permissions == null) {
            return true;
        }
        if(permissionHelper == null) {
            permissionHelper = new PermissionHelper(this);
        }

        Iterator<String> iterator = permissions.iterator();
        while (iterator.hasNext()) {
            if (permissionHelper.isDenied(iterator.next())) {
                return false;
            }
        }
        return true;
    }
}
