/*
 * Holds the naming and linkage attributes shared by every style family and defines equality on
 * them. getStyleAttributes and getStyleValues are parallel arrays of six entries matched by index,
 * which subclasses print ahead of their own attributes. equals and hashCode both skip index 0, the
 * style name, so styles that differ only in name compare equal and hash alike.
 */
package com.adventnet.zoho.websheet.model.style;

import com.adventnet.zoho.websheet.model.EngineTimeStamp;

public class Style extends EngineTimeStamp{

    private String styleName;
    private String displayName;
    private String styleFamily;
    private String parenStyleName;
    private String masterPageName;
    private String dataStyleName;
    
    public String getStyleName() {
        return this.styleName;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public String getStyleFamily() {
        return this.styleFamily;
    }

    public void setStyleFamily(String styleFamily) {
        this.styleFamily = styleFamily;
    }

    public String getParenStyleName() {
        return this.parenStyleName;
    }

    public void setParenStyleName(String parenStyleName) {
        this.parenStyleName = parenStyleName;
    }

    public String getMasterPageName() {
        return this.masterPageName;
    }

    public void setMasterPageName(String masterPageName) {
        this.masterPageName = masterPageName;
    }
    
    public String getDataStyleName() {
        return this.dataStyleName;
    }

    public void setDataStyleName(String dataStyleName) {
        this.dataStyleName = dataStyleName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Order must match getStyleValues index for index; the parent style name sits at index 4 in
     * both.
     */
    public String[] getStyleAttributes() {
        return new String[]{"style:name",
                            "style:display-name",
                            "style:family", 
                            "style:master-page-name", 
                            "style:parent-style-name", 
                            "style:data-style-name"};

    }

    public String[] getStyleValues() {
        return new String[]{getStyleName(),
                            getDisplayName(),
                            getStyleFamily(), 
                            getMasterPageName(), 
                            getParenStyleName(), 
                            getDataStyleName()};
    }
    
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null || !(obj instanceof Style)) {
            return false;
        }

        Style other = (Style) obj;

        // The style name (index 0) is not part of the comparison.
        for (int i = 1; i < getStyleValues().length; i++) {
            // getStyleValues builds a new array on each call, so each pass builds two arrays. Only
            // indices 1 to 5 are compared, and null matches only null.
            String thisStyleValue = this.getStyleValues()[i];
            String otherStyleValue = other.getStyleValues()[i];
            
            if (thisStyleValue == null ? otherStyleValue != null : !thisStyleValue.equals(otherStyleValue)) {
                return false;
            }
        }
        return true;

    }

    @Override
    public int hashCode() {
        // Starting the loop at index 1 keeps this consistent with equals. With every value null,
        // the hash is 7 multiplied by 13 five times: 7 * 371293 = 2599051.
        int hash = 7;

        for (int i = 1; i < getStyleValues().length; i++) {

            String thisStyle = this.getStyleValues()[i];
            hash = 13 * hash + ((thisStyle != null) ? thisStyle.hashCode() : 0);
        }
        return hash;
    }
}
