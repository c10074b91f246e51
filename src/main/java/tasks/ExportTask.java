package tasks;

import com.meicam.sdk.NvsStreamingContext;

/**
 * An export's callback, as an export job carries it (MainTrimActivity.SaveTask is one).
 */
public interface ExportTask extends NvsStreamingContext.CompileCallback {
}
