/*
 * Feeds camera or video frames from a SurfaceTexture into the texture that the inherited
 * FilterRenderer draws. On each GL surface creation it releases any earlier SurfaceTexture, calls
 * initialize(), wraps videoTexture[0] in a new SurfaceTexture and hands it to the listener.
 * Frame-available callbacks set a flag and request a render. onDrawFrame latches the new image and
 * its transform matrix before drawing, and that flag is shared with the callback thread.
 */
package com.zoho.quartz.editor.opengl

import android.content.Context
import android.graphics.SurfaceTexture
import android.opengl.GLSurfaceView
import com.zoho.quartz.editor.effect.FilterRenderer
import com.zoho.quartz.editor.effect.shader.ShaderRenderer
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

class GlRenderer(private val glSurfaceView: GLSurfaceView, context: Context)
    : FilterRenderer(context), GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener, ShaderRenderer {

    private lateinit var surfaceTexture: SurfaceTexture
    private var isSurfaceUpdateRequired = false

    private var listener: SurfaceBufferListener? = null

    fun setListener(listener: SurfaceBufferListener?) {
        this.listener = listener
    }

    override fun onSurfaceCreated(gl: GL10, config: EGLConfig) {
        if (::surfaceTexture.isInitialized) {
            surfaceTexture.release()
        }
        initialize()
        surfaceTexture = SurfaceTexture(videoTexture[0]).apply {
            setOnFrameAvailableListener(this@GlRenderer)
        }
        listener?.onSurfaceBufferCreated(surfaceTexture)
        synchronized(this) {
            // Cleared under the lock so a frame signalled before this new texture existed is not
            // latched into it.
            isSurfaceUpdateRequired = false
        }
    }

    override fun onSurfaceChanged(gl: GL10, width: Int, height: Int) {
        setSize(width, height)
    }

    override fun onDrawFrame(gl: GL10) {
        if (isSurfaceUpdateRequired) {
            synchronized(this) {
                isSurfaceUpdateRequired = false
                // updateTexImage needs the GL context current, so it runs here on the render
                // thread. The transform matrix is read after it because each latched frame can
                // carry its own matrix.
                surfaceTexture.updateTexImage()
                surfaceTexture.getTransformMatrix(videoTextureMatrix)
            }
        }
        drawVideoFrame()
    }

    override fun onFrameAvailable(surfaceTexture: SurfaceTexture?) {
        isSurfaceUpdateRequired = true
        glSurfaceView.requestRender()
    }

    override fun requestRender() {
        glSurfaceView.requestRender()
    }

    /**
     * Null until the first onSurfaceCreated has run.
     */
    fun getCurrentSurfaceTexture(): SurfaceTexture? =
        if (::surfaceTexture.isInitialized) surfaceTexture else null

    interface SurfaceBufferListener {
        fun onSurfaceBufferCreated(surfaceTexture: SurfaceTexture)
    }
}
