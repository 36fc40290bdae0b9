/*
 * Draws a three-option radio list for a mode setting. ModeSelectorContent maps the stored mode to
 * an option index and keeps the selected index in remembered state. It then lays out a column and
 * calls ModeOptionItem for each option, with a remembered ModeSelectAction that carries the
 * callback and that option's index. ModeOptionItem draws one rounded, clickable row with a radio
 * button and a label. Both methods compute change bits for their arguments, may skip their body
 * when nothing changed, and hand the returned scope an update object holding the same arguments.
 */
package unnamed;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.compose.theme.ZCComposeTheme;
import com.zoho.creator.ui.base.compose.util.ComposeExtensionsM3Kt;

//theme mode chooser
public final class ThemeModeChooser {
    // Mode selector content
    public final void ModeSelectorContent(int currentMode, ModeSelectionCallback onModeSelected,
            Composer composer, final int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.beginGroup(-1827962092);
        // Each argument adds 4 or 2 (currentMode) and 32 or 16 (onModeSelected) for changed or
        // unchanged, ORed onto the caller's changed bits.
        int $dirty = changed | (composerImpl.changedInt(currentMode) ? 4 : 2) | (composerImpl.changedObject(onModeSelected) ? 32 : 16);
        // Mask 19 keeps the value-1 bit and both unchanged bits, and it equals 18 only when both
        // arguments are unchanged and the value-1 bit is clear. Example: changed 0 with nothing
        // new gives 2|16 = 18, so the second argument is false and the else branch can skip the
        // body.
        if (composerImpl.shouldExecute($dirty & 1, ($dirty & 19) != 18)) {
            // Stored mode 1 selects the third option (disable), mode 2 the second (enable always)
            int selectedIndex = currentMode != 1 ? currentMode != 2 ? 0 : 1 : 2;
            // On first composition the slot holds the empty marker, so a new state is seeded with
            // selectedIndex. Afterwards the stored state is reused, so selectedIndex only sets the
            // starting value.
            Object objectRememberedValue = composerImpl.nextSlot();
            EmptyMarker empty = ComposerEmpty.empty;
            Counter4 selectedModeState = (Counter4) (objectRememberedValue == empty
                    ? ToastUtil.createState(selectedIndex, composerImpl)
                    : objectRememberedValue);
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;

            Modifier2 modifierPadding = DragCallback.padding(
                    ModifierDecorators.decorate(SizeModifiers.fillMaxWidth(modifierCompanion, 1.0f)),
                    16.0f);

            ColumnLayoutMeasurePolicy columnMeasurePolicy = ComposeStateDefaults.rememberPair(Arrangement.Top,
                    AlignmentCompanion.VERTICAL_TOP,
                    composerImpl, 0);
            // The composer's key hash is folded to an int, which is later emitted to the node.
            int unboxInt = Long.hashCode(composerImpl.keyHash);
            PersistentMap persistentCompositionContext = composerImpl.currentCompositionContext();
            Modifier2 modifierMaterialize = DurationFactory.materialize(composerImpl,
                    modifierPadding);

            ComposeNodeSetter.companion.getClass();

            // A new layout node is created while inserting; otherwise the existing node is reused.
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(LayoutNode.CONSTRUCTOR);
            } else {
                composerImpl.useNode();
            }
            Utils.emitIfChanged(composerImpl, ComposeNodeSetters.twoHelper, columnMeasurePolicy);

            Utils.emitIfChanged(composerImpl, ComposeNodeSetters.oneHelper,
                    persistentCompositionContext);

            Integer numValueOf = unboxInt;

            Utils.emitIfChanged(composerImpl, ComposeNodeSetters.threeHelper, numValueOf);
            Utils.emitUnit(composerImpl);
            Utils.emitIfChanged(composerImpl, ComposeNodeSetters.zeroHelper, modifierMaterialize);

            // 1. SYSTEM_DEFAULT
            String systemDefaultMode = SectionContent.stringResource(R.string.ui_label_system_default_mode,
                    composerImpl);
            // Each option shows as selected when the state's value equals its own index, so for
            // indices 0 to 2 exactly one of the three is chosen.
            boolean isSystemDefaultSelected = selectedModeState.getValue() == 0;
            // Keeps only the onModeSelected bits. A value of 32 means that argument changed, which
            // forces every option's ModeSelectAction to be rebuilt.
            int onModeSelectedDirty = $dirty & 112;
            boolean shouldInvalidate = onModeSelectedDirty == 32;

            Object pendingSelectedMode$iv = composerImpl.nextSlot();

            // The action is rebuilt and stored when the callback changed or the slot is empty;
            // otherwise the remembered one is reused. The last argument, 0, is this option's
            // index.
            if (shouldInvalidate || pendingSelectedMode$iv == empty) {
                pendingSelectedMode$iv = new ModeSelectAction(
                        selectedModeState,
                        onModeSelected,
                        0);
                composerImpl.updateRememberedValue(pendingSelectedMode$iv);
            }

            Function0 function0 = (Function0) pendingSelectedMode$iv;
            ThemeModeChooser optionChooser = ThemeModeChooserHolder.INSTANCE;

            optionChooser.ModeOptionItem(
                    systemDefaultMode,
                    isSystemDefaultSelected,
                    function0,
                    composerImpl, 3072);

            // 9 dp of vertical space separates the options.
            IconPainterBuilder.spacer(composerImpl, SizeModifiers.height(modifierCompanion, 9.0f));

            // 2. ENABLE ALWAYS
            String enableAlwaysUi = SectionContent.stringResource(R.string.ui_label_enable_always,
                    composerImpl);
            boolean isAlwaysSelected1;
            if (selectedModeState.getValue() == 1) {
                isAlwaysSelected1 = true;
            } else {
                isAlwaysSelected1 = false;
            }

            boolean shouldInvalidate$iv = onModeSelectedDirty == 32;

            Object pendingSelectedMode$iv2 = composerImpl.nextSlot();

            if (shouldInvalidate$iv || pendingSelectedMode$iv2 == empty) {
                // Same rebuild rule as the first option, here with index 1.
                pendingSelectedMode$iv2 = new ModeSelectAction(
                        selectedModeState,
                        onModeSelected,
                        1);
                composerImpl.updateRememberedValue(pendingSelectedMode$iv2);
            }

            optionChooser.ModeOptionItem(
                    enableAlwaysUi,
                    isAlwaysSelected1,
                    (Function0) pendingSelectedMode$iv2,
                    composerImpl, 3072);

            IconPainterBuilder.spacer(composerImpl, SizeModifiers.height(modifierCompanion, 9.0f));

            // 3. DISABLED
            String disable = SectionContent.stringResource(R.string.ui_label_disable, composerImpl);

            boolean isDisabledSelected = selectedModeState.getValue() == 2;

            boolean shouldInvalidate$iv2 = onModeSelectedDirty == 32;

            Object pendingSelectedMode$iv3 = composerImpl.nextSlot();
            // Same rebuild rule again, with index 2 for the last option.
            if (shouldInvalidate$iv2 || pendingSelectedMode$iv3 == empty) {
                pendingSelectedMode$iv3 = new ModeSelectAction(
                        selectedModeState,
                        onModeSelected,
                        2);
                composerImpl.updateRememberedValue(pendingSelectedMode$iv3);
            }

            optionChooser.ModeOptionItem(
                    disable,
                    isDisabledSelected,
                    (Function0) pendingSelectedMode$iv3,
                    composerImpl, 3072);

            ToastUtil.spacer(modifierCompanion, 8.0f, composerImpl, true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        // endRestartGroup runs whether or not the body was skipped. When it returns a scope, a
        // ModeSelectorUpdate holding the same currentMode, callback and changed bits is attached
        // to it.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerImpl.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateBlock =
                    new ModeSelectorUpdate(
                            this,
                            currentMode,
                            onModeSelected,
                            changed,
                            5
                    );
        }
    }

