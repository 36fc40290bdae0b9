/*
 * Routes metrics events from a source into buffers and a writer. A shared aggregator receives row
 * events and row updates keyed by a long position. The further buffers held in aggregatorsByKey
 * are fed by onWindow and acknowledged by onValueChanged, onRowUpdate and onWindow. Capture
 * results, and the requests of windows that are not complete, go straight to the writer. close
 * shuts the writer, then the shared aggregator, then every per-stream buffer.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class MetricsRecorder implements AutoCloseable, EventSink {
    public final OrderedBuffer aggregator;
    // Per stream id, a map from bit to its buffer
    public final LinkedHashMap aggregatorsByKey;
    public final Set keys;
    public final MultiTaskDispatcher sequenceTracker;
    public final MetricsSource source;
    public final MetricsWriter writer;

    /**
     * Every stream id in the copied map must resolve to a row set in the source, or construction
     * fails. The resolved row sets form keys, which onWindow hands to each SequenceView.
     */
    public MetricsRecorder(MetricsSource source, MetricsWriter writer) {
        this.source = source;
        this.writer = writer;
        this.aggregator = new OrderedBuffer(OffsetComparator.INSTANCE);
        BackingMap backingMap = source.backingMap;
        LinkedHashMap linkedHashMap = new LinkedHashMap(CollectionUtil.copyMap(backingMap.entries));
        Iterator iterator = backingMap.entrySet().iterator();
        if (iterator.hasNext()) {
            Map.Entry next = (Map.Entry) iterator.next();
            next.getKey();
            int value = ((StreamId) next.getKey()).value;
            Measurement measurement = (Measurement) next.getValue();
            if (source.lookup(value) == null) {
                Logger8.logWarning("Required value was null.");
                throw null;
            }
            source.find(value).getClass();
            throw null;
        }
        this.aggregatorsByKey = linkedHashMap;
        Iterable keySet = (Iterable) this.aggregatorsByKey.keySet();
        ArrayList arrayList = new ArrayList(ListUtils3.hintSize(keySet, 10));
        Iterator it2 = keySet.iterator();
        while (it2.hasNext()) {
            RowSet lookup = this.source.lookup(((StreamId) it2.next()).value);
            if (lookup == null) {
                Logger8.logWarning("Required value was null.");
                throw null;
            }
            arrayList.add(lookup);
        }
        this.keys = IterableUtils.toSet(arrayList);
        this.sequenceTracker = new MultiTaskDispatcher(0);
    }

    @Override
    public final void onValueChanged(MetricsState metricsState, long j, int i, int i2) {
        StreamId streamId = new StreamId(i);
        Map map = (Map) this.aggregatorsByKey.get(streamId);
        if (map == null) {
            return;
        }
        if (this.source.find(i) == null) {
            Logger8.logWarning("Required value was null.");
            return;
        }
        if (!map.containsKey(new BitKey(i2))) {
            Logger8.logWarning("Check failed.");
            return;
        }
        Iterator it = map.values().iterator();
        while (it.hasNext()) {
            ((OrderedBuffer) it.next()).acknowledge(j);
        }
    }

    @Override
    public final void close() {
        this.writer.close();
        this.aggregator.close();
        Iterator it = this.aggregatorsByKey.values().iterator();
        while (it.hasNext()) {
            for (OrderedBuffer orderedBuffer : (Collection<OrderedBuffer>) ((Map) it.next()).values()) {
                orderedBuffer.close();
            }
        }
    }

    @Override
    public final void onCaptureResult(CaptureResult2 captureResult) {
        captureResult.getClass();
        this.writer.write(captureResult);
    }

    @Override
    public final void onRowEvent(MetricsState metricsState, long j, RowEvent rowEvent) {
        this.aggregator.offer(j, rowEvent);
    }

    @Override
    public final void onRowUpdate(MetricsState metricsState, long j, RowContainer rowContainer) {
        // Every update offers a new RecordBuffer at j, whatever the container holds.
        RecordBuffer recordBuffer = new RecordBuffer(10);
        this.aggregator.offer(j, recordBuffer);
        // Unless the container is expanded, each stream in the state's series map has all its
        // buffers acknowledged up to j; streams without buffers are skipped.
        if (!rowContainer.isExpanded()) {
            Iterator it = metricsState.getSeriesMap().keySet().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                StreamId streamId = new StreamId(((StreamId) it.next()).value);
                Map map = (Map) this.aggregatorsByKey.get(streamId);
                if (map == null) {
                    continue;
                }
                Iterator it2 = map.values().iterator();
                while (it2.hasNext()) {
                    ((OrderedBuffer) it2.next()).acknowledge(j);
                }
            }
        }
    }

    @Override
    public final void onWindow(MetricsState metricsState, long j, long j2) {
        metricsState.getClass();
        SequenceView sequenceView = new SequenceView(metricsState, j, j2, this.keys);
        this.aggregator.request(j, j2, j, sequenceView.cursor);
        SequenceList sequenceList = sequenceView.entries;
        int size = sequenceList.size();
        for (int i = 0; i < size; i++) {
            SequenceEntry sequenceEntry = (SequenceEntry) sequenceList.get(i);
            StreamId streamId = new StreamId(sequenceEntry.streamId);
            Object obj = this.aggregatorsByKey.get(streamId);
            // An unknown stream or bit returns at once, so the remaining entries, the writer call
            // and the task are all skipped.
            if (obj == null) {
                Logger8.logWarning("Required value was null.");
                return;
            }
            Map map = (Map) obj;
            Object obj2 = map.get(new BitKey(sequenceEntry.bit));
            if (obj2 == null) {
                Logger8.logWarning("Required value was null.");
                return;
            }
            OrderedBuffer orderedBuffer = (OrderedBuffer) obj2;
            orderedBuffer.request(j, j2, j2, sequenceEntry);
            // Streams absent from the series map are acknowledged at once, up to the view's base
            // sequence.
            if (!metricsState.getSeriesMap().keySet().contains(new StreamId(sequenceEntry.streamId))) {
                orderedBuffer.acknowledge(sequenceView.baseSequence);
            }
        }
        SequenceTask sequenceTask = new SequenceTask(sequenceView);
        this.sequenceTracker.getClass();
        // The request is written only while the state is incomplete; the task then runs on the
        // calling thread.
        if (!metricsState.isComplete()) {
            this.writer.write(metricsState.getRequest());
        }
        sequenceTask.run();
    }
}
