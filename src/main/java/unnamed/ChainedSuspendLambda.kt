/*
 * Both helpers pass the scope's current value and the input to transform, then emit the result
 * unless it is null. The first helper skips inputs that aren't ChainItem.
 */
package unnamed

internal suspend fun ChainScope.chainedInvokeIfItem(
    value: Any?,
    transform: suspend (Any?, Any?) -> ChainItem?,
) {
    if (value !is ChainItem) return
    val nextItem = transform(current, value)
    if (nextItem == null) return
    emitItem(nextItem)
}

internal suspend fun ChainScope.chainedInvoke(
    value: Any?,
    transform: suspend (Any?, Any?) -> ChainItem?,
) {
    val nextItem = transform(current, value)
    if (nextItem == null) return
    emitItem(nextItem)
}
