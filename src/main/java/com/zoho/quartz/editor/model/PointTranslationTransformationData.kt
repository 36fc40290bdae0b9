/*
 * Holds one PointF as the data for a point translation transformation.
 */
package com.zoho.quartz.editor.model

import android.graphics.PointF

class PointTranslationTransformationData constructor(val point : PointF) : TransformationData() {
}
