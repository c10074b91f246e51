// Stand-in for the video engine SDK (com.meicam.sdk), which is not served: no decoding or rendering, only the edit model.
package com.meicam.sdk;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** What can be read from a media file: images by their bounds, audio/video through MediaMetadataRetriever. */
public class NvsAVFileInfo {
    static final int TYPE_AUDIO_VIDEO = 0;
    static final int TYPE_AUDIO = 1;
    static final int TYPE_IMAGE = 2;

    int type;
    long duration;
    NvsSize size;
    int rotation;

    public NvsSize getVideoStreamDimension(int index) {
        return index == 0 ? size : null;
    }

    public int getVideoStreamCount() {
        return size == null ? 0 : 1;
    }

    /** 0..3, in quarter turns. */
    public int getVideoStreamRotation(int index) {
        return rotation;
    }

    static final String ASSETS = "assets:/";

    static InputStream open(Context context, String path) throws IOException {
        return path.startsWith(ASSETS) ? context.getAssets().open(path.substring(ASSETS.length())) : new FileInputStream(path);
    }

    static MediaMetadataRetriever retriever(Context context, String path) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        if (path.startsWith(ASSETS)) {
            try (AssetFileDescriptor fd = context.getAssets().openFd(path.substring(ASSETS.length()))) {
                retriever.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            }
        } else {
            retriever.setDataSource(path);
        }
        return retriever;
    }

    /** Null when the file cannot be opened or holds neither a picture nor audio/video. */
    static NvsAVFileInfo read(Context context, String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        NvsAVFileInfo info = new NvsAVFileInfo();
        try {
            MediaMetadataRetriever retriever = retriever(context, path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            retriever.release();
            if (duration != null) {
                info.duration = Long.parseLong(duration) * 1000;
                info.type = width == null ? TYPE_AUDIO : TYPE_AUDIO_VIDEO;
                if (width != null && height != null) {
                    info.size = new NvsSize(Integer.parseInt(width), Integer.parseInt(height));
                }
                info.rotation = rotation == null ? 0 : Integer.parseInt(rotation) / 90 % 4;
                return info;
            }
        } catch (IOException | RuntimeException e) {
            // not audio/video: try it as a picture
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = open(context, path)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        info.type = TYPE_IMAGE;
        info.size = new NvsSize(options.outWidth, options.outHeight);
        return info;
    }
}
