// Stands in for the analytics SDK's crash reporter: errors caught inside the SDK are logged here.
package errors;

import android.content.Context;
import android.util.Log;

public class ErrorReporter {
    public static void report(Context context, Throwable t) {
        Log.w("ErrorReporter", t);
    }
}
