/*
 * Provides a composable panel backed by a remembered SubcomposeStateHolder. Panel resolves the
 * default modifier and remembers the holder, then PanelImpl emits a layout node carrying the
 * holder, the parent composition context and the slot content. Both functions follow the
 * composer's change-mask protocol. Each parameter owns a small bit field that the caller can
 * pre-fill; an empty field is filled by comparison, and the body is skipped when every field says
 * unchanged.
 */
package unnamed;

public abstract class PanelComposables {
    public static final AutomationIds sizeModifier = new AutomationIds(24);
    public static final Object emptyKey = new Object();

    public static final void Panel(Modifier2 modifier2, TwoArgFunction slot, gk3 composer, int changed, int defaultFlags) {
        a67 composerImpl = (a67) composer;
        composerImpl.a0(-1298353104);
        // Bit 0 of defaultFlags means the modifier was omitted. Its change bits are then set to 6,
        // and ModifierCompanion is substituted below.
        int useDefaultModifier = defaultFlags & 1;
        int dirty;
        if (useDefaultModifier != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            // When the caller left the modifier bits under mask 6 empty, they are filled with 4 if
            // the modifier changed or 2 if it did not. The slot uses mask 48 with 32 and 16 in the
            // same way.
            dirty = changed | (composerImpl.f(modifier2) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composerImpl.h(slot) ? 32 : 16;
        }
        // With both parameters unchanged and bit 0 clear, dirty & 19 equals 2 | 16 = 18, so P may
        // skip the body and S() jumps to the end of the group.
        if (composerImpl.P(dirty & 1, (dirty & 19) != 18)) {
            if (useDefaultModifier != 0) {
                modifier2 = ModifierCompanion.INSTANCE;
            }
            Object remembered = composerImpl.M();
            if (remembered == ComposerEmpty.a) {
                // The holder is created only when the slot holds the empty marker and is then
                // stored, so later recompositions reuse the same instance.
                remembered = new SubcomposeStateHolder(ApiResponseParser.KIND_FIVE);
                composerImpl.i0(remembered);
            }
            // Shifting dirty left by 3 moves the modifier and slot bits into PanelImpl's second
            // and third fields, kept by the mask 1008. The holder's field stays zero, so PanelImpl
            // compares the holder itself.
            PanelImpl((SubcomposeStateHolder) remembered, modifier2, slot, composerImpl, (dirty << 3) & 1008);
        } else {
            composerImpl.S();
        }
        Modifier2 finalModifier = modifier2;
        f2d recomposeScope = composerImpl.s();
        if (recomposeScope != null) {
            // Registers a restart lambda so the scope can call Panel again with the same arguments
            // and masks.
            recomposeScope.d = new BridgeFunction2(finalModifier, slot, changed, defaultFlags, 3);
        }
    }

    public static final void PanelImpl(SubcomposeStateHolder subcomposeStateHolder, Modifier2 modifier2, TwoArgFunction slot, gk3 composer, int changed) {
        a67 composerImpl = (a67) composer;
        composerImpl.a0(-511989831);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (composerImpl.h(subcomposeStateHolder) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composerImpl.f(modifier2) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composerImpl.h(slot) ? 256 : 128;
        }
        // Uses the same skip rule with three parameters: all unchanged gives dirty & 147 equal to
        // 2 | 16 | 128 = 146.
        if (composerImpl.P(dirty & 1, (dirty & 147) != 146)) {
            int compositeKeyHash = Long.hashCode(composerImpl.T);
            DelegatingComposition compositionContext = CropMath.V(composerImpl);
            Modifier2 materialized = DurationFactory.r0(composerImpl, modifier2);
            w4c localMap = composerImpl.l();
            composerImpl.c0();
            // Creates the node through the factory while inserting; otherwise it reuses the node
            // already in place.
            if (composerImpl.S) {
                composerImpl.k(NodeFactories.T);
            } else {
                composerImpl.l0();
            }
            // The holder's own setter keys push the holder, the composition context and the slot
            // into the node, each only when it differs.
            Utils.emitIfChanged(composerImpl, subcomposeStateHolder.c, subcomposeStateHolder);
            Utils.emitIfChanged(composerImpl, subcomposeStateHolder.d, compositionContext);
            Utils.emitIfChanged(composerImpl, subcomposeStateHolder.e, slot);
            ApplierProps.A0.getClass();
            Utils.emitIfChanged(composerImpl, OfflineFormUtils.oneHelper, localMap);
            Utils.emitUnit(composerImpl);
            Utils.emitIfChanged(composerImpl, OfflineFormUtils.zeroHelper, materialized);
            Integer hashKey = compositeKeyHash;
            Utils.emitIfChanged(composerImpl, OfflineFormUtils.threeHelper, hashKey);
            composerImpl.p(true);
            // Registers the ThunkInvoker effect on the holder only when B() is false. The other
            // branch opens an empty group with a different key so both paths stay balanced.
            if (!composerImpl.B()) {
                composerImpl.Y(-1259245908);
                boolean stateChanged = composerImpl.h(subcomposeStateHolder);
                Object effect = composerImpl.M();
                if (stateChanged || effect == ComposerEmpty.a) {
                    effect = new ThunkInvoker(subcomposeStateHolder, 1);
                    composerImpl.i0(effect);
                }
                ErrorDataHolder.s((a27) effect, composerImpl);
                composerImpl.p(false);
            } else {
                composerImpl.Y(-1259187287);
                composerImpl.p(false);
            }
        } else {
            composerImpl.S();
        }
        f2d recomposeScope = composerImpl.s();
        if (recomposeScope != null) {
            // Registers a restart lambda with the original arguments and mask so PanelImpl can be
            // recomposed on its own.
            recomposeScope.d = new ComposeLambda5(subcomposeStateHolder, modifier2, false, slot, changed, 16);
        }
    }
}
