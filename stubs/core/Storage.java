// Stand-in for the analytics SDK's core.Storage (not served).
package core;

public interface Storage {
}
