/*
 * Looks up the transformation action for a touch at x, y on a shape, given a touch resistance.
 */
package com.zoho.quartz.editor.ui;

import com.zoho.quartz.editor.model.Shape;
import com.zoho.quartz.editor.model.TransformationData;

public interface TransformationDataProvider {
    TransformationData findTransformationAction(Shape shape, float x, float y, float touchResistance);
}
