package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.animatesticker.customsticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.meicam.sdk.NvsTimelineAnimatedSticker;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.timeline.AppDataStore;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.util.asset.NvAssetManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
/** Custom sticker: cut a sticker out of a picture, animate it with a template, keep it for the editor. */
public class CustomAnimateStickerActivityTest {

    @Test
    public void cutStickerOnATemplateBecomesAUsableCustomSticker() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppDataStore.getInstance().resolution.imageWidth = 1280;
        AppDataStore.getInstance().resolution.imageHeight = 720;
        NvAssetManager.instance = null;
        CustomAnimateStickerActivity cut = Robolectric.buildActivity(CustomAnimateStickerActivity.class,
                new Intent().putExtra("imagePath", picture.getPath())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        cut.titleBar.rightButton.performClick();
        Intent next = shadowOf(cut).getNextStartedActivity();
        String sticker = next.getStringExtra("imagePath");
        assertTrue(new File(sticker).isFile());

        CustomAnimateStickerEffectActivity effect = Robolectric.buildActivity(CustomAnimateStickerEffectActivity.class, next).setup().get();
        effect.effectRecyclerView.getChildAt(1).performClick();
        NvsTimelineAnimatedSticker onTimeline = effect.timeline.getFirstAnimatedSticker();
        assertEquals(effect.stickerList.get(1).uuid, onTimeline.getAnimatedStickerPackageId());
        effect.titleBar.rightButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(effect).getResultCode());

        List<NvAssetManager.NvCustomStickerInfo> kept = NvAssetManager.sharedInstance().getUsableCustomStickerAssets();
        assertEquals(1, kept.size());
        assertEquals(onTimeline.getAnimatedStickerPackageId(), kept.get(0).templateUuid);
        assertEquals(sticker, kept.get(0).imagePath);
        shadowOf(cut).receiveResult(next, Activity.RESULT_OK, null);
        assertTrue(cut.isFinishing());
    }
}
