package com.zoho.creator.framework.repository.datasource.remote.businessdatamodel.report

/** A fetch the client shapes itself: its own criteria and page size. */
class ClientRequestQuery : ReportRequestQuery() {

    var pageSizeFromClient = -1
}
