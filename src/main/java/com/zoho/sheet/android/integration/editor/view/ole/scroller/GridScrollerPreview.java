/*
 * Holds the ScrollListener callback type, and its constructor builds a main-looper
 * ScrollHandlerPreview from the controller's sheet details, which also sets that handler's shared
 * static offset.
 */
package com.zoho.sheet.android.integration.editor.view.ole.scroller;

import android.os.Bundle;
import android.os.Looper;

import com.zoho.sheet.android.integration.editor.view.ViewControllerPreview;

public class GridScrollerPreview {

    public interface ScrollListener {
        boolean onScrolled(float x, float y);
    }

    public GridScrollerPreview(ViewControllerPreview viewController) {
        new ScrollHandlerPreview(Looper.getMainLooper(), viewController.getGridController().getSheetDetails());
        new Bundle();
    }
    

}
