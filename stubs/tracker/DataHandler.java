// Stand-in for the analytics SDK's tracker.DataHandler (not served).
package tracker;

public interface DataHandler {
}
