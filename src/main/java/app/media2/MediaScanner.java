/*
 * Feeds file paths to the system media scanner one at a time through a shared
 * MediaScannerConnection. enqueueScan adds a request to a concurrent queue and calls connect. When
 * the connection reports it is connected, and again after each finished scan, processNext takes
 * the next request and scans it. Once the queue is empty, processNext disconnects. The connection
 * is built when the class loads, so MSApplication.instance must already be set by then.
 */
package app.media2;

import android.media.MediaScannerConnection;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.MSApplication;

public class MediaScanner {
    public static class ScanRequest {
        public String path;
        public String mimeType;
        
        public ScanRequest(String path, String mimeType) {
            this.path = path;
            this.mimeType = mimeType;
        }
    }
    
    public static final ScanConnectionClient connectionClient = new ScanConnectionClient();
    public static MediaScannerConnection scanner = new MediaScannerConnection(MSApplication.instance.getApplicationContext(), connectionClient);
    public static final Queue<ScanRequest> pendingScans;
    
    static {
        new ArrayList<>();
        pendingScans = new ConcurrentLinkedQueue<>();
    }
    
    public static class ScanConnectionClient implements MediaScannerConnection.MediaScannerConnectionClient {
        @Override
        public void onMediaScannerConnected() {
            processNext();
        }
        
        @Override
        public void onScanCompleted(String s, Uri uri) {
            processNext();
        }
    }
    
    public static void processNext() {
        // poll returns null on an empty queue, and that case disconnects the scanner.
        ScanRequest request = pendingScans.poll();
        if (request != null) {
            scanner.scanFile(request.path, request.mimeType);
        } else {
            scanner.disconnect();
        }
    }
    
    public static void enqueueScan(String path, String mimeType) {
        // Null or empty paths are dropped without touching the queue or the connection.
        if (path != null && !path.isEmpty()) {
            ScanRequest request = new ScanRequest(path, mimeType);
            pendingScans.add(request);
            scanner.connect();
        }
    }
}
