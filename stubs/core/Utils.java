// Stand-in for the analytics SDK's core.Utils (not served).
package core;

import android.util.Log;

public final class Utils {
    public static boolean warnIf(boolean condition, String message) {
        if (condition) {
            Log.w("AppLog", message);
        }
        return condition;
    }

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
