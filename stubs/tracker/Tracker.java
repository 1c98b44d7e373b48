// Stand-in for the analytics SDK's tracker.Tracker (not served).
package tracker;

public interface Tracker {
}
