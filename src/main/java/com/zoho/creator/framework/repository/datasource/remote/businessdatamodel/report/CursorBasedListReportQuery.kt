package com.zoho.creator.framework.repository.datasource.remote.businessdatamodel.report

/** The next page of a list report whose server pages by cursor. */
class CursorBasedListReportQuery(val cursor: String) : ListReportQuery()
