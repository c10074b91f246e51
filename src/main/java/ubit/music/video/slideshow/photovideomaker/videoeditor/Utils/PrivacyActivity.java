/*
 * Acts as the first-run gate before the splash screen. When the FirstLoadPage preferences already
 * hold BoolsetFirst as true, it forwards to SpleshActivity and finishes without showing its
 * layout. Otherwise the user sees a privacy link, a checkbox and a start button. The start button
 * needs permissionsGranted first and then the checkbox; only then is the flag stored and the
 * splash opened. Without permissions it runs a Dexter check with requiredPermissions and a
 * PermissionsListener given this activity. currentActivity lets the static openAppSettings open
 * the system settings page for this app.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.karumi.dexter.Dexter;

import app.share.listeners.AdLoader;
import app.share.listeners.PermissionsListener;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;

public class PrivacyActivity extends Activity {

    public CheckBox Ckeckbox;

    /**
     * Static, so it outlives the activity; nothing in this class assigns it, so it stays false
     * until it is set elsewhere.
     */
    public static boolean permissionsGranted;

    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;


    public TextView privacy;

    public RelativeLayout mainlay;

    /**
     * Set in every onCreate and used by openAppSettings, which needs onCreate to have run first or
     * it throws NullPointerException.
     */
    public static Activity currentActivity;
    public Button start_one;
    public RelativeLayout linear_shoot;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // full screen, without a title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        PrivacyActivity.currentActivity = PrivacyActivity.this;

        this.prefs = getSharedPreferences("FirstLoadPage", 0);
        this.prefsEditor = this.prefs.edit();
        // On the returning-user path setContentView is never called, so every view field stays
        // null.
        if (this.prefs.getBoolean("BoolsetFirst", false)) {
            Intent imgHome = new Intent(this, SpleshActivity.class);
            startActivity(imgHome);
            finish();
        } else {
            setContentView(R.layout.activity_privacy);
            this.privacy = (TextView) findViewById(R.id.privacy);
            this.mainlay = (RelativeLayout) findViewById(R.id.mainlay);
            this.linear_shoot = (RelativeLayout) findViewById(R.id.linear_shoot);
            this.Ckeckbox = (CheckBox) findViewById(R.id.Ckeckbox);


            this.privacy.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The link opens only when the network is available; if starting the viewer
                    // fails, the exception is swallowed with no message.
                    if (AdLoader.isNetworkAvailable(PrivacyActivity.this)) {
                        try {
                            Intent i = new Intent("android.intent.action.VIEW");
                            i.setData(Uri.parse("https://privacy.example/policy"));
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            PrivacyActivity.this.startActivity(i);
                            return;
                        } catch (Exception e) {
                            return;
                        }
                    }
                    Toast.makeText(PrivacyActivity.this, "Check Your Internet Connection And Try Again.", Toast.LENGTH_SHORT).show();
                }
            });
            this.start_one = (Button) findViewById(R.id.start_one);

            this.start_one.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    // Permissions are checked before the checkbox, so the first tap without
                    // permissions starts the permission check even when the box is ticked.
                    if (PrivacyActivity.permissionsGranted) {
                        if (PrivacyActivity.this.Ckeckbox.isChecked()) {
                            PrivacyActivity.this.prefsEditor.putBoolean("BoolsetFirst", true);
                            PrivacyActivity.this.prefsEditor.commit();
                            PrivacyActivity.this.prefsEditor.apply();
                            // Unlike the returning-user path, this activity is not finished here,
                            // so backing out of the splash returns to it.
                            PrivacyActivity.this.startActivity(new Intent(PrivacyActivity.this.getApplicationContext(), SpleshActivity.class));
                            return;
                        }
                        Toast.makeText(PrivacyActivity.this, "Please Accept terms of Service to Continue", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Dexter.withActivity(PrivacyActivity.this).withPermissions(requiredPermissions()).withListener(new PermissionsListener(PrivacyActivity.this)).check();
                }
            });
        }
    }

    /**
     * Storage, camera and microphone. From API 33 on, media is read with READ_MEDIA_*, as the
     * storage permissions are no longer granted there.
     */
    public static String[] requiredPermissions() {
        // On API 33 and up, five permissions are returned; below that, four.
        if (Build.VERSION.SDK_INT >= 33) {
            return new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO", "android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
        }
        return new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
    }

    public static void openAppSettings() {
        Intent appSettingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        appSettingsIntent.setData(Uri.fromParts("package", currentActivity.getPackageName(), null));
        // The result comes back to currentActivity's onActivityResult with request code 101.
        currentActivity.startActivityForResult(appSettingsIntent, 101);
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
