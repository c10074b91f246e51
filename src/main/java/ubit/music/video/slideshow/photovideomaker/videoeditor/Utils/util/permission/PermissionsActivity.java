/*
 * Asks for the permissions named in the intent extra, turns the answer into a result code and
 * finishes. A missing or empty list answers 0 at once.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.util.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

/**
 * Requests the permissions of the extra and answers with a result code: 0 all granted, 1 denied
 * (ask again), 2 denied for good or backed out (cancel, or go to the settings).
 */
public class PermissionsActivity extends Activity {
    public static final String EXTRA_PERMISSIONS = "com.meicam.sdkdemo.utils.permission.extra_permission";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        if (permissions == null || permissions.length == 0) {
            setResult(0);
            finish();
        } else if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, permissions, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        int result = 0;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                // The first refused permission decides the code: 1 when the system would still
                // show a rationale, and 2 when it would not, as after a permanent refusal.
                result = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]) ? 1 : 2;
                break;
            }
        }
        setResult(result);
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(2);
        finish();
    }
}
