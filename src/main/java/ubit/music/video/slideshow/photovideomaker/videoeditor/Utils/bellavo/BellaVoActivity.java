package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.bellavo;

import android.content.Intent;
import device.DeviceInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import app.share.listeners.AdLoader;

import ui.BaseActivity;

import com.meicam.sdk.NvsRational;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsVideoClip;
import com.meicam.sdk.NvsVideoTrack;

import cover.CoverAdListener;
import app.bellavo.ui.CoverClipCallback;
import app.bellavo.ui.CoverFilterListener;
import app.bellavo.ui.CoverFilterPanelListener;
import app.bellavo.ui.SingleClipFragment;

import app.timeline.AppDataStore;
import app.timeline.ClipInfo;
import app.timeline.FilterParams;

import util.LayoutInflaterUtil;

import app.session.FilterItem;

import h5.AdRequest;
import h5.AdSize;
import h5.AdView;

import app.media2.ActivityRouter;
import util.FileUtils;
import util.TimelineUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.view.TitleBarClickListener;

import util.DensityUtils;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.PhotoShareNewActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.view.CustomTitleBar;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.util.asset.NvAssetManager;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.view.FilterView;

public class BellaVoActivity extends BaseActivity {
    public CustomTitleBar titleBar;
    public RelativeLayout bottomLayout;
    public Button resetButton;
    public FilterView filterView;
    public SingleClipFragment singleClipFragment;
    public NvsStreamingContext streamingContext;
    public NvsTimeline timeline;

    /**
     * Last frame grabbed by the right title-bar button; it is recycled before each new grab and
     * again in onDestroy.
     */
    public Bitmap coverBitmap;

    public ArrayList<FilterItem> filterItems;
    public FilterParams filterParams;
    /**
     * Position in filterItems that matches filterParams; the intensity controls are shown only
     * when it is above 0.
     */
    public int selectedFilterIndex = 0;

    public float defaultIntensity = 1f;

    public NvAssetManager assetManager;
    /**
     * Asset type passed to every NvAssetManager search and lookup in this class.
     */
    public int assetType = 2;
    // The filter intensity last set on the slider, 0..1.
    public float intensity = 1f;

    // The play-state callback the preview's listeners cast to.
    public static class CoverPlaybackCallback implements SingleClipFragment.PlayStateCallback {
    }

    @Override
    public int getLayoutId() {
        // The streaming context is captured here so that onRightClick can grab a frame from it.
        streamingContext = NvsStreamingContext.getInstance();
        return R.layout.activity_make_cover;
    }

