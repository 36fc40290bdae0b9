package com.zoho.creator.framework.repository.datasource.remote.businessdatamodel.report

/** One record of a report, for its detail (summary) view. */
class RecordSummaryQuery(val recordId: String?) : ReportRequestQuery()
