/*
 * Navigation drawer handler that ignores the selection. It returns false for every item, so the
 * drawer doesn't mark the tapped item as selected.
 */
package app.share.listeners;

import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.navigation.NavigationView;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.MainActivity;

public class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener
{
    public final MainActivity activity;

    public NavigationItemListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item)
    {
        return false;
    }
}
