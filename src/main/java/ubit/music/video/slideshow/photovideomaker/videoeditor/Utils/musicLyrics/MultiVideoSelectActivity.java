/*
 * Shows a media grid for picking items and reveals a confirm card once accept receives a non-empty
 * selection. Tapping the card calls selectMedia, which writes the picks into AppDataStore as clips
 * with aspect ratio 4. It then picks the next screen from selectFrom: 4006 leads to
 * MusicLyricsActivity and 4005 to FlipCaptionActivity. The choice is stored in the action field
 * before showAdAndNavigate runs. That method either shows interstitial F with SelectAdListener or
 * calls navigateToAction at once; startNextScreen gives outside code a way to reach
 * navigateToAction.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.musicLyrics;

import android.content.Intent;
import device.DeviceInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import app.share.listeners.AdLoader;

import ui.BaseActivity;

import app.timeline.AppDataStore;
import app.timeline.ClipInfo;

import util.LayoutInflaterUtil;

import h5.AdRequest;
import h5.AdSize;
import h5.AdView;

import app.media2.ActivityRouter;

import java.util.ArrayList;
import java.util.List;

import lyrics.SelectAdListener;

import app.media.MediaItem;

import app.mediapicker.MediaGridFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.callback.ResultCallback;

import util.DensityUtils;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.view.CustomTitleBar;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.flipcaption.FlipCaptionActivity;

public class MultiVideoSelectActivity extends BaseActivity implements ResultCallback {
    public CustomTitleBar titleBar;
    public TextView startEditText;
    public TextView albumTipsView;
    public CardView viewsCard;
    /**
     * Chooses the destination in selectMedia; it can be overridden by the "select_media_from"
     * extra.
     */
    public int selectFrom = 4006;
    /**
     * Maximum pick count passed to the grid; -1 is the default when no extra is given.
     */
    public int limitMax = -1;
    public List<MediaItem> selectedMedia;
    public int mediaType = 1;
    /**
     * Empty until selectMedia sets it, so navigateToAction opens nothing before then.
     */
    public String action = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_single_click;
    }

    @Override
    public void initViews() {
        titleBar = findViewById(R.id.title_bar);
        startEditText = findViewById(R.id.sigle_tv_startEdit);
        viewsCard = findViewById(R.id.crad_Views);
        albumTipsView = findViewById(R.id.albumTipsText);
        RelativeLayout globalAdap = findViewById(R.id.rel_adaptive_view);
        AdView global = new AdView(this);
        AdRequest.Builder requestBuilder = DeviceInfo.getNativeAdd(global, AdLoader.bannerAdId, globalAdap, global);
        requestBuilder.addTestDevice("YOUR_TEST_DEVICE_ID");
        AdRequest request = requestBuilder.build();
        DisplayMetrics metrics = LayoutInflaterUtil.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        // The banner width is in dp, widthPixels / density; for example, 1080 px at density 3.0
        // gives 360.
        global.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (metrics.widthPixels / metrics.density)));
        global.loadAd(request);
        //单选开始编辑点击
        viewsCard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 4 is passed as the aspect ratio, which fillProject stores and turns into a
                // resolution.
                selectMedia(MultiVideoSelectActivity.this, 4);

            }
        });
    }

    @Override
    public void setupListeners() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // Intent extras override the defaults. Any source other than 4007 hides the album
                // tips and shows the select-video title.
                selectFrom = bundle.getInt("select_media_from", 4006);
                limitMax = bundle.getInt("limitMediaCountMax", -1);
                bundle.getInt("limitMediaCountMin", -1);
                mediaType = bundle.getInt("media_type", 1);
                if (selectFrom != 4007) {
                    // 隐藏相册列表View
                    albumTipsView.setVisibility(View.GONE);
                    titleBar.setTextCenter(R.string.select_video);
                }
            }
        }
        // The grid gets the media type, the pick limit and click type 1, and is added to
        // single_contain.
        Fragment mediaGrideFragment = new MediaGridFragment();
        Bundle media = new Bundle();
        media.putInt("media_type", mediaType);
        media.putInt("limitMediaCountMax", limitMax);
        media.putInt("clickType", 1);
        mediaGrideFragment.setArguments(media);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.single_contain, mediaGrideFragment, null);
        fragmentTransaction.commit();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.show(mediaGrideFragment);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initData() {
        titleBar.setTextCenter(R.string.selectMedia);
    }

    @Override
    public void onClick(View v) {

    }

    public void showAdAndNavigate() {
        // A loaded ad is shown with SelectAdListener attached. Otherwise the next screen opens at
        // once and a new ad load starts for later.
        if (AdLoader.interstitialAdF != null) {
            if (AdLoader.interstitialAdF.isLoaded()) {
                AdLoader.interstitialAdF.show();
                AdLoader.interstitialAdF.setAdListener(new SelectAdListener(this));
            } else {
                navigateToAction();
                AdLoader.loadInterstitialF(this);
            }
        } else {
            navigateToAction();
            AdLoader.loadInterstitialF(this);
        }
    }

    public static void startNextScreen(MultiVideoSelectActivity activity) {
        activity.navigateToAction();
    }

    public final void navigateToAction() {
        // Only "mus" and "flip" lead anywhere; any other action does nothing.
        if (action.equals("mus")) {
            ActivityRouter.getInstance().startActivity(this, MusicLyricsActivity.class, null);
        }
        if (action.equals("flip")) {
            ActivityRouter.getInstance().startActivity(this, FlipCaptionActivity.class, null);
        }
    }

    @Override
    public void accept(List mediaItems, Object tag) {
        // Keeps the latest selection, and shows the confirm card only when at least one item is
        // picked.
        selectedMedia = mediaItems;
        viewsCard.setVisibility(mediaItems.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The picks become the session's clips (type 2002) at the given aspect ratio and its
     * resolution; a null selection gives no clips.
     */
    public static void fillProject(List<MediaItem> selectedMedia, int aspectRatio) {
        ArrayList<ClipInfo> arrayList = new ArrayList<>();
        if (selectedMedia != null) {
            for (MediaItem media : selectedMedia) {
                // Each pick becomes an unselected clip of type 2002 holding the item's path.
                ClipInfo clip = new ClipInfo();
                clip.clipType = 2002;
                clip.isSelected = false;
                clip.filePath = media.getPath();
                arrayList.add(clip);
            }
        }
        // The resolution comes from the same aspect ratio that is stored alongside the new clip
        // list.
        AppDataStore.getInstance().resolution = DensityUtils.getVideoResolution(aspectRatio);
        AppDataStore.getInstance().clipInfoList = arrayList;
        AppDataStore.getInstance().aspectRatio = aspectRatio;
    }

    public static boolean selectMedia(MultiVideoSelectActivity selectActivity, int aspectRatio) {
        // The project is filled before the switch, so even an unknown selectFrom replaces the
        // stored clips but returns false without navigating.
        fillProject(selectActivity.selectedMedia, aspectRatio);
        switch (selectActivity.selectFrom) {
            case 4006://进入添加lrc界面
                selectActivity.action = "mus";
                selectActivity.showAdAndNavigate();
                return true;
            case 4005://进入翻转字幕界面
                selectActivity.action = "flip";
                selectActivity.showAdAndNavigate();
                return true;
            default:
                return false;

        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
