package com.zoho.creator.framework.repository.datasource.remote.businessdatamodel.report

/** The events of one month of a calendar report (month 0-11). */
class CalendarQuery(val month: Int, val year: Int) : ReportRequestQuery()
