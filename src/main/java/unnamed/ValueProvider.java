/*
 * A single-method source that returns a TrimmableTimeFrame on each provide call.
 */
package unnamed;

public interface ValueProvider {
    TrimmableTimeFrame provide();
}
