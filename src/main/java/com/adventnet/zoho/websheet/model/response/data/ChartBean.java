/*
 * Carries the details of one chart operation: the sheet and chart id, an action code and the
 * OperationType. It can also hold a sub-action, a string value and a Y-axis flag. Callers read
 * these back through plain getters; nothing is computed or checked here.
 */
package com.adventnet.zoho.websheet.model.response.data;

import com.adventnet.zoho.websheet.model.util.CommandConstants.OperationType;

public class ChartBean {
    String sheetName;
    String chartId;
    int action;
    OperationType operationType;
    int subAction;
    String value;
    boolean isYAxis;
    String targetSheetName;

    /**
     * Leaves subAction at 0, value null and isYAxis false, so callers reading those getters get
     * these defaults.
     */
    public ChartBean(String sheetName, String chartId, int action, OperationType operationType) {
        this.sheetName= sheetName;
        this.chartId= chartId;
        this.action= action;
        this.operationType= operationType;
    }

    public ChartBean(String sheetName, String chartId, int action, OperationType operationType, int subAction, String value, boolean isYAxis) {
        this.sheetName= sheetName;
        this.chartId= chartId;
        this.action= action;
        this.operationType= operationType;
        this.subAction= subAction;
        this.value= value;
        this.isYAxis = isYAxis;
    }

    public String getSheetName() {
        return sheetName;
    }

    public String getChartId() {
        return chartId;
    }

    public int getAction() {
        return action;
    }

    public boolean isYAxis() {
        return isYAxis;
    }

    public OperationType getOperationType() {
        return operationType;
    }

    public int getSubAction() {
        return subAction;
    }

    public String getValue() {
        return value;
    }

    public String getTargetSheetName() {
        return targetSheetName;
    }
}
