// Stand-in for the analytics SDK's net.HttpCallback (not served).
package net;

public interface HttpCallback {
}
