// Stand-in for the analytics SDK's plugin.Plugin (not served).
package plugin;

public interface Plugin {
}
