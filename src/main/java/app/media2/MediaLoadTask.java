/*
 * Queries the device's external image collection on whatever thread runs this task and keeps each
 * image whose file exists on disk. For each one it builds a MediaItem of type 2 with the image's
 * id, path, add time in milliseconds and file name. On the activity's UI thread the list is sorted
 * newest first with DateDescComparator and then passed to the callback.
 */
package app.media2;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.media.MediaItem;

public final class MediaLoadTask implements Runnable {
    
    public final Activity       activity;
    public final MediaListCallback callback;
    
    public MediaLoadTask(Activity activity, MediaListCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }
    
    @Override
    public void run() {
        final List<MediaItem> media = new ArrayList<>();
        Uri extImage = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String strDate = MediaStore.Images.Media.DATE_ADDED;
        // DATA is listed twice, and both lookups below use the same column name, so they get the
        // same index.
        String[] projection = { MediaStore.Images.Media.DATA, strDate, MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID};
        
        ContentResolver contentResolver = activity.getContentResolver();
        // No sort order is requested; the list is ordered later on the UI thread.
        Cursor cursor = contentResolver.query(extImage, projection, null, null, null);
        
        // A null cursor delivers an empty list.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                int dataIdx = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                int dateIdx = cursor.getColumnIndex(strDate);
                int dataaIdx = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                int idIdx = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                
                String datapath = cursor.getString(dataIdx);
                // Seconds become milliseconds; for example, 5 becomes 5000.
                Long dateTaken = cursor.getLong(dateIdx) * 1000;
                
                
                boolean fileexists = false;
                // A missing file, or a path that makes File throw, leaves the image out of the
                // list.
                try{
                    File imgFile = new  File(cursor.getString(dataaIdx));
                    if(imgFile.exists()){
                        fileexists = true;
                    }
                }catch (Exception e){
                    fileexists = false;
                }
                if(fileexists){
                    File imgFile = new  File(cursor.getString(dataaIdx));
                    media.add(new MediaItem(
    
                            cursor.getInt(idIdx),
                            2,
                            cursor.getString(dataaIdx),
                    
                            datapath, dateTaken.longValue(), imgFile.getName(),false));
                }
            }
            cursor.close();
        }
        
        // Notify the UI thread that we are done
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Sorting happens here, on the UI thread, just before the list is delivered.
                Collections.sort(media, new DateDescComparator());
                callback.onMediaLoaded(media);
            }
        });
        
        
    }
}
