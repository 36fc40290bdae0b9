package com.zoho.quartz.editor.opengl

import android.content.Context
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import unnamed.SurfaceBufferListener
import unnamed.VideoFrameRenderer

class PlayerSurfaceView(context: Context, attrs: AttributeSet?) :
    GLSurfaceView(context, attrs) {

    val renderer: VideoFrameRenderer = VideoFrameRenderer(this, context)

    fun setSurfaceBufferListener(surfaceBufferListener: SurfaceBufferListener) {
        renderer.listener = surfaceBufferListener;
    }

    init {
        // Keeps the GL context across pause so textures need not be recreated on resume.
        preserveEGLContextOnPause = true
        setEGLContextClientVersion(2)
        setRenderer(renderer)
        // Set after setRenderer, as GLSurfaceView requires; frames draw only when requestRender is
        // called.
        renderMode = RENDERMODE_WHEN_DIRTY
    }
}
