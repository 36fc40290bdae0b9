/*
 * Copies an input stream into a file through a buffer the caller supplies, and closes both streams
 * afterwards.
 */
package com.zoho.apptics.feedback.ui

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

internal fun copyStreamToFile(file: File, `in`: InputStream, buffer: ByteArray) {
        `in`.use {
            FileOutputStream(file).use { out ->
                var read = `in`.read(buffer)
                // The loop ends when read returns -1 at end of stream.
                while (read > 0) {
                    out.write(buffer, 0, read)
                    read = `in`.read(buffer)
                }
            }
        }
    }
