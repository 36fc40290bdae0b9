package com.zoho.creator.framework.repository.datasource.remote.businessdatamodel.report;

/** A page of a list report by position: records from [fromIndex] (1-based), at most [limit] of them. */
public class IndexedListReportQuery extends ListReportQuery {

    private final int fromIndex;
    private final int limit;

    public IndexedListReportQuery(int fromIndex, int limit) {
        this.fromIndex = fromIndex;
        this.limit = limit;
    }

    public int getFromIndex() { return fromIndex; }

    public int getLimit() { return limit; }
}
