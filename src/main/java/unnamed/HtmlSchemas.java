/*
 * Holds one shared TagSoup HTMLSchema, created when this class initializes.
 */
package unnamed;

import org.ccil.cowan.tagsoup.HTMLSchema;

public abstract class HtmlSchemas {
    public static final HTMLSchema htmlSchema = new HTMLSchema();
}
