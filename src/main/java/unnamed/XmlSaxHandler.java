/*
 * Adapts SAX callbacks to a SaxDocumentParser: document start, element start and end, and text go
 * to matching handler methods. endDocument does nothing. Processing instructions only have their
 * data scanned for attributes.
 */
package unnamed;

import org.xml.sax.Attributes;
import org.xml.sax.ext.DefaultHandler2;

public final class XmlSaxHandler extends DefaultHandler2 {

    public final SaxDocumentParser parser;

    public XmlSaxHandler(SaxDocumentParser xmlParser){
        this.parser = xmlParser;
    }
    @Override
    public final void characters(char[] aCh, int aStart, int aLength) throws DocumentParseException {
        // SAX may split one text run across several calls; each chunk reaches handleText as its
        // own string.
        String aString = new String(aCh, aStart, aLength);
        this.parser.handleText(aString);
    }
    @Override
    public final void endDocument() {}
    @Override
    public final void endElement(String nsUri, String aLName, String aQName) {
        this.parser.handleEndElement(nsUri, aLName, aQName);
    }
    @Override
    public final void processingInstruction(String aTarget, String aData) {
        // The data is scanned for every instruction, whatever its target.
        SaxDocumentParser.parseInstructionAttributes(new StringScanner(aData));
        if (aTarget.equals("xml-stylesheet")) {}
    }
    @Override
    public final void startDocument() {
        SaxDocumentParser xmlParser = this.parser;
        xmlParser.handleStartDocument();
    }
    @Override
    public final void startElement(String nsUri, String aLName, String aQName,
            Attributes aAttributes) throws DocumentParseException{
        // The SAX Attributes object is passed on as is; SAX only guarantees its contents during
        // this callback.
        this.parser.handleStartElement(nsUri, aLName, aQName, aAttributes);
    }
}
