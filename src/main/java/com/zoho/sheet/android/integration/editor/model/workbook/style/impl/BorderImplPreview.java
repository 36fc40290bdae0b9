/*
 * Builds the four BorderProperties of a cell border from a JSON array of border strings. The
 * number of entries decides which sides are set, in left, right, top, bottom order. One entry
 * applies to all four sides, two set left and right, three add top, and four add bottom. Sides
 * that are not given stay null, as do entries that are empty or "none", so every getter may return
 * null.
 */
package com.zoho.sheet.android.integration.editor.model.workbook.style.impl;

import com.zoho.sheet.android.integration.editor.model.workbook.style.BorderPreview;

import org.json.JSONArray;

public class BorderImplPreview implements BorderPreview {
    BorderProperties leftBorderProperties, rightBorderProperties, topBorderProperties, bottomBorderProperties;
    public BorderImplPreview(JSONArray border) throws Exception {
        parseBorder(border);
    }
    /**
     * Any other length, including zero or more than four, leaves all four sides null. Exceptions
     * from the JSON accessors propagate out of the constructor.
     */
    private void parseBorder(JSONArray border) throws Exception{
        switch(border.length()){
            case 1:
                // All four sides share one BorderProperties instance here rather than four copies.
                // For example, ["1pt solid #000000"] gives the same object from every getter.
                if(border.getString(0) != null && !"".equals(border.getString(0)) && !"none".equals(border.getString(0))){
                    leftBorderProperties = new BorderImplPreview.BorderProperties(border.getString(0));
                    rightBorderProperties = leftBorderProperties;
                    topBorderProperties = leftBorderProperties;
                    bottomBorderProperties = leftBorderProperties;
                }
                break;
            case 2:
                // Each entry is checked on its own, so ["none", "1pt solid #000000"] leaves left
                // null but sets right. With two entries, top and bottom always stay null.
                if(border.getString(0) != null && !"".equals(border.getString(0)) && !"none".equals(border.getString(0))){
                    leftBorderProperties = new BorderImplPreview.BorderProperties(border.getString(0));
                }
                if(border.getString(1) != null && !"".equals(border.getString(1)) && !"none".equals(border.getString(1))){
                    rightBorderProperties = new BorderImplPreview.BorderProperties(border.getString(1));
                }
                break;
            case 3:
                if(border.getString(0) != null && !"".equals(border.getString(0)) && !"none".equals(border.getString(0))){
                    leftBorderProperties = new BorderImplPreview.BorderProperties(border.getString(0));
                }
                if(border.getString(1) != null && !"".equals(border.getString(1)) && !"none".equals(border.getString(1))){
                    rightBorderProperties = new BorderImplPreview.BorderProperties(border.getString(1));
                }
                if(border.getString(2) != null && !"".equals(border.getString(2)) && !"none".equals(border.getString(2))){
                    topBorderProperties = new BorderImplPreview.BorderProperties(border.getString(2));
                }
                break;
            case 4:
                // Four entries map by position to left, right, top and bottom.
                if(border.getString(0) != null && !"".equals(border.getString(0)) && !"none".equals(border.getString(0))){
                    leftBorderProperties = new BorderImplPreview.BorderProperties(border.getString(0));
                }
                if(border.getString(1) != null && !"".equals(border.getString(1)) && !"none".equals(border.getString(1))){
                    rightBorderProperties = new BorderImplPreview.BorderProperties(border.getString(1));
                }
                if(border.getString(2) != null && !"".equals(border.getString(2)) && !"none".equals(border.getString(2))){
                    topBorderProperties = new BorderImplPreview.BorderProperties(border.getString(2));
                }
                if(border.getString(3) != null && !"".equals(border.getString(3)) && !"none".equals(border.getString(3))){
                    bottomBorderProperties = new BorderImplPreview.BorderProperties(border.getString(3));
                }
                break;
        }
    }
    /**
     * Returns null when the left entry was absent, empty or "none".
     */
    public BorderPreview.BorderProperties getBorderLeft(){
        return this.leftBorderProperties;
    }

    public BorderPreview.BorderProperties getBorderRight(){
        return this.rightBorderProperties;
    }

    public BorderPreview.BorderProperties getBorderTop(){
        return this.topBorderProperties;
    }

    public BorderPreview.BorderProperties getBorderBottom(){
        return this.bottomBorderProperties;
    }
}
