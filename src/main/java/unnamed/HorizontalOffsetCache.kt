/*
 * Measures a horizontal position in a text layout and caches the last stored result under a key
 * built from the offset and the mode. An instance built from a scroll state instead adds whatever
 * that state returns for a delta to the same cached value. The constructor decides what layout
 * holds, so each instance works only with the method matching how it was built.
 */
package unnamed

class HorizontalOffsetCache {

    var cachedValue: Float = 0f

    var cacheKey: Int

    val layout: Any?

    constructor(layout: TextLayoutWrapper) {
        this.layout = layout
        // -1 marks an empty cache, because keys computed from non-negative offsets are never
        // negative.
        this.cacheKey = -1
    }

    constructor(
        lineScrollOffset: Int,
        scrollState: FloatValueCoroutine,
    ) {
        this.cacheKey = lineScrollOffset
        this.layout = scrollState
    }

    fun measureOffset(
        lineScrollOffset: Int,
        relative: Boolean,
        updateCache: Boolean,
        lastHorizontal: Boolean,
    ): Float {
        val layout = this.layout as TextLayoutWrapper
        // An offset counts as a boundary when it sits at its line's start or at the line end
        // before any newline; the check runs only for relative lookups.
        val isLineBoundary =
            if (relative) {
                val lineIndex =
                    LayoutCompat.lineForOffset(
                        layout.layout,
                        lineScrollOffset,
                        relative,
                    )
                lineScrollOffset == layout.layout.getLineStart(lineIndex) || lineScrollOffset == layout.lineEndExcludingNewline(
                    lineIndex,
                )
            } else {
                false
            }
        val lineRTLBaseIndex =
            if (lastHorizontal) {
                if (isLineBoundary) 0 else 1
            } else {
                if (isLineBoundary) 2 else 3
            }

        // Four cache slots per offset, one for each mode and boundary combination
        val cacheKey = lineScrollOffset * 4 + lineRTLBaseIndex

        // Example: offset 5, primary side, not at a boundary gives key 5*4+1 = 21, so a repeat
        // call with those arguments returns the cached value without measuring.
        if (this.cacheKey == cacheKey) return cachedValue

        val lowerBoundOfLine =
            if (lastHorizontal) layout.primaryHorizontal(lineScrollOffset, relative)
            else layout.secondaryHorizontal(lineScrollOffset, relative)
        // With updateCache false the measurement is returned but the cached key and value stay as
        // they were.
        if (updateCache) {
            this.cacheKey = cacheKey
            cachedValue = lowerBoundOfLine
        }
        return lowerBoundOfLine
    }

    suspend fun scrollByDelta(
        value: Float,
    ) {
        cachedValue +=
            (layout as FloatValueCoroutine).invoke(
                value,
            )
    }
}
