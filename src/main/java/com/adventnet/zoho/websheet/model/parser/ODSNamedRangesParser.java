/*
 * Reads only the named ranges of a workbook. Font declarations, automatic styles and tables are
 * each skipped whole with XmlPullUtil.skipSubTree, so only the inherited named-range handling
 * reports anything to the listener.
 */
package com.adventnet.zoho.websheet.model.parser;

import java.io.IOException;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.util.XmlPullUtil;

public class ODSNamedRangesParser extends NamespaceUnawareODSWorkbookParser {

    public ODSNamedRangesParser(final ODSEventListener eventListener) throws XmlPullParserException {
		super(eventListener, false);
        new HashMap<String, String>();
    }

    //disable non-formula related elements.

	@Override
	void processFontDeclsNode() throws IOException, XmlPullParserException {
    	XmlPullUtil.skipSubTree(xpp);
	}
    
	@Override
	void processAutoStylesNode() throws IOException, XmlPullParserException {
    	XmlPullUtil.skipSubTree(xpp);
	}
	
	@Override
	void processTableNode(boolean startEvent) throws IOException, XmlPullParserException {
		XmlPullUtil.skipSubTree(xpp);
	}
	
	/**
	 * Overridden only to call the inherited handler unchanged.
	 */
	@Override
    void processNamedRangeNode() throws IOException, XmlPullParserException, Exception {
    	super.processNamedRangeNode();
    }
}
