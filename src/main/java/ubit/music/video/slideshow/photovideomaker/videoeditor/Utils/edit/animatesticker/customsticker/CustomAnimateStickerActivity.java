/*
 * Lets the user cut a sticker out of the picture named by the imagePath extra. initViews decodes
 * the picture into bitmap and shows it. Once the frame view has its size, initData centres a
 * square frame on it. The title bar's right button calls cutSticker, which maps the frame from
 * view coordinates to bitmap pixels and saves that part. The saved path is passed to the effect
 * screen. Only a RESULT_OK coming back from the effect screen finishes this activity with
 * RESULT_OK, so a cancel there returns the user here to frame the picture again.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.animatesticker.customsticker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.stickers.ui.CustomStickerDrawRectListener;
import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.view.CustomStickerDrawRect;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.view.CustomTitleBar;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.view.TitleBarClickListener;
import ui.BaseActivity;

/**
 * Cuts a custom sticker out of a picture (extra imagePath): a frame over the picture that is moved
 * and resized; "next" saves the framed part and opens the effect screen with it, whose OK ends
 * this screen with RESULT_OK too.
 */
public class CustomAnimateStickerActivity extends BaseActivity {
    public static final int REQUEST_EFFECT = 1;

    public CustomTitleBar titleBar;
    public ImageView imageView;
    public CustomStickerDrawRect drawRect;
    public String imagePath;
    public Bitmap bitmap;
    /** The frame in view coordinates, as the draw rect hands it over after each drag. */
    public RectF stickerRect;

    @Override
    public int getLayoutId() {
        return R.layout.activity_custom_animate_sticker;
    }

    @Override
    public void initViews() {
        titleBar = findViewById(R.id.title_bar);
        imageView = findViewById(R.id.customStickerImage);
        drawRect = findViewById(R.id.customStickerDrawRect);
        imagePath = getIntent().getStringExtra("imagePath");
        bitmap = BitmapFactory.decodeFile(imagePath);
        imageView.setImageBitmap(bitmap);
    }

    @Override
    public void initData() {
        titleBar.setTextCenter(R.string.customSticker);
        titleBar.setCardVisible(View.VISIBLE);
        drawRect.setOnDrawRectListener(new CustomStickerDrawRectListener(this));
        // This is posted because the frame view has no width or height until it is laid out. Until
        // the posted code runs, stickerRect stays null and cutSticker returns null, so "next" does
        // nothing.
        drawRect.post(new Runnable() {
            @Override
            public void run() {
                drawRect.maxWidth = drawRect.getWidth();
                drawRect.maxHeight = drawRect.getHeight();
                // The starting frame is a centred square whose side is half the shorter side of
                // the view. For example, a 1000 by 600 view gives side 300 and the rect (350, 150,
                // 650, 450).
                float side = Math.min(drawRect.maxWidth, drawRect.maxHeight) / 2f;
                stickerRect = new RectF((drawRect.maxWidth - side) / 2, (drawRect.maxHeight - side) / 2, (drawRect.maxWidth + side) / 2, (drawRect.maxHeight + side) / 2);
                // The frame view gets a copy, so moving the frame never changes stickerRect
                // directly. stickerRect only changes when the listener hands a new rect back.
                drawRect.setRectAndMode(new RectF(stickerRect), 2003);
            }
        });
    }

    @Override
    public void setupListeners() {
        titleBar.setOnTitleBarClickListener(new TitleBarClickListener() {
            @Override
            public void onRightClick() {
                String cut = cutSticker();
                if (cut != null) {
                    Intent intent = new Intent(CustomAnimateStickerActivity.this, CustomAnimateStickerEffectActivity.class);
                    intent.putExtra("imagePath", cut);
                    intent.putExtra("backgroundPath", imagePath);
                    startActivityForResult(intent, REQUEST_EFFECT);
                }
            }
        });
    }

    /** Saves the framed part of the picture (the view shows it fitted and centred) as a PNG. */
    public String cutSticker() {
        if (bitmap == null || stickerRect == null) {
            return null;
        }
        // This undoes the fit-centre display of the picture. Take a 2000 by 1000 bitmap in a 1000
        // by 600 view: scale is min(0.5, 0.6) = 0.5, the left offset is 0 and the top offset is
        // 50. A frame of (350, 150, 650, 450) then maps to x 700, y 200, width 600 and height 600.
        float scale = Math.min((float) imageView.getWidth() / bitmap.getWidth(), (float) imageView.getHeight() / bitmap.getHeight());
        float left = (imageView.getWidth() - bitmap.getWidth() * scale) / 2;
        float top = (imageView.getHeight() - bitmap.getHeight() * scale) / 2;
        // The frame's edges are clamped to the bitmap's bounds. If a frame lies wholly outside the
        // picture, the width or height comes out zero or negative, and nothing is saved.
        int x = Math.max(0, (int) ((stickerRect.left - left) / scale));
        int y = Math.max(0, (int) ((stickerRect.top - top) / scale));
        int width = Math.min(bitmap.getWidth(), (int) ((stickerRect.right - left) / scale)) - x;
        int height = Math.min(bitmap.getHeight(), (int) ((stickerRect.bottom - top) / scale)) - y;
        if (width <= 0 || height <= 0) {
            return null;
        }
        // The name is taken from the current time, so a new cut does not overwrite earlier ones.
        // mkdirs creates the customsticker folder under the app's files directory the first time
        // it is needed.
        File file = new File(getFilesDir(), "customsticker/" + System.currentTimeMillis() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(bitmap, x, y, width, height).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // A failed write gives null, the same as an empty frame, so the effect screen is not
            // opened.
            return null;
        }
        return file.getAbsolutePath();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EFFECT && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
