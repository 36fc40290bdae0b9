/*
 * Carries the Sheet an image is placed on, stored by setSheet and returned by getSheet.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import com.adventnet.zoho.websheet.model.Sheet;

/**
 * Represents a image in XLSX parsing.  
 */
class XLSXImage {
    
    /**
     * Null until setSheet is called.
     */
    private Sheet sheet;

    Sheet getSheet() {
        return sheet;
    }

    void setSheet(Sheet sheet) {
        this.sheet = sheet;
    }

    void setAssociativeImageName(String name) {
        
    }

    void setImageExtension(String ext) {
        
    }

    void setXmlf(XMLFile xmlf) {
        
    }
    
    void setxLSXDrawingProperties(XLSXDrawingProperties drwingProp){
        
    }
}
