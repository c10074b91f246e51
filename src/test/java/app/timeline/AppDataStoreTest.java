/*
 * Checks what AppDataStore.reset clears and what it keeps.
 */
package app.timeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;

public class AppDataStoreTest {

    @Test
    public void resetEmptiesTheSharedListsAndRestoresTheGains() {
        AppDataStore store = new AppDataStore();
        // The list is taken before reset, so finding it empty afterwards shows that reset clears
        // the same list in place instead of swapping in a new one. musicVolume returns to 1.0 and
        // filterParams to null, while aspectRatio keeps 4.
        ArrayList<ClipInfo> clips = store.clipInfoList;
        clips.add(new ClipInfo());
        store.aspectRatio = 4;
        store.musicVolume = 0.5f;
        store.filterParams = new FilterParams();

        store.reset();

        assertTrue(clips.isEmpty());
        assertEquals(1.0f, store.musicVolume, 0f);
        assertNull(store.filterParams);
        assertEquals(4, store.aspectRatio);
    }
}
