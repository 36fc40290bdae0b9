/*
 * Parses ODS workbook XML without namespace processing. The parent parser is built with the
 * namespace-unaware processor factory. Attribute lookups and tag checks match the literal
 * qualified name "prefix:localName" under a null namespace, not a namespace URI.
 */
package com.adventnet.zoho.websheet.model.parser;

import java.io.IOException;
import java.util.logging.Logger;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public  class NamespaceUnawareODSWorkbookParser extends ODSWorkbookParser{

	private static final Logger LOGGER = Logger.getLogger(NamespaceUnawareODSWorkbookParser.class.getName());

	public NamespaceUnawareODSWorkbookParser(final ODSEventListener eventListener, final boolean onlyData) throws XmlPullParserException {
		super(eventListener, onlyData, false, NodeProcessorFactory.npFactoryNamespaceUnaware);

    }

    String getAttribute(XmlName xmlName) {
        return xpp.getAttributeValue(null, xmlName.prefix+":"+xmlName.lName);
    }

	void assertStartTag(XmlName xmlName) throws IOException, XmlPullParserException {
		// require throws XmlPullParserException unless the current event is a start tag with
		// exactly this name.
		xpp.require(XmlPullParser.START_TAG, null, xmlName.prefix+":"+xmlName.lName);
	}
	
	void assertEndTag(XmlName xmlName) throws IOException, XmlPullParserException {
		xpp.require(XmlPullParser.END_TAG, null, xmlName.prefix+":"+xmlName.lName);
	}
}
