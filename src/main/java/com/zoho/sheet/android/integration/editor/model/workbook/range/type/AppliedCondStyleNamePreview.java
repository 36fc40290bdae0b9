/*
 * Collects conditional-style entries for a range in the order they are added. Each add call
 * appends one ConditionalStyleHolderPreview, built either from a single style name or from a
 * min/max pair with a boolean flag.
 */
package com.zoho.sheet.android.integration.editor.model.workbook.range.type;

import com.zoho.sheet.android.integration.editor.model.utility.ConditionalStyleHolderPreview;

import java.util.ArrayList;

public class AppliedCondStyleNamePreview {

    ArrayList<ConditionalStyleHolderPreview> stylelist = new ArrayList<>();

    /**
     * Returns the list itself, so later additions show through it.
     */
    public ArrayList<ConditionalStyleHolderPreview> getStylelist () {
        return stylelist;
    }
    public void addConditionalStyle(String name){
       stylelist.add(new ConditionalStyleHolderPreview(name));
    }

    public void addColorScale(String min, String max,boolean type){
        stylelist.add(new ConditionalStyleHolderPreview(min, max, type));
    }
}
