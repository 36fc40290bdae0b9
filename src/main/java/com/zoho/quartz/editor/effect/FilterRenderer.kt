/*
 * initialize builds two GL programs: one draws the external video texture, and the other copies a
 * 2D texture to the screen. The blur shader is initialized alongside them. setSize allocates two
 * framebuffers with two RGBA textures, and both pairs are passed to the blur shader on every pass.
 * Whatever the blur passes leave in texture 0 is what the final copy shows. drawVideoFrame does
 * nothing until both programs are built and a non-zero size has been set.
 */
package com.zoho.quartz.editor.effect

import android.content.Context
import android.opengl.GLES20
import android.opengl.GLES11Ext
import android.opengl.Matrix
import com.zoho.quartz.editor.effect.shader.BlurShader
import com.zoho.quartz.editor.effect.shader.Shader
import com.zoho.quartz.editor.effect.shader.ShaderRenderer
import com.zoho.quartz.editor.opengl.GlUtil
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Draws the video frame streamed into [videoTexture] (an external OES texture, sampled through
 * [videoTextureMatrix]) and applies the registered [Shader]s on top: the frame is first drawn into
 * an offscreen texture, each enabled shader blurs its region of it, and the result is copied to the
 * screen. Every method runs on the GL thread; [initialize] needs the GL context, then [setSize]
 * gives the surface size before the first [drawVideoFrame]. Shaders may be added and removed from
 * any thread.
 */
abstract class FilterRenderer(context: Context) : ShaderRenderer {

    /**
     * Holds one texture name, generated in initialize and bound as GL_TEXTURE_EXTERNAL_OES; it is
     * protected so that subclasses can reach it.
     */
    protected val videoTexture = IntArray(1)
    /**
     * A 4x4 matrix that the video vertex shader applies to each texture coordinate; it is set to
     * identity in initialize.
     */
    protected val videoTextureMatrix = FloatArray(16)

    /**
     * CopyOnWriteArrayList lets addShader and removeShader run on other threads while
     * drawVideoFrame iterates over a snapshot, so iteration never throws
     * ConcurrentModificationException.
     */
    private val shaders = CopyOnWriteArrayList<Shader>()
    private val blurShader = BlurShader(context)

    /**
     * Set to identity in initialize and changed nowhere else in this class, so positions reach
     * gl_Position unchanged.
     */
    private val viewportMatrix = FloatArray(16)
    /**
     * Index 0 receives the video frame in step 1 and is copied to the screen in step 3; both
     * indices are handed to doBlurPass.
     */
    private val frameBuffers = IntArray(2)
    private val frameTextures = IntArray(2)
    /**
     * Makes the framebuffer and texture names get generated only once; later setSize calls reuse
     * them and only reallocate the storage.
     */
    private var frameTexturesCreated = false
    /**
     * Both stay 0 until setSize runs, and drawVideoFrame returns early while either of them is 0.
     */
    private var width = 0
    private var height = 0

    /**
     * 0 means the program was not built, and the handles below are meaningful only once it has
     * been built.
     */
    private var videoProgram = 0
    private var videoPositionHandle = 0
    private var videoTextureCoordinateHandle = 0
    private var videoSamplerHandle = 0
    private var videoMatrixHandle = 0
    private var viewportMatrixHandle = 0

    private var copyProgram = 0
    private var copyPositionHandle = 0
    private var copyTextureCoordinateHandle = 0
    private var copySamplerHandle = 0

    // Four vertices of a triangle strip: bottom-left, bottom-right, top-left, top-right.
    private val textureBuffer = floatBuffer(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f)
    // Same order as the texture coordinates: offscreen passes keep the texture's orientation.
    private val vertexInvertBuffer = floatBuffer(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f)
    // Vertically reversed, so the frame comes out upright.
    private val vertexBuffer = floatBuffer(-1f, 1f, 1f, 1f, -1f, -1f, 1f, -1f)

