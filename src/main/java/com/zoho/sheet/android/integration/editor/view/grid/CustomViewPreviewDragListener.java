/*
 * A drag-and-drop listener that takes no action on any drag event but returns true for each. For
 * ACTION_DRAG_STARTED, returning true tells the framework that the view wants the later events of
 * that drag, including the drop.
 */
package com.zoho.sheet.android.integration.editor.view.grid;

import android.view.DragEvent;
import android.view.View;

class CustomViewPreviewDragListener implements View.OnDragListener {
    @Override
    public boolean onDrag(View v, DragEvent event) {
        int action = event.getAction();
        switch(action) {
            case DragEvent.ACTION_DRAG_STARTED:
                break;
            case DragEvent.ACTION_DRAG_ENTERED:
               break;
            case DragEvent.ACTION_DRAG_LOCATION:
                break;
            case DragEvent.ACTION_DRAG_EXITED:
                break;
            case DragEvent.ACTION_DROP:
                    break;
            case DragEvent.ACTION_DRAG_ENDED:
                break;
        }
        return true;
    }
}
