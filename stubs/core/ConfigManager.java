// Stand-in for the analytics SDK's core.ConfigManager (not served).
package core;

public interface ConfigManager {
}
