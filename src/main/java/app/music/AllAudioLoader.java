/*
 * Queries the device's external audio media for every item, sorted by title, and turns each row
 * whose path ends in a supported audio extension into an AudioClipInfo for the music picker.
 * LoaderManager first calls onCreateLoader to build the CursorLoader, then onLoadFinished with the
 * resulting cursor. The finished list goes to the listener, which must be a
 * SelectMusicActivity.ResultCallback. Columns are read by position from MusicQuery.fileProjection,
 * so that array and this code must stay aligned.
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

import app.timeline.AudioClipInfo;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.music.SelectMusicActivity;

public class AllAudioLoader implements LoaderManager.LoaderCallbacks<Cursor> {

    public final MusicQuery query;
    public final int sourceType;
    public final MusicQuery.ResultListener listener;

    public AllAudioLoader(MusicQuery query, int sourceType, MusicQuery.ResultListener listener) {
        this.query = query;
        this.sourceType = sourceType;
        this.listener = listener;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The id and args are ignored. No selection is passed, so the only filtering is done row
        // by row in onLoadFinished through query.isAudioFile.
        return new CursorLoader(query.context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                MusicQuery.fileProjection, null, null, "title ASC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // The list is delivered only after the whole cursor has been walked. The cast to
        // SelectMusicActivity.ResultCallback throws if the listener is any other ResultListener.
        ArrayList<AudioClipInfo> tracks = new ArrayList<>();
        //遍历启动扫描返回的cursor
        if (data != null && data.getCount() > 0) {
            // A null or empty cursor skips everything, including the callback, so the listener
            // hears nothing rather than an empty list.
            data.moveToFirst();
            // One retriever is reused for every row, and each setDataSource call replaces the
            // previous source.
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            do {
                String path = data.getString(data.getColumnIndexOrThrow(MusicQuery.fileProjection[1]));

                if (query.isAudioFile(path)) {
                    String mimeType = data.getString(data.getColumnIndexOrThrow(MusicQuery.fileProjection[2]));
                    int duration = data.getInt(data.getColumnIndexOrThrow(MusicQuery.fileProjection[5]));
                    int size = data.getInt(data.getColumnIndexOrThrow(MusicQuery.fileProjection[6]));
                    String title = data.getString(data.getColumnIndexOrThrow(MusicQuery.fileProjection[7]));
                    String artist = data.getString(data.getColumnIndexOrThrow(MusicQuery.fileProjection[8]));
                    try {
                        mediaMetadataRetriever.setDataSource(path);
                        // The file's own artist tag overrides the MediaStore column. A missing or
                        // empty tag becomes the literal text "null", and if the file can't be
                        // opened the MediaStore value is kept.
                        artist = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
                        if (artist == null || artist.isEmpty()) {
                            artist = "null";
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    AudioClipInfo track = new AudioClipInfo();
                    track.path = path;
                    // MediaStore durations are milliseconds, so this stores microseconds. A 3,500
                    // ms row becomes 3,500,000, which MusicPlayer later divides by 1000 to compare
                    // with playback positions.
                    track.duration = duration * 1000L;
                    track.title = title;
                    track.author = artist;
                    track.mediaType = sourceType;
                    // A fresh track spans its whole length, untrimmed.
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
