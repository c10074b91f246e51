// Stands in for the analytics SDK's report store, which EnvelopeFiles.writeFile only makes sure exists.
package report;

import android.content.Context;

public class ReportStore {
    private static ReportStore instance;

    public static synchronized ReportStore getInstance(Context context) {
        if (instance == null) {
            instance = new ReportStore();
        }
        return instance;
    }
}
