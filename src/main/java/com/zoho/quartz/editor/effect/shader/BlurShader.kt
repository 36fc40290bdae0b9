/*
 * Blurs a rectangular region of a texture on the GPU in two passes, first horizontal and then
 * vertical, and copies each pixel outside the region unchanged. setSize stores the surface size,
 * which sets the viewport and turns kernel offsets into texture-coordinate steps. initialize
 * compiles and links the program and caches its locations. doBlurPass draws a full quad twice,
 * switching between two textures and framebuffers. initialize and doBlurPass must run on a thread
 * with a current GL context, and both initialize and setSize must come before doBlurPass.
 */
package com.zoho.quartz.editor.effect.shader

import android.content.Context
import android.opengl.GLES20
import com.zoho.quartz.editor.opengl.GlUtil
import java.nio.FloatBuffer

internal class BlurShader(private val context: Context) {
    /**
     * Surface size in pixels, set only by setSize; both passes size the viewport from it, so it is
     * empty until setSize runs.
     */
    private var surfaceWidth: Int = 0
    private var surfaceHeight: Int = 0

    private val simpleVertexShaderCode = "" +
            "attribute vec4 position;" +
            "attribute vec2 textureInputCoordinate;" +
            "varying vec2 vTextureCoordinate;" +
            "void main() {" +
            "   gl_Position = position;" +
            "   vTextureCoordinate = textureInputCoordinate;" +
            "}"
    /**
     * Inside the inclusive texture-coordinate box x1..x2, y1..y2, each fragment sums 16 samples
     * taken along direction. Sample i sits at direction * blurSize * offsets[i] / resolution and
     * is weighted by weights[i]. Outside the box the source texel is copied. Near the box edge,
     * samples reach texels outside it. kernelLength must equal the sizes of the uploaded offsets
     * and weights arrays.
     */
    private val blurShaderCode = "" +
            "precision mediump float;\n" +
            "uniform sampler2D sTexture;\n" +
            "varying vec2 vTextureCoordinate;\n" +
            "uniform float x1;\n" +
            "uniform float y1;\n" +
            "uniform float x2;\n" +
            "uniform float y2;\n" +
            "uniform float blurSize;\n" +
            "const int kernelLength = 16;\n" +
            "uniform float offsets[kernelLength];\n" +
            "uniform float weights[kernelLength];\n" +
            "uniform vec2 direction;\n" +
            "uniform vec2 resolution;\n" +
            "const vec4 blendColor = vec4(0.9, 0.9, 0.9, 0.0);\n" +
            "\n" +
            "void main() {\n" +
            "\n" +
            "    if (vTextureCoordinate.x >= x1 && vTextureCoordinate.x <= x2 && vTextureCoordinate.y >= y1 && vTextureCoordinate.y <= y2) {\n" +
            "        vec4 sum = vec4(0.0);\n" +
            "        vec2 blurDirection = direction * blurSize;\n" +
            "        vec2 offset = vec2(0);\n" +
            "        for (int i = 0;i < kernelLength; i++) {\n" +
            "            offset = blurDirection * offsets[i] / resolution;\n" +
            "            sum += texture2D(sTexture, vTextureCoordinate + offset) * weights[i];\n" +
            "        }\n" +
            "        gl_FragColor = sum;\n" +
            "        gl_FragColor = (gl_FragColor * (1.0 - blendColor.a)) + (blendColor * blendColor.a);\n" +
            "    } else {\n" +
            "        gl_FragColor = texture2D(sTexture, vTextureCoordinate);\n" +
            "    }\n" +
            "}"

    /**
     * Linked program id, 0 before initialize and after a failed link; the handles below stay 0
     * until a link succeeds.
     */
    private var blurShaderProgram = 0
    private var positionHandle = 0
    private var textureInputCoordinateHandle = 0
    private var sourceImageHandle = 0
    private var x1Handle = 0
    private var x2Handle = 0
    private var y1Handle = 0
    private var y2Handle = 0
    private var offsetsHandle = 0
    private var weightHandle = 0
    private var directionHandle = 0
    private var resolutionHandle = 0
    private var blurSizeHandle = 0

