/*
 * Makes an image that also carries a button id, stored top and left values, and an ordered list of
 * macro names. The on-sheet position is computed from the inherited start cell and offsets against
 * a given sheet. clone copies every inherited image field plus the button fields.
 */
package com.zoho.sheet.android.integration.editor.model.workbook.ole.impl;

import com.zoho.sheet.android.integration.editor.model.workbook.ole.ButtonPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.ole.ImagePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;

import java.util.ArrayList;

public class ButtonImplPreview extends ImageImplPreview implements ButtonPreview {

    String buttonId;
    /**
     * Stored by setTop and setLeft and copied by clone. getTop(sheet) and getLeft(sheet) compute
     * from the start cell instead and do not read these fields.
     */
    int top;
    int left;

    /**
     * Each instance has its own list, and the getter returns it directly, so callers can change it
     * in place.
     */
    ArrayList<String> macros = new ArrayList<>();

    @Override
    public String getButtonId() {
        return buttonId;
    }

    @Override
    public void setButtonId(String id) {
        this.buttonId = id;
    }

    @Override
    public void addMacro(String macroName) {
        macros.add(macroName);
    }

    @Override
    public ArrayList<String> getMacros() {
        return macros;
    }

    @Override
    public void setTop(int top) {
        this.top = top;
    }

    @Override
    public void setLeft(int left) {
        this.left = left;
    }

    @Override
    public int getTop(SheetPreview sheet) {
        // Example: a row top of 120 plus an inherited rowDiff of 4.6 gives 124.6, which rounds to
        // 125.
        return Math.round(sheet.getRowTop(startRow) + rowDiff);
    }

    @Override
    public int getLeft(SheetPreview sheet) {
        return Math.round(sheet.getColumnLeft(startCol) + colDiff);
    }

    @Override
    public ImagePreview clone() {
        ButtonPreview cloned = new ButtonImplPreview();
        cloned.setColDiff(colDiff);
        cloned.setRowDiff(rowDiff);
        cloned.setStartCol(startCol);
        cloned.setStartRow(startRow);
        cloned.setImageResource(imageResource);
        cloned.setName(name);
        cloned.setActualHeight(actualHeight);
        cloned.setActualWidth(actualWidth);
        cloned.setHeight(height);
        cloned.setWidth(width);
        cloned.setDescription(description);
        cloned.setEndCol(endCol);
        cloned.setEndRow(endRow);
        cloned.setHyperLink(hyperLink);
        cloned.setId(id);
        cloned.setImageStyleName(imageStyleName);
        cloned.setTextStyleName(textStyleName);
        cloned.setTitle(title);
        cloned.setUrl(url);
        cloned.setZIndex(zIndex);
        // The split rectangle is copied only for a split image, while the quadrant ids are always
        // passed on.
        if (isSplit()) {
            cloned.setSplitRect(splitValueA, splitValueB, splitValueC, splitValueD);
        }
        cloned.setSplitQuadrants(splitQuadrants);
        cloned.setTop(top);
        cloned.setLeft(left);
        cloned.setButtonId(buttonId);
        // Macros are added one at a time into the clone's own list, so adding a macro to one copy
        // later leaves the other unchanged.
        for (String macroName: macros
             ) {
            cloned.addMacro(macroName);
        }

        return (ImagePreview) cloned;
    }

    @Override
    public int getSubtype() {
        return 2;
    }
}
