/*
 * The single instance is created when the class loads and takes the engine from
 * NvsStreamingContext.getInstance(); getState asks that engine afresh on every call.
 */
package streaming;

import com.meicam.sdk.NvsStreamingContext;

/**
 * Holds the engine the camera screens capture with.
 */
public class StreamingManager {
    public static final StreamingManager instance = new StreamingManager();

    public final NvsStreamingContext streamingContext = NvsStreamingContext.getInstance();

    /**
     * The engine's state: 1 while the capture preview runs, 2 while recording.
     */
    public int getState() {
        return streamingContext.getStreamingEngineState();
    }
}
