/*
 * Looks up a service by app id; an empty id returns null without lookup.
 */
package applog;

import core.Utils;

import androidx.annotation.Nullable;

public final class AppLogProvider {

    @Nullable
    public static AppLogService getAppLog(String appId) {
        return Utils.isEmpty(appId) ? null : com.bytedance.bdtracker.a_2.a(appId);
    }
}
