/*
 * Modifier node for a two-state toggle. It keeps the checked flag and the change callback, and
 * applySemantics turns them into toggle state, role, optional state description and click action.
 * The click handler handed to the parent is built from the constructor's checked value.
 */
package unnamed;

public final class ToggleSemanticsNode extends SurfaceNode {
    public boolean checked;
    public Function1 onCheckedChange;
    public final ThunkInvoker clickAction;

    public ToggleSemanticsNode(boolean checked, ShapeSpec interactionSource, boolean enabled, Role role, Function1 onCheckedChange) {
        super(interactionSource, null, false, enabled, null, role, new ToggleCallbackLambda(onCheckedChange, checked, 8));

        this.checked = checked;
        this.onCheckedChange = onCheckedChange;
        this.clickAction = new ThunkInvoker(this, 11);
    }

    @Override
    public final void applySemantics(Emitter emitter) {
        // The toggle state follows the checked field at the moment semantics are applied: true
        // gives On, false gives Off.
        SemanticsHelpers.setToggleState(emitter, this.checked ? ToggleableState.On : ToggleableState.Off);
        SemanticsHelpers.setRole(emitter, CreatorAppHelper.priorityHigh);
        StateDescription stateDescription = StateDescriptionFactory.fromChecked(this.checked);
        // A state description is set only when the factory returns one for this checked value.
        if (stateDescription != null) {
            SemanticsHelpers.setStateDescription(emitter, stateDescription);
        }
        SemanticsHelpers.setOnClick(emitter, new ClickActionLambda(emitter, 1));
    }
}