    /**
     * Scales every offset: with a 1000 px wide surface, offsets[0] = -14.35937 gives 3 * -14.35937
     * / 1000 ≈ -0.0431 in texture coordinates, about 43 px left.
     */
    private val blurSize = 3F
    /**
     * Unit vectors for the direction uniform: the first pass uses horizontal and the second uses
     * vertical.
     */
    private val horizontalBlurDirection = floatArrayOf(1.0F, 0.0F)
    private val verticalBlurDirection = floatArrayOf(0.0F, 1.0F)
    private val resolution = floatArrayOf(0.0F, 0.0F)
    /**
     * Pixel offsets per sample along the blur direction, before scaling by blurSize; the count of
     * 16 must match kernelLength.
     */
    private val offsets = floatArrayOf(
        -14.35937f,
        -12.37792f,
        -10.39684f,
        -8.416083f,
        -6.435576f,
        -4.455269f,
        -2.475103f,
        -0.495016f,
        1.485055f,
        3.4651725f,
        5.4454017f,
        7.425801f,
        9.40643f,
        11.38734f,
        13.3686f,
        15f
    )

    /**
     * Paired with offsets by index; each sample is multiplied by its weight and summed, so both
     * arrays must stay aligned and the same length.
     */
    private val weights = floatArrayOf(
        0.0025f,
        0.00727f,
        0.01802f,
        0.038160f,
        0.06899f,
        0.10650f,
        0.140390f,
        0.158040f,
        0.151920f,
        0.124710f,
        0.087420f,
        0.05233f,
        0.026750f,
        0.011670f,
        0.004352f,
        0.000899f
    )

    /**
     * Also copies the size as floats into resolution, which the next pass uploads for the offset
     * division.
     */
    fun setSize(surfaceWidth: Int, surfaceHeight: Int) {
        this.surfaceWidth = surfaceWidth
        this.surfaceHeight = surfaceHeight
        resolution[0] = surfaceWidth.toFloat()
        resolution[1] = surfaceHeight.toFloat()
    }

    /**
     * Returns false only when GlUtil.loadShader yields 0 for either shader, and then deletes both
     * shaders. If linking fails, it deletes the program and sets blurShaderProgram back to 0.
     * Otherwise it caches the attribute and uniform locations for doBlurPass.
     */
    fun initialize(): Boolean {
        val vertexShader = GlUtil.loadShader(GLES20.GL_VERTEX_SHADER, simpleVertexShaderCode)
        val fragmentShader = GlUtil.loadShader(GLES20.GL_FRAGMENT_SHADER, blurShaderCode)
        if (vertexShader == 0 || fragmentShader == 0) {
            GLES20.glDeleteShader(vertexShader)
            GLES20.glDeleteShader(fragmentShader)
            return false
        }
        blurShaderProgram = GLES20.glCreateProgram()
        GLES20.glAttachShader(blurShaderProgram, vertexShader)
        GLES20.glAttachShader(blurShaderProgram, fragmentShader)
        // Attribute bindings take effect only when the program is linked, so these calls must come
        // before glLinkProgram.
        GLES20.glBindAttribLocation(blurShaderProgram, 0, "position")
        GLES20.glBindAttribLocation(blurShaderProgram, 1, "textureInputCoordinate")
        GLES20.glLinkProgram(blurShaderProgram)
        val linkStatus = IntArray(1)
        GLES20.glGetProgramiv(blurShaderProgram, GLES20.GL_LINK_STATUS, linkStatus, 0)
        // The attached shaders are flagged for deletion and freed together with the program.
        GLES20.glDeleteShader(vertexShader)
        GLES20.glDeleteShader(fragmentShader)
        if (linkStatus[0] == GLES20.GL_FALSE) {
            GLES20.glDeleteProgram(blurShaderProgram)
            blurShaderProgram = 0
        } else {
            positionHandle = GLES20.glGetAttribLocation(blurShaderProgram, "position")
            textureInputCoordinateHandle =
                GLES20.glGetAttribLocation(blurShaderProgram, "textureInputCoordinate")
            sourceImageHandle = GLES20.glGetUniformLocation(blurShaderProgram, "sTexture")
            x1Handle = GLES20.glGetUniformLocation(blurShaderProgram, "x1")
            y1Handle = GLES20.glGetUniformLocation(blurShaderProgram, "y1")
            x2Handle = GLES20.glGetUniformLocation(blurShaderProgram, "x2")
            y2Handle = GLES20.glGetUniformLocation(blurShaderProgram, "y2")
            blurSizeHandle = GLES20.glGetUniformLocation(blurShaderProgram, "blurSize")
            offsetsHandle = GLES20.glGetUniformLocation(blurShaderProgram, "offsets")
            weightHandle = GLES20.glGetUniformLocation(blurShaderProgram, "weights")
            directionHandle = GLES20.glGetUniformLocation(blurShaderProgram, "direction")
            resolutionHandle = GLES20.glGetUniformLocation(blurShaderProgram, "resolution")
        }
        return true
    }

