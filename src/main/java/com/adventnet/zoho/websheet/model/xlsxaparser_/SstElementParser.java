/*
 * Builds the shared-string list by reacting to pull-parser start and end events passed in document
 * order. An si start resets the text buffer, each t start appends its text, and an si end adds the
 * buffer as one list entry, so an entry's index is its si position. Rich-text runs inside one si
 * are joined into a single string, and rPh elements are handed to escapeNode instead of being read
 * as text.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import java.util.ArrayList;
import java.util.List;

class SstElementParser extends XMLElementParser implements XMLParser {

    private final List<String> sharedStrings = new ArrayList<>();
    /**
     * The text buffer for the current si; it is reset at every si start.
     */
    private String text = "";

    SstElementParser(XMLPullParserWrapper xpp, List<XLSXException> exceptions) {
        super(xpp, exceptions);
    }

    public List<String> getSharedStrings() {
        return sharedStrings;
    }

    @Override
    public void beforeParse() throws XLSXException {}

    @Override
    public void afterParse() {}

    @Override
    public void parseNode(String name) throws XLSXException {
        switch (xpp.getEventType()) {
            case 2: // start tag
                switch (name) {
                    case "sst":
                        break;
                    case "si":
                        {
                            parseSiNode();
                            break;
                        }
                    case "rPh":
                        {
                            parseRPhNode();
                            break;
                        }
                    case "t":
                        {
                            parseTNode();
                            break;
                        }
                    default:
                        break;
                }
                break;
            case 3: // end tag
                switch (name) {
                    case "t":
                        {
                            parseTEndNode();
                            break;
                        }
                    case "si":
                        {
                            parseSiEndNode();
                            break;
                        }
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    private void parseSiNode() {
        text = "";
    }

    private void parseSiEndNode() {
        // An si without any t still adds an empty string, which keeps later indices aligned with
        // their si positions.
        getSharedStrings().add(text);
    }

    private void parseTNode() throws XLSXException {
        String data = xpp.getTextInsideElement();
        if (data != null) {
            // The text is appended rather than assigned, so several runs in one si join together;
            // a null read adds nothing.
            text += data;
        }
        parseTEndNode();
    }

    private void parseTEndNode() {}

    private void parseRPhNode() throws XLSXException {
        xpp.escapeNode();
    }
}
