package com.zoho.quartz.editor.effect.shader

import android.graphics.RectF

/**
 * One effect region registered with a [ShaderRenderer]: the renderer applies its effect (the blur
 * of a mask overlay) inside [bounds], given in renderer pixels, while [isEnabled] is set. The
 * owner updates both in place and asks the renderer to redraw.
 */
class Shader {
    var isEnabled: Boolean = true
    val bounds: RectF = RectF()
}
