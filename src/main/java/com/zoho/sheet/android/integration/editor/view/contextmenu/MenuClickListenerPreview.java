/*
 * Contract between the context menu and its click handling: setters pass in the current range,
 * note, hyperlink and sheet info, and getters return one click listener for each menu action.
 */
package com.zoho.sheet.android.integration.editor.view.contextmenu;

import android.view.View;

import com.zoho.sheet.android.integration.editor.model.workbook.range.RangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;

interface MenuClickListenerPreview {
    public void setActiveRange(RangePreview activeRange);

    public void setNote(String comment,String user);

    public void setHyperlink(String hyperlink);

    public View.OnClickListener copy();

    public View.OnClickListener shareAsImage();

    public View.OnClickListener showNote();

    public View.OnClickListener openLink();

    public View.OnClickListener refreshPivot();

    public void setActiveSheetInfo(SheetPreview activeSheet, RangePreview selRangeObj);

    public void setLastClickedMenuItem(int menuType);

    public void showCallOptionsDialog();

    public void dismissCallOptionsDialog();

    public void copyAction();

    /**
     * Releases whatever listener the implementation registered; called when the menu's host is
     * torn down.
     */
    public void removeListener();
}
