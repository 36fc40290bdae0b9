package com.zoho.android.zmlpagebuilder.util;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Helpers shared by the ZML page builder, its optimizer and its print adapter: density
 * conversions, attribute decoding, DOM clean-up and lookups of built views by tag.
 */
public class ZMLUtil {

    private static final String[] CREATOR_EMBED_TYPES = {"form-embed", "report-embed", "view-embed", "page-embed"};

    /** Density of the device's screen (1 for mdpi). */
    public static float getDeviceScale() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    /** dp to pixels with the device's density, rounded to the nearest pixel. */
    public static int dp2px(int dp) {
        return Math.round(dp * getDeviceScale());
    }

    /** dp to pixels with the density of the given context's display. */
    public static int dp2px(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** The integer in the string, or defaultValue when it is missing or not a number. */
    public static int getIntFromString(String value, int defaultValue) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NullPointerException | NumberFormatException e) {
            return defaultValue;
        }
    }

    /** URL-decodes an attribute value (UTF-8); a value that can't be decoded is returned as is. */
    public static String getURLDecodedValue(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return value;
        }
    }

    /** The node and its children as XML text, without the XML declaration. */
    public static String getStringFromNode(Node node) {
        try {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter writer = new StringWriter();
            transformer.transform(new DOMSource(node), new StreamResult(writer));
            return writer.toString();
        } catch (TransformerException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Removes every text node under the node that holds only whitespace, so that a child count
     * counts elements only.
     */
    public static void removeEmptyTextnode(Node node) throws XPathExpressionException {
        NodeList emptyTextNodes = (NodeList) XPathFactory.newInstance().newXPath()
                .evaluate(".//text()[normalize-space(.)='']", node, XPathConstants.NODESET);
        for (int i = 0; i < emptyTextNodes.getLength(); i++) {
            Node emptyTextNode = emptyTextNodes.item(i);
            emptyTextNode.getParentNode().removeChild(emptyTextNode);
        }
    }

    /** All views under the parent (not the parent itself) whose tag under key equals value, depth first. */
    public static List<View> getViewsByTag(ViewGroup parent, int key, Object value) {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Object tag = child.getTag(key);
            if (tag != null && tag.equals(value)) {
                views.add(child);
            }
            if (child instanceof ViewGroup) {
                views.addAll(getViewsByTag((ViewGroup) child, key, value));
            }
        }
        return views;
    }

    /**
     * True for a link of the form [scheme://]host/owner/app/&lt;type&gt;-embed/component..., the
     * shape the embed builder splits into owner, application, type and component.
     */
    public static boolean isCreatorEmbedUrl(String url) {
        if (url == null) {
            return false;
        }
        int schemeEnd = url.indexOf("://");
        String[] tokens = (schemeEnd != -1 ? url.substring(schemeEnd + 3) : url).split("/");
        if (tokens.length <= 4) {
            return false;
        }
        for (String embedType : CREATOR_EMBED_TYPES) {
            if (tokens[3].equalsIgnoreCase(embedType)) {
                return true;
            }
        }
        return false;
    }
}
