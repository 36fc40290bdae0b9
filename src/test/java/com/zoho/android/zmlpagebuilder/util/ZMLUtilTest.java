package com.zoho.android.zmlpagebuilder.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Rules of the page builder's helpers that the old screens rely on when they read a page's layout:
 * blank text nodes go before child counts are taken, and only component embed links are handed to
 * the app instead of a web view.
 */
public class ZMLUtilTest {

    @Test
    public void blankTextNodesAreRemovedSoOnlyElementsAreCounted() throws Exception {
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(
                "<zml>\n  <layout>\n    <text value=\"a\"> kept </text>\n  </layout>\n</zml>".getBytes(StandardCharsets.UTF_8)));

        ZMLUtil.removeEmptyTextnode(document);

        Node layout = document.getDocumentElement().getFirstChild();
        assertEquals(1, document.getDocumentElement().getChildNodes().getLength());
        assertEquals(1, layout.getChildNodes().getLength());
        assertEquals(" kept ", layout.getFirstChild().getTextContent());
    }

    @Test
    public void onlyOwnerAppTypeComponentLinksAreCreatorEmbeds() {
        assertTrue(ZMLUtil.isCreatorEmbedUrl("https://creator.example.com/owner/app/form-embed/Add_Order"));
        assertTrue(ZMLUtil.isCreatorEmbedUrl("creator.example.com/owner/app/page-embed/Home?x=1"));
        assertFalse(ZMLUtil.isCreatorEmbedUrl("https://creator.example.com/owner/app/form-embed"));
        assertFalse(ZMLUtil.isCreatorEmbedUrl("https://www.example.com/watch/video/embed/123"));
    }
}
