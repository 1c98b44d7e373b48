// Stand-in for the analytics SDK's applog.EventLimitCallback (not served).
package applog;

public interface EventLimitCallback {
}
