package com.zoho.creator.ui.base.ar.model;

import com.zoho.creator.framework.model.components.ZCComponent;
import com.zoho.creator.framework.model.components.report.ZCColumn;

/**
 * What the AR viewer opens with for a report's AR field: besides the report and the model, the
 * record and the field the model belongs to (the report's download URLs are built from both).
 */
public class ReportARViewerInputData extends ARViewerInputData {

    private String recordId;

    private ZCColumn arField;

    public ReportARViewerInputData(ZCComponent zcComponent) {
        super(zcComponent);
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public ZCColumn getArField() {
        return arField;
    }

    public void setArField(ZCColumn arField) {
        this.arField = arField;
    }
}
