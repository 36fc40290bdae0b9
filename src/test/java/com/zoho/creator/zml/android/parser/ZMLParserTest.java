/*
 * Feeds ZML strings to ZMLParser.INSTANCE and checks the page model it returns. The model has page
 * attributes, rows of columns, elements, and the links back from each element to its parent. Two
 * tests read the model through ZMLUtil.getSingleSnippet. One calls setChartFilteredData directly
 * to check its error code.
 */
package com.zoho.creator.zml.android.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.graphics.Color;

import com.zoho.creator.zml.android.ZMLBuilderProperties;
import com.zoho.creator.zml.android.model.Gradient;
import com.zoho.creator.zml.android.model.PageChart;
import com.zoho.creator.zml.android.model.PageColumn;
import com.zoho.creator.zml.android.model.PageElement;
import com.zoho.creator.zml.android.model.PageRow;
import com.zoho.creator.zml.android.model.PageSnippet;
import com.zoho.creator.zml.android.model.PageText;
import com.zoho.creator.zml.android.model.ZMLPage;
import com.zoho.creator.zml.android.model.board.PageBoard;
import com.zoho.creator.zml.android.util.ZMLException;
import com.zoho.creator.zml.android.util.ZMLUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The page screen's parsing job: the ZML markup of a page turned into rows, columns and elements.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class ZMLParserTest {

    /**
     * Two columns with one text each; under the stacked default they become two rows, and under
     * deviceConfig="actual" they stay one row.
     */
    private static final String TWO_COLUMNS =
            "<row><column><text value=\"Hello\"/></column><column><text value=\"World\"/></column></row>";

    @Test
    public void pageAttributesAndStackedRows() throws ZMLException {
        ZMLPage page = ZMLParser.INSTANCE.getZMLPage(
                "<zml bgColor=\"#ff0000\" print=\"true\"><layout>" + TWO_COLUMNS + "</layout></zml>",
                new ZMLBuilderProperties());

        // The hex colour "#ff0000" comes back as an int equal to Color.RED, and print="true" turns
        // printing on.
        assertEquals(Color.RED, page.getBgColor());
        assertTrue(page.isPrintEnabled());
        // The stacked layout (default) puts each element in its own row of one column.
        assertEquals("stacked", page.getLayoutType());
        // Each of the two columns became its own row, so the second row's first element is the
        // "World" text.
        assertEquals(2, page.getPageRows().size());
        assertEquals("World", ((PageText) firstElement(page.getPageRows().get(1))).getValue());
    }

    @Test
    public void actualLayoutKeepsColumnsInOneRow() throws ZMLException {
        // With deviceConfig="actual" the markup's row keeps both its columns.
        ZMLPage page = ZMLParser.INSTANCE.getZMLPage(
                "<zml><layout deviceConfig=\"actual\" displayType=\"plain\">" + TWO_COLUMNS + "</layout></zml>",
                new ZMLBuilderProperties());

        assertEquals("plain", page.getDisplayType());
        assertEquals(1, page.getPageRows().size());
        PageRow row = (PageRow) page.getPageRows().get(0);
        assertEquals(2, row.getChildCount());
        // Each child keeps a reference to the row that holds it.
        assertSame(row, row.getChildElement(1).getParentElement());
    }

    @Test
    public void singleDspIsMarkedAsSingleHtmlSnippet() throws ZMLException {
        // The page is a single dsp element with HTML in CDATA, with no layout around it.
        ZMLPage page = ZMLParser.INSTANCE.getZMLPage(
                "<zml><dsp><![CDATA[<b>Hi</b>]]></dsp></zml>", new ZMLBuilderProperties());

        PageSnippet snippet = ZMLUtil.getSingleSnippet(page);
        assertTrue(snippet.isHtmlPage());
        assertTrue(snippet.isSingleSnippet());
        assertEquals(100, snippet.getType());
        // The CDATA content comes back unchanged as the snippet's HTML.
        assertEquals("<b>Hi</b>", snippet.getHtmlContent());
    }

    @Test
    public void boardRecordsComeFromItsData() throws ZMLException {
        // Two odd inputs here: items="0" and a name padded with spaces.
        ZMLPage page = ZMLParser.INSTANCE.getZMLPage(
                "<zml><layout><row><column><board layoutType=\"carousel\" items=\"0\">"
                        + "<![CDATA[{\"data\":[{\"name\":\" Ann \"},{\"name\":\"Bo\"}]}]]>"
                        + "</board></column></row></layout></zml>",
                new ZMLBuilderProperties());

        PageBoard board = (PageBoard) firstElement(page.getPageRows().get(0));
        assertEquals(PageBoard.DisplayType.CAROUSEL, board.getDisplayType());
        // An items value of 0 comes back as one item per row.
        assertEquals(1, board.getItemsPerRow());
        assertEquals(2, board.getRecords().size());
        // The padded value " Ann " is stored trimmed.
        assertEquals("Ann", board.getRecords().get(0).get("name"));
    }

    @Test
    public void pageWithMoreThanOneElementHasNoSingleSnippet() throws ZMLException {
        ZMLPage page = ZMLParser.INSTANCE.getZMLPage(
                "<zml><layout deviceConfig=\"actual\">" + TWO_COLUMNS + "</layout></zml>", new ZMLBuilderProperties());

        // Two text elements means there is no single snippet, so the result is null rather than an
        // exception.
        assertNull(ZMLUtil.getSingleSnippet(page));
    }

    @Test
    public void unparsableChartFilterDataIsAParseError() {
        try {
            // Filter data that is not JSON must throw a ZMLException; reaching fail() means
            // nothing was thrown.
            ZMLParser.INSTANCE.setChartFilteredData(new PageChart(), "not json", new ZMLBuilderProperties());
            fail();
        } catch (ZMLException e) {
            // The test expects error code 501 for this failure.
            assertEquals(501, e.getCode());
        }
    }

    @Test
    public void gradientStopsWithoutPositionKeepTheirRgbColors() throws ZMLException {
        // The row background is a gradient given as an angle and two rgb() stops, with no stop
        // positions.
        ZMLPage page = ZMLParser.INSTANCE.getZMLPage(
                "<zml><layout deviceConfig=\"actual\"><row bgColor=\"90deg, rgb(255, 0, 0), rgb(0, 0, 255)\">"
                        + "<column><text value=\"A\"/></column></row></layout></zml>",
                new ZMLBuilderProperties());

        Gradient gradient = (Gradient) page.getPageRows().get(0).getBgColor();
        // Each rgb() stop is converted to the matching colour int, in the order written.
        assertEquals(Color.RED, gradient.getColors()[0]);
        assertEquals(Color.BLUE, gradient.getColors()[1]);
    }

    /**
     * Assumes a row whose first child is a column holding at least one element; any other shape
     * fails on the casts or the index.
     */
    private static PageElement firstElement(PageElement row) {
        PageColumn column = (PageColumn) ((PageRow) row).getChildElement(0);
        return column.getChildElement(0);
    }
}
