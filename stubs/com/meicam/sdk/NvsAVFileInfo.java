// Stand-in for the video engine SDK (com.meicam.sdk), which is not served: no decoding or rendering, only the edit model.
package com.meicam.sdk;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * What can be read from a media file: images by their bounds, audio/video through MediaMetadataRetriever,
 * and MPEG audio by its frame headers when the retriever gives nothing.
 */
public class NvsAVFileInfo {
    static final int TYPE_AUDIO_VIDEO = 0;
    static final int TYPE_AUDIO = 1;
    static final int TYPE_IMAGE = 2;

    int type;
    long duration;
    NvsSize size;
    int rotation;

    /** In µs. */
    public long getDuration() {
        return duration;
    }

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
            AssetFileDescriptor fd = context.getAssets().openFd(path.substring(ASSETS.length()));
            // closed through a plain stream: the descriptor's own close throws on this JVM (java.io is not open to the host's fd interceptor)
            try (FileInputStream in = new FileInputStream(fd.getFileDescriptor())) {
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
            // not audio/video to the retriever: try it as MPEG audio, then as a picture
        }
        byte[] data;
        try (InputStream in = open(context, path)) {
            data = in.readAllBytes();
        } catch (IOException e) {
            return null;
        }
        info.duration = mpegDuration(data);
        if (info.duration > 0) {
            info.type = TYPE_AUDIO;
            return info;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        info.type = TYPE_IMAGE;
        info.size = new NvsSize(options.outWidth, options.outHeight);
        return info;
    }

    /** Kbit/s by bitrate index: MPEG-1 layers I, II, III, then MPEG-2/2.5 layer I, layers II and III. */
    static final int[][] BITRATES = {
            {0, 32, 64, 96, 128, 160, 192, 224, 256, 288, 320, 352, 384, 416, 448},
            {0, 32, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384},
            {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320},
            {0, 32, 48, 56, 64, 80, 96, 112, 128, 144, 160, 176, 192, 224, 256},
            {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160}};

    /** The length in µs of the MPEG audio frames the data starts with, walked header by header; 0 when it starts with none. */
    static long mpegDuration(byte[] data) {
        double seconds = 0;
        for (int i = 0; i + 4 <= data.length && (data[i] & 0xFF) == 0xFF && (data[i + 1] & 0xE0) == 0xE0; ) {
            int version = data[i + 1] >> 3 & 3; // 3: MPEG-1, 2: MPEG-2, 0: MPEG-2.5
            int layer = 4 - (data[i + 1] >> 1 & 3);
            int rateIndex = data[i + 2] >> 2 & 3;
            int bitrateIndex = data[i + 2] >> 4 & 15;
            if (version == 1 || layer == 4 || rateIndex == 3 || bitrateIndex == 0 || bitrateIndex == 15) {
                break;
            }
            int bitrate = BITRATES[version == 3 ? layer - 1 : layer == 1 ? 3 : 4][bitrateIndex] * 1000;
            int sampleRate = new int[]{44100, 48000, 32000}[rateIndex] >> (version == 3 ? 0 : version == 2 ? 1 : 2);
            int padding = data[i + 2] >> 1 & 1;
            int samples = layer == 1 ? 384 : layer == 3 && version != 3 ? 576 : 1152;
            i += layer == 1 ? (12 * bitrate / sampleRate + padding) * 4 : samples / 8 * bitrate / sampleRate + padding;
            seconds += samples / (double) sampleRate;
        }
        return (long) (seconds * 1000000);
    }
}
