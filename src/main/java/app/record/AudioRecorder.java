package app.record;

import android.media.MediaRecorder;

import java.io.File;

/**
 * The editor's voice-over recorder, one for the app. The record button sets up and starts
 * mediaRecorder on outputFile; stop ends it and hands the recording to recordCallback.
 */
public class AudioRecorder {

    public interface RecordCallback {
        void startRecording(Long sourceAudioId, String sourceAudioFilePath);

        void finishRecording();
    }

    public static AudioRecorder instance;

    public MediaRecorder mediaRecorder;
    public File outputFile;
    public String outputPath;
    public RecordCallback recordCallback;

    public static synchronized AudioRecorder getInstance() {
        if (instance == null) {
            instance = new AudioRecorder();
        }
        return instance;
    }

    /**
     * Ends and releases the running recorder, if any. The recorder throws on a stop that comes
     * before any audio; that is only logged.
     */
    public void stopRecording() {
        if (mediaRecorder == null) {
            return;
        }
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        mediaRecorder.release();
        mediaRecorder = null;
    }

    public void stop() {
        stopRecording();
        if (recordCallback != null) {
            recordCallback.finishRecording();
        }
    }
}
