/*
 * Popup menu handler for the main screen. The feedback item opens the feedback screen, and every
 * other item opens the settings screen.
 */
package app.share.listeners;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;
import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.MainActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.ParameterSettingActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.feedback.FeedBackActivity;

public class MainMenuListener implements PopupMenu.OnMenuItemClickListener
{
    public final MainActivity activity;

    public MainMenuListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item)
    {
        // Any id other than menu_feedback falls through to ParameterSettingActivity, so newly
        // added menu items land there unless this test changes.
        Class<?> screen = item.getItemId() == R.id.menu_feedback ? FeedBackActivity.class : ParameterSettingActivity.class;
        activity.startActivity(new Intent(activity, screen));
        // Returning true tells the popup the click was handled.
        return true;
    }
}
