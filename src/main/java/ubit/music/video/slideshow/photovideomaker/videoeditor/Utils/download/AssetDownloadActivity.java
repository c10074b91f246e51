/*
 * Hosts an AssetFragment in the spaceLayout container, handing it the current aspect ratio from
 * AppDataStore and an asset type taken from the launching intent. initViews finds the title bar
 * and reads the titleResId and assetType extras. It must therefore run before initData and
 * loadData, which both use titleBar, and before setupListeners if the extras are to reach the
 * fragment. initData sets the title text, loadData attaches the title-bar listener and
 * setupListeners adds the fragment. Both the system back key and the title-bar arrow report
 * RESULT_OK with an empty intent.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.download;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import fragments.AssetFragment;

import app.timeline.AppDataStore;

import app.media2.ActivityRouter;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.view.TitleBarClickListener;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.view.CustomTitleBar;

import ui.BaseActivity;

public class AssetDownloadActivity extends BaseActivity {


    /**
     * Title string shown in the bar; replaced by the titleResId extra when the intent carries
     * extras.
     */
    public int titleResId = R.string.moreTheme;
    public CustomTitleBar titleBar;
    public AssetFragment assetFragment;
    public int assetType = 1;

    @Override
    public void setupListeners() {
        Bundle bundle = new Bundle();
        // The fragment receives these two ints as its arguments; assetType is whatever initViews
        // left, 1 when no extra was sent.
        bundle.putInt("ratio", AppDataStore.getInstance().aspectRatio);
        bundle.putInt("assetType", assetType);
        assetFragment = new AssetFragment();
        assetFragment.setArguments(bundle);
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.add(R.id.spaceLayout, assetFragment);
        ft.commit();
        FragmentTransaction ft1 = getFragmentManager().beginTransaction();
        ft1.show(assetFragment);

    }

    @Override
    public void onClick(View view) {

    }

    /**
     * 返回键监听
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK, new Intent());
        // ActivityRouter closes its top entry before the framework's own back handling runs.
        ActivityRouter.getInstance().finishTop();
        super.onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_asset_download;
    }

    @Override
    public void loadData() {
        // 设置标题栏监听器
        titleBar.setOnTitleBarClickListener(new TitleBarClickListener() {
            @Override
            public void onBackClick() {
                // The title-bar arrow only records RESULT_OK for the caller.
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onCenterClick() {

            }
        });
    }

    @Override
    public void initData() {
        titleBar.setTextCenter(titleResId);
    }

    @Override
    public void initViews() {
        titleBar = (CustomTitleBar) findViewById(R.id.title_bar);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // Missing keys fall back to the field defaults, so a bundle with only assetType
                // still shows the moreTheme title.
                titleResId = extras.getInt("titleResId", R.string.moreTheme);
                assetType = extras.getInt("assetType", 1);
            }
        }
    }
}
