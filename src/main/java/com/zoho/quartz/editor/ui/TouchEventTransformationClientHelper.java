/*
 * Adds to transformation lookup a step that transforms a touch point array.
 */
package com.zoho.quartz.editor.ui;

public interface TouchEventTransformationClientHelper extends TransformationDataProvider {
    void applyTransformationToTouchPoint(float[] touchPoint);
}
