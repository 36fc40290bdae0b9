/*
 * Describes a styled-text node's configuration and keeps an existing node in step with it. create
 * fills a fresh AnnotatedTextNode from every field. update compares each field with the node,
 * copies the new values, and sorts the changes into four kinds: content, layout-affecting
 * settings, callbacks, and draw-only style or color. Any of the first three resets the node's
 * layout cache and, on an attached node, invalidates layout and draw. Draw-only changes just
 * invalidate draw.
 */
package unnamed

/**
 * Holds the text, style, layout settings and callbacks for an [AnnotatedTextNode].
 * [update] copies changed values into an existing node and invalidates only what changed.
 */
class LayoutSpec2(
    @JvmField val text: StyledText,
    @JvmField val style: MentionOnboardingHolder,
    @JvmField val fontFamilyResolver: FontFamilyResolver,
    @JvmField val onTextLayout: ((Any?) -> Unit)?,
    @JvmField val overflow: Int,
    @JvmField val softWrap: Boolean,
    @JvmField val maxLines: Int,
    @JvmField val minLines: Int,
    @JvmField val placeholders: List<Any?>?,
    @JvmField val onPlaceholderLayout: ((Any?) -> Unit)?,
    @JvmField val selectionColors: ColorSource?,
    @JvmField val onInteraction: ((Int) -> Unit)?,
) : NodeElement<AnnotatedTextNode>() {

    override fun create(): AnnotatedTextNode {
        val node = AnnotatedTextNode()
        node.text = text
        node.style = style
        node.fontFamilyResolver = fontFamilyResolver
        node.onTextLayout = onTextLayout
        node.overflow = overflow
        node.softWrap = softWrap
        node.maxLines = maxLines
        node.minLines = minLines
        node.placeholders = placeholders
        node.onPlaceholderLayout = onPlaceholderLayout
        node.selectionColors = selectionColors
        node.onInteraction = onInteraction
        return node
    }

    override fun update(node: AnnotatedTextNode) {
        // A color change alone counts as a style change, so it causes a redraw later even when the
        // draw style is equal.
        val colorChanged = node.selectionColors != selectionColors
        node.selectionColors = selectionColors
        // Only the draw-affecting part of the style is compared here.
        val styleChanged = colorChanged ||
                style !== node.style && !style.drawStyle.hasSameDrawAffectingAttributes(node.style.drawStyle)

        // Content Change
        val sameString = node.text.text == text.text
        val sameSpans = node.text.spans == text.spans
        // String and spans are compared by equality. When both match, the node keeps its current
        // text instance even if a different object was passed in.
        val contentChanged = !(sameString && sameSpans)
        if (contentChanged) {
            node.text = text
        }

        // state derived from the previous string no longer applies
        if (!sameString) {
            // A change in spans alone leaves textCache in place; only a different string clears
            // it.
            node.textCache = null
        }

        // Layout Change
        var nonContentChanged = !node.style.hasSameLayoutAffectingAttributes(style)

        // Assigned only after the layout comparison above, which must still read the old node
        // style.
        node.style = style
        // Placeholder lists are compared with equals, so a new list holding equal entries counts
        // as unchanged.
        if (node.placeholders != placeholders) {
            node.placeholders = placeholders
            nonContentChanged = true
        }

        if (node.minLines != minLines) {
            nonContentChanged = true
            node.minLines = minLines
        }

        if (node.maxLines != maxLines) {
            node.maxLines = maxLines
            nonContentChanged = true
        }

        if (node.softWrap != softWrap) {
            node.softWrap = softWrap
            nonContentChanged = true
        }

        if (node.fontFamilyResolver != fontFamilyResolver) {
            node.fontFamilyResolver = fontFamilyResolver
            nonContentChanged = true
        }

        if (node.overflow != overflow) {
            node.overflow = overflow
            nonContentChanged = true
        }

        // Callbacks are compared by identity
        var callbacksChanged = false
        // A new lambda instance with the same behavior still counts as a change and forces the
        // cache reset below.
        if (node.onTextLayout !== onTextLayout) {
            node.onTextLayout = onTextLayout
            callbacksChanged = true
        }
        if (node.onPlaceholderLayout !== onPlaceholderLayout) {
            node.onPlaceholderLayout = onPlaceholderLayout
            callbacksChanged = true
        }
        if (node.onInteraction !== onInteraction) {
            node.onInteraction = onInteraction
            callbacksChanged = true
        }

        // For example, if only maxLines changes from 1 to 3, nonContentChanged is the only flag
        // set. This block resets the cache and the node is relaid out and redrawn, but the flush
        // below is skipped.
        if (contentChanged || nonContentChanged || callbacksChanged) {
            val layoutCache = node.layoutCache()
            // Read back from the node, which now holds the new values. The text is the node's own
            // instance, kept from before when string and spans matched.
            val text = node.text
            val style = node.style
            val fontFamilyResolver = node.fontFamilyResolver
            val overflow = node.overflow
            val softWrap = node.softWrap
            val maxLines = node.maxLines
            val minLines = node.minLines
            val placeholders = node.placeholders

            layoutCache.text = text
            val sameLayout = style.hasSameLayoutAffectingAttributes(layoutCache.style)
            layoutCache.style = style
            if (!sameLayout) {
                // With stateBits at 1, a layout-affecting style change makes it 4 here and 18
                // after the unconditional step below; without such a change it ends at 6.
                layoutCache.stateBits = layoutCache.stateBits shl 2
                layoutCache.paragraph = null
                layoutCache.intrinsics = null
                layoutCache.cachedHeight = -1
                layoutCache.cachedWidth = -1
            }

            layoutCache.fontFamilyResolver = fontFamilyResolver
            layoutCache.overflow = overflow
            layoutCache.softWrap = softWrap
            layoutCache.maxLines = maxLines
            layoutCache.minLines = minLines
            layoutCache.placeholders = placeholders

            // drop any cached measurement
            layoutCache.stateBits = (layoutCache.stateBits shl 2) or 2L
            layoutCache.paragraph = null
            layoutCache.intrinsics = null
            layoutCache.cachedHeight = -1
            layoutCache.cachedWidth = -1
        }

        // A detached node gets no invalidation calls, though its fields and cache are still
        // updated above.
        if(node.isAttached) {
            // && binds tighter than ||, so a style-only change flushes only when a draw cache
            // exists.
            if(contentChanged || styleChanged && node.drawCache!=null)
                Bend.flush(node)
            if (contentChanged || nonContentChanged || callbacksChanged) {
                StatusSyncCoordinator.invalidateLayout(node)
                VibrationMonitor.invalidateDraw(node)
            }
            if (styleChanged) {
                VibrationMonitor.invalidateDraw(node)
            }
        }
    }

    /**
     * Folds in all twelve fields that equals compares, each step multiplying by 31. Equal specs
     * therefore hash alike, and null fields add 0.
     */
    override fun hashCode(): Int {
        var result = text.hashCode() * 31
        result = TokenHolder0.combineHash(style, result, 31)
        result = (fontFamilyResolver.hashCode() + result) * 31
        result = (result + (onTextLayout?.hashCode() ?: 0)) * 31
        result = ((HashHelper.mixBoolean(Abi.mixInt(overflow, result, 31), 31, softWrap) + maxLines) * 31 + minLines) * 31
        result = (result + (placeholders?.hashCode() ?: 0)) * 31
        // 961 = 31 * 31
        result = (result + (onPlaceholderLayout?.hashCode() ?: 0)) * 961
        result = (result + (selectionColors?.hashCode() ?: 0)) * 31
        return result + (onInteraction?.hashCode() ?: 0)
    }

    /**
     * Callbacks use identity while the other fields use equals, matching how update decides that a
     * callback changed.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LayoutSpec2) return false

        return selectionColors == other.selectionColors &&
                text == other.text &&
                style == other.style &&
                placeholders == other.placeholders &&
                fontFamilyResolver == other.fontFamilyResolver &&
                onTextLayout === other.onTextLayout &&
                onInteraction === other.onInteraction &&
                overflow == other.overflow &&
                softWrap == other.softWrap &&
                maxLines == other.maxLines &&
                minLines == other.minLines &&
                onPlaceholderLayout === other.onPlaceholderLayout
    }
}
