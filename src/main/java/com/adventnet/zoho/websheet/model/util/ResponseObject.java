package com.adventnet.zoho.websheet.model.util;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Link;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.style.CellStyle;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Pieces of the action response that several response builders share.
 */
public class ResponseObject {

    /**
     * The entry of one named range change: action id, name, the range's JSON, its index and, for
     * deletes, the number of named ranges left.
     */
    public static JSONArray getNamedExpArray(int actionId, String name, JSONObject namedExpObj, int index, Integer count) {
        JSONArray arr = new JSONArray();
        arr.put(actionId);
        arr.put(name);
        arr.put(namedExpObj == null ? new JSONObject() : namedExpObj);
        arr.put(index);
        if (count != null) {
            arr.put(count.intValue());
        }
        return arr;
    }

    /**
     * Writes the properties the style sets into the JSON object; later calls override earlier
     * ones, so callers go from the general style to the specific one.
     */
    public static void updateCellStyleJson(CellStyle cellStyle, Workbook workbook, JSONObject styleObj) {
        if (cellStyle == null) {
            return;
        }
        String[] attributes = cellStyle.getAttributes();
        String[] values = cellStyle.getValues();
        for (int i = 0; i < attributes.length && i < values.length; i++) {
            if (values[i] != null) {
                styleObj.put(attributes[i], values[i]);
            }
        }
    }

    /**
     * Index 0 holds the cell's links as one JSON text, index 1 whether the cell has any link.
     */
    public static List getCellLinksInfo(Cell cell) {
        List info = new ArrayList(2);
        List<Link> links = cell == null ? null : cell.getLinks();
        if (links == null || links.isEmpty()) {
            info.add("");
            info.add(Boolean.FALSE);
            return info;
        }
        JSONArray arr = new JSONArray();
        for (Link link : links) {
            JSONArray l = new JSONArray();
            l.put(link.getUrl());
            l.put(link.getLabel());
            l.put(link.getStartIndex());
            arr.put(l);
        }
        info.add(arr.toString());
        info.add(Boolean.TRUE);
        return info;
    }

    /**
     * The parent styles of the style, the farthest first, without the style itself; a parent
     * met twice ends the chain.
     */
    public static List<CellStyle> getNonLoopingAncestors(CellStyle cellStyle, Workbook workbook) {
        List<CellStyle> ancestors = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        seen.add(cellStyle.getStyleName());
        String parentName = cellStyle.getParenStyleName();
        while (parentName != null && seen.add(parentName)) {
            CellStyle parent = workbook.getCellStyle(parentName);
            if (parent == null) {
                break;
            }
            ancestors.add(0, parent);
            parentName = parent.getParenStyleName();
        }
        return ancestors;
    }
}
