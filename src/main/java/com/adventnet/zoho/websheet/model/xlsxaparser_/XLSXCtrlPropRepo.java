/*
 * Holds the objectType text of one form control; it stays null until the parser sets it, and each
 * call replaces the previous value.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

class XLSXCtrlPropRepo implements  XLSXRepository{
    private String objectTypeString;

    public String getObjectTypeString() {
        return objectTypeString;
    }

    public void setObjectTypeString(String objectTypeString) {
        this.objectTypeString = objectTypeString;
    }
}
