/*
 * Carries the icon name, colour, rotation and default-size flag for one icon. Only the flag has a
 * setter here. The other fields keep their Java defaults (null, null, 0) unless code in the same
 * package assigns them.
 */
package com.zoho.sheet.android.integration.editor.model.workbook.style.iconSet;

public class IconSetStylePreview {
    String iconName, iconColor;
    int rotation;
    boolean isDefaultIconSize;
    public String getIconName() {
        return iconName;
    }

    public String getIconColor() {
        return iconColor;
    }

    public int getRotation() {
        return rotation;
    }

    public void setIsDefaultIconSize(boolean isDefaultIconSize){
        this.isDefaultIconSize = isDefaultIconSize;
    }

    public boolean isDefaultIconSize() {
        return isDefaultIconSize;
    }
}
