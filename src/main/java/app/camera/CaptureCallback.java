/*
 * Declares the callbacks an implementer receives for preview, recording and stop events; all but
 * the stop callback take an int, and duration also takes a long.
 */
package app.camera;

public interface CaptureCallback {
    void onCaptureDevicePreviewStarted(int i);

    void onCaptureRecordingDuration(int i, long j);

    void onCaptureRecordingError(int i);

    void onCaptureRecordingFinished(int i);

    void onCaptureRecordingStarted(int i);

    void onCaptureStopped();

    void onStreamingEngineStateChanged(int i);
}
