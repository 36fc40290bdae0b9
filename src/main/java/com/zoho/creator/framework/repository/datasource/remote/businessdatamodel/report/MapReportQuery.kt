package com.zoho.creator.framework.repository.datasource.remote.businessdatamodel.report

/** The records of a map report within [radius] [units] of a point (or of the user when the point is null). */
class MapReportQuery(val latitude: Double?, val longitude: Double?, val radius: String?, val units: Int) : ReportRequestQuery()
