/*
 * Shows the files in the app-named folder on external storage as a two-column grid, with an
 * adaptive banner ad. onResume rescans the folder each time the screen returns, so newly saved
 * files appear. Leaving with an empty list goes through showAdThenNext, which may show an
 * interstitial before openNextActivity runs.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.gallery.PhotoGalleryAdapter;

import h5.AdRequest;
import h5.AdSize;
import h5.AdView;

import app.share.listeners.AdLoader;
import app.share.listeners.CreationActivityHolder;
import app.share.listeners.FinishOnClickListener;
import helper.InterstitialCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;

public class PhotoMyCreationActivity extends Activity {

  public Context context;
  public RecyclerView recyclerView;
  public ArrayList<String> filePaths;
  public File[] files;
  /**
   * Set to "back" by onBackPressed and read by openNextActivity.
   */
  public String nextAction = "";
  public PhotoGalleryAdapter adapter;
  public PhotoGalleryAdapter.PhotoActionListener itemListener;
  public RelativeLayout emptyLayout;


  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.activity_photo_custome_gallery);
    RelativeLayout adaptiveLayout = (RelativeLayout) findViewById(R.id.rel_adaptive_view);
    final AdView adView = new AdView(this);

    adView.setAdUnitId(AdLoader.bannerAdId);
    adaptiveLayout.addView(adView);
    AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
    adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");

    AdRequest adRequest = adRequestBuilder.build();
    DisplayMetrics displayMetrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    float widthPixels = displayMetrics.widthPixels;
    float density = displayMetrics.density;
    // The adaptive banner size takes a width in dp, so the pixel width is divided by density. For
    // example, 1080 px at density 2.75 gives 392.7, which the cast below truncates to 392.
    float adWidth = widthPixels / density;

    AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) adWidth);
    adView.setAdSize(adSize);

    // Start loading the ad.
    adView.loadAd(adRequest);

    context = this;
    emptyLayout = (RelativeLayout) findViewById(R.id.relative_hide);



    ImageView iv_back = findViewById(R.id.iv_main_drawer);
    iv_back.setOnClickListener(new FinishOnClickListener(this));

    recyclerView = findViewById(R.id.recyclerview);

  }

  @Override
  public void onResume() {
    super.onResume();
    // A new list on each resume keeps entries from the previous scan from being added twice.
    filePaths = new ArrayList<>();
    filePaths.clear();

    String rootPath = Environment.getExternalStorageDirectory().toString() + "/" + getResources().getString(R.string.app_name) + "/";
    File root = new File(rootPath);
    if (root.exists()) {
      emptyLayout.setVisibility(View.GONE);
      files = root.listFiles();
      // listFiles returns null when the path is not a readable directory, and that case is handled
      // like an empty folder.
      int length = files == null ? 0 : files.length;
      if (length > 0) {

        try {
          for (int i = 0; i < files.length; i++) {
            String path = files[i].getAbsolutePath();
            filePaths.add(path);

          }

          // listFiles guarantees no order, so the grid shows the reverse of whatever order it
          // returned.
          Collections.reverse(filePaths);
          itemListener = new CreationActivityHolder(this);
          GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
          adapter = new PhotoGalleryAdapter(context, filePaths, itemListener);
          recyclerView.setLayoutManager(layoutManager);
          recyclerView.setAdapter(adapter);
        } catch (Exception exp) {
          exp.getMessage();
        }


      } else {
        emptyLayout.setVisibility(View.VISIBLE);
      }
    } else {

      emptyLayout.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Static entry point that runs openNextActivity on the given activity.
   */
  public static void proceed(PhotoMyCreationActivity photoMyCreationActivity) {
    photoMyCreationActivity.openNextActivity();
  }

  public void showAdThenNext() {
    // When an interstitial is ready it is shown and InterstitialCallback becomes its listener.
    // Otherwise the activity navigates at once and starts loading the next interstitial.
    if (AdLoader.interstitialAdH != null && AdLoader.interstitialAdH.isLoaded()) {
      AdLoader.interstitialAdH.show();
      AdLoader.interstitialAdH.setAdListener(new InterstitialCallback(this));
    } else {
      openNextActivity();
      AdLoader.loadInterstitialH(this);
    }
  }

  public final void openNextActivity() {
    // "mp4" opens ShareActivity and "back" finishes this activity. Any other value, including the
    // initial empty string, opens PhotoShareNewActivity.
    if (nextAction.equals("mp4")) {
      Intent intent = new Intent(context, ShareActivity.class);
      startActivity(intent);
    } else if (nextAction.equals("back")) {
      finish();
    } else {
      Intent intent = new Intent(context, PhotoShareNewActivity.class);
      startActivity(intent);
    }
  }

  @Override
  public void onBackPressed() {
    // With no files listed, back leaves through the ad path with nextAction set to "back". With
    // files listed, it finishes directly.
    if (filePaths == null || filePaths.size() < 1) {
      nextAction = "back";
      showAdThenNext();
    } else finish();
  }
}