    /**
     * The horizontal pass reads renderTexture[0] and writes renderTexture[1] through
     * renderBuffer[1]. The vertical pass then reads renderTexture[1] and writes back into
     * renderTexture[0] through renderBuffer[0]. Both arrays therefore need at least two entries.
     * The buffers each hold four packed 2D float vertices for a triangle strip.
     */
    fun doBlurPass(
        renderBuffer: IntArray,
        renderTexture: IntArray,
        textureBuffer: FloatBuffer,
        vertexInvertBuffer: FloatBuffer,
        x1: Float,
        y1: Float,
        x2: Float,
        y2: Float
    ) {
        GLES20.glViewport(0, 0, surfaceWidth, surfaceHeight)
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, renderBuffer[1])
        GLES20.glFramebufferTexture2D(
            GLES20.GL_FRAMEBUFFER,
            GLES20.GL_COLOR_ATTACHMENT0,
            GLES20.GL_TEXTURE_2D,
            renderTexture[1],
            0
        )
        GLES20.glUseProgram(blurShaderProgram)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, renderTexture[0])
        GLES20.glUniform1i(sourceImageHandle, 0)
        GLES20.glEnableVertexAttribArray(textureInputCoordinateHandle)
        GLES20.glVertexAttribPointer(
            textureInputCoordinateHandle,
            2,
            GLES20.GL_FLOAT,
            false,
            8,
            textureBuffer
        )
        GLES20.glEnableVertexAttribArray(positionHandle)
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 8, vertexInvertBuffer)
        GLES20.glUniform1f(x1Handle, x1)
        GLES20.glUniform1f(y1Handle, y1)
        GLES20.glUniform1f(x2Handle, x2)
        GLES20.glUniform1f(y2Handle, y2)
        GLES20.glUniform1f(blurSizeHandle, blurSize)
        GLES20.glUniform1fv(offsetsHandle, offsets.size, offsets, 0)
        GLES20.glUniform1fv(weightHandle, weights.size, weights, 0)
        // Horizontal direction moves offsets along x only, so this pass blurs each row of the
        // region.
        GLES20.glUniform2fv(directionHandle, 1, horizontalBlurDirection, 0)
        GLES20.glUniform2fv(resolutionHandle, 1, resolution, 0)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        GLES20.glViewport(0, 0, surfaceWidth, surfaceHeight)
        // Outside the region, renderTexture[1] already holds a copy of the input, so those pixels
        // come through both passes unchanged.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, renderBuffer[0])
        GLES20.glFramebufferTexture2D(
            GLES20.GL_FRAMEBUFFER,
            GLES20.GL_COLOR_ATTACHMENT0,
            GLES20.GL_TEXTURE_2D,
            renderTexture[0],
            0
        )
        GLES20.glUseProgram(blurShaderProgram)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, renderTexture[1])
        GLES20.glUniform1i(sourceImageHandle, 0)
        GLES20.glEnableVertexAttribArray(textureInputCoordinateHandle)
        GLES20.glVertexAttribPointer(
            textureInputCoordinateHandle,
            2,
            GLES20.GL_FLOAT,
            false,
            8,
            textureBuffer
        )
        GLES20.glEnableVertexAttribArray(positionHandle)
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 8, vertexInvertBuffer)
        GLES20.glUniform1f(x1Handle, x1)
        GLES20.glUniform1f(y1Handle, y1)
        GLES20.glUniform1f(x2Handle, x2)
        GLES20.glUniform1f(y2Handle, y2)
        GLES20.glUniform1f(blurSizeHandle, blurSize)
        GLES20.glUniform1fv(offsetsHandle, offsets.size, offsets, 0)
        GLES20.glUniform1fv(weightHandle, weights.size, weights, 0)
        // Vertical direction blurs the row-blurred result along y, completing the two-pass blur.
        GLES20.glUniform2fv(directionHandle, 1, verticalBlurDirection, 0)
        GLES20.glUniform2fv(resolutionHandle, 1, resolution, 0)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        // Unbinds the texture and program; framebuffer renderBuffer[0] stays bound for the caller.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
        GLES20.glUseProgram(0)
    }

}
