/*
 * Base for screens that share a video streaming context, an asset manager and a static stack of
 * live activities held in ActivityRouter. onCreate stops any streaming and pushes the activity on
 * that stack. It then sets the layout from getLayoutId and calls initViews, initData,
 * setupListeners and loadData in that order; these are empty by default and meant to be
 * overridden. onDestroy removes the activity from the stack again. onResume and onPause report
 * page start and end to MobclickAgent, and onStop stops streaming once the app is in the
 * background.
 */
package ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.meicam.sdk.NvsStreamingContext;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Stack;

import com.umeng.analytics.MobclickAgent;
import app.media2.ActivityRouter;
import util.DensityUtils;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.util.asset.NvAssetManager;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    public NvsStreamingContext streamingContext;

    public NvAssetManager assetManager;

    /**
     * The router instance is taken when the activity object is constructed, before onCreate runs.
     */
    public ActivityRouter appManager = ActivityRouter.getInstance();

    public abstract int getLayoutId();

    public void initViews() {
    }

    public void initData() {
    }

    public void setupListeners() {
    }

    public void loadData() {
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // an existing task was only brought to the front, so this new instance is not needed
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // Gets the shared context, or initialises it, and halts any streaming in progress so that
        // each screen starts idle.
        streamingContext = getStreamingContext();
        streamingContext.stop();
        // The stack is static and shared by every activity; it is created lazily by whichever
        // screen reaches this point first.
        if (ActivityRouter.activityStack == null) {
            ActivityRouter.activityStack = new Stack<>();
        }
        ActivityRouter.activityStack.add(this);
        setContentView(getLayoutId());
        // The hooks run after setContentView, so subclasses can look up views in initViews;
        // listeners are wired only after initData has run.
        initViews();
        initData();
        setupListeners();
        loadData();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityRouter.activityStack.remove(this);
        finish();
    }

    /**
     * Returns the SDK's existing instance when there is one and initialises it only on first use;
     * the result is cached in the field for later calls.
     */
    public NvsStreamingContext getStreamingContext() {
        if (streamingContext == null) {
            synchronized (NvsStreamingContext.class) {
                if (streamingContext == null) {
                    streamingContext = NvsStreamingContext.getInstance();
                    if (streamingContext == null) {
                        streamingContext = NvsStreamingContext.init(getApplicationContext(), "", 1);
                    }
                }
            }
        }

        return streamingContext;
    }

    /**
     * Works the same way as getStreamingContext, preferring the shared instance and creating one
     * with this activity only when none exists.
     */
    public NvAssetManager getAssetManager() {
        synchronized (NvAssetManager.class) {
            if (assetManager == null) {
                assetManager = NvAssetManager.sharedInstance();
                if (assetManager == null) {
                    assetManager = NvAssetManager.init(this);
                }
            }
        }

        return assetManager;
    }

    @Override
    public void onStop() {
        super.onStop();
        if (DensityUtils.isAppInBackground(this))
            streamingContext.stop();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }
}
