/*
 * Glitter recording screen. A RecordFragment is added as the camera preview, and the record button
 * and a horizontal style list are set up. This activity receives the engine's capture callbacks as
 * its RecordCallback. RecordController starts recording into a new time-named .mp4 in the record
 * folder and stops it, setting processing until onCaptureRecordingFinished or
 * onCaptureRecordingError clears it. On finish, the path of the last started recording goes as
 * video_path to BoomRangPreviewActivity.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.glitter;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meicam.sdk.NvsStreamingContext;

import java.util.ArrayList;
import java.util.List;

import app.camera.GlitterStyleAdapter;
import app.camera.GlitterStyleItem;
import camera.RecordCallback;
import camera.RecordFragment;
import ui.BaseActivity;
import util.FileUtils;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.boomrang.BoomRangPreviewActivity;

/**
 * Glitter camera: the capture preview (RecordFragment), the glitter styles and the record button.
 * A finished recording opens the boomerang preview of the recorded file.
 */
public class GlitterEffectActivity extends BaseActivity implements RecordCallback {
    public RecordFragment recordFragment;
    public NvRecordButton recordButton;
    public GlitterStyleAdapter styleAdapter;
    public StyleProvider styleProvider = new StyleProvider();
    public GlitterStyleItem selectedStyle;
    public RecordController recordController = new RecordController();
    /**
     * Refers to the same RecordController instance, not a second one.
     */
    public RecordController recordHelper = recordController;
    /**
     * Set by startRecording and read on finish. It keeps its previous value when no record folder
     * could be had.
     */
    public String recordPath;
    /**
     * Written by RecordController and the capture callbacks, and read through isProcessing.
     */
    public boolean processing;

    @Override
    public int getLayoutId() {
        return R.layout.activity_glitter_effect;
    }

    @Override
    public void initViews() {
        // The fragment is created and attached to glitter_record_layout. The commit runs
        // asynchronously, so the fragment is not yet attached when initViews returns.
        recordFragment = new RecordFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.glitter_record_layout, recordFragment).commit();
        recordButton = findViewById(R.id.glitter_record_button);
        recordButton.setOnRecordStateChangedListener(new RecordListener(this));
        RecyclerView styleList = findViewById(R.id.glitter_style_list);
        styleList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        styleAdapter = new GlitterStyleAdapter(this, styleProvider.styles);
        styleAdapter.itemClickListener = new StyleClickHandler(this);
        styleList.setAdapter(styleAdapter);
    }

    /**
     * True from the stop of a recording until the engine reports it finished.
     */
    public boolean isProcessing() {
        return processing;
    }

    @Override
    public void onCaptureRecordingError(int deviceIndex) {
        // An error clears processing and resets the button so a new recording can start.
        processing = false;
        recordButton.resetState();
    }

    @Override
    public void onCaptureRecordingStarted(int deviceIndex) {
    }

    @Override
    public void onCaptureRecordingFinished(int deviceIndex) {
        // Cleared before the preview opens so a return to this screen is not left processing.
        processing = false;
        Intent intent = new Intent(this, BoomRangPreviewActivity.class);
        // The file handed to startRecording most recently.
        intent.putExtra("video_path", recordPath);
        startActivity(intent);
    }

    @Override
    public void onCaptureRecordingDuration(int deviceIndex, long dar) {
    }

    @Override
    public void onCaptureDevicePreviewStarted(int deviceIndex) {
    }

    public class RecordController {
        /**
         * Stops a running recording; false when none runs.
         */
        public boolean toggleRecording() {
            // Only a running capture recording is stopped. Any other engine state returns false
            // and leaves processing as it was.
            if (streamingContext.getStreamingEngineState() != NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTURERECORDING) {
                return false;
            }
            // Set before stopRecording so the flag already holds when the finish or error callback
            // arrives.
            processing = true;
            streamingContext.stopRecording();
            return true;
        }

        /**
         * Records into a new file in the record folder.
         */
        public void startRecording() {
            String folder = FileUtils.getFolderPath(FileUtils.recordFolder);
            // With no folder, nothing starts and recordPath keeps its old value.
            if (folder != null) {
                // The file name is the current time string plus .mp4.
                recordPath = FileUtils.getFilePath(folder, FileUtils.getTimeString() + ".mp4");
                streamingContext.startRecording(recordPath);
            }
        }
    }

    /**
     * The styles the list shows; the project holds no style assets, so it starts empty.
     */
    public static class StyleProvider {
        public final List<GlitterStyleItem> styles = new ArrayList<>();

        public GlitterStyleItem getStyle(String id) {
            for (GlitterStyleItem style : styles) {
                // Returns the first style whose id equals the given one, or null when none match.
                // Every style in the list needs a non-null id, since equals is called on it.
                if (style.id.equals(id)) {
                    return style;
                }
            }
            return null;
        }
    }

    public static class RecordListener implements NvRecordButton.OnRecordStateChangedListener {
        public final GlitterEffectActivity activity;

        public RecordListener(GlitterEffectActivity activity) {
            this.activity = activity;
        }
    }

    public static class StyleClickHandler implements GlitterStyleAdapter.OnStyleClickListener {
        public final GlitterEffectActivity activity;

        public StyleClickHandler(GlitterEffectActivity activity) {
            this.activity = activity;
        }
    }
}
