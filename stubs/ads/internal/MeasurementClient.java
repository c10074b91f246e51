// Stand-in for the measurement SDK's client: the outer class of its runnables that call the
// measurement service, each stamped with the elapsed time it was made at.
package ads.internal;

import android.os.SystemClock;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public class MeasurementClient {
    public final AppMeasurementDynamiteService service;

    public MeasurementClient(AppMeasurementDynamiteService service) {
        this.service = service;
    }

    public abstract class BackCallback implements Runnable {
        public final long timestamp = SystemClock.elapsedRealtime();

        public BackCallback(boolean reportErrors) {
        }

        public abstract void execute();

        public void onFailure() {
        }

        @Override
        public final void run() {
            try {
                execute();
            } catch (RuntimeException e) {
                onFailure();
            }
        }
    }

    public final class BackDispatcher {
        public final MeasurementClient outer = MeasurementClient.this;
    }
}
