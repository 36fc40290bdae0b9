/*
 * Draws a settings-style list in Compose. renderRowList builds a full-size white column holding a
 * vertically scrolling inner column, renders each visible SettingsSectionData through renderGroup,
 * then any animated toggle content, and optionally a divider plus one extra row. renderGroup draws
 * a clickable header and each row through renderRow, which lays out icon, title, optional
 * subtitle, badge and switch. Each method packs its parameters' change state into an int of bit
 * fields, skips its body when every checked parameter reports unchanged, and hands fields to its
 * callees so they skip repeated checks.
 */
package unnamed;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.compose.theme.ZCComposeTheme;
import com.zoho.creator.ui.base.compose.util.ComposeExtensionsM3Kt;

import java.util.ArrayList;

public final class ReportListComposables {

    /**
     * The class holds no state; nested calls go through INSTANCE.
     */
    public static final ReportListComposables INSTANCE = new ReportListComposables();

    /**
     * Draws one settings row. flags carries change state the caller already knows: the field under
     * mask 6 for themeHolder, 48 for settingsItem and 384 for index; a field left 0 makes this
     * method compute it with changedInstance or changed.
     */
    public final void renderRow(ThemeHolder themeHolder, SettingsItem settingsItem, Integer index, Composer composer, int flags) {
        AppSummary typography = themeHolder.typography;
        AppUsersController dimensions = themeHolder.dimensions;
        ThemeColors colors = themeHolder.colors;
        ComposerImpl startRestartGroup = (ComposerImpl) composer;
        startRestartGroup.startRestartGroup(-2040893627);
        // A changed parameter yields 4 and an unchanged one 2; the later fields use 32/16 and
        // 256/128. Example: flags 0 and an unchanged themeHolder give 0 | (2 | 0) = 2.
        int i2 = flags | ((flags & 6) == 0 ? (startRestartGroup.changedInstance(themeHolder) ? 4 : 2) | flags : flags);
        if ((flags & 48) == 0) {
            i2 |= startRestartGroup.changed(settingsItem) ? 32 : 16;
        }
        if ((384 & flags) == 0) {
            i2 |= startRestartGroup.changed(index) ? 256 : 128;
        }
        // Mask 147 keeps bit 0 and the low bit of each field, and the body is skipped when that
        // equals 146. Example: all three unchanged give 2 | 16 | 128 = 146, and 146 & 147 = 146,
        // so skipToGroupEnd keeps the earlier output.
        if (startRestartGroup.shouldExecute(i2 & 1, (147 & i2) != 146)) {
            boolean z = settingsItem.enabled;
            FeatureToggleRow toggle = settingsItem.toggle;
            // This line and the next pick the same color, one to tint the icon and one for the
            // title: the opticalAxisLensDistance color of dimensions.spacing when the item is
            // enabled, the darkBlue text color otherwise.
            long opticalAxisLensDistance = z ? ColorUtils.color(((PositionFlags) dimensions.spacing).opticalAxisLensDistance) : ColorUtils.color(((ColorPalette2) colors.textColors).darkBlue);
            long opticalAxisLensDistance2 = settingsItem.enabled ? ColorUtils.color(((PositionFlags) dimensions.spacing).opticalAxisLensDistance) : ColorUtils.color(((ColorPalette2) colors.textColors).darkBlue);
            Function0 subtitle = settingsItem.subtitle;
            // The subtitle lambda runs each time this body runs; a null lambda gives no subtitle.
            String subtitleText = subtitle != null ? (String) subtitle.invoke() : null;
            Modifier companion = Modifier.Companion;
            Modifier2 fillWidth = DpSizeBuilder.fillMaxWidth(companion, 1.0f);
            // The click action is rebuilt only when the settingsItem field equals 32, meaning
            // reported changed, or on first composition when the slot holds EMPTY; otherwise the
            // stored action is reused, so the clickable modifier keeps the same instance.
            boolean z2 = (i2 & 112) == 32;
            Object rememberedValue = startRestartGroup.rememberedValue();
            if (z2 || rememberedValue == ComposerEmpty.EMPTY) {
                rememberedValue = new ItemClickAction(settingsItem, 20);
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            // The whole row width is clickable and padded by 20.
            Modifier2 rowModifier = DragCallback.padding(InsertionAdapterBase.clickable(15, (Function0) rememberedValue, fillWidth, null, false), 20.0f, 0.0f, 2);
            LayoutContext layoutContext = ComposeHelpers.centerVertically;
            // Children are placed left to right from the start and centered vertically.
            ListLayoutSpec rowPolicy = RememberHelper.rowMeasurePolicy(Arrangement.start, layoutContext, startRestartGroup, 48);
            int iHashCode = Long.hashCode(startRestartGroup.compoundKeyHash);
            CompositionContext compositionContextCompositionContext = startRestartGroup.compositionContext();
            Modifier2 rowMaterialized = ComposeUtils.materializeModifier(startRestartGroup, rowModifier);
            Functions5.INSTANCE.getClass();
            startRestartGroup.startReusableNode();
            // First composition creates a new layout node; later passes reuse it, and the setters
            // below update its measure policy, composition locals, key hash and modifier.
            if (startRestartGroup.inserting) {
                startRestartGroup.createNode(LayoutNode.CONSTRUCTOR);
            } else {
                startRestartGroup.useNode();
            }
            Updater2.set(startRestartGroup, OfflineFormUtils.setMeasurePolicy, rowPolicy);
            Updater2.set(startRestartGroup, OfflineFormUtils.setLocalMap, compositionContextCompositionContext);
            Integer numValueOf = iHashCode;
            Updater2.set(startRestartGroup, OfflineFormUtils.setKeyHash, numValueOf);
            Updater2.commitHash(startRestartGroup);
            Updater2.set(startRestartGroup, OfflineFormUtils.setModifier, rowMaterialized);
            // The icon is 21 square, vertically centered and tinted with the icon color chosen
            // above.
            AccountMapper.icon(PainterUtils.toPainter(ImageResourceLoader.load(settingsItem.icon, 6, startRestartGroup), startRestartGroup), null, ChildViews.align(layoutContext, DpSizeBuilder.size(companion, 21.0f)), null, null, 0.0f, new BlendModeColorFilter(opticalAxisLensDistance, 9), startRestartGroup, 56, 56);
            SpacerKt.spacer(startRestartGroup, DpSizeBuilder.width(companion, 12.0f));
            String title2 = settingsItem.title;
            ColorPalette2 titleColors = (ColorPalette2) colors.titleColors;
            TextStyle titleStyle = ComposeExtensionsM3Kt.toTextStyle(((TextStyleGroup) typography.title).oneLineStyle(), startRestartGroup);
            // Weight 1 gives the title the width left after the icon, spacer, and any subtitle,
            // badge or switch, which keep their own sizes.
            TextKt.text(title2, DragCallback.padding(WeightModifier.weight(companion, 1.0f).then(new ClickCallbackModifier(layoutContext)), 0.0f, 12.0f, 1), opticalAxisLensDistance2, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, startRestartGroup, 0, 0, 131064);
            // Each branch opens its own keyed group, the empty else branch too, so when the
            // subtitle appears or disappears Compose replaces that group instead of matching slots
            // left by the other branch.
            if (subtitleText != null) {
                startRestartGroup.startReplaceableGroup(-375762823);
                TextStyle subtitleStyle = ComposeExtensionsM3Kt.toTextStyle(((TextStyleGroup) typography.subtitle).oneLineStyle(), startRestartGroup);
                long darkGray = ColorUtils.color(((ColorPalette2) colors.textColors).darkGray);
                // The subtitle uses the one-line subtitle style in darkGray.
                TextKt.text(subtitleText, new ClickCallbackModifier(layoutContext), darkGray, 0L, null, null, 0L, null, new TextAlign(6), 0L, 2, false, 1, 0, null, subtitleStyle, startRestartGroup, 0, 24960, 109560);
                startRestartGroup.end(false);
            } else {
                startRestartGroup.startReplaceableGroup(-375318407);
                startRestartGroup.end(false);
            }
            if (settingsItem.showBadge) {
                // This helper opens the badge branch's group with its key and a 4 spacer; the end
                // below closes it.
                ToastUtil.beginGroupWithSpacer(startRestartGroup, -375187928, companion, 4.0f, startRestartGroup);
                // The badge image comes from index. Shifting i2 right by 3 and masking with 112
                // moves index's change field into the second field for the loader; e.g. index
                // unchanged: 128 >> 3 = 16, 16 & 112 = 16, then | 6 gives 22.
                IconPainter badgePainter = PainterUtils.toPainter(ImageResourceLoader.load(index, i2 >> 3 & 112 | 6, startRestartGroup), startRestartGroup);
                Modifier2 badgeModifier = ChildViews.align(layoutContext, DragCallback.paddingSides(companion, 0.0f, 5.0f, 0.0f, 0.0f, 13));
                // The badge is tinted with the darkGray of the title colors.
                long badgeColor = ColorUtils.color(titleColors.darkGray);
                AccountMapper.icon(badgePainter, null, badgeModifier, null, null, 0.0f, new BlendModeColorFilter(badgeColor, 9), startRestartGroup, 56, 56);
                startRestartGroup.end(false);
            } else {
                startRestartGroup.startReplaceableGroup(-374648807);
                startRestartGroup.end(false);
            }
            // Rows without a toggle get an empty keyed group where the switch would be.
            if (toggle != null) {
                startRestartGroup.startReplaceableGroup(-374560767);
                // The switch position is read from toggle.checked on every pass of this body.
                boolean zBooleanValue = (Boolean) toggle.checked.getValue();
                long bluePurple = ColorUtils.color(titleColors.bluePurple);
                long borderPrimary = ColorUtils.color(((ColorScheme2) themeHolder.themeColors.scheme).borderPrimary);
                long white = Color2.WHITE;
                SwitchColors switchColors = FileCacheBase.switchColors(bluePurple, borderPrimary, white, ColorUtils.color(titleColors.bluePurple), ColorUtils.color(((ColorPalette2) colors.aliasColors).textInactive), white, startRestartGroup);
                Modifier2 switchModifier = DragCallback.padding(new ClickCallbackModifier(layoutContext), 0.0f, 2.0f, 1);
                // The change handler follows the click action's rule: rebuilt only when
                // settingsItem is reported changed or the slot is empty.
                boolean z3 = (i2 & 112) == 32;
                Object rememberedValue2 = startRestartGroup.rememberedValue();
                if (z3 || rememberedValue2 == ComposerEmpty.EMPTY) {
                    rememberedValue2 = new ClickHandler3(settingsItem, 18);
                    startRestartGroup.updateRememberedValue(rememberedValue2);
                }
                SwitchComposable.render(zBooleanValue, (Function1) rememberedValue2, switchModifier, false, switchColors, startRestartGroup, 0, 88);
                startRestartGroup.end(false);
            } else {
                startRestartGroup.startReplaceableGroup(-373662759);
                startRestartGroup.end(false);
            }
            // Closes the row node opened with startReusableNode.
            startRestartGroup.end(true);
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        // When a scope is returned, its block keeps the same arguments and the original flags, not
        // i2, so this row can be recomposed without its caller.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ComposableLambdaImpl(this, themeHolder, settingsItem, index, flags, 14);
        }
    }

    /**
     * Draws the whole list. sections are the groups, showExtraOptions decides whether toggled
     * sections and their animated content show, settingsItem is an optional extra row at the
     * bottom, and resource goes to each group and row as index. changed carries the caller's
     * flags.
     */
    public final void renderRowList(ArrayList<SettingsSectionData> sections, ValueHolder3 showExtraOptions, SettingsItem settingsItem, int flags, int resource, Composer composer, int changed) {
        ComposerImpl startRestartGroup = (ComposerImpl) composer;
        startRestartGroup.startRestartGroup(-632498395);
        // Every parameter is checked here whatever changed holds: 32/16 for sections, 256/128 for
        // showExtraOptions, 2048/1024 for settingsItem and 1048576/524288 for resource.
        int dirty = changed | (startRestartGroup.changed(sections) ? 32 : 16) | (startRestartGroup.changed(showExtraOptions) ? 256 : 128)
                | (startRestartGroup.changed(settingsItem) ? 2048 : 1024) | (startRestartGroup.changed(resource) ? 1048576 : 524288);
        // Skipping needs the masked bits to equal 525458: bit value 2, which only the caller's
        // changed can supply, plus 16, 128, 1024 and 524288 for four unchanged parameters. With
        // changed 0 and nothing changed the masked value is 525456, so the body runs.
        if (startRestartGroup.shouldExecute(dirty & 1, (525459 & dirty) != 525458)) {
            startRestartGroup.startDefaults();
            int dirtyWithDefaults;
            // When bit 0 of changed is set and the defaults are still valid, the caller's flags is
            // kept; otherwise flags becomes R.drawable.ic_new_theme_back_icon. Both branches clear
            // bit values 65536 to 262144, mask 458752, from the dirty bits.
            if ((changed & 1) != 0 && !startRestartGroup.defaultsInvalid()) {
                startRestartGroup.skipToGroupEnd();
                dirtyWithDefaults = dirty & ~458752;
            } else {
                flags = R.drawable.ic_new_theme_back_icon;
                dirtyWithDefaults = dirty & ~458752;
            }
            startRestartGroup.endDefaults();
            ThemeHolder themeHolder = ZCComposeTheme.current(startRestartGroup);
            ThemeColors colors = themeHolder.colors;
            // Scroll state, the float state and the placement callback built on it are created
            // once, when their slots hold EMPTY, and reused afterwards, so the scroll position and
            // stored float persist across recompositions.
            ComposeHelpers2 scrollState = UiUtils.rememberScrollState(startRestartGroup);
            Object rememberedValue = startRestartGroup.rememberedValue();
            if (rememberedValue == ComposerEmpty.EMPTY) {
                rememberedValue = StateFactory.mutableFloatStateOf(0.0f);
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            MutableState mutableState = (MutableState) rememberedValue;
            FillModifier fillMaxSize = DpSizeBuilder.fillMaxSize;
            // The outer column fills the available size on the white alias background and reports
            // placement through the onPlaced callback.
            Modifier2 backgroundModifier = ColorUtils.background(fillMaxSize, ColorUtils.color(((ColorPalette2) colors.aliasColors).white), ShapeDefaults.RECTANGLE);
            Object rememberedValue2 = startRestartGroup.rememberedValue();
            if (rememberedValue2 == ComposerEmpty.EMPTY) {
                rememberedValue2 = new ReportLayoutFactory(mutableState, 13);
                startRestartGroup.updateRememberedValue(rememberedValue2);
            }
            Modifier2 placedModifier = LayoutCallbacks.onPlaced(backgroundModifier, (Function1) rememberedValue2);
            Alignment alignment = ComposeHelpers.start;
            VerticalArrangement top = Arrangement.top;
            ColumnLayoutMeasurePolicy columnPolicy = ColumnLayout.columnMeasurePolicy(top, alignment, startRestartGroup, 0);
            int iHashCode = Long.hashCode(startRestartGroup.compoundKeyHash);
            CompositionContext compositionContextCompositionContext = startRestartGroup.compositionContext();
            Modifier2 outerMaterialized = ComposeUtils.materializeModifier(startRestartGroup, placedModifier);
            Functions5.INSTANCE.getClass();
            startRestartGroup.startReusableNode();
            boolean inserting = startRestartGroup.inserting;
            NodeFactory constructor = LayoutNode.CONSTRUCTOR;
            // Outer column node: created on first composition, reused on later passes.
            if (inserting) {
                startRestartGroup.createNode(constructor);
            } else {
                startRestartGroup.useNode();
            }
            NodeSetter function2 = OfflineFormUtils.setMeasurePolicy;
            Updater2.set(startRestartGroup, function2, columnPolicy);
            NodeSetter function22 = OfflineFormUtils.setLocalMap;
            Updater2.set(startRestartGroup, function22, compositionContextCompositionContext);
            Integer numValueOf = iHashCode;
            NodeSetter function23 = OfflineFormUtils.setKeyHash;
            Updater2.set(startRestartGroup, function23, numValueOf);
            Updater2.commitHash(startRestartGroup);
            NodeSetter function24 = OfflineFormUtils.setModifier;
            Updater2.set(startRestartGroup, function24, outerMaterialized);
            // The inner column fills the size, scrolls vertically with the remembered scroll state
            // and is padded by 20.
            Modifier2 scrollModifier = DragCallback.padding(UiUtils.verticalScroll(fillMaxSize, scrollState, true), 0.0f, 20.0f, 1);
            ColumnLayoutMeasurePolicy columnPolicy2 = ColumnLayout.columnMeasurePolicy(top, alignment, startRestartGroup, 0);
            int iHashCode2 = Long.hashCode(startRestartGroup.compoundKeyHash);
            CompositionContext compositionContextCompositionContext2 = startRestartGroup.compositionContext();
            Modifier2 innerMaterialized = ComposeUtils.materializeModifier(startRestartGroup, scrollModifier);
            startRestartGroup.startReusableNode();
            if (startRestartGroup.inserting) {
                startRestartGroup.createNode(constructor);
            } else {
                startRestartGroup.useNode();
            }
            Updater2.set(startRestartGroup, function2, columnPolicy2);
            Updater2.set(startRestartGroup, function22, compositionContextCompositionContext2);
            AccountStateKt.updateKeyHash(iHashCode2, startRestartGroup, function23, startRestartGroup);
            Updater2.set(startRestartGroup, function24, innerMaterialized);
            startRestartGroup.startReplaceableGroup(-955815983);
            startRestartGroup.end(false);
            startRestartGroup.startReplaceableGroup(-1416303659);
            // Sections that only show with the extra options are skipped while those are hidden
            for (SettingsSectionData settingsSectionData : sections) {
                if (!settingsSectionData.shouldToggle || (Boolean) showExtraOptions.getValue()) {
                    // Only resource's change field is forwarded: shifting right by 12 and masking
                    // with 896 moves it to renderGroup's index field, e.g. 524288 >> 12 = 128; the
                    // themeHolder and section fields stay 0, so renderGroup checks them itself.
                    INSTANCE.renderGroup(themeHolder, settingsSectionData, resource, startRestartGroup, dirtyWithDefaults >> 12 & 896 | 3072);
                }
            }
            startRestartGroup.end(false);
            startRestartGroup.startReplaceableGroup(-1416289489);
            // This second pass runs after all groups, so animated toggle content is placed below
            // every section; it covers only toggled sections while extra options show, and invokes
            // each row's animatedContent, when present, with that row's checked value.
            for (SettingsSectionData settingsSectionData2 : sections) {
                if (settingsSectionData2.shouldToggle && (Boolean) showExtraOptions.getValue()) {
                    startRestartGroup.startReplaceableGroup(109922668);
                    for (SettingsItem settingsItem2 : (ArrayList<SettingsItem>) settingsSectionData2.rows) {
                        FeatureToggleRow toggle = settingsItem2.toggle;
                        Function3 animatedContent = null;
                        if (toggle != null) {
                            animatedContent = toggle.animatedContent;
                        }
                        // Rows without animated content still open and close an empty keyed group,
                        // keeping the slots of the two branches apart.
                        if (animatedContent == null) {
                            startRestartGroup.startReplaceableGroup(-1526303367);
                            startRestartGroup.end(false);
                        } else {
                            startRestartGroup.startReplaceableGroup(504953736);
                            animatedContent.invoke(settingsItem2.toggle.checked.getValue(), startRestartGroup, 0);
                            startRestartGroup.end(false);
                        }
                    }
                    startRestartGroup.end(false);
                } else {
                    startRestartGroup.startReplaceableGroup(110110063);
                    startRestartGroup.end(false);
                }
            }
            startRestartGroup.end(false);
            // An extra row is preceded by a 0.5-thick divider in the inactive border color and a 4
            // spacer, and followed by a 12 spacer.
            if (settingsItem != null) {
                startRestartGroup.startReplaceableGroup(-954895934);
                Modifier companion = Modifier.Companion;
                Modifier2 dividerModifier = DragCallback.padding(companion, 20.0f, 0.0f, 2);
                long opticalAxisLensDistance = ColorUtils.color(((ColorPalette2) colors.borderColors).textInactive);
                float top2 = 0.5f;
                Divider.horizontal(top2, 54, 0, opticalAxisLensDistance, startRestartGroup, dividerModifier);
                SpacerKt.spacer(startRestartGroup, DpSizeBuilder.height(companion, 4.0f));
                ReportListComposables reportListComposables = INSTANCE;
                // Shifting right by 6 and masking with 112 moves settingsItem's field (1024/2048)
                // to the row's second field (16/32), and shifting by 12 with 896 moves resource's
                // to the index field; e.g. both unchanged give 16 | 3072 | 128 = 3216. The
                // themeHolder field stays 0, so renderRow checks it.
                reportListComposables.renderRow(themeHolder, settingsItem, resource, startRestartGroup, dirtyWithDefaults >> 6 & 112 | 3072 | dirtyWithDefaults >> 12 & 896);
                ToastUtil.spacerAndEnd(companion, 12.0f, startRestartGroup, false);
            } else {
                startRestartGroup.startReplaceableGroup(-954235727);
                startRestartGroup.end(false);
            }
            // These two ends close the inner and then the outer column node.
            startRestartGroup.end(true);
            startRestartGroup.end(true);
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The block keeps every argument and the caller's changed, so the whole list can be
            // recomposed by itself.
            endRestartGroup.block = new RowListRecomposeBlock(this, sections, showExtraOptions, settingsItem, flags, resource, changed);
        }
    }

    /**
     * Draws one section: a column with the header title, a 4 spacer, each row through renderRow
     * and a trailing 20 spacer. Fields follow renderRow's layout: mask 6 for themeHolder, 48 for
     * section, 384 for index.
     */
    public final void renderGroup(ThemeHolder themeHolder, SettingsSectionData section, Integer index, Composer composer, int flags) {
        ComposerImpl startRestartGroup = (ComposerImpl) composer;
        startRestartGroup.startRestartGroup(-546460625);
        int i2 = flags | ((flags & 6) == 0 ? (startRestartGroup.changedInstance(themeHolder) ? 4 : 2) | flags : flags);
        if ((flags & 48) == 0) {
            // Bit 64 of the caller's flags picks changedInstance instead of changed for the
            // section.
            i2 |= ((flags & 64) == 0 ? startRestartGroup.changed(section) : startRestartGroup.changedInstance(section)) ? 32 : 16;
        }
        if ((flags & 384) == 0) {
            i2 |= startRestartGroup.changed(index) ? 256 : 128;
        }
        // Skipped on renderRow's rule: the three fields all unchanged with bit 0 clear give 146.
        if (startRestartGroup.shouldExecute(i2 & 1, (i2 & 147) != 146)) {
            Modifier companion = Modifier.Companion;
            Modifier2 fillWidth = DpSizeBuilder.fillMaxWidth(companion, 1.0f);
            ColumnLayoutMeasurePolicy columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangement.top, ComposeHelpers.start, startRestartGroup, 0);
            int iHashCode = Long.hashCode(startRestartGroup.compoundKeyHash);
            CompositionContext compositionContextCompositionContext = startRestartGroup.compositionContext();
            Modifier2 columnMaterialized = ComposeUtils.materializeModifier(startRestartGroup, fillWidth);
            Functions5.INSTANCE.getClass();
            startRestartGroup.startReusableNode();
            if (startRestartGroup.inserting) {
                startRestartGroup.createNode(LayoutNode.CONSTRUCTOR);
            } else {
                startRestartGroup.useNode();
            }
            Updater2.set(startRestartGroup, OfflineFormUtils.setMeasurePolicy, columnPolicy);
            Updater2.set(startRestartGroup, OfflineFormUtils.setLocalMap, compositionContextCompositionContext);
            Integer numValueOf = iHashCode;
            Updater2.set(startRestartGroup, OfflineFormUtils.setKeyHash, numValueOf);
            Updater2.commitHash(startRestartGroup);
            Updater2.set(startRestartGroup, OfflineFormUtils.setModifier, columnMaterialized);
            String title = section.header.title;
            TextStyle headerStyle = ComposeExtensionsM3Kt.toTextStyle(((TextStyleGroup) themeHolder.typography.title).subheaderStyle(), startRestartGroup);
            long opticalAxisLensDistance = ColorUtils.color(((ColorPalette2) themeHolder.colors.textColors).darkBlue);
            Modifier2 headerModifier = DragCallback.padding(companion, 20.0f, 0.0f, 2);
            // The header action is rebuilt when section was reported changed, or with bit 64 set
            // when changedInstance now reports a change, or on first composition.
            boolean z = (i2 & 112) == 32 || (i2 & 64) != 0 && startRestartGroup.changedInstance(section);
            Object rememberedValue = startRestartGroup.rememberedValue();
            if (z || rememberedValue == ComposerEmpty.EMPTY) {
                rememberedValue = new ItemClickAction(section, 19);
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            // Only the header text is clickable, padded by 20, in darkBlue with the subheader
            // style.
            TextKt.text(title, InsertionAdapterBase.onClick(headerModifier, null, null, false, null, (Function0) rememberedValue, 28), opticalAxisLensDistance, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, headerStyle, startRestartGroup, 0, 0, 131064);
            SpacerKt.spacer(startRestartGroup, DpSizeBuilder.height(companion, 4.0f));
            startRestartGroup.startReplaceableGroup(2076908360);
            // i4 counts rows only for this guard: once it passes Integer.MAX_VALUE and turns
            // negative, throwIndexOverflow throws.
            int i4 = 0;
            for (Object obj : section.rows) {
                int i5 = i4 + 1;
                if (i4 < 0) {
                    ListUtils4.throwIndexOverflow();
                    throw null;
                }
                // i2 & 14 passes themeHolder's field and i2 & 896 passes index's, both nonzero
                // after the checks above, so renderRow reuses them; the settingsItem field stays
                // 0, so renderRow compares each row's item itself. 3072 sets bit values 1024 and
                // 2048, which renderRow does not read.
                ReportListComposables.INSTANCE.renderRow(themeHolder, (SettingsItem) obj, index, startRestartGroup, (i2 & 14) | 3072 | (i2 & 896));
                i4 = i5;
            }
            startRestartGroup.end(false);
            SpacerKt.spacer(startRestartGroup, DpSizeBuilder.height(companion, 20.0f));
            startRestartGroup.end(true);
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // Registers a rerun of this section with its original arguments and flags.
            endRestartGroup.block = new ComposableLambdaImpl(this, themeHolder, section, index, flags, 13);
        }
    }
}
