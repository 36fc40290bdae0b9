/*
 * Parses a single sheet, chosen either by 1-based position or by name compared case-insensitively.
 * Every other table is skipped, and stop() is called once the matching one has been processed.
 * When a name is given, the index is ignored.
 */
package com.adventnet.zoho.websheet.model.parser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.util.XmlPullUtil;

public class ODSSheetParser extends NamespaceUnawareODSWorkbookParser {
    private int sheetIndex;
    private String sheetName;
    private int curSheetIndex = 0;
    
    public ODSSheetParser(final ODSEventListener eventListener, int id, boolean isDataOnly) throws XmlPullParserException {
        super(eventListener, isDataOnly);
        sheetIndex = id;
    }
    
    public ODSSheetParser(final ODSEventListener eventListener, String name, boolean isDataOnly) throws XmlPullParserException {
        super(eventListener, isDataOnly);
        sheetName = name;
    }
    
    public ODSSheetParser(final ODSEventListener eventListener, String name) throws XmlPullParserException {
    	this(eventListener, name, false);
    }
    
    protected void processTableNode(boolean startEvent) throws IOException, XmlPullParserException, Exception {

        // Counted before the check, so the first table is 1, and with id 2 the second table is
        // parsed.
        curSheetIndex++;
        if (isThisSheet()) {
            super.processTableNode(true);
            stop();
        } else {
            XmlPullUtil.skipSubTree(xpp);
        }
    }
    
    private boolean isThisSheet() {
        if (sheetName == null) {
            return sheetIndex == curSheetIndex;
        }
        
        return sheetName.equalsIgnoreCase(getAttribute(Names.aTableName));
    }
}
