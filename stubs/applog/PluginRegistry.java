// Stand-in for the analytics SDK's applog.PluginRegistry (not served).
package applog;

public interface PluginRegistry {
}
