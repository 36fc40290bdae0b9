/*
 * Holds a list of icon-set styles. Callers fill it through the list returned by getIconSetStyles,
 * because the class has no add method.
 */
package com.zoho.sheet.android.integration.editor.model.workbook.range.type;

import com.zoho.sheet.android.integration.editor.model.workbook.style.iconSet.IconSetStylePreview;

import java.util.ArrayList;

public class IconSetStyleHolderPreview {

    ArrayList<IconSetStylePreview> iconSetStyleStyle = new ArrayList<>();

    public ArrayList<IconSetStylePreview> getIconSetStyles() {
        return iconSetStyleStyle;
    }
}
