/*
 * Carries the chart-level attributes: its CLASS kind, an optional pivot id, style name, size,
 * href, type, id, owning Sheet and XLSXDrawing. Only the kind and the pivot id have accessors
 * here. toString concatenates a labelled piece for every field between braces.
 */
package com.adventnet.zoho.websheet.model.zschart;

import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.xlsxaparser_.XLSXDrawing;
import com.adventnet.zoho.websheet.model.xlsxaparser_.XLSXParserUtility;

public class ZSChart {
     
    private CLASS class1;
    /**
     * Starts as null, so a chart never given a pivot id returns null from getPivotId.
     */
    private String pivotId = null;
    private String styleName;
    private float height;
    private float width;
    private String href;
    private String type;
    private String id;
    private Sheet sheet;
    private XLSXDrawing xlsxd;
    
    /**
     * Named with a trailing underscore because Object.getClass() is final and cannot be overridden
     * with a different return type.
     */
    public CLASS getClass_() {
        return class1;
    }

    public void setClass_(CLASS class1) {
        this.class1 = class1;
    }

    public String getPivotId() {
        return pivotId;
    }

    public void setPivotId(String pivotId) {
        this.pivotId = pivotId;
    }
    
    /**
     * The chart kinds stored in class1; Series uses the same enum for its own kind.
     */
    public enum CLASS{
         AREA,
         BAR,
         BUBBLE,
         CIRCLE,
         FILLED_RADAR,
         GANTT,
         LINE,
         RADAR,
         RING,
         SCATTER,
         STOCK,
         SURFACE;
    }
    
    public String toString() {
        return "{"+
        XLSXParserUtility.toString("class1",class1)+
        XLSXParserUtility.toString("pivotId",pivotId)+
        XLSXParserUtility.toString("styleName",styleName)+
        XLSXParserUtility.toString("height",height)+
        XLSXParserUtility.toString("width",width)+
        XLSXParserUtility.toString("href",href)+
        XLSXParserUtility.toString("type",type)+
        XLSXParserUtility.toString("id",id)+
        XLSXParserUtility.toString("sheet",sheet)+
        XLSXParserUtility.toString("xlsxd",xlsxd)+
        "}";
    }
  
}
