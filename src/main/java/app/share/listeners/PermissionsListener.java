/*
 * Receives the result of a multi-permission request on the privacy screen. On a full grant, it
 * sets the static granted flag, stores BoolsetFirst as true and starts the splash screen.
 * Otherwise it shows a dialog that offers the app settings or cancel, along with a toast.
 */
package app.share.listeners;

import android.content.Intent;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.PrivacyActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.SpleshActivity;

public class PermissionsListener implements MultiplePermissionsListener
{
    public final PrivacyActivity activity;

    public PermissionsListener(PrivacyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token)
    {
        // Continuing the token lets the system prompt appear instead of stalling the request. The
        // granted flag stays false until a full grant arrives.
        token.continuePermissionRequest();
        PrivacyActivity.permissionsGranted = false;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report)
    {
        if (report.areAllPermissionsGranted())
        {
            PrivacyActivity.permissionsGranted = true;
            activity.prefsEditor.putBoolean("BoolsetFirst", true);
            // commit writes the preference synchronously, before the splash screen starts.
            activity.prefsEditor.commit();
            activity.prefsEditor.apply();
            Intent intent = new Intent(activity.getApplicationContext(), SpleshActivity.class);
            activity.startActivity(intent);
        }
        else
        {
            // The dialog is built on the static PrivacyActivity.currentActivity, not the
            // listener's activity, so that field must refer to a live activity.
            AlertDialog.Builder builder = new AlertDialog.Builder(PrivacyActivity.currentActivity);
            builder.setTitle("Need Permissions");
            builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
            builder.setPositiveButton("GOTO SETTINGS", new OpenSettingsListener());
            builder.setNegativeButton("Cancel", new CancelDialogListener());
            builder.create().show();

            Toast.makeText(activity, "Please Grant These Permissions", Toast.LENGTH_SHORT).show();
        }
    }
}
