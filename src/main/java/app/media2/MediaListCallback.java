/*
 * Receives a finished list of media items from the loading tasks.
 */
package app.media2;

import java.util.List;

import app.media.MediaItem;

public interface MediaListCallback {
    void onMediaLoaded(List<MediaItem> media);
}
