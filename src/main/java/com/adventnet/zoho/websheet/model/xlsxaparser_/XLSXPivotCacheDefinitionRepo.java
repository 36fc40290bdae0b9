/*
 * Holds what the pivot cache definition parser collects: the source ref, sheet and name, the cache
 * field names and each field's member values. The setters keep the given arrays by reference, so
 * the parser passes them again whenever it replaces them.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import com.adventnet.zoho.websheet.model.pivot.PivotTable;

import java.util.HashMap;
import java.util.Map;

class XLSXPivotCacheDefinitionRepo implements XLSXRepository
{

    private String ref = null, sheetName = null, name = null;
    private PivotTable pivotTable = null;
    private Map<Integer, String> groupByOfIndex = null;
    private String[][] pivotMembersName = null;
    private String[] pivotFieldsName = null;

    XLSXPivotCacheDefinitionRepo()
    {
        groupByOfIndex = new HashMap<>();
    }

    void setPivotMembersName(String[][] pivotMembersName)
    {
        this.pivotMembersName = pivotMembersName;
    }

    String[][] getPivotMembersName()
    {
        return pivotMembersName;
    }

    void setPivotFieldsName(String[] pivotFieldsName)
    {
        this.pivotFieldsName = pivotFieldsName;
    }

    String[] getPivotFieldsName()
    {
        return pivotFieldsName;
    }

    void setRef(String ref)
    {
        this.ref = ref;
    }

    void setSheetName(String sheetName)
    {
        this.sheetName = sheetName;
    }

    void setName(String name)
    {
        this.name = name;
    }

    /**
     * groupByOfIndex starts empty in the constructor and is appended through its own toString;
     * pivotTable appears only as whether it is non-null.
     */
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(";PivotTable not null : ");
        sb.append(pivotTable != null);
        sb.append(";");
        sb.append("ref: ");
        sb.append(ref);
        sb.append(";sheet: ");
        sb.append(sheetName);
        sb.append(";name: ");
        sb.append(name);
        sb.append(groupByOfIndex.toString());
        return sb.toString();
    }
}
