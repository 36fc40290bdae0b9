/*
 * Emits composable content in one of two modes. Mode 0 builds one layout node. Its modifier
 * combines an empty semantics block, a position callback tied to the PositionTracker, and an alpha
 * of 0 until the tracker can calculate a position. Inside the node it runs the content lambda held
 * in ContentState. Any other mode provides BOOLEAN_LOCAL as true and passes a remembered mode-0
 * instance, with the same tracker and content, as the provided content. Both modes skip their body
 * when the composer says nothing needs to run.
 */
package unnamed;

/**
 * The changed argument must be an Integer and the composer argument a UiComposerImpl, or the casts
 * throw.
 */
public final class ContentLambda5 implements TwoArgFunction {
    public final int mode;
    public final PositionTracker tracker;
    public final ContentState content;

    public ContentLambda5(PositionTracker tracker, ContentState content, int mode) {
        this.mode = mode;
        this.tracker = tracker;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int mode = this.mode;
        VoidResult unit = VoidResult.INSTANCE;
        ContentState content = this.content;
        PositionTracker tracker = this.tracker;
        UiComposer uiComposer = (UiComposer) composerArg;
        int changed = (Integer) changedArg;
        switch (mode) {
            case 0:
                {
                    // Examples: changed = 2 gives shouldRun false, while 0 or 3 gives true. Bit 0
                    // is passed separately as forceFlag.
                    boolean shouldRun = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    UiComposerImpl composer = (UiComposerImpl) uiComposer;
                    if (composer.shouldExecute(forceFlag, shouldRun)) {
                        // Remembered slots are read in a fixed order: semantics block, position
                        // block, then policy. Each run must read them in that order, and EMPTY
                        // marks a slot not yet filled on first composition.
                        Object semanticsBlock = composer.rememberedValue();
                        EmptyValue empty = ComposerDefaults.EMPTY;
                        if (semanticsBlock == empty) {
                            semanticsBlock = new SharedLambda(13);
                            composer.updateRememberedValue(semanticsBlock);
                        }
                        OneArgFunction semanticsFunction = (OneArgFunction) semanticsBlock;
                        UiModifier semanticsModifier = SemanticsModifiers.semantics(EmptyModifier.INSTANCE, false, semanticsFunction);
                        // The position callback is rebuilt whenever the tracker differs from the
                        // one seen on the last run, so it never reports to an old tracker.
                        boolean trackerChanged = composer.changed(tracker);
                        Object positionBlock = composer.rememberedValue();
                        if (trackerChanged || positionBlock == empty) {
                            positionBlock = new PositionCallbackLambda(tracker, 0);
                            composer.updateRememberedValue(positionBlock);
                        }
                        // hidden until the position can be calculated
                        UiModifier modifier = AlphaModifiers.alpha(LayoutModifiers.onPositioned(semanticsModifier, (OneArgFunction) positionBlock), tracker.getCanCalculatePosition() ? 1.0F : 0.0F);
                        // The content lambda is read from ContentState on every run, so a changed
                        // value is used at once.
                        TwoArgFunction value = (TwoArgFunction) content.getValue();
                        Object policy = composer.rememberedValue();
                        if (policy == empty) {
                            policy = BoxPolicies.DEFAULT;
                            composer.updateRememberedValue(policy);
                        }
                        LayoutPolicy layoutPolicy = (LayoutPolicy) policy;
                        // Long.hashCode XORs the upper and lower halves of the compound key hash
                        // to fit it into the int the node stores.
                        int hashCode = Long.hashCode(composer.compoundKeyHash);
                        CompositionLocals locals = composer.currentLocals();
                        UiModifier materialized = ModifierMaterializer.materialize(composer, modifier);
                        // When the composer is inserting, a new layout node is created; otherwise
                        // the existing node at this position is reused. The setters below update
                        // it either way.
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(NodeFactories.LAYOUT_NODE);
                        } else {
                            composer.useNode();
                        }
                        NodeUpdater.set(composer, NodeSetters.SET_MEASURE_POLICY, layoutPolicy);
                        NodeUpdater.set(composer, NodeSetters.SET_LOCALS, locals);
                        Integer integer = hashCode;
                        NodeUpdater.set(composer, NodeSetters.SET_KEY_HASH, integer);
                        NodeUpdater.updateKeyHash(composer);
                        NodeUpdater.set(composer, NodeSetters.SET_MODIFIER, materialized);
                        // Runs the content inside the node just set up and then ends the node.
                        ContentInvoker.invokeAndEnd(0, value, composer, true);
                    } else {
                        // When the body is skipped, the composer moves past this group and leaves
                        // what was emitted before in place.
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                {
                    boolean shouldRun = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    UiComposerImpl composer = (UiComposerImpl) uiComposer;
                    if (composer.shouldExecute(forceFlag, shouldRun)) {
                        // The mode-0 lambda is remembered under a fixed key, so the same instance
                        // is reused across runs as long as that slot holds it.
                        LocalProviders.provide(ContentLocals.BOOLEAN_LOCAL.provides(Boolean.TRUE), ComposableLambdas.remember(1022273628, new ContentLambda5(tracker, content, 0), composer), composer, 56);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }
}