    /**
     * Positions are multiplied by viewportMatrix, and texture coordinates by videoMatrix before
     * being passed on to the fragment shader.
     */
    private val videoVertexShader = "" +
            "attribute vec4 position;" +
            "uniform mat4 videoMatrix;" +
            "uniform mat4 viewportMatrix;" +
            "attribute vec4 textureInputCoordinate;" +
            "varying vec2 vTextureCoordinate;" +
            "void main() {" +
            "   gl_Position = viewportMatrix * position;" +
            "   vTextureCoordinate = vec2(videoMatrix * textureInputCoordinate).xy;" +
            "}"
    /**
     * The extension directive must be the first line and end in a newline, because the remaining
     * lines are concatenated with no line breaks. samplerExternalOES cannot be used without it.
     */
    private val videoFragmentShader = "" +
            "#extension GL_OES_EGL_image_external : require\n" +
            "varying mediump vec2 vTextureCoordinate;" +
            "uniform samplerExternalOES sTexture;" +
            "void main() {gl_FragColor = texture2D(sTexture, vTextureCoordinate);}"
    private val copyVertexShader = "" +
            "attribute vec4 position;" +
            "attribute vec2 textureInputCoordinate;" +
            "varying vec2 vTextureCoordinate;" +
            "void main() {" +
            "   gl_Position = position;" +
            "   vTextureCoordinate = textureInputCoordinate;" +
            "}"
    /**
     * Samples the offscreen texture with a plain sampler2D, since that texture is an ordinary
     * GL_TEXTURE_2D.
     */
    private val copyFragmentShader = "" +
            "varying mediump vec2 vTextureCoordinate;" +
            "uniform sampler2D sTexture;" +
            "void main() {gl_FragColor = texture2D(sTexture, vTextureCoordinate);}"

