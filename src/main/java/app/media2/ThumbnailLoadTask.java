/*
 * Takes the image list from an earlier load, then runs AlbumLoadTask on TaskExecutors.executor to
 * fetch videos. When the videos arrive, it joins both lists, sorts them newest first and passes
 * the merged list to its own callback.
 */
package app.media2;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.media.MediaItem;

public final class ThumbnailLoadTask implements MediaListCallback{
    
    public final Activity activity;
    public final MediaListCallback callback;
    
    public ThumbnailLoadTask(Activity activity, MediaListCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }
    
    @Override
    public void onMediaLoaded(List<MediaItem> items) {
        final List<MediaItem> finalList = items;
        // With the image list, get the video list
        TaskExecutors.executor.execute(new AlbumLoadTask(activity, new MediaListCallback() {
            @Override
            public void onMediaLoaded(List<MediaItem> videoItems) {
                
                List<MediaItem> mediaItems = new ArrayList<>();
    
                List<MediaItem> imageItems = new ArrayList<>();
                // Null or empty lists count as no items, so either source may be absent.
                if (finalList != null && finalList.size() > 0)
                    imageItems.addAll(finalList);
                List<MediaItem> videoSrcItems = new ArrayList<>();
                if (videoItems != null && videoItems.size() > 0)
                    videoSrcItems.addAll(videoItems);
                
                mediaItems.addAll(imageItems);
                mediaItems.addAll(videoSrcItems);
                
                // Images and videos share one order by dateMillis. Collections.sort is stable, so
                // on equal times images stay ahead of videos.
                Collections.sort(mediaItems, new DateDescComparator());
                
                
                // AlbumLoadTask calls back through runOnUiThread, so this delivery also runs on
                // the UI thread.
                callback.onMediaLoaded(mediaItems);
            }
        }));
    }
}
