/*
 * Subclassing TypeToken lets Gson read the full generic type List<FontInfo> at runtime, so a JSON
 * array can be parsed into FontInfo objects. The class also keeps a reference to the style
 * activity.
 */
package app.caption;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.compoundcaption.CompoundCaptionStyleActivity;

public class CaptionListTypeToken extends TypeToken<List<FontInfo>> {
    public final CompoundCaptionStyleActivity activity;

    public CaptionListTypeToken(CompoundCaptionStyleActivity activity) {
        this.activity = activity;
    }
}
