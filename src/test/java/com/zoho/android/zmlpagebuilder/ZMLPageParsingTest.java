/*
 * Parses ZML page strings with ZMLPageComponentsBuilder and checks the page model it returns,
 * without an activity or any view building. The first test walks the whole tree from the page's
 * root attributes down to a row, its columns, a panel's title and an embed's decoded link. The
 * second checks how a row fills in a missing panel title from its siblings. The third checks that
 * markup the XML reader cannot accept comes back as a MarkUpException with a state code.
 */
package com.zoho.android.zmlpagebuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.zoho.android.zmlpagebuilder.parser.ZMLPageComponentsBuilder;
import com.zoho.android.zmlpagebuilder.util.MarkUpException;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPage;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageColumn;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageEmbed;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPagePanel;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageRow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The page builder's parsing job: a ZML page string, as the old app screens pass it to
 * getPageObjectFromZML, turned into the page's rows, columns and components.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class ZMLPageParsingTest {

    /**
     * One row with two columns: the first has a width and a titled panel, and the second has an
     * embed whose url is percent-encoded (%3A, %2F, %3F, %3D), so the decoded form can be
     * compared.
     */
    private static final String PAGE =
            "<zml bgColor=\"#f0f0f0\" print=\"true\">\n"
            + "  <body>\n"
            + "    <row>\n"
            + "      <column width=\"60%\">\n"
            + "        <panel title=\"Orders\" titleSize=\"7\"><pr><pc><text value=\"Open\"/></pc></pr></panel>\n"
            + "      </column>\n"
            + "      <column>\n"
            + "        <embed title=\"Map\" url=\"https%3A%2F%2Fexample.com%2Fmap%3Fz%3D3\" height=\"200\"/>\n"
            + "      </column>\n"
            + "    </row>\n"
            + "  </body>\n"
            + "</zml>";

    @Test
    public void pageStringBecomesRowsColumnsAndComponents() throws MarkUpException {
        // The builder is used here without setActivity, so parsing into the page model needs no
        // activity.
        ZCPage page = new ZMLPageComponentsBuilder().getPageObjectFromZML(PAGE);

        assertEquals("#f0f0f0", page.getBgColor());
        assertTrue(page.isPrintEnabled());
        // The markup has exactly one row element, so a size of 1 also shows that the indented text
        // between tags adds no extra rows.
        assertEquals(1, page.getPageRows().size());
        ZCPageRow row = page.getPageRows().get(0);
        assertEquals(2, row.getColumns().size());

        ZCPageColumn first = row.getColumns().get(0);
        // The width is kept as the markup's raw string, percent sign included, and is not turned
        // into a number.
        assertEquals("60%", first.getWidth());
        assertEquals(1, first.getPanels().size());
        ZCPagePanel panel = first.getPanels().get(0);
        assertEquals("Orders", panel.getTitle().getTitle());

        // The link is URL-decoded and marks the embed as a plain web embed, not inline HTML.
        ZCPageEmbed embed = row.getColumns().get(1).getPageEmbed();
        assertEquals("https://example.com/map?z=3", embed.getHtmlValue());
        assertFalse(embed.isDSPEmbed());
        assertEquals("200", embed.getHeight());
        assertEquals("Map", embed.getTitle().getTitle());
    }

    @Test
    public void untitledComponentOfARowGetsTheRowsLargestTitleSize() throws MarkUpException {
        // Only the first column's panel has a title, with titleSize 7, so 7 is the largest title
        // size in the row.
        String zml = "<zml><body><row>"
                + "<column><panel title=\"A\" titleSize=\"7\"><pr><pc><text value=\"x\"/></pc></pr></panel></column>"
                + "<column><panel><pr><pc><text value=\"y\"/></pc></pr></panel></column>"
                + "</row></body></zml>";
        ZCPageRow row = new ZMLPageComponentsBuilder().getPageObjectFromZML(zml).getPageRows().get(0);

        ZCPagePanel untitled = row.getColumns().get(1).getPanels().get(0);
        // The placeholder title keeps the columns' titles aligned: same size, no text.
        assertTrue(untitled.isTitleEnabled());
        assertEquals("7", untitled.getTitle().getTitleSize());
        assertEquals("", untitled.getTitle().getTitle());
    }

    @Test
    public void malformedMarkupIsReportedAsMarkUpException() {
        try {
            // The row element is never closed, so the XML is not well formed.
            new ZMLPageComponentsBuilder().getPageObjectFromZML("<zml><body><row></body></zml>");
            fail("malformed ZML was accepted");
        } catch (MarkUpException e) {
            // The catch accepts only MarkUpException, so any other exception type thrown here
            // fails the test.
            assertEquals(1001, e.getState());
        }
    }
}
