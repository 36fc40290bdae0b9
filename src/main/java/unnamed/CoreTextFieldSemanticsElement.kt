/*
 * A modifier element that builds a CoreTextFieldSemanticsNode and then keeps it in step with the
 * text field's value, state, flags, offset mapping, manager, IME options and focus handle.
 * createNode copies all ten properties and registers a callback on the manager. updateNode records
 * the old flags before overwriting them, so it can flush the node only when something relevant
 * changed.
 */
package unnamed

data class CoreTextFieldSemanticsElement(
    val transformedText: DisplayedText,
    val value: FieldValue,
    val state: FieldState,
    val readOnly: Boolean,
    val enabled: Boolean,
    val isPassword: Boolean,
    val offsetMapping: OffsetMapper,
    val manager: EditorState,
    val imeOptions: KeyboardImeConfig,
    val focusRequester: FocusHandle,
) : ModifierElement<CoreTextFieldSemanticsNode>() {
    override fun createNode(): CoreTextFieldSemanticsNode {
        return CoreTextFieldSemanticsNode().also {
            it.transformedText = transformedText
            it.value = value
            it.state = state
            it.readOnly = readOnly
            it.enabled = enabled
            it.isPassword = isPassword
            it.offsetMapping = offsetMapping
            it.manager = manager
            it.imeOptions = imeOptions
            it.focusRequester = focusRequester
            manager.onStateChanged = SemanticsNodeCallback(it, 4)
        }
    }

    override fun updateNode(node: CoreTextFieldSemanticsNode) {
        val oldEnabled = node.enabled
        // A field is editable only when it is enabled and not read-only, so changing readOnly
        // alone from false to true turns editable from true to false and triggers a flush.
        val oldEditable = oldEnabled && !node.readOnly
        val oldPasswordness = node.isPassword
        val oldImeOptions = node.imeOptions
        val oldManager = node.manager
        val newEditable = enabled && !readOnly

        node.transformedText =  transformedText
        node.value = value
        node.state = state
        node.readOnly = readOnly
        node.enabled = enabled
        node.isPassword = isPassword
        node.offsetMapping = offsetMapping
        node.manager = manager
        node.imeOptions = imeOptions
        node.focusRequester = focusRequester

        // A non-collapsed selection forces a flush on every update, even when none of the flags
        // changed.
        if (enabled != oldEnabled ||
            newEditable != oldEditable ||
            imeOptions != oldImeOptions ||
            isPassword != oldPasswordness ||
            !value.selection.isCollapsed
        ) {
            SyncUtils.flush(node)
        }

        // Compares references, so a manager that is a new but equal instance is still re-hooked to
        // this node.
        if (manager !== oldManager) {
            manager.onStateChanged = SemanticsNodeCallback(node, 0)
        }
    }

    override fun toString(): String {
        return "CoreTextFieldSemanticsModifier(transformedText=$transformedText, value=$value, state=$state, " +
            "readOnly=$readOnly, enabled=$enabled, isPassword=$isPassword, offsetMapping=$offsetMapping, " +
            "manager=$manager, imeOptions=$imeOptions, focusRequester=$focusRequester)"
    }
}
