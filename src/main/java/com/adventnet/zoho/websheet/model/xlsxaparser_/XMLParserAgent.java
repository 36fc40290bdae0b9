package com.adventnet.zoho.websheet.model.xlsxaparser_;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xmlpull.v1.XmlPullParser;

/**
 * Parses a XMLFile using XMLPullParser, handing each node to an XMLParser.
 *
 *
 */
class XMLParserAgent {

    private final List<String> nameSpaces = new ArrayList<>();
    private final Logger logger = Logger.getLogger(XMLParserAgent.class.getName());

    private final XMLPullParserWrapper xmlppw; //wrapper over the pull parser which parses an XMLFile.

    /**
     * XMLParser is responsible for parsing the current node which it is parsing
     */
    private final XMLParser xmlep;

    /**
     *
     * @param xmlppw
     * @param xmlep
     */
    public XMLParserAgent(XMLPullParserWrapper xmlppw, XMLParser xmlep) {
        this.xmlppw = xmlppw;
        this.xmlep = xmlep;
    }

    /**
     * parse the current node element
     *
     * @param onlyParentNode
     * @throws XLSXException
     */
    final void parseNodeTree(boolean onlyParentNode) throws XLSXException {
        String elementName = xmlppw.getName();
        try {
            xmlep.beforeParse();

            if (onlyParentNode) {
                this.parseElement(xmlppw.getName());
            }

            xmlppw.gotoNextNodeEscapeText();
            while ((xmlppw.getEventType() != XmlPullParser.END_DOCUMENT && !elementName.equals(xmlppw.getName()))) {
                this.parseElement(xmlppw.getName());
                xmlppw.gotoNextNodeEscapeText();
            }
            //here either END_DOCUMENT or elementName is the node name.
            this.parseElement(xmlppw.getName());
            xmlep.afterParse();//irrespective we have to call it

        } catch (Exception e) {
            XLSXException xLSXException = XLSXParserUtility.wrapException(e);
            if (this.xmlppw != null) {
                xLSXException.setXmlPositionDescription(this.xmlppw.getPositionDescription());
            }
            if (xLSXException.getCauseType() != XLSXException.CAUSETYPE.XMLPULLPARSER_EXCEPTION) {
                this.xmlppw.gotoEndOfElement(elementName);
            }
            throw xLSXException;
        }
    }

    /**
     * parse a single node after removing the discarded namespaces from its name
     *
     * @param element
     * @throws XLSXException
     */
    private void parseElement(String element) throws XLSXException {
        String elementName = element;
        for (String discardingNsPrefix : nameSpaces) {
            elementName = elementName.replace(discardingNsPrefix, "");//No I18N
        }
        try {
            xmlep.parseNode(elementName);
        } catch (Exception ex) {
            XLSXException xlsxEx = XLSXParserUtility.wrapException(ex);
            if (xlsxEx.getCauseType() != null) {
                switch (xlsxEx.getCauseType()) {
                    case PROTECTION:
                    case ROW_LIMIT_EXCEEDED:
                    case COLUMN_LIMIT_EXCEEDED:
                    case CELLS_LIMIT_EXCEEDED:
                    case XMLPULLPARSER_EXCEPTION:
                        throw xlsxEx;
                    default:
                        break;
                }
            }
            // other errors are logged and the parsing continues after this element
            xlsxEx.log(logger, Level.SEVERE);
            xmlppw.gotoEndOfElement(element);
        }
    }

    /**
     * add a namespace which should be removed from every XML node name.
     *
     * @param ns namespace
     */
    void addNameSpaceToDiscard(String ns) {
        nameSpaces.add(ns);
    }

}
