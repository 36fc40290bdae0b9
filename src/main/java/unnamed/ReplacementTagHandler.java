/*
 * Html tag handler that, on the opening "ContentHandlerReplacementTag" tag with a non-null reader
 * and text, wraps the reader's current content handler in a ReplacementContentHandler over the
 * editable, so later parse events reach the wrapper.
 */
package unnamed;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.ContentHandler;
import org.xml.sax.XMLReader;

public final class ReplacementTagHandler implements Html.TagHandler {
    @Override
    public final void handleTag(boolean z, String str, Editable editable, XMLReader xMLReader) {
        if (xMLReader != null && editable != null && z && MediaUtils2.areEqual(str, "ContentHandlerReplacementTag")) {
            ContentHandler contentHandler = xMLReader.getContentHandler();
            xMLReader.setContentHandler(new ReplacementContentHandler(contentHandler, editable));
        }
    }
}
