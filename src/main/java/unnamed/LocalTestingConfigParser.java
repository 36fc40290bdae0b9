/*
 * Wraps an XmlPullParser and walks the child elements of the element it is positioned in. Each
 * child must carry one expected tag name and is handed to a callback. The parsed state is kept in
 * a config whose entry map starts empty.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class LocalTestingConfigParser {
   public static final Logger3 LOGGER = new Logger3("LocalTestingConfigParser");
   public final XmlPullParser parser;
   public final TestingConfig config;

   public LocalTestingConfigParser(XmlPullParser parser) {
      this.parser = parser;
      LocalTestingConfig empty = LocalTestingConfig.DEFAULT;
      TestingConfig config = new TestingConfig();
      HashMap entries = new HashMap();
      config.entries = entries;
      this.config = config;
   }

   public final void expectTag(String tag, ParseCallback callback) throws IOException, XmlPullParserException {
      while (true) {
         XmlPullParser parser = this.parser;
         int event = parser.next();
         // 3 is XmlPullParser.END_TAG, which means the enclosing element has closed, so the walk
         // ends.
         if (event == 3) {
            break;
         }

         int expected = 1;
         // 1 is END_DOCUMENT; stopping here keeps next() from being called past the end of input.
         if (event == expected) {
            break;
         }

         event = this.parser.getEventType();
         expected = 2;
         // Text, comments and any other event that is not START_TAG (2) are skipped.
         if (event != expected) {
            continue;
         }

         if (!this.parser.getName().equals(tag)) {
            String message = Constants.concat("Expected '", tag, "' tag but found '", this.parser.getName(), "'.");
            XmlPullParser source = this.parser;
            XmlPullParserException exception = new XmlPullParserException(message, source, null);
            throw exception;
         }

         // If the callback leaves the parser inside the child, the next END_TAG read is the
         // child's and ends this loop early.
         callback.parse();
      }
   }
}
