/*
 * Shows a photo-and-video grid fragment set up from the launching intent's extras, keeps the picks
 * it reports through accept, and shows the start card only while that list is non-empty. Tapping
 * the card hands the picks to selectMedia, which builds the session clips and routes to the
 * editor. visitMethod and limitMax must be read in setupListeners before the fragment's arguments
 * are built, because the limit is copied into them.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.selectmedia;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import java.util.List;

import app.callback.ResultCallback;
import app.media.MediaItem;
import app.media2.ActivityRouter;
import app.mediapicker.MediaGridFragment;
import ui.BaseActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.musicLyrics.MultiVideoSelectActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.view.CustomTitleBar;

/**
 * The editor's picker (home tiles: visitMethod 1001, and 1003 with at most 2): the date-grouped
 * grid of the device's photos and videos; the start card, shown while something is picked, hands
 * the picks to the editor.
 */
public class SelectMediaActivity extends BaseActivity implements ResultCallback {
    public CustomTitleBar titleBar;
    public CardView startCard;
    /**
     * These defaults hold when the intent carries no extras; a limit of -1 is passed on to the
     * grid unchanged.
     */
    public int visitMethod = 1001;
    public int limitMax = -1;
    public List<MediaItem> selectedMedia;

    @Override
    public int getLayoutId() {
        return R.layout.activity_single_click;
    }

    @Override
    public void initViews() {
        titleBar = findViewById(R.id.title_bar);
        // The card starts hidden, so the editor cannot be opened before accept has delivered at
        // least one pick.
        startCard = findViewById(R.id.crad_Views);
        ((TextView) findViewById(R.id.albumTipsText)).setVisibility(View.GONE);
        startCard.setVisibility(View.GONE);
        startCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card always asks for aspect ratio code 1.
                selectMedia(SelectMediaActivity.this, 1);
            }
        });
    }

    @Override
    public void initData() {
        titleBar.setTextCenter(R.string.selectMedia);
    }

    @Override
    public void setupListeners() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            visitMethod = extras.getInt("visitMethod", 1001);
            limitMax = extras.getInt("limitMediaCountMax", -1);
        }
        // Media type 0: photos and videos together.
        MediaGridFragment grid = new MediaGridFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("media_type", 0);
        arguments.putInt("limitMediaCountMax", limitMax);
        arguments.putInt("clickType", 1);
        grid.setArguments(arguments);
        // The grid is placed in single_contain with no tag; a new one is added each time
        // setupListeners runs.
        getSupportFragmentManager().beginTransaction().add(R.id.single_contain, grid, null).commit();
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void accept(List mediaItems, Object tag) {
        // The reported list is kept by reference, so selectMedia reads whatever it holds at the
        // moment of the tap.
        selectedMedia = mediaItems;
        startCard.setVisibility(mediaItems.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The picks become the session's clips (as MultiVideoSelectActivity.selectMedia makes them)
     * at the given aspect ratio, and the editor opens on them; 1003 opens the same editor.
     */
    public static void selectMedia(SelectMediaActivity activity, int aspectRatio) {
        // This runs before routing so that the editor opens on the filled session.
        MultiVideoSelectActivity.fillProject(activity.selectedMedia, aspectRatio);
        ActivityRouter.getInstance().startActivity(activity, VideoEditActivity.class, null);
    }
}
