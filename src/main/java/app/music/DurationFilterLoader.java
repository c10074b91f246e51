/*
 * Loads audio rows from the MediaStore files table whose duration lies between the query's minimum
 * and maximum, highest ID first, and turns those with a supported extension into AudioClipInfo
 * tracks. onCreateLoader builds the filtered CursorLoader only for loader id 1. onLoadFinished
 * walks the cursor the same way AllAudioLoader does, reading columns by position from
 * MusicQuery.audioProjection, and hands the list to a listener that must be a
 * SelectMusicActivity.ResultCallback. The duration bounds are read when the loader is created, so
 * later changes to query.minDuration or maxDuration need a new loader.
 */
package app.music;

import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import java.util.ArrayList;
import java.util.Locale;

import app.timeline.AudioClipInfo;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.music.SelectMusicActivity;

public class DurationFilterLoader implements LoaderManager.LoaderCallbacks<Cursor> {

    public final MusicQuery query;
    public final int sourceType;
    public final MusicQuery.ResultListener listener;

    public DurationFilterLoader(MusicQuery query, int sourceType, MusicQuery.ResultListener listener) {
        this.query = query;
        this.sourceType = sourceType;
        this.listener = listener;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Any other id returns null, so the caller must start this loader with id 1.
        if (id == 1) {
            final long maxDuration = query.maxDuration;
            final StringBuilder where = new StringBuilder();
            where.append(MediaStore.Files.FileColumns.MEDIA_TYPE + "=? AND ");
            where.append(MediaStore.MediaColumns.SIZE + ">0 AND ");

            // A maxDuration of 0 means no upper limit.
            long maxFilterValue = maxDuration == 0 ? Long.MAX_VALUE : maxDuration;
            where.append(String.format(Locale.CHINA, "%d <%s duration and duration <= %d",
                    Math.max(500L, query.minDuration),
                    Math.max(500L, query.minDuration) == 0 ? "" : "=", maxFilterValue));
            // The lower bound is floored at 500, so the %s always becomes "=". With minDuration 0
            // and maxDuration 30000 the clause is "500 <= duration and duration <= 30000". With
            // minDuration 2000 and no maximum it is "2000 <= duration and duration <=
            // 9223372036854775807".
            String selection = where.toString();
            // The single ? is bound to MEDIA_TYPE_AUDIO, and SIZE > 0 drops empty entries. Sorting
            // by _ID descending lists the highest IDs first.
            return new CursorLoader(
                    query.context,
                    MusicQuery.filesUri,
                    MusicQuery.audioProjection,
                    selection,
                    new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO)},
                    MediaStore.Files.FileColumns._ID + " DESC");
        }

        return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // The tracks are delivered only after the full walk. The cast to
        // SelectMusicActivity.ResultCallback throws if the listener is any other type.
        ArrayList<AudioClipInfo> tracks = new ArrayList<>();
        //遍历启动扫描返回的cursor
        if (data != null && data.getCount() > 0) {
            // A null or empty cursor produces no callback at all.
            data.moveToFirst();
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            do {
                String path = data.getString(data.getColumnIndexOrThrow(MusicQuery.audioProjection[1]));

                if (query.isAudioFile(path)) {
                    String mimeType = data.getString(data.getColumnIndexOrThrow(MusicQuery.audioProjection[2]));
                    int duration = data.getInt(data.getColumnIndexOrThrow(MusicQuery.audioProjection[5]));
                    int size = data.getInt(data.getColumnIndexOrThrow(MusicQuery.audioProjection[6]));
                    String title = data.getString(data.getColumnIndexOrThrow(MusicQuery.audioProjection[7]));
                    String artist = data.getString(data.getColumnIndexOrThrow(MusicQuery.audioProjection[8]));
                    try {
                        mediaMetadataRetriever.setDataSource(path);
                        // The file's artist tag replaces the MediaStore value. A missing or empty
                        // tag becomes the literal text "null", and a failed open keeps the column
                        // value.
                        artist = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
                        if (artist == null || artist.isEmpty()) {
                            artist = "null";
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    AudioClipInfo track = new AudioClipInfo();
                    track.path = path;
                    // Milliseconds to microseconds: 3,500 ms is stored as 3,500,000, matching the
                    // trim fields that MusicPlayer divides by 1000.
                    track.duration = duration * 1000L;
                    track.title = title;
                    track.author = artist;
                    track.mediaType = sourceType;
                    track.trimStart = 0L;
                    track.trimEnd = track.duration;

                    tracks.add(track);
                }
            } while (data.moveToNext());
            ((SelectMusicActivity.ResultCallback) listener).onResult(tracks);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }
}
