// Stand-in for the analytics SDK's core.Transport (not served).
package core;

public interface Transport {
}
