/*
 * Implements the gallery adapter's photo action listener interface and keeps the creation screen
 * activity passed at construction.
 */
package app.share.listeners;

import ui.gallery.PhotoGalleryAdapter;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.PhotoMyCreationActivity;

public class CreationActivityHolder
        implements PhotoGalleryAdapter.PhotoActionListener {

    public final PhotoMyCreationActivity activity;

    public CreationActivityHolder(PhotoMyCreationActivity activity) {
        this.activity = activity;
    }
}
