/*
 * Keeps cell styles parsed from JSON under their style names, plus a second map from generated
 * short keys ("m0", "m1", ...) to those names, so a cell can refer to a style by its short key.
 * initStyles passes every JSON entry to addStyle, which builds the style, clears its background
 * for a few named styles, and assigns a short key the first time a name is seen.
 * getStyleDefinition resolves short key to name to style, getMappedKey does the reverse lookup,
 * and mergeStyles renames a style in both maps at once.
 */
package com.zoho.sheet.android.integration.editor.model.utility;

import com.zoho.sheet.android.integration.editor.model.workbook.style.CellStylePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.style.impl.CellStyleImplPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class CellStyleDefinitionPreview {
    /**
     * Only the "Default" style is pinned to short key "m0"; every other new name takes the next
     * counter value.
     */
    private String default_key = "Default";
    public HashMap<String, String> mappedStyles = new HashMap<>();
    public HashMap<String, CellStylePreview> styles = new HashMap<>();
    /**
     * Counter for generated short keys; it is incremented before use, so the first non-default
     * style gets "m1", the second "m2", and so on.
     */
    int styleCount = 0;

    public CellStyleDefinitionPreview() {

    }

    /**
     * A name already in styles is rebuilt from the JSON and replaces the old object, but keeps its
     * existing short key and does not advance the counter. The Default, Heading, Heading1, Result
     * and Result1 styles always have their background colour set to the empty string.
     */
    public void addStyle(String key, String jsonString) throws Exception {
        if(styles.containsKey(key)) {
            CellStylePreview style = new CellStyleImplPreview(jsonString);
            if(default_key.equals(key) || "Heading".equals(key)|| "Heading1".equals(key) || "Result".equals(key) || "Result1".equals(key)) {
                style.setBackgroundColor("");
            }
            styles.put(key, style);
        } else if (default_key.equals(key)) {
            CellStylePreview cellStylePreview = new CellStyleImplPreview(jsonString);
            cellStylePreview.setBackgroundColor("");
            mappedStyles.put("m0", key);
            styles.put(key, cellStylePreview);
        } else {
            CellStylePreview cellStylePreview = new CellStyleImplPreview(jsonString);
            if("Heading".equals(key)|| "Heading1".equals(key) || "Result".equals(key) || "Result1".equals(key)) {
                cellStylePreview.setBackgroundColor("");
            }
            styleCount++;
            String mappedKey = "m"+styleCount;
            mappedStyles.put(mappedKey,key);
            styles.put(key, cellStylePreview);
        }
    }

    /**
     * Returns null when the short key is unknown.
     */
    public CellStylePreview getStyleDefinition(String mappedKey) {
        if(mappedStyles.containsKey(mappedKey)) {
            String key = mappedStyles.get(mappedKey);
            CellStylePreview style = styles.get(key);
            return style;
        }
        return null;
    }

    public void initStyles(JSONObject json) throws Exception {
        Iterator<?> keyItr = json.keys();
        ZSLoggerPreview.LOGD("WMS", "CellStyleDefinition initStyles: "+ json);
        while (keyItr.hasNext()) {
            String key =  (String) keyItr.next();
            addStyle(key, json.getString(key));
        }
    }

    /**
     * Linear scan over all short keys, returning the first whose name matches, or null if none
     * does.
     */
    public String getMappedKey(String key) {
        for(String mKey: mappedStyles.keySet()) {
            if(mappedStyles.get(mKey).equals(key)) {
                return mKey;
            }
        }
        return null;
    }

    /**
     * Only the first short key found for currentStyle is repointed, and the loop stops there. The
     * style object moves from currentStyle to newStyle and replaces any style already stored under
     * newStyle. If no short key maps to currentStyle, nothing changes.
     */
    public void mergeStyles(String currentStyle, String newStyle) {
        for(Map.Entry entry: mappedStyles.entrySet()) {

            if(((String)entry.getValue()).equals(currentStyle)) {
                ZSLoggerPreview.LOGD("WMS", "mergeStyles: syncing "+ entry.getKey() +" "+newStyle +" "+ entry.getValue()+" "
                         +styles.get(newStyle));
                // Entry.setValue updates the HashMap in place without a structural change, so it
                // is allowed during this iteration.
                entry.setValue(newStyle);
                CellStylePreview style = styles.get(currentStyle);
                styles.put(newStyle, style);
                styles.remove(currentStyle);
                break;
            }
        }
    }
}
