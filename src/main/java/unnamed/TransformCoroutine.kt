/*
 * Suspend helpers for KeyValueWriter: one transforms a writer and marks the result frozen, one
 * runs a block on a mutable copy of the map, and one passes a scope to a block.
 */
package unnamed

import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean

suspend fun transformWriter(
    transform: suspend (KeyValueWriter) -> KeyValueWriter,
    data: KeyValueWriter
): KeyValueWriter {
    val result = transform(data)
    (result.frozen.value as AtomicBoolean).set(true)
    return result
}

suspend fun copyWriter(
    block: suspend (KeyValueWriter) -> Unit,
    data: KeyValueWriter
): KeyValueWriter {
    val mutableCopy = KeyValueWriter(LinkedHashMap(data.asMap()), false)
    block(mutableCopy)
    return mutableCopy
}

suspend fun unitBlock(
    block: suspend (CoroutineScope2) -> Unit,
    scope: CoroutineScope2
) {
    block(scope)
}
