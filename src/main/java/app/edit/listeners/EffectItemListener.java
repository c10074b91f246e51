/*
 * On an item click, records the item's paramKey as the activity's current effect name. For the
 * Color Property, Vignette and Sharpen types, it then re-applies the current effectValue to every
 * clip.
 */
package app.edit.listeners;

import android.view.View;

import app.colorcorrection.ColorTypeAdapter;
import app.colorcorrection.ColorTypeItem;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class EffectItemListener implements ColorTypeAdapter.OnItemClickListener {
    public final VideoEditActivity activity;

    public EffectItemListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, ColorTypeItem ef) {
        // An item with no key or no type is ignored, and currentEffectName keeps its old value.
        if (ef == null) {
            return;
        }
        String paramKey = ef.paramKey;
        if (paramKey == null) {
            return;
        }
        String effectType = ef.effectType;
        if (effectType == null) {
            return;
        }

        activity.currentEffectName = paramKey;

        // All three branches do the same work: they call applyAdjustment for each clip index with
        // activity.effectValue. Any other type only updates currentEffectName.
        if ("Color Property".equals(effectType)) {
            for (int i = 0; i < activity.clipInfoList.size(); i++) {
                VideoEditActivity.applyAdjustment(activity, i, activity.effectValue);
            }
        } else if (ef.effectType.equals("Vignette")) {
            for (int i = 0; i < activity.clipInfoList.size(); i++) {
                VideoEditActivity.applyAdjustment(activity, i, activity.effectValue);
            }
        }
        // Apply Sharpen effect
        else if (ef.effectType.equals("Sharpen")) {
            for (int i = 0; i < activity.clipInfoList.size(); i++) {
                VideoEditActivity.applyAdjustment(activity, i, activity.effectValue);
            }
        }

    }
}
