/*
 * Renders a record options screen as a column whose content follows the current ContentState.
 * Loading shows a summary composable. An error shows one only when viewModel.a().b() holds. Data
 * gets a nested column that hands the model and slot state to a CardRenderer. Any other state
 * throws. One RecordScreenController is shared by this renderer, the VariantHolder from
 * getRenderState and the CardRenderer. After each call the recompose scope gets a dispatcher
 * holding the same arguments, so render can run again.
 */
package unnamed;

import com.zoho.creator.ui.base.compose.util.ComposeExtensionsKt;

public final class OptionsScreenRenderer implements ComposableRenderer {
    public final RecordScreenController viewModel;
    public final VariantHolder menuState;

    public final CardRenderer optionsRenderer;

    public OptionsScreenRenderer(RecordScreenController viewModel) {
        this.viewModel = viewModel;
        this.menuState = new VariantHolder(viewModel);
        this.optionsRenderer = new CardRenderer(viewModel);
    }

    @Override
    public final VariantHolder getRenderState() {
        return menuState;
    }

    @Override
    public final void render(
            Modifier modifier,
            ContentState state,
            PageSlotState slotState,
            Composer composer,
            int changed
    ) {
        al1 centerHorizontally = AlignmentCompanion.n;
        // modifier and state must not be null; getClass throws on null before any group is opened.
        modifier.getClass();
        state.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.a0(-635378348);
        // Each argument adds one bit of a pair, changed or unchanged: 4 or 2 for modifier, 32 or
        // 16 for state, 256 or 128 for slotState, 2048 or 1024 for this.
        int changed1 = changed
                | (composerImpl.f(modifier) ? 4 : 2)
                | (composerImpl.f(state) ? 32 : 16)
                | (composerImpl.h(slotState) ? 256 : 128)
                | (composerImpl.f(this) ? 2048 : 1024);
        // With changed 0 and all four unchanged, changed1 is 2|16|128|1024 = 1170, so the masked
        // value equals 1170 and P is told nothing changed. Any changed argument, or bit 0 in
        // changed, makes the test true.
        if (composerImpl.P((changed1 & 1), ((changed1 & 1171) != 1170))) {
            al1 start = AlignmentCompanion.m;
            ox0 verticalArrangement = Arrangement.c;
            ColumnMeasurePolicy columnPolicy = ColumnLayout.a(verticalArrangement, start, composerImpl, 0);
            int compoundKey = Long.hashCode(composerImpl.T);

            w4c localMap = composerImpl.l();
            Modifier materializedModifier = ComposeUtils.r0(composerImpl, modifier);
            ApplierProps.A0.getClass();
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.k(ComposeConstants.T);
            } else {
                composerImpl.l0();
            }

            ComposeNodeSetter.r(composerImpl, ComposeNodeFactories.g, columnPolicy);
            ComposeNodeSetter.r(composerImpl, ComposeNodeFactories.f, localMap);
            ComposeNodeSetter.r(composerImpl, ComposeNodeFactories.h, Integer.valueOf(compoundKey));
            ComposeNodeSetter.q(composerImpl);
            ComposeNodeSetter.r(composerImpl, ComposeNodeFactories.e, materializedModifier);
            RecordScreenController viewModel = this.viewModel;
            if (state instanceof LoadingState) {
                composerImpl.Y(-568402296);
                // The loading branch shows RecordSummaryComposables.h with a
                // HorizontalAlignElement built from AlignmentCompanion.n.
                int changed2 = 392;
                RecordSummaryComposables.INSTANCE.h(viewModel, new HorizontalAlignElement(centerHorizontally), composerImpl, changed2);
                composerImpl.p(false);
            } else if (state instanceof ErrorState) {
                composerImpl.Y(-568206407);
                // The error composable appears only if viewModel.a().b() is true. Otherwise only a
                // Y and p(false) pair with a different constant runs.
                if (viewModel.a().b()) {
                    composerImpl.Y(-568145461);
                    RecordSummaryComposables.INSTANCE.a(viewModel,
                            ComposerUpdate.e(centerHorizontally,
                                    SizeModifiers.d(ModifierCompanion.INSTANCE, 1.0f)
                            ), composerImpl, 392);
                    composerImpl.p(false);
                } else {
                    composerImpl.Y(-567825448);
                    composerImpl.p(false);
                }
                composerImpl.p(false);
            } else if (state instanceof DataState) {
                composerImpl.Y(-567726930);
                // bindNextLevel supplies the slot holder. Its current value is read three times
                // below: for the two position checks and for Render.
                u1f slotStateHolder = slotState.bindNextLevel(composerImpl);
                Modifier sized = ColorResources.T(SizeModifiers.d(ModifierCompanion.INSTANCE, 1.0f), FontConfig.j, 0.0f, 2);

                // ModifierTransform(13) is added when the position's a() is true, and
                // ModifierTransform(14) when b() is true. Both go on top of the modifier from
                // SizeModifiers.d and ColorResources.T.
                boolean hasPrevious = ((PageSlotState) slotStateHolder.getValue()).getPosition().a();
                // M() gives the stored value; only when it is the ComposerCompanion.a marker is a
                // new transform built and stored with i0, so later passes reuse it.
                Object previousTransform = composerImpl.M();
                if (previousTransform == ComposerCompanion.a) {
                    previousTransform = new ModifierTransform(13);
                    composerImpl.i0(previousTransform);
                }
                Modifier withPrevious = ComposeExtensionsKt.thenIf(
                        sized, hasPrevious, (Function1) previousTransform
                );

                boolean hasNext = ((PageSlotState) slotStateHolder.getValue()).getPosition().b();
                Object nextTransform = composerImpl.M();
                if (nextTransform == ComposerCompanion.a) {
                    nextTransform = new ModifierTransform(14);
                    composerImpl.i0(nextTransform);
                }
                Modifier withNext = ComposeExtensionsKt.thenIf(
                        withPrevious, hasNext, (Function1) nextTransform);

                ColumnMeasurePolicy innerPolicy = ColumnLayout.a(verticalArrangement, start, composerImpl, 0);
                int innerKey = Long.hashCode(composerImpl.T);

                w4c innerLocalMap = composerImpl.l();
                Modifier outerModifier = ComposeUtils.r0(composerImpl, withNext);
                composerImpl.c0();
                if (composerImpl.S) {
                    composerImpl.k(ComposeConstants.T);
                } else {
                    composerImpl.l0();
                }

                ComposeNodeSetter.r(composerImpl, ComposeNodeFactories.g, innerPolicy);
                ComposeNodeSetter.r(composerImpl, ComposeNodeFactories.f, innerLocalMap);
                ComposerUpdate.w(innerKey, composerImpl, ComposeNodeFactories.h, composerImpl);
                ComposeNodeSetter.r(composerImpl, ComposeNodeFactories.e, outerModifier);
                DataState state2 = (DataState) state;

                Modifier contentModifier =
                        ComposerUpdate.e(centerHorizontally, SizeModifiers.d(ModifierCompanion.INSTANCE, 1.0f));
                ContentModel model = state2.model;
                PageSlotState slots = (PageSlotState) slotStateHolder.getValue();

                // The data column's content is the CardRenderer, given the modifier from
                // ComposerUpdate.e, the state's model and the current slot value.
                this.optionsRenderer.Render(contentModifier, model, slots, composerImpl, 4672);

                // Closes the nested column, then the DataState group.
                composerImpl.p(true);
                composerImpl.p(false);
            } else {
                // A state outside the three handled kinds ends in the exception built by
                // StringFormatter.e.
                throw StringFormatter.e(composerImpl, -18336016, false);
            }
            composerImpl.p(true);

        } else {
            // When P reports the call can be skipped, S() runs and no column is emitted.
            composerImpl.S();
        }

        RecomposeScopeImpl scope = composerImpl.s();
        // A null scope means no re-run hook is stored. Otherwise the dispatcher captures this
        // renderer and the same four inputs under kind 23.
        if (scope != null) {
            scope.d = new ComposeLambdaDispatcher(this, modifier, state, slotState, changed, 23);
        }
    }


}
