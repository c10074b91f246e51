/*
 * initData finds the caption on the timeline, fills missing colour and outline values into its
 * CaptionManager item, and embeds a PlaybackController fragment in the timeline view. It then
 * builds the colour, outline colour and style lists and wires four pages whose listeners each
 * receive this activity. Those presenters and fragments work on the public fields here, such as
 * the selection indexes, opacity and apply-to-all flags, so this activity holds the shared state
 * of the whole screen. The title bar's right button applies the apply-to-all flags to captionItems
 * and records the z value and playhead in CaptionManager before returning.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.Caption;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsTimelineCaption;

import java.util.ArrayList;

import app.caption.ui.CaptionColorFragment;
import app.caption.ui.AppConfig;
import app.caption.ui.CaptionColorPresenter;
import app.caption.ui.CaptionOutlineFragment;
import app.caption.ui.CaptionPositionFragment;
import app.caption.ui.CaptionPositionPresenter;
import app.caption.ui.CaptionStyleFragment;
import app.caption.ui.CaptionStylePagerAdapter;
import app.caption.ui.CaptionStylePresenter;
import app.caption.ui.TabSelectedListener;
import app.caption.ui.TimelineSeekCallback;
import app.edit.listeners.PlaybackController;
import app.session.CaptionItem;
import app.session.CaptionManager;
import app.timeline.EditAudioItem;
import model.CaptionColorItem;
import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.view.CustomTitleBar;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.view.TitleBarClickListener;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.util.asset.NvAsset;
import ui.BaseActivity;
import util.ColorConverter;
import util.TimelineUtils;

/**
 * Styles the caption whose z value CaptionManager.captionZValue holds, on the current timeline:
 * colour and opacity, style package and position pages. Each change goes to the caption and to
 * its item of CaptionManager.captionList; OK (optionally copying colour or style to every caption)
 * returns RESULT_OK with isSelectCurCaption for the editor's request 104.
 */
public class CaptionStyleActivity extends BaseActivity {
    public CustomTitleBar titleBar;
    public View rootView;
    public CaptionTimelineView timelineView;
    public PlaybackController playbackController;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    /** The timeline the caption is on. */
    public NvsTimeline videoView;
    public NvsTimelineCaption caption;
    public NvsTimelineCaption currentCaption;
    public ArrayList<EditAudioItem> captionItems;
    public int selectedCaptionId;
    public ArrayList<CaptionColorItem> colorItems = new ArrayList<>();
    public int selectedColorIndex = -1;
    public int opacity = 100;
    public ArrayList<CaptionItem> styleItems = new ArrayList<>();
    public int selectedStyleIndex = -1;
    public boolean styleChanged;
    public boolean assetDownloading;
    public boolean applyToAllColor;
    public boolean applyToAllStyle;
    public int alignment;
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public CaptionColorFragment colorFragment;
    public CaptionStyleFragment styleFragment;
    public CaptionPositionFragment positionFragment;
    public CaptionOutlineFragment outlineFragment;
    /** Outline colours; entry 0 is "no outline". */
    public ArrayList<CaptionColorItem> outlineColorList = new ArrayList<>();
    public int outlineColorIndex;
    public int outlineWidth;
    public int outlineOpacity = 100;
    public boolean applyToAll;

    @Override
    public int getLayoutId() {
        return R.layout.activity_caption_style;
    }

    @Override
    public void initViews() {
        rootView = findViewById(R.id.captionStyleRoot);
        titleBar = findViewById(R.id.title_bar);
        timelineView = findViewById(R.id.captionTimelineView);
        timelineView.hintView = findViewById(R.id.captionStyleHint);
        tabLayout = findViewById(R.id.captionStyleTab);
        viewPager = findViewById(R.id.captionStyleViewPager);
    }

