/*
 * Bundles the related report, base report, record, datablock and UI helper that describe one
 * related-records block. Each is set once in the constructor and read through its getter.
 */
package com.zoho.creator.ui.report.base;

import com.zoho.creator.framework.model.components.report.ZCDatablock;
import com.zoho.creator.framework.model.components.report.ZCRecord;
import com.zoho.creator.framework.model.components.report.type.ZCReport;
import com.zoho.creator.ui.report.base.detailview.relatedrecords.RelatedRecordsRecyclerAdapter;

class RelatedBlockInstanceHolder {
    private ZCReport relatedReport;
    private ZCReport baseReport;
    private ZCDatablock datablock;
    private RelatedRecordsRecyclerAdapter.RelatedDatablockUIHelper uiHelper;
    private ZCRecord zcRecord;

    /**
     * The record comes third in the parameter list, between the base report and the datablock, so
     * callers must follow this order rather than the field order.
     */
    public RelatedBlockInstanceHolder(ZCReport relatedReport, ZCReport baseReport, ZCRecord zcRecord, ZCDatablock datablock, RelatedRecordsRecyclerAdapter.RelatedDatablockUIHelper uiHelper) {
        this.relatedReport = relatedReport;
        this.baseReport = baseReport;
        this.datablock = datablock;
        this.uiHelper = uiHelper;
        this.zcRecord = zcRecord;
    }

    public ZCReport getRelatedReport() {
        return relatedReport;
    }

    public ZCReport getBaseReport() {
        return baseReport;
    }

    public ZCDatablock getDatablock() {
        return datablock;
    }

    public RelatedRecordsRecyclerAdapter.RelatedDatablockUIHelper getRelatedRecordUIHelper() {
        return uiHelper;
    }

    public ZCRecord getRecord() {
        return zcRecord;
    }
}
