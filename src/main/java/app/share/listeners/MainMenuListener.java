package app.share.listeners;

import menu.MenuBar;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.MainActivity;

/**
 * Holds the main activity for its menu item clicks.
 */
public class MainMenuListener implements MenuBar.OnMenuItemClickListener
{
    public final MainActivity activity;

    public MainMenuListener(MainActivity activity)
    {
        this.activity = activity;
    }
}
