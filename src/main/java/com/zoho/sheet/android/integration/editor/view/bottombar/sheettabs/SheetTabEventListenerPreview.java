/*
 * Callback for a single tap on a sheet tab, giving its properties, selection state and tapped
 * view.
 */
package com.zoho.sheet.android.integration.editor.view.bottombar.sheettabs;

import android.view.View;

import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPropertiesPreview;

public interface SheetTabEventListenerPreview {
    void onSingleTap(SheetPropertiesPreview currentItem, boolean isSelected, View view);
}
