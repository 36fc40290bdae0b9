/*
 * Renders a record list block that changes with the controller's state. An outer column is always
 * emitted. LoadingState draws animationState's loading view, and EmptyState draws the empty view
 * only when the controller's config enables it. LoadedState builds an inner column whose padded
 * modifier gains theme-based blocks for the first and last slot, and then listRenderer draws the
 * content. The slot state for the loaded case comes from bindNextLevel, and the block lambdas are
 * cached in the composer between passes. If the opening check on the flags fails, the whole body
 * is skipped and composerImpl.S() is called instead.
 */
package unnamed;

import com.zoho.creator.ui.base.compose.theme.ZCComposeTheme;
import com.zoho.creator.ui.base.compose.util.ComposeExtensionsKt;

public final class ComposeStatusBlock implements ComposableRenderer {
    public final RecordScreenController repository;
    public final VariantHolder loadingHelper;
    public final OfflineFormUtils animationState;
    public final MultiRoleTask listRenderer;

    /**
     * loadingHelper and listRenderer are built around the same controller stored in repository,
     * while animationState is built from the constant 14 instead.
     */
    public ComposeStatusBlock(RecordScreenController recordRenderer) {
        repository = recordRenderer;
        loadingHelper = new VariantHolder(recordRenderer);
        animationState = new OfflineFormUtils(14);
        listRenderer = new MultiRoleTask(recordRenderer);
    }

