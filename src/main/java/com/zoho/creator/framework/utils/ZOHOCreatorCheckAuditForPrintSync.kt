package com.zoho.creator.framework.utils

import com.zoho.creator.framework.model.components.report.type.ZCReport
import kotlinx.coroutines.runBlocking

/**
 * Checks synchronously if the Audit setting is enabled for printing the report records.
 * The calling thread is blocked until the check completes; from a coroutine,
 * consider using [ZOHOCreator.checkAuditForPrint] instead.
 *
 * @param report Specifies the ZCReport, without the records.
 * @param recordsCount Specifies the total number of records to be printed in the report.
 */
public fun ZOHOCreator.checkAuditForPrintSync(report: ZCReport, recordsCount: Int) =
    runBlocking { ZOHOCreator.checkAuditForPrint(report, recordsCount) }
