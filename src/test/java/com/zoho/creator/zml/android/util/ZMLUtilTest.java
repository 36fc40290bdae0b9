/*
 * Checks ZMLUtil's helpers for XML loading and attribute values.
 */
package com.zoho.creator.zml.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/** The attribute-value and XML rules the ZML parser relies on. */
public class ZMLUtilTest {

    @Test
    public void zmlLayoutIsLoadedWithOnlyElementChildren() {
        Document doc = ZMLUtil.stringToDocument("<zml>\n  <layout print='true'>\n    <row/>\n  </layout>\n</zml>");
        // Removing the whitespace-only text nodes is what makes layout the root's first child and
        // leaves row as its only child.
        ZMLUtil.removeEmptyTextnode(doc);
        Node layout = doc.getDocumentElement().getFirstChild();
        assertEquals("layout", layout.getNodeName());
        assertEquals(1, layout.getChildNodes().getLength());
        assertTrue(ZMLUtil.toBoolean(layout.getAttributes().getNamedItem("print").getNodeValue()));
    }

    @Test
    public void malformedZmlGivesNoDocument() {
        // An unclosed layout tag gives null instead of an exception.
        assertNull(ZMLUtil.stringToDocument("<zml><layout></zml>"));
    }

    @Test
    public void sizesDropTheirUnitAndSignUnlessSigned() {
        // A unit suffix is dropped: "12pt" gives 12, while "fill" has no number and falls back to
        // the default of -1.
        assertEquals(12f, ZMLUtil.stringToFloat("12pt", -1f), 0f);
        assertEquals(-1f, ZMLUtil.stringToFloat("fill", -1f), 0f);
        // stringToFloat drops the minus sign and stringToSignedFloat keeps it; stringToInt cuts
        // 72.9 down to 72.
        assertEquals(3f, ZMLUtil.stringToFloat("-3px", 0f), 0f);
        assertEquals(-3f, ZMLUtil.stringToSignedFloat("-3px", 0f), 0f);
        assertEquals(72, ZMLUtil.stringToInt("72.9px", 0));
    }

    @Test
    public void percentagesAndWordsKeepTheDefaultPixelSize() {
        // Percentages and words are not pixel sizes, so the default comes back.
        assertEquals(-1, ZMLUtil.stringToPX("100%", -1));
        assertEquals(-1, ZMLUtil.stringToPX("fill", -1));
    }

    @Test
    public void flagsAndIntegersAreStrict() {
        assertFalse(ZMLUtil.toBoolean("yes"));
        // Unlike stringToInt, toInt does not strip a unit, so "4px" falls back to the default 7.
        assertEquals(7, ZMLUtil.toInt("4px", 7));
    }
}
