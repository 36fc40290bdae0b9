/*
 * Compose UI for choosing how state is restored: RestoreSettingsContent lays out a padded column
 * with two radio rows, last screen for option 1 and home screen for option 2, followed by a
 * caption message. The selected option lives in remembered int state seeded from
 * initialRestoreOption, and each row's click handler is a remembered RestoreOptionSelector built
 * from that state and the callback. RestoreOptionRow draws one rounded, clickable card row holding
 * a radio button and a label. Both functions open and close a restart group, so each can be
 * skipped or re-run on its own.
 */
package unnamed;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.compose.theme.ZCComposeTheme;
import com.zoho.creator.ui.base.compose.util.ComposeExtensionsM3Kt;

public final class StateRestoreSettingsUI {

    public final void RestoreSettingsContent(int initialRestoreOption, UnaryFunction onRestoreOptionChanged, Composer composer, int $changed) {
        // getClass throws NullPointerException on a null callback before any composition work
        // starts.
        onRestoreOptionChanged.getClass();
        ComposerImpl composer2 = (ComposerImpl) composer;
        // Opens the restart group that endRestartGroup closes at the end; the two calls must stay
        // paired on every path.
        composer2.startRestartGroup(-1309484007);
        // Dirty mask: initialRestoreOption adds 4 if changed or 2 if not, the callback adds 32 or
        // 16, all OR-ed onto the caller's $changed.
        int $dirty = $changed | (composer2.changedInt(initialRestoreOption) ? 4 : 2) | (composer2.changedInstance(onRestoreOptionChanged) ? 32 : 16);
        // The second argument is false only when both parameters are flagged unchanged (2 and 16
        // set; 4, 32 and bit 0 clear); when shouldExecute declines, skipToGroupEnd keeps the
        // previous output.
        if (composer2.shouldExecute($dirty & 1, ($dirty & 19) != 18)) {
            ThemeValues composeTheme = ZCComposeTheme.requireTheme(composer2);
            Object $this$remember$iv$iv = composer2.rememberedValue();
            EmptyMarker companion = ComposerEmpty.Empty;
            // The int state is created only when rememberedValue returns the Empty marker, so
            // later recompositions keep the user's choice even if initialRestoreOption changes.
            Counter4 selectedOption = (Counter4) ($this$remember$iv$iv == companion ? ToastUtil.rememberIntState(initialRestoreOption, composer2) : $this$remember$iv$iv);
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            Modifier modifier = DragCallback.padding(MiscHelpers.applyAlignBottom(DpSizeBuilder.fillMaxWidth(modifierCompanion, 1.0f)), 16.0f);
            ColumnMeasureRule columnMeasurePolicy = ComposeStateDefaults.rememberPair(Arrangement.TOP, ComposeHelpers.VERTICAL_TOP, composer2, 0);
            int $changed$iv = Long.hashCode(composer2.compoundKeyHash);
            PersistentMap currentCompositionLocalMap = composer2.getCurrentCompositionLocalMap();
            Modifier modifier2 = ComposedModifiers.materialize(composer2, modifier);
            ComposeNode.Companion.getClass();
            // A new layout node is created while inserting and the existing node is reused
            // otherwise; measure policy, composition locals, key hash and modifier are then
            // applied only where they changed.
            composer2.startReusableNode();
            if (composer2.inserting) {
                composer2.createNode(ComposeConstants.CONSTRUCTOR);
            } else {
                composer2.useNode();
            }
            Utils.emitIfChanged(composer2, OfflineFormUtils.twoHelper, columnMeasurePolicy);
            Utils.emitIfChanged(composer2, OfflineFormUtils.oneHelper, currentCompositionLocalMap);
            Utils.emitIfChanged(composer2, OfflineFormUtils.threeHelper, $changed$iv);
            Utils.emitUnit(composer2);
            Utils.emitIfChanged(composer2, OfflineFormUtils.zeroHelper, modifier2);
            String last_screen_label = SectionContent.stringResource(R.string.creatordashboard_settings_label_state_restoration_last_screen, composer2);
            boolean z2 = selectedOption.getIntValue() == 1;
            // ($dirty & 112) isolates the callback's bits; the selector is rebuilt when they read
            // 32 (changed) or nothing is remembered yet, e.g. $dirty 34 gives 34 & 112 = 32, so it
            // is rebuilt.
            boolean $dirty2 = ($dirty & 112) == 32;
            Object $this$remember$iv$iv2 = composer2.rememberedValue();
            if ($dirty2 || $this$remember$iv$iv2 == companion) {
                $this$remember$iv$iv2 = new RestoreOptionSelector(selectedOption, onRestoreOptionChanged, 0);
                composer2.updateRememberedValue($this$remember$iv$iv2);
            }
            ZFunction restoreOption$iv = (ZFunction) $this$remember$iv$iv2;
            StateRestoreSettingsUI rowRenderer = StateRestoreSettingsScreen.UI;
            rowRenderer.RestoreOptionRow(last_screen_label, z2, restoreOption$iv, composer2, 3072);
            // A 9-unit spacer separates the two rows.
            IconPainterBuilder.spacer(composer2, DpSizeBuilder.height(modifierCompanion, 9.0f));
            String home_screen_label = SectionContent.stringResource(R.string.creatordashboard_settings_label_state_restoration_home_screen, composer2);
            // The second row is selected only when the state holds 2; any other value leaves both
            // rows unselected.
            boolean z3 = selectedOption.getIntValue() == 2;
            boolean $dirty3 = ($dirty & 112) == 32;
            Object $this$remember$iv$iv3 = composer2.rememberedValue();
            if ($dirty3 || $this$remember$iv$iv3 == companion) {
                $this$remember$iv$iv3 = new RestoreOptionSelector(selectedOption, onRestoreOptionChanged, 1);
                composer2.updateRememberedValue($this$remember$iv$iv3);
            }
            rowRenderer.RestoreOptionRow(home_screen_label, z3, (ZFunction) $this$remember$iv$iv3, composer2, 3072);
            String message = SectionContent.stringResource(R.string.creatordashboard_settings_state_restoration_dialog_message, composer2);
            // The caption uses the theme's caption typography and subtle text color, with 16
            // horizontal and 8 vertical padding.
            TextStyle textStyle = ComposeExtensionsM3Kt.toTextStyle(((TextStyles) composeTheme.typography.caption).resolve(), composer2);
            long value = ColorUtils.toColor(((ColorPalette2) composeTheme.colors.text).subtleText);
            ToolbarButtonBuilder.BasicText(message, DragCallback.paddingXY(DpSizeBuilder.fillMaxWidth(modifierCompanion, 1.0f), 16.0f, 8.0f), value, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer2, 48, 0, 131064);
            // Closes the node opened by startReusableNode before the restart group ends.
            composer2.end(true);
        } else {
            composer2.skipToGroupEnd();
        }
        RecomposeScope endRestartGroup = composer2.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart block captures the same arguments so the scope can re-run this function
            // on invalidation; a null scope means nothing needs to be registered.
            endRestartGroup.block = new RestartLambda(this, initialRestoreOption, onRestoreOptionChanged, $changed, 28);
        }
    }

    public final void RestoreOptionRow(String label, boolean z, ZFunction function, Composer composer, int $changed) {
        boolean $dirty$iv$iv$iv;
        ComposerImpl composer2 = (ComposerImpl) composer;
        composer2.startRestartGroup(-1552092972);
        // Dirty mask: label adds 4 or 2, z adds 32 or 16, and function adds 256 or 128, depending
        // on whether each changed.
        int $dirty$iv = $changed | (composer2.changed(label) ? 4 : 2) | (composer2.changedBoolean(z) ? 32 : 16) | (composer2.changedInstance(function) ? 256 : 128);
        // Work is skipped only when all three parameters are flagged unchanged (bits 147 read
        // 146).
        if (composer2.shouldExecute($dirty$iv & 1, ($dirty$iv & 147) != 146)) {
            ThemeValues composeTheme = ZCComposeTheme.requireTheme(composer2);
            ThemeColors colors = composeTheme.colors;
            // Full-width row at least 52 high, filled with the card background and rounded with
            // radius 12.
            Modifier rowModifier = ColorUtils.background(DpSizeBuilder.heightIn(DpSizeBuilder.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0f), 52.0f, 0.0f, 2), ColorUtils.toColor(((ColorPalette2) colors.background).cardBackground), CornerRadius.rounded(12.0f));
            // ($dirty$iv & 896) isolates the function's bits; the click action is rebuilt only
            // when they read 256 or nothing is remembered yet.
            $dirty$iv$iv$iv = ($dirty$iv & 896) == 256;
            Object $this$remember$iv$iv$iv$iv = composer2.rememberedValue();
            if ($dirty$iv$iv$iv || $this$remember$iv$iv$iv$iv == ComposerEmpty.Empty) {
                OptionClickAction clickAction = new OptionClickAction(0, function);
                $this$remember$iv$iv$iv$iv = clickAction;
                composer2.updateRememberedValue(clickAction);
            }
            Modifier rowModifier2 = DragCallback.padding(InsertionAdapterBase.clickable(15, (ZFunction) $this$remember$iv$iv$iv$iv, rowModifier, null, false), 16.0f);
            LayoutContext verticalAlignment = ComposeHelpers.HORIZONTAL_CENTER;
            RowMeasureRule rowMeasurePolicy = RememberHelper.rememberValue(Arrangement.START, verticalAlignment, composer2, 48);
            int $changed$iv = Long.hashCode(composer2.compoundKeyHash);
            PersistentMap currentCompositionLocalMap = composer2.getCurrentCompositionLocalMap();
            Modifier modifier = ComposedModifiers.materialize(composer2, rowModifier2);
            ComposeNode.Companion.getClass();
            composer2.startReusableNode();
            if (composer2.inserting) {
                composer2.createNode(ComposeConstants.CONSTRUCTOR);
            } else {
                composer2.useNode();
            }
            Utils.emitIfChanged(composer2, OfflineFormUtils.twoHelper, rowMeasurePolicy);
            Utils.emitIfChanged(composer2, OfflineFormUtils.oneHelper, currentCompositionLocalMap);
            Utils.emitIfChanged(composer2, OfflineFormUtils.threeHelper, $changed$iv);
            Utils.emitUnit(composer2);
            Utils.emitIfChanged(composer2, OfflineFormUtils.zeroHelper, modifier);
            ToggleColors colors2 = AccountMapper.radioColors(ColorUtils.toColor(((ColorScheme2) composeTheme.brand.palette).accent), ColorUtils.toColor(((ColorPalette2) colors.border).divider), composer2);
            // Shifting right by 3 moves z's changed bits from 32/16 down to 4/2, so & 14 hands
            // RadioButton its first-parameter flags; 32 >> 3 = 4.
            int $dirty2 = $dirty$iv >> 3;
            AbstractSuspendTask.RadioButton(z, null, DpSizeBuilder.size(ModifierCompanion.INSTANCE, 20.0f), false, colors2, composer2, $dirty2 & 14 | 432, 40);
            IconPainterBuilder.spacer(composer2, DpSizeBuilder.width(ModifierCompanion.INSTANCE, 8.0f));
            TextStyle textStyle = ComposeExtensionsM3Kt.toTextStyle(((TextStyles) composeTheme.typography.body).resolve(), composer2);
            // $dirty$iv & 14 forwards the label's changed bits to BasicText.
            ToolbarButtonBuilder.BasicText(label, null, ColorUtils.toColor(((ColorPalette2) colors.text).primaryText), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer2, $dirty$iv & 14, 0, 131066);
            composer2.end(true);
        } else {
            composer2.skipToGroupEnd();
        }
        RecomposeScope endRestartGroup = composer2.endRestartGroup();
        if (endRestartGroup != null) {
            // Re-runs this row with the same label, selection and function when its scope is
            // invalidated.
            endRestartGroup.block = new ComposeLambda9(this, label, z, function, $changed, 23);
        }
    }
}
