/*
 * Clears FileProvider's static cache of roots by reflection.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * FileProvider keeps the roots it read first for the life of the process, while every Robolectric
 * test has its own storage folders: forget them before a test that shares a file.
 */
public class FileProviderRoots {
    public static void forget() throws Exception {
        // sCache is a static field, hence get(null); if the field is absent, getDeclaredField
        // throws NoSuchFieldException.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
