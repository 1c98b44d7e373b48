// Stand-in for the analytics SDK's ViewExposureManager (not served).
package com.bytedance.applog.exposure;

public class ViewExposureManager {
}
