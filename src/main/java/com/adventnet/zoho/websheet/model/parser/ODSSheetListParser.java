/*
 * Lists the names of a workbook's sheets, leaving out those whose table style has display set to
 * false. processStyleNode keeps only table-family styles; it remembers each name in tableStyleName
 * and descends, so processStylePropsNode can map that name to its display attribute.
 * processTableNode then records each sheet and skips its contents. Styles have to be read before
 * the tables, because a table whose style is not yet in the map is listed.
 */
package com.adventnet.zoho.websheet.model.parser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.util.XmlPullUtil;

public class ODSSheetListParser extends ODSWorkbookParser {
    
    private List sheetNameList = new ArrayList();
    /**
     * Name of the table style currently being read, used as the map key when its properties
     * arrive.
     */
    private String tableStyleName = null;
    protected Map<String, String> tableStyleMap = new HashMap<String, String>();
    

    public ODSSheetListParser(final ODSEventListener eventListener) throws XmlPullParserException, Exception {
        super(eventListener, false);
    }
    
    void processTableNode(boolean startEvent) throws IOException, XmlPullParserException, Exception {
        String sheetName = getAttribute(Names.aTableName);
        String tableStyle = getAttribute(Names.aTableStyleName);
        String displayStatus = tableStyleMap.get(tableStyle);
        // Only the exact string "false" hides a sheet. A missing style or any other value, null
        // included, keeps it in the list.
        if( !"false".equals(displayStatus) ) {
            sheetNameList.add(sheetName);
        }
        XmlPullUtil.skipSubTree(xpp);
    }
    
    public List getSheetNames() {
        return sheetNameList;
    }
    
    @Override
    void processStyleNode() throws IOException, XmlPullParserException, Exception {
        XmlName name = Names.nStyle;
        String str = xpp.getName();
        if(!isNameSpaceAware()) {
            str = str.substring(str.indexOf(":")+1);
        }
        String value = getAttribute(Names.aStyleFamily);
        if("table".equals(value)) {
            tableStyleName = getAttribute(Names.aStyleName);
            traverseNode(name);
        } else {
            XmlPullUtil.skipSubTree(xpp);
        }
    }
    
    @Override
    void processStylePropsNode() throws IOException, XmlPullParserException {
        String value = getAttribute(Names.aDisplay);
        tableStyleMap.put(tableStyleName, value);
    }
}
