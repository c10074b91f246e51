/*
 * Runs after a trimmed video is saved. It registers the save task's file with the media scanner
 * and adds it to the MediaStore video table as an mp4. It then stores that path in
 * AdLoader.pendingAdIdA. Finally it either shows the shared interstitial with a TrimAdListener
 * attached, or requests a new interstitial and opens the next screen.
 */
package app.media;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import ads.InterstitialAd;

import java.io.File;

import app.share.listeners.AdLoader;

import app.media2.ActivityRouter;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.PhotoMyCreationActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.ShareVideoShowActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.clipEdit.trim.MainTrimActivity;

public class MediaScanRunnable implements Runnable {
	public final MainTrimActivity.SaveTask scanTask;
	
	public MediaScanRunnable(MainTrimActivity.SaveTask scanTask) {
		this.scanTask = scanTask;
	}
	
	@Override
	public void run() {
		final Activity activity = scanTask.activity;

		// Refresh the Android OS media content database with our new file.
		File file = new File(scanTask.filePath);
		try {
			// A failed broadcast is only printed, so the MediaStore insert below still runs.
			activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		ContentValues values = new ContentValues(3);
		values.put("title", file.getName());
		values.put("mime_type", "video/mp4");
		values.put("_data", file.getAbsolutePath());
		activity.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);

		// Remember the path of the saved video.
		AdLoader.pendingAdIdA = scanTask.filePath;

		// Show an interstitial ad when one is ready, otherwise move on to the next screen.
		final MainTrimActivity instance = scanTask.activity;
		InterstitialAd interstitial = AdLoader.interstitialAdG;
		if (interstitial != null) {
			if (interstitial.isLoaded()) {
				AdLoader.interstitialAdG.show();
				// This branch starts no activity itself; it only hands the activity to
				// TrimAdListener, attached after show() is called.
				AdLoader.interstitialAdG.setAdListener(new TrimAdListener(instance));
			} else {
				AdLoader.loadInterstitialG(instance);
				// An ad that exists but is not yet loaded leads to PhotoMyCreationActivity, while
				// a null ad leads to ShareVideoShowActivity.
				ActivityRouter.getInstance().startActivity(instance, PhotoMyCreationActivity.class, null);
			}
		} else {
			AdLoader.loadInterstitialG(instance);
			ActivityRouter.getInstance().startActivity(instance, ShareVideoShowActivity.class, null);
		}
	}
}
