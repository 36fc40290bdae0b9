/*
 * Runs one of many small operations, chosen by caseId, on the receiver passed to invoke, using the
 * single long argument. Most cases cast the receiver to a DatabaseConnection, prepare one SQL
 * statement and bind argument as a rowid or a time cutoff. They then read zero, one or many rows
 * into value objects and close the statement in a finally block. Other cases treat the receiver as
 * a canvas, density converter, emitter, writer, callback holder or boxed Long. For those, argument
 * is a packed float pair, an offset or a value forwarded to another call. Case 23 delegates to
 * loadWorkSpecs and rethrows its checked exceptions through sneakyThrow.
 */
package unnamed;

import com.zoho.creator.ui.scanner.view.ScannerFrameKt;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * Both fields are final and set only in the constructor, so one instance always runs the same
 * branch with the same argument each time invoke is called.
 */
public final class SqlQueryTask implements UnaryFunction {
    /**
     * Picks the branch in invoke: values 0 through 23 have their own case, and every other value,
     * including negatives, runs the default query.
     */
    public final int caseId;
    /**
     * The only input besides the receiver: a rowid, a time cutoff, a pair of floats packed into 64
     * bits, or a value passed on unchanged, depending on caseId.
     */
    public final long argument;

    /**
     * Takes argument first and caseId second, the reverse of the field order, so callers must keep
     * this order or the two values swap roles.
     */
    public SqlQueryTask(long argument, int caseId) {
        this.caseId = caseId;
        this.argument = argument;
    }

