package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils;

import ab.a;

import android.app.Application;
import android.content.Context;

import com.meicam.sdk.NvsStreamingContext;

import e2.o_2;

import f2.i_2;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.util.asset.NvAssetManager;

import ya.c_2;

/**
 * Application entry point. It sets the static instance and context, then initialises the streaming
 * SDK, the asset manager and the other libraries at startup.
 */
public class MSApplication extends Application{
    public static final String TAG = MSApplication.class.getSimpleName();
    public static MSApplication instance;
    public static Context appContext;
    public o_2 component;

    public static synchronized MSApplication getInstance() {
        return instance;
    }

    public o_2 getComponent() {
        // Built on the first call and reused on later calls.
        if (component == null) {
            component = i_2.a(getApplicationContext());
        }
        return component;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line has run.
        instance = this;

        // Must be assigned before the init calls below, since they all receive appContext.
        appContext = getApplicationContext();

        NvsStreamingContext.init(appContext,"", 1);
        NvAssetManager.init(appContext);
        a.a(this, 1, null);
        c_2.a(appContext, c_2.a.E_UM_NORMAL);
    }

}
