/*
 * Cancels the dubbing panel: sets AdLoader.lastAdTime to -1 so ConfirmEditListener will select no
 * voice clip, returns to the main bottom panel and refreshes the toolbar.
 */
package app.edit.listeners;

import android.view.View;

import app.share.listeners.AdLoader;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class CancelEditListener implements View.OnClickListener {
  public final VideoEditActivity activity;

  public CancelEditListener(VideoEditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    AdLoader.lastAdTime = -1L;
    activity.switchPanel(activity.dubBottomLayout, activity.mainBottomLayout);
    activity.refreshToolbar();
  }
}
