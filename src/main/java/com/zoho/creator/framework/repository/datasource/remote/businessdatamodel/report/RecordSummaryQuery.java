package com.zoho.creator.framework.repository.datasource.remote.businessdatamodel.report;

/** One record of a report, for its detail (summary) view. */
public class RecordSummaryQuery extends ReportRequestQuery {

    private final String recordId;

    public RecordSummaryQuery(String recordId) {
        this.recordId = recordId;
    }

    public String getRecordId() { return recordId; }
}
