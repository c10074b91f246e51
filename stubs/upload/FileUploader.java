// Stands in for the analytics SDK's envelope sender: POSTs a cached envelope file to the URL in the
// system property "telemetry.upload.url" (runs and tests point it at this machine, e.g. an
// EnvelopeServer); with no URL set nothing is sent.
package upload;

import android.content.Context;

import app.telemetry.EnvelopeFiles;
import errors.ErrorReporter;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileUploader {
    private final Context context;

    public FileUploader(Context context) {
        this.context = context;
    }

    // True only when the server answers 200.
    public boolean upload(File file) {
        String url = System.getProperty("telemetry.upload.url");
        if (url == null) {
            return false;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(EnvelopeFiles.readFile(file.getPath()));
            }
            return connection.getResponseCode() == 200;
        } catch (IOException e) {
            ErrorReporter.report(context, e);
            return false;
        }
    }
}
