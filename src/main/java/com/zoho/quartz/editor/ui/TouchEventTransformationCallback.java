/*
 * Receives a touch-driven transformation as start, updates with the shape and translation, and
 * end; interceptTransformation passes the touch point instead of a translation.
 */
package com.zoho.quartz.editor.ui;

import android.graphics.PointF;

import com.zoho.quartz.editor.model.Shape;
import com.zoho.quartz.editor.model.TransformationData;

public interface TouchEventTransformationCallback {
    void onTransformStart();
    void onTransform(TransformationData transformationData, Shape shape, PointF translationPointF);
    void onTransformEnd(TransformationData transformationData);
    void interceptTransformation(TransformationData transformationData, Shape shape, PointF touchPoint);
}
