/*
 * Composes a box whose modifier chain combines an elevation offset, the captured modifier and
 * shape, semantics and pointer input, then emits the layout node and renders the captured content
 * inside it. Values read from the composer (elevation colors, key hash, local map) feed the node,
 * and the two lambdas are created on the first pass and reused afterwards.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class DraggableBoxContent implements TwoArgFunction {
    public final /* synthetic */ Modifier2 gestureState;
    public final /* synthetic */ Shape2 value;
    public final /* synthetic */ long size;
    public final /* synthetic */ float modifierInfo;
    public final /* synthetic */ ComposableLambda3 content;

    public DraggableBoxContent(Modifier2 modifier2, Shape2 shape2, long j, float f, ComposableLambda3 composableLambda3) {
        this.gestureState = modifier2;
        this.value = shape2;
        this.size = j;
        this.modifierInfo = f;
        this.content = composableLambda3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int changed = (Integer) obj2;
        ComposerImpl composerImpl2 = (ComposerImpl) ((Composer) obj);
        boolean shouldCompose = composerImpl2.P(changed & 1, (changed & 3) != 2);
        // When P returns false, S is called and nothing is built or emitted.
        if (!shouldCompose) {
            composerImpl2.S();
            return UnitValue.INSTANCE;
        }
        ElevationColors elevationColors = (ElevationColors) composerImpl2.j(ElevationLocals.LocalColors);
        // elevationOffset combines size, the LocalColors value and modifierInfo; applyElevation
        // then wraps it with gestureState and value.
        Modifier2 modifier2 = OffsetKt.applyElevation(0.0f, OffsetKt.elevationOffset(this.size, elevationColors, this.modifierInfo, composerImpl2), this.gestureState, this.value);
        Object M = composerImpl2.M();
        EmptyMarker obj3 = ComposerEmpty.EMPTY;
        if (M == obj3) {
            M = new CenterPlacementLambda(18);
            composerImpl2.i0(M);
        }
        Modifier2 semanticsModifier = SemanticsModifiers.withSemantics(modifier2, false, (OneArgFunction) M);
        Object M2 = composerImpl2.M();
        if (M2 == obj3) {
            M2 = PointerHandlers.DEFAULT;
            composerImpl2.i0(M2);
        }
        Modifier2 pointerModifier = PointerInputModifiers.pointerInput(semanticsModifier, UnitValue.INSTANCE, (PointerInputEventHandler) M2);
        MeasurePolicy d = LayoutPolicies.boxPolicy(ComposeHelpers.TOP_START, true);
        int r = CropMath.compositeKeyHash(composerImpl2);
        PersistentMap l = composerImpl2.l();
        Modifier2 materialized = DurationFactory.materialize(composerImpl2, pointerModifier);
        ApplierProps.INSTANCE.getClass();
        composerImpl2.c0();
        // Field S decides between k(NODE_CONSTRUCTOR) and l0(); c0 is called first either way.
        if (composerImpl2.S) {
            composerImpl2.k(ComposeConstants.NODE_CONSTRUCTOR);
        } else {
            composerImpl2.l0();
        }
        Utils.emitIfChanged(composerImpl2, OfflineFormUtils.twoHelper, d);
        Utils.emitIfChanged(composerImpl2, OfflineFormUtils.oneHelper, l);
        ComposeKey composeKey = OfflineFormUtils.threeHelper;
        // The key hash is written only when S is set or the value from M() differs from r.
        if (composerImpl2.S || !MediaUtils2.areEqual(composerImpl2.M(), r)) {
            composerImpl2.i0(r);
            composerImpl2.b(composeKey, r);
        }
        Utils.emitIfChanged(composerImpl2, OfflineFormUtils.zeroHelper, materialized);
        // Content is rendered only after the policy, local map, key hash and modifier have been
        // set on the node.
        ChildViews.render(0, this.content, composerImpl2, true);
        return UnitValue.INSTANCE;
    }
}
