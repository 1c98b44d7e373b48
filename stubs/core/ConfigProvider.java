// Stand-in for the analytics SDK's core.ConfigProvider (not served).
package core;

public interface ConfigProvider {
}
