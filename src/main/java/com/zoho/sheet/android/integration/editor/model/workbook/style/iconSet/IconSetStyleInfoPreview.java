/*
 * Collects conditional style holders for an icon set in insertion order. getIconStylelist hands
 * out the same list object this class fills, so additions made by a caller show up here too.
 */
package com.zoho.sheet.android.integration.editor.model.workbook.style.iconSet;

import com.zoho.sheet.android.integration.editor.model.utility.ConditionalStyleHolderPreview;

import java.util.ArrayList;

public class IconSetStyleInfoPreview {
    ArrayList<ConditionalStyleHolderPreview> iconSetStyleList;

    public IconSetStyleInfoPreview() {
        iconSetStyleList = new ArrayList<>();
    }

    public ArrayList<ConditionalStyleHolderPreview> getIconStylelist() {
        return this.iconSetStyleList;
    }

    public void addIconSetStyle(String sytle, boolean to, boolean isTextOnly) {
        iconSetStyleList.add(new ConditionalStyleHolderPreview(sytle,to,isTextOnly));
    }
}
