/*
 * Builds a StyledTextNode from styled text settings and, on update, copies only the changed values
 * into an existing node. Changes fall into three kinds: text changes, which also drop the cached
 * layout; layout changes in style, lines, wrapping or font; and draw-only changes in colour
 * producer or span draw attributes. The first two kinds refresh the node's layout cache. While the
 * node is attached, each kind triggers the matching semantics, measurement or draw invalidation.
 */
package unnamed

class StyledTextElement(
    val text: String,
    val style: MentionOnboardingHolder,
    val fontFamily: FontFamilyResolver,
    val fontWeight: Int,
    val softWrap: Boolean,
    val maxLines: Int,
    val minLines: Int,
    val colorProducer: ColorProducer?
) : ModifierNodeElement<StyledTextNode>() {

    override fun create() = StyledTextNode().also {
        it.text = text
        it.style = style
        it.fontFamily = fontFamily
        it.fontWeight = fontWeight
        it.softWrap = softWrap
        it.maxLines = maxLines
        it.minLines = minLines
        it.colorProducer = colorProducer
    }

    override fun update(node: StyledTextNode) {
        var mustRedrawText = false
        var mustRecalculateLayout: Boolean
        // Computed before colorProducer is overwritten below, because it compares against the
        // node's old producer. The identity check skips the draw-attribute comparison when the
        // same style object is passed again.
        val mustInvalidate = node.colorProducer != colorProducer ||
            (style !== node.style && !style.spanStyle.hasSameDrawAttributes(node.style.spanStyle))
        node.colorProducer = colorProducer

        if (node.text != text) {
            node.text = text
            node.cachedLayout = null
            mustRedrawText = true
        }

        // Compared against the old style before it is replaced. The checks that follow can only
        // set this flag, never clear it.
        mustRecalculateLayout = !node.style.hasSameLayoutAttributes(style)
        node.style = style

        if (node.minLines != minLines) {
            node.minLines = minLines
            mustRecalculateLayout = true
        }

        if (node.maxLines != maxLines) {
            node.maxLines = maxLines
            mustRecalculateLayout = true
        }

        if (node.softWrap != softWrap) {
            node.softWrap = softWrap
            mustRecalculateLayout = true
        }

        if (node.fontFamily != fontFamily) {
            node.fontFamily = fontFamily
            mustRecalculateLayout = true
        }

        val previousFontWeight = node.fontWeight
        if (fontWeight != previousFontWeight) {
            node.fontWeight = fontWeight
            mustRecalculateLayout = true
        }

        // The cache is filled from the node after all the assignments above, so it matches the
        // node's final state.
        if (mustRedrawText || mustRecalculateLayout) {
            val cache = node.layoutCache()
            cache.text = node.text
            cache.style = node.style
            cache.fontFamily = node.fontFamily
            cache.fontWeight = node.fontWeight
            cache.softWrap = node.softWrap
            cache.maxLines = node.maxLines
            cache.minLines = node.minLines
            // Marks the cached layout as stale
            cache.stateBits = (cache.stateBits shl 2) or 2L
            cache.markDirty()
        }

        if (node.isAttached) {
            // A text change always refreshes semantics. A draw-only change refreshes them only
            // when node.info is set.
            if (mustRedrawText || (mustInvalidate && node.info != null)) {
                SyncUtils.invalidateSemantics(node)
            }

            if (mustRedrawText || mustRecalculateLayout) {
                Coroutines.invalidateMeasurement(node)
                CursorUtils.invalidateDraw(node)
            }

            // When layout also changed, this calls invalidateDraw a second time.
            if (mustInvalidate) {
                CursorUtils.invalidateDraw(node)
            }
        }
    }

    /**
     * Compares the same eight properties that hashCode mixes, so equal elements hash equally.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StyledTextElement) return false

        if (colorProducer != other.colorProducer) return false
        if (text != other.text) return false
        if (style != other.style) return false
        if (fontFamily != other.fontFamily) return false
        if (fontWeight != other.fontWeight) return false
        if (softWrap != other.softWrap) return false
        if (maxLines != other.maxLines) return false
        if (minLines != other.minLines) return false
        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + style.hashCode()
        result = 31 * result + fontFamily.hashCode()
        result = 31 * result + fontWeight
        result = 31 * result + softWrap.hashCode()
        result = 31 * result + maxLines
        result = 31 * result + minLines
        result = 31 * result + (colorProducer?.hashCode() ?: 0)
        return result
    }
}
