/*
 * Plain serializable record for one effect entry in a selectable list: its position, name, ID,
 * preview image and selection flag.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.record;

import android.graphics.drawable.Drawable;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class RecordFxListItem implements Serializable {

    public int index;
    public String fxName;
    public String fxID;
    public Drawable image_drawable;
    public boolean selected = false;
}
