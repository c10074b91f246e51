package app.edit.listeners;

import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;

import java.io.File;

import app.share.listeners.AdLoader;
import dialog.DialogUtils;
import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.CompileAndShareActivity;

// Export/compile progress listener — updates the percentage text view
public class CompileProgressListener implements NvsStreamingContext.CompileCallback {

    /**
     * Progress arrives as a whole percentage. For example, 42 shows "Processing (42%)".
     */
    public final CompileAndShareActivity activity;

    @Override
    public void onCompileProgress(NvsTimeline timeline, int progress) {
        // Show live export percentage in the status text view
        activity.statusText.setText("Processing ("+progress+"%)");
    }
    @Override
    public void onCompileFinished(NvsTimeline timeline) {
        // Clear the compile configurations once the export has finished
        activity.streamingContext.setCompileConfigurations(null);

        // The path is kept in a static field so it outlives this activity.
        AdLoader.pendingAdIdA = activity.outputPath;

        activity.showResult(new File(activity.outputPath));
    }

    @Override
    public void onCompileFailed(NvsTimeline timeline) {
        String[] errorTips = activity.getResources().getStringArray(R.array.compile_video_failed_tips);
        // The failure tips array must hold at least two strings.
        DialogUtils.showDialog(activity, errorTips[0], errorTips[1], null);

        // Remove the animated sticker from the timeline if one was added
        if (activity.animatedSticker != null) {
            activity.timeline.removeAnimatedSticker(activity.animatedSticker);
            // Clearing the field makes a later failure skip the removal.
            activity.animatedSticker = null;
        }
    }

    public CompileProgressListener(CompileAndShareActivity activity) {
        this.activity = activity;
    }
}
