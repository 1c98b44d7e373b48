// Stand-in for the analytics SDK's oneid.OneIdManager (not served).
package oneid;

public class OneIdManager {
}