    @Override
    public void initViews() {
        RelativeLayout globalAdap = findViewById(R.id.rel_adaptive_view);
        AdView global = new AdView(this);
        AdRequest.Builder requestBuilder = DeviceInfo.getNativeAdd(global, AdLoader.bannerAdId, globalAdap, global);
        requestBuilder.addTestDevice("YOUR_TEST_DEVICE_ID");
        AdRequest request = requestBuilder.build();
        DisplayMetrics metrics = LayoutInflaterUtil.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        // The banner width is given in dp, widthPixels / density; for example, 1080 px at density
        // 3.0 gives 360.
        global.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (metrics.widthPixels / metrics.density)));
        global.loadAd(request);

        // Preloads interstitial I, which onRightClick shows if it has loaded by then.
        AdLoader.loadInterstitialI(this);

        titleBar = findViewById(R.id.title_bar);
        bottomLayout = findViewById(R.id.bottom_layout);
        resetButton = findViewById(R.id.reset_image_btn);
        filterView = findViewById(R.id.filterView);
    }

    @Override
    public void setupListeners() {
        // get timeline
        boolean successed = true;
        // Only the first clip is used. If the list is null or empty, or no timeline is built, the
        // method returns early. The fragment and filter panel are then never set up, so the reset
        // button does nothing.
        ArrayList<ClipInfo> clipList = AppDataStore.getInstance().clipInfoList;
        if (clipList != null && clipList.size() != 0) {
            ClipInfo clip = clipList.get(0);
            timeline = TimelineUtils.createTimeline(clip, false);
        } else {
            successed = false;
        }
        if (timeline != null) {
            NvsVideoTrack videoTrack = timeline.getVideoTrackByIndex(0);
            NvsVideoClip videoClip = videoTrack.getClipByIndex(0);
            // A clip of video type 1 gets its out point trimmed to 10 * 1000000 = 10,000,000
            // timeline units.
            if (videoClip.getVideoType() == 1) {
                videoClip.changeTrimOutPoint((long) (10 * 1000000L), true);
            } else {
                videoClip.getVideoType();
            }
            // Adds the built-in Transform 2D fx; the reset button later sets scale, rotation and
            // translation back through applyTransform2D.
            videoClip.appendBuiltinFx("Transform 2D");
        } else {
            successed = false;
        }
        if (!successed) {
            return;
        }

        filterItems = new ArrayList<>();

        filterParams = AppDataStore.getInstance().filterParams;
        // With no stored filter settings, a fresh FilterParams is used so that the index lookup
        // and intensity below have values.
        if (filterParams == null) {
            filterParams = new FilterParams();
        }

        assetManager = NvAssetManager.sharedInstance();
        // Local and reserved "filter" assets are searched before loadFilterItems reads the usable
        // assets.
        assetManager.searchLocalAssets(assetType);
        assetManager.searchReservedAssets(assetType, "filter");


        // Replaces the empty list created just above with the built filter list.
        loadFilterItems();

        singleClipFragment = new SingleClipFragment();
        // The callback and timeline are set on the fragment before it is added, so the preview has
        // them when it starts.
        singleClipFragment.clipCallback = new CoverClipCallback(BellaVoActivity.this);
        singleClipFragment.timeline = timeline;

        Bundle bundle = new Bundle();
        // The bar heights and aspect ratio go to the fragment in its arguments, alongside the
        // play-bar flag.
        bundle.putInt("titleHeight", titleBar.getLayoutParams().height);
        bundle.putInt("bottomHeight", bottomLayout.getLayoutParams().height);
        int aspectRatio = AppDataStore.getInstance().aspectRatio;
        bundle.putInt("ratio", aspectRatio);
        bundle.putBoolean("playBarVisible", true);
        singleClipFragment.setArguments(bundle);

        getFragmentManager().beginTransaction().add(R.id.video_layout, singleClipFragment).commit();
        getFragmentManager().beginTransaction().show(singleClipFragment);

        filterView.setFilterArrayList(filterItems);
        filterView.init(this);
        // The panel's selection is restored from the saved filter, and the intensity controls stay
        // hidden when the index is 0.
        selectedFilterIndex = DensityUtils.findFilterIndex(filterItems, filterParams);
        filterView.setSelectedPos(selectedFilterIndex);
        filterView.setIntensityLayoutVisible(selectedFilterIndex > 0 ? View.VISIBLE : View.INVISIBLE);
        filterView.setIntensityTextVisible(View.VISIBLE);
        filterView.setIntensitySeekBarMaxValue(100);
        float intensity = filterParams.intensity;
        // Stored intensity is in 0..1 while the seek bar runs 0..100; for example, 0.75 becomes
        // 75.
        filterView.setIntensitySeekBarProgress((int) (intensity * 100));
        filterView.setFilterFxListBackgroud("#00000000");
        filterView.setFilterListener(new CoverFilterListener(BellaVoActivity.this));
        filterView.setSeekBarTouchListener(new CoverFilterPanelListener(BellaVoActivity.this));
    }

    @Override
    public void loadData() {
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the fragment's scale, rotation and translation to identity, applies them,
                // then seeks to the current position so the preview is redrawn at the same spot.
                if (singleClipFragment != null) {
                    singleClipFragment.scale = 1.0;
                    singleClipFragment.rotation = 0.0;
                    singleClipFragment.transX = 0.0;
                    singleClipFragment.transY = 0.0;
                    singleClipFragment.applyTransform2D(1.0, 0.0, 0.0, 0.0);
                    long curPosition = singleClipFragment.streamingContext.getTimelineCurrentPosition(singleClipFragment.timeline);
                    singleClipFragment.seekTo(curPosition);
                }
            }
        });
        titleBar.setOnTitleBarClickListener(new TitleBarClickListener() {
            @Override
            public void onBackClick() {
                // Back from the title bar removes the timeline and drops the reference before
                // closing the top activity.
                TimelineUtils.removeTimeline(timeline);
                timeline = null;
                ActivityRouter.getInstance().finishTop();
            }

            @Override
            public void onRightClick() {
                // The playhead position is read first so the grabbed frame is the one on screen.
                long curPosition = streamingContext.getTimelineCurrentPosition(timeline);
                if (streamingContext != null && timeline != null) {
                    NvsRational derivitionRatio = new NvsRational(1, 1);
                    // The previous cover bitmap is recycled before a new one replaces it.
                    if (coverBitmap != null && !coverBitmap.isRecycled()) {
                        coverBitmap.recycle();
                    }
                    coverBitmap = streamingContext.grabImageFromTimeline(timeline, curPosition, derivitionRatio);
                }
                if (coverBitmap != null) {
                    String rootPath = FileUtils.getFolderPath(FileUtils.coverFolder);
                    // The file name is the time string plus ".jpg" in the cover folder; a null
                    // folder path gives a null file path, and nothing is saved.
                    String currentPath = rootPath == null ? null : FileUtils.getFilePath(rootPath, FileUtils.getTimeString() + ".jpg");
                    if (currentPath != null && !currentPath.isEmpty()) {
                        boolean recordSuccess = true;
                        if (!currentPath.isEmpty()) {
                            File file = new File(currentPath);
                            FileOutputStream fos;
                            try {
                                fos = new FileOutputStream(file);
                                // JPEG at quality 100; any exception while opening, writing or
                                // closing marks the save as failed.
                                coverBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                fos.flush();
                                fos.close();
                            } catch (
                                    FileNotFoundException e) {
                                e.printStackTrace();
                                recordSuccess = false;
                            } catch (
                                    IOException e) {
                                e.printStackTrace();
                                recordSuccess = false;
                            }
                        } else {
                            recordSuccess = false;
                        }
                        if (recordSuccess) {
                            // The saved path is placed in AdLoader.pendingAdIdB before either
                            // branch moves on.
                            AdLoader.pendingAdIdB = currentPath;
                            if (AdLoader.interstitialAdI != null) {
                                // A loaded ad is shown with CoverAdListener attached. If it has
                                // not loaded, a new load starts and the share screen opens right
                                // away.
                                if (AdLoader.interstitialAdI.isLoaded()) {
                                    AdLoader.interstitialAdI.show();
                                    AdLoader.interstitialAdI.setAdListener(new CoverAdListener(BellaVoActivity.this));
                                } else {
                                    AdLoader.loadInterstitialI(BellaVoActivity.this);
                                    startActivity(new Intent(BellaVoActivity.this, PhotoShareNewActivity.class));
                                }
                            } else {
                                AdLoader.loadInterstitialI(BellaVoActivity.this);
                                startActivity(new Intent(BellaVoActivity.this, PhotoShareNewActivity.class));
                            }
                        } else {
                            // On a failed save, any partly written file is deleted.
                            File file = new File(currentPath);
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                    }
                }
            }

            @Override
            public void onCenterClick() {

            }
        });
        // The play-state callback is attached only when setupListeners got far enough to create
        // the fragment.
        if (singleClipFragment != null) {
            singleClipFragment.playStateCallback = new CoverPlaybackCallback() {
            };
        }
    }

    @Override
    public void initData() {
        titleBar.setTextCenter(R.string.makingCover);
        titleBar.setCardVisible(View.VISIBLE);
    }

    public final void loadFilterItems() {
        // Builds the list shown in the panel from the usable assets of assetType.
        filterItems = DensityUtils.buildFilterList(this, assetManager.getUsableAssets(assetType, 31, 0), null, true, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }

        // After request 1020 returns OK, the filter list is rebuilt and handed to the panel. The
        // saved filter's index is found again, and the adapter is refreshed if it exists.
        if (requestCode == 1020) {
            loadFilterItems();
            filterView.setFilterArrayList(filterItems);
            selectedFilterIndex = DensityUtils.findFilterIndex(filterItems, filterParams);

            if (filterView.filterAdapter != null) {
                filterView.filterAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Same teardown as the title-bar back button, followed by the default back handling.
        TimelineUtils.removeTimeline(timeline);
        timeline = null;
        ActivityRouter.getInstance().finishTop();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the grabbed cover bitmap and drops the timeline reference.
        if (coverBitmap != null && !coverBitmap.isRecycled()) {
            coverBitmap.recycle();
            coverBitmap = null;
        }
        if (timeline != null) {
            timeline = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the more-filters control each time the screen returns to the foreground.
        filterView.setMoreFilterClickable(true);
    }
}
