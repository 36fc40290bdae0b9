package com.zoho.sheet.android.integration.editor.model.workbook.range.type;

import java.util.List;

/**
 * Property of a data-validated range: the message shown when an entry breaks the rule
 * ("INTERRUPT" rejects the entry) and the allowed values, given as a list, a range reference or a
 * formula range.
 */
public class DataValidationPreview {
    boolean isValidData;
    String messageType;
    String messageContent;
    boolean isFormulaRange;
    String formulaRange;
    String validDataRange;
    List<String> validDataList;

    public DataValidationPreview(boolean isValidData, String messageType, String messageContent) {
        this.isValidData = isValidData;
        this.messageType = messageType;
        this.messageContent = messageContent;
    }

    public boolean isValidData() {
        return isValidData;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public boolean isFormulaRange() {
        return isFormulaRange;
    }

    public void setIsFormulaRange(boolean isFormulaRange) {
        this.isFormulaRange = isFormulaRange;
    }

    public String getFormulaRange() {
        return formulaRange;
    }

    public void setFormulaRange(String formulaRange) {
        this.formulaRange = formulaRange;
    }

    public String getValidDataRange() {
        return validDataRange;
    }

    public void setValidDataRange(String validDataRange) {
        this.validDataRange = validDataRange;
    }

    public List<String> getValidDataList() {
        return validDataList;
    }

    public void setValidDataList(List<String> validDataList) {
        this.validDataList = validDataList;
    }
}
