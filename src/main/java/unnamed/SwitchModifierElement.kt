/*
 * Describes a checkable switch as a modifier element. create builds a CheckableElement from the
 * stored settings, and update copies them onto an existing node, so equals and hashCode decide
 * when an element counts as changed. The checked flag is handled apart from the other settings,
 * and only a change to it also invalidates the node.
 */
package unnamed

internal class SwitchModifierElement(
    private val checked: Boolean,
    private val interactionSource: RequestRouter?,
    private val shape: IndicationNode?,
    private val enabled: Boolean,
    private val focusable: Boolean,
    private val colors: Role,
    private val onClick: () -> Unit
) : ModifierNodeElement<CheckableElement>() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // onClick is compared by identity, so a new lambda instance makes two elements unequal
        // even when every other field matches.
        if (other == null || javaClass != other.javaClass) return false
        other as SwitchModifierElement
        return checked == other.checked &&
            interactionSource == other.interactionSource &&
            shape == other.shape &&
            enabled == other.enabled &&
            focusable == other.focusable &&
            colors == other.colors &&
            onClick === other.onClick
    }

    override fun create(): CheckableElement {
        return CheckableElement(
            interactionSource,
            shape,
            enabled,
            focusable,
            null,
            colors,
            onClick
        ).apply {
            isChecked = checked
        }
    }

    /**
     * Hashes the same seven fields that equals compares, so elements that are equal also produce
     * equal hashes.
     */
    override fun hashCode(): Int {
        var result = checked.hashCode()
        result = 31 * result + (interactionSource?.hashCode() ?: 0)
        result = 31 * result + (shape?.hashCode() ?: 0)
        result = 31 * result + enabled.hashCode()
        result = 31 * result + focusable.hashCode()
        result = 31 * result + colors.hashCode()
        result = 31 * result + onClick.hashCode()
        return result
    }

    override fun update(node: CheckableElement) {
        // Invalidates only when checked actually flips, so repeated updates with the same state
        // skip the invalidate call; the other settings are still passed to updateNode each time.
        if (node.isChecked != this.checked) {
            node.isChecked = this.checked
            SyncUtils.invalidate(node)
        }

        node.updateNode(
            interactionSource,
            shape,
            enabled,
            focusable,
            null,
            colors,
            onClick
        )
    }
}
