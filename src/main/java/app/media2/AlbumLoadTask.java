/*
 * Queries the device's external video collection, newest first, on whatever thread runs this task.
 * It builds a MediaItem for each video whose file exists on disk, using type 1, its path in both
 * path fields, its duration and its add time in milliseconds. The finished list goes to the
 * callback on the activity's UI thread, so the callback may touch views.
 */
package app.media2;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.media.MediaItem;

public final class AlbumLoadTask implements Runnable {
    
    public final Activity activity;
    public final MediaListCallback callback;
    
    public AlbumLoadTask(Activity activity, MediaListCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }
    
    @Override
    public void run() {
        final List<MediaItem> media = new ArrayList<>();

        // The columns we want to return in the cursor
        final String[] projection = new String[] {
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DATE_ADDED,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DATE_MODIFIED
        };
    
        Uri extVideo = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        
      // Null selection arguments return every video row, and DATE_ADDED descending delivers them
      // newest first.
      Cursor  videoCursor = activity.getContentResolver().query(extVideo, projection,null, null,  MediaStore.Video.Media.DATE_ADDED + " DESC ");
        // With a null cursor the loop is skipped, and the callback still receives an empty list.
        if (videoCursor != null) {
            // Date added is in seconds
            
            while (videoCursor.moveToNext()) {
                int id = videoCursor.getInt(videoCursor.getColumnIndex(MediaStore.Video.Media._ID));
                String pathfff = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.Media.DATA));
                long duration = videoCursor.getLong(videoCursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                // The size is in kilobytes; for example, 2048000 bytes gives 2000. A negative
                // stored size falls back to the file's length on disk, also divided by 1024.
                long file_size = videoCursor.getLong(videoCursor.getColumnIndex(MediaStore.Video.Media.SIZE)) / 1024;
                if (file_size < 0)
                    file_size = new File(pathfff).length() / 1024;
                
                String video_name = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
    
                // DATE_ADDED is in seconds; multiplying by 1000 gives milliseconds, so 12 becomes
                // 12000.
                Long dateTaken = videoCursor.getLong(videoCursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED)) * 1000;
    
                boolean fileexists = false;
                // Rows whose file is gone are left out. So are rows whose path makes File throw; a
                // null path, for example, gives NullPointerException.
                try{
                    File imgFile = new  File(pathfff);
                    if(imgFile.exists()){
                        fileexists = true;
                    }
                }catch (Exception e){
                    fileexists = false;
                }
                if(fileexists) {
                    media.add(new MediaItem(
            
                            id, 1,
                            pathfff, pathfff, duration, dateTaken.longValue(), video_name,false));
                }
            }
            // Closed only after every row has been read, since the cursor cannot be used once
            // closed.
            videoCursor.close();
        }
        
        // Notify the UI thread that we are done
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This runs on the UI thread after the query has finished.
                callback.onMediaLoaded(media);
            }
        });
    }
}
