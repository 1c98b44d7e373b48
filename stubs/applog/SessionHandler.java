// Stand-in for the analytics SDK's applog.SessionHandler (not served).
package applog;

public interface SessionHandler {
}