    // Mode option item
    public final void ModeOptionItem(String title, boolean isSelected, Function0 onClick,
            Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.beginGroup(1602178169);
        // Change bits: title adds 4 or 2, isSelected adds 32 or 16 and onClick adds 256 or 128,
        // for changed or unchanged.
        int $dirty = changed | (composerImpl.changedString(title) ? 4 : 2) | (composerImpl.changedBoolean(isSelected) ? 32 : 16) | (composerImpl.changedObject(onClick) ? 256 : 128);
        // Mask 147 keeps the value-1 bit and the three unchanged bits. A result of 146 means all
        // three arguments are unchanged, which lets the body be skipped.
        if (composerImpl.shouldExecute($dirty & 1, ($dirty & 147) != 146)) {
            ThemeTokens composeThemeTokens = ZCComposeTheme.current(composerImpl);
            ThemeColorPalette themeColorPalette = composeThemeTokens.themeColorPalette;
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            // A full-width background in the surface color with 12 dp rounded corners; clickable
            // and the 16 dp padding are applied on top of it.
            Modifier2 modifierBackground = ColorUtils.background(SizeModifiers.fillMaxWidth(
                    modifierCompanion, 1.0f),
                    ColorUtils.toColor(((ColorShades) themeColorPalette.surface).background),
                    CornerRadius.fromDp(12.0f));
            // The bits under 896 hold onClick's state, and 256 means it changed, so the remembered
            // OnClickWrapper is rebuilt around the new onClick.
            boolean shouldInvalidate = ($dirty & 896) == 256;
            Object pendingOnClick$iv = composerImpl.nextSlot();
            if (shouldInvalidate || pendingOnClick$iv == ComposerEmpty.empty) {
                pendingOnClick$iv = new OnClickWrapper(15, onClick);
                composerImpl.updateRememberedValue(pendingOnClick$iv);
            }
            Modifier2 modifierCombinedClickable$default = DragCallback.padding(
                    ButtonUtils.clickable(15, (Function0) pendingOnClick$iv, modifierBackground, null, false),
                    16.0f);
            VerticalAlignment verticalCenterVertically = AlignmentCompanion.HORIZONTAL_CENTER;
            RowLayoutMeasurePolicy rowLayoutMeasurePolicyRememberValue = RememberHelper.rememberValue(Arrangement.Start, verticalCenterVertically, composerImpl, 48);
            int $changed$iv = Long.hashCode(composerImpl.keyHash);
            PersistentMap persistentCompositionContext = composerImpl.currentCompositionContext();
            Modifier2 modifierMaterialize = DurationFactory.materialize(composerImpl, modifierCombinedClickable$default);
            ComposeNodeSetter.companion.getClass();
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(LayoutNode.CONSTRUCTOR);
            } else {
                composerImpl.useNode();
            }
            Utils.emitIfChanged(composerImpl, ComposeNodeSetters.twoHelper, rowLayoutMeasurePolicyRememberValue);
            Utils.emitIfChanged(composerImpl, ComposeNodeSetters.oneHelper, persistentCompositionContext);
            Integer numValueOf = $changed$iv;
            Utils.emitIfChanged(composerImpl, ComposeNodeSetters.threeHelper, numValueOf);
            Utils.emitUnit(composerImpl);
            Utils.emitIfChanged(composerImpl, ComposeNodeSetters.zeroHelper, modifierMaterialize);
            RadioButtonColors radioButtonColors = AccountMapper.radioButtonColors(
                    ColorUtils.toColor(((AccentColors) composeThemeTokens.colorGroup.accent).selected),
                    ColorUtils.toColor(((ColorShades) themeColorPalette.secondary).inactive),
                    composerImpl);
            // Shifting $dirty right by 3 moves isSelected's 32/16 bits into the 4/2 slot of the
            // first parameter; these are ORed with the fixed flags 432.
            AbstractSuspendTask.RadioButton(isSelected, null, SizeModifiers.width(modifierCompanion, 20.0f),
                    false, radioButtonColors, composerImpl, $dirty >> 3 & 14 | 432, 40);
            IconPainterBuilder.spacer(composerImpl, SizeModifiers.heightDp(modifierCompanion, 8.0f));
            TextStyle textStyle = ComposeExtensionsM3Kt.toTextStyle(((TextStyles) composeThemeTokens.composeTextStyles.styles).labelStyle(), composerImpl);
            // $dirty & 14 passes on the title's change bits, since title is the first argument of
            // the Text call.
            TextLabel.Text(title, null, ColorUtils.toColor(((ColorShades) themeColorPalette.text).content), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composerImpl,
                    $dirty & 14, 0, 131066);
            // endNode closes the row node opened by startReusableNode above.
            composerImpl.endNode(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerImpl.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // The scope receives a ModeOptionUpdate holding this call's arguments and the original
            // changed bits.
            scopeUpdateScopeEndRestartGroup.updateBlock = new ModeOptionUpdate(this, title, isSelected, onClick, changed, 4);
        }
    }
}
