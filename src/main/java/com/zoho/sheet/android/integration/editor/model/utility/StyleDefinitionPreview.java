/*
 * Maps style names read from JSON to integer dimensions and answers lookups by name. initStyles
 * stores every JSON entry through addStyle, and getDimension falls back to the default style given
 * to the constructor when a name is unknown.
 */
package com.zoho.sheet.android.integration.editor.model.utility;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class StyleDefinitionPreview {
    private String defaultStyleName;
    public HashMap<String, Integer> styleMap = new HashMap<>();


    public StyleDefinitionPreview(String defaultStyle) {
        this.defaultStyleName = defaultStyle;
    }

    /**
     * An existing key is overwritten.
     */
    public void addStyle(String key, Integer width) {
        styleMap.put(key, width);
    }

    public void initStyles(JSONObject json) throws Exception {
        Iterator<?> keyItr = json.keys();

        while (keyItr.hasNext()) {
            String key =  (String) keyItr.next();
            addStyle(key, json.getInt(key));
        }
    }

    /**
     * If neither the key nor the default name is present, map.get returns null and unboxing it to
     * int throws NullPointerException.
     */
    public int getDimension(String key) {
        return styleMap.containsKey(key) ? styleMap.get(key) : styleMap.get(defaultStyleName);
    }

}
