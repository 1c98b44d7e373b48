// Stand-in for the analytics SDK's instance registry com.bytedance.bdtracker.a_2 (not served).
package com.bytedance.bdtracker;

import applog.AppLogService;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class a_2 {
    /** Each instance that was started (init), by its app id. */
    public static final Map<String, AppLogService> started = Collections.synchronizedMap(new HashMap<>());

    public static AppLogService a(String appId) {
        return started.get(appId);
    }
}
