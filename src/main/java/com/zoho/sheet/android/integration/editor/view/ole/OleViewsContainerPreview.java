/*
 * Holds the embedded-object views and keeps them in place when the container is resized. Nothing
 * happens on a size change until a caller has set the controller and then set
 * controllerInitialized to true, because the resize path reads quadrants from the controller.
 */
package com.zoho.sheet.android.integration.editor.view.ole;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zoho.sheet.android.integration.editor.view.ole.controller.OleControllerPreview;
import com.zoho.sheet.android.integration.editor.view.ole.controller.QuadrantPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;

public class OleViewsContainerPreview extends FrameLayout {

    OleControllerPreview controller;
    public boolean controllerInitialized = false;

    public void setController(OleControllerPreview controller) {
        this.controller = controller;
    }

    public OleViewsContainerPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (controllerInitialized) {
            ZSLoggerPreview.LOGD(QuadrantPreview.class.getSimpleName(), "onSizeChanged <-------- START -------->");
            // Every quadrant saves its children's positions before any quadrant restores them, so
            // no restore runs before all positions are recorded.
            for (QuadrantPreview q : controller.getQuadrants())
                q.saveXYOfChildren();
            for (QuadrantPreview q : controller.getQuadrants())
                q.restoreXYOfChildren();
            // After the children are restored, each quadrant's own size and position is recomputed
            // for the new container size.
            OleUtilPreview.setQuadrantSizeAndPosition(controller.getViewController(), OleViewsContainerPreview.this, controller.getQuadrants());
            ZSLoggerPreview.LOGD(QuadrantPreview.class.getSimpleName(), "onSizeChanged <-------- END -------->");
        }
    }

}
