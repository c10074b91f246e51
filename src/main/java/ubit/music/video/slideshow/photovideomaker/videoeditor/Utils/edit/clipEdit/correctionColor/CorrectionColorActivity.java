/*
 * Adjusts colour for the clip at AppDataStore.currentIndex on track 0 of the shared editor
 * timeline. initData finds the clip's existing Color Property, Vignette and Sharpen fx, or appends
 * any that are missing. It then builds five list items, each pairing an fx name with a parameter
 * key. The item listener changes currentFx and paramKey from outside this class. onProgressChanged
 * writes each drag both to the fx and to the matching ClipInfo field, so the change shows in the
 * preview and is kept. Done returns RESULT_OK without further work.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.clipEdit.correctionColor;

import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsVideoClip;
import com.meicam.sdk.NvsVideoFx;

import java.util.ArrayList;
import java.util.List;

import app.colorcorrection.ColorTypeAdapter;
import app.colorcorrection.ColorTypeItem;
import app.colorcorrection.CorrectionColorItemListener;
import app.colorcorrection.TimelinePositionListener;
import app.stickers.effect.StickerEffectView;
import app.timeline.AppDataStore;
import app.timeline.ClipInfo;
import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ui.BaseActivity;
import util.TimelineUtils;

/**
 * Colour correction of the current clip (AppDataStore.currentIndex) of the editor's timeline:
 * brightness, contrast and saturation on its "Color Property" fx, the vignette degree and the
 * sharpen amount. The values go onto the clip's fx as they are dragged and are kept in its
 * ClipInfo; done returns RESULT_OK.
 */
public class CorrectionColorActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {
    public int clipIndex;
    public ClipInfo clipInfo;
    public NvsTimeline timeline;
    public StickerEffectView liveWindow;
    public NvsVideoFx colorFx;
    public NvsVideoFx vignetteFx;
    public NvsVideoFx sharpenFx;
    public NvsVideoFx currentFx;
    public String paramKey = "Brightness";
    public SeekBar seekBar;
    public RecyclerView colorTypeList;
    public ColorTypeAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_correction_color;
    }

    @Override
    public void initViews() {
        seekBar = findViewById(R.id.correction_seek_bar);
        colorTypeList = findViewById(R.id.correction_type_list);
        findViewById(R.id.correction_finish).setOnClickListener(this);
    }

    @Override
    public void initData() {
        clipIndex = AppDataStore.getInstance().currentIndex;
        clipInfo = AppDataStore.getInstance().clipInfoList.get(clipIndex);
        timeline = TimelineUtils.getTimeline();
        // This assumes the clip list and track 0 are in the same order, so the ClipInfo index also
        // finds the clip.
        NvsVideoClip clip = timeline.getVideoTrackByIndex(0).getClipByIndex(clipIndex);
        liveWindow = findViewById(R.id.correction_live_window);
        liveWindow.setTimeline(timeline);
        // Seeking to the clip's in point makes the preview show the clip being corrected.
        streamingContext.seekTimeline(timeline, clip.getInPoint(), 1, 0);
        // Fx the clip already has are reused, so opening this screen again does not stack a second
        // copy of each fx.
        for (int i = 0; i < clip.getFxCount(); i++) {
            NvsVideoFx fx = clip.getFxByIndex(i);
            String name = fx.getBuiltinVideoFxName();
            if (name.equals("Color Property")) {
                colorFx = fx;
            } else if (name.equals("Vignette")) {
                vignetteFx = fx;
            } else if (name.equals("Sharpen")) {
                sharpenFx = fx;
            }
        }
        // A clip without them gets the three fx, set from the values its ClipInfo keeps.
        if (colorFx == null) {
            colorFx = clip.appendBuiltinFx("Color Property");
            colorFx.setFloatVal("Brightness", clipInfo.brightness);
            colorFx.setFloatVal("Contrast", clipInfo.contrast);
            colorFx.setFloatVal("Saturation", clipInfo.saturation);
        }
        if (vignetteFx == null) {
            vignetteFx = clip.appendBuiltinFx("Vignette");
            vignetteFx.setFloatVal("Degree", clipInfo.vignette);
        }
        if (sharpenFx == null) {
            sharpenFx = clip.appendBuiltinFx("Sharpen");
            sharpenFx.setFloatVal("Amount", clipInfo.sharpen);
        }
        // Brightness is the starting parameter, matching the first list item, which is built as
        // selected.
        currentFx = colorFx;
        seekBar.setProgress(toProgress((float) colorFx.getFloatVal(paramKey)));

        // These five arrays are read by the same index, so entry i of each describes one item.
        // They must stay the same length and in the same order.
        String[] types = {"Color Property", "Color Property", "Color Property", "Vignette", "Sharpen"};
        String[] keys = {"Brightness", "Contrast", "Saturation", "Degree", "Amount"};
        int[] names = {R.string.brightness, R.string.contrast, R.string.saturation, R.string.degree, R.string.sharpness};
        int[] icons = {R.mipmap.brightness, R.mipmap.contrast, R.mipmap.soturation, R.mipmap.degree, R.mipmap.sharpness};
        List<ColorTypeItem> items = new ArrayList<>();
        for (int i = 0; i < keys.length; i++) {
            ColorTypeItem item = new ColorTypeItem();
            item.effectType = types[i];
            item.paramKey = keys[i];
            item.name = getString(names[i]);
            item.icon = getResources().getDrawable(icons[i]);
            item.selected = i == 0;
            items.add(item);
        }
        adapter = new ColorTypeAdapter(this, items);
        colorTypeList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        colorTypeList.setAdapter(adapter);
    }

    @Override
    public void setupListeners() {
        liveWindow.timelineListener = new TimelinePositionListener(this);
        adapter.itemClickListener = new CorrectionColorItemListener(this);
        seekBar.setOnSeekBarChangeListener(this);
    }

    /**
     * The colour properties' two-part scale: progress 0 to 50 gives 0 to 1, 50 to 100 gives 1 to 10.
     */
    public int toProgress(float value) {
        // Worked values: 0.5 gives 25, 1 gives (1 + 8) * 50 / 9 = 50, and 10 gives 100.
        return Math.round(value < 1 ? value * 50 : (value + 8) * 50 / 9);
    }

    public float toValue(int progress) {
        // This is the inverse of toProgress. Progress 25 gives 0.5, 50 gives 1, 75 gives 5.5 and
        // 100 gives 10.
        return progress < 50 ? progress / 50f : progress * 9 / 50f - 8;
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // Programmatic setProgress calls, such as the one in initData, are skipped so they do not
        // write the fx or the ClipInfo.
        if (!fromUser) {
            return;
        }
        // Vignette and sharpen take the progress over 100; colour properties the two-part scale.
        float value = currentFx == colorFx ? toValue(progress) : progress / 100f;
        currentFx.setFloatVal(paramKey, value);
        if (paramKey.equals("Brightness")) {
            clipInfo.brightness = value;
        } else if (paramKey.equals("Contrast")) {
            clipInfo.contrast = value;
        } else if (paramKey.equals("Saturation")) {
            clipInfo.saturation = value;
        } else if (paramKey.equals("Degree")) {
            clipInfo.vignette = value;
        } else {
            clipInfo.sharpen = value;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onClick(View view) {
        // Values are already on the fx and in the ClipInfo, so done only reports success.
        setResult(RESULT_OK);
        finish();
    }
}
