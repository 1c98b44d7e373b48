// Stand-in for the analytics SDK's IDBindCallback (not served).
package com.bytedance.applog.oneid;

public interface IDBindCallback {
}
