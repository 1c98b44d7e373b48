package util;

import android.util.Log;

/**
 * Logs caught exceptions with their stack trace.
 */
public class ExceptionLogger {

    public static final String TAG = "ExceptionLogger";

    public static void log(Throwable t) {
        Log.e(TAG, String.valueOf(t), t);
    }
}
