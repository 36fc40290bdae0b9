/*
 * Bundles a related report, its base report, a record, the related datablock and an optional
 * parent datablock; only the record and the datablock can be read from outside.
 */
package com.zoho.creator.ui.report.base.detailview.relatedrecords

import com.zoho.creator.framework.model.components.report.ZCDatablock
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.type.ZCReport

class RelatedBlockInstanceHolder(private val relatedReport: ZCReport, private val baseReport: ZCReport, val record: ZCRecord, private val parentDatablock: ZCDatablock?, val datablock: ZCDatablock)
