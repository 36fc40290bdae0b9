/*
 * Draws a full-width row of colour chips, one per entry of Map5.COLOR_OPTIONS, and puts a check
 * icon on the chip whose key matches a remembered int state. renderChips opens a row node, walks
 * the options and remembers two callbacks per chip. It then calls renderChip, which emits a 30 dp
 * coloured box with both callbacks on a combined clickable. renderPreview composes a separate
 * ButtonContent driven by remembered holders and states. Each composable opens a restart group,
 * runs or skips depending on change flags, emits its nodes, then registers a restart block.
 */
package unnamed;

import android.content.Context;

import com.zoho.creator.ui.base.compose.theme.ZCComposeTheme;

import java.util.Map;
import java.util.Set;

public final class FilterChipRow {
    public static final FilterChipRow INSTANCE = new FilterChipRow();

    /**
     * The modifier is the only argument this method checks itself. With i = 0, an unchanged
     * modifier gives i2 = 2, so (i2 & 3) == 2 and the composer may skip. A changed modifier gives
     * 4, so i2 & 3 is 0 and the body runs.
     */
    public final void renderChips(Modifier2 modifier2, Composer composer, int i) {
        ComposerImpl composerC = (ComposerImpl) composer;
        composerC.startRestartGroup(-1845727149);
        int i2 = (composerC.changed(modifier2) ? 4 : 2) | i;
        if (composerC.shouldExecute(i2 & 1, (i2 & 3) != 2)) {
            Context context = (Context) composerC.consume(CompositionLocals.defaultLocalB);
            AppContext appContext = new AppContext(context, 1);
            Object objM = composerC.rememberedValue();
            EmptyMarker empty = ComposerEmpty.EMPTY;
            // An empty slot means this is the first composition, so the initial chip key comes
            // from the API client's current selection for this AppContext.
            if (objM == empty) {
                CreatorApiClient apiClient = CreatorApiClient.INSTANCE;
                objM = ToastUtil.rememberIntState(CreatorApiClient.currentSelection(appContext), composerC);
            }
            Counter4 counter4 = (Counter4) objM;
            Modifier2 modifierD = DpSizeBuilder.fillMaxWidth(modifier2, 1.0F);
            SpacedArrangement spacingH = new SpacedArrangement(14.0F, true, new SpacingLambda(19));
            // The row measure policy pairs a spacing arrangement built from 14.0F with
            // HORIZONTAL_START alignment, inside a full-width modifier.
            RowLayoutMeasurePolicy rowMeasurePolicyO = RememberHelper.rememberValue(spacingH, ComposeHelpers.HORIZONTAL_START, composerC, 6);
            // Node setup gathers the key hash, current locals and materialised modifier first. It
            // then creates a node when inserting or reuses the existing one, and pushes each
            // property before any child is emitted.
            int iHashCode = Long.hashCode(composerC.compoundKeyHash);
            PersistentMap persistentMapL = composerC.currentCompositionLocalMap();
            Modifier2 modifierR0 = DurationFactory.materialize(composerC, modifierD);
            composerC.startReusableNode();
            if (composerC.inserting) {
                composerC.createNode(ComposeNode.CONSTRUCTOR);
            } else {
                composerC.useNode();
            }
            Utils.emitIfChanged(composerC, AppHelper.SET_MEASURE_POLICY, rowMeasurePolicyO);
            Utils.emitIfChanged(composerC, AppHelper.SET_COMPOSITION_LOCALS, persistentMapL);
            Integer hashValue = iHashCode;
            Utils.emitIfChanged(composerC, AppHelper.SET_COMPOSITE_KEY_HASH, hashValue);
            Utils.emitUnit(composerC);
            Utils.emitIfChanged(composerC, AppHelper.SET_MODIFIER, modifierR0);
            composerC.startReplaceGroup(-188654750);
            // Chips follow the iteration order of COLOR_OPTIONS. Each key is a value the selection
            // state can hold, and each int value is converted to the long colour renderChip takes.
            for (Map.Entry entry : (Set<Map.Entry>) Map5.COLOR_OPTIONS.entrySet()) {
                int iIntValue = ((Number) entry.getKey()).intValue();
                long j = ColorUtils.colorFromInt(((Number) entry.getValue()).intValue());
                // A chip is selected only when the state's int equals its key: state 3 checks just
                // the chip keyed 3. A state that matches no key leaves every chip unchecked.
                boolean z = counter4.getIntValue() == iIntValue;
                // The first callback is rebuilt whenever the key, the AppContext instance or the
                // Context instance differs from last time; otherwise the stored one is reused.
                boolean zH = composerC.changedInt(iIntValue) | composerC.changedInstance(appContext) | composerC.changedInstance(context);
                Object objM2 = composerC.rememberedValue();
                if (zH || objM2 == empty) {
                    CallbackTask callbackTask = new CallbackTask(iIntValue, appContext, context, counter4, 9);
                    composerC.updateRememberedValue(callbackTask);
                    objM2 = callbackTask;
                }
                Function0 function0 = (Function0) objM2;
                // The second callback depends only on the key and the Context, so only those two
                // are checked.
                boolean zH2 = composerC.changedInt(iIntValue) | composerC.changedInstance(context);
                Object objM3 = composerC.rememberedValue();
                if (zH2 || objM3 == empty) {
                    objM3 = new FormTaskResult(iIntValue, context, 7);
                    composerC.updateRememberedValue(objM3);
                }
                Function0 function02 = (Function0) objM3;
                // 196614 & 9363 is 2, so inside renderChip only the colour, selection and callback
                // bits can move the masked value away from 9362.
                INSTANCE.renderChip(ModifierCompanion.INSTANCE, j, z, function0, function02, composerC, 196614);
            }
            composerC.endGroup(false);
            composerC.endGroup(true);
        } else {
            composerC.skipToGroupEnd();
        }
        // A non-null scope receives a block capturing this instance, the modifier and the raw
        // flags, so the composer can re-run just this group.
        RecomposeScope recomposeScopeS = composerC.endRestartGroup();
        if (recomposeScopeS != null) {
            recomposeScopeS.updateBlock = new ModifierRestartLambda(this, modifier2, i, 24);
        }
    }

