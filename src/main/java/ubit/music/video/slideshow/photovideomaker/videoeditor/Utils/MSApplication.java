/*
 * Publishes itself and its application context through static fields in onCreate, then sets up the
 * Meicam streaming context, the asset manager and Umeng analytics, in that order. A Volley request
 * queue is created on the first getComponent call and reused after that.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils;

import com.umeng.commonsdk.UMConfigure;

import android.app.Application;
import android.content.Context;

import com.meicam.sdk.NvsStreamingContext;

import com.android.volley.RequestQueue;

import com.android.volley.toolbox.Volley;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.util.asset.NvAssetManager;

import com.umeng.analytics.MobclickAgent;

public class MSApplication extends Application{
    public static final String TAG = MSApplication.class.getSimpleName();
    public static MSApplication instance;
    public static Context appContext;
    public RequestQueue component;

    /**
     * Returns null until onCreate has run.
     */
    public static synchronized MSApplication getInstance() {
        return instance;
    }

    public RequestQueue getComponent() {
        if (component == null) {
            component = Volley.newRequestQueue(getApplicationContext());
        }
        return component;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Both static fields are set before the SDK setup calls, so code they reach can already
        // use getInstance and appContext.
        instance = this;

        appContext = getApplicationContext();

        NvsStreamingContext.init(appContext,"", 1);
        NvAssetManager.init(appContext);
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setScenarioType(appContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

}
