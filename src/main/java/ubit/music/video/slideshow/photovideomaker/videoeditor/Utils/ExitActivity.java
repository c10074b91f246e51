/*
 * The yes button empties AdLoader's shared native ad list before finishAffinity closes every
 * activity of the task; no finishes only this one, uncovering the screen beneath.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.share.listeners.AdLoader;
import ubit.music.video.slideshow.photovideomaker.videoeditor.R;

/**
 * Asks before leaving: yes closes the whole task as the home screen's exit button does, no goes
 * back home.
 */
public class ExitActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_exit);
        findViewById(R.id.btn_yes).setOnClickListener(v -> {
            // A new empty list replaces the old one instead of the old list being cleared in
            // place.
            AdLoader.nativeAdList = new ArrayList<>();
            finishAffinity();
        });
        findViewById(R.id.btn_no).setOnClickListener(v -> finish());
    }
}
