/*
 * Immutable record pairing a numeric event id with a transport context and an event payload, with
 * value-based equality, hashing and a readable string form.
 */
package unnamed;

public final class PersistedEvent {
    public final EventPayload event;
    public final long eventId;
    public final TransportContext transportContext;

    public PersistedEvent(long j, TransportContext transportContext, EventPayload eventPayload) {
        this.eventId = j;
        this.transportContext = transportContext;
        this.event = eventPayload;
    }

    @Override
    public final boolean equals(Object obj) {
        // The identity check returns true at once; otherwise the id, context and payload must all
        // match.
        if (obj != this) {
            if (!(obj instanceof PersistedEvent)) {
                return false;
            }
            PersistedEvent persistedEvent = (PersistedEvent) obj;
            // Both context and payload are dereferenced here, so they must not be null.
            if (this.eventId != persistedEvent.eventId || !this.transportContext.equals(persistedEvent.transportContext) || !this.event.equals(persistedEvent.event)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long j = this.eventId;
        // Folds the 64-bit id into 32 bits by XORing its halves, then mixes in the context and
        // payload hashes with the multiplier 1000003. For id 1 the first step gives 1.
        return ((((((int) (j ^ (j >>> 32))) ^ 1000003) * 1000003) ^ this.transportContext.hashCode()) * 1000003) ^ this.event.hashCode();
    }

    @Override
    public final String toString() {
        return "PersistedEvent{id=" + this.eventId + ", transportContext=" + this.transportContext + ", event=" + this.event + "}";
    }
}
