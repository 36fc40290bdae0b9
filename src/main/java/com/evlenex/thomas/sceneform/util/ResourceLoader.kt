/*
 * Reads a stream into a heap ByteBuffer, hands it to block, then closes the stream through use.
 */
package com.evlenex.thomas.sceneform.util

import java.io.InputStream
import java.nio.ByteBuffer
import kotlin.io.use

inline fun InputStream.useBuffer(block: (ByteBuffer) -> Any?) = use {
    val bytes = ByteArray(available())
    read(bytes)
    val buffer = ByteBuffer.wrap(bytes)
    block(buffer)
}
