/*
 * Compiles GLES 2.0 shader source into a shader object and checks its compile status. A shader
 * that fails to compile is deleted and 0 is returned in its place, so callers must test for 0.
 */
package com.zoho.quartz.editor.opengl

import android.opengl.GLES20
import com.zoho.quartz.util.QuartzUtil

object GlUtil {

    fun loadShader(type: Int, shaderCode: String): Int {
        return GLES20.glCreateShader(type).also { shader ->
            GLES20.glShaderSource(shader, shaderCode)
            GLES20.glCompileShader(shader)

            val array = IntArray(1)
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, array, 0)
            if (array[0] == 0) { // compile error. shader source code must be incorrect
                if (QuartzUtil.isDebugMode) {
                    GLES20.glGetShaderInfoLog(shader)
                }
                GLES20.glDeleteShader(shader)
                // Non-local return out of the inline also block, so loadShader itself yields 0
                // instead of the deleted handle.
                return 0
            }
        }
    }
}
