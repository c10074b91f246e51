/*
 * Lazily created singleton holding the recorder state. stop, stopRecording and refresh all lead to
 * the same teardown: stop the MediaRecorder, release it, clear the field, then notify
 * recordCallback.
 */
package audio;

import android.media.MediaRecorder;

import java.io.File;

/**
 * The dub panel's one voice recorder. The record button sets up and starts mediaRecorder into
 * outputFile; stopping it finishes the file and hands it to the callback.
 */
public class AudioRecorder {
    static AudioRecorder instance;
    public RecordCallback recordCallback;
    public File outputFile;
    public String outputPath;
    public MediaRecorder mediaRecorder;

    /** Hears a recording start (its start time and file) and finish. */
    public interface RecordCallback {
        void startRecording(Long startTime, String filePath);

        void finishRecording();
    }

    public static AudioRecorder getInstance() {
        if (instance == null) {
            instance = new AudioRecorder();
        }
        return instance;
    }

    /** Stops a running recording; nothing happens when none runs. */
    public void stop() {
        // mediaRecorder is null when nothing is recording or after an earlier stop, so repeated
        // calls do nothing and finishRecording fires once per teardown.
        if (mediaRecorder == null) {
            return;
        }
        // MediaRecorder.stop() throws a RuntimeException when stopped before it has valid data;
        // catching it lets release still run.
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        mediaRecorder.release();
        // Cleared so the next call returns early and a released recorder is never touched again.
        mediaRecorder = null;
        if (recordCallback != null) {
            recordCallback.finishRecording();
        }
    }

    public void stopRecording() {
        stop();
    }

    public void refresh() {
        stop();
    }
}
