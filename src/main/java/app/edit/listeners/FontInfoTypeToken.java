/*
 * Captures the generic type List<FontInfo> for Gson by subclassing TypeToken.
 */
package app.edit.listeners;

import java.lang.reflect.Type;
import java.util.List;

import app.caption.FontInfo;
import com.google.gson.reflect.TypeToken;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

/** The Gson type of the font list in font/info.json. */
public class FontInfoTypeToken extends TypeToken<List<FontInfo>> {
    public final VideoEditActivity activity;
    /**
     * Field initialisers run after TypeToken's constructor has captured the type, so getType()
     * already returns List<FontInfo> here.
     */
    public final Type type = getType();

    public FontInfoTypeToken(VideoEditActivity activity) {
        this.activity = activity;
    }
}
