// Stand-in for the analytics SDK's com.bytedance.applog.Level (not served).
package com.bytedance.applog;

public class Level {
}