    @Override
    public void initData() {
        titleBar.setTextCenter(R.string.captionStyle);
        titleBar.setCardVisible(View.VISIBLE);
        videoView = TimelineUtils.getTimeline();
        captionItems = CaptionManager.getInstance().captionList;
        selectedCaptionId = CaptionManager.getInstance().captionZValue;
        // Walks every caption without stopping, so when two share the z value the last one wins;
        // with no match, caption stays null and the defaults below are skipped. getZValue is cast
        // to int before comparing.
        for (NvsTimelineCaption c = videoView.getFirstCaption(); c != null; c = videoView.getNextCaption(c)) {
            if ((int) c.getZValue() == selectedCaptionId) {
                caption = currentCaption = c;
            }
        }
        int index = findCaptionItemIndex(selectedCaptionId);
        // a caption keeps the engine's colour until one is picked
        if (index >= 0 && caption != null && captionItems.get(index).colorHex == null) {
            // The engine's current text colour, converted by ColorConverter, becomes the item's
            // colour, so copying colour to other captions on OK has a value to copy.
            captionItems.get(index).colorHex = ColorConverter.toHex(caption.getTextColor());
        }
        playbackController = new PlaybackController();
        playbackController.timeline = videoView;
        // a drag of the play bar moves the position the editor comes back to; its release shows it
        playbackController.progressListener = position -> CaptionManager.getInstance().seekPosition = position;
        playbackController.scrollStopListener = new TimelineSeekCallback(this);
        Bundle args = new Bundle();
        args.putBoolean("playBarVisible", true);
        // Arguments go in before the add transaction below, so the controller has playBarVisible
        // when it is created.
        playbackController.setArguments(args);
        timelineView.playbackController = playbackController;
        // Added through the framework FragmentManager into the timeline view's container, while
        // the pages below use the support manager.
        getFragmentManager().beginTransaction().add(R.id.captionTimelineView, playbackController).commit();
        // One string array feeds both lists, but each list gets its own item objects, so selecting
        // an entry in one list never marks the other.
        for (String colorHex : getResources().getStringArray(R.array.caption_colors)) {
            CaptionColorItem item = new CaptionColorItem();
            item.colorHex = colorHex;
            colorItems.add(item);
            CaptionColorItem outlineItem = new CaptionColorItem();
            outlineItem.colorHex = colorHex;
            outlineColorList.add(outlineItem);
        }
        // the "no outline" entry shows as an icon; its hex stands for a caption without outline
        CaptionColorItem noOutline = new CaptionColorItem();
        noOutline.colorHex = "#00000000";
        // Inserting at 0 shifts the outline list by one: outline index 1 is the colour at index 0
        // of colorItems.
        outlineColorList.add(0, noOutline);
        if (index >= 0 && captionItems.get(index).outlineColor == null) {
            // A caption without a saved outline colour starts on the no-outline entry.
            captionItems.get(index).outlineColor = noOutline.colorHex;
        }
        // Reserved caption style packages are registered first, so loadStyles can list them with
        // the downloaded ones.
        getAssetManager().searchReservedAssets(3, "captionstyle");
        loadStyles();
        colorFragment = new CaptionColorFragment();
        colorFragment.listener = new CaptionColorPresenter(this);
        styleFragment = new CaptionStyleFragment();
        styleFragment.listener = new CaptionStylePresenter(this);
        // The fragment gets the styleItems list object itself; loadStyles refills it in place, so
        // reloads reach the fragment without passing a new list.
        styleFragment.styleList = styleItems;
        positionFragment = new CaptionPositionFragment();
        positionFragment.listener = new CaptionPositionPresenter(this);
        fragments.add(colorFragment);
        fragments.add(styleFragment);
        fragments.add(positionFragment);
        outlineFragment = new CaptionOutlineFragment();
        outlineFragment.listener = new AppConfig(this);
        fragments.add(outlineFragment);
        viewPager.setAdapter(new CaptionStylePagerAdapter(this, getSupportFragmentManager()));
        for (String tab : getResources().getStringArray(R.array.caption_style_tabs)) {
            tabLayout.addTab(tabLayout.newTab().setText(tab));
        }
        tabLayout.addOnTabSelectedListener(new TabSelectedListener(this));
    }

