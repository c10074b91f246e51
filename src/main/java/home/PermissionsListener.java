/*
 * Dexter calls onPermissionsChecked with the report once the user has answered, and the outcome is
 * stored in the home activity's permissionGranted flag.
 */
package home;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.MainActivity;

/**
 * Keeps the result of the home screen's permission request; a denial offers the app settings.
 */
public class PermissionsListener implements MultiplePermissionsListener {
    public final MainActivity activity;

    public PermissionsListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        // A single denial makes the flag false, since all permissions must be granted.
        activity.permissionGranted = report.areAllPermissionsGranted();
        if (!activity.permissionGranted) {
            MainActivity.showSettingsDialog(activity);
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Continues the request without showing a rationale first, so the system prompt appears
        // directly.
        token.continuePermissionRequest();
    }
}