    /**
     * Takes no tracked parameters, so only bit 0 of i can force the body to run; otherwise the
     * composer may skip it.
     */
    public final void renderPreview(int i, Composer composer) {
        ComposerImpl composerC = (ComposerImpl) composer;
        composerC.startRestartGroup(-1861897589);
        int changedBit = i & 1;
        if (composerC.shouldExecute(changedBit, changedBit != 0)) {
            ThemeConfig theme = ZCComposeTheme.getTheme(composerC);
            // Horizontal padding is 20 dp when a theme is present and 24 dp without one; vertical
            // padding is 11 dp.
            Modifier2 modifierS = ColorResources.paddingSymmetric(DpSizeBuilder.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0F), theme != null ? 20.0F : 24.0F, 11.0F);
            composerC.startReplaceGroup(-1003410150);
            composerC.startReplaceGroup(212064437);
            composerC.endGroup(false);
            DensityConverter density = (DensityConverter) composerC.consume(DensityLocal.LOCAL_DENSITY);
            // Each holder below is created once, when its slot is empty, and read back afterwards.
            // Slots are read in sequence, so reordering these reads would hand each one another's
            // stored object.
            Object objM = composerC.rememberedValue();
            EmptyMarker empty = ComposerEmpty.EMPTY;
            if (objM == empty) {
                objM = new ActionHandler2(density);
                composerC.updateRememberedValue(objM);
            }
            ActionHandler2 actionHandler2 = (ActionHandler2) objM;
            Object objM1 = composerC.rememberedValue();
            if (objM1 == empty) {
                objM1 = new ListItemsHolder();
                composerC.updateRememberedValue(objM1);
            }
            ListItemsHolder listItemsHolder = (ListItemsHolder) objM1;
            Object objM2 = composerC.rememberedValue();
            if (objM2 == empty) {
                objM2 = StateFactory.mutableStateOf(Boolean.FALSE);
                composerC.updateRememberedValue(objM2);
            }
            MutableState mutableState = (MutableState) objM2;
            Object objM3 = composerC.rememberedValue();
            if (objM3 == empty) {
                objM3 = new ListSelector(listItemsHolder);
                composerC.updateRememberedValue(objM3);
            }
            ListSelector listSelector = (ListSelector) objM3;
            Object objM4 = composerC.rememberedValue();
            if (objM4 == empty) {
                AppHelper statePolicy = AppHelper.STATE_POLICY;
                MutableState2 unitState = new MutableState2(UnitValue.INSTANCE, statePolicy);
                composerC.updateRememberedValue(unitState);
                objM4 = unitState;
            }
            MutableState mutableState2 = (MutableState) objM4;
            // The measure policy follows the action handler instance. 257 is a constant, so its
            // check adds nothing after the first composition.
            boolean zH = composerC.changedInstance(actionHandler2) | composerC.changedInt(257);
            Object objM5 = composerC.rememberedValue();
            if (zH || objM5 == empty) {
                objM5 = new FormFragment(mutableState2, actionHandler2, listSelector, mutableState, 13);
                composerC.updateRememberedValue(objM5);
            }
            MeasurePolicy measurePolicy = (MeasurePolicy) objM5;
            Object objM6 = composerC.rememberedValue();
            if (objM6 == empty) {
                objM6 = new ToggleLambda(mutableState, listSelector, 13);
                composerC.updateRememberedValue(objM6);
            }
            Function0 function0 = (Function0) objM6;
            boolean zH2 = composerC.changedInstance(actionHandler2);
            Object objM7 = composerC.rememberedValue();
            if (zH2 || objM7 == empty) {
                objM7 = new IndexedLambda(actionHandler2, 13);
                composerC.updateRememberedValue(objM7);
            }
            // The content lambda and the measure policy share the unit state, and the toggle
            // callback and selector wrap the same holder and boolean state. Layout and content
            // therefore work on the same objects.
            ButtonContent.layout(SemanticsModifiers.semantics(modifierS, false, (UnaryFunction) objM7), ComposableLambdaFactory.rememberComposableLambda(1200550679, new PreviewContentLambda(mutableState2, listItemsHolder, function0, theme, 1), composerC), measurePolicy, composerC, 48);
            composerC.endGroup(false);
        } else {
            composerC.skipToGroupEnd();
        }
        RecomposeScope recomposeScopeS = composerC.endRestartGroup();
        if (recomposeScopeS != null) {
            recomposeScopeS.updateBlock = new SwitchDispatchFunction(this, i, 22);
        }
    }

    /**
     * Each argument sets one of two bits in i3 (changed or unchanged: 32/16, 256/128, 2048/1024,
     * 16384/8192). The body may be skipped only when i3 & 9363 equals 9362 = 2+16+128+1024+8192,
     * meaning bit 0 is clear and all four arguments are unchanged.
     */
    public final void renderChip(Modifier2 modifier2, long j, boolean z, Function0 function0, Function0 function02, Composer composer, int i) {
        ComposerImpl composerC = (ComposerImpl) composer;
        composerC.startRestartGroup(751114754);
        int i3 = i | (composerC.changedLong(j) ? 32 : 16) | (composerC.changedBoolean(z) ? 256 : 128) | (composerC.changedInstance(function0) ? 2048 : 1024) | (composerC.changedInstance(function02) ? 16384 : 8192);
        if (composerC.shouldExecute(i3 & 1, (i3 & 9363) != 9362)) {
            Modifier2 modifierM = InsertionAdapterBase.combinedClickable(ColorUtils.background(DpSizeBuilder.size(modifier2, 30.0F), j, CreatorUtils.CHIP_SHAPE), function02, null, function0, 239);
            MeasurePolicy measurePolicyD = LayoutPolicies.boxMeasurePolicy(ComposeHelpers.TOP_START, false);
            int iHashCode = Long.hashCode(composerC.compoundKeyHash);
            PersistentMap persistentMapL = composerC.currentCompositionLocalMap();
            Modifier2 modifierR0 = DurationFactory.materialize(composerC, modifierM);
            composerC.startReusableNode();
            if (composerC.inserting) {
                composerC.createNode(ComposeNode.CONSTRUCTOR);
            } else {
                composerC.useNode();
            }
            Utils.emitIfChanged(composerC, AppHelper.SET_MEASURE_POLICY, measurePolicyD);
            Utils.emitIfChanged(composerC, AppHelper.SET_COMPOSITION_LOCALS, persistentMapL);
            Integer hashValue = iHashCode;
            Utils.emitIfChanged(composerC, AppHelper.SET_COMPOSITE_KEY_HASH, hashValue);
            Utils.emitUnit(composerC);
            Utils.emitIfChanged(composerC, AppHelper.SET_MODIFIER, modifierR0);
            // The two branches use different group keys, so toggling z swaps the icon group
            // cleanly. The unselected branch emits nothing.
            if (z) {
                composerC.startReplaceGroup(152945848);
                ParagraphInput avePaddingValue = AdapterFactory.checkIcon();
                long jF = Color2.SELECTED_ICON;
                ModifierCompanion modifier22 = ModifierCompanion.INSTANCE;
                Alignment alignment = ComposeHelpers.CENTER_ALIGN;
                IconRenderer.render(avePaddingValue, null, RowScope.INSTANCE.align(modifier22, alignment), jF, composerC, 3120, 0);
                composerC.endGroup(false);
            } else {
                composerC.startReplaceGroup(153084666);
                composerC.endGroup(false);
            }
            composerC.endGroup(true);
        } else {
            composerC.skipToGroupEnd();
        }
        RecomposeScope recomposeScopeS = composerC.endRestartGroup();
        if (recomposeScopeS != null) {
            // The restart block captures every argument, including the caller's flags i rather
            // than the computed i3.
            recomposeScopeS.updateBlock = new DispatchAction2(this, modifier2, j, z, function0, function02, i);
        }
    }
}
