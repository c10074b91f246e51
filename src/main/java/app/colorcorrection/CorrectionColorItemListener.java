/*
 * When a row is clicked, points the activity at the effect named by the item's effectType and
 * moves the seek bar to that effect's current value for paramKey. Items that lack paramKey or
 * effectType are ignored. An unrecognised effectType still sets paramKey but leaves currentFx and
 * the seek bar unchanged.
 */
package app.colorcorrection;

import android.view.View;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.clipEdit.correctionColor.CorrectionColorActivity;

/**
 * 选择颜色调节项监听
 */
public class CorrectionColorItemListener implements ColorTypeAdapter.OnItemClickListener {
    public final CorrectionColorActivity activity;
    public CorrectionColorItemListener(CorrectionColorActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(View itemView, ColorTypeItem item) {
        if (item == null) {
            return;
        }
        if (item.paramKey == null || item.effectType == null) {
            return;
        }
        // Stored before the branch because each branch reads the value back through
        // activity.paramKey.
        activity.paramKey = item.paramKey;
        if (item.effectType.equals("Color Property")) {
            activity.currentFx = activity.colorFx;
            // Colour properties are converted through the activity's toProgress mapping, not
            // simple scaling.
            activity.seekBar.setProgress(activity.toProgress((float) activity.colorFx.getFloatVal(activity.paramKey)));
        } else if (item.effectType.equals("Vignette")) {
            activity.currentFx = activity.vignetteFx;
            // Vignette and sharpen values are scaled by 100 and truncated, so 0.357 becomes
            // progress 35.
            activity.seekBar.setProgress((int) (activity.vignetteFx.getFloatVal(activity.paramKey) * 100.0));
        } else if (item.effectType.equals("Sharpen")) {
            activity.currentFx = activity.sharpenFx;
            activity.seekBar.setProgress((int) (activity.sharpenFx.getFloatVal(activity.paramKey) * 100.0));
        }
    }
}
