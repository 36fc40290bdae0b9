/*
 * Builds and refreshes a ToggleSemanticsNode from a checked state, an optional shape, an enabled
 * flag, a role and a change callback. update writes the callback on every call, but invalidates
 * toggle semantics only when the checked state differs. It then passes the remaining values to the
 * node's own update, with null and false filling the fixed slots.
 */
package unnamed

private class StyledBoxElement(
    private val checked: Boolean,
    private val shape: Shape?,
    private val enabled: Boolean,
    private val role: Role,
    private val onCheckedChange: (Boolean) -> Unit,
) : ModifierNodeElement<ToggleSemanticsNode>() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StyledBoxElement) return false
        return checked == other.checked &&
            shape == other.shape &&
            enabled == other.enabled &&
            role == other.role &&
            onCheckedChange === other.onCheckedChange
    }

    override fun create(): ToggleSemanticsNode = ToggleSemanticsNode(checked, shape, enabled, role, onCheckedChange)

    override fun hashCode(): Int {
        var result = checked.hashCode()
        result = 31 * result + (shape?.hashCode() ?: 0)
        // fixed null property
        result = 31 * result
        // fixed false property
        result = 31 * result + false.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + role.hashCode()
        result = 31 * result + onCheckedChange.hashCode()
        return result
    }

    override fun update(node: ToggleSemanticsNode) {
        // Comparing first skips the invalidation whenever checked is unchanged.
        if (node.checked != checked) {
            node.checked = checked
            SemanticsUtils.invalidateToggle(node)
        }
        node.onCheckedChange = onCheckedChange
        // The node's current clickAction is passed back in unchanged.
        node.update(shape, null, false, enabled, null, role, node.clickAction)
    }
}
