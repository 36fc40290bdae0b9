package com.zoho.creator.framework.repository.datasource.remote.businessdatamodel.report

/** A page of a list report by position: records from [fromIndex] (1-based), at most [limit] of them. */
class IndexedListReportQuery(val fromIndex: Int, val limit: Int) : ListReportQuery()