    /**
     * Creates the video texture and the programs. Returns false when a program cannot be built;
     * the frame is then not drawn.
     */
    fun initialize(): Boolean {
        // Starting from identity means a frame drawn before any matrix update samples the texture
        // without any transform.
        Matrix.setIdentityM(videoTextureMatrix, 0)
        Matrix.setIdentityM(viewportMatrix, 0)
        GLES20.glGenTextures(1, videoTexture, 0)
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, videoTexture[0])
        // External textures take no mipmaps and no repeat wrapping.
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR.toFloat())
        // Minification uses nearest sampling and magnification uses linear.
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST.toFloat())
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        // Unbinds the texture so later calls on this target do not change the video texture by
        // accident.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0)

        videoProgram = buildProgram(videoVertexShader, videoFragmentShader)
        // If the build failed, the handles stay 0; they are never used then, because
        // drawVideoFrame returns early.
        if (videoProgram != 0) {
            videoPositionHandle = GLES20.glGetAttribLocation(videoProgram, "position")
            videoTextureCoordinateHandle = GLES20.glGetAttribLocation(videoProgram, "textureInputCoordinate")
            videoSamplerHandle = GLES20.glGetUniformLocation(videoProgram, "sTexture")
            videoMatrixHandle = GLES20.glGetUniformLocation(videoProgram, "videoMatrix")
            viewportMatrixHandle = GLES20.glGetUniformLocation(videoProgram, "viewportMatrix")
        }
        copyProgram = buildProgram(copyVertexShader, copyFragmentShader)
        if (copyProgram != 0) {
            copyPositionHandle = GLES20.glGetAttribLocation(copyProgram, "position")
            copyTextureCoordinateHandle = GLES20.glGetAttribLocation(copyProgram, "textureInputCoordinate")
            copySamplerHandle = GLES20.glGetUniformLocation(copyProgram, "sTexture")
        }
        // The blur shader is initialized even if an earlier program failed. A failure in any of
        // the three makes the result false.
        val blurReady = blurShader.initialize()
        return videoProgram != 0 && copyProgram != 0 && blurReady
    }

    /** The surface size in pixels; the offscreen textures are (re)allocated at this size. */
    fun setSize(width: Int, height: Int) {
        this.width = width
        this.height = height
        // The blur shader receives the new size before the offscreen textures are reallocated.
        blurShader.setSize(width, height)
        if (!frameTexturesCreated) {
            frameTexturesCreated = true
            // Two framebuffers and two textures are created, one pair for each offscreen target.
            GLES20.glGenFramebuffers(2, frameBuffers, 0)
            GLES20.glGenTextures(2, frameTextures, 0)
        }
        for (texture in frameTextures) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
            // Null data allocates uninitialized storage at the new size on every call. For
            // example, 1080 x 1920 RGBA takes 1080 * 1920 * 4 = 8,294,400 bytes per texture.
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null)
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
    }

    /** Draws the current video frame with every enabled shader applied. */
    fun drawVideoFrame() {
        // Skips the frame while a program is missing or no size has been set, so no pass runs
        // against unallocated textures.
        if (videoProgram == 0 || copyProgram == 0 || width == 0 || height == 0) return
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)

        // 1. The video frame into offscreen texture 0.
        GLES20.glViewport(0, 0, width, height)
        // Texture 0 is attached to framebuffer 0 on every frame, so the video pass draws into it
        // rather than to the screen.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffers[0])
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, frameTextures[0], 0)
        GLES20.glUseProgram(videoProgram)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, videoTexture[0])
        GLES20.glUniform1i(videoSamplerHandle, 0)
        GLES20.glEnableVertexAttribArray(videoTextureCoordinateHandle)
        // Each vertex is 2 floats, so the stride is 8 bytes; the buffers hold 4 vertices for the
        // strip.
        GLES20.glVertexAttribPointer(videoTextureCoordinateHandle, 2, GLES20.GL_FLOAT, false, 8, textureBuffer)
        GLES20.glEnableVertexAttribArray(videoPositionHandle)
        GLES20.glVertexAttribPointer(videoPositionHandle, 2, GLES20.GL_FLOAT, false, 8, vertexBuffer)
        GLES20.glUniformMatrix4fv(videoMatrixHandle, 1, false, videoTextureMatrix, 0)
        GLES20.glUniformMatrix4fv(viewportMatrixHandle, 1, false, viewportMatrix, 0)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0)
        GLES20.glUseProgram(0)

        // 2. Each enabled shader blurs its region of texture 0 (bounds given in surface pixels).
        for (shader in shaders) {
            // A disabled shader is skipped but stays registered, so enabling it again needs no new
            // addShader call.
            if (!shader.isEnabled) continue
            val bounds = shader.bounds
            // Pixel bounds divided by the surface size give fractions from 0 to 1. For example, a
            // left edge of 270 on a width of 1080 gives 0.25.
            blurShader.doBlurPass(
                frameBuffers, frameTextures, textureBuffer, vertexInvertBuffer,
                bounds.left / width, bounds.top / height, bounds.right / width, bounds.bottom / height
            )
        }

        // 3. Texture 0 onto the screen.
        GLES20.glViewport(0, 0, width, height)
        // Framebuffer 0 is the default window surface, so this pass draws on screen.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        GLES20.glUseProgram(copyProgram)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, frameTextures[0])
        GLES20.glUniform1i(copySamplerHandle, 0)
        GLES20.glEnableVertexAttribArray(copyTextureCoordinateHandle)
        GLES20.glVertexAttribPointer(copyTextureCoordinateHandle, 2, GLES20.GL_FLOAT, false, 8, textureBuffer)
        GLES20.glEnableVertexAttribArray(copyPositionHandle)
        GLES20.glVertexAttribPointer(copyPositionHandle, 2, GLES20.GL_FLOAT, false, 8, vertexBuffer)
        // Draws texture 0 on screen, holding the video frame plus every enabled blur.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
        GLES20.glUseProgram(0)
    }

    override fun addShader(shader: Shader) {
        // addIfAbsent keeps a shader that is added twice only once, so its region is not blurred
        // twice.
        shaders.addIfAbsent(shader)
    }

    override fun removeShader(shader: Shader) {
        // Removing a shader that is not registered does nothing.
        shaders.remove(shader)
    }

    private fun buildProgram(vertexCode: String, fragmentCode: String): Int {
        val vertexShader = GlUtil.loadShader(GLES20.GL_VERTEX_SHADER, vertexCode)
        val fragmentShader = GlUtil.loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentCode)
        // GL ignores glDeleteShader(0), so both can be deleted even when only one of them failed
        // to compile.
        if (vertexShader == 0 || fragmentShader == 0) {
            GLES20.glDeleteShader(vertexShader)
            GLES20.glDeleteShader(fragmentShader)
            return 0
        }
        val program = GLES20.glCreateProgram()
        GLES20.glAttachShader(program, vertexShader)
        GLES20.glAttachShader(program, fragmentShader)
        // Fixed attribute slots must be bound before linking.
        GLES20.glBindAttribLocation(program, 0, "position")
        GLES20.glBindAttribLocation(program, 1, "textureInputCoordinate")
        GLES20.glLinkProgram(program)
        val linkStatus = IntArray(1)
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0)
        // The attached shaders are flagged for deletion and freed together with the program.
        GLES20.glDeleteShader(vertexShader)
        GLES20.glDeleteShader(fragmentShader)
        // A failed link deletes the program and returns 0, which initialize reports as false.
        if (linkStatus[0] == GLES20.GL_FALSE) {
            GLES20.glDeleteProgram(program)
            return 0
        }
        return program
    }

    /**
     * Makes a direct buffer in native byte order, 4 bytes per float, as GL reads client-side
     * arrays; the position is reset to 0 so drawing starts at the first vertex.
     */
    private fun floatBuffer(vararg values: Float): FloatBuffer =
        ByteBuffer.allocateDirect(values.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().apply {
            put(values)
            position(0)
        }
}
