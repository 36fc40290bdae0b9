/*
 * Caches TabularData results per range and grouping configuration. The pool map's lock covers only
 * lookup, insertion and invalidation. Building happens afterwards in the holder under the holder's
 * own lock, so a slow build for one key does not block lookups for other keys. A cell edit resets
 * the holders whose range contains that cell, and the next getTabularData rebuilds them.
 */
package com.adventnet.zoho.websheet.model.query.model;

import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.StackedRange;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.ZArrayI;
import com.adventnet.zoho.websheet.model.exception.SheetEngineException;
import com.brarovel.jep.JepException;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public class TabularDataPool {

    /**
     * Keyed by TabularDataKey equality; a holder, once inserted, stays until
     * invalidateAllTabularData clears the map.
     */
    private Map<TabularDataKey, TabularDataHolder> tabularDataPool;

    public TabularDataPool() {
        tabularDataPool = new HashMap<>();
    }

    /**
     * The holder is created under the pool lock so that concurrent callers with equal keys share
     * one holder; the build runs after the lock is released.
     */
    public TabularData getTabularData(Workbook workbook, TabularDataKey key) throws SheetEngineException, JepException {
        TabularDataHolder tabularDataHolder;
        synchronized (tabularDataPool) {
            tabularDataHolder = tabularDataPool.get(key);
            if (tabularDataHolder == null) {
                tabularDataHolder = new TabularDataHolder(key);
                tabularDataPool.put(key, tabularDataHolder);
            }
        }

        return tabularDataHolder.getTabularData(workbook);
    }

    public void invalidateTabularData(Sheet sheet, int row, int col) {
        // Iterates the map while holding the pool lock. Each holder whose range contains the
        // edited cell is reset, so its next read rebuilds it.
        synchronized (tabularDataPool) {
            Set<Map.Entry<TabularDataKey, TabularDataHolder>> entrySet = tabularDataPool.entrySet();
            for (Map.Entry<TabularDataKey, TabularDataHolder> entry : entrySet) {
                if( entry.getKey().isMember(sheet, row, col) )
                    entry.getValue().invalidateTabularData();
            }
        }
    }

    /**
     * Drops every holder instead of resetting it, so later requests create new holders.
     */
    public void invalidateAllTabularData() {
        synchronized (tabularDataPool) {
            tabularDataPool.clear();
        }
    }
    
    public static class TabularDataHolder {

        /**
         * volatile, so the value written by generateTabularData, or the null written by
         * invalidation, is seen by readers that do not take the holder lock.
         */
        private volatile TabularData tabularData;
        private final TabularDataKey tabularDataKey;

        private TabularDataHolder(TabularDataKey tabularDataKey) throws SheetEngineException, JepException {
            this.tabularDataKey = tabularDataKey;
        }

        private TabularData getTabularData(Workbook workbook) throws SheetEngineException, JepException {
            TabularData data = tabularData;
            // Loops because an invalidation can set the field back to null between the build and
            // this read, in which case it builds again.
            while (data == null) {
                generateTabularData(workbook);
                data = tabularData;
            }
            return data;
        }

        private void invalidateTabularData() {
            tabularData = null;
        }

        /**
         * synchronized on the holder, so only one thread builds per key; the null check lets
         * threads that waited return once the first build has finished.
         */
        private synchronized void generateTabularData(Workbook workbook) throws SheetEngineException, JepException {
            if (tabularData != null) {  // check for any thread having already created the TabularData.
                return;
            }

            ZArrayI range = this.tabularDataKey.getRange();
            // Covers every row and column of the range, for example [0, 1, 2] for a 3-row range,
            // with no filter, sort or summaries applied.
            List<Integer> rows = IntStream.range(0, range.getRowSize()).boxed().collect(Collectors.toList());
            List<Integer> columns = IntStream.range(0, range.getColSize()).boxed().collect(Collectors.toList());
            TabularData data = new TabularData(workbook, range, rows, columns, null, null, Collections.emptyList());
            for (GroupByCriteria groupByCriteria : this.tabularDataKey.getAggregateJob().getGroupByCriterias()) {
                data.addAggregationLevel(groupByCriteria);
            }
            data.execute();
            // Assigned only after execute completes, so readers never get a TabularData whose
            // execute has not finished.
            tabularData = data;
        }
    }

    public static class TabularDataKey {

        private final ZArrayI range;
        private final AggregateJob aggregateJob;

        public TabularDataKey(ZArrayI range, AggregateJob aggregateJob) {
            this.range = range;
            this.aggregateJob = aggregateJob;
        }

        public ZArrayI getRange() {
            return range;
        }

        public AggregateJob getAggregateJob() {
            return aggregateJob;
        }

        /**
         * Only Range and StackedRange report membership; a key with any other range type is never
         * reset by invalidateTabularData.
         */
        public boolean isMember(Sheet sheet, int row, int col) {
            if (range instanceof Range) {
                return ((Range) range).isMember(sheet, row, col);
            } else if (range instanceof StackedRange) {
                return ((StackedRange) range).isMember(sheet, row, col);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Combines both fields that equals compares; for example, a job hash of 1 and a range
            // hash of 2 give 17 * 120 + 2 = 2042.
            int hash = 119 + this.aggregateJob.hashCode();
            hash = 17 * hash + this.range.hashCode();
            return hash;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TabularDataKey)) {
                return false;
            }
            final TabularDataKey other = (TabularDataKey) obj;
            return (this.range.equals(other.range) && this.aggregateJob.equals(other.aggregateJob));
        }

    }
}
