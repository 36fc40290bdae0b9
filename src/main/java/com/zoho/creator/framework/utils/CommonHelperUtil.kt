package com.zoho.creator.framework.utils

import android.util.Base64
import java.io.File
import java.io.IOException

/** Small helpers shared by the framework's request builders. */
object CommonHelperUtil {

    /** The file's bytes as Base64 (no line breaks); null when it cannot be read. */
    @JvmStatic
    fun encodeFileToBase64String(filePath: String): String? {
        return try {
            Base64.encodeToString(File(filePath).readBytes(), Base64.NO_WRAP)
        } catch (e: IOException) {
            null
        }
    }
}
