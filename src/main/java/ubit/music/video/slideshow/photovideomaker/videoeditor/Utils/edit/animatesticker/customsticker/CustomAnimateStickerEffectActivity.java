/*
 * Previews the cut-out sticker from the imagePath extra over its source picture from the
 * backgroundPath extra. The source picture is turned into a one-clip timeline shown in
 * stickerEffectView. A horizontal list shows the usable sticker templates of asset type 12. The
 * select and draw-rect listeners get this activity, and they set stickerUuid and read
 * getSelectedIndex. OK records the pair of stickerUuid and stickerConfig with the asset manager,
 * and only after that does it return RESULT_OK. The timeline is created in initData and removed in
 * onDestroy.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.animatesticker.customsticker;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsTimelineAnimatedSticker;

import java.util.ArrayList;

import app.stickers.effect.StickerEffectView;
import app.stickers.ui.StickerAdapter;
import app.stickers.ui.StickerEffectDrawRectListener;
import app.stickers.ui.StickerEffectSelectListener;
import app.timeline.ClipInfo;
import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.view.CustomTitleBar;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.view.TitleBarClickListener;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.util.asset.NvAsset;
import ui.BaseActivity;
import util.TimelineUtils;

/**
 * Puts the cut-out sticker (extra imagePath) on a custom sticker template (asset type 12) over a
 * preview of the picture it came from (extra backgroundPath); OK keeps the pair as a custom
 * sticker of the asset manager and returns RESULT_OK.
 */
public class CustomAnimateStickerEffectActivity extends BaseActivity {
    public CustomTitleBar titleBar;
    public StickerEffectView stickerEffectView;
    public View hintView;
    public View listView;
    public RecyclerView effectRecyclerView;
    public StickerAdapter adapter;
    public ArrayList<NvAsset> stickerList;
    public NvsTimeline timeline;
    public NvsTimelineAnimatedSticker animatedSticker;
    public String stickerUuid;
    /** The sticker picture the template animates. */
    public String stickerConfig;

    @Override
    public int getLayoutId() {
        return R.layout.activity_custom_animate_sticker_effect;
    }

    @Override
    public void initViews() {
        titleBar = findViewById(R.id.title_bar);
        stickerEffectView = findViewById(R.id.stickerEffectView);
        hintView = findViewById(R.id.customStickerHint);
        listView = findViewById(R.id.customStickerPreview);
        effectRecyclerView = findViewById(R.id.customStickerEffectList);
        stickerConfig = getIntent().getStringExtra("imagePath");
    }

    @Override
    public void initData() {
        titleBar.setTextCenter(R.string.customSticker);
        titleBar.setCardVisible(View.VISIBLE);
        // Local assets and the reserved "customsticker" assets are both searched before the usable
        // list is read, so the list can contain templates from both sources.
        getAssetManager().searchLocalAssets(12);
        assetManager.searchReservedAssets(12, "customsticker");
        stickerList = assetManager.getUsableAssets(12, 31, 0);
        ClipInfo background = new ClipInfo();
        background.filePath = getIntent().getStringExtra("backgroundPath");
        // The background picture becomes the only clip of a timeline that belongs to this screen.
        // onDestroy removes it.
        timeline = TimelineUtils.createTimeline(background, false);
        stickerEffectView.setTimeline(timeline);
        stickerEffectView.timelineListener = new StickerEffectDrawRectListener(this);
        adapter = new StickerAdapter(this);
        adapter.assets = stickerList;
        adapter.listener = new StickerEffectSelectListener(this);
        effectRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        effectRecyclerView.setAdapter(adapter);
    }

    @Override
    public void setupListeners() {
        titleBar.setOnTitleBarClickListener(new TitleBarClickListener() {
            @Override
            public void onRightClick() {
                // OK does nothing until stickerUuid has been set, which is done outside this class
                // once a template is chosen.
                if (stickerUuid != null) {
                    assetManager.appendCustomStickerInfo(stickerUuid, stickerConfig);
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    /**
     * Gives the listener classes the template position currently selected in the adapter.
     */
    public int getSelectedIndex() {
        return adapter.selectedPosition;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TimelineUtils.removeTimeline(timeline);
    }
}
