/*
 * Opens the clip volume panel and binds its controls. Each opening swaps in the volume panel and
 * stores the seek bar, value label and finish and cancel buttons in activity fields. It then
 * attaches their listeners and positions the seek bar from the first stored clip's volume.
 */
package app.edit.listeners;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.timeline.AppDataStore;
import app.timeline.ClipInfo;
import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class VolumeMenuClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    public VolumeMenuClickListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.volumeBottomLayout.setVisibility(View.VISIBLE);
        activity.mainBottomLayout.setVisibility(View.GONE);
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.bottomup_swipe);
        activity.volumeBottomLayout.startAnimation(anim);
        // Views are looked up on every open, and a fresh listener is attached each time.
        activity.progressBar = (SeekBar) activity.findViewById(R.id.volumeSeekBar);
        // Progress 100 stands for volume 2, and the first clip's volume is rounded to the nearest
        // step below. For example, 1.0 gives 50.5, floored to 50, and 0.75 gives 38.
        activity.progressBar.setMax(100);
        activity.progressLabel = (TextView) activity.findViewById(R.id.volumeSeekBarValue);
        activity.clipVolumeFinishButton = (ImageView) activity.findViewById(R.id.volumeFinish);
        activity.volumeCancelButton = (ImageView) activity.findViewById(R.id.volumeCancel);
        activity.progressBar.setOnSeekBarChangeListener(new ProgressSeekListener(activity));
        // clipInfos must not be empty, because only the first clip's volume sets the initial
        // position.
        activity.clipInfoList = AppDataStore.getInstance().clipInfoList;
        // volume range 0..2 maps to progress 0..100
        activity.setSeekProgress((int) Math.floor(
                ((ClipInfo) activity.clipInfoList.get(0)).volume * 100 / 2.0f + 0.5
        ));
        // Cancel gets an ApplyIntensityClickListener and finish gets a ConfirmClickListener. Both
        // are created anew on each opening and bound to the activity.
        activity.volumeCancelButton.setOnClickListener(new ApplyIntensityClickListener(activity));
        activity.clipVolumeFinishButton.setOnClickListener(new ConfirmClickListener(activity));
    }
}
