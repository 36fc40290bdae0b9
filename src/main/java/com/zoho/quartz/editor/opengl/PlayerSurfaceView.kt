/*
 * OpenGL ES 2.0 view drawn by its own GlRenderer, which receives any surface buffer listener set
 * here.
 */
package com.zoho.quartz.editor.opengl

import android.content.Context
import android.opengl.GLSurfaceView
import android.util.AttributeSet

class PlayerSurfaceView(context: Context, attrs: AttributeSet?) :
    GLSurfaceView(context, attrs) {

    val renderer: GlRenderer = GlRenderer(this, context)

    fun setSurfaceBufferListener(surfaceBufferListener: GlRenderer.SurfaceBufferListener) {
        renderer.setListener(surfaceBufferListener)
    }

    /**
     * The client version must be set before setRenderer and renderMode after it; frames are then
     * drawn only on request.
     */
    init {
        preserveEGLContextOnPause = true
        setEGLContextClientVersion(2)
        setRenderer(renderer)
        renderMode = RENDERMODE_WHEN_DIRTY
    }
}
