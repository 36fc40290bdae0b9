/*
 * Defers a call until run, holding its receiver, argument, time and callback untyped, and kind
 * decides how each is cast. Kinds 0 and 1 forward the three values to a ListenerSink, while any
 * other kind runs a read, record and write sequence through a repository's database adapter.
 */
package unnamed;

import java.util.List;

public final class DelayedTask implements Runnable {
    public final int kind;
    public final Object receiver;
    public final Object argument;
    public final long time;
    public final Object callback;

    public DelayedTask(Object receiver, Object argument, long time, Object callback, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
        this.time = time;
        this.callback = callback;
    }

    public final void run() {
        switch (this.kind) {
            case 0:
                ListenerSink sink = (ListenerSink) this.receiver;
                sink.onRowEvent((EventKey) this.argument, this.time, (RowContainer) this.callback);
                break;
            case 1:
                ListenerSink sink2 = (ListenerSink) this.receiver;
                sink2.onRangeEvent((EventKey) this.argument, this.time, (RangePayload) this.callback);
                break;
            default:
                EngagementStatsRepository engagementStatsRepository = (EngagementStatsRepository) this.receiver;
                String key = (String) this.argument;
                BooleanRef booleanRef = (BooleanRef) this.callback;
                SuspendingTaskAdapter adapter = (SuspendingTaskAdapter) engagementStatsRepository.taskAdapter;
                adapter.getClass();
                // These getClass calls only force a NullPointerException when the adapter or the
                // key is null.
                key.getClass();
                // The first transaction, built with task code 7, yields strings that are each
                // passed to recordEntry; any true result sets the shared flag, which is never
                // cleared here.
                List<String> attribution = (List<String>) DBUtil.withTransactionContext(adapter.scope, true, false, new DbWriteTask(key, this.time, 7));
                for (String value : attribution) {
                    if (engagementStatsRepository.recordEntry(key, this.time, value)) {
                        booleanRef.element = true;
                    }
                }
                adapter.getClass();
                // The second transaction, task code 8, runs after the loop whether or not any
                // entry was recorded.
                DBUtil.withTransactionContext(adapter.scope, false, true, new DbWriteTask(key, this.time, 8));
                break;
        }
    }
}
