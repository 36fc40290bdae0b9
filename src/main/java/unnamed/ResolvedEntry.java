package unnamed;

// Holds an entry together with its config.
public final class ResolvedEntry {
    /**
     * Stores the entry and config exactly as given; neither is checked for null.
     */
    public final LiveEntry entry;
    public final ScrollCaptureRect config;

    public ResolvedEntry(LiveEntry entry, ScrollCaptureRect config) {
        this.entry = entry;
        this.config = config;
    }
}
