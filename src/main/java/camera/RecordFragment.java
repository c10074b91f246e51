/*
 * Shows a camera preview in a live window and passes capture events from the shared streaming
 * context to a host that implements RecordCallback. onAttach stores the host as the callback.
 * onViewCreated registers this fragment for the context's capture callbacks, connects the live
 * window and fills the permission list from PermissionHelper. onResume then starts the preview,
 * opens app settings or launches a permission screen, based on the last activity result code and
 * that list. Capability flags filled in when device caps are ready are read by TouchFocusListener,
 * and onPause stops the context.
 */
package camera;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.meicam.sdk.NvsLiveWindow;
import com.meicam.sdk.NvsStreamingContext;

import java.util.ArrayList;
import java.util.List;

import app.media2.AppSettings;
import util.PermissionHelper;
import streaming.StreamingManager;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.MainActivity;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.util.permission.PermissionsActivity;

public class RecordFragment extends Fragment
        implements NvsStreamingContext.CaptureDeviceCallback,
        NvsStreamingContext.CaptureRecordingDurationCallback,
        NvsStreamingContext.CaptureRecordingStartedCallback {
    public View rootView;
    public NvsLiveWindow liveWindow;
    public int cameraId = 0;
    /**
     * Set only in onAttach, and only when the host context implements RecordCallback; otherwise it
     * stays null.
     */
    public RecordCallback callback;
    public NvsStreamingContext streamingContext;
    /**
     * Holds the camera permission after PermissionHelper has processed it; onResume only ever
     * looks at the first entry, and an empty list goes straight to the preview.
     */
    public List<String> permissions = new ArrayList<>();

    public boolean autoFocusEnabled = false;
    /**
     * This flag and the two below are set from the device capability in onCaptureDeviceCapsReady
     * and read by TouchFocusListener before it focuses or sets exposure.
     */
    public boolean autoFocusSupported = false;
    public boolean exposureSupported = false;
    public boolean flashSupported = false;

    public NvsStreamingContext.CaptureDeviceCapability capability = null;
    public View focusView;
    public Animation focusAnimation;
    /**
     * Last result code from the permission activity, starting at -1; onResume treats 2 as "open
     * settings" and 0 as "start preview".
     */
    public int resultCode = -1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_base_record, container, false);
        liveWindow = rootView.findViewById(R.id.liveWindow);
        return rootView;
    }

    /**
     * Uses StreamingManager's context rather than the field, so it works even if this fragment's
     * copy was never set.
     */
    public final void startPreview(boolean isStopRecording) {
        int previewResolution = AppSettings.getInstance().outputType;

        if (StreamingManager.instance.streamingContext == null) {
            return;
        }
        // A preview is started when the caller is stopping a recording or the manager state is
        // anything other than 1; with false and state 1 nothing happens.
        if (isStopRecording || StreamingManager.instance.getState() != 1) {
            int captureFlags = 21;
            StreamingManager.instance.streamingContext.startCapturePreview(cameraId, previewResolution, captureFlags, null);
        }
    }

    @Override
    public void onCaptureDeviceAutoFocusComplete(int deviceIndex, boolean focusResult) {

    }

    @Override
    public void onCaptureDeviceError(int deviceIndex, int errorCode) {

    }

    @Override
    public void onCaptureDevicePreviewResolutionReady(int deviceIndex) {

    }

    /**
     * Forwards to the host callback; the four recording callbacks below do the same with unchanged
     * arguments.
     */
    @Override
    public void onCaptureDevicePreviewStarted(int deviceIndex) {
        callback.onCaptureDevicePreviewStarted(deviceIndex);
    }

    @Override
    public void onCaptureDeviceStopped(int deviceIndex) {

    }

    @Override
    public void onCaptureRecordingDuration(int deviceIndex, long duration) {
        callback.onCaptureRecordingDuration(deviceIndex,duration);
    }

    @Override
    public void onCaptureRecordingError(int deviceIndex) {
        callback.onCaptureRecordingError(deviceIndex);
    }

    @Override
    public void onCaptureRecordingFinished(int deviceIndex) {
        callback.onCaptureRecordingFinished(deviceIndex);
    }

    @Override
    public void onCaptureRecordingStarted(int deviceIndex) {
        callback.onCaptureRecordingStarted(deviceIndex);
    }

    @Override
    public void onCaptureDeviceCapsReady(int deviceIndex) {
        // Relies on the field set in onViewCreated, which registers this fragment as the device
        // callback only when that field is non-null.
        capability = streamingContext.getCaptureDeviceCapability(deviceIndex);
        // A null capability leaves all three flags at their earlier values.
        if (capability != null) {
            flashSupported = capability.supportFlash;
            autoFocusSupported = capability.supportAutoFocus;
            exposureSupported = capability.supportExposureCompensation;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Null when StreamingManager had no context at view creation, in which case there is
        // nothing to stop.
        if (streamingContext != null) {
            streamingContext.stop();
        }
     }

    @Override
    public void onResume() {
        super.onResume();
        // For example, an untouched list holding the camera permission with resultCode -1 skips
        // both branches and launches PermissionsActivity with request code 200.
        if (resultCode == 2) {
            MainActivity.openAppSettings(requireActivity());
        } else if (permissions.isEmpty() || resultCode == 0) {
            startPreview(false);
        } else {
            // Request code stays 0 unless the first pending permission is the camera one;
            // onActivityResult ignores the code either way.
            int requestCode = 0;
            if (permissions.get(0).equals(Manifest.permission.CAMERA)) {
                requestCode = 200;
            }
            String[] permission = new String[]{permissions.get(0)};

            Intent intent = new Intent(getActivity(), PermissionsActivity.class);
            intent.putExtra("com.meicam.sdkdemo.utils.permission.extra_permission", permission);
            startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Copies the manager's reference once; a context the manager creates later is not seen by
        // this fragment.
        streamingContext = StreamingManager.instance.streamingContext;
        liveWindow.setOnTouchListener(new TouchFocusListener(RecordFragment.this));

        if (streamingContext != null) {
            streamingContext.setCaptureDeviceCallback(RecordFragment.this);
            streamingContext.setCaptureRecordingDurationCallback(RecordFragment.this);
            streamingContext.setCaptureRecordingStartedCallback(RecordFragment.this);
            // With no capture devices this returns before any permission is added, so the list
            // stays empty and onResume goes straight to startPreview.
            if (streamingContext.getCaptureDeviceCount() == 0) {
                return;
            }
            // The permission list is filled only when the live window was connected to the capture
            // preview.
            if(streamingContext.connectCapturePreviewWithLiveWindow(liveWindow)){
                PermissionHelper helper = new PermissionHelper(requireContext());
                String camera = Manifest.permission.CAMERA;
                permissions.add(camera);
                // Replaces the list with whatever the helper returns for the camera permission.
                permissions = helper.checkPermissions(permissions);
                if (permissions.isEmpty()) {
                }
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Keeps only the result code; onResume reads it to choose between settings, preview and
        // asking again.
        this.resultCode = resultCode;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof RecordCallback) {
            callback = (RecordCallback) context;
        }
    }
}
