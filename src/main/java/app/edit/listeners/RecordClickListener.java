/*
 * Starts a microphone recording when clicked: after the edit and permission checks it creates a
 * file named by the current time in the record folder, builds a new MediaRecorder on recordItem
 * for AAC audio in an MPEG-4 container, starts it, and reports the start time and path through the
 * recorder's callback. StopRecordClickListener ends the recording through recordItem.stop().
 */
package app.edit.listeners;

import android.Manifest;
import android.media.MediaRecorder;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.IOException;

import util.FileUtils;
import audio.AudioRecorder;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class RecordClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    public RecordClickListener(VideoEditActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        if (!VideoEditActivity.isEditReady(activity)) {
            return;
        }
        // Below API 23 the permission is granted at install; otherwise a missing RECORD_AUDIO
        // grant (a result other than 0, PERMISSION_GRANTED) requests it with code 105 and the
        // click ends, so the user has to tap again after granting.
        if (Build.VERSION.SDK_INT >= 23
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != 0) {
            activity.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 105);
            return;
        }
        activity.isRecording = true;
        if (true) {
            AudioRecorder recorder = activity.recordItem;
            String directory = FileUtils.getFolderPath(FileUtils.recordFolder);
            try {
                File dir = new File(directory);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                long startTime = System.currentTimeMillis();
                // The file name is the click time in milliseconds, so a start time of 1234 gives
                // 1234.mp3, and that same value goes to the callback as the start time.
                String fileName = startTime + ".mp3";
                recorder.outputFile = new File(dir, fileName);
                if (!recorder.outputFile.exists()) {
                    recorder.outputFile.createNewFile();
                }
                recorder.outputPath = recorder.outputFile.getAbsolutePath();
                recorder.mediaRecorder = new MediaRecorder();
                recorder.mediaRecorder.setOutputFile(recorder.outputFile.getAbsolutePath());
                // The audio source is set before the output format and the encoder after it, as
                // MediaRecorder requires, and prepare must succeed before start.
                recorder.mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                recorder.mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                recorder.mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                recorder.mediaRecorder.prepare();
                recorder.mediaRecorder.start();
                recorder.recordCallback.startRecording(startTime, recorder.outputPath);
            } catch (IllegalStateException e) {
                // drop the recorder and the output file of the failed recording
                MediaRecorder mediaRecorder = recorder.mediaRecorder;
                // Releasing frees the native recorder; the field is set to null so the released
                // instance is not reused through recordItem.
                if (mediaRecorder != null) {
                    mediaRecorder.release();
                    recorder.mediaRecorder = null;
                }
                if (recorder.outputFile.exists()) {
                    recorder.outputFile.delete();
                }
                e.printStackTrace();
            } catch (IOException e) {
                // An IOException, thrown by createNewFile or prepare, is only logged, and the
                // recorder and file are left as they are.
                e.printStackTrace();
            }
        }
    }
}
