/*
 * Runs one mixed snippet through HtmlSanitizer and checks by substring what survives, plus the
 * result for blank input.
 */
package com.zoho.creator.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** What HtmlSanitizer keeps and drops of a page's html before the page view model parses it. */
public class HtmlSanitizerTest {

    @Test
    public void scriptsHandlersAndJavascriptLinksGoTheRestStays() {
        HtmlSanitizer sanitizer = new HtmlSanitizer(new android.content.ContextWrapper(null), (html, continuation) -> null);
        // One div holds each case: an event handler, an inline style, a script, a javascript link,
        // an https link and an iframe.
        String clean = sanitizer.sanitize("<div id=\"d\" onclick=\"steal()\" style=\"color:red\">Hi<script>steal()</script>"
                + "<a href=\"javascript:steal()\">x</a><a href=\"https://example.com/p\">y</a>"
                + "<iframe zc_MobileView=\"inline\" src=\"https://example.com/e\"></iframe></div>");
        // This is a substring check, so the tag name anywhere in the output, even in text, fails
        // it.
        assertFalse(clean.contains("script"));
        assertFalse(clean.contains("onclick"));
        assertFalse(clean.contains("javascript:"));
        assertTrue(clean.contains("style=\"color:red\""));
        assertTrue(clean.contains("href=\"https://example.com/p\""));
        assertTrue(clean.contains("<iframe"));
        // Input that is only whitespace comes back as an empty string.
        assertEquals("", sanitizer.sanitize("  "));
    }
}