    /**
     * Returns a list of FormSpec, one per workspec row whose last_enqueue_time is at or above
     * argument and whose state is 2, 3 or 5, ordered by newest enqueue first; no matching rows
     * gives an empty list, not null.
     */
    private final Object loadWorkSpecs(Object receiver) throws Exception {
        long argument = this.argument;
        DatabaseConnection connection = (DatabaseConnection) receiver;
        // getClass() acts as a null check: a null receiver throws NullPointerException here,
        // before any statement is prepared.
        connection.getClass();
        DatabaseStatement statement = connection.prepareStatement("SELECT * FROM workspec WHERE" + " last_enqueue_time >= ? AND state IN (2, 3, 5) ORDER BY" + " last_enqueue_time DESC");

        ArrayList result;
        try {
            // Placeholder indices start at 1; argument is the lower bound and is inclusive because
            // the query uses >=.
            statement.bindLong(1, argument);
            // Every column position is looked up by name once, before any row is read, so the loop
            // uses plain indices and does not depend on the order in which SELECT * returns
            // columns.
            int _cursorIndexOfId = StatementUtils.getColumnIndex(statement, "id");
            int _cursorIndexOfState = StatementUtils.getColumnIndex(statement, "state");
            int _cursorIndexOfWorkerClassName = StatementUtils.getColumnIndex(statement, "worker_class_name");
            int _cursorIndexOfInputMergerClassName = StatementUtils.getColumnIndex(statement, "input_merger_class_name");
            int _cursorIndexOfInput = StatementUtils.getColumnIndex(statement, "input");
            int _cursorIndexOfOutput = StatementUtils.getColumnIndex(statement, "output");
            int _cursorIndexOfInitialDelay = StatementUtils.getColumnIndex(statement, "initial_delay");
            int _cursorIndexOfIntervalDuration = StatementUtils.getColumnIndex(statement, "interval_duration");
            int _cursorIndexOfFlexDuration = StatementUtils.getColumnIndex(statement, "flex_duration");
            int _cursorIndexOfRunAttemptCount = StatementUtils.getColumnIndex(statement, "run_attempt_count");
            int _cursorIndexOfBackoffPolicy = StatementUtils.getColumnIndex(statement, "backoff_policy");
            int _cursorIndexOfBackoffDelayDuration = StatementUtils.getColumnIndex(statement, "backoff_delay_duration");
            int _cursorIndexOfLastEnqueueTime = StatementUtils.getColumnIndex(statement, "last_enqueue_time");
            int _cursorIndexOfMinimumRetentionDuration = StatementUtils.getColumnIndex(statement, "minimum_retention_duration");
            int _cursorIndexOfScheduleRequestedAt = StatementUtils.getColumnIndex(statement, "schedule_requested_at");
            int _cursorIndexOfRunInForeground = StatementUtils.getColumnIndex(statement, "run_in_foreground");
            int _cursorIndexOfOutOfQuotaPolicy = StatementUtils.getColumnIndex(statement, "out_of_quota_policy");
            int _cursorIndexOfPeriodCount = StatementUtils.getColumnIndex(statement, "period_count");
            int _cursorIndexOfGeneration = StatementUtils.getColumnIndex(statement, "generation");
            int _cursorIndexOfNextScheduleTimeOverride = StatementUtils.getColumnIndex(statement, "next_schedule_time_override");
            int _cursorIndexOfNextScheduleTimeOverrideGeneration = StatementUtils.getColumnIndex(statement, "next_schedule_time_override_generation");
            int _cursorIndexOfStopReason = StatementUtils.getColumnIndex(statement, "stop_reason");
            int _cursorIndexOfTraceTag = StatementUtils.getColumnIndex(statement, "trace_tag");
            int _cursorIndexOfBackoffOnSystemInterruptions = StatementUtils.getColumnIndex(statement, "backoff_on_system_interruptions");
            int _cursorIndexOfRequiredNetworkType = StatementUtils.getColumnIndex(statement, "required_network_type");
            int _cursorIndexOfRequiredNetworkRequest = StatementUtils.getColumnIndex(statement, "required_network_request");
            int _cursorIndexOfRequiresCharging = StatementUtils.getColumnIndex(statement, "requires_charging");
            int _cursorIndexOfRequiresDeviceIdle = StatementUtils.getColumnIndex(statement, "requires_device_idle");
            int _cursorIndexOfRequiresBatteryNotLow = StatementUtils.getColumnIndex(statement, "requires_battery_not_low");
            int _cursorIndexOfRequiresStorageNotLow = StatementUtils.getColumnIndex(statement, "requires_storage_not_low");
            int _cursorIndexOfTriggerContentUpdateDelay = StatementUtils.getColumnIndex(statement, "trigger_content_update_delay");
            int _cursorIndexOfTriggerMaxContentDelay = StatementUtils.getColumnIndex(statement, "trigger_max_content_delay");
            int _cursorIndexOfContentUriTriggers = StatementUtils.getColumnIndex(statement, "content_uri_triggers");
            ArrayList<FormSpec> workSpecs = new ArrayList<FormSpec>();

            // step() moves to the next row and returns false once rows run out, so with no match
            // the loop body never runs and the empty list is returned.
            while (statement.step()) {
                String id;
                id = statement.getText(_cursorIndexOfId);
                WorkState state;
                // Integer columns come back as long and are cast to int, which keeps only the low
                // 32 bits, before WorkConverters maps them to enum values.
                state = WorkConverters.toWorkInfoState((int) statement.getLong(_cursorIndexOfState));
                String workerClassName;
                workerClassName = statement.getText(_cursorIndexOfWorkerClassName);
                String inputMergerClassName;
                inputMergerClassName = statement.getText(_cursorIndexOfInputMergerClassName);
                WorkData input;
                byte[] blob = statement.getBlob(_cursorIndexOfInput);
                WorkData emptyData = WorkData.EMPTY;
                // The input and output columns are stored as blobs and turned into WorkData by
                // DiffCallbackBase.toData; the WorkData.EMPTY read just above is not passed to it.
                input = DiffCallbackBase.toData(blob);
                WorkData output;
                output = DiffCallbackBase.toData(statement.getBlob(_cursorIndexOfOutput));
                long initialDelay;
                initialDelay = statement.getLong(_cursorIndexOfInitialDelay);
                long intervalDuration;
                intervalDuration = statement.getLong(_cursorIndexOfIntervalDuration);
                long flexDuration;
                flexDuration = statement.getLong(_cursorIndexOfFlexDuration);
                int runAttemptCount;
                runAttemptCount = (int) statement.getLong(_cursorIndexOfRunAttemptCount);
                WorkBackoffPolicy backoffPolicy;
                backoffPolicy = WorkConverters.toBackoffPolicy((int) statement.getLong(_cursorIndexOfBackoffPolicy));
                long backoffDelayDuration;
                backoffDelayDuration = statement.getLong(_cursorIndexOfBackoffDelayDuration);
                long lastEnqueueTime;
                lastEnqueueTime = statement.getLong(_cursorIndexOfLastEnqueueTime);
                long minimumRetentionDuration;
                minimumRetentionDuration = statement.getLong(_cursorIndexOfMinimumRetentionDuration);
                long scheduleRequestedAt;
                scheduleRequestedAt = statement.getLong(_cursorIndexOfScheduleRequestedAt);
                boolean runInForeground;
                int runInForegroundValue = (int) statement.getLong(_cursorIndexOfRunInForeground);
                // Flags are stored as integers: any non-zero value becomes true, so 1 and 2 both
                // give true and only 0 gives false.
                runInForeground = runInForegroundValue != 0;
                WorkQuotaPolicy outOfQuotaPolicy;
                outOfQuotaPolicy = WorkConverters.toOutOfQuotaPolicy((int) statement.getLong(_cursorIndexOfOutOfQuotaPolicy));
                int periodCount;
                periodCount = (int) statement.getLong(_cursorIndexOfPeriodCount);
                int generation;
                generation = (int) statement.getLong(_cursorIndexOfGeneration);
                long nextScheduleTimeOverride;
                nextScheduleTimeOverride = statement.getLong(_cursorIndexOfNextScheduleTimeOverride);
                int nextScheduleTimeOverrideGeneration;
                nextScheduleTimeOverrideGeneration = (int) statement.getLong(_cursorIndexOfNextScheduleTimeOverrideGeneration);
                int stopReason;
                stopReason = (int) statement.getLong(_cursorIndexOfStopReason);
                String traceTag;
                // trace_tag may be SQL NULL, so isNull is checked first and the field stays null
                // instead of being read as text.
                if (statement.isNull(_cursorIndexOfTraceTag)) {
                    traceTag = null;
                } else {
                    traceTag = statement.getText(_cursorIndexOfTraceTag);
                }

                Boolean backoffOnSystemInterruptions;
                Integer backoffOnSystemInterruptionsValue;
                // This flag keeps three states: SQL NULL stays a null Boolean, 0 becomes false and
                // any other integer becomes true, unlike the plain flags above that map NULL-free
                // integers straight to boolean.
                if (statement.isNull(_cursorIndexOfBackoffOnSystemInterruptions)) {
                    backoffOnSystemInterruptionsValue = null;
                } else {
                    backoffOnSystemInterruptionsValue = (int) statement.getLong(_cursorIndexOfBackoffOnSystemInterruptions);
                }

                if (backoffOnSystemInterruptionsValue == null) {
                    backoffOnSystemInterruptions = null;
                } else {
                    backoffOnSystemInterruptions = backoffOnSystemInterruptionsValue != 0;
                }

                WorkNetworkType requiredNetworkType;
                requiredNetworkType = WorkConverters.toNetworkType((int) statement.getLong(_cursorIndexOfRequiredNetworkType));
                NetworkRequestSpec requiredNetworkRequest;
                // The network request and the content URI triggers are stored as blobs and decoded
                // by WorkConverters into their object forms.
                byte[] networkRequestBlob = statement.getBlob(_cursorIndexOfRequiredNetworkRequest);
                requiredNetworkRequest = WorkConverters.toNetworkRequest(networkRequestBlob);
                boolean requiresCharging;
                int flagValue = (int) statement.getLong(_cursorIndexOfRequiresCharging);
                requiresCharging = flagValue != 0;
                boolean requiresDeviceIdle;
                flagValue = (int) statement.getLong(_cursorIndexOfRequiresDeviceIdle);
                requiresDeviceIdle = flagValue != 0;
                boolean requiresBatteryNotLow;
                flagValue = (int) statement.getLong(_cursorIndexOfRequiresBatteryNotLow);
                requiresBatteryNotLow = flagValue != 0;
                boolean requiresStorageNotLow;
                flagValue = (int) statement.getLong(_cursorIndexOfRequiresStorageNotLow);
                requiresStorageNotLow = flagValue != 0;
                long triggerContentUpdateDelay;
                triggerContentUpdateDelay = statement.getLong(_cursorIndexOfTriggerContentUpdateDelay);
                long triggerMaxContentDelay;
                triggerMaxContentDelay = statement.getLong(_cursorIndexOfTriggerMaxContentDelay);
                LinkedHashSet contentUriTriggers;
                byte[] contentUriTriggersBlob = statement.getBlob(_cursorIndexOfContentUriTriggers);
                contentUriTriggers = WorkConverters.toContentUriTriggers(contentUriTriggersBlob);
                WorkConstraints constraints;
                // The network, device and trigger columns are grouped into one WorkConstraints,
                // which FormSpec takes as a single argument in place of the separate values.
                constraints = new WorkConstraints(requiredNetworkRequest, requiredNetworkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, contentUriTriggers);
                // FormSpec takes its 25 values by position, so the order here must match its
                // constructor exactly; swapping two longs such as initialDelay and
                // intervalDuration would compile but store wrong values.
                FormSpec workSpec = new FormSpec(id, state, workerClassName, inputMergerClassName, input, output, initialDelay, intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt, runInForeground, outOfQuotaPolicy, periodCount, generation, nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason, traceTag, backoffOnSystemInterruptions);
                // Rows are appended in the order the query returns them, so the list keeps the
                // newest-first ordering.
                workSpecs.add(workSpec);
            }

            result = workSpecs;
        } finally {
            // Closing in finally releases the statement whether every row was read or a conversion
            // threw; an exception still propagates to invoke.
            statement.close();
        }

        return result;
    }

