package app.share.listeners;

import androidx.appcompat.widget.PopupMenu;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.MainActivity;

/**
 * Holds the main activity for its menu item clicks.
 */
public class MainMenuListener implements PopupMenu.OnMenuItemClickListener
{
    public final MainActivity activity;

    public MainMenuListener(MainActivity activity)
    {
        this.activity = activity;
    }
}
