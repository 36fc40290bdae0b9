/*
 * Holds a host owner, a tag and an ordered list of pending entries that addEntry appends, each
 * pairing a key with a continuation.
 */
package unnamed;

import java.util.ArrayList;

public final class CommandBuffer {
    public final ArrayList entries;
    public final LocalProviderFactory buffer;
    public final Owner host;

    public CommandBuffer(ErrorClassifier errorClassifier, Owner owner, Object tag) {
        errorClassifier.getClass();
        owner.getClass();
        tag.getClass();
        this.host = owner;
        this.tag = tag;
        this.entries = new ArrayList();
        this.buffer = new LocalProviderFactory(5);
    }

    /**
     * key must be non-null or getClass throws; continuation is stored as given, and entries keep
     * insertion order with duplicates allowed.
     */
    public final void addEntry(EntryKey key, ArityContinuation continuation) {
        key.getClass();
        this.entries.add(new PendingEntry(key, continuation));
    }

    public final Object tag;
}