    @Override
    public void render(Modifier2 modifier, ViewState controllerState, PageSlotState slotState, Composer composer, int flags) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.a0(512653721);
        // Each argument adds one of two bits depending on the composer's check on it: modifier 4
        // or 2, controllerState 32 or 16, slotState 256 or 128, and this 2048 or 1024. These bits
        // are ORed onto the caller's flags.
        int flags$1 = flags
                | (composerImpl.f(modifier) ? 4 : 2)
                | (composerImpl.f(controllerState) ? 32 : 16)
                | (composerImpl.h(slotState) ? 256 : 128)
                | (composerImpl.f(this) ? 2048 : 1024);
        // The mask 1171 keeps the bits 1, 2, 16, 128 and 1024. The body runs unless the result is
        // 1170, which means 2, 16, 128 and 1024 are set and 1 is clear. For example, flags 0 with
        // only the modifier check passing gives 4|16|128|1024 = 1172, which masks to 1168, so the
        // body runs.
        if (composerImpl.P(flags$1 & 1, (flags$1 & 1171) != 1170)) {
            ThemeHolder theme = ZCComposeTheme.getTheme(composerImpl);
            DpValue valignColumn = ComposeHelpers.VERTICAL_CENTER;
            // Outer column that hosts whichever state view is shown
            ColumnLayoutMeasurePolicy measurePolicy = ComposeStateDefaults.rememberPair(Arrangement.c, ComposeHelpers.VERTICAL_TOP, composerImpl, 0);
            int compositeKeyHash = Long.hashCode(composerImpl.T);
            w4c currentCompositionLocalMap = composerImpl.l();
            Modifier2 composed = DurationFactory.materializeModifier(composerImpl, modifier);
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.k(LayoutNode.T);
            } else {
                composerImpl.l0();
            }
            // The outer column's layout data is pushed in a fixed order: measure policy, local
            // map, key hash, then the materialized modifier, all before any state-specific
            // children.
            Utils.emitIfChanged(composerImpl, OfflineFormUtils.twoHelper, measurePolicy);
            Utils.emitIfChanged(composerImpl, OfflineFormUtils.oneHelper, currentCompositionLocalMap);
            Utils.emitIfChanged(composerImpl, OfflineFormUtils.threeHelper, Integer.valueOf(compositeKeyHash));
            Utils.emitUnit(composerImpl);
            Utils.emitIfChanged(composerImpl, OfflineFormUtils.zeroHelper, composed);
            if (controllerState instanceof LoadingState) {
                composerImpl.Y(-1329449777);
                animationState.RenderValue(repository, new DpValueElement(valignColumn), composerImpl, 8);
                composerImpl.p(false);
            } else if (controllerState instanceof EmptyState) {
                composerImpl.Y(-1329166406);
                // When the config disables the empty view, nothing is drawn for EmptyState.
                if (repository.getConfig().isEmptyViewEnabled()) {
                    composerImpl.Y(-1329105460);
                    Modifier2 sizedModifier = DpSizeBuilder.fillWidth(BaseModifier.INSTANCE, 1.0F);
                    // The first slot gets 12 of padding and every other position gets 16, passed
                    // as the second edge argument of paddingEdges.
                    float bottomPadding = slotState.getPosition().isFirst() ? 12.0f : 16.0f;
                    animationState.renderEmpty(repository, ListUtil.align(valignColumn, sizedModifier.then(DragCallback.paddingEdges(BaseModifier.INSTANCE, 0.0f, bottomPadding, 0.0f, 0.0f, 13))), composerImpl, 8);
                    composerImpl.p(false);
                } else {
                    composerImpl.Y(-1328575949);
                    composerImpl.p(false);
                }
                composerImpl.p(false);
            } else {
                if (!(controllerState instanceof LoadedState)) {
                    // Any state other than LoadingState, EmptyState or LoadedState is rejected
                    // with the exception built by invalidState.
                    throw StringFormatter.invalidState(composerImpl, -319980026, false);
                }
                composerImpl.Y(-1328466426);
                ValueHolder3 slotState$delegate = slotState.bindNextLevel(composerImpl);
                Modifier2 paddedModifier = DragCallback.paddingSymmetric(DpSizeBuilder.fillWidth(BaseModifier.INSTANCE, 1.0F), 16.0f, 0.0f, 2);
                boolean isFirst = ((PageSlotState) slotState$delegate.getValue()).getPosition().isFirst();
                // The modifier lambdas are re-created only when their inputs change
                boolean firstChanged = (flags$1 & 7168) == 2048 | composerImpl.h(theme);
                Object firstBlock = composerImpl.M();
                EmptyMarker empty = ComposerDefaults.EMPTY;
                // The cached block is also rebuilt when the slot still holds the EMPTY marker, so
                // the first pass always stores one.
                if (firstChanged || firstBlock == empty) {
                    firstBlock = new SwitchDispatchLambda(this, theme);
                    composerImpl.i0(firstBlock);
                }
                // thenIf adds the first-position block only when isFirst is true; otherwise
                // paddedModifier passes through unchanged.
                Modifier2 firstModifier = ComposeExtensionsKt.thenIf(paddedModifier, isFirst, (ModifierBlock) firstBlock);
                boolean isLast = ((PageSlotState) slotState$delegate.getValue()).getPosition().isLast();
                boolean lastChanged = composerImpl.h(theme);
                Object lastBlock = composerImpl.M();
                if (lastChanged || lastBlock == empty) {
                    lastBlock = new IndexedLambda(theme, 15);
                    composerImpl.i0(lastBlock);
                }
                // Likewise, the last-position block is added only when the slot is last.
                Modifier2 modifier2 = ComposeExtensionsKt.thenIf(firstModifier, isLast, (ModifierBlock) lastBlock);
                ColumnLayoutMeasurePolicy listMeasurePolicy = ComposeStateDefaults.rememberPair(Arrangement.c, ComposeHelpers.VERTICAL_TOP, composerImpl, 0);
                int listKeyHash = Long.hashCode(composerImpl.T);
                w4c listCompositionLocalMap = composerImpl.l();
                Modifier2 listComposed = DurationFactory.materializeModifier(composerImpl, modifier2);
                composerImpl.c0();
                if (composerImpl.S) {
                    composerImpl.k(LayoutNode.T);
                } else {
                    composerImpl.l0();
                }
                Utils.emitIfChanged(composerImpl, OfflineFormUtils.twoHelper, listMeasurePolicy);
                Utils.emitIfChanged(composerImpl, OfflineFormUtils.oneHelper, listCompositionLocalMap);
                // The inner column sets its key hash through ListUtil.setCompositeKeyHash rather
                // than the emitIfChanged and emitUnit pair used for the outer column.
                ListUtil.setCompositeKeyHash(listKeyHash, composerImpl, OfflineFormUtils.threeHelper, composerImpl);
                Utils.emitIfChanged(composerImpl, OfflineFormUtils.zeroHelper, listComposed);
                ListContent listState = ((LoadedState) controllerState).content;
                Modifier2 emptyResultContainerModifier = ListUtil.align(valignColumn, DpSizeBuilder.fillWidth(BaseModifier.INSTANCE, 1.0F));
                PageSlotState slotState$delegate_i = (PageSlotState) slotState$delegate.getValue();
                // The list gets a full-width modifier aligned with the same vertical centering
                // that the loading and empty states use.
                listRenderer.renderList(emptyResultContainerModifier, listState, slotState$delegate_i, composerImpl, 4672);
                composerImpl.p(true);
                composerImpl.p(false);
            }
            composerImpl.p(true);
        } else {
            composerImpl.S();
        }
        f2d scope = composerImpl.s();
        if (scope != null) {
            // When a scope exists, its d field receives a dispatcher holding this renderer and the
            // same four arguments, with the caller's original flags rather than flags$1.
            scope.d = new ComposeLambdaDispatcher(this, modifier, controllerState, slotState, flags, 24);
        }
    }

    @Override
    public VariantHolder getRenderState() {
        return loadingHelper;
    }
}
