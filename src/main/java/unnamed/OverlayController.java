/*
 * Modifier node that, on start and on each emitter event, walks its ancestors under a shared
 * traversal key with a fresh callback per walk.
 */
package unnamed;

public final class OverlayController extends BaseModifierNode implements EmitterListener {
    public SwitchFunction listener;

    @Override
    public final void onStart() {
        UiUtils.forEachAncestor(this, ComposeHelpers.traversalKey, new SwitchFunction(29));
    }

    @Override
    public final void onEvent(Emitter emitter) {
        UiUtils.forEachAncestor(this, ComposeHelpers.traversalKey, new EmitterLambda(emitter, 0));
        listener.getClass();
    }
}
