/*
 * Resizes the preview activity's live window so that the timeline's size fits inside the window's
 * current width and height. It computes the size with DensityUtils.fitSize and writes the result
 * into the window's layout params.
 */
package app.particle.listeners;

import android.view.ViewGroup;

import com.meicam.sdk.NvsSize;

import util.TimelineUtils;

import util.DensityUtils;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.particle.ParticlePreviewActivity;

public class PreviewSizeAdjuster implements Runnable {
    public final ParticlePreviewActivity activity;

    public PreviewSizeAdjuster(ParticlePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // getWidth and getHeight are zero until the window has been laid out, so this needs to run
        // after layout.
        NvsSize size = DensityUtils.fitSize(TimelineUtils.getSize(activity.timeline),
                new NvsSize(activity.liveWindow.getWidth(), activity.liveWindow.getHeight()), false);
        ViewGroup.LayoutParams layoutParams = activity.liveWindow.getLayoutParams();
        layoutParams.width = size.width;
        layoutParams.height = size.height;
        activity.liveWindow.setLayoutParams(layoutParams);
    }
}
