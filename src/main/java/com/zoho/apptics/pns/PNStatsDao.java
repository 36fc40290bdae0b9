package com.zoho.apptics.pns;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface PNStatsDao {
    /**
     * Returns at most 20 rows with rowId above minRowId, newest first.
     */
    Object fetchStats(int minRowId, Continuation<? super List<PNStats>> $completion);

    Object deleteStats(List<Integer> rowIds, Continuation<? super Unit> $completion);

    /**
     * Adds one to the failure count of each listed row; deleteWithSyncFailedThreshold later
     * removes rows that reach the limit.
     */
    Object updateSyncFailedCounter(List<Integer> rowIds, Continuation<? super Unit> $completion);

    Object deleteWithSyncFailedThreshold(int threshold, Continuation<? super Unit> $completion);


    /**
     * Removes rows whose timestamp is strictly before the given time in milliseconds.
     */
    Object deleteOlderData(long timeInMillisBefore, Continuation<? super Unit> $completion);
}
