/*
 * Runs one of several small jobs, chosen by a kind code, on the object passed to invoke. Kinds 0,
 * 1, 2, 4 and 5 run SQL on a database connection: they check for unfinished work, load queued work
 * specs, reset schedule markers, and check whether certain application rows exist. Kind 3 tests an
 * XML node's name, and kind 6 builds a progress view from a Context. Kinds 7, 8 and 11 join the
 * file ids of a group's items by creating a nested instance with kind 9, 10 or 12 as the per-item
 * mapper. Every statement-based branch closes its statement on both the success path and the error
 * path.
 */
package unnamed;

import android.content.Context;

import com.zoho.creator.ui.base.CircleProgressView;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import org.w3c.dom.Node;

public final class CriteriaFormatter implements UnaryFunction {
   /**
    * Fixed at construction; kinds 9, 10, 12 and 13 are single-item mappers, and the join kinds
    * create instances of the first three.
    */
   public final int kind;

   public CriteriaFormatter(int kind) {
      this.kind = kind;
   }

   public final Object invoke(Object input) {
      switch (this.kind) {
         case 0: {
            DbConnection connection = (DbConnection)input;
            // COUNT(*) > 0 makes the query return a single row holding 1 or 0: 1 when any workspec
            // row has a state other than 2, 3 or 5.
            DbStatement statement = connection.prepare("SELECT COUNT(*) > 0 FROM workspec WHERE state NOT IN (2, 3, 5) LIMIT 1");

            boolean hasUnfinished;
            try {
               // If step() yields no row, the result falls back to false.
               if (statement.step()) {
                  hasUnfinished = (int)statement.getLong(0) != 0;
               } else {
                  hasUnfinished = false;
               }

               // The statement is closed before returning; the catch block closes it too and
               // rethrows, so the caller sees the original error.
               statement.close();
               return hasUnfinished;
            } catch (Throwable error) {
               statement.close();
               throw error;
            }
         }
         case 1: {
            DbConnection connection = (DbConnection)input;
            // Picks rows with state 0, oldest last_enqueue_time first, with the row cap supplied
            // by the bound parameter.
            DbStatement statement = connection.prepare("SELECT * FROM workspec WHERE state=0 ORDER BY last_enqueue_time LIMIT ?");

            try {
               // Binds the single placeholder, which uses 1-based indexing, to 200, so at most 200
               // specs come back per call.
               statement.bindLong(1, 200L);
               // Column indices are looked up by name once, before the loop, so each row is then
               // read by index whatever order the table's columns are in.
               int idColumn = StatementUtils.getColumnIndexOrThrow(statement, "id");
               int stateColumn = StatementUtils.getColumnIndexOrThrow(statement, "state");
               int workerClassColumn = StatementUtils.getColumnIndexOrThrow(statement, "worker_class_name");
               int inputMergerColumn = StatementUtils.getColumnIndexOrThrow(statement, "input_merger_class_name");
               int inputColumn = StatementUtils.getColumnIndexOrThrow(statement, "input");
               int outputColumn = StatementUtils.getColumnIndexOrThrow(statement, "output");
               int initialDelayColumn = StatementUtils.getColumnIndexOrThrow(statement, "initial_delay");
               int intervalColumn = StatementUtils.getColumnIndexOrThrow(statement, "interval_duration");
               int flexColumn = StatementUtils.getColumnIndexOrThrow(statement, "flex_duration");
               int runAttemptColumn = StatementUtils.getColumnIndexOrThrow(statement, "run_attempt_count");
               int backoffPolicyColumn = StatementUtils.getColumnIndexOrThrow(statement, "backoff_policy");
               int backoffDelayColumn = StatementUtils.getColumnIndexOrThrow(statement, "backoff_delay_duration");
               int lastEnqueueColumn = StatementUtils.getColumnIndexOrThrow(statement, "last_enqueue_time");
               int minRetentionColumn = StatementUtils.getColumnIndexOrThrow(statement, "minimum_retention_duration");
               int scheduleRequestedColumn = StatementUtils.getColumnIndexOrThrow(statement, "schedule_requested_at");
               int foregroundColumn = StatementUtils.getColumnIndexOrThrow(statement, "run_in_foreground");
               int quotaPolicyColumn = StatementUtils.getColumnIndexOrThrow(statement, "out_of_quota_policy");
               int periodCountColumn = StatementUtils.getColumnIndexOrThrow(statement, "period_count");
               int generationColumn = StatementUtils.getColumnIndexOrThrow(statement, "generation");
               int overrideColumn = StatementUtils.getColumnIndexOrThrow(statement, "next_schedule_time_override");
               int overrideGenerationColumn = StatementUtils.getColumnIndexOrThrow(statement, "next_schedule_time_override_generation");
               int stopReasonColumn = StatementUtils.getColumnIndexOrThrow(statement, "stop_reason");
               int traceTagColumn = StatementUtils.getColumnIndexOrThrow(statement, "trace_tag");
               int backoffInterruptColumn = StatementUtils.getColumnIndexOrThrow(statement, "backoff_on_system_interruptions");
               int networkTypeColumn = StatementUtils.getColumnIndexOrThrow(statement, "required_network_type");
               int networkRequestColumn = StatementUtils.getColumnIndexOrThrow(statement, "required_network_request");
               int chargingColumn = StatementUtils.getColumnIndexOrThrow(statement, "requires_charging");
               int idleColumn = StatementUtils.getColumnIndexOrThrow(statement, "requires_device_idle");
               int batteryColumn = StatementUtils.getColumnIndexOrThrow(statement, "requires_battery_not_low");
               int storageColumn = StatementUtils.getColumnIndexOrThrow(statement, "requires_storage_not_low");
               int contentDelayColumn = StatementUtils.getColumnIndexOrThrow(statement, "trigger_content_update_delay");
               int maxContentDelayColumn = StatementUtils.getColumnIndexOrThrow(statement, "trigger_max_content_delay");
               int contentTriggersColumn = StatementUtils.getColumnIndexOrThrow(statement, "content_uri_triggers");
               ArrayList specs = new ArrayList<>();

               while (statement.step()) {
                  String id = statement.getText(idColumn);
                  WorkStatus state = WorkTypeConverters.toWorkStatus((int)statement.getLong(stateColumn));
                  String workerClassName = statement.getText(workerClassColumn);
                  String inputMergerClassName = statement.getText(inputMergerColumn);
                  byte[] inputBytes = statement.getBlob(inputColumn);
                  WorkData emptyData = WorkData.EMPTY;
                  WorkData inputData = WorkDataParser.fromBytes(inputBytes);
                  WorkData outputData = WorkDataParser.fromBytes(statement.getBlob(outputColumn));
                  long initialDelay = statement.getLong(initialDelayColumn);
                  long intervalDuration = statement.getLong(intervalColumn);
                  long flexDuration = statement.getLong(flexColumn);
                  int runAttemptCount = (int)statement.getLong(runAttemptColumn);
                  BackoffMode backoffPolicy = WorkTypeConverters.toBackoffMode((int)statement.getLong(backoffPolicyColumn));
                  long backoffDelay = statement.getLong(backoffDelayColumn);
                  long lastEnqueueTime = statement.getLong(lastEnqueueColumn);
                  long minimumRetention = statement.getLong(minRetentionColumn);
                  long scheduleRequestedAt = statement.getLong(scheduleRequestedColumn);
                  boolean runInForeground = (int)statement.getLong(foregroundColumn) != 0;
                  QuotaOverflowPolicy quotaPolicy = WorkTypeConverters.toQuotaOverflowPolicy((int)statement.getLong(quotaPolicyColumn));
                  int periodCount = (int)statement.getLong(periodCountColumn);
                  int generation = (int)statement.getLong(generationColumn);
                  long scheduleOverride = statement.getLong(overrideColumn);
                  int overrideGeneration = (int)statement.getLong(overrideGenerationColumn);
                  int stopReason = (int)statement.getLong(stopReasonColumn);
                  // trace_tag and backoff_on_system_interruptions are read through isNull checks,
                  // so a SQL NULL becomes a Java null instead of an empty string or 0.
                  String traceTag = statement.isNull(traceTagColumn) ? null : statement.getText(traceTagColumn);
                  Integer interruptValue = statement.isNull(backoffInterruptColumn) ? null : (int)statement.getLong(backoffInterruptColumn);
                  Boolean backoffOnInterruptions = null;
                  // A stored 1 gives TRUE, 0 gives FALSE, and NULL leaves the value null.
                  if (interruptValue != null) {
                     backoffOnInterruptions = interruptValue.intValue() != 0;
                  }

                  RequiredNetwork networkType = WorkTypeConverters.toRequiredNetwork((int)statement.getLong(networkTypeColumn));
                  NetworkRequestData networkRequest = WorkTypeConverters.toNetworkRequestData(statement.getBlob(networkRequestColumn));
                  boolean requiresCharging = (int)statement.getLong(chargingColumn) != 0;
                  boolean requiresDeviceIdle = (int)statement.getLong(idleColumn) != 0;
                  boolean requiresBatteryNotLow = (int)statement.getLong(batteryColumn) != 0;
                  boolean requiresStorageNotLow = (int)statement.getLong(storageColumn) != 0;
                  long contentUpdateDelay = statement.getLong(contentDelayColumn);
                  long maxContentDelay = statement.getLong(maxContentDelayColumn);
                  LinkedHashSet triggers = WorkTypeConverters.toContentUriTriggers(statement.getBlob(contentTriggersColumn));
                  // The nine constraint columns are grouped into a WorkConstraints for each row,
                  // which is then passed into the record together with the other columns.
                  WorkConstraints constraints = new WorkConstraints(networkRequest, networkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, contentUpdateDelay, maxContentDelay, triggers);
                  specs.add(new WorkSpecRecord(id, state, workerClassName, inputMergerClassName, inputData, outputData, initialDelay, intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelay, lastEnqueueTime, minimumRetention, scheduleRequestedAt, runInForeground, quotaPolicy, periodCount, generation, scheduleOverride, overrideGeneration, stopReason, traceTag, backoffOnInterruptions));
               }

               statement.close();
               // A query with no matching rows returns an empty list, not null.
               return specs;
            } catch (Throwable error) {
               statement.close();
               throw error;
            }
         }
         case 2: {
            DbConnection connection = (DbConnection)input;
            // Sets schedule_requested_at to -1 for every row whose state is not 2, 3 or 5.
            DbStatement statement = connection.prepare("UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)");

            int changedRows;
            try {
               // A single step() runs the update; the number of changed rows is then read from the
               // connection and returned.
               statement.step();
               changedRows = ConnectionUtils.getTotalChangedRows(connection);
               statement.close();
               return changedRows;
            } catch (Throwable error) {
               statement.close();
               throw error;
            }
         }
         case 3: {
            // The input is cast to XmlNodeHolder; the result is true only when the wrapped DOM
            // node's name equals "item".
            NodeHolder holder = (XmlNodeHolder)input;
            return StringUtils3.areEqual(((Node)holder.value).getNodeName(), "item");
         }
         case 4: {
            DbConnection connection = (DbConnection)input;
            // Joins each application to its workspace and reports whether any application with
            // zc_mobile_app_type '1' belongs to a workspace whose is_c6_workspace is '0'; both
            // values are compared as text literals.
            DbStatement statement = connection.prepare("SELECT count(*) > 0 FROM zc_applications INNER JOIN workspaces as ws ON ws.id=workspace_id WHERE ws.is_c6_workspace='0' AND zc_mobile_app_type='1'");

            boolean exists;
            try {
               if (statement.step()) {
                  exists = (int)statement.getLong(0) != 0;
               } else {
                  exists = false;
               }

               statement.close();
               return exists;
            } catch (Throwable error) {
               statement.close();
               throw error;
            }
         }
         case 5: {
            // Same existence check as kind 4 but without the workspace join, so applications in
            // any workspace count.
            DbStatement statement = ((DbConnection)input).prepare("SELECT count(*) > 0 FROM zc_applications WHERE zc_mobile_app_type='1'");

            boolean exists;
            try {
               if (statement.step()) {
                  exists = (int)statement.getLong(0) != 0;
               } else {
                  exists = false;
               }

               statement.close();
               return exists;
            } catch (Throwable error) {
               statement.close();
               throw error;
            }
         }
         case 6:
            CircleProgressView progressView = new CircleProgressView((Context)input);
            // init() is called before the view is returned, so callers receive a view that is
            // already set up.
            progressView.init();
            return progressView;
         case 7:
            // Joins the items' fileId values with ", " and no prefix or suffix; the nested kind-9
            // instance maps each item to its id.
            return CollectionUtils.joinToString(((FileInfoGroup)input).items, ", ", (CharSequence)null, (CharSequence)null, new CriteriaFormatter(9), 30);
         case 8:
            return CollectionUtils.joinToString(((FileInfoGroup)input).items, ", ", (CharSequence)null, (CharSequence)null, new CriteriaFormatter(10), 30);
         case 9:
            return ((FileInfo)input).fileId;
         case 10:
            return ((FileInfo)input).fileId;
         case 11:
            // Same join as kinds 7 and 8; the three differ only in which mapper kind they create.
            return CollectionUtils.joinToString(((FileInfoGroup)input).items, ", ", (CharSequence)null, (CharSequence)null, new CriteriaFormatter(12), 30);
         case 12:
            return ((FileInfo)input).fileId;
         case 13:
            return ((FormField3)input).caption;
         default:
            // Any kind not listed above, such as an unused number, returns TRUE whatever the input
            // is.
            return Boolean.TRUE;
      }
   }
}
