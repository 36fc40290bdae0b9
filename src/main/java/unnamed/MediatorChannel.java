/*
 * ResultChannel that forwards changes from registered source channels. Each source is wrapped in a
 * VersionGatedObserver and kept in sources. Wrappers are attached to their sources only while this
 * channel is active. onActive attaches every wrapper, and onInactive detaches every wrapper.
 * observe attaches a new wrapper immediately only if activeCount is positive.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public class MediatorChannel extends ResultChannel {
    public final SourceMap sources = new SourceMap();

    /**
     * Registers {@code source}; its changes are forwarded to {@code onChanged} while this channel is active.
     * A source already registered with a different observer is reported and not added again.
     */
    public void observe(ObservableSource source, Observer2 onChanged) {
        ResultChannel channel;
        // The source must also be a ResultChannel; any other type throws ClassCastException before
        // anything is stored.
        VersionGatedObserver e = new VersionGatedObserver(channel = (ResultChannel) source, onChanged);
        // putIfAbsent keeps the first registration. Registering the same source with the same
        // observer again changes nothing and does not attach a second time.
        VersionGatedObserver existing = (VersionGatedObserver) sources.putIfAbsent(source, e);
        if (existing != null && existing.observer != onChanged) {
            Logger8.warn("This source was already added with the different observer");
            return;
        }
        if (existing != null) {
            return;
        }
        // While inactive, the wrapper is only stored; onActive attaches it later.
        if (activeCount > 0) {
            channel.addObserver(e);
        }
    }

    @Override
    public final void onActive() {
        Iterator i = sources.iterator();
        while (i.hasNext()) {
            VersionGatedObserver veGatedObs = (VersionGatedObserver) ((Map.Entry) i.next()).getValue();
            // Each stored wrapper is attached to its own source, in the order sources iterates.
            veGatedObs.source.addObserver(veGatedObs);
        }
    }

    @Override
    public final void onInactive() {
        Iterator i = sources.iterator();
        while (i.hasNext()) {
            VersionGatedObserver veGatedObs = (VersionGatedObserver) ((Map.Entry) i.next()).getValue();
            // Detaching mirrors onActive, so the wrappers stay in sources and can be attached
            // again on the next activation.
            veGatedObs.source.removeObserver(veGatedObs);
        }
    }
}
