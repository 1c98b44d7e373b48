// Stand-in for the analytics SDK's log switch com.bytedance.applog.log.k_2 (not served).
package com.bytedance.applog.log;

public final class k_2 {
    public static volatile boolean enabled;

    public static void g(boolean on) {
        enabled = on;
    }
}
