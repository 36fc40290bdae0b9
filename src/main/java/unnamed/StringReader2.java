/*
 * Runs one of several fixed operations on the object given to invoke, chosen by queryType and fed
 * the stored string as its only input. Cases 0 and 2 to 27 cast the target to DatabaseConnection.
 * Case 1 casts it to RecordWriter, and case 28 and default cast it to BufferedSink. Each database
 * case prepares one statement, binds the argument as text parameter 1, steps it, and closes it in
 * a finally block, so the statement is released even when a read throws or the case returns inside
 * try. The result depends on the case: the shared unit value for writes and deletes, a String or
 * null for single-column lookups, a Boolean for flag checks, a Long timestamp, a list for
 * multi-row queries, a fully mapped row object, or the connection's changed-row result for some
 * updates. The caller must pass a target of the type the chosen case casts to, or the cast throws
 * ClassCastException.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class StringReader2 implements UnaryFunction {
  /**
   * Set once in the constructor. Values 0 to 28 each pick a case, and any other value, including
   * negatives, reaches default, which behaves exactly like 28.
   */
  public final int queryType;
  /**
   * Used as text parameter 1 in every database case, written after the int 1 in case 1, and
   * written as a string to the sink in case 28 and default.
   */
  public final String argument;

  public StringReader2(String argument, int queryType) {
    this.queryType = queryType;
    this.argument = argument;
  }

  @Override
  public final Object invoke(Object target) {
    int queryType = this.queryType;
    // Returned by the cases that only delete, update or write and have no value to report.
    UnitValue unit = UnitValue.INSTANCE;
    String argument = this.argument;
    // Shared by the flag cases. Each sets it to false before binding, so when step finds no row
    // the boxed result is Boolean false rather than null.
    Object result;

    // queryType selects the statement; argument is bound as its single parameter
    switch (queryType) {
      case 0:
        {
          DatabaseConnection connection = (DatabaseConnection) target;
          // Deletes every SystemIdInfo row for the given work spec id. Step runs the DELETE once,
          // and its return value is ignored because a DELETE yields no rows.
          DatabaseStatement statement =
              connection.prepare("DELETE FROM SystemIdInfo where work_spec_id=?");
          try {
            statement.bindText(1, argument);
            statement.step();
          } finally {
            statement.close();
          }
          // Reached only after finally has closed the statement. An exception from bind or step
          // skips this return and propagates.
          return unit;
        }
      case 1:
        {
          RecordWriter writer = (RecordWriter) target;
          // The int 1 is written before the string, so the record holds 1 followed by the
          // argument, and anything reading it must take the fields in that order.
          RecordWriters.writeInt(writer, 1);
          RecordWriters.writeString(writer, argument);
          return unit;
        }
      case 2:
        {
          DatabaseConnection connection = (DatabaseConnection) target;
          DatabaseStatement statement = connection.prepare("SELECT default_workspace_id FROM users WHERE zuid=?");
          try {
            statement.bindText(1, argument);
            // The result is null both when no user has this zuid and when the row exists but
            // default_workspace_id is NULL. The isNull check keeps getText from being called on a
            // NULL column.
            return statement.step() && !statement.isNull(0) ? statement.getText(0) : null;
          } finally {
            statement.close();
          }
        }
      case 3:
        {
          DatabaseConnection connection = (DatabaseConnection) target;
          // SQL evaluates the comparison to 1 or 0. For example, a stored time of 5000 yields 1,
          // so the result is true, while a stored 0 or a missing user leaves the result false.
          DatabaseStatement statement = connection.prepare("SELECT workspace_list_cache_last_updated_time > 0 FROM users WHERE zuid=?");
          try {
            result = false;
            statement.bindText(1, argument);
            // Step must succeed before getLong reads column 0. The short-circuit && skips the read
            // when there is no row.
            if (statement.step() && (int) statement.getLong(0) != 0) {
              result = true;
            }
          } finally {
            statement.close();
          }
          return result;
        }
      case 4:
        {
          DatabaseConnection connection = (DatabaseConnection) target;
          // Removes every user whose zuid differs from the argument and keeps only rows with that
          // zuid. If no row matches the argument, the whole users table is emptied.
          DatabaseStatement statement = connection.prepare("DELETE FROM users WHERE zuid!=?");
          try {
            statement.bindText(1, argument);
            statement.step();
          } finally {
            statement.close();
          }
          return unit;
        }
      case 5:
        {
          DatabaseConnection connection = (DatabaseConnection) target;
          // Same flag pattern as case 3. A stored nonzero has_create_org_permission gives true,
          // and 0 or no matching user gives false.
          DatabaseStatement statement = connection.prepare("SELECT has_create_org_permission from users WHERE zuid=?");
          try {
            result = false;
            statement.bindText(1, argument);
            if (statement.step() && (int) statement.getLong(0) != 0) {
              result = true;
            }
          } finally {
            statement.close();
          }
          return result;
        }
      case 6:
        {
          DatabaseConnection connection = (DatabaseConnection) target;
          // Same flag pattern. is_c6_account is read for the one zuid, and the result is true only
          // if step finds a row with a nonzero value.
          DatabaseStatement statement = connection.prepare("SELECT is_c6_account from users WHERE zuid=?");
          try {
            result = false;
            statement.bindText(1, argument);
            if (statement.step() && (int) statement.getLong(0) != 0) {
              result = true;
            }
          } finally {
            statement.close();
          }
          return result;
        }
      case 7:
        {
          DatabaseConnection connection = (DatabaseConnection) target;
          // count(*) always returns exactly one row, so step is true here, and the result depends
          // only on the count. For example, 0 matching users gives false and 2 gives true.
          DatabaseStatement statement = connection.prepare("SELECT count(*) FROM users where zuid=?");
          try {
            result = false;
            statement.bindText(1, argument);
            if (statement.step() && (int) statement.getLong(0) != 0) {
              result = true;
            }
          } finally {
            statement.close();
          }
          return result;
        }
      case 8:
        {
          DatabaseConnection connection = (DatabaseConnection) target;
          DatabaseStatement statement = connection.prepare("SELECT * FROM users WHERE zuid=?");
          try {
            statement.bindText(1, argument);

            // Column positions are looked up by name once, before stepping, so the row mapping
            // below does not rely on the column order of SELECT *.
            int zuidColumn = CursorUtil.columnIndex(statement, "zuid");
            int emailIdColumn = CursorUtil.columnIndex(statement, "email_id");
            int mobileNumberColumn = CursorUtil.columnIndex(statement, "mobile_number");
            int fullNameColumn = CursorUtil.columnIndex(statement, "full_name");
            int displayNameColumn = CursorUtil.columnIndex(statement, "display_name");
            int genderColumn = CursorUtil.columnIndex(statement, "gender");
            int countryColumn = CursorUtil.columnIndex(statement, "country");
            int languageColumn = CursorUtil.columnIndex(statement, "language");
            int timezoneColumn = CursorUtil.columnIndex(statement, "timezone");
            int defaultWorkspaceIdColumn = CursorUtil.columnIndex(statement, "default_workspace_id");
            int myWorkspaceIdColumn = CursorUtil.columnIndex(statement, "my_workspace_id");
            int isC6AccountColumn = CursorUtil.columnIndex(statement, "is_c6_account");
            int rowDataUpdatedTimeColumn = CursorUtil.columnIndex(statement, "row_data_updated_time");
            int workspaceListCacheLastUpdatedTimeColumn = CursorUtil.columnIndex(statement, "workspace_list_cache_last_updated_time");
            int hasCreateOrgPermissionColumn = CursorUtil.columnIndex(statement, "has_create_org_permission");
            StoreEntry entry;
            StoreEntry result2;
            // Only the first matching row is mapped. When no user has this zuid, the case returns
            // null.
            if (statement.step()) {
              String zuidValue = statement.getText(zuidColumn);
              String emailIdValue;
              String mobileNumberValue;
              String fullNameValue;
              String displayNameValue;
              int genderValue;
              String countryValue;
              String languageValue;
              String timezoneValue;
              // Email, mobile number, country, language and timezone are null-checked before
              // reading. Zuid, full name, display name and gender are read directly without a
              // check.
              if (statement.isNull(emailIdColumn)) {
                  emailIdValue = null;
              } else {
                  emailIdValue = statement.getText(emailIdColumn);
              }
              if (statement.isNull(mobileNumberColumn)) {
                  mobileNumberValue = null;
              } else {
                  mobileNumberValue = statement.getText(mobileNumberColumn);
              }
              fullNameValue = statement.getText(fullNameColumn);
              displayNameValue = statement.getText(displayNameColumn);
              genderValue = (int) statement.getLong(genderColumn);
              if (statement.isNull(countryColumn)) {
                  countryValue = null;
              } else {
                  countryValue = statement.getText(countryColumn);
              }
              if (statement.isNull(languageColumn)) {
                  languageValue = null;
              } else {
                  languageValue = statement.getText(languageColumn);
              }
              if (statement.isNull(timezoneColumn)) {
                  timezoneValue = null;
              } else {
                  timezoneValue = statement.getText(timezoneColumn);
              }
              // The constructor receives the nine core profile fields, with gender passed last
              // even though it was read earlier. The workspace ids, flags and timestamps are
              // assigned to the entry's fields afterwards.
              StoreEntry entry2 = new StoreEntry(
                      zuidValue,
                      emailIdValue,
                      mobileNumberValue,
                      fullNameValue,
                      displayNameValue,
                      countryValue,
                      languageValue,
                      timezoneValue,
                      genderValue);
              // A NULL column leaves the field null. Any other value is read as text.
              if (statement.isNull(defaultWorkspaceIdColumn)) {
                  entry2.defaultWorkspaceId = null;
              } else {
                  entry2.defaultWorkspaceId = statement.getText(defaultWorkspaceIdColumn);
              }
              if (statement.isNull(myWorkspaceIdColumn)) {
                  entry2.myWorkspaceId = null;
              } else {
                  entry2.myWorkspaceId = statement.getText(myWorkspaceIdColumn);
              }
              // Integer columns become booleans by comparing with zero. For example, a stored 1
              // gives true and a stored 0 gives false.
              entry2.isC6Account = ((int) statement.getLong(isC6AccountColumn) != 0 ? true : false);
              entry2.rowDataUpdatedTime = (int) statement.getLong(rowDataUpdatedTimeColumn);
              entry2.workspaceListCacheLastUpdatedTime = (int) statement.getLong(workspaceListCacheLastUpdatedTimeColumn);
              entry2.hasCreateOrgPermission = ((int) statement.getLong(hasCreateOrgPermissionColumn) != 0 ? true : false);
              result2 = entry2;
            } else {
                result2 = null;
            }
            entry = result2;
          } finally {
            statement.close();
          }
          // Returns the mapped entry, or null if step found no row. The statement is already
          // closed at this point.
          return entry;
        }
      case 9:
        {
          DatabaseConnection connection = (DatabaseConnection) target;
          // Same lookup shape as case 2, but reads my_workspace_id. The result is null for a
          // missing user or a NULL column.
          DatabaseStatement statement = connection.prepare("SELECT my_workspace_id FROM users WHERE zuid=?");
          try {
            statement.bindText(1, argument);
            return statement.step() && !statement.isNull(0) ? statement.getText(0) : null;
          } finally {
            statement.close();
          }
        }
      case 10:
        {
          DatabaseConnection connection = (DatabaseConnection) target;
          // Collects every name for the work spec in step order. When there is no match, the
          // result is an empty list, not null.
          DatabaseStatement statement = connection.prepare("SELECT name FROM workname WHERE work_spec_id=?");
          try {
            statement.bindText(1, argument);
            ArrayList<Object> list = new ArrayList<>();
            while (statement.step()) {
              list.add(statement.getText(0));
            }
            return list;
          } finally {
            statement.close();
          }
        }
      case 11:
        {
          DatabaseConnection connection = (DatabaseConnection) target;
          // Deletes the WorkProgress rows for this work spec id. The return value is the shared
          // unit, not a row count.
          DatabaseStatement statement = connection.prepare("DELETE from WorkProgress where work_spec_id=?");
          try {
            statement.bindText(1, argument);
            statement.step();
          } finally {
            statement.close();
          }
          return unit;
        }
      case 12:
        {
          DatabaseConnection connection = (DatabaseConnection) target;
          // Three outcomes are possible: null when no workspace has this name or the flag column
          // is NULL, true for a nonzero flag, and false for 0.
          DatabaseStatement statement = connection.prepare("SELECT is_payload_encryption_enabled FROM workspaces WHERE name=?");
          try {
            statement.bindText(1, argument);
            Object result2 = null;
            if (statement.step()) {
              Object flag;
              if (statement.isNull(0)) {
                  flag = null;
              } else {
                  // Boxed to Integer so that null can stand for a NULL column. The value is then
                  // turned into a Boolean below.
                  flag = (int) statement.getLong(0);
              }
              if (flag != null) {
                  int value = ((Number) flag).intValue();
                  result2 = Boolean.valueOf(value != 0);
              }
            }
            return result2;
          } finally {
            statement.close();
          }
        }
      case 13:
        {
          DatabaseConnection connection = (DatabaseConnection) target;
          // Same flag pattern as case 3, keyed by workspace id. A missing workspace gives false.
          DatabaseStatement statement = connection.prepare("SELECT is_c6_workspace FROM workspaces WHERE id=?");
          try {
            result = false;
            statement.bindText(1, argument);
            if (statement.step() && (int) statement.getLong(0) != 0) {
              result = true;
            }
          } finally {
            statement.close();
          }
          return result;
        }
      case 14:
        {
          DatabaseConnection connection = (DatabaseConnection) target;
          // The result is returned boxed as a Long. It stays 0 when no workspace has this id, so a
          // missing workspace and a stored 0 give the same result.
          DatabaseStatement statement = connection.prepare("SELECT app_list_cache_last_updated_time from workspaces WHERE id=?");
          long timestamp;
          try {
            timestamp = 0L;
            statement.bindText(1, argument);
            if (statement.step()) {
              timestamp = statement.getLong(0);
            }
          } finally {
            statement.close();
          }
          return timestamp;
        }
      case 15:
        {
          DatabaseConnection connection = (DatabaseConnection) target;
          // Maps a workspace id to its name. Case 16 does the reverse lookup, and both return null
          // on no row or a NULL column.
          DatabaseStatement statement = connection.prepare("SELECT name FROM workspaces WHERE id=?");
          try {
            statement.bindText(1, argument);
            return statement.step() && !statement.isNull(0) ? statement.getText(0) : null;
          } finally {
            statement.close();
          }
        }
      case 16:
        {
          DatabaseConnection connection = (DatabaseConnection) target;
          DatabaseStatement statement = connection.prepare("SELECT id FROM workspaces WHERE name=?");
          try {
            statement.bindText(1, argument);
            return statement.step() && !statement.isNull(0) ? statement.getText(0) : null;
          } finally {
            statement.close();
          }
        }
      case 17:
        {
          DatabaseConnection connection = (DatabaseConnection) target;
          DatabaseStatement statement = connection.prepare("SELECT * FROM workspec WHERE id=?");
          try {
            statement.bindText(1, argument);

            // Every workspec column position is resolved by name before stepping. The row reads
            // below depend on these indexes, not on the column order.
            int idColumn = CursorUtil.columnIndex(statement, "id");
            int stateColumn = CursorUtil.columnIndex(statement, "state");
            int workerClassNameColumn = CursorUtil.columnIndex(statement, "worker_class_name");
            int inputMergerClassNameColumn = CursorUtil.columnIndex(statement, "input_merger_class_name");
            int inputColumn = CursorUtil.columnIndex(statement, "input");
            int outputColumn = CursorUtil.columnIndex(statement, "output");
            int initialDelayColumn = CursorUtil.columnIndex(statement, "initial_delay");
            int intervalDurationColumn = CursorUtil.columnIndex(statement, "interval_duration");
            int flexDurationColumn = CursorUtil.columnIndex(statement, "flex_duration");
            int runAttemptCountColumn = CursorUtil.columnIndex(statement, "run_attempt_count");
            int backoffPolicyColumn = CursorUtil.columnIndex(statement, "backoff_policy");
            int backoffDelayDurationColumn = CursorUtil.columnIndex(statement, "backoff_delay_duration");
            int lastEnqueueTimeColumn = CursorUtil.columnIndex(statement, "last_enqueue_time");
            int minimumRetentionDurationColumn = CursorUtil.columnIndex(statement, "minimum_retention_duration");
            int scheduleRequestedAtColumn = CursorUtil.columnIndex(statement, "schedule_requested_at");
            int runInForegroundColumn = CursorUtil.columnIndex(statement, "run_in_foreground");
            int outOfQuotaPolicyColumn = CursorUtil.columnIndex(statement, "out_of_quota_policy");
            int periodCountColumn = CursorUtil.columnIndex(statement, "period_count");
            int generationColumn = CursorUtil.columnIndex(statement, "generation");
            int nextScheduleTimeOverrideColumn = CursorUtil.columnIndex(statement, "next_schedule_time_override");
            int nextScheduleTimeOverrideGenerationColumn = CursorUtil.columnIndex(statement, "next_schedule_time_override_generation");
            int stopReasonColumn = CursorUtil.columnIndex(statement, "stop_reason");
            int traceTagColumn = CursorUtil.columnIndex(statement, "trace_tag");
            int backoffOnSystemInterruptionsColumn = CursorUtil.columnIndex(statement, "backoff_on_system_interruptions");
            int requiredNetworkTypeColumn = CursorUtil.columnIndex(statement, "required_network_type");
            int requiredNetworkRequestColumn = CursorUtil.columnIndex(statement, "required_network_request");
            int requiresChargingColumn = CursorUtil.columnIndex(statement, "requires_charging");
            int requiresDeviceIdleColumn = CursorUtil.columnIndex(statement, "requires_device_idle");
            int requiresBatteryNotLowColumn = CursorUtil.columnIndex(statement, "requires_battery_not_low");
            int requiresStorageNotLowColumn = CursorUtil.columnIndex(statement, "requires_storage_not_low");
            int triggerContentUpdateDelayColumn = CursorUtil.columnIndex(statement, "trigger_content_update_delay");
            int triggerMaxContentDelayColumn = CursorUtil.columnIndex(statement, "trigger_max_content_delay");
            int contentUriTriggersColumn = CursorUtil.columnIndex(statement, "content_uri_triggers");
            FormSpec spec;
            // Only the first row is mapped into a FormSpec. If no workspec has this id, the case
            // returns null.
            if (statement.step()) {
              String idValue = statement.getText(idColumn);
              // State, backoff policy, out-of-quota policy and network type are stored as ints,
              // and the TypeConverters methods turn them into their typed values.
              WorkInfoState stateValue = TypeConverters.toState((int) statement.getLong(stateColumn));
              String workerClassNameValue = statement.getText(workerClassNameColumn);
              String inputMergerClassNameValue = statement.getText(inputMergerClassNameColumn);
              byte[] inputBytes = statement.getBlob(inputColumn);
              Data emptyData = Data.EMPTY;
              // The input and output blobs are each turned into Data by DiffCallbackBase.toData
              // before they are passed to FormSpec.
              Data inputData = DiffCallbackBase.toData(inputBytes);
              Data outputData = DiffCallbackBase.toData(statement.getBlob(outputColumn));
              long initialDelayValue = statement.getLong(initialDelayColumn);
              long intervalDurationValue = statement.getLong(intervalDurationColumn);
              long flexDurationValue = statement.getLong(flexDurationColumn);
              int runAttemptCountValue = (int) statement.getLong(runAttemptCountColumn);
              BackoffPolicy backoffPolicyValue = TypeConverters.toBackoffPolicy((int) statement.getLong(backoffPolicyColumn));
              long backoffDelayDurationValue = statement.getLong(backoffDelayDurationColumn);
              long lastEnqueueTimeValue = statement.getLong(lastEnqueueTimeColumn);
              long minimumRetentionDurationValue = statement.getLong(minimumRetentionDurationColumn);
              long scheduleRequestedAtValue = statement.getLong(scheduleRequestedAtColumn);
              boolean runInForegroundValue = (int) statement.getLong(runInForegroundColumn) != 0;
              OutOfQuotaPolicy outOfQuotaPolicyValue = TypeConverters.toOutOfQuotaPolicy((int) statement.getLong(outOfQuotaPolicyColumn));
              int periodCountValue = (int) statement.getLong(periodCountColumn);
              int generationValue = (int) statement.getLong(generationColumn);
              long nextScheduleTimeOverrideValue = statement.getLong(nextScheduleTimeOverrideColumn);
              int nextScheduleTimeOverrideGenerationValue = (int) statement.getLong(nextScheduleTimeOverrideGenerationColumn);
              int stopReasonValue = (int) statement.getLong(stopReasonColumn);
              // trace_tag is the only text column here that is null-checked. It stays null when
              // the column is NULL.
              String traceTagValue = null;
              if (!statement.isNull(traceTagColumn)) {
                traceTagValue = statement.getText(traceTagColumn);
              }
              Object backoffOnSystemInterruptions;
              // backoff_on_system_interruptions keeps three states. NULL stays null, 0 becomes
              // false, and any other value becomes true.
              if (statement.isNull(backoffOnSystemInterruptionsColumn)) {
                  backoffOnSystemInterruptions = null;
              } else {
                  backoffOnSystemInterruptions = (int) statement.getLong(backoffOnSystemInterruptionsColumn);
              }
              Boolean backoffOnSystemInterruptionsValue = backoffOnSystemInterruptions != null
                  ? Boolean.valueOf(((Number) backoffOnSystemInterruptions).intValue() != 0)
                  : null;
              NetworkType networkTypeValue = TypeConverters.toNetworkType((int) statement.getLong(requiredNetworkTypeColumn));
              NetworkRequest3 networkRequestValue = TypeConverters.toNetworkRequest(statement.getBlob(requiredNetworkRequestColumn));
              boolean requiresChargingValue = (int) statement.getLong(requiresChargingColumn) != 0;
              boolean requiresDeviceIdleValue = (int) statement.getLong(requiresDeviceIdleColumn) != 0;
              boolean requiresBatteryNotLowValue = (int) statement.getLong(requiresBatteryNotLowColumn) != 0;
              boolean requiresStorageNotLowValue = (int) statement.getLong(requiresStorageNotLowColumn) != 0;
              long triggerContentUpdateDelayValue = statement.getLong(triggerContentUpdateDelayColumn);
              long triggerMaxContentDelayValue = statement.getLong(triggerMaxContentDelayColumn);
              LinkedHashSet contentUriTriggersValue = TypeConverters.toContentUriTriggers(statement.getBlob(contentUriTriggersColumn));
              // The constraint columns are grouped into one Constraints object, which FormSpec
              // receives as its tenth constructor argument.
              Constraints constraints = new Constraints(
                      networkRequestValue,
                      networkTypeValue,
                      requiresChargingValue,
                      requiresDeviceIdleValue,
                      requiresBatteryNotLowValue,
                      requiresStorageNotLowValue,
                      triggerContentUpdateDelayValue,
                      triggerMaxContentDelayValue,
                      contentUriTriggersValue);
              spec = new FormSpec(
                      idValue,
                      stateValue,
                      workerClassNameValue,
                      inputMergerClassNameValue,
                      inputData,
                      outputData,
                      initialDelayValue,
                      intervalDurationValue,
                      flexDurationValue,
                      constraints,
                      runAttemptCountValue,
                      backoffPolicyValue,
                      backoffDelayDurationValue,
                      lastEnqueueTimeValue,
                      minimumRetentionDurationValue,
                      scheduleRequestedAtValue,
                      runInForegroundValue,
                      outOfQuotaPolicyValue,
                      periodCountValue,
                      generationValue,
                      nextScheduleTimeOverrideValue,
                      nextScheduleTimeOverrideGenerationValue,
                      stopReasonValue,
                      traceTagValue,
                      backoffOnSystemInterruptionsValue);
            } else {
              spec = null;
            }
            return spec;
          } finally {
            statement.close();
          }
        }
      case 18:
        {
          DatabaseConnection connection = (DatabaseConnection) target;
          // Returns null when there is no row or the state column is NULL. Otherwise the stored
          // int is converted through TypeConverters.toState.
          DatabaseStatement statement = connection.prepare("SELECT state FROM workspec WHERE id=?");
          try {
            statement.bindText(1, argument);
            Object stateObj = null;
            if (statement.step()) {
              Object temp;
              if (statement.isNull(0)) {
                  temp = null;
              } else {
                  temp = (int) statement.getLong(0);
              }
              if (temp != null) {
                int stateValue = ((Number) temp).intValue();
                stateObj = TypeConverters.toState(stateValue);
              }
            }
            return stateObj;
          } finally {
            statement.close();
          }
        }
      case 19:
        {
          DatabaseConnection connection = (DatabaseConnection) target;
          // Returns the ids of work specs linked to this name in workname whose state is none of
          // 2, 3 or 5. No match gives an empty list.
          DatabaseStatement statement = connection.prepare(
              "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM workname WHERE name=?)"
          );
          try {
            statement.bindText(1, argument);
            ArrayList<Object> list = new ArrayList<>();
            while (statement.step()) {
              list.add(statement.getText(0));
            }
            return list;
          } finally {
            statement.close();
          }
        }
      case 20:
        {
          DatabaseConnection connection = (DatabaseConnection) target;
          // Sets state to 5 and, in the same statement, sets stop_reason from the state before the
          // update. For example, a row at state 1 ends with stop_reason 1, and a row at state 0
          // ends with -256.
          DatabaseStatement statement = connection.prepare(
              "UPDATE workspec SET stop_reason = CASE WHEN state=1 THEN 1 ELSE -256 END, state=5 WHERE id=?"
          );
          try {
            statement.bindText(1, argument);
            statement.step();
            // PartialLazyList2.getChangedRowCount is called on the same connection right after
            // step, and its result is returned as this case's value.
            Object result2 = PartialLazyList2.getChangedRowCount(connection);
            return result2;
          } finally {
            statement.close();
          }
        }
      case 21:
        {
          DatabaseConnection connection = (DatabaseConnection) target;
          // Resets run_attempt_count to 0 for the id. Unlike case 22, this case returns the
          // connection's changed-row result instead of unit.
          DatabaseStatement statement = connection.prepare("UPDATE workspec SET run_attempt_count=0 WHERE id=?");
          try {
            statement.bindText(1, argument);
            statement.step();
            return PartialLazyList2.getChangedRowCount(connection);
          } finally {
            statement.close();
          }
        }
      case 22:
        {
          DatabaseConnection connection = (DatabaseConnection) target;
          // Increments period_count by one, so for example 3 becomes 4. The case returns unit and
          // no count.
          DatabaseStatement statement = connection.prepare("UPDATE workspec SET period_count=period_count+1 WHERE id=?");
          try {
            statement.bindText(1, argument);
            statement.step();
          } finally {
            statement.close();
          }
          return unit;
        }
      case 23:
        {
          DatabaseConnection connection = (DatabaseConnection) target;
          // Returns the output of each prerequisite recorded in dependency for this work spec,
          // converted to one Data per row.
          DatabaseStatement statement = connection.prepare(
              "SELECT output FROM workspec WHERE id IN\n             (SELECT prerequisite_id FROM dependency WHERE work_spec_id=?)"
          );
          try {
            statement.bindText(1, argument);
            ArrayList<Object> list = new ArrayList<>();
            while (statement.step()) {
              byte[] bytes = statement.getBlob(0);
              Data emptyData = Data.EMPTY;
              Data outputData = DiffCallbackBase.toData(bytes);
              list.add(outputData);
            }
            return list;
          } finally {
            statement.close();
          }
        }
      case 24:
        {
          DatabaseConnection connection = (DatabaseConnection) target;
          // Increments run_attempt_count, so for example 2 becomes 3, and returns the connection's
          // changed-row result.
          DatabaseStatement statement = connection.prepare("UPDATE workspec SET run_attempt_count=run_attempt_count+1 WHERE id=?");
          try {
            statement.bindText(1, argument);
            statement.step();
            return PartialLazyList2.getChangedRowCount(connection);
          } finally {
            statement.close();
          }
        }
      case 25:
        {
          DatabaseConnection connection = (DatabaseConnection) target;
          // Deletes the workspec row with this id and returns unit whether or not a row existed.
          DatabaseStatement statement = connection.prepare("DELETE FROM workspec WHERE id=?");
          try {
            statement.bindText(1, argument);
            statement.step();
          } finally {
            statement.close();
          }
          return unit;
        }
      case 26:
        {
          DatabaseConnection connection = (DatabaseConnection) target;
          // Returns an id and state pair for each work spec linked to the name in workname.
          DatabaseStatement statement = connection.prepare(
              "SELECT id, state FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name=?)"
          );
          try {
            statement.bindText(1, argument);
            ArrayList<Object> list = new ArrayList<>();
            while (statement.step()) {
              String idValue = statement.getText(0);
              WorkInfoState stateValue = TypeConverters.toState((int) statement.getLong(1));
              // The getClass calls act as null checks. A NULL id, or a state that toState maps to
              // null, throws NullPointerException before the entry is built.
              idValue.getClass();
              stateValue.getClass();
              WorkSpecIdAndState entry = new WorkSpecIdAndState();
              entry.id = idValue;
              entry.state = stateValue;
              list.add(entry);
            }
            return list;
          } finally {
            statement.close();
          }
        }
      case 27:
        {
          DatabaseConnection connection = (DatabaseConnection) target;
          // DISTINCT collapses repeated tags, so a tag stored twice for the same work spec appears
          // once in the list.
          DatabaseStatement statement = connection.prepare("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?");
          try {
            statement.bindText(1, argument);
            ArrayList<Object> list = new ArrayList<>();
            while (statement.step()) {
              list.add(statement.getText(0));
            }
            return list;
          } finally {
            statement.close();
          }
        }
      case 28:
        {
          BufferedSink sink = (BufferedSink) target;
          // The argument is encoded with Charsets2.DEFAULT when it is written to the sink.
          sink.writeString(argument, Charsets2.DEFAULT);
          return unit;
        }
      default:
        {
          // Any queryType not matched above comes here and writes to a sink like case 28, so an
          // unknown code does not throw.
          BufferedSink sink = (BufferedSink) target;
          sink.writeString(argument, Charsets2.DEFAULT);
          return unit;
        }
    }
  }
}
