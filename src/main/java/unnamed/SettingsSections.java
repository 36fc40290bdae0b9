/*
 * Draws the account settings screen as a tree of composable functions driven by a composer.
 * renderSettingsCard lays out a scrolling column and calls renderSecuritySection, then
 * renderPrivacySection and renderCloseAccount depending on flags in its SettingsCard. The section
 * methods draw a header through renderSectionHeader and a rounded card holding rows from
 * renderToggleRow, renderItemLabel and renderDivider. Each method opens a restart group and folds
 * per-argument change bits into a dirty mask. It then either skips to the group end or emits its
 * content, and finally registers a restart block. Parents pass change bits they already know down
 * in the flags argument, and click and toggle handlers live in the composer's remembered slots.
 */
package unnamed;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.compose.theme.ZCComposeTheme;
import com.zoho.creator.ui.base.compose.util.ComposeExtensionsM3Kt;

// Composable sections of the account settings screen (security, privacy, close account).
public final class SettingsSections {

    /**
     * Shared instance through which the section methods call one another; the restart blocks still
     * capture this.
     */
    public static final SettingsSections instance = new SettingsSections();

    /**
     * Top-level card that builds a scrolling column and fills it with the sections chosen by
     * content. After bit 0, each argument owns a three-bit slot: content uses bits 1-3 and iconRes
     * uses bits 4-6. The low code (2 or 16) means unchanged and the next code (4 or 32) means
     * changed.
     */
    public final void renderSettingsCard(SettingsCard content, Integer iconRes, UiComposer composer, int flags) {
        UiComposerImpl $composer = (UiComposerImpl) composer;
        $composer.startRestartGroup(-662827646);
        // Both arguments are always checked here, whatever the caller put in flags. Example: with
        // flags 0 and neither argument changed, $dirty is 2 | 16 = 18.
        int $dirty = flags | ($composer.changed(content) ? 4 : 2) | ($composer.changed(iconRes) ? 32 : 16);
        // The mask 0x13 keeps bit 0 and the low bit of each slot. It equals 18 only when both
        // arguments are unchanged and bit 0 is clear, which is the only case where the second
        // argument is false and the else branch may jump to the group end.
        if ($composer.shouldExecute($dirty & 1, ($dirty & 0x13) != 18)) {
            ThemeHolder theme = ZCComposeTheme.requireTheme($composer);
            // The scroll position is held by the composer, so it outlives a single recomposition
            // of this card.
            ScrollPosition scrollState = UiUtils.rememberScroll($composer);
            ModifierCompanion companion3 = ModifierCompanion.INSTANCE;
            // The modifier chain is built inside out: full width, then applyAlignBottom, then
            // vertical scrolling bound to scrollState, then two padding steps of 16 units.
            Modifier2 modifier2 = DragCallback.paddingEach(DragCallback.paddingAxes(UiUtils.verticalScroll(MiscHelpers.applyAlignBottom(SizeModifiers.fillMaxWidth(companion3, 1.0f)), scrollState, true), 16.0f, 0.0f, 2), 0.0f, 0.0f, 0.0f, 16.0f, 7);
            ColumnLayoutMeasurePolicy columnMeasurePolicy = ComposeStateDefaults.rememberPair(Arrangements.COLUMN_TOP, ComposeHelpers.VERTICAL_TOP, $composer, 0);
            // Inputs for the layout node are its compound key hash, the current composition locals
            // and the modifier resolved against this composer, all computed before the node is
            // opened.
            int compoundKeyHash2 = Long.hashCode($composer.compoundKeyHash);
            LocalValuesMap compositionContext2 = $composer.currentCompositionLocalMap();
            Modifier2 modifier$iv$iv = DurationFactory.materializeModifier($composer, modifier2);
            ApplierProps.COMPANION.getClass();
            // Opens the layout node. A new node is created while inserting and the existing one is
            // reused otherwise; either way the node stays open until endGroup(true) at the end of
            // the body.
            $composer.startReusableNode();
            if ($composer.inserting) {
                $composer.createNode(UiNodeFactory.CONSTRUCTOR);
            } else {
                $composer.useNode();
            }
            // Each setter is applied only when its value differs from what the node holds, so a
            // recomposition with unchanged inputs leaves the node as it was.
            Utils.emitIfChanged($composer, OfflineFormUtils.twoHelper, columnMeasurePolicy);
            Utils.emitIfChanged($composer, OfflineFormUtils.oneHelper, compositionContext2);
            Utils.emitIfChanged($composer, OfflineFormUtils.threeHelper, compoundKeyHash2);
            Utils.emitUnit($composer);
            Utils.emitIfChanged($composer, OfflineFormUtils.zeroHelper, modifier$iv$iv);
            // Adds a 16-unit spacer above the first section.
            IconPainterBuilder.spacer($composer, SizeModifiers.height(companion3, 16.0f));
            $composer.startReplaceGroup(-553490517);
            ToggleItem toggleItem = content.toggleItem;
            SettingsSections settingsSections = SettingsSections.instance;
            // The security section is always drawn. 384 (0x180) fills renderSecuritySection's
            // third slot, which that method tests at bit 7 but never computes itself.
            settingsSections.renderSecuritySection(theme, toggleItem, $composer, 384);
            // Adds the trailing 16-unit gap and closes the replace group opened just before, since
            // no explicit endGroup follows.
            ToastUtil.gapAndEndGroup(companion3, 16.0f, $composer, false);
            // Each optional section sits in its own keyed replace group, and the else branch opens
            // an empty group with a different key. Flipping showPrivacy therefore swaps groups
            // instead of mixing the slots of one branch with the other.
            if (content.showPrivacy) {
                $composer.startReplaceGroup(-553169977);
                // Forwards the change status of iconRes: its slot in bits 4-6 is shifted left by 9
                // into bits 13-15, which is renderPrivacySection's fifth slot. For example,
                // unchanged 16 << 9 = 8192, the same code that method would compute at its own
                // check. 0x30000 marks the receiver slot as known, so that method does not test
                // this.
                settingsSections.renderPrivacySection(theme, content.firstItem, content.secondItem, content.privacyToggle, iconRes, $composer, $dirty << 9 & 0xe000 | 0x30000);
                ToastUtil.gapAndEndGroup(companion3, 16.0f, $composer, false);
            } else {
                $composer.startReplaceGroup(-552755786);
                $composer.endGroup(false);
            }
            // The close-account card is drawn only when showSecurity is true.
            if (content.showSecurity) {
                $composer.startReplaceGroup(-552664088);
                settingsSections.renderCloseAccount(theme, content.closeAccountItem, $composer, 384);
                ToastUtil.gapAndEndGroup(companion3, 16.0f, $composer, false);
            } else {
                $composer.startReplaceGroup(-552435370);
                $composer.endGroup(false);
            }
            // Closes the column node opened by startReusableNode.
            $composer.endGroup(true);
        } else {
            $composer.skipToGroupEnd();
        }
        // When a restart scope is returned, a block holding this instance, the arguments and the
        // caller's original flags is stored, so the card can be recomposed without its caller.
        RestartScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ComposeScreenLambda(this, content, iconRes, flags, 8);
        }
    }

    /**
     * Draws a security header followed by a rounded card with a single toggle row. Its third slot
     * at bit 7 comes only from the caller's flags.
     */
    public final void renderSecuritySection(ThemeHolder theme, ToggleItem toggleItem, UiComposer composer, int flags) {
        UiComposerImpl $composer = (UiComposerImpl) composer;
        $composer.startRestartGroup(-342618458);
        // theme is compared by instance and toggleItem by value, and both are checked on every
        // call. The mask 0x93 adds bit 7; 146 (2 | 16 | 128) means all three slots are unchanged
        // with bit 0 clear.
        int changed = ($composer.changedInstance(theme) ? 4 : 2) | flags | ($composer.changed(toggleItem) ? 32 : 16);
        if ($composer.shouldExecute(changed & 1, (changed & 0x93) != 146)) {
            String title = SectionContent.localizedString(R.string.creatordashboard_settings_label_security, $composer);
            int themeFlags = changed & 0xe;
            // 0x38e passes the theme slot and the third slot through but leaves the title slot at
            // zero, so renderSectionHeader checks the title string itself.
            renderSectionHeader(theme, title, $composer, changed & 0x38e);
            // Full-width card with 12-unit rounded corners, colored with the secondary palette's
            // cardBackground.
            Modifier2 clip2 = MiscHelpers.applyBackground(SizeModifiers.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0f), CornerRadius.rounded(12.0f));
            ColorPalette2 colorPalette = (ColorPalette2) theme.themeColors.secondary;
            clip2 = ColorUtils.background(clip2, ColorUtils.colorValue(colorPalette.cardBackground), CreatorUtils.layoutCache);
            ColumnLayoutMeasurePolicy columnMeasure = ComposeStateDefaults.rememberPair(Arrangements.COLUMN_TOP, ComposeHelpers.VERTICAL_TOP, $composer, 0);
            int compoundKeyHash2 = Long.hashCode($composer.compoundKeyHash);
            LocalValuesMap compositionContext2 = $composer.currentCompositionLocalMap();
            clip2 = DurationFactory.materializeModifier($composer, clip2);
            ApplierProps.COMPANION.getClass();
            $composer.startReusableNode();
            if ($composer.inserting) {
                $composer.createNode(UiNodeFactory.CONSTRUCTOR);
            } else {
                $composer.useNode();
            }
            Utils.emitIfChanged($composer, OfflineFormUtils.twoHelper, columnMeasure);
            Utils.emitIfChanged($composer, OfflineFormUtils.oneHelper, compositionContext2);
            Utils.emitIfChanged($composer, OfflineFormUtils.threeHelper, compoundKeyHash2);
            Utils.emitUnit($composer);
            Utils.emitIfChanged($composer, OfflineFormUtils.zeroHelper, clip2);
            // The toggle row receives the toggleItem slot as is, the theme slot, and 0x180 for its
            // third slot.
            SettingsSections.instance.renderToggleRow(theme, toggleItem, $composer, changed & 0x70 | (themeFlags | 0x180));
            $composer.endGroup(true);
        } else {
            $composer.skipToGroupEnd();
        }
        RestartScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ComposeScreenLambda(this, theme, toggleItem, flags, 10);
        }
    }

    /**
     * Draws a privacy header plus a card with up to three rows: two clickable items and a toggle.
     * Each row appears only when its own visibility flag is set, and dividers go only between rows
     * that are actually drawn.
     */
    public final void renderPrivacySection(ThemeHolder theme, ClickableItem firstItem, ClickableItem secondItem, ToggleItem privacyToggle, Integer iconRes, UiComposer composer, int flags) {
        UiComposerImpl $composer = (UiComposerImpl) composer;
        $composer.startRestartGroup(-660386549);
        int $dirty;
        // A nonzero slot in flags means the caller already knows that argument's status, so the
        // composer is asked only about slots left at zero. The receiver slot at bits 16-18 follows
        // the same rule.
        if ((flags & 6) == 0) {
            $dirty = ($composer.changedInstance(theme) ? 4 : 2) | flags;
        } else {
            $dirty = flags;
        }
        if ((flags & 0x30) == 0) {
            $dirty |= $composer.changed(firstItem) ? 32 : 16;
        }
        if ((flags & 0x180) == 0) {
            $dirty |= $composer.changed(secondItem) ? 256 : 128;
        }
        if ((flags & 0xc00) == 0) {
            $dirty |= $composer.changed(privacyToggle) ? 2048 : 1024;
        }
        if ((flags & 0x6000) == 0) {
            $dirty |= $composer.changed(iconRes) ? 16384 : 8192;
        }
        int $dirty2 = (0x30000 & flags) == 0 ? $dirty | ($composer.changed(this) ? 131072 : 65536) : $dirty;
        // 0x12493 picks bit 0 and the low bit of all six slots. 74898 is 0x12492, meaning every
        // slot is unchanged and bit 0 is clear, which is the only value for which the body may be
        // skipped.
        if ($composer.shouldExecute($dirty2 & 1, (0x12493 & $dirty2) != 74898)) {
            String title2 = SectionContent.localizedString(R.string.creatordashboard_settings_label_privacy, $composer);
            int themeFlags = $dirty2 & 0xe;
            // Shifting the receiver slot (bits 16-18) right by 9 lands it in bits 7-9,
            // renderSectionHeader's third slot. The title slot is again left for the header to
            // check.
            renderSectionHeader(theme, title2, $composer, $dirty2 >> 9 & 0x380 | themeFlags);
            Modifier2 modifier2 = MiscHelpers.applyBackground(SizeModifiers.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0f), CornerRadius.rounded(12.0f));
            ColorPalette2 colorPalette = (ColorPalette2) theme.themeColors.secondary;
            modifier2 = ColorUtils.background(modifier2, ColorUtils.colorValue(colorPalette.cardBackground), CreatorUtils.layoutCache);
            ColumnLayoutMeasurePolicy columnMeasurePolicy = ComposeStateDefaults.rememberPair(Arrangements.COLUMN_TOP, ComposeHelpers.VERTICAL_TOP, $composer, 0);
            int compoundKeyHash2 = Long.hashCode($composer.compoundKeyHash);
            LocalValuesMap compositionContext2 = $composer.currentCompositionLocalMap();
            modifier2 = DurationFactory.materializeModifier($composer, modifier2);
            ApplierProps.COMPANION.getClass();
            $composer.startReusableNode();
            if ($composer.inserting) {
                $composer.createNode(UiNodeFactory.CONSTRUCTOR);
            } else {
                $composer.useNode();
            }
            Utils.emitIfChanged($composer, OfflineFormUtils.twoHelper, columnMeasurePolicy);
            Utils.emitIfChanged($composer, OfflineFormUtils.oneHelper, compositionContext2);
            Utils.emitIfChanged($composer, OfflineFormUtils.threeHelper, compoundKeyHash2);
            Utils.emitUnit($composer);
            Utils.emitIfChanged($composer, OfflineFormUtils.zeroHelper, modifier2);
            // firstItem, secondItem and privacyToggle must be non-null, because their visibility
            // fields are read directly.
            boolean firstVisible = firstItem.isVisible;
            SettingsSections settingsSections = SettingsSections.instance;
            // Set once a row has been rendered, so following rows get a divider above them.
            int firstDivider;
            // Example: with firstItem hidden and both other rows visible, firstDivider is still 0
            // when secondItem is drawn, so secondItem gets no divider. firstDivider then becomes
            // 1, and the toggle gets a divider.
            if (firstVisible) {
                $composer.startReplaceGroup(-831136550);
                // Slot remapping for renderItemLabel: firstItem already sits in bits 4-6, iconRes
                // moves down by 6 from bits 13-15 to bits 7-9, and 0xc00 fills the fourth slot.
                settingsSections.renderItemLabel(theme, firstItem, iconRes, $composer, themeFlags | 0xc00 | $dirty2 & 0x70 | $dirty2 >> 6 & 0x380);
                $composer.endGroup(false);
                firstDivider = 1;
            } else {
                $composer.startReplaceGroup(-830903027);
                $composer.endGroup(false);
                firstDivider = 0;
            }
            if (secondItem.isVisible) {
                $composer.startReplaceGroup(-830806338);
                // The divider and no-divider branches use different group keys, for the same
                // reason as the empty else groups.
                if (firstDivider != 0) {
                    $composer.startReplaceGroup(527389994);
                    // 0x30 fills the divider's receiver slot; renderDivider tests only the theme
                    // slot.
                    settingsSections.renderDivider(theme, $composer, themeFlags | 0x30);
                } else {
                    $composer.startReplaceGroup(-830759187);
                }
                $composer.endGroup(false);
                // secondItem's slot moves down by 3 from bits 7-9 into bits 4-6, which is
                // renderItemLabel's item slot.
                settingsSections.renderItemLabel(theme, secondItem, iconRes, $composer, themeFlags | 0xc00 | $dirty2 >> 3 & 0x70 | $dirty2 >> 6 & 0x380);
                $composer.endGroup(false);
                // Any later row now needs a divider, even when firstItem was hidden.
                firstDivider = 1;
            } else {
                $composer.startReplaceGroup(-830515155);
                $composer.endGroup(false);
            }
            if (privacyToggle.visible) {
                $composer.startReplaceGroup(-830409414);
                if (firstDivider != 0) {
                    $composer.startReplaceGroup(527402858);
                    settingsSections.renderDivider(theme, $composer, themeFlags | 0x30);
                } else {
                    $composer.startReplaceGroup(-830360403);
                }
                $composer.endGroup(false);
                // privacyToggle's slot moves down by 6 from bits 10-12 into the toggle row's bits
                // 4-6.
                settingsSections.renderToggleRow(theme, privacyToggle, $composer, themeFlags | 0x180 | $dirty2 >> 6 & 0x70);
                $composer.endGroup(false);
            } else {
                $composer.startReplaceGroup(-830175891);
                $composer.endGroup(false);
            }
            // Closes the card's column node.
            $composer.endGroup(true);
        } else {
            $composer.skipToGroupEnd();
        }
        RestartScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            // Registers the restart block with all five arguments and the original flags.
            endRestartGroup.block = new ContentFactory(this, theme, firstItem, secondItem, privacyToggle, iconRes, flags, 20);
        }
    }

    /**
     * Close-account button: a full-width box 48 units high with rounded corners and centered title
     * text. Its click action is built from closeAccountItem, and its colors come from
     * theme.usersController's context.
     */
    public final void renderCloseAccount(ThemeHolder theme, CloseAccountItem closeAccountItem, UiComposer composer, int flags) {
        ThemeContext context = theme.usersController;
        UiComposerImpl $composer = (UiComposerImpl) composer;
        $composer.startRestartGroup(-1226841081);
        int $dirty = flags | ($composer.changedInstance(theme) ? 4 : 2) | ($composer.changedInstance(closeAccountItem) ? 32 : 16);
        if ($composer.shouldExecute($dirty & 1, ($dirty & 0x13) != 18)) {
            // The background color is the flags value of the context's PositionFlags; the cast
            // throws if that context is of another type.
            Modifier2 defaultMinSize2 = ColorUtils.background(MiscHelpers.applyBackground(SizeModifiers.height(SizeModifiers.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0f), 48.0f), CornerRadius.rounded(12.0f)), ColorUtils.colorValue(((PositionFlags) context.context).flags), CreatorUtils.layoutCache);
            // Only the exact changed code 32 in the item slot forces a new action. An unchanged or
            // caller-known slot keeps the remembered one.
            int itemChanged = ($dirty & 0x70) == 32 ? 1 : 0;
            Object item$iv = $composer.rememberedValue();
            // The action is rebuilt when closeAccountItem changed or when nothing has been
            // remembered yet (the EMPTY sentinel), so it is otherwise reused across
            // recompositions.
            if (itemChanged != 0 || item$iv == ComposerSentinels.EMPTY) {
                item$iv = new MultiTaskRunner(closeAccountItem, 15);
                $composer.updateRememberedValue(item$iv);
            }
            Modifier2 clickableModifier = InsertionAdapterBase.clickable(15, (ClickAction) item$iv, defaultMinSize2, null, false);
            // The box policy centers its child, so the title sits in the middle of the 48-unit
            // box.
            BoxLayoutMeasurePolicy columnMeasure = LayoutPolicies.boxPolicy(ComposeHelpers.CENTER_ALIGN, false);
            int hashCode = Long.hashCode($composer.compoundKeyHash);
            LocalValuesMap compositionContext = $composer.currentCompositionLocalMap();
            Modifier2 modifier2 = DurationFactory.materializeModifier($composer, clickableModifier);
            ApplierProps.COMPANION.getClass();
            $composer.startReusableNode();
            if ($composer.inserting) {
                $composer.createNode(UiNodeFactory.CONSTRUCTOR);
            } else {
                $composer.useNode();
            }
            Utils.emitIfChanged($composer, OfflineFormUtils.twoHelper, columnMeasure);
            Utils.emitIfChanged($composer, OfflineFormUtils.oneHelper, compositionContext);
            Utils.emitIfChanged($composer, OfflineFormUtils.threeHelper, hashCode);
            Utils.emitUnit($composer);
            Utils.emitIfChanged($composer, OfflineFormUtils.zeroHelper, modifier2);
            String title = SectionContent.localizedString(R.string.closeaccount_label_Toolbar_Title, $composer);
            ResolvedTextStyle textStyle = ComposeExtensionsM3Kt.toTextStyle(((TextStyles) theme.summary.titleStyles).primaryStyle(), $composer);
            // The title uses the primary title style and the context's contentColor, drawn over
            // the background chosen above.
            ToolbarButtonBuilder.text(title, null, ColorUtils.colorValue(((PositionFlags) context.context).contentColor), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, $composer, 0, 0, 131066);
            $composer.endGroup(true);
        } else {
            $composer.skipToGroupEnd();
        }
        RestartScope endRestartGroup2 = $composer.endRestartGroup();
        if (endRestartGroup2 != null) {
            endRestartGroup2.block = new ComposeScreenLambda(this, theme, closeAccountItem, flags, 9);
        }
    }

    /**
     * Section title: a single text line in the secondary body style and the onSurface labelColor,
     * with 8 units of padding on one edge.
     */
    public final void renderSectionHeader(ThemeHolder theme, String title, UiComposer composer, int flags) {
        UiComposerImpl $composer = (UiComposerImpl) composer;
        $composer.startRestartGroup(688623318);
        int $dirty;
        if ((flags & 6) == 0) {
            $dirty = flags | ($composer.changedInstance(theme) ? 4 : 2);
        } else {
            $dirty = flags;
        }
        if ((flags & 0x30) == 0) {
            $dirty |= $composer.changed(title) ? 32 : 16;
        }
        if ($composer.shouldExecute($dirty & 1, ($dirty & 0x13) != 18)) {
            ResolvedTextStyle textStyle = ComposeExtensionsM3Kt.toTextStyle(((TextStyles) theme.summary.bodyStyles).secondaryStyle(), $composer);
            ColorPalette2 colorPalette = (ColorPalette2) theme.themeColors.onSurface;
            long color = ColorUtils.colorValue(colorPalette.labelColor);
            // $dirty >> 3 & 0xe moves the title slot down from bits 4-6 to bits 1-3, the text
            // call's first slot, so the text sees the title's change status. 0x30 fills the slot
            // of its modifier argument.
            ToolbarButtonBuilder.text(title, DragCallback.paddingEach(ModifierCompanion.INSTANCE, 0.0f, 0.0f, 0.0f, 8.0f, 7), color, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, $composer, $dirty >> 3 & 0xe | 0x30, 0, 131064);
        } else {
            $composer.skipToGroupEnd();
        }
        RestartScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ComposeLambda5(this, theme, title, flags, 13);
        }
    }

    /**
     * Toggle row: a full-width clickable row with 16-unit padding. The label takes the remaining
     * width, and a switch bound to toggleItem.checked follows it.
     */
    public final void renderToggleRow(ThemeHolder theme, ToggleItem toggleItem, UiComposer composer, int flags) {
        UiComposerImpl $composer = (UiComposerImpl) composer;
        $composer.startRestartGroup(-669319609);
        int $dirty;
        if ((flags & 6) == 0) {
            $dirty = flags | ($composer.changedInstance(theme) ? 4 : 2);
        } else {
            $dirty = flags;
        }
        if ((flags & 0x30) == 0) {
            $dirty |= $composer.changed(toggleItem) ? 32 : 16;
        }
        if ($composer.shouldExecute($dirty & 1, ($dirty & 0x13) != 18)) {
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            Modifier2 modifier2Composable = SizeModifiers.fillMaxWidth(companion, 1.0f);
            // changedKey is the toggleItem slot. Both remembered handlers below are rebuilt only
            // when it equals 32 (changed) or their slot is still EMPTY.
            int changedKey = $dirty & 0x70;
            int changedKey$iv2 = changedKey == 32 ? 1 : 0;
            Object item$iv2 = $composer.rememberedValue();
            EmptyMarker empty = ComposerSentinels.EMPTY;
            // Row click handler, kept in the composer's first remembered slot of this group.
            if (changedKey$iv2 != 0 || item$iv2 == empty) {
                item$iv2 = new MultiTaskRunner(toggleItem, 16);
                $composer.updateRememberedValue(item$iv2);
            }
            Modifier2 rowModifier = DragCallback.paddingAxes(InsertionAdapterBase.clickable(15, (ClickAction) item$iv2, modifier2Composable, null, false), 16.0f, 0.0f, 2);
            RowLayoutMeasurePolicy rowMeasurePolicy = RememberHelper.rememberValue(Arrangements.ROW_START, ComposeHelpers.HORIZONTAL_CENTER, $composer, 48);
            int compoundKeyHash = Long.hashCode($composer.compoundKeyHash);
            LocalValuesMap compositionContext = $composer.currentCompositionLocalMap();
            Modifier2 modifier2Composable2 = DurationFactory.materializeModifier($composer, rowModifier);
            ApplierProps.COMPANION.getClass();
            $composer.startReusableNode();
            if ($composer.inserting) {
                $composer.createNode(UiNodeFactory.CONSTRUCTOR);
            } else {
                $composer.useNode();
            }
            Utils.emitIfChanged($composer, OfflineFormUtils.twoHelper, rowMeasurePolicy);
            Utils.emitIfChanged($composer, OfflineFormUtils.oneHelper, compositionContext);
            Utils.emitIfChanged($composer, OfflineFormUtils.threeHelper, compoundKeyHash);
            Utils.emitUnit($composer);
            Utils.emitIfChanged($composer, OfflineFormUtils.zeroHelper, modifier2Composable2);
            String text = toggleItem.label;
            AppSummary summary = theme.summary;
            ThemeColors themeColors = theme.themeColors;
            ColorPalette2 primary = (ColorPalette2) themeColors.primary;
            ResolvedTextStyle textStyle = ComposeExtensionsM3Kt.toTextStyle(((TextStyles) summary.bodyStyles).primaryStyle(), $composer);
            long textColor = ColorUtils.colorValue(((ColorPalette2) themeColors.onSurface).textColor);
            // The label gets weight 1 with fill, so it takes whatever width the switch does not
            // need.
            ToolbarButtonBuilder.text(text, DragCallback.paddingAxes(new WeightElement(1.0f, true), 0.0f, 16.0f, 1), textColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, $composer, 0, 0, 131064);
            // The checked value is unboxed here, so a null value in checked would throw.
            boolean booleanValue = (Boolean) toggleItem.checked.getValue();
            long c2 = ColorUtils.colorValue(primary.cardBackground);
            long c3 = ColorUtils.colorValue(((ColorScheme2) theme.colorSchemeHolder.colorScheme).trackColor);
            long unspecified = Color2.UNSPECIFIED;
            // Switch colors come from the primary palette's cardBackground, the scheme's
            // trackColor and the secondary palette's border, with two entries left as
            // Color2.UNSPECIFIED.
            ToggleColors switchColors = FileCacheBase.switchColors(c2, c3, unspecified, ColorUtils.colorValue(primary.cardBackground), ColorUtils.colorValue(((ColorPalette2) themeColors.secondary).border), unspecified, $composer);
            Modifier2 modifier2 = DragCallback.paddingAxes(companion, 0.0f, 2.0f, 1);
            int changedKey2 = changedKey == 32 ? 1 : 0;
            // The checked-change handler takes the next remembered slot. Remembered values are
            // matched by position, so these two remember steps must stay in this order.
            Object it = $composer.rememberedValue();
            if (changedKey2 != 0 || it == empty) {
                it = new ActionLambda4(toggleItem, 20);
                $composer.updateRememberedValue(it);
            }
            SwitchComposable.toggle(booleanValue, (CheckedChangeAction) it, modifier2, false, switchColors, $composer, 384, 88);
            $composer.endGroup(true);
        } else {
            $composer.skipToGroupEnd();
        }
        RestartScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ComposeLambda5(this, theme, toggleItem, flags, 12);
        }
    }

    /**
     * Divider between rows: a 1-unit line in the onBackground iconColor, with 16 units of padding
     * on one edge.
     */
    public final void renderDivider(ThemeHolder theme, UiComposer composer, int flags) {
        UiComposerImpl $composer = (UiComposerImpl) composer;
        $composer.startRestartGroup(1125532245);
        int $dirty;
        if ((flags & 6) == 0) {
            $dirty = ($composer.changedInstance(theme) ? 4 : 2) | flags;
        } else {
            $dirty = flags;
        }
        // Only the theme slot matters here: mask 3 tests bit 0 and the theme's low bit, so the
        // body can be skipped only when the theme is unchanged and bit 0 is clear.
        if ($composer.shouldExecute($dirty & 1, ($dirty & 3) != 2)) {
            Modifier2 modifier2 = DragCallback.paddingEach(ModifierCompanion.INSTANCE, 16.0f, 0.0f, 0.0f, 0.0f, 14);
            ColorPalette2 colorPalette = (ColorPalette2) theme.themeColors.onBackground;
            ListUtils.horizontalDivider(1.0f, 54, 0, ColorUtils.colorValue(colorPalette.iconColor), $composer, modifier2);
        } else {
            $composer.skipToGroupEnd();
        }
        RestartScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new DividerLambda(this, theme, flags, 27);
        }
    }

    /**
     * Clickable item row at least 52 units high with 16-unit padding. The label takes the spare
     * width, and when iconRes is given a 20-unit icon tinted with the onSurface labelColor follows
     * it.
     */
    public final void renderItemLabel(ThemeHolder theme, ClickableItem item, Integer iconRes, UiComposer composer, int flags) {
        UiComposerImpl $composer = (UiComposerImpl) composer;
        $composer.startRestartGroup(-1710399466);
        int $dirty;
        if ((flags & 6) == 0) {
            $dirty = ($composer.changedInstance(theme) ? 4 : 2) | flags;
        } else {
            $dirty = flags;
        }
        if ((flags & 0x30) == 0) {
            $dirty |= $composer.changed(item) ? 32 : 16;
        }
        if ((flags & 0x180) == 0) {
            $dirty |= $composer.changed(iconRes) ? 256 : 128;
        }
        // Same skip rule as renderSecuritySection: 146 means theme, item and iconRes are all
        // unchanged and bit 0 is clear.
        if ($composer.shouldExecute($dirty & 1, ($dirty & 0x93) != 146)) {
            ModifierCompanion modifier$iv = ModifierCompanion.INSTANCE;
            Modifier2 modifier2Composable = SizeModifiers.defaultMinSize(SizeModifiers.fillMaxWidth(modifier$iv, 1.0f), 0.0f, 52.0f, 1);
            int itemChanged = ($dirty & 0x70) == 32 ? 1 : 0;
            Object item$iv2 = $composer.rememberedValue();
            // The click handler is rebuilt only when item changed or nothing is remembered yet.
            if (itemChanged != 0 || item$iv2 == ComposerSentinels.EMPTY) {
                item$iv2 = new MultiTaskRunner(item, 14);
                $composer.updateRememberedValue(item$iv2);
            }
            Modifier2 modifier2Composable2 = DragCallback.paddingBoth(InsertionAdapterBase.clickable(15, (ClickAction) item$iv2, modifier2Composable, null, false), 16.0f, 16.0f);
            RowLayoutMeasurePolicy rowMeasurePolicy = RememberHelper.rememberValue(Arrangements.ROW_START, ComposeHelpers.HORIZONTAL_CENTER, $composer, 48);
            int hashCode = Long.hashCode($composer.compoundKeyHash);
            LocalValuesMap compositionContext2 = $composer.currentCompositionLocalMap();
            modifier2Composable2 = DurationFactory.materializeModifier($composer, modifier2Composable2);
            ApplierProps.COMPANION.getClass();
            $composer.startReusableNode();
            if ($composer.inserting) {
                $composer.createNode(UiNodeFactory.CONSTRUCTOR);
            } else {
                $composer.useNode();
            }
            Utils.emitIfChanged($composer, OfflineFormUtils.twoHelper, rowMeasurePolicy);
            Utils.emitIfChanged($composer, OfflineFormUtils.oneHelper, compositionContext2);
            Utils.emitIfChanged($composer, OfflineFormUtils.threeHelper, hashCode);
            Utils.emitUnit($composer);
            Utils.emitIfChanged($composer, OfflineFormUtils.zeroHelper, modifier2Composable2);
            String text = item.label;
            AppSummary summary2 = theme.summary;
            ColorPalette2 onSurface = (ColorPalette2) theme.themeColors.onSurface;
            ResolvedTextStyle textStyle = ComposeExtensionsM3Kt.toTextStyle(((TextStyles) summary2.bodyStyles).primaryStyle(), $composer);
            long textColor = ColorUtils.colorValue(onSurface.textColor);
            ToolbarButtonBuilder.text(text, new WeightElement(1.0f, true), textColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, $composer, 0, 0, 131064);
            // A null iconRes draws the label alone; the empty replace group keeps the icon and
            // no-icon cases in separately keyed groups.
            if (iconRes != null) {
                $composer.startReplaceGroup(-1614457641);
                IconPainter painter = ColorSchemes.createTextBox(ComposableGroupS.vectorResource(iconRes, $dirty >> 3 & 0x70 | 6, $composer), $composer);
                Modifier2 modifier2 = SizeModifiers.size(modifier$iv, 20.0f);
                long tint = ColorUtils.colorValue(onSurface.labelColor);
                // The tint filter recolors the icon with the theme's label color.
                ImageComposable.image(painter, null, modifier2, null, null, 0.0f, new TintFilter(tint, 9), $composer, 440, 56);
                $composer.endGroup(false);
            } else {
                $composer.startReplaceGroup(-1614010776);
                $composer.endGroup(false);
            }
            $composer.endGroup(true);
        } else {
            $composer.skipToGroupEnd();
        }
        RestartScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ComposeContentLambda(this, theme, item, iconRes, flags, 7);
        }
    }
}
