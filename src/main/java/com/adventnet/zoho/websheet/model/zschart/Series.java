/*
 * Holds one chart series as a mutable bean. Its chart kind, label cell address and value cell
 * range address are set through setters, and toString wraps a dump of every field in braces.
 */
package com.adventnet.zoho.websheet.model.zschart;

import com.adventnet.zoho.websheet.model.xlsxaparser_.XLSXParserUtility;

public class Series {

  private ZSChart.CLASS class_;
  private String labelCellAddress;
  private String styleName;
  private String valueCellRangeAddress;
  private String id;
  private String domain;
  private String meanValueStyleName;
    
  
  public void setClass_(ZSChart.CLASS class_) {
    this.class_ = class_;
  }

  public void setLabelCellAddress(String labelCellAddress) {
    this.labelCellAddress = labelCellAddress;
  }

  public void setValueCellRangeAddress(String valueCellRangeAddress) {
    this.valueCellRangeAddress = valueCellRangeAddress;
  }

  public String toString() {
    // Fields are rendered in declaration order; each name/value piece and any separator between
    // pieces comes from XLSXParserUtility.toString, not from this method.
    return "{"+
    XLSXParserUtility.toString("class_",class_)+
    XLSXParserUtility.toString("labelCellAddress",labelCellAddress)+
    XLSXParserUtility.toString("styleName",styleName)+
    XLSXParserUtility.toString("valueCellRangeAddress",valueCellRangeAddress)+
    XLSXParserUtility.toString("id",id)+
    XLSXParserUtility.toString("domain",domain)+
    XLSXParserUtility.toString("meanValueStyleName",meanValueStyleName)+
    "}";
 }
}
