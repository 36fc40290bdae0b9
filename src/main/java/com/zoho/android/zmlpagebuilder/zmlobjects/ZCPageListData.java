/*
 * Wraps one list of data values that make up a single entry of list or table data, as used by
 * ZCPageList and ZCPageTable.
 */
package com.zoho.android.zmlpagebuilder.zmlobjects;

import java.util.ArrayList;
import java.util.List;

public class ZCPageListData {
    private List<ZCPageListDataValue> dataValues;

    /**
     * The field ends up as exactly the list passed in, null included, because the second
     * assignment replaces the new empty list.
     */
    public ZCPageListData(List<ZCPageListDataValue> listDataValues){
        this.dataValues = new ArrayList<>();
        this.dataValues = listDataValues;
    }

    @Override
    public String toString() {
        StringBuilder listDataStBuilder = new StringBuilder();
        listDataStBuilder.append("dataValues: "+dataValues);

        return listDataStBuilder.toString();
    }

    public List<ZCPageListDataValue> getDataValues() {
        return dataValues;
    }
}