    @Override
    public void setupListeners() {
        titleBar.setOnTitleBarClickListener(new TitleBarClickListener() {
            @Override
            public void onRightClick() {
                // index is the edited caption's item; when it is -1 the loop guard skips all
                // copying, and the result is still returned. The edited item is also copied onto
                // itself, which changes nothing.
                int index = findCaptionItemIndex(selectedCaptionId);
                for (int i = 0; index >= 0 && i < captionItems.size(); i++) {
                    // Each apply-to-all flag copies only its own group: colour with opacity, the
                    // style uuid, or the four outline values.
                    if (applyToAllColor) {
                        captionItems.get(i).colorHex = captionItems.get(index).colorHex;
                        captionItems.get(i).opacity = captionItems.get(index).opacity;
                    }
                    if (applyToAllStyle) {
                        captionItems.get(i).styleUuid = captionItems.get(index).styleUuid;
                    }
                    if (applyToAll) {
                        captionItems.get(i).outlineColor = captionItems.get(index).outlineColor;
                        captionItems.get(i).hasOutline = captionItems.get(index).hasOutline;
                        captionItems.get(i).outlineWidth = captionItems.get(index).outlineWidth;
                        captionItems.get(i).outlineOpacity = captionItems.get(index).outlineOpacity;
                    }
                }
                // Stores the edited list, the z value and the current playhead, so the editor can
                // find the caption and the position when this screen returns.
                CaptionManager.getInstance().captionList = captionItems;
                CaptionManager.getInstance().captionZValue = selectedCaptionId;
                CaptionManager.getInstance().seekPosition = streamingContext.getTimelineCurrentPosition(videoView);
                setResult(RESULT_OK, new Intent().putExtra("isSelectCurCaption", true));
                finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // back from the asset store: the downloaded styles join the list
        if (requestCode == 103) {
            // Cleared whatever the result code, so a cancelled visit to the store also ends the
            // downloading state.
            assetDownloading = false;
            refreshStyleList(this);
        }
    }

    /** Reloads the styles and marks the caption's own. */
    public static void refreshStyleList(CaptionStyleActivity activity) {
        activity.loadStyles();
        activity.selectedStyleIndex = activity.findStyleIndex();
        // The style page's adapter exists only once that page was built; before that, the index
        // lives only in selectedStyleIndex.
        if (activity.styleFragment.styleAdapter != null) {
            activity.styleFragment.styleAdapter.selectedIndex = activity.selectedStyleIndex;
            activity.styleFragment.styleAdapter.notifyDataSetChanged();
        }
    }

    /** The usable caption styles (asset type 3), bundled and downloaded. */
    public void loadStyles() {
        // Searched again first, so packages installed since the last load are found.
        assetManager.searchLocalAssets(3);
        styleItems.clear();
        for (NvAsset asset : assetManager.getUsableAssets(3, 31, 0)) {
            CaptionItem item = new CaptionItem();
            item.asset = asset;
            styleItems.add(item);
        }
    }

    /** The index in captionItems of the caption with this z value, or -1. */
    public int findCaptionItemIndex(int zValue) {
        // A null captionItems counts as no match; the first item with this zOrder wins.
        for (int i = 0; captionItems != null && i < captionItems.size(); i++) {
            if (captionItems.get(i).zOrder == zValue) {
                return i;
            }
        }
        return -1;
    }

    /** The index in styleItems of the caption's style, or -1. */
    public int findStyleIndex() {
        int index = findCaptionItemIndex(selectedCaptionId);
        for (int i = 0; index >= 0 && i < styleItems.size(); i++) {
            // A null styleUuid never equals an asset uuid, so a caption without a style gives -1
            // and no style row is marked.
            if (styleItems.get(i).asset.uuid.equals(captionItems.get(index).styleUuid)) {
                return i;
            }
        }
        return -1;
    }

    /** Shows the changed caption: the preview seeks to where it stands. */
    public void refreshCaption() {
        // Seeking to the current position redraws the frame with the caption's new look without
        // moving the playhead.
        streamingContext.seekTimeline(videoView, streamingContext.getTimelineCurrentPosition(videoView), 1, 2);
    }
}
