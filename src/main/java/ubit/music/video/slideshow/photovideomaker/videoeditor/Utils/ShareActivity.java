/*
 * Plays the video whose path is in AdLoader.pendingAdIdA and offers sharing to other apps.
 * onCreate asks the media scanner to index the file, inserts a MediaStore video row for it, wires
 * a media controller and video view to the same path, and gives each share layout its own listener
 * object built with this activity. shareToApp sends the video plus a promo text to one named
 * package. The video-view callbacks have empty bodies.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

import util.LayoutInflaterUtil;

import java.io.File;

import app.share.listeners.AdLoader;
import app.share.listeners.FacebookShareListener;
import app.share.listeners.InstagramShareListener;
import app.share.listeners.ShareAppListener;
import app.share.listeners.VideoPreparedListener;
import app.share.listeners.WhatsAppShareListener;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;

public class ShareActivity extends Activity implements UniversalVideoView.VideoViewCallback {


    public UniversalMediaController mediaController;
    public UniversalVideoView videoView;
    public LinearLayout whatsAppLayout, facebookLayout, instagramLayout, moreLayout;
    public Activity activity;
    public boolean fullscreen;
    // Set by the share buttons: whether the app they share to is installed.
    public boolean prepared;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.activity_share);

        // pendingAdIdA must be set before this activity starts, as new File(null) throws
        // NullPointerException.
        File file = new File(AdLoader.pendingAdIdA);
        try {
            Uri contentUri = Uri.fromFile(file);
            // A failure here is only printed, and the MediaStore insert below still runs.
            sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", contentUri));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The capacity 3 matches the three keys put below; each onCreate inserts a new row for the
        // same file.
        ContentValues content = new ContentValues(3);
        content.put("title", file.getName());
        content.put("mime_type", "video/mp4");
        content.put("_data", file.getAbsolutePath());
        getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, content);

        this.activity = this;
        this.whatsAppLayout = (LinearLayout) findViewById(R.id.l_wp);
        this.facebookLayout = (LinearLayout) findViewById(R.id.l_fb);
        this.instagramLayout = (LinearLayout) findViewById(R.id.l_insta);
        this.moreLayout = (LinearLayout) findViewById(R.id.l_more);
        this.videoView = (UniversalVideoView) findViewById(R.id.mVideoView);
        this.mediaController = (UniversalMediaController) findViewById(R.id.media_controller);
        // The controller is attached before the path is set, and its title is the bare file name.
        this.videoView.setMediaController(this.mediaController);
        this.mediaController.setTitle(new File(AdLoader.pendingAdIdA).getName());
        this.videoView.setVideoPath(AdLoader.pendingAdIdA);
        this.videoView.setOnPreparedListener(new VideoPreparedListener(this));
        this.videoView.setVideoViewCallback(this);
        this.whatsAppLayout.setOnClickListener(new WhatsAppShareListener(this));
        this.facebookLayout.setOnClickListener(new FacebookShareListener(this));
        this.instagramLayout.setOnClickListener(new InstagramShareListener(this));
        this.moreLayout.setOnClickListener(new ShareAppListener(this));
    }


    @Override
    public void onBackPressed() {
        // Finishes directly without calling super.
        finish();
    }

    /**
     * The fullscreen flag is not changed by this callback.
     */
    @Override
    public void onScaleChange(boolean isFullscreen) {
    }

    @Override
    public void onPause(MediaPlayer mp) {
    }

    @Override
    public void onStart(MediaPlayer mp) {
    }

    @Override
    public void onBufferingStart(MediaPlayer mp) {
    }

    @Override
    public void onBufferingEnd(MediaPlayer mp) {
    }

    public void shareToApp(String packagename) {
        // The text ends with a store listing link followed by this app's package name.
        String msg = LayoutInflaterUtil.newBuilder("Hey, Check it out  Video  Maker & Convert your Photos into Particle video.\nhttps://play.google.com/store/apps/details?id=").append(getPackageName()).toString();
        File bitmapPath = new File(AdLoader.pendingAdIdA);
        // When the file is missing, nothing is sent and no message is shown.
        if (bitmapPath.exists()) {
            Uri uri;
            // On API 22 and up the Uri comes from FileProvider with authority package name plus
            // ".fileprovider" (for package com.x, "com.x.fileprovider"), which must match a
            // declared provider or getUriForFile throws IllegalArgumentException; API 21 and below
            // use a file Uri.
            if (Build.VERSION.SDK_INT > 21) {
                uri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".fileprovider", bitmapPath);
            } else {
                uri = Uri.fromFile(bitmapPath);
            }
            Intent shareIntent = new Intent();
            shareIntent.setAction("android.intent.action.SEND");
            // setPackage limits the intent to one app; if that app is missing, startActivity
            // throws and the catch shows a toast.
            shareIntent.setPackage(packagename);
            shareIntent.putExtra("android.intent.extra.TEXT", msg);
            shareIntent.putExtra("android.intent.extra.STREAM", uri);
            shareIntent.setType("video/*");
            try {
                this.startActivity(shareIntent);
            } catch (Exception e) {
                Toast.makeText(ShareActivity.this, "Sharing App Not Installed", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
