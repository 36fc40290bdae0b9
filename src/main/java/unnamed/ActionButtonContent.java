/*
 * Renders a small clickable square inside a box scope, and mode selects one of two variants. Each
 * variant builds a 24-unit square with a 1-unit outline border and a fill on CornerRadius.shape.
 * It then adds a remembered drawBehind lambda and a clickable modifier that calls a remembered
 * ActionCallback built from onClick and state. The result is padded and emitted as a box, followed
 * by a 6-unit-wide spacer. Mode 0 uses SwitchInvoker(19) and callback kind 1. Every other mode
 * uses SwitchInvoker(17) and callback kind 0.
 */
package unnamed;

public final class ActionButtonContent implements TriArgCallback {
    public final int mode;
    public final EditorHost onClick;
    public final MutableState state;

    public ActionButtonContent(EditorHost onClick, MutableState state, int mode) {
        this.mode = mode;
        this.onClick = onClick;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Only 0 is tested explicitly, so any other mode value takes the default branch.
        switch (this.mode) {
            case 0:
                BoxScopeReceiver BoxWithConstraints = (BoxScopeReceiver) obj;
                DefaultComposer composer = (DefaultComposer) ((Composer) obj2);
                int intValue = ((Integer) obj3).intValue();
                // The getClass call throws NullPointerException if the scope receiver is null,
                // before anything is composed.
                BoxWithConstraints.getClass();
                // When the composer reports that the group need not run, skipToGroupEnd keeps the
                // previously emitted content instead of rebuilding it.
                if (composer.shouldExecute(1 & intValue, (intValue & 17) != 16)) {
                    Modifier2 m = DpSizeBuilder.size(ModifierCompanion.INSTANCE, 24.0f);
                    long j = Color2.outlineColor;
                    CornerShape cornerShape = CornerRadius.shape;
                    Modifier2 shadow = ColorUtils.background(BackgroundBuilder.border(1.0f, j, m, cornerShape), Color2.fillColor, cornerShape);
                    Object rememberedValue = composer.rememberedValue();
                    // On first composition the slot holds the ComposerEmpty sentinel, so the draw
                    // lambda is created once, stored, and reused on later recompositions.
                    if (rememberedValue == ComposerEmpty.INSTANCE) {
                        rememberedValue = new SwitchInvoker(19);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Modifier2 drawBehind = CurrencyContent.drawBehind(shadow, (UnaryFunction) rememberedValue);
                    EditorHost onClick = this.onClick;
                    MutableState mutableState = this.state;
                    boolean changed = composer.changed(onClick);
                    Object rememberedValue2 = composer.rememberedValue();
                    // The callback is rebuilt when onClick changed or the slot is still empty;
                    // only onClick is passed to changed, so a new state instance alone reuses the
                    // stored callback.
                    if (changed || rememberedValue2 == ComposerEmpty.INSTANCE) {
                        rememberedValue2 = new ActionCallback(onClick, mutableState, 1);
                        composer.updateRememberedValue(rememberedValue2);
                    }
                    // The clickable modifier wraps the drawn chain, and padding is applied around
                    // that result before the box is emitted with this composer.
                    LayoutPolicies.box(DragCallback.padding(InsertionAdapterBase.clickable(15, (Function0) rememberedValue2, drawBehind, null, false), 6.0f, 0.0f, 2), composer, 0);
                    IconPainterBuilder.spacer(composer, DpSizeBuilder.width(ModifierCompanion.INSTANCE, 6.0f));
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            default:
                // This branch mirrors case 0 and differs only in the remembered draw lambda and
                // the callback kind.
                BoxScopeReceiver BoxWithConstraints2 = (BoxScopeReceiver) obj;
                DefaultComposer composer2 = (DefaultComposer) ((Composer) obj2);
                int intValue2 = ((Integer) obj3).intValue();
                BoxWithConstraints2.getClass();
                if (composer2.shouldExecute(1 & intValue2, (intValue2 & 17) != 16)) {
                    Modifier2 m2 = DpSizeBuilder.size(ModifierCompanion.INSTANCE, 24.0f);
                    long j2 = Color2.outlineColor;
                    CornerShape cornerShape2 = CornerRadius.shape;
                    Modifier2 shadow2 = ColorUtils.background(BackgroundBuilder.border(1.0f, j2, m2, cornerShape2), Color2.fillColor, cornerShape2);
                    Object rememberedValue3 = composer2.rememberedValue();
                    if (rememberedValue3 == ComposerEmpty.INSTANCE) {
                        rememberedValue3 = new SwitchInvoker(17);
                        composer2.updateRememberedValue(rememberedValue3);
                    }
                    Modifier2 drawBehind2 = CurrencyContent.drawBehind(shadow2, (UnaryFunction) rememberedValue3);
                    EditorHost onClick2 = this.onClick;
                    MutableState mutableState2 = this.state;
                    boolean changed2 = composer2.changed(onClick2);
                    Object rememberedValue4 = composer2.rememberedValue();
                    if (changed2 || rememberedValue4 == ComposerEmpty.INSTANCE) {
                        rememberedValue4 = new ActionCallback(onClick2, mutableState2, 0);
                        composer2.updateRememberedValue(rememberedValue4);
                    }
                    LayoutPolicies.box(DragCallback.padding(InsertionAdapterBase.clickable(15, (Function0) rememberedValue4, drawBehind2, null, false), 6.0f, 0.0f, 2), composer2, 0);
                    IconPainterBuilder.spacer(composer2, DpSizeBuilder.width(ModifierCompanion.INSTANCE, 6.0f));
                } else {
                    composer2.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
        }
    }
}
