/*
 * Declares the capture and recording events for a device index that the recording fragment
 * forwards to its host.
 */
package camera;

public interface RecordCallback {
    void onCaptureRecordingError(int deviceIndex);
    void onCaptureRecordingStarted(int deviceIndex);
    void onCaptureRecordingFinished(int deviceIndex);
    void onCaptureRecordingDuration(int deviceIndex, long dar);
    void onCaptureDevicePreviewStarted(int deviceIndex);
}
