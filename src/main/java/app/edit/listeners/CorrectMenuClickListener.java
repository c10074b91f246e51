/*
 * Opens the colour correction panel. It reads the clip list from the AppDataStore singleton, maps
 * the first clip's brightness onto a seek bar step from 0 to 99, builds five adjustment entries
 * for a horizontal list, and wires the cancel, finish, item, seek bar and apply-all controls to
 * their listeners. The chosen step goes both to effectValue and to the seek bar. Each click
 * rebuilds the adapter and every listener from scratch.
 */
package app.edit.listeners;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import app.colorcorrection.ColorTypeAdapter;
import app.colorcorrection.ColorTypeItem;
import app.timeline.AppDataStore;
import util.LayoutInflaterUtil;
import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

/**
 * Opens the colour panel with a slide-up animation, sets the seek bar from the first clip's
 * fadeValue, and lists five adjustments with Brightness preselected.
 */
public class CorrectMenuClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    public CorrectMenuClickListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.correctBottomLayout.setVisibility(View.VISIBLE);
        // GONE takes the main panel out of the layout while the correction panel slides up in its
        // place.
        activity.mainBottomLayout.setVisibility(View.GONE);
        Animation animationBottomUpSwipe = AnimationUtils.loadAnimation(activity, R.anim.bottomup_swipe);
        activity.correctBottomLayout.startAnimation(animationBottomUpSwipe);

        AppDataStore videoCollectionDatabase = AppDataStore.getInstance();

        // Only the reference is assigned, so the activity and the store share one list and see the
        // same entries.
        activity.clipInfoList = videoCollectionDatabase.clipInfoList;
        // Only the first clip's fadeValue sets the seek bar, so clips must not be empty.
        float fadeValueSeekMax = activity.clipInfoList.get(0).brightness;
        // 50 is both the fallback and the step whose scale value is exactly 1.0, since 50*9/50 - 8
        // = 1.
        int progress = 50;
        // A negative fadeValue, or one matching no step, leaves progress at 50.
        if (!(fadeValueSeekMax < 0)) {
            // Worked examples: a brightness of 0.5 stops the loop at i = 25 because 25/50 = 0.5,
            // and a brightness of 5.5 stops it at i = 75 because 675/50 - 8 = 5.5.
            for (int i = 0; i < 100; i++) {
                float val;
                // Two-part scale: steps 0 to 49 give i/50 (0 to 0.98), and steps 50 to 99 give
                // i*9/50 - 8, so 50 gives 1.0 and 99 gives 9.82.
                if (i < 50) {
                    val = i / 50f;
                } else {
                    val = (i * 9) / 50f - 8;
                }
                // A match must lie within 1e-6, so values between steps fall back to 50.
                if (Math.abs(val - fadeValueSeekMax) <= 1e-6F) {
                    progress = i;
                    // The first match wins. The two ranges cannot overlap, because the lower one
                    // tops out at 0.98 and the upper one starts at 1.0.
                    break;
                }
            }
        }

        // effectValue and the seek bar receive the same step, for example 50 when nothing matched.
        activity.effectValue = progress;
        activity.colorSeekBar.setProgress(progress);
        // The listeners are replaced on every open, so no listener from an earlier open stays
        // attached to these buttons.
        activity.correctionCancelButton.setOnClickListener(new ShowPanelClickListener(activity));
        activity.correctionFinishButton.setOnClickListener(new ApplyAllClickListener(activity));

        ArrayList<ColorTypeItem> itemList = new ArrayList<>();
        ColorTypeItem brightnessItem = new ColorTypeItem();
        // effectType picks the effect group and paramKey the parameter within it. name and icon
        // come from string and mipmap resources.
        brightnessItem.effectType = "Color Property";
        brightnessItem.paramKey = "Brightness";
        brightnessItem.name = activity.getResources().getString(R.string.brightness);
        brightnessItem.icon = activity.getResources().getDrawable(R.mipmap.brightness);
        // Each item is filled in on the object addColorItem returns; the last one, Sharpen, goes
        // in through itemList.add.
        ColorTypeItem color = LayoutInflaterUtil.addColorItem(itemList, brightnessItem);
        color.effectType = "Color Property";
        color.paramKey = "Contrast";
        color.name = activity.getResources().getString(R.string.contrast);
        color.icon = activity.getResources().getDrawable(R.mipmap.contrast);
        color = LayoutInflaterUtil.addColorItem(itemList, color);
        color.effectType = "Color Property";
        color.paramKey = "Saturation";
        color.name = activity.getResources().getString(R.string.saturation);
        color.icon = activity.getResources().getDrawable(R.mipmap.soturation);
        color = LayoutInflaterUtil.addColorItem(itemList, color);
        color.effectType = "Vignette";
        color.paramKey = "Degree";
        color.name = activity.getResources().getString(R.string.degree);
        color.icon = activity.getResources().getDrawable(R.mipmap.degree);
        color = LayoutInflaterUtil.addColorItem(itemList, color);
        // Add Sharpen to itemList
        color.effectType = "Sharpen";
        color.paramKey = "Amount";
        color.name = activity.getResources().getString(R.string.sharpness);
        color.icon = activity.getResources().getDrawable(R.mipmap.sharpness);
        itemList.add(color);

        // Brightness starts selected to match currentEffectName.
        brightnessItem.selected = true;
        activity.currentEffectName = "Brightness";
        // The new adapter replaces any earlier one held in timeMap, and its item listener is
        // attached only after it is set on the RecyclerView.
        activity.timeMap = new ColorTypeAdapter(activity, itemList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        activity.colorTypeRecyclerView.setLayoutManager(linearLayoutManager);
        activity.colorTypeRecyclerView.setAdapter(activity.timeMap);
        activity.timeMap.itemClickListener = new EffectItemListener(activity);
        activity.colorSeekBar.setOnSeekBarChangeListener(new VolumeSeekBarListener(activity));
        activity.applyVolumeAllButton.setOnClickListener(new ApplyVolumeToAllClickListener(activity));
    }
}
