/*
 * Lets the user pick videos from a MediaGridFragment and sends them to one of several editors. The
 * fragment reports the selection through accept(), which shows the start card only when something
 * is picked. The start card branches on the select_media_from code from the intent. 4010 bundles
 * the paths for the particle editor, while 144 and 164 fill AppDataStore with clips at ratio 4 for
 * the trim or dou editor. onProceed then shows a loaded interstitial, or else opens the editor
 * chosen by editTarget directly. The ratio dialog path instead fills AppDataStore with the chosen
 * ratio and opens BellaVoActivity.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.particle;

import android.content.Intent;
import device.DeviceInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.mediapicker.MediaGridFragment;

import listeners.AfterAdListener;

import h5.AdRequest;
import h5.AdSize;
import h5.AdView;

import app.callback.ResultCallback;

import dialog.RatioDialog;

import java.util.ArrayList;
import java.util.List;

import app.media2.ActivityRouter;

import app.timeline.AppDataStore;
import app.timeline.ClipInfo;

import app.media.MediaItem;

import app.share.listeners.AdLoader;

import util.DensityUtils;

import util.LayoutInflaterUtil;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.douvideo.DouVideoEditActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.clipEdit.trim.MainTrimActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.view.CustomTitleBar;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.bellavo.BellaVoActivity;
import ui.BaseActivity;

public class SelectVideoActivity extends BaseActivity implements ResultCallback, RatioDialog.OnRatioSelectedListener {
    public CustomTitleBar titleBar;
    public CardView startEditCard;
    public TextView startEditText;
    public List<MediaItem> selectedMedia;
    public Bundle extras;
    /**
     * This default applies only until setupListeners reads the intent. It stays 4001 if the intent
     * has no extras, and that code matches no start-card branch, so tapping the card then does
     * nothing.
     */
    public int selectMediaFrom = 4001;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_video;
    }

    @Override
    public void initViews() {
        RelativeLayout relAdaptiveView = findViewById(R.id.rel_adaptive_view);
        AdView mAdView = new AdView(SelectVideoActivity.this);
        AdRequest.Builder adRequestBuilder = DeviceInfo.getNativeAdd(mAdView, AdLoader.nativeUnitK, relAdaptiveView, mAdView);
        adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest adRequest = adRequestBuilder.build();
        Display display2 = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = LayoutInflaterUtil.getDisplayMetrics(display2);
        // Converts the screen width from pixels to dp for the adaptive banner size. For example,
        // 1080 px at density 3.0 gives 360.
        int adWidth = (int) (displayMetrics.widthPixels / displayMetrics.density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(SelectVideoActivity.this, adWidth);
        mAdView.setAdSize(adSize);
        mAdView.loadAd(adRequest);
        titleBar = findViewById(R.id.title_bar);
        startEditCard = findViewById(R.id.crad_Views);
        startEditText = findViewById(R.id.sigle_tv_startEdit);
        startEditCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each known code needs a non-empty selection. If the selection is empty, control
                // falls through to the toast below, while an unknown code returns silently.
                if (selectMediaFrom == 4010) {
                    if (selectedMedia != null && !selectedMedia.isEmpty()) {
                        ArrayList<String> videoPaths = new ArrayList<>();
                        for (int i = 0; i < selectedMedia.size(); i++) {
                            // Null items and items without a path are skipped, so videoPaths can
                            // be shorter than the selection.
                            if (selectedMedia.get(i) != null && selectedMedia.get(i).getPath() != null) {
                                videoPaths.add(selectedMedia.get(i).getPath());
                            }
                        }
                        extras = new Bundle();
                        extras.putStringArrayList("video_paths", videoPaths);
                        // editTarget and extras must be set before onProceed, because startEditor
                        // reads them, possibly only after the ad closes.
                        editTarget = "partical";
                        onProceed();
                        return;
                    }
                } else if (selectMediaFrom == 144) {
                    if (selectedMedia != null && !selectedMedia.isEmpty()) {
                        ArrayList<String> videoPaths = new ArrayList<>();
                        for (int i = 0; i < selectedMedia.size(); i++) {
                            if (selectedMedia.get(i) != null && selectedMedia.get(i).getPath() != null) {
                                videoPaths.add(selectedMedia.get(i).getPath());
                            }
                        }

                        // The first collected path is stored on AdLoader before the editor opens.
                        AdLoader.pendingAdIdC = videoPaths.get(0);

                        // Unlike videoPaths, the clip list is built from every selected item.
                        ArrayList<ClipInfo> clipInfos = toClipList();
                        // Ratio 4 is the same value the 9:16 button maps to in onRatioSelected,
                        // and it is used both for the resolution and as the stored aspect ratio.
                        AppDataStore.getInstance().resolution = DensityUtils.getVideoResolution(4);
                        AppDataStore.getInstance().clipInfoList = clipInfos;
                        AppDataStore.getInstance().aspectRatio = 4;
                        editTarget = "trim";
                        onProceed();
                        return;
                    }
                } else if (selectMediaFrom == 164) {
                    if (selectedMedia != null && !selectedMedia.isEmpty()) {
                        ArrayList<String> videoPaths = new ArrayList<>();
                        for (int i = 0; i < selectedMedia.size(); i++) {
                            if (selectedMedia.get(i) != null && selectedMedia.get(i).getPath() != null) {
                                videoPaths.add(selectedMedia.get(i).getPath());
                            }
                        }

                        AdLoader.pendingAdIdC = videoPaths.get(0);

                        ArrayList<ClipInfo> clipInfos = toClipList();
                        AppDataStore.getInstance().resolution = DensityUtils.getVideoResolution(4);
                        AppDataStore.getInstance().clipInfoList = clipInfos;
                        AppDataStore.getInstance().aspectRatio = 4;
                        editTarget = "dou";
                        onProceed();
                        return;
                    }
                } else {
                    return;
                }
                // Reached only when a known code found no selection.
                DensityUtils.showToast(SelectVideoActivity.this, getResources().getString(R.string.unselect_video));
            }
        });
    }

    @Override
    public void initData() {
        titleBar.setTextCenter(R.string.select_video);

    }

    public String editTarget = "";

    @Override
    public void loadData() {
    }

    /**
     * Builds one ClipInfo per selected item with only filePath set. It returns an empty list when
     * nothing has been selected.
     */
    public final ArrayList<ClipInfo> toClipList() {
        ArrayList<ClipInfo> clipInfos = new ArrayList<>();
        if (selectedMedia != null) {
            for (MediaItem mediaItem : selectedMedia) {
                ClipInfo clipInfo = new ClipInfo();
                clipInfo.filePath = mediaItem.getPath();
                clipInfos.add(clipInfo);
            }
        }
        return clipInfos;
    }

    @Override
    public void setupListeners() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // If extras exist but lack the key, the code becomes 4010, the particle path.
                selectMediaFrom = extras.getInt("select_media_from", 4010);
                if (selectMediaFrom == 4010) {
                    titleBar.setTextCenter(R.string.select_video);
                }
            }
        }
        MediaGridFragment fragment = new MediaGridFragment();
        Bundle extras1 = new Bundle();
        // These arguments configure the picker fragment, which returns its selection through
        // accept() on this activity.
        extras1.putInt("media_type", 1);
        extras1.putInt("clickType", 1);
        fragment.setArguments(extras1);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.single_contain, fragment, null);
        transaction.commit();
        FragmentManager showManager = getSupportFragmentManager();
        showManager.beginTransaction().show(fragment);
    }

    @Override
    public void accept(List list, Object obj) {
        // Stores the fragment's list by reference, so later changes to it, such as the clear in
        // startBellaVo, are seen here too.
        selectedMedia = list;
        startEditCard.setVisibility(selectedMedia.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onRatioSelected(RatioDialog after, View view) {
        // Each button's ratio value goes both to getVideoResolution and into AppDataStore.aspectRatio. Unknown
        // ids return without starting anything.
        int ratio = 0;
        int i = view.getId();
        switch (i) {
            case R.id.button4v3:
                ratio = 8;
                break;
            case R.id.button16v9:
                ratio = 1;
                break;
            case R.id.button3v4:
                ratio = 16;
                break;
            case R.id.button9v16:
                ratio = 4;
                break;
            case R.id.button1v1:
                ratio = 2;
                break;
            default:
                return;
        }
        startBellaVo(ratio);
    }

    /**
     * Copies each selected path into a ClipInfo, then clears the selection. After that, the start
     * card shows the "unselect" toast until new items are picked. The ratio sets both the
     * resolution and AppDataStore.aspectRatio before BellaVoActivity is started.
     */
    public final void startBellaVo(int ratio) {
        ArrayList<ClipInfo> clipInfos = new ArrayList<>();
        if (selectedMedia != null) {
            for (MediaItem mediaItem : selectedMedia) {
                ClipInfo clipInfo = new ClipInfo();
                clipInfo.filePath = mediaItem.getPath();
                clipInfos.add(clipInfo);
            }
            selectedMedia.clear();
        }
        AppDataStore adp = AppDataStore.getInstance();
        adp.resolution = DensityUtils.getVideoResolution(ratio);
        AppDataStore.getInstance().clipInfoList = clipInfos;
        AppDataStore.getInstance().aspectRatio = ratio;
        ActivityRouter.getInstance().startActivity(SelectVideoActivity.this, BellaVoActivity.class, null);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * When interstitialAdF exists and it is loaded, starting the editor is left to
     * AfterAdListener. Otherwise the editor opens at once and a new interstitial is requested.
     */
    public void onProceed() {
        // The editor opens either right away in the else branch or through AfterAdListener, so
        // startEditor must not depend on anything set after this call.
        if (AdLoader.interstitialAdF != null && AdLoader.interstitialAdF.isLoaded()) {
            AdLoader.interstitialAdF.show();
            AdLoader.interstitialAdF.setAdListener(new AfterAdListener(SelectVideoActivity.this));
        } else {
            startEditor();
            AdLoader.loadInterstitialF(SelectVideoActivity.this);
        }
    }


    /**
     * Only "partical" passes the extras bundle, which holds video_paths. Any target other than
     * "partical" or "dou", including "trim" and the empty default, opens MainTrimActivity.
     */
    public final void startEditor() {
        if (editTarget.equals("partical")) {
            ActivityRouter.getInstance().startActivity(this, ParticleEditActivity.class, extras);
        } else if (editTarget.equals("dou")) {
            ActivityRouter.getInstance().startActivity(this, DouVideoEditActivity.class, null);
        } else {
            ActivityRouter.getInstance().startActivity(this, MainTrimActivity.class, null);
        }
    }

}
