/*
 * Holds mutable state: a store of entries, a mode starting at GET, a fallback starting as
 * EmptyContent, a job, a counter and a keyed extras map. setValueOrClear sets or removes the
 * body-type entry, and copyFrom overwrites this container from another.
 */
package unnamed;

import java.util.List;

public final class StateContainer {
    public final Store store;
    public HttpMethod3 mode;
    public final Counter counter;
    public Object fallback;
    public Job3 scope;
    public final Extras extras;

    public StateContainer() {
        Store params = new Store();
        counter = new Counter(0);
        this.store = params;
        this.mode = HttpMethod3.GET;
        this.fallback = EmptyContent.INSTANCE;
        this.scope = JobFactory.create();
        this.extras = new Extras();
    }

    public final void setValueOrClear(InputSource2 value) {
        Extras extras = this.extras;
        if (value != null) {
            extras.put(BodyTypeAttributes.bodyTypeAttributeKey, value);
        } else {
            extras.remove(BodyTypeAttributes.bodyTypeAttributeKey);
        }
    }

    public final void copyFrom(StateContainer other) {
        // other must be non-null; this throws NullPointerException before anything is copied.
        other.getClass();
        this.mode = other.mode;
        this.fallback = other.fallback;
        Extras otherExtras = other.extras;
        // Going through setValueOrClear means that when other has no body-type entry, any stale
        // one here is removed.
        setValueOrClear(
                (InputSource2) otherExtras.get(BodyTypeAttributes.bodyTypeAttributeKey));
        FileCacheBase.copyInto(this.store, other.store);
        Store store = this.store;
        List entries = store.entries;
        entries.getClass();
        store.entries = entries;
        CounterUtils.copyFrom(this.counter, other.counter);
        Extras thisExtras = this.extras;
        thisExtras.getClass();
        otherExtras.getClass();
        // The keys are snapshotted into a list first, so the puts never iterate a live key set,
        // even when other is this. Each key from other overwrites the same key here, and keys
        // found only here are kept.
        List<ErrorClassifier> list = ListUtils3
                .toList((Iterable) otherExtras.getMap().keySet());
        for (ErrorClassifier key : list) {
            key.getClass();
            Object value = otherExtras.getValue(key);
            thisExtras.put(key, value);
        }
    }
}
