/*
 * Holds per-table values gathered while a pivot table part is parsed, such as the sheet name and
 * the location reference that the parser stores with setRef. toString reports every held value for
 * logging.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import com.adventnet.zoho.websheet.model.pivot.PivotTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class XLSXPivotTableRepo implements XLSXRepository {
        
    /**
     * Field index lists for each axis, starting empty.
     */
    private List<Integer> colFields = new ArrayList<Integer>();
    private List<Integer> rowFields = new ArrayList<Integer>();
    private List<Integer> dataFields = new ArrayList<Integer>();
    private String name;
    private String sheetName;
    private String ref;
    /**
     * Keyed by field index, giving that field's sort type or subtotal string.
     */
    private Map<Integer, String> sortTypeOfIndex = new HashMap<Integer, String>();
    private Map<Integer, String> subTotalOfIndex = new HashMap<Integer, String>();
    

    XLSXPivotTableRepo() {
       
    }

    void setRef(String ref) {
        this.ref = ref;
    }

    void setSheetName(String sheetName) { 
        this.sheetName = sheetName;
    }

    void setPivotTable(PivotTable pivotTable) {
    }



    @Override
    public String toString() {
        StringBuilder str = new StringBuilder();
        str.append(" name :");str.append(name);
        str.append(" sheetName :");str.append(sheetName);
        str.append("; ref :");str.append(ref);
        if(rowFields != null) { str.append(" rowFields :");str.append(rowFields.toString()); }
        if(colFields != null) {str.append(" colFields :");str.append(colFields.toString()); }
        if(dataFields != null) {str.append(" dataFields :");str.append(dataFields.toString()); }
        if(sortTypeOfIndex != null) {str.append( " sortTypeOfIndex :");str.append(sortTypeOfIndex.toString()); }
        if(subTotalOfIndex != null) {str.append(" subTotalOfIndex :");str.append(subTotalOfIndex.toString()); }
        return str.toString();
    }
}
