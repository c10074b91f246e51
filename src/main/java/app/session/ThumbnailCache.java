/*
 * Holds Bitmaps in a list, which starts empty for each new instance.
 */
package app.session;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class ThumbnailCache {
    public static ThumbnailCache instance;
    public ArrayList<Bitmap> bitmaps;

    public ThumbnailCache() {
        this.bitmaps = new ArrayList<>();
    }
}
