/*
 * Pairs a vertical and a horizontal edge as the data for a scale transformation.
 */
package com.zoho.quartz.editor.model

class RectBoundScaleTransformationData constructor(val verticalEdge : VerticalEdge, val horizontalEdge: HorizontalEdge) : TransformationData() {
}
