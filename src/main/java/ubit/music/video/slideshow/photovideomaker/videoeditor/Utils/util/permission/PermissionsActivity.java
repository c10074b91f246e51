package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.util.permission;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import java.util.Arrays;
import java.util.List;

import util.PermissionHelper;

/**
 * Asks for the permissions in the extra and finishes with 0 when all are granted, 1 when one was
 * denied but may be asked again, 2 when one can only be granted in the settings (or on back).
 */
public class PermissionsActivity extends AppCompatActivity {
    public static final String EXTRA_PERMISSIONS = "com.meicam.sdkdemo.utils.permission.extra_permission";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> denied = new PermissionHelper(this).checkPermissions(Arrays.asList(getIntent().getStringArrayExtra(EXTRA_PERMISSIONS)));
        if (denied.isEmpty()) {
            finishWith(0);
        } else {
            ActivityCompat.requestPermissions(this, denied.toArray(new String[0]), 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int result = 0;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                result = Math.max(result, ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]) ? 1 : 2);
            }
        }
        finishWith(result);
    }

    @Override
    public void onBackPressed() {
        finishWith(2);
    }

    public void finishWith(int result) {
        setResult(result);
        finish();
    }
}
