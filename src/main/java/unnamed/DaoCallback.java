/*
 * Dispatches one single-argument callback by an integer variant, using a stored int as a row id,
 * size, index or view id. Cases 0, 1 and 17 run SQL on the passed database connection, and each
 * closes its prepared statement in a finally block. Cases 2 to 15 pass the int to size or
 * measurement queries on the argument. Case 16 schedules prefetches after setting up a snapshot,
 * and any variant outside 0 to 17 builds a view. A throwable from any case, checked or not, is
 * rethrown unchanged through sneakyThrow.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class DaoCallback implements UnaryFunction {
    /**
     * Selects the switch branch in invoke, and any value outside 0 to 17, negatives included,
     * reaches the default branch that builds a view.
     */
    public final int variant;
    /**
     * The one int each branch uses: a row id in cases 0 and 1, a size or index in cases 2 to 15,
     * the first prefetch index in case 16, the limit base in case 17, or a view id.
     */
    public final int value;

    /**
     * Always selects variant 16, the prefetch branch, and keeps only value.
     */
    public DaoCallback(FlowState flowState, int value) {
        this.variant = 16;
        this.value = value;
    }

    public DaoCallback(int value, int variant) {
        this.variant = variant;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            // Number of items case 16 prefetches when the scheduler reports -1 as its count.
            int count = 2;
            // Returned by the branches that act only by side effect.
            UnitValue unitValue = UnitValue.INSTANCE;
            int value = this.value;
            switch (this.variant) {
                case 0: {
                    DatabaseConnection connection = (DatabaseConnection) obj;
                    DatabaseStatement statement = connection.prepare("DELETE FROM ai_app_creation_details WHERE id = ?");
                    try {
                        // Statement parameters are 1-based, so the id binds to the first
                        // placeholder.
                        statement.bindLong(1, value);
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    return unitValue;
                }
                case 1: {
                    DatabaseConnection connection = (DatabaseConnection) obj;
                    DatabaseStatement statement = connection.prepare("UPDATE ai_app_creation_details SET status = ? WHERE id = ?");
                    try {
                        // The status written is always 1, and value only chooses the row.
                        statement.bindLong(1, 1L);
                        statement.bindLong(2, value);
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    return unitValue;
                }
                case 2:
                    return ((IntrinsicSizeSource) obj).minSizeFor(value);
                case 3:
                    return ((IntrinsicSizeSource) obj).minSizeFor(value);
                case 4:
                    // Variant 4 never returns a value and ignores obj, always throwing with value
                    // named as the missing index.
                    throw new IndexOutOfBoundsException("Collection doesn't contain element at index " + value + '.');
                case 5:
                    // Variants 5 and 6 ignore obj and differ only in the boolean passed along with
                    // value.
                    return am7.D(value, false);
                case 6:
                    return am7.D(value, true);
                case 7: {
                    x4a measurable = (x4a) obj;
                    return measurable.F(value);
                }
                case 8: {
                    x4a measurable = (x4a) obj;
                    return measurable.b(value);
                }
                case 9: {
                    x4a measurable = (x4a) obj;
                    return measurable.I(value);
                }
                case 10: {
                    x4a measurable = (x4a) obj;
                    return measurable.F(value);
                }
                case 11: {
                    x4a measurable = (x4a) obj;
                    return measurable.A(value);
                }
                case 12: {
                    x4a measurable = (x4a) obj;
                    return measurable.A(value);
                }
                case 13:
                    return ((IntrinsicSizeSource) obj).minSizeFor(value);
                case 14:
                    return ((IntrinsicSizeSource) obj).minSizeFor(value);
                case 15:
                    return ((IntrinsicSizeSource) obj).maxSizeFor(value);
                case 16: {
                    PrefetchScheduler scheduler = (PrefetchScheduler) obj;
                    uue snapshot = ComposeUtilsKt.currentSnapshot();
                    // The read observer is taken only when a current snapshot exists and is null
                    // otherwise.
                    UnaryFunction readObserver = snapshot != null ? snapshot.e() : null;
                    ComposeUtilsKt.setSnapshotObserver(snapshot, ComposeUtilsKt.nestedSnapshot(snapshot), readObserver);
                    int itemCount = scheduler.itemCount;
                    // -1 means no explicit count: schedule the default of two items
                    if (itemCount != -1) {
                        count = itemCount;
                    }
                    // Schedules consecutive indices starting at value. Example: value 10 with
                    // itemCount -1 schedules 10 and 11, itemCount 3 schedules 10, 11 and 12, and
                    // itemCount 0 schedules nothing.
                    for (int i = 0; i < count; i++) {
                        scheduler.schedule(value + i);
                    }
                    return unitValue;
                }
                case 17: {
                    DatabaseConnection connection = (DatabaseConnection) obj;
                    // Picks work rows in state 0 that were never scheduled, oldest enqueue first.
                    // The limit is value minus the number of scheduled rows that have no content
                    // URI triggers and whose state is not 2, 3 or 5, floored at 0. Example: value
                    // 20 with 15 such rows gives LIMIT 5, and with 25 rows LIMIT 0 yields an empty
                    // list.
                    DatabaseStatement statement = connection.prepare("SELECT * FROM workspec WHERE state=0 AND schedule_requested_at=-1 ORDER BY last_enqueue_time LIMIT (SELECT MAX(?-COUNT(*), 0) FROM workspec WHERE schedule_requested_at<>-1 AND LENGTH(content_uri_triggers)=0 AND state NOT IN (2, 3, 5))");
                    ArrayList arrayList;
                    try {
                        statement.bindLong(1, value);
                        // Each column index is looked up by name once, before any row is read, so
                        // the loop below reads by index only.
                        int idColumn = pii.y(statement, "id");
                        int stateColumn = pii.y(statement, "state");
                        int workerClassNameColumn = pii.y(statement, "worker_class_name");
                        int inputMergerClassNameColumn = pii.y(statement, "input_merger_class_name");
                        int inputColumn = pii.y(statement, "input");
                        int outputColumn = pii.y(statement, "output");
                        int initialDelayColumn = pii.y(statement, "initial_delay");
                        int intervalDurationColumn = pii.y(statement, "interval_duration");
                        int flexDurationColumn = pii.y(statement, "flex_duration");
                        int runAttemptCountColumn = pii.y(statement, "run_attempt_count");
                        int backoffPolicyColumn = pii.y(statement, "backoff_policy");
                        int backoffDelayDurationColumn = pii.y(statement, "backoff_delay_duration");
                        int lastEnqueueTimeColumn = pii.y(statement, "last_enqueue_time");
                        int minimumRetentionDurationColumn = pii.y(statement, "minimum_retention_duration");
                        int scheduleRequestedAtColumn = pii.y(statement, "schedule_requested_at");
                        int runInForegroundColumn = pii.y(statement, "run_in_foreground");
                        int outOfQuotaPolicyColumn = pii.y(statement, "out_of_quota_policy");
                        int periodCountColumn = pii.y(statement, "period_count");
                        int generationColumn = pii.y(statement, "generation");
                        int nextScheduleTimeOverrideColumn = pii.y(statement, "next_schedule_time_override");
                        int nextScheduleTimeOverrideGenerationColumn = pii.y(statement, "next_schedule_time_override_generation");
                        int stopReasonColumn = pii.y(statement, "stop_reason");
                        int traceTagColumn = pii.y(statement, "trace_tag");
                        int backoffOnSystemInterruptionsColumn = pii.y(statement, "backoff_on_system_interruptions");
                        int requiredNetworkTypeColumn = pii.y(statement, "required_network_type");
                        int requiredNetworkRequestColumn = pii.y(statement, "required_network_request");
                        int requiresChargingColumn = pii.y(statement, "requires_charging");
                        int requiresDeviceIdleColumn = pii.y(statement, "requires_device_idle");
                        int requiresBatteryNotLowColumn = pii.y(statement, "requires_battery_not_low");
                        int requiresStorageNotLowColumn = pii.y(statement, "requires_storage_not_low");
                        int triggerContentUpdateDelayColumn = pii.y(statement, "trigger_content_update_delay");
                        int triggerMaxContentDelayColumn = pii.y(statement, "trigger_max_content_delay");
                        int contentUriTriggersColumn = pii.y(statement, "content_uri_triggers");
                        arrayList = new ArrayList();
                        // Each step moves to the next row, and a query with no rows leaves the
                        // list empty.
                        while (statement.step()) {
                            String id = statement.getText(idColumn);
                            WorkInfoState state = wce.o((int) statement.getLong(stateColumn));
                            String workerClassName = statement.getText(workerClassNameColumn);
                            String inputMergerClassName = statement.getText(inputMergerClassNameColumn);
                            byte[] blob = statement.getBlob(inputColumn);
                            ba4 emptyData = ba4.b;
                            ba4 input = DiffCallbackBase.fromBytes(blob);
                            ba4 output = DiffCallbackBase.fromBytes(statement.getBlob(outputColumn));
                            long initialDelay = statement.getLong(initialDelayColumn);
                            long intervalDuration = statement.getLong(intervalDurationColumn);
                            long flexDuration = statement.getLong(flexDurationColumn);
                            int runAttemptCount = (int) statement.getLong(runAttemptCountColumn);
                            he1 backoffPolicy = wce.l((int) statement.getLong(backoffPolicyColumn));
                            long backoffDelayDuration = statement.getLong(backoffDelayDurationColumn);
                            long lastEnqueueTime = statement.getLong(lastEnqueueTimeColumn);
                            long minimumRetentionDuration = statement.getLong(minimumRetentionDurationColumn);
                            long scheduleRequestedAt = statement.getLong(scheduleRequestedAtColumn);
                            // Integer flag columns become booleans, with any nonzero stored value
                            // read as true.
                            boolean runInForeground = ((int) statement.getLong(runInForegroundColumn)) != 0;
                            drb outOfQuotaPolicy = wce.n((int) statement.getLong(outOfQuotaPolicyColumn));
                            int periodCount = (int) statement.getLong(periodCountColumn);
                            int generation = (int) statement.getLong(generationColumn);
                            long nextScheduleTimeOverride = statement.getLong(nextScheduleTimeOverrideColumn);
                            int nextScheduleTimeOverrideGeneration = (int) statement.getLong(nextScheduleTimeOverrideGenerationColumn);
                            int stopReason = (int) statement.getLong(stopReasonColumn);
                            // trace_tag and backoff_on_system_interruptions may be SQL NULL, and
                            // they map to Java null instead of a default. The latter is true only
                            // for a nonzero stored value.
                            String traceTag = statement.isNull(traceTagColumn) ? null : statement.getText(traceTagColumn);
                            Integer interruptionsFlag = statement.isNull(backoffOnSystemInterruptionsColumn) ? null : Integer.valueOf((int) statement.getLong(backoffOnSystemInterruptionsColumn));
                            Boolean backoffOnSystemInterruptions = interruptionsFlag != null ? Boolean.valueOf(interruptionsFlag.intValue() != 0) : null;
                            o1b requiredNetworkType = wce.m((int) statement.getLong(requiredNetworkTypeColumn));
                            NetworkRequest3 requiredNetworkRequest = wce.t(statement.getBlob(requiredNetworkRequestColumn));
                            boolean requiresCharging = ((int) statement.getLong(requiresChargingColumn)) != 0;
                            boolean requiresDeviceIdle = ((int) statement.getLong(requiresDeviceIdleColumn)) != 0;
                            boolean requiresBatteryNotLow = ((int) statement.getLong(requiresBatteryNotLowColumn)) != 0;
                            boolean requiresStorageNotLow = ((int) statement.getLong(requiresStorageNotLowColumn)) != 0;
                            long triggerContentUpdateDelay = statement.getLong(triggerContentUpdateDelayColumn);
                            long triggerMaxContentDelay = statement.getLong(triggerMaxContentDelayColumn);
                            LinkedHashSet contentUriTriggers = wce.g(statement.getBlob(contentUriTriggersColumn));
                            // Bundles the constraint columns into one object held by the row built
                            // next.
                            ur3 constraints = new ur3(requiredNetworkRequest, requiredNetworkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, contentUriTriggers);
                            arrayList.add(new FormSpec(id, state, workerClassName, inputMergerClassName, input, output, initialDelay, intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt, runInForeground, outOfQuotaPolicy, periodCount, generation, nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason, traceTag, backoffOnSystemInterruptions));
                        }
                    } finally {
                        // The statement is closed before the list is returned, and also when
                        // reading a row throws.
                        statement.close();
                    }
                    return arrayList;
                }
                default: {
                    // obj is taken as a Context here, and the new layout gets value as its view
                    // id.
                    Context context = (Context) obj;
                    View view = new NestedScrollFrameLayout(context);
                    view.setId(value);
                    return view;
                }
            }
        } catch (Throwable thrown) {
            // The original throwable is rethrown as is, never wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the statement calls without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
