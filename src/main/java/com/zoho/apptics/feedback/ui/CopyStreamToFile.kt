package com.zoho.apptics.feedback.ui

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

internal fun copyStreamToFile(file: File, `in`: InputStream, buffer: ByteArray) {
        val out = FileOutputStream(file)
        var read = `in`.read(buffer)
        // Stops on -1 at end of stream; a zero-length read also stops copying.
        while (read > 0) {
            out.write(buffer, 0, read)
            read = `in`.read(buffer)
        }
        // Both streams stay open if a read or write throws.
        `in`.close()
        out.close()
    }
