package com.zoho.creator.framework.repository.datasource.remote.businessdatamodel.report

import com.zoho.creator.framework.utils.BasicNameValuePair

/** What to fetch from a report: which records (by subclass) and the search criteria to apply. */
open class ReportRequestQuery {

    var criteriaParams: List<BasicNameValuePair>? = null
}
