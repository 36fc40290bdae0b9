/*
 * Draws a rectangular mask over its shape's area bounds: the block type fills that rectangle with
 * the overlay color, and the blur type also keeps a Shader registered with an external
 * ShaderRenderer. The renderer has to be set with setShaderRenderer before onAttached, or the blur
 * shader is created but never added. After that, bounds, visibility and state changes all go
 * through updateShader, which keeps the shader's enabled flag and its scaled bounds in step with
 * the overlay. onDetached removes the shader again.
 */
package com.zoho.quartz.editor.ui.overlay

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint

import com.zoho.quartz.editor.effect.shader.Shader
import com.zoho.quartz.editor.effect.shader.ShaderRenderer
import com.zoho.quartz.editor.model.MaskOverlay
import com.zoho.quartz.editor.ui.TransformationDataProvider

internal class MaskOverlayWidget(
    context: Context,
    private val maskOverlay: MaskOverlay
) : OverlayWidget(context, maskOverlay) {

    private var shaderRenderer: ShaderRenderer? = null

    private var blurShader: Shader? = null

    /**
     * Outline is off, and this one selector handles near-edge hit tests, selection handles and
     * transformation data.
     */
    private val selector by lazy { RectangleShapeSelector(context).apply { isOutlineEnabled = false } }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = maskOverlay.color
    }

    fun setShaderRenderer(shaderRenderer: ShaderRenderer?) {
        this.shaderRenderer = shaderRenderer
    }

    override fun onAttached() {
        super.onAttached()
        // Only blur masks get a shader; for other types blurShader stays null, so updateShader and
        // onDetached do nothing.
        if(maskOverlay.type == MaskOverlay.MaskType.BLUR){
            val shader = Shader()
            shaderRenderer?.addShader(shader)
            blurShader = shader
            updateShader()
            shaderRenderer?.requestRender()
        }
    }

    private fun updateShader() {
        blurShader?.let {
            val scaleRatio = scaleRatio
            it.isEnabled = !isHidden
            // Copies the area bounds, then scales each edge by scaleRatio; e.g. (10, 20, 110, 70)
            // at ratio 2 becomes (20, 40, 220, 140), while canvas drawing uses the unscaled
            // bounds.
            it.bounds.set(maskOverlay.shape.areaBounds)
            it.bounds.set(
                it.bounds.left * scaleRatio,
                it.bounds.top * scaleRatio,
                it.bounds.right * scaleRatio,
                it.bounds.bottom * scaleRatio
            )
        }
    }

    override fun onBoundsChanged() {
        super.onBoundsChanged()
        updateShader()
    }

    override fun onVisibilityUpdated() {
        super.onVisibilityUpdated()
        updateShader()
        shaderRenderer?.requestRender()
    }

    override fun isContainsPoint(touchX: Float, touchY: Float, nearbyCheck: Boolean): Boolean {
        // The nearby check passes scaleRatio to the selector's bounds test; otherwise the touch
        // must fall strictly inside the rectangle.
        return if (nearbyCheck) selector.isUserActionInBounds(
            maskOverlay.shape.areaBounds,
            touchX,
            touchY,
            scaleRatio
        ) else maskOverlay.shape.areaBounds.contains(touchX, touchY)
    }

    override fun onDraw(canvas: Canvas) {
        when (maskOverlay.type) {
            MaskOverlay.MaskType.BLOCK -> {
                canvas.drawRect(maskOverlay.shape.areaBounds, paint)
            }
            MaskOverlay.MaskType.BLUR -> {
                canvas.drawRect(maskOverlay.shape.areaBounds, paint)
                // Each draw asks the renderer to render again so the blur follows the rectangle
                // just drawn.
                shaderRenderer?.requestRender()
            }
            else -> {}
        }
    }

    override fun drawSelection(canvas: Canvas) {
        selector.draw(maskOverlay.shape.areaBounds, canvas, scaleRatio)
    }

    override fun getTransformationDataProvider(): TransformationDataProvider {
        return selector
    }

    override fun invalidateState() {
        super.invalidateState()
        // Reads the color again because the overlay's color may have changed since the paint was
        // built.
        paint.color = maskOverlay.color
        updateShader()
    }

    override fun onDetached() {
        super.onDetached()
        blurShader?.let {
            shaderRenderer?.removeShader(it)
            shaderRenderer?.requestRender()
        }
    }


}
