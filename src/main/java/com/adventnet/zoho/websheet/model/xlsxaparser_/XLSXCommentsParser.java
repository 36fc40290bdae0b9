/*
 * Reads a comments part into Annotation objects keyed by cell reference. Each comment start tag
 * creates an Annotation with empty content and adds it to the repository at once. Every t element
 * inside it then appends its text, so the runs of a rich-text comment end up joined. beforeParse
 * must run first, because it is what fetches the repository.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import com.adventnet.zoho.websheet.model.Annotation;
import org.xmlpull.v1.XmlPullParser;

import java.util.List;

class XLSXCommentsParser extends XMLFileParser implements XMLParser {
    private XLSCommentsRepo repo;
    /**
     * The comment currently being filled; a t element that arrives before any comment start would
     * find it null.
     */
    Annotation annotation;

    XLSXCommentsParser(XMLFile xmlFile, XMLPullParserWrapper xpp, List<XLSXException> exception) {
        super(xmlFile, xpp, exception);
    }

    @Override
    public void beforeParse() throws XLSXException {
        repo = (XLSCommentsRepo) xmlFile.getXlsxRepo();
    }

    @Override
    public void afterParse() {

    }

    @Override
    public void parseNode(String tag) throws XLSXException {

        switch (xpp.getEventType()) {
            case XmlPullParser.START_TAG:
                switch (tag) {
                    case "comment":
                        parseCommentNode();
                        break;
                    case "t":
                        parseTNode();
                        break;
                }
                break;
            case XmlPullParser.END_TAG:
                switch (tag) {
                    case "comment":
                        parseCommentEndNode();
                        break;
                }
        }
    }

    private void parseCommentNode() {
        String cellRef = xpp.getAttribute("ref");
        annotation = new Annotation();
        annotation.setContent("");
        // Added before any text is read; the t handler later updates this same Annotation object.
        repo.addAnnotation(cellRef, annotation);
    }

    private void parseCommentEndNode() {

    }

    /**
     * Runs "Note: " and "check" in one comment yield the content "Note: check"; the empty start
     * value keeps the first run from gaining a "null" prefix.
     */
    private void parseTNode() throws XLSXException {
       String text = xpp.getTextInsideElement();
       String comment = annotation.getContent() + text;
       annotation.setContent(comment);
    }
}