    @Override
    public final Object invoke(Object receiver) {
        // Each case casts receiver to the type it needs; a receiver of another type throws
        // ClassCastException before any work is done.
        switch (this.caseId) {
            case 0:
                DatabaseConnection connection;
                connection = (DatabaseConnection) receiver;
                connection.getClass();
                // Case 0 deletes each ai_app_creation_details row whose
                // app_creation_initiated_time is strictly below argument; rows equal to the cutoff
                // stay.
                DatabaseStatement statement = connection.prepareStatement("DELETE FROM ai_app_creation_details WHERE app_creation_initiated_time < ?");

                try {
                    statement.bindLong(1, this.argument);
                    // One step() runs the DELETE; it yields no rows, and its boolean result is not
                    // used.
                    statement.step();
                    // The return inside try still runs the finally block, so the statement is
                    // closed before Unit is returned.
                    return UnitValue.INSTANCE;
                } finally {
                    statement.close();
                }
            case 1:
                connection = (DatabaseConnection) receiver;
                connection.getClass();
                // Case 1 looks up the id of the ai_app_creation_details row whose rowid equals
                // argument.
                statement = connection.prepareStatement("SELECT id FROM ai_app_creation_details WHERE rowid = ?");

                int creationId;
                try {
                    statement.bindLong(1, this.argument);
                    // Column 0 is the only selected column, id; when no row has that rowid the
                    // result is 0, so a missing row and a stored id of 0 give the same answer.
                    creationId = statement.step() ? (int) statement.getLong(0) : 0;
                } finally {
                    statement.close();
                }

                // The int is boxed to Integer because invoke returns Object.
                return creationId;
            case 2:
                connection = (DatabaseConnection) receiver;
                connection.getClass();
                // Case 2 loads the address_field_values row with rowid argument into a
                // StringTuple, or returns null when no row matches.
                statement = connection.prepareStatement("SELECT * FROM address_field_values WHERE rowid = ?");

                StringTuple result;
                try {
                    statement.bindLong(1, this.argument);
                    int _cursorIndexOfAddressLine1 = StatementUtils.getColumnIndex(statement, "addressLine1");
                    int _cursorIndexOfAddressLine2 = StatementUtils.getColumnIndex(statement, "addressLine2");
                    int _cursorIndexOfCity = StatementUtils.getColumnIndex(statement, "districtCity");
                    int _cursorIndexOfState = StatementUtils.getColumnIndex(statement, "stateProvince");
                    int _cursorIndexOfZip = StatementUtils.getColumnIndex(statement, "postalCode");
                    int _cursorIndexOfCountry = StatementUtils.getColumnIndex(statement, "country");
                    int _cursorIndexOfLatitude = StatementUtils.getColumnIndex(statement, "latitude");
                    int _cursorIndexOfLongitude = StatementUtils.getColumnIndex(statement, "longitude");
                    int _cursorIndexOfRecordValueID = StatementUtils.getColumnIndex(statement, "recordValueID");
                    int _cursorIndexOfBaseFormFieldValueDbId = StatementUtils.getColumnIndex(statement, "baseFormFieldValueDbId");
                    int _cursorIndexOfSubformFieldValueDbId = StatementUtils.getColumnIndex(statement, "subformFieldValueDbId");
                    StringTuple _result;
                    // rowid is unique, so step() is called once: true means the one matching row,
                    // false means none.
                    if (statement.step()) {
                        String address1Value;
                        address1Value = statement.getText(_cursorIndexOfAddressLine1);
                        String address2Value;
                        address2Value = statement.getText(_cursorIndexOfAddressLine2);
                        String cityValue;
                        cityValue = statement.getText(_cursorIndexOfCity);
                        String stateValue;
                        stateValue = statement.getText(_cursorIndexOfState);
                        String zipValue;
                        zipValue = statement.getText(_cursorIndexOfZip);
                        String countryValue;
                        countryValue = statement.getText(_cursorIndexOfCountry);
                        String latValue;
                        latValue = statement.getText(_cursorIndexOfLatitude);
                        String longValue;
                        longValue = statement.getText(_cursorIndexOfLongitude);
                        _result = new StringTuple(address1Value, address2Value, cityValue, stateValue, zipValue, countryValue, latValue, longValue);
                        // recordValueID is set through setLabel, while the two optional ids are
                        // written directly to the secondary and tertiary fields.
                        _result.setLabel(statement.getText(_cursorIndexOfRecordValueID));
                        // baseFormFieldValueDbId is kept as a nullable Long and
                        // subformFieldValueDbId as nullable text, so SQL NULL stays null instead
                        // of becoming 0 or an empty string.
                        if (statement.isNull(_cursorIndexOfBaseFormFieldValueDbId)) {
                            _result.secondary = null;
                        } else {
                            _result.secondary = statement.getLong(_cursorIndexOfBaseFormFieldValueDbId);
                        }

                        if (statement.isNull(_cursorIndexOfSubformFieldValueDbId)) {
                            _result.tertiary = null;
                        } else {
                            _result.tertiary = statement.getText(_cursorIndexOfSubformFieldValueDbId);
                        }
                    } else {
                        _result = null;
                    }

                    result = _result;
                } finally {
                    statement.close();
                }

                return result;
            case 3:
                DensityDelegate delegate;
                delegate = (DensityDelegate) receiver;
                // The high 32 bits of the size code hold a float width, which is halved; for
                // example a packed width of 200.0 gives halfWidth 100.0.
                float halfWidth = Float.intBitsToFloat((int) (delegate.source.getSizeCode() >> 32)) / 2.0F;
                BitmapHolder bitmapHolder;
                bitmapHolder = StatementUtils.createBitmapHolder(delegate, halfWidth);
                ColorAction colorAction;
                colorAction = new ColorAction(this.argument, 5);
                // halfWidth, the bitmap holder built from it and a ColorAction made from argument
                // and the constant 5 are wrapped in a TaskAction; the node createNode builds from
                // it is the result.
                return delegate.createNode(new TaskAction(halfWidth, bitmapHolder, colorAction, 0));
            case 4:
                // Case 4 unboxes the receiver, subtracts argument and divides by one million with
                // Java's truncation toward zero; for example 7,900,000 − 2,000,000 = 5,900,000
                // gives 5. A null receiver throws NullPointerException when unboxed.
                return ((Long) receiver - this.argument) / (long) 1000000;
            case 5:
                CallbackHolder holder;
                holder = (CallbackHolder) receiver;
                UnaryFunction callback;
                callback = holder.disposable;
                // The callback runs only when both it and the continuation are present; if either
                // is null nothing happens and Unit is returned.
                if (callback != null) {
                    ResumableContinuation continuation;
                    continuation = holder.continuation;
                    if (continuation != null) {
                        Object outcome;
                        try {
                            // argument is boxed to Long for the call, and whatever the callback
                            // returns becomes the value the continuation resumes with.
                            outcome = callback.invoke(this.argument);
                        } catch (Throwable e) {
                            // Any Throwable, errors included, is caught and wrapped in
                            // ResultFailure, so the continuation resumes with a failure instead of
                            // the exception escaping invoke.
                            outcome = new ResultFailure(e);
                        }

                        continuation.resumeWith(outcome);
                    }
                }

                return UnitValue.INSTANCE;
            case 6:
                Emitter emitter;
                emitter = (Emitter) receiver;
                EventKey handleKey;
                handleKey = SelectionHandleUtils.logTag;
                CursorPosition position;
                position = CursorPosition.Cursor;
                HandleRegion region;
                region = HandleRegion.Middle;
                // Case 6 emits one EventConfig under SelectionHandleUtils.logTag built from the
                // Cursor position, argument, the Middle region and true, then returns Unit.
                emitter.emit(handleKey, new EventConfig(position, this.argument, region, true));
                return UnitValue.INSTANCE;
            case 7:
                connection = (DatabaseConnection) receiver;
                connection.getClass();
                statement = connection.prepareStatement("SELECT * FROM file_field_values WHERE rowid = ?");

                FileFieldValue fileResult;
                try {
                    statement.bindLong(1, this.argument);
                    int _cursorIndexOfFilePath = StatementUtils.getColumnIndex(statement, "filePath");
                    int _cursorIndexOfFileName = StatementUtils.getColumnIndex(statement, "fileName");
                    int _cursorIndexOfFileValueId = StatementUtils.getColumnIndex(statement, "fileValueId");
                    int _cursorIndexOfAnnotateJson = StatementUtils.getColumnIndex(statement, "annotateJson");
                    int _cursorIndexOfTempAnnotateJson = StatementUtils.getColumnIndex(statement, "tempAnnotateJson");
                    int _cursorIndexOfFileUploaderThreadId = StatementUtils.getColumnIndex(statement, "fileUploaderThreadId");
                    int _cursorIndexOfOrgFilePath = StatementUtils.getColumnIndex(statement, "orgFilePath");
                    int _cursorIndexOfUriString = StatementUtils.getColumnIndex(statement, "uriString");
                    int _cursorIndexOfFileValueString = StatementUtils.getColumnIndex(statement, "fileValueString");
                    int _cursorIndexOfSize = StatementUtils.getColumnIndex(statement, "size");
                    int _cursorIndexOfFileType = StatementUtils.getColumnIndex(statement, "fileType");
                    int _cursorIndexOfFileSize = StatementUtils.getColumnIndex(statement, "filesize");
                    int _cursorIndexOfIsVideoFileCompressed = StatementUtils.getColumnIndex(statement, "isVideoFileCompressed");
                    int _cursorIndexOfRecordValueID = StatementUtils.getColumnIndex(statement, "recordValueID");
                    int _cursorIndexOfBaseFormFieldValueDbId = StatementUtils.getColumnIndex(statement, "baseFormFieldValueDbId");
                    int _cursorIndexOfSubformFieldValueDbId = StatementUtils.getColumnIndex(statement, "subformFieldValueDbId");
                    FileFieldValue _result;
                    if (statement.step()) {
                        _result = new FileFieldValue();
                        String texFilePath;
                        texFilePath = statement.getText(_cursorIndexOfFilePath);
                        texFilePath.getClass();
                        _result.filePath = texFilePath;
                        String fileName;
                        fileName = statement.getText(_cursorIndexOfFileName);
                        fileName.getClass();
                        _result.fileName = fileName;
                        String fileValueId;
                        fileValueId = statement.getText(_cursorIndexOfFileValueId);
                        fileValueId.getClass();
                        _result.fileValueId = fileValueId;
                        String annotateJson;
                        annotateJson = statement.getText(_cursorIndexOfAnnotateJson);
                        annotateJson.getClass();
                        _result.annotateJson = annotateJson;
                        String tempAnnotateJson;
                        tempAnnotateJson = statement.getText(_cursorIndexOfTempAnnotateJson);
                        tempAnnotateJson.getClass();
                        _result.tempAnnotateJson = tempAnnotateJson;
                        String fileUploaderThreadId;
                        fileUploaderThreadId = statement.getText(_cursorIndexOfFileUploaderThreadId);
                        fileUploaderThreadId.getClass();
                        _result.fileUploaderThreadId = fileUploaderThreadId;
                        String orgFilePath;
                        orgFilePath = statement.getText(_cursorIndexOfOrgFilePath);
                        orgFilePath.getClass();
                        _result.orgFilePath = orgFilePath;
                        String uriString;
                        uriString = statement.getText(_cursorIndexOfUriString);
                        uriString.getClass();
                        _result.uriString = uriString;
                        String fileValueString;
                        fileValueString = statement.getText(_cursorIndexOfFileValueString);
                        fileValueString.getClass();
                        _result.fileValueString = fileValueString;
                        _result.size = (float) statement.getDouble(_cursorIndexOfSize);
                        String fileType;
                        fileType = statement.getText(_cursorIndexOfFileType);
                        fileType.getClass();
                        _result.fileType = fileType;
                        _result.fileSize = statement.getLong(_cursorIndexOfFileSize);
                        _result.videoFileCompressed = (int) statement.getLong(_cursorIndexOfIsVideoFileCompressed) != 0;
                        _result.setLabel(statement.getText(_cursorIndexOfRecordValueID));
                        if (statement.isNull(_cursorIndexOfBaseFormFieldValueDbId)) {
                            _result.secondary = null;
                        } else {
                            _result.secondary = statement.getLong(_cursorIndexOfBaseFormFieldValueDbId);
                        }

                        if (statement.isNull(_cursorIndexOfSubformFieldValueDbId)) {
                            _result.tertiary = null;
                        } else {
                            _result.tertiary = statement.getText(_cursorIndexOfSubformFieldValueDbId);
                        }
                    } else {
                        _result = null;
                    }

                    fileResult = _result;
                } finally {
                    statement.close();
                }

                return fileResult;
            case 8:
                KeyValueWriter writer;
                writer = (KeyValueWriter) receiver;
                // Case 8 stores argument under WriterKey.KEY and returns null, not Unit.
                writer.write(WriterKey.KEY, this.argument);
                return null;
            case 9:
                ((DensityConverter) receiver).getClass();
                // Case 9 reads the float in the high 32 bits of argument and converts it to an int
                // with DiffCallbackBase.roundFloat; the receiver is only checked for null and not
                // used otherwise.
                int roundedX = DiffCallbackBase.roundFloat(Float.intBitsToFloat((int) (this.argument >> 32)));
                // The low float is converted the same way and masked with 0xFFFFFFFF so its sign
                // does not spread into the high half; for example a low int of −3 becomes
                // 0x00000000FFFFFFFD before the high int is ORed in above it.
                long packedSize = DiffCallbackBase.roundFloat(Float.intBitsToFloat((int) (this.argument & 4294967295L))) & 4294967295L | (long) roundedX << 32;
                // The two converted ints come back packed into one long inside LongValue, with the
                // converted high float still in the high half.
                return new LongValue(packedSize);
            case 10:
                connection = (DatabaseConnection) receiver;
                connection.getClass();
                statement = connection.prepareStatement("SELECT * FROM name_field_values WHERE rowid = ?");

                try {
                    statement.bindLong(1, this.argument);
                    int _cursorIndexOfPrefix = StatementUtils.getColumnIndex(statement, "prefix");
                    int _cursorIndexOfFirst = StatementUtils.getColumnIndex(statement, "firstName");
                    int _cursorIndexOfLast = StatementUtils.getColumnIndex(statement, "lastName");
                    int _cursorIndexOfSuffix = StatementUtils.getColumnIndex(statement, "suffix");
                    int _cursorIndexOfRecordValueID = StatementUtils.getColumnIndex(statement, "recordValueID");
                    int _cursorIndexOfBaseFormFieldValueDbId = StatementUtils.getColumnIndex(statement, "baseFormFieldValueDbId");
                    int _cursorIndexOfSubformFieldValueDbId = StatementUtils.getColumnIndex(statement, "subformFieldValueDbId");
                    FourPartValue _result = null;
                    if (statement.step()) {
                        String prefixValue;
                        prefixValue = statement.getText(_cursorIndexOfPrefix);
                        String firstValue;
                        firstValue = statement.getText(_cursorIndexOfFirst);
                        String lastValue;
                        lastValue = statement.getText(_cursorIndexOfLast);
                        String suffixValue;
                        suffixValue = statement.getText(_cursorIndexOfSuffix);
                        FourPartValue nameValue;
                        nameValue = new FourPartValue(prefixValue, firstValue, lastValue, suffixValue);
                        nameValue.setLabel(statement.getText(_cursorIndexOfRecordValueID));
                        if (statement.isNull(_cursorIndexOfBaseFormFieldValueDbId)) {
                            nameValue.secondary = null;
                        } else {
                            nameValue.secondary = statement.getLong(_cursorIndexOfBaseFormFieldValueDbId);
                        }

                        if (statement.isNull(_cursorIndexOfSubformFieldValueDbId)) {
                            nameValue.tertiary = null;
                        } else {
                            nameValue.tertiary = statement.getText(_cursorIndexOfSubformFieldValueDbId);
                        }

                        _result = nameValue;
                    }

                    return _result;
                } finally {
                    statement.close();
                }
            case 11:
                connection = (DatabaseConnection) receiver;
                connection.getClass();
                statement = connection.prepareStatement("SELECT * FROM phonenumber_field_values WHERE rowid = ?");

                try {
                    statement.bindLong(1, this.argument);
                    int _cursorIndexOfDialCode = StatementUtils.getColumnIndex(statement, "dialCode");
                    int _cursorIndexOfPhoneNumber = StatementUtils.getColumnIndex(statement, "phoneNumber");
                    int _cursorIndexOfSelectedRegionCode = StatementUtils.getColumnIndex(statement, "selectedRegionCode");
                    int _cursorIndexOfRecordValueID = StatementUtils.getColumnIndex(statement, "recordValueID");
                    int _cursorIndexOfBaseFormFieldValueDbId = StatementUtils.getColumnIndex(statement, "baseFormFieldValueDbId");
                    int _cursorIndexOfSubformFieldValueDbId = StatementUtils.getColumnIndex(statement, "subformFieldValueDbId");
                    PhoneValue _result = null;
                    if (statement.step()) {
                        String dialCodeValue;
                        dialCodeValue = statement.getText(_cursorIndexOfDialCode);
                        String phoneValue;
                        phoneValue = statement.getText(_cursorIndexOfPhoneNumber);
                        String regionCodeValue;
                        regionCodeValue = statement.getText(_cursorIndexOfSelectedRegionCode);
                        PhoneValue phoneNumberValue;
                        phoneNumberValue = new PhoneValue(dialCodeValue, phoneValue, regionCodeValue);
                        phoneNumberValue.setLabel(statement.getText(_cursorIndexOfRecordValueID));
                        if (statement.isNull(_cursorIndexOfBaseFormFieldValueDbId)) {
                            phoneNumberValue.secondary = null;
                        } else {
                            phoneNumberValue.secondary = statement.getLong(_cursorIndexOfBaseFormFieldValueDbId);
                        }

                        if (statement.isNull(_cursorIndexOfSubformFieldValueDbId)) {
                            phoneNumberValue.tertiary = null;
                        } else {
                            phoneNumberValue.tertiary = statement.getText(_cursorIndexOfSubformFieldValueDbId);
                        }

                        _result = phoneNumberValue;
                    }

                    return _result;
                } finally {
                    statement.close();
                }
            case 12:
                CanvasScope canvas;
                canvas = (CanvasScope) receiver;
                canvas.getClass();
                float strokeWidth;
                strokeWidth = canvas.toPx(1.0F);
                // Case 12 draws a horizontal line along the bottom edge. y is the height, from the
                // low 32 bits of the size code, minus half the stroke width so the stroke lies
                // inside the area. For example, with height 100 and a stroke of 2 px, y is 99.
                float lineY = Float.intBitsToFloat((int) (canvas.getSizeCode() & 4294967295L)) - strokeWidth / 2.0F;
                // Points are packed as x in the high 32 bits and y in the low 32 bits, the same
                // layout as the size code. The mask keeps y's bits from spreading into x.
                long lineStart = (long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(lineY) & 4294967295L;
                // The end point uses the full width from the high half of the size code, so the
                // line spans x from 0 to the width.
                long lineEnd = (long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (canvas.getSizeCode() >> 32))) << 32 | Float.floatToRawIntBits(lineY) & 4294967295L;
                // argument is passed through as drawLine's first value, and the stroke width is
                // one unit converted by toPx.
                CanvasScope.drawLine(canvas, this.argument, lineStart, lineEnd, strokeWidth, 496);
                return UnitValue.INSTANCE;
            case 13:
                // Case 13 hands argument and the canvas to
                // ScannerFrameKt.drawClassicViewFinderFrame and returns whatever it returns.
                return ScannerFrameKt.drawClassicViewFinderFrame(this.argument, (CanvasScope) receiver);
            case 14:
                // Case 14 does the same with ScannerFrameKt.drawScannerFrame.
                return ScannerFrameKt.drawScannerFrame(this.argument, (CanvasScope) receiver);
            case 15:
                connection = (DatabaseConnection) receiver;
                connection.getClass();
                // Case 15 loads the text_field_values row with rowid argument into a
                // TextFieldValue, or returns null when no row matches.
                statement = connection.prepareStatement("SELECT * FROM text_field_values WHERE rowid = ?");

                try {
                    statement.bindLong(1, this.argument);
                    int _cursorIndexOfValue = StatementUtils.getColumnIndex(statement, "value");
                    int _cursorIndexOfRecordValueID = StatementUtils.getColumnIndex(statement, "recordValueID");
                    int _cursorIndexOfBaseFormFieldValueDbId = StatementUtils.getColumnIndex(statement, "baseFormFieldValueDbId");
                    int _cursorIndexOfSubformFieldValueDbId = StatementUtils.getColumnIndex(statement, "subformFieldValueDbId");
                    // The result starts as null and is replaced only when step() finds the row.
                    // The return inside try still closes the statement in finally.
                    TextFieldValue _result = null;
                    if (statement.step()) {
                        String valueValue;
                        valueValue = statement.getText(_cursorIndexOfValue);
                        TextFieldValue textValue;
                        textValue = new TextFieldValue(valueValue);
                        textValue.setLabel(statement.getText(_cursorIndexOfRecordValueID));
                        if (statement.isNull(_cursorIndexOfBaseFormFieldValueDbId)) {
                            textValue.secondary = null;
                        } else {
                            textValue.secondary = statement.getLong(_cursorIndexOfBaseFormFieldValueDbId);
                        }

                        if (statement.isNull(_cursorIndexOfSubformFieldValueDbId)) {
                            textValue.tertiary = null;
                        } else {
                            textValue.tertiary = statement.getText(_cursorIndexOfSubformFieldValueDbId);
                        }

                        _result = textValue;
                    }

                    return _result;
                } finally {
                    statement.close();
                }
            // Case 16 repeats case 9 exactly: round both packed floats to ints and repack them
            // with the high one in the upper 32 bits.
            case 16:
                ((DensityConverter) receiver).getClass();
                roundedX = DiffCallbackBase.roundFloat(Float.intBitsToFloat((int) (this.argument >> 32)));
                packedSize = DiffCallbackBase.roundFloat(Float.intBitsToFloat((int) (this.argument & 4294967295L))) & 4294967295L | (long) roundedX << 32;
                return new LongValue(packedSize);
            case 17:
                canvas = (CanvasScope) receiver;
                canvas.getClass();
                // Case 17 draws a vertical line at x = 0 from the top (y = 0) to the full height
                // taken from the low 32 bits of the size code.
                lineStart = (long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(0.0F) & 4294967295L;
                float height = Float.intBitsToFloat((int) (canvas.getSizeCode() & 4294967295L));
                lineEnd = (long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(height) & 4294967295L;
                // The stroke is one unit converted to pixels by toPx, and it is not offset, so
                // half of it falls outside the left edge.
                strokeWidth = canvas.toPx(1.0F);
                CanvasScope.drawLine(canvas, this.argument, lineStart, lineEnd, strokeWidth, 496);
                return UnitValue.INSTANCE;
            case 18:
                canvas = (CanvasScope) receiver;
                canvas.getClass();
                // Case 18 draws the matching vertical line on the right edge: both points take x
                // from the width in the high half of the size code, going from y = 0 to the
                // height.
                lineStart = (long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (canvas.getSizeCode() >> 32))) << 32 | Float.floatToRawIntBits(0.0F) & 4294967295L;
                float width = Float.intBitsToFloat((int) (canvas.getSizeCode() >> 32));
                height = Float.intBitsToFloat((int) (canvas.getSizeCode() & 4294967295L));
                lineEnd = (long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 4294967295L;
                strokeWidth = canvas.toPx(1.0F);
                CanvasScope.drawLine(canvas, this.argument, lineStart, lineEnd, strokeWidth, 496);
                return UnitValue.INSTANCE;
            case 19:
                canvas = (CanvasScope) receiver;
                canvas.getClass();
                // Case 19 draws the same left-edge line as case 17.
                lineStart = (long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(0.0F) & 4294967295L;
                height = Float.intBitsToFloat((int) (canvas.getSizeCode() & 4294967295L));
                lineEnd = (long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(height) & 4294967295L;
                strokeWidth = canvas.toPx(1.0F);
                CanvasScope.drawLine(canvas, this.argument, lineStart, lineEnd, strokeWidth, 496);
                return UnitValue.INSTANCE;
            case 20:
                connection = (DatabaseConnection) receiver;
                connection.getClass();
                // Case 20 loads the url_field_values row with rowid argument into a UrlFieldValue,
                // or returns null when no row matches.
                statement = connection.prepareStatement("SELECT * FROM url_field_values WHERE rowid = ?");

                try {
                    statement.bindLong(1, this.argument);
                    int _cursorIndexOfUrl = StatementUtils.getColumnIndex(statement, "url");
                    int _cursorIndexOfUrlTitle = StatementUtils.getColumnIndex(statement, "urlTitle");
                    int _cursorIndexOfUrlLinkName = StatementUtils.getColumnIndex(statement, "urlLinkName");
                    int _cursorIndexOfRecordValueID = StatementUtils.getColumnIndex(statement, "recordValueID");
                    int _cursorIndexOfBaseFormFieldValueDbId = StatementUtils.getColumnIndex(statement, "baseFormFieldValueDbId");
                    int _cursorIndexOfSubformFieldValueDbId = StatementUtils.getColumnIndex(statement, "subformFieldValueDbId");
                    UrlFieldValue _result = null;
                    if (statement.step()) {
                        String urlValue;
                        urlValue = statement.getText(_cursorIndexOfUrl);
                        String urlTitleValue;
                        urlTitleValue = statement.getText(_cursorIndexOfUrlTitle);
                        String urlLinkNameValue;
                        urlLinkNameValue = statement.getText(_cursorIndexOfUrlLinkName);
                        UrlFieldValue urlFieldValue;
                        // url, title and link name go to UrlFieldValue by position. The optional
                        // ids below follow the same null rules as the other field tables.
                        urlFieldValue = new UrlFieldValue(urlValue, urlTitleValue, urlLinkNameValue);
                        urlFieldValue.setLabel(statement.getText(_cursorIndexOfRecordValueID));
                        if (statement.isNull(_cursorIndexOfBaseFormFieldValueDbId)) {
                            urlFieldValue.secondary = null;
                        } else {
                            urlFieldValue.secondary = statement.getLong(_cursorIndexOfBaseFormFieldValueDbId);
                        }

                        if (statement.isNull(_cursorIndexOfSubformFieldValueDbId)) {
                            urlFieldValue.tertiary = null;
                        } else {
                            urlFieldValue.tertiary = statement.getText(_cursorIndexOfSubformFieldValueDbId);
                        }

                        _result = urlFieldValue;
                    }

                    return _result;
                } finally {
                    statement.close();
                }
            case 21:
                connection = (DatabaseConnection) receiver;
                connection.getClass();
                // Case 21 lists the id and name of each workspace whose row_data_updated_time is
                // strictly below argument. This is the same filter case 22 deletes by, so with the
                // same argument it returns the rows case 22 would remove.
                statement = connection.prepareStatement("SELECT id, name FROM workspaces WHERE row_data_updated_time < ?");

                ArrayList touched;
                try {
                    statement.bindLong(1, this.argument);
                    ArrayList workspaceList;
                    workspaceList = new ArrayList();

                    while (statement.step()) {
                        String workspaceId;
                        // Columns are read by position: 0 is id and 1 is name, matching the SELECT
                        // order, so changing the query's column list means changing these indices.
                        workspaceId = statement.getText(0);
                        String workspaceName;
                        workspaceName = statement.getText(1);
                        WorkspaceIdName workspace;
                        workspace = new WorkspaceIdName(workspaceId, workspaceName);
                        workspaceList.add(workspace);
                    }

                    touched = workspaceList;
                } finally {
                    statement.close();
                }

                // No matching workspace gives an empty list rather than null.
                return touched;
            case 22:
                connection = (DatabaseConnection) receiver;
                connection.getClass();
                // Case 22 deletes every workspace whose row_data_updated_time is strictly below
                // argument, and needs only one step() to run.
                statement = connection.prepareStatement("DELETE FROM workspaces WHERE row_data_updated_time < ?");

                try {
                    statement.bindLong(1, this.argument);
                    statement.step();
                    return UnitValue.INSTANCE;
                } finally {
                    statement.close();
                }
            case 23:
                try {
                    // loadWorkSpecs declares Exception, which invoke cannot declare, so any
                    // Throwable it throws is caught here and handed to sneakyThrow.
                    return this.loadWorkSpecs(receiver);
                } catch (Throwable thrown) {
                    // sneakyThrow never returns normally; writing throw before it only satisfies
                    // the compiler that this path ends.
                    throw sneakyThrow(thrown);
                }
            default:
                connection = (DatabaseConnection) receiver;
                connection.getClass();
                // The default query lists application_id for each zc_applications row of the bound
                // mobile app type that is older than argument and belongs to a workspace whose
                // is_c6_workspace is the text '0'.
                statement = connection.prepareStatement("SELECT application_id FROM zc_applications WHERE zc_mobile_app_type=? AND" + " row_data_updated_time < ? AND workspace_id in (SELECT id" + " FROM workspaces WHERE is_c6_workspace='0')");
                ArrayList applicationIds;

                try {
                    // The first placeholder is always bound to 1, so only the update-time cutoff
                    // in the second placeholder comes from argument.
                    statement.bindLong(1, (long) 1);
                    statement.bindLong(2, this.argument);
                    ArrayList idList;
                    idList = new ArrayList();

                    while (statement.step()) {
                        String item;
                        item = statement.getText(0);
                        idList.add(item);
                    }

                    // Ids are collected in query order as text from column 0; no match gives an
                    // empty list.
                    applicationIds = idList;
                } finally {
                    statement.close();
                }

                return applicationIds;
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T has no effect at runtime, so the original throwable is thrown unchanged,
        // with its own type and stack trace. The RuntimeException return type exists only so
        // callers can write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
