/*
 * Composable body that emits one layout node stacking its children from the top. It sets the
 * node's measure policy, locals, key hash and modifier, then renders a load-more footer and a
 * full-width divider inside it. The colors, state holder, stroke width and long value are captured
 * at construction and only read in invoke.
 */
package unnamed;

public final class ComposeCardRenderer implements TriArgCallback {
    public final CommentColors $colors;
    public final ActionCallback2 $commentStateHolder;
    public final float $strokeWidth;
    public final long $textStyle;

    public ComposeCardRenderer(CommentColors commentColors, ActionCallback2 actionCallback2, float f, long j) {
        this.$colors = commentColors;
        this.$commentStateHolder = actionCallback2;
        this.$strokeWidth = f;
        this.$textStyle = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // obj3 carries the change flags and obj2 the composer. shouldExecute gets bit 0 of the
        // flags, and a second argument that is false only when flags & 17 equals 16: flags 16
        // gives false, 17 or 0 give true. The body runs only when shouldExecute returns true.
        int intValue = (Integer) obj3;
        UiComposerImpl composer = (UiComposerImpl) obj2;
        if (composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
            ColumnLayoutMeasurePolicy rememberPair = ComposeStateDefaults.rememberPair(LayoutArrangements.TOP, ComposeHelpers.VERTICAL_TOP, composer, 0);
            int compositeKeyHash = Long.hashCode(composer.compoundKeyHash);
            LocalsMap localsMap = composer.currentLocalMap();
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            Modifier2 modifier = DurationFactory.materializeModifier(composer, modifierCompanion);
            // A new node is created while the composer is inserting; otherwise the existing node
            // is reused, and the emitIfChanged calls then apply the current values to it.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(ComposeConstants.NODE_FACTORY);
            } else {
                composer.useNode();
            }
            Utils.emitIfChanged(composer, FeedsUiKt.oneHelper, rememberPair);
            Utils.emitIfChanged(composer, FeedsUiKt.twoHelper, localsMap);
            Integer valueOf = Integer.valueOf(compositeKeyHash);
            Utils.emitIfChanged(composer, FeedsUiKt.threeHelper, valueOf);
            Utils.emitUnit(composer);
            Utils.emitIfChanged(composer, FeedsUiKt.zeroHelper, modifier);
            // The footer's click action is the state holder's loadMoreAction, cast to a
            // no-argument function.
            CommentUiKt.renderLoadMoreFooter(this.$colors.footerColor, this.$colors.footerAccentColor, (NoArgFunction) this.$commentStateHolder.loadMoreAction, composer, 0);
            // The divider fills the full width, gets 16.0f as its first padding value, and takes
            // the captured stroke width and long value.
            ListUtils.drawDivider(this.$strokeWidth, 6, 0, this.$textStyle, composer, DragCallback.padding(DpSizeBuilder.fillMaxWidth(modifierCompanion, 1.0f), 16.0f, 0.0f, 0.0f, 0.0f, 14));
            // end(true) closes the node opened by startReusableNode, so the footer and divider are
            // emitted inside it.
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
