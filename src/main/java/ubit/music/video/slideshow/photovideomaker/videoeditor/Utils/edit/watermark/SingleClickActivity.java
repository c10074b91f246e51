/*
 * Builds the single-pick media screen on top of SelectVideoActivity. setupListeners adds a
 * MediaGridFragment into R.id.single_contain with arguments that cap the pick at one item, and
 * tapping the start card opens a RatioDialog. The inherited initViews runs before the card's click
 * listener is replaced.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.watermark;

import android.os.Bundle;
import android.view.View;

import app.mediapicker.MediaGridFragment;
import dialog.RatioDialog;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.particle.SelectVideoActivity;

/**
 * Make cover's picker: one photo or video, then the ratio dialog, whose choice goes on to the
 * cover screen through SelectVideoActivity.onRatioSelected and startBellaVo.
 */
public class SingleClickActivity extends SelectVideoActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_single_click;
    }

    @Override
    public void initViews() {
        super.initViews();
        startEditCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every tap, with this activity as both arguments.
                new RatioDialog(SingleClickActivity.this, SingleClickActivity.this).show();
            }
        });
    }

    @Override
    public void initData() {
        // Only sets the title; the inherited initData is not called.
        titleBar.setTextCenter(R.string.selectMedia);
    }

    @Override
    public void setupListeners() {
        // The caller's extra is kept in the inherited selectMediaFrom field, defaulting to 4002
        // when the intent has none.
        selectMediaFrom = getIntent().getIntExtra("select_media_from", 4002);
        MediaGridFragment fragment = new MediaGridFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("media_type", 0);
        // limitMediaCountMax of 1 caps the grid at one picked item.
        arguments.putInt("limitMediaCountMax", 1);
        arguments.putInt("clickType", 1);
        fragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().add(R.id.single_contain, fragment).commit();
    }
}
