// Stands in for the analytics SDK's report policy: the delay, in seconds, before uploads start,
// read from the SDK preferences ("upload_delay", 0 when unset).
package report;

import android.content.Context;

import util.DensityUtils;

public class ReportConfig {
    public long uploadDelay;

    public static ReportConfig load(Context context) {
        ReportConfig config = new ReportConfig();
        config.uploadDelay = DensityUtils.getPrefs(context).getLong("upload_delay", 0L);
        return config;
    }
}
