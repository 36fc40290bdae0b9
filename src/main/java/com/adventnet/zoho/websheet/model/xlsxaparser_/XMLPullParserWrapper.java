/*
 * Wraps an XmlPullParser over a UTF-8 stream and caches the current event in eventType, which
 * every move updates through next(). next() turns parser or I/O failures into an XLSXException of
 * cause XMLPULLPARSER_EXCEPTION. The navigation methods skip text events and scan forward by tag
 * name. The text readers advance until they reach a tag named like the starting element, so they
 * must start on that element's start tag.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Logger;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * The XMLPullParserWrapper is a wrapper over XmlPullParser.
 *
 *
 */
public class XMLPullParserWrapper {

    private final XmlPullParser xpp;
    /**
     * Event of the last move, read by getEventType and the scanning loops.
     */
    private int eventType;

    static {
        Logger.getLogger(XMLPullParserWrapper.class.getName());
    }

    public XMLPullParserWrapper(InputStream is) throws XmlPullParserException {
        this.xpp = XmlPullParserFactory.newInstance().newPullParser();
        xpp.setInput(is, "UTF-8"); //No I18N
        this.eventType = xpp.getEventType();
    }

    /**
     * returns the current XML node name
     *
     * @return
     */
    String getName() {
        return xpp.getName();
    }

    /**
     * returns the attribute-value of the current xml-node
     *
     * @param attributeName
     * @return
     */
    String getAttribute(String attributeName) {
        // A null namespace matches the attribute by its local name only, and the call returns null
        // when the attribute is absent.
        return xpp.getAttributeValue(null, attributeName);
    }

    /**
     * Moves to the next event which is not text.
     *
     */
    void gotoNextNodeEscapeText() throws XLSXException {
        next();
        // Recursion skips runs of text events.
        if (eventType == XmlPullParser.TEXT) {
            gotoNextNodeEscapeText();
        }
    }

    void escapeNode() throws XLSXException {
        this.gotoEndOfElement(this.getName());
    }

    void gotoStartOfElement(String desiredEle) throws XLSXException {
        next();
        // Stops on any event without a name, such as text or end of document, or on a start tag
        // named desiredEle.
        while (!(getName() == null || (getName().equals(desiredEle) && eventType != XmlPullParser.END_TAG))) {
            gotoNextNodeEscapeText();
        }
    }

    void gotoEndOfElement(String desiredEle) throws XLSXException {
        // Stops only on a non-start event named desiredEle, normally its end tag, so calling it
        // while on the start tag moves past all of the element's children.
        while (!(getName() != null && getName().equals(desiredEle) && eventType != XmlPullParser.START_TAG)) {
            gotoNextNodeEscapeText();
        }
    }

    int getEventType() {
        return eventType;
    }

    private void next() throws XLSXException {
        try {
            eventType = xpp.next();
        } catch (XmlPullParserException | IOException ex) {
            XLSXException ex1 = new XLSXException();
            ex1.initCause(ex);
            ex1.setCauseType(XLSXException.CAUSETYPE.XMLPULLPARSER_EXCEPTION);
            throw ex1;
        }
    }

    String nextNodeName() throws XLSXException {
        next();
        return getName();
    }

    /**
     * returns the text inside the children of the current node which are
     * named desiredChildName, joined together. returns null if
     * desiredChildName is not present.
     *
     * @param desiredChildName
     * @return
     */
    String getTextInsideElement(String desiredChildName) throws XLSXException {
        String elementName = getName();
        next();
        String text = null;
        // For <si><t>ab</t><r><t>c</t></r></si>, starting on si with "t": each t start tag calls
        // the reader, which ends on that t's end tag, so the result is "abc". With no t child the
        // result stays null.
        while (!elementName.equals(getName())) {
            if (desiredChildName.equals(getName())) {
                if (text == null) {
                    text = getTextInsideElement();
                } else {
                    text = text.concat(getTextInsideElement());
                }
            }
            next();
        }
        return text;
    }

    String getTextInsideElement() throws XLSXException {
        String elementName = getName();
        next();
        String text = null;
        while (!elementName.equals(getName())) {
            if (XmlPullParser.TEXT == getEventType()) {
                if (text == null) {
                    text = xpp.getText();
                } else {
                    text = text.concat(xpp.getText());
                }
            }
            next();
        }
        return text;
    }

    String getPositionDescription() {
        return xpp.getPositionDescription();
    }

}
