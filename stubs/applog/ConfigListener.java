// Stand-in for the analytics SDK's applog.ConfigListener (not served).
package applog;

public interface ConfigListener {
}
