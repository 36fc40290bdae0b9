/*
 * Modifier element that carries text, style, mode and an em factor into a TextBreakIntrinsicsNode.
 * Equality and hashing cover all four fields. update copies all four into the node but clears its
 * cacheValid flag only when the text or style changed.
 */
package unnamed

internal class TextBreakIntrinsicsElement(
    val text: AnnotatedString,
    val style: MentionOnboardingHolder,
    val mode: SelectionGranularity,
    val emFactor: Float
) : ModifierNodeElement() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is TextBreakIntrinsicsElement) {
            // compareTo treats NaN as equal to NaN and 0.0 as different from -0.0, which keeps
            // equals consistent with Float's hashCode.
            return (this.text == other.text && this.style == other.style) && (this.mode == other.mode && this.emFactor.compareTo(
                other.emFactor
            ) == 0)
        }
        return false
    }

    override fun create(): ModifierNode {
        val textNode = TextBreakIntrinsicsNode()
        textNode.text = this.text
        textNode.style = this.style
        textNode.mode = this.mode
        textNode.emFactor = this.emFactor
        return textNode
    }

    override fun hashCode(): Int {
        // Folds text, style, mode and emFactor with multiplier 31, so equal elements get the same
        // hash.
        return this.emFactor.hashCode() + ((this.mode.hashCode() + StringUtils2.combineHash(
            this.style,
            this.text.hashCode() * 31,
            31
        )) * 31)
    }

    override fun update(node: ModifierNode) {
        val textNode = node as TextBreakIntrinsicsNode
        val oldText = textNode.text
        val sameText = oldText == text
        val newStyle = style
        var changed: Boolean
        // A change in mode or emFactor alone leaves the node's cache valid.
        if (sameText && textNode.style == newStyle) {
            changed = false
        } else {
            changed = true
        }
        textNode.text = text
        textNode.style = style
        textNode.mode = mode
        textNode.emFactor = emFactor
        if (changed) {
            textNode.cacheValid = false
        }
    }

    override fun toString(): String {
        return "TextBreakIntrinsicsElement(text=" + this.text + ", style=" + this.style + ", mode=" + this.mode + ", emFactor=" + this.emFactor + ")"
    }
}
