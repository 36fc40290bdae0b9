/*
 * Immutable wrapper around the single TrackerSource given to its constructor.
 */
package unnamed;

public final class TrackerHolder {
    public final TrackerSource tracker;

    public TrackerHolder(TrackerSource tracker) {
        this.tracker = tracker;
    }
}
