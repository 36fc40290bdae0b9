/*
 * Static helpers that build small JSON payloads for row-height and column-width ranges, and that
 * convert server-side style values to the form sent to clients according to a numeric style
 * attribute.
 */
package com.adventnet.zoho.websheet.model.util;

import java.util.logging.Logger;

import net.sf.json.JSONObject;

public class ResponseUtil {

    private static final Logger LOGGER = Logger.getLogger(ResponseUtil.class.getName());

    /**
     * Delegates with putType true, so the payload includes the "a" key.
     */
    public static JSONObject getRowHeightJson(int start, int end, int height) {
        return getRowHeightJson(start, end, height, true);
    }

    public static JSONObject getRowHeightJson(int start, int end, int height, boolean putType) {
        JSONObject rowHeightJSONObject = new JSONObject();
        // With putType false the "a" key is omitted; e.g. (2, 5, 30, false) gives {sr:2, er:5,
        // v:30}, while true also adds a:10.
        if (putType) {
            rowHeightJSONObject.put("a", 10);
        }
        rowHeightJSONObject.put("sr", start);
        rowHeightJSONObject.put("er", end);
        rowHeightJSONObject.put("v", height);
        return rowHeightJSONObject;
    }

    public static JSONObject getColWidthJson(int start, int end, int width) {
        JSONObject colWidthJSONObject = new JSONObject();
        // Unlike the row variant, the "a" key is always written here, with no option to leave it
        // out.
        colWidthJSONObject.put("a", 41);
        colWidthJSONObject.put("sc", start);
        colWidthJSONObject.put("ec", end);
        colWidthJSONObject.put("v", width);
        return colWidthJSONObject;
    }

    public static String convertServerValues(String layoutProperty, int styleAttr) {
        switch (styleAttr) {
            case 38:
                return ActionUtil.getClientBoldValue(layoutProperty);

            case 1:
                return ActionUtil.getClientItalicValue(layoutProperty);

            case 2:
                return ActionUtil.getClientUnderlineValue(layoutProperty);

            case 77:
                return ActionUtil.getClientStrikeThroughValue(layoutProperty);

            case 9:
                return ActionUtil.getClientWrapValue(layoutProperty);

            // For 7 and 8 a null value becomes the string "-1" and other values pass through; the
            // default branch returns its input as is, null included.
            case 7:
            case 8:
                return layoutProperty==null ? "-1" : layoutProperty;
                
            default:
                return layoutProperty;
        }

    }

	
}
