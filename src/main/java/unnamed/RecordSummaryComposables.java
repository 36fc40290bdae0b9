/*
 * Composable functions for a record summary screen, driven by a RecordScreenController.
 * ThemedSummary paints a themed background and hosts a lazily embedded view; DetailsContent
 * chooses between a scrollable SummaryBody and a full-size content renderer; SummaryBody builds a
 * column holding a page label and either a toolbar row or optional content plus a footer. Each
 * function follows one protocol: open a restart group, compute dirty bits from its arguments, run
 * or skip its body, then close the group and register a restart block that calls it again with the
 * same arguments.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;

import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.base.theme.ZCAndroidTheme;
import com.zoho.creator.ui.base.theme.ui.RecordSummaryThemeConfig;
import com.zoho.creator.ui.report.base.R;

public final class RecordSummaryComposables {
    public static final RecordSummaryComposables INSTANCE = new RecordSummaryComposables();

    /**
     * Embeds a view whose factory and update callbacks are both bound to the controller. The
     * controller's bits are always recomputed, while the modifier's bits (32 changed, 16 same) are
     * computed only when the caller left both 16 and 32 clear in changed.
     */
    public final void ContentSection(RecordScreenController recordScreenController, Modifier2 modifier2, UiComposer composer, int changed) {
        // getClass() throws NullPointerException on a null modifier before any group is opened.
        modifier2.getClass();
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startRestartGroup(-1533423680);
        // Dirty bits: 4 when the controller instance changed and 2 when it did not, merged with
        // the caller's flags, where the value-1 bit forces the body to run.
        int dirty = (composerImpl.changedInstance(recordScreenController) ? 4 : 2) | changed;
        if ((changed & 48) == 0) {
            dirty |= composerImpl.changed(modifier2) ? 32 : 16;
        }
        // Mask 19 is 16|2|1, so the body is skipped only when both arguments report unchanged (2
        // and 16) and the force bit is clear: dirty 18 skips, while 20 (controller changed) or 19
        // (forced) runs.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 19) != 18)) {
            boolean controllerChanged = composerImpl.changedInstance(recordScreenController);
            // Each rememberedValue call reads the next remembered slot, so the factory and update
            // lookups must stay in this order; a new jy4 is stored when the controller changed or
            // the slot is still EMPTY.
            Object factory = composerImpl.rememberedValue();
            if (controllerChanged || factory == ComposerEmpty.EMPTY) {
                factory = new jy4(recordScreenController, 1);
                composerImpl.updateRememberedValue(factory);
            }
            SingleArgFunction factoryFunction = (SingleArgFunction) factory;
            boolean controllerChangedForUpdate = composerImpl.changedInstance(recordScreenController);
            Object update = composerImpl.rememberedValue();
            if (controllerChangedForUpdate || update == ComposerEmpty.EMPTY) {
                update = new jy4(recordScreenController, 2);
                composerImpl.updateRememberedValue(update);
            }
            // dirty & 112 forwards only the modifier's bits (16, 32 and 64).
            ButtonContent.embedView(factoryFunction, modifier2, (SingleArgFunction) update, composerImpl, dirty & 112, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            // The restart block keeps the caller's original changed flags rather than dirty, so a
            // rerun compares its arguments afresh.
            restartScope.block = new ky4(this, recordScreenController, modifier2, changed, 0);
        }
    }

    /**
     * Shows SummaryBody inside a vertical scroll when captureCallbacks.active is set; otherwise it
     * hands the controller to the shared content renderer at full size.
     */
    public final void DetailsContent(RecordScreenController controller, Modifier2 modifier, UiComposer composer, int changed) {
        UiComposerImpl impl = (UiComposerImpl) composer;
        impl.startRestartGroup(770532410);
        int dirty = (impl.changedInstance(controller) ? 4 : 2) | changed | (impl.changed(modifier) ? 32 : 16);
        // 147 is 128|16|2|1, so skipping also needs bit 128 in the caller's changed value; without
        // it the body always runs.
        if (impl.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
            if (controller.captureCallbacks.active) {
                // Each branch has its own replace-group key, so when captureCallbacks.active
                // flips, the other branch's content takes the place of the previous one.
                impl.startReplaceGroup(-1669056914);
                // dirty & 910 keeps the controller bits (14) and bits 128, 256 and 512 but drops
                // the modifier bits, since the modifier passed on is a new scrolling one.
                SummaryBody(controller, UiUtils.verticalScroll(modifier, UiUtils.rememberScrollState(impl), true), impl, dirty & 910);
                impl.end(false);
            } else {
                impl.startReplaceGroup(-1668929287);
                // (dirty & 14) | 384 forwards the controller bits and sets bits 128 and 256 for
                // the third argument.
                ComposeHelpers.contentRenderer.render(controller, modifier.then(DpSizeBuilder.FILL_MAX_SIZE), impl, (dirty & 14) | 384);
                impl.end(false);
            }
        } else {
            impl.skipToGroupEnd();
        }
        RestartScope restartScope = impl.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new hy4(this, controller, modifier, changed, 3);
        }
    }

    public final void FooterContent(RecordScreenController recordScreenController, Modifier2 modifier2, UiComposer composer, int changed) {
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startRestartGroup(96957074);
        int dirty = (composerImpl.changedInstance(recordScreenController) ? 4 : 2) | changed | (composerImpl.changed(modifier2) ? 32 : 16);
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 19) != 18)) {
            // Delegates to the detail view's item renderer, forwarding both argument slots and
            // setting bits 128 and 256.
            DetailViewComposables.instance.renderItems(recordScreenController, modifier2, composerImpl, (dirty & 112) | ((dirty & 14) | 384));
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new hy4(this, recordScreenController, modifier2, changed, 2);
        }
    }

    public final void OptionalBanner(RecordScreenController controller, Modifier2 modifier, UiComposer composer, int changed) {
        UiComposerImpl impl = (UiComposerImpl) composer;
        impl.startRestartGroup(-1687284954);
        int dirty = (impl.changedInstance(controller) ? 4 : 2) | changed | (impl.changed(modifier) ? 32 : 16);
        if (impl.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
            // A submit button bar appears only when settingsStore.v2 is set; the other branch
            // opens and closes an empty group, so both branches leave a group here. dirty & 1022
            // forwards every bit except the force bit.
            if (controller.settingsStore.v2) {
                impl.startReplaceGroup(-1903695891);
                SubmitButtonBar(controller, modifier, impl, dirty & 1022);
                impl.end(false);
            } else {
                impl.startReplaceGroup(-1903619972);
                impl.end(false);
            }
        } else {
            impl.skipToGroupEnd();
        }
        RestartScope restartScope = impl.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new hy4(this, controller, modifier, changed, 4);
        }
    }

    /**
     * Renders the controller's page label as 16 sp text in the page-number color, or nothing when
     * the label is null.
     */
    public final void PageNumberLabel(RecordScreenController recordScreenController, Modifier2 modifier2, UiComposer composer, int changed) {
        modifier2.getClass();
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startRestartGroup(1811713641);
        int dirty = changed | (composerImpl.changedInstance(recordScreenController) ? 4 : 2) | (composerImpl.changed(modifier2) ? 32 : 16);
        RestartScope restartScope;
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 19) != 18)) {
            String str = (String) recordScreenController.getComposeState().pageLabel.getValue();
            // On a null label the group is closed here and the method returns early with a restart
            // block using selector 1, while the normal path registers selector 2 after the text.
            if (str == null) {
                restartScope = composerImpl.endRestartGroup();
                if (restartScope != null) {
                    restartScope.block = new ky4(this, recordScreenController, modifier2, changed, 1);
                }
                return;
            }
            long fontSize = SyncUtils.sp(16);
            // The flags passed are the forwarded modifier bits (dirty & 112) plus bits 8192 and
            // 16384.
            ToolbarButtonBuilder.text(str, modifier2, DragCallback.colorResource(R.color.detail_view_page_number_text_color, composerImpl), fontSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, (dirty & 112) | 24576, 0, 262120);
        } else {
            composerImpl.skipToGroupEnd();
        }
        restartScope = composerImpl.endRestartGroup();
        if (restartScope == null) {
            return;
        }
        restartScope.block = new ky4(this, recordScreenController, modifier2, changed, 2);
    }

    public final void SubmitButtonBar(RecordScreenController recordScreenController, Modifier2 modifier2, UiComposer composer, int changed) {
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startRestartGroup(1630523245);
        int dirty = (composerImpl.changedInstance(recordScreenController) ? 4 : 2) | changed | (composerImpl.changed(modifier2) ? 32 : 16);
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 19) != 18)) {
            // The bar fills the full width at a fixed height of 44, and embedView gets 0 flags, so
            // no argument bits are forwarded.
            Modifier2 barModifier = DpSizeBuilder.height(DpSizeBuilder.fillMaxWidth(modifier2, 1.0f), 44.0f);
            boolean controllerChanged = composerImpl.changedInstance(recordScreenController);
            Object factory = composerImpl.rememberedValue();
            if (controllerChanged || factory == ComposerEmpty.EMPTY) {
                // Factory and update lookups use consecutive remembered slots, each keyed on the
                // controller instance.
                factory = new ue4(recordScreenController, 10);
                composerImpl.updateRememberedValue(factory);
            }
            SingleArgFunction factoryFunction = (SingleArgFunction) factory;
            boolean controllerChangedForUpdate = composerImpl.changedInstance(recordScreenController);
            Object update = composerImpl.rememberedValue();
            if (controllerChangedForUpdate || update == ComposerEmpty.EMPTY) {
                update = new jy4(recordScreenController, 3);
                composerImpl.updateRememberedValue(update);
            }
            ButtonContent.embedView(factoryFunction, barModifier, (SingleArgFunction) update, composerImpl, 0, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new hy4(this, recordScreenController, modifier2, changed, 5);
        }
    }

    /**
     * Builds a column layout node and fills it with the page label, followed by either the toolbar
     * row (when captureCallbacks.active) or an optional content section and the footer.
     */
    public final void SummaryBody(RecordScreenController recordScreenController, Modifier2 modifier2, UiComposer composer, int changed) {
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startRestartGroup(1168199153);
        int dirty = changed | (composerImpl.changedInstance(recordScreenController) ? 4 : 2) | (composerImpl.changed(modifier2) ? 32 : 16);
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 19) != 18)) {
            ColumnLayoutMeasurePolicy measurePolicy = ExchangeRateProviderImpl.columnMeasurePolicy(Arrangements.TOP, ComposeHelpers.START, composerImpl, 0);
            // The compound key hash is read before the node is created and later written onto the
            // node along with the composition locals.
            int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
            LocalMap localMap = composerImpl.currentCompositionLocalMap();
            Modifier2 materializedModifier = DurationFactory.materializeModifier(composerImpl, modifier2);
            UiNodeFactory.COMPANION.getClass();
            composerImpl.startReusableNode();
            // A new UiNode is created only while inserting; on recomposition the current node is
            // reused and the setters below apply to it.
            if (composerImpl.inserting) {
                composerImpl.createNode(UiNode.CONSTRUCTOR);
            } else {
                composerImpl.useNode();
            }
            NodeUpdater.set(composerImpl, OfflineFormUtils.SET_MEASURE_POLICY, measurePolicy);
            NodeUpdater.set(composerImpl, OfflineFormUtils.SET_LOCALS, localMap);
            Integer boxedHash = hashCode;
            NodeUpdater.set(composerImpl, OfflineFormUtils.SET_KEY_HASH, boxedHash);
            NodeUpdater.updateKeyHash(composerImpl);
            // The modifier is set last, after updateKeyHash.
            NodeUpdater.set(composerImpl, OfflineFormUtils.SET_MODIFIER, materializedModifier);
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            // The label gets top padding of 15 and is centered horizontally.
            Modifier2 topPadding = DragCallback.paddingDefault(companion, 0.0f, 15.0f, 0.0f, 0.0f, 13);
            Modifier2 centered = ListUtil.align(ComposeHelpers.CENTER_HORIZONTALLY, topPadding);
            int controllerBits = dirty & 14;
            // labelChanged forwards the controller bits and sets bits 128 and 256.
            int labelChanged = controllerBits | 384;
            RecordSummaryComposables instance = RecordSummaryComposables.INSTANCE;
            instance.PageNumberLabel(recordScreenController, centered, composerImpl, labelChanged);
            if (recordScreenController.captureCallbacks.active) {
                composerImpl.startReplaceGroup(-950360278);
                // 432 is 256|128|48: bits for the third slot plus both modifier bits, since a
                // fresh modifier is built here.
                instance.ToolbarRow(recordScreenController, DpSizeBuilder.fillMaxWidth(companion, 1.0f), composerImpl, controllerBits | 432);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(-950226110);
                // With no sections an empty replace group keeps the same group structure before
                // the footer.
                if (recordScreenController.getComposeState().hasSections()) {
                    composerImpl.startReplaceGroup(-950182586);
                    instance.ContentSection(recordScreenController, DragCallback.paddingDefault(companion, 0.0f, 16.0f, 0.0f, 0.0f, 13), composerImpl, controllerBits | 432);
                    composerImpl.end(false);
                } else {
                    composerImpl.startReplaceGroup(-950070149);
                    composerImpl.end(false);
                }
                // The footer's padding alternates spacingLarge and 15 across its four values.
                float f = FontConfig.spacingLarge;
                instance.FooterContent(recordScreenController, DragCallback.padding(companion, f, 15.0f, f, 15.0f), composerImpl, labelChanged);
                composerImpl.end(false);
            }
            // end(true) closes the node group opened by startReusableNode.
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new hy4(this, recordScreenController, modifier2, changed, 6);
        }
    }

    /**
     * Paints the theme's record-summary background and hosts a lazily embedded view whose layout
     * policy, action and semantics are remembered across recompositions. The modifier is not
     * compared, so its bits come only from the caller's changed flags.
     */
    public final void ThemedSummary(RecordScreenController controller, Modifier2 modifier, UiComposer composer, int changed) {
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startRestartGroup(1047825665);
        int dirty = changed | (composerImpl.changedInstance(controller) ? 4 : 2);
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 19) != 18)) {
            ZCAndroidTheme theme = ContextExtensionsKt.a((Context) composerImpl.consume(CompositionLocals2.LOCAL_CONTEXT));
            theme.getClass();
            RecordSummaryThemeConfig recordSummaryThemeConfig = theme.e.b;
            boolean v2 = controller.settingsStore.v2;
            // The config's field a is a color string for Color.parseColor, which throws
            // IllegalArgumentException on an unknown format.
            Modifier2 backgroundModifier = BackgroundModifiers.background(modifier, BackgroundModifiers.colorOf(Color.parseColor(recordSummaryThemeConfig.a)), Shapes.RECTANGLE);
            composerImpl.startReplaceGroup(-1003410150);
            composerImpl.startReplaceGroup(212064437);
            composerImpl.end(false);
            DensityConverter density = (DensityConverter) composerImpl.consume(DensityLocal.LOCAL_DENSITY);
            // Five values are remembered once each, in fixed order: scroll controller, scope
            // holder, false flag, scope wrapper and trigger state; every later lookup relies on
            // this order because each call reads the next slot.
            Object rememberedScroll = composerImpl.rememberedValue();
            if (rememberedScroll == ComposerEmpty.EMPTY) {
                // The scroll controller keeps the density seen on first composition; it is not
                // recreated if the density later changes.
                rememberedScroll = new ScrollController(density);
                composerImpl.updateRememberedValue(rememberedScroll);
            }
            ScrollController scrollController = (ScrollController) rememberedScroll;
            Object rememberedScope = composerImpl.rememberedValue();
            if (rememberedScope == ComposerEmpty.EMPTY) {
                rememberedScope = new ScopeHolder();
                composerImpl.updateRememberedValue(rememberedScope);
            }
            ScopeHolder scopeHolder = (ScopeHolder) rememberedScope;
            Object rememberedFlag = composerImpl.rememberedValue();
            if (rememberedFlag == ComposerEmpty.EMPTY) {
                rememberedFlag = StateFactory.mutableStateOf(Boolean.FALSE);
                composerImpl.updateRememberedValue(rememberedFlag);
            }
            MutableValue flagState = (MutableValue) rememberedFlag;
            Object rememberedWrapper = composerImpl.rememberedValue();
            if (rememberedWrapper == ComposerEmpty.EMPTY) {
                rememberedWrapper = new ScopeWrapper(scopeHolder);
                composerImpl.updateRememberedValue(rememberedWrapper);
            }
            ScopeWrapper scopeWrapper = (ScopeWrapper) rememberedWrapper;
            Object rememberedTrigger = composerImpl.rememberedValue();
            if (rememberedTrigger == ComposerEmpty.EMPTY) {
                OfflineFormUtils policy = OfflineFormUtils.NEVER_EQUAL;
                ValueState valueState = new ValueState(UnitValue.INSTANCE, policy);
                composerImpl.updateRememberedValue(valueState);
                rememberedTrigger = valueState;
            }
            MutableValue triggerState = (MutableValue) rememberedTrigger;
            // The non-short-circuit | runs both changedInstance and changedInt every time, keeping
            // each comparison slot in step; the policy is rebuilt when the scroll controller
            // instance differs.
            boolean policyChanged = composerImpl.changedInstance(scrollController) | composerImpl.changedInt(257);
            Object rememberedPolicy = composerImpl.rememberedValue();
            if (policyChanged || rememberedPolicy == ComposerEmpty.EMPTY) {
                rememberedPolicy = new o0(triggerState, scrollController, scopeWrapper, flagState, 9);
                composerImpl.updateRememberedValue(rememberedPolicy);
            }
            LayoutPolicy layoutPolicy = (LayoutPolicy) rememberedPolicy;
            Object rememberedAction = composerImpl.rememberedValue();
            if (rememberedAction == ComposerEmpty.EMPTY) {
                // The action is remembered without keys, so it keeps the first flag state and
                // scope wrapper.
                rememberedAction = new p0(flagState, scopeWrapper, 9);
                composerImpl.updateRememberedValue(rememberedAction);
            }
            NoArgFunction action = (NoArgFunction) rememberedAction;
            boolean scrollChanged = composerImpl.changedInstance(scrollController);
            Object rememberedSemantics = composerImpl.rememberedValue();
            if (scrollChanged || rememberedSemantics == ComposerEmpty.EMPTY) {
                rememberedSemantics = new q0(scrollController, 9);
                composerImpl.updateRememberedValue(rememberedSemantics);
            }
            // Semantics wrap the background modifier; the content lambda is remembered under its
            // own key and captures the trigger, scope holder, action, controller and the v2 flag
            // read above.
            ButtonContent.embedLazyView(SemanticsModifiers.semantics(backgroundModifier, false, (SingleArgFunction) rememberedSemantics), ComposableLambdaFactory.rememberLambda(1200550679, new my4(triggerState, scopeHolder, action, controller, v2), composerImpl), layoutPolicy, composerImpl, 48);
            composerImpl.end(false);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new hy4(this, controller, modifier, changed, 0);
        }
    }

    /**
     * Embeds a view whose factory is keyed on the current density and whose update is keyed on the
     * controller; flags 48 pass both modifier bits to embedView.
     */
    public final void ToolbarRow(RecordScreenController recordScreenController, Modifier2 modifier2, UiComposer composer, int changed) {
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startRestartGroup(1160097839);
        int dirty = (composerImpl.changedInstance(recordScreenController) ? 4 : 2) | changed;
        // With the modifier uncompared, dirty & 19 can equal 18 only if the caller set bit 16.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 19) != 18)) {
            DensityConverter density = (DensityConverter) composerImpl.consume(DensityLocal.LOCAL_DENSITY);
            boolean densityChanged = composerImpl.changed(density);
            Object factory = composerImpl.rememberedValue();
            if (densityChanged || factory == ComposerEmpty.EMPTY) {
                factory = new iy4(density, 0);
                composerImpl.updateRememberedValue(factory);
            }
            SingleArgFunction factoryFunction = (SingleArgFunction) factory;
            boolean controllerChanged = composerImpl.changedInstance(recordScreenController);
            Object update = composerImpl.rememberedValue();
            if (controllerChanged || update == ComposerEmpty.EMPTY) {
                update = new jy4(recordScreenController, 0);
                composerImpl.updateRememberedValue(update);
            }
            ButtonContent.embedView(factoryFunction, modifier2, (SingleArgFunction) update, composerImpl, 48, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new hy4(this, recordScreenController, modifier2, changed, 1);
        }
    }
}
