/*
 * Builds the filter bottom sheet and its pieces as composable functions that all follow one
 * protocol: open a restart group on the composer, fold each argument's change state into a dirty
 * bitmask, run the body only when something changed, then register a restart object that can
 * re-run the function with the same arguments. FilterChoiceSection is the entry point; it
 * remembers the sheet state, a float offset and a selected index, then chooses the themed sheet
 * when a ThemeConfig is present in the local theme and the resource-coloured sheet otherwise. Both
 * sheets share one coroutine scope, list state, scroll-offset holder and nested-scroll connection
 * with their content lambdas. Cards, headers, rows, badges, check indicators and spinners are the
 * smaller pieces, mostly in plain and Themed pairs.
 */
package com.zoho.creator.ui.page;

import android.content.Context;

import com.zoho.creator.ui.base.compose.common.ui.components.ZCProgressBarKt;
import com.zoho.creator.ui.base.compose.theme.ThemesKt;
import com.zoho.creator.ui.base.compose.typography.TypographyManager;
import com.zoho.creator.ui.base.compose.util.ComposeExtensionsM3Kt;
import com.zoho.creator.ui.base.contentdescription.AutomationTestTagModifierKt;
import com.zoho.creator.ui.base.contentdescription.testidprovider.TestIdToken;

import unnamed.AccentColorSet;
import unnamed.AccentColors;
import unnamed.AlignmentCompanion;
import unnamed.AndroidLocals;
import unnamed.AnimatedValue;
import unnamed.AnimationHelpers;
import unnamed.ApiUrls;
import unnamed.ApplierProps;
import unnamed.ArParser;
import unnamed.ArrangementDefaults;
import unnamed.BlendModeColorFilter;
import unnamed.BorderFactory;
import unnamed.BorderModifiers;
import unnamed.BoxAlignScope;
import unnamed.BoxAlignment;
import unnamed.BoxLayouts;
import unnamed.BoxMeasurePolicy;
import unnamed.ButtonColorDefaults;
import unnamed.ButtonColorSet;
import unnamed.ButtonComposables;
import unnamed.ButtonUtils;
import unnamed.Callback0;
import unnamed.Callback1;
import unnamed.Callback2;
import unnamed.Callback3;
import unnamed.ChatState;
import unnamed.CheckIndicatorRestart;
import unnamed.CheckboxColorSet;
import unnamed.ChoiceList;
import unnamed.ClipModifiers;
import unnamed.ColorGroup;
import unnamed.ColorHelpers;
import unnamed.ColorPalette3;
import unnamed.ColorResources;
import unnamed.ColorValues;
import unnamed.ColumnLayout;
import unnamed.ColumnLayoutMeasurePolicy;
import unnamed.ComposableLambdaFactory;
import unnamed.ComposeHelpers;
import unnamed.ComposeNodeFactories;
import unnamed.ComposeNodeSetter;
import unnamed.ComposeUtils;
import unnamed.ComposerEmpty;
import unnamed.ComposerEndHelpers;
import unnamed.ComposerScope;
import unnamed.CompositionLocalKey;
import unnamed.CompositionLocals;
import unnamed.CornerShape;
import unnamed.CoroutineUtils;
import unnamed.CursorUtils;
import unnamed.DensityConverter;
import unnamed.EffectScope;
import unnamed.FilterCardRestart;
import unnamed.FilterCardScrollConnection;
import unnamed.FilterChoiceSectionRestart;
import unnamed.FilterChoicesListContent;
import unnamed.FilterField;
import unnamed.FilterGroup;
import unnamed.FilterItem;
import unnamed.FilterSheetContent;
import unnamed.FilterSheetRestart;
import unnamed.FloatPaddingValues;
import unnamed.FontFamilySpec;
import unnamed.FontWeightSpec;
import unnamed.GroupListContentLambda;
import unnamed.IconComposable;
import unnamed.IconComposables;
import unnamed.IconVectors;
import unnamed.ImageComposables;
import unnamed.ImagePainter;
import unnamed.IndexedLambda;
import unnamed.InteractionSourceHolder;
import unnamed.Lambda1;
import unnamed.Lambda2;
import unnamed.LayoutNodeFactories;
import unnamed.LazyListComposables;
import unnamed.ListScrollController;
import unnamed.ListScrollFactory;
import unnamed.LocalValueMap;
import unnamed.Modifier3;
import unnamed.ModifierCompanion;
import unnamed.ModifierThemeLambda;
import unnamed.MultiRestartLambda;
import unnamed.MutableFloatHolder;
import unnamed.NestedScrollModifiers;
import unnamed.NodeFactory;
import unnamed.NodeSetter;
import unnamed.OutlineStroke;
import unnamed.PageTestIds;
import unnamed.PainterResources;
import unnamed.PlatformLocals;
import unnamed.RowLayoutHelper;
import unnamed.RowLayoutMeasurePolicy;
import unnamed.ScrollOffsetHolder;
import unnamed.SelectionCountBadgeRestart;
import unnamed.ShapeHelpers;
import unnamed.SheetDefaults;
import unnamed.SheetHost;
import unnamed.SheetScrollConnection;
import unnamed.SheetTargetState;
import unnamed.SizeModifiers;
import unnamed.StringResources;
import unnamed.SuspendBlock;
import unnamed.TextAlignment;
import unnamed.TextComposable;
import unnamed.TextStyleSpec;
import unnamed.TextStylesLocal;
import unnamed.TextUnits;
import unnamed.ThemeColorSet;
import unnamed.ThemeConfig;
import unnamed.ThemeFlags;
import unnamed.ThemedContentLambda;
import unnamed.ThemedFilterCardRestart;
import unnamed.ThemedFilterCardScrollConnection;
import unnamed.ThemedFilterSheetContent;
import unnamed.ThemedFilterSheetRestart;
import unnamed.ThemedToggleLambda;
import unnamed.TriggerLambda;
import unnamed.TypographyGroup;
import unnamed.UiComposer;
import unnamed.UiComposerImpl;
import unnamed.VectorImage;
import unnamed.VerticalAlignment;
import unnamed.WeightElement;

/**
 * Holds only static composable functions and no fields, so every piece of state lives in the
 * composer's remembered slots reached through the UiComposer argument.
 */
public abstract class FilterScreenComposables {
    /**
     * Shows the filter sheet for one FilterItem while visible is true; when it is false nothing is
     * emitted and only a restart is registered. The remembered values here are read by position,
     * so the order of the rememberedValue calls must stay the same on every pass.
     */
    public static final void FilterChoiceSection(boolean visible, FilterItem selectedItems, long spacing, int index,
            Callback3 content, Callback1 onSelect, Callback1 onReset, Callback0 onClose, UiComposer composer,
            int changed) {
        // Each getClass call throws NullPointerException for a null item or callback, so a null
        // argument fails before any group is opened on the composer.
        selectedItems.getClass();
        ChoiceList choices = selectedItems.choices;
        content.getClass();
        onSelect.getClass();
        onReset.getClass();
        onClose.getClass();
        UiComposerImpl w = (UiComposerImpl) composer;
        w.startRestartGroup(629303348);
        // Each tracked argument owns a three-bit slot, the first at bits 1–3: the code puts 4 into
        // the slot when the composer reports a new value and 2 when it reports the same one.
        // selectedItems lands in bits 4–6 as 32 or 16, spacing in bits 7–9 as 256 or 128. onClose
        // gets no check here, so its slot holds only what the caller put in changed.
        int dirty = changed | (w.changedBoolean(visible) ? 4 : 2) | (w.changedObject(selectedItems) ? 32 : 16)
                | (w.changedLong(spacing) ? 256 : 128) | (w.changedInt(index) ? 2048 : 1024)
                | (w.changedObject(content) ? 16384 : 8192) | (w.changedInstance(onSelect) ? 131072 : 65536)
                | (w.changedInstance(onReset) ? 1048576 : 524288);
        ComposerScope scopeUpdateScope;
        FilterChoiceSectionRestart restart;
        // The mask keeps bit 0 and the "same" bit of every slot; it equals the compared value only
        // when every slot reports "same" and bit 0 is clear. For example, if only index changed,
        // its slot holds 2048 instead of 1024, the 1024 bit is missing from the masked value, the
        // comparison fails and the body runs.
        if (w.shouldExecute(dirty & 1, (0x492493 & dirty) != 4793490)) {
            // With the section hidden the restart group is closed right here, so none of the state
            // below is remembered while hidden and it is created afresh the next time visible
            // turns true.
            if (!visible) {
                scopeUpdateScope = w.endRestartGroup();
                if (scopeUpdateScope != null) {
                    // The trailing 0 here and the 1 at the normal exit are passed to the same
                    // restart type from the two exit paths.
                    restart = new FilterChoiceSectionRestart(visible, selectedItems, spacing, index, content, onSelect,
                            onReset, onClose, changed, 0);
                    scopeUpdateScope.updateBlock = restart;
                    return;
                }
                return;
            }
            // A non-null theme from the local decides which sheet variant is drawn below.
            ThemeConfig zCTheme = (ThemeConfig) w.readLocal(ThemesKt.LocalTheme);
            SheetHost sheetState = SheetDefaults.rememberSheetState(false, w, 6, 2);
            Object rememberedOffset = w.rememberedValue();
            ApiUrls companion = ComposerEmpty.EMPTY;
            // EMPTY marks a slot with nothing stored yet, so the holder is built once and then
            // reused on later passes.
            if (rememberedOffset == companion) {
                // The float starts at Float.MAX_VALUE until the effect below writes into it; its
                // current value is what the sheets receive as offset.
                rememberedOffset = new MutableFloatHolder(Float.MAX_VALUE);
                w.updateRememberedValue(rememberedOffset);
            }
            MutableFloatHolder selectedOptionCount = (MutableFloatHolder) rememberedOffset;
            // Asking whether the choice count changed also stores the new count, so the index
            // state below is rebuilt whenever the number of choices differs from the last pass.
            boolean sizeChanged = w.changedInt(choices.size());
            Object rememberedIndex = w.rememberedValue();
            // The index starts at 0 when there is exactly one choice and at -1 otherwise: with 1
            // choice it is 0, with 0 or 3 choices it is -1. Changing the choice count from 3 to 1
            // resets it to 0 even if a choice had been picked.
            ChatState singleSelectedIndex = (ChatState) (sizeChanged || rememberedIndex == companion
                    ? CoroutineUtils.createIntState(choices.size() == 1 ? 0 : -1, w) : rememberedIndex);
            SheetTargetState targetState = sheetState.getTargetState();
            // A different sheet state object produces a new suspend block, so the block always
            // captures the sheet state it watches together with the shared float holder.
            boolean sheetChanged = w.changedObject(sheetState);
            Object rememberedEffect = w.rememberedValue();
            if (sheetChanged || rememberedEffect == companion) {
                rememberedEffect = new SuspendBlock(sheetState, selectedOptionCount, null, 7);
                w.updateRememberedValue(rememberedEffect);
            }
            // The effect is keyed on the sheet's target state, so it is relaunched each time the
            // sheet starts moving toward a different target.
            CursorUtils.launchEffect(w, (Callback2) rememberedEffect, targetState);
            // The two branches open replace groups with different keys, so switching between
            // themed and plain drops the state remembered inside the other branch.
            if (zCTheme != null) {
                w.startReplaceGroup(44955730);
                float offset = selectedOptionCount.getFloatValue();
                int selectedIndex = singleSelectedIndex.getIntValue();
                // The setter is cached against the index state object; a new state, created when
                // the choice count changes, gets a new setter bound to it.
                boolean indexChanged = w.changedObject(singleSelectedIndex);
                Object rememberedSetter = w.rememberedValue();
                if (indexChanged || rememberedSetter == companion) {
                    rememberedSetter = new Lambda1(singleSelectedIndex, 1);
                    w.updateRememberedValue(rememberedSetter);
                }
                Callback1 onIndexChange = (Callback1) rememberedSetter;
                // The caller's slots are shifted into the positions the callee expects, so
                // arguments already known to be unchanged let the sheet skip its own checks.
                // Constant bits are ORed in for slots this call fills with values decided here
                // rather than from parameters.
                int shifted = dirty << 12;
                ThemedFilterSheet(zCTheme, selectedItems, index, sheetState, offset, selectedIndex, onIndexChange,
                        content, onSelect, onReset, onClose, w,
                        0xe000000 & shifted | (dirty & 0x70 | 0xc00000 | dirty >> 3 & 0x380) | 0x70000000 & shifted,
                        dirty >> 18 & 0x7e);
                w.endGroup(false);
            } else {
                w.startReplaceGroup(45497486);
                float offset = selectedOptionCount.getFloatValue();
                int selectedIndex = singleSelectedIndex.getIntValue();
                boolean indexChanged = w.changedObject(singleSelectedIndex);
                Object rememberedSetter = w.rememberedValue();
                if (indexChanged || rememberedSetter == companion) {
                    rememberedSetter = new Lambda1(singleSelectedIndex, 2);
                    w.updateRememberedValue(rememberedSetter);
                }
                Callback1 onIndexChange = (Callback1) rememberedSetter;
                int shifted = dirty << 12;
                // The plain sheet receives spacing instead of a theme; it colours its content from
                // colour resources.
                FilterSheet(selectedItems, index, spacing, sheetState, offset, selectedIndex, onIndexChange, content,
                        onSelect, onReset, onClose, w,
                        dirty >> 3 & 0xe | 0xc00000 | dirty >> 6 & 0x70 | dirty & 0x380 | 0xe000000 & shifted
                                | 0x70000000 & shifted,
                        dirty >> 18 & 0x7e);
                w.endGroup(false);
            }
        } else {
            // Nothing changed and no forced pass was requested, so the composer keeps what it
            // emitted last time.
            w.skipToGroupEnd();
        }
        // A null scope means there is nothing that can ask this function to run again, so no
        // restart object is stored.
        scopeUpdateScope = w.endRestartGroup();
        if (scopeUpdateScope == null) {
            return;
        }
        restart = new FilterChoiceSectionRestart(visible, selectedItems, spacing, index, content, onSelect, onReset,
                onClose, changed, 1);
        scopeUpdateScope.updateBlock = restart;
    }

    /**
     * Draws one clickable row with a checkbox and a label; tapping anywhere on the row and
     * toggling the checkbox both end in onSortClick.
     */
    public static final void FilterSectionHeader(String filterId, boolean checked, long spacing, long textColor,
            Callback0 onSortClick, UiComposer composer, int $dirty) {
        UiComposerImpl w = (UiComposerImpl) composer;
        w.startRestartGroup(1778091050);
        // Five slots: filterId, checked, spacing, textColor and onSortClick, each 4 when changed
        // and 2 when unchanged.
        int $dirty1 = $dirty | (w.changedObject(filterId) ? 4 : 2) | (w.changedBoolean(checked) ? 32 : 16)
                | (w.changedLong(spacing) ? 256 : 128) | (w.changedLong(textColor) ? 2048 : 1024)
                | (w.changedInstance(onSortClick) ? 16384 : 8192);
        // The body is skipped only when all five slots report unchanged and bit 0 is clear; 9362
        // is the sum of the five "same" bits 2, 16, 128, 1024 and 8192.
        if (w.shouldExecute($dirty1 & 1, ($dirty1 & 0x2493) != 9362)) {
            ModifierCompanion weightElement = ModifierCompanion.INSTANCE;
            // Row modifiers are applied in this order: full width, then the click handler, then
            // the 12 by 4 symmetric padding.
            Modifier3 rowModifier = ColorResources.paddingSymmetric(
                    ButtonUtils.clickableDefault(15, onSortClick, SizeModifiers.fillMaxWidth(weightElement, 1.0F), null,
                            false),
                    12.0F, 4.0F);
            VerticalAlignment verticalAlignment = AlignmentCompanion.CENTER_VERTICALLY;
            RowLayoutMeasurePolicy measurePolicyA = RowLayoutHelper.rowMeasurePolicy(ArrangementDefaults.START,
                    verticalAlignment, w, 48);
            // The key hash, the current locals and the materialized modifier are all read before
            // the node is started, so they describe the position where this row node is placed.
            int hashCode = Long.hashCode(w.compoundKeyHash);
            LocalValueMap localMap = w.currentLocalMap();
            Modifier3 modifierR0 = ComposeUtils.materializeModifier(w, rowModifier);
            ApplierProps.COMPANION.getClass();
            w.startReusableNode();
            // A node is created only on a first pass at this position; on later passes the
            // existing node is reused and only its properties are reset below.
            if (w.inserting) {
                w.createNode(LayoutNodeFactories.NODE_CONSTRUCTOR);
            } else {
                w.useNode();
            }
            // Measure policy, locals, key hash and modifier are written onto the node in this
            // fixed order on every pass, so each carries the values from this pass.
            ComposeNodeSetter.set(w, ComposeNodeFactories.SET_MEASURE_POLICY, measurePolicyA);
            ComposeNodeSetter.set(w, ComposeNodeFactories.SET_LOCALS, localMap);
            Integer integer = hashCode;
            ComposeNodeSetter.set(w, ComposeNodeFactories.SET_KEY_HASH, integer);
            ComposeNodeSetter.updateKeyHash(w);
            ComposeNodeSetter.set(w, ComposeNodeFactories.SET_MODIFIER, modifierR0);
            // The checkbox callback is rebuilt only when the onSortClick slot is marked changed
            // (16384 in bits 13–15); an unchanged callback keeps the remembered wrapper.
            int onSortChanged = (0xe000 & $dirty1) == 16384 ? 1 : 0;
            Object rememberedCallback = w.rememberedValue();
            if (onSortChanged != 0 || rememberedCallback == ComposerEmpty.EMPTY) {
                rememberedCallback = new Lambda2(9, onSortClick);
                w.updateRememberedValue(rememberedCallback);
            }
            Callback1 onCheckedChange = (Callback1) rememberedCallback;
            CompositionLocalKey themeLocal = TextStylesLocal.LOCAL_MATERIAL_THEME;
            // spacing is passed as the first colour to checkboxColors, and the theme's outline
            // colour as the second.
            CheckboxColorSet checkboxColors = CompositionLocals.checkboxColors(spacing,
                    ((ColorPalette3) w.readLocal(themeLocal)).colors.outline, 0L, w, 60);
            int shifted = $dirty1 >> 3;
            // dirty >> 3 & 0xe moves the checked slot from bits 4–6 into bits 1–3, the slot the
            // checkbox uses for its first argument.
            ArParser.checkbox(checked, onCheckedChange, null, false, checkboxColors, w, shifted & 0xe, 44);
            IconComposable.spacer(w, SizeModifiers.size(weightElement, 4.0F));
            // The label's change bits are built from filterId in bits 1–3 and textColor moved from
            // bits 10–12 to bits 7–9 by the shift.
            TextComposable.text(filterId, null, textColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    ((ColorPalette3) w.readLocal(themeLocal)).typography.bodyMedium, w,
                    $dirty1 & 0xe | shifted & 0x380, 0, 131066);
            // Closes the row node opened by startReusableNode above.
            w.endGroup(true);
        } else {
            w.skipToGroupEnd();
        }
        ComposerScope scopeUpdateScope = w.endRestartGroup();
        if (scopeUpdateScope != null) {
            // The restart keeps the caller's original $dirty, not the computed $dirty1, so a
            // re-run redoes the change checks itself.
            scopeUpdateScope.updateBlock = new TriggerLambda(filterId, checked, spacing, textColor, onSortClick,
                    $dirty);
        }
    }

    /**
     * Draws one collapsible group card: a clickable header row with the group name and either a
     * selection badge or a dropdown glyph, and, when expanded, either an empty message or a lazy
     * list of choices limited to 200 in height. The card's list is tied to the sheet through a
     * nested-scroll connection built from sheetState, scrollOffset and the list's state.
     */
    public static final void FilterGroupCard(FilterGroup group, boolean expanded, long accentColor,
            long choiceTextColor, long emptyTextColor, SheetHost sheetState, ScrollOffsetHolder scrollOffset,
            Callback0 onToggle, Callback1 onSelect, Callback1 onReset, UiComposer composer, int changed) {
        BoxAlignment center = AlignmentCompanion.CENTER;
        UiComposerImpl w = (UiComposerImpl) composer;
        w.startRestartGroup(582583070);
        // Ten slots fit in one int; the third slot checks the constant 200, the same value used
        // below as the list's maximum height. onReset does not fit and gets its own word, dirty1.
        int dirty = changed | (w.changedInstance(group) ? 4 : 2) | (w.changedBoolean(expanded) ? 32 : 16)
                | (w.changedFloat(200.0F) ? 256 : 128) | (w.changedLong(accentColor) ? 2048 : 1024)
                | (w.changedLong(choiceTextColor) ? 16384 : 8192) | (w.changedLong(emptyTextColor) ? 131072 : 65536)
                | (w.changedObject(sheetState) ? 1048576 : 524288)
                | (w.changedInstance(scrollOffset) ? 8388608 : 4194304)
                | (w.changedInstance(onToggle) ? 67108864 : 33554432)
                | (w.changedInstance(onSelect) ? 536870912 : 268435456);
        int dirty1;
        if (w.changedObject(onReset)) {
            dirty1 = 4;
        } else {
            dirty1 = 2;
        }
        // The body runs when any of the ten slots or the onReset word reports something other than
        // "same", or bit 0 is set.
        if (w.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty1 & 3) != 2)) {
            ModifierCompanion modifier = ModifierCompanion.INSTANCE;
            // Full width, then 16 horizontal padding, then the card background drawn with a
            // 4-corner rounded shape; the padding sits outside the background because it comes
            // first.
            Modifier3 cardModifier = ColorHelpers.background(
                    ColorResources.paddingSymmetricDefault(SizeModifiers.fillMaxWidth(modifier, 1.0F), 16.0F, 0.0F, 2),
                    ColorResources.colorResource(R.color.filter_screen_filter_card_bg, w), ShapeHelpers.rounded(4.0F));
            ColumnLayoutMeasurePolicy columnPolicy = ColumnLayout.columnMeasurePolicy(ArrangementDefaults.TOP,
                    AlignmentCompanion.START, w, 0);
            int hashCode = Long.hashCode(w.compoundKeyHash);
            LocalValueMap localMap = w.currentLocalMap();
            Modifier3 columnMaterialized = ComposeUtils.materializeModifier(w, cardModifier);
            ApplierProps.COMPANION.getClass();
            w.startReusableNode();
            boolean inserting = w.inserting;
            // The factory and node setters are kept in locals because this function opens several
            // nested layout nodes and reuses them for each.
            NodeFactory nodeFactory = LayoutNodeFactories.NODE_CONSTRUCTOR;
            if (inserting) {
                w.createNode(nodeFactory);
            } else {
                w.useNode();
            }
            NodeSetter setMeasurePolicy = ComposeNodeFactories.SET_MEASURE_POLICY;
            ComposeNodeSetter.set(w, setMeasurePolicy, columnPolicy);
            NodeSetter setLocals = ComposeNodeFactories.SET_LOCALS;
            ComposeNodeSetter.set(w, setLocals, localMap);
            Integer integer = hashCode;
            NodeSetter setKeyHash = ComposeNodeFactories.SET_KEY_HASH;
            ComposeNodeSetter.set(w, setKeyHash, integer);
            ComposeNodeSetter.updateKeyHash(w);
            NodeSetter setModifier = ComposeNodeFactories.SET_MODIFIER;
            ComposeNodeSetter.set(w, setModifier, columnMaterialized);
            // This replace group wraps the header row and the expanded content; it is closed at
            // the end of either expanded branch.
            w.startReplaceGroup(1718206838);
            Modifier3 headerWidth = SizeModifiers.fillMaxWidth(modifier, 1.0F);
            Object rememberedSource = w.rememberedValue();
            ApiUrls empty = ComposerEmpty.EMPTY;
            // The interaction source comes from the remembered slot when one exists, otherwise a
            // new one is remembered; clicking the header calls onToggle.
            Modifier3 headerModifier = ButtonUtils.clickableWithSource(headerWidth,
                    (InteractionSourceHolder) (rememberedSource == empty
                            ? ComposeHelpers.rememberInteractionSource(w) : rememberedSource),
                    null, false, null, onToggle, 28);
            VerticalAlignment centerVertically = AlignmentCompanion.CENTER_VERTICALLY;
            RowLayoutMeasurePolicy rowPolicy = RowLayoutHelper.rowMeasurePolicy(ArrangementDefaults.START,
                    centerVertically, w, 48);
            int rowHash = Long.hashCode(w.compoundKeyHash);
            LocalValueMap rowLocals = w.currentLocalMap();
            Modifier3 rowMaterialized = ComposeUtils.materializeModifier(w, headerModifier);
            w.startReusableNode();
            if (w.inserting) {
                w.createNode(nodeFactory);
            } else {
                w.useNode();
            }
            ComposeNodeSetter.set(w, setMeasurePolicy, rowPolicy);
            ComposeNodeSetter.set(w, setLocals, rowLocals);
            ComposeHelpers.setKeyHash(rowHash, w, setKeyHash, w);
            ComposeNodeSetter.set(w, setModifier, rowMaterialized);
            String groupName = group.field.name;
            // A null field name is shown as an empty title rather than failing.
            String title = groupName == null ? "" : groupName;
            // The title takes weight 1 in the row, so it fills the space the indicator box leaves.
            Modifier3 titleModifier = ColorResources.padding(new WeightElement(1.0F, true), 16.0F, 20.0F, 16.0F,
                    20.0F);
            FontWeightSpec medium = FontWeightSpec.MEDIUM;
            long titleSize = TextUnits.sp(14);
            TextComposable.text(title, titleModifier,
                    ColorResources.colorResource(R.color.filter_screen_filter_name_text_color, w), titleSize, medium,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, null, w, 1597440, 0, 262056);
            // The count decides the indicator: any value above 0 shows a number badge, 0 or less
            // shows the dropdown glyph.
            int selectedCount = group.getSelectedCount();
            // The indicator box is 25 high with a minimum width of 25 after 16 padding on all
            // sides, so longer counts can widen it.
            Modifier3 indicatorModifier = SizeModifiers.widthInDefault(
                    SizeModifiers.height(ColorResources.paddingAll(modifier, 16.0F), 25.0F), 25.0F, 0.0F, 2);
            BoxMeasurePolicy indicatorPolicy = BoxLayouts.boxMeasurePolicy(AlignmentCompanion.TOP_START, false);
            int indicatorHash = Long.hashCode(w.compoundKeyHash);
            LocalValueMap indicatorLocals = w.currentLocalMap();
            Modifier3 indicatorMaterialized = ComposeUtils.materializeModifier(w, indicatorModifier);
            w.startReusableNode();
            if (w.inserting) {
                w.createNode(nodeFactory);
            } else {
                w.useNode();
            }
            ComposeNodeSetter.set(w, setMeasurePolicy, indicatorPolicy);
            ComposeNodeSetter.set(w, setLocals, indicatorLocals);
            ComposeHelpers.setKeyHash(indicatorHash, w, setKeyHash, w);
            ComposeNodeSetter.set(w, setModifier, indicatorMaterialized);
            if (selectedCount > 0) {
                w.startReplaceGroup(1840346681);
                // In dark theme the count is white on a resource colour; otherwise it uses
                // accentColor on the same accent at 0.1 alpha. The dark branch opens a replace
                // group with a different key from the light branch so the resource lookup's slots
                // do not clash between them.
                boolean darkTheme = ThemeFlags.isDarkTheme;
                long countColor = darkTheme ? ColorValues.WHITE : accentColor;
                long badgeColor;
                if (darkTheme) {
                    w.startReplaceGroup(1840515662);
                    badgeColor = ColorResources.colorResource(
                            com.zoho.creator.ui.base.R.color.thirteen_percent_white, w);
                    w.endGroup(false);
                } else {
                    w.startReplaceGroup(1840637399);
                    w.endGroup(false);
                    badgeColor = ColorValues.withAlpha(accentColor, 0.1F);
                }
                // The count text comes straight from the integer, so a count of 12 shows as "12".
                String countText = String.valueOf(selectedCount);
                long countSize = TextUnits.sp(14);
                TextComposable.text(countText,
                        ColorResources.paddingSymmetric(
                                ColorHelpers.background(modifier, badgeColor, ShapeHelpers.rounded(12.0F)), 8.0F, 2.0F),
                        countColor, countSize, medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, w,
                        1597440, 0, 262056);
                w.endGroup(false);
            } else {
                w.startReplaceGroup(1841231514);
                // The dropdown glyph is a string drawn with the icon font rather than an image.
                String dropdownIcon = StringResources.stringResource(R.string.icon_dropdown, w);
                TypographyManager typographyManager = TypographyManager.INSTANCE;
                FontFamilySpec iconFont = TypographyManager.getIconFontFamily();
                long iconSize = TextUnits.sp(6);
                long iconColor = ColorResources.colorResource(R.color.filter_screen_filter_dropdown_icon_color, w);
                // The glyph is turned 180 degrees when expanded and 0 when collapsed; it is shown
                // only when nothing is selected, so a group with selections shows no arrow.
                TextComposable.text(dropdownIcon,
                        ColorResources.rotate(BoxAlignScope.INSTANCE.align(modifier, center),
                                expanded ? 180.0F : 0.0F),
                        iconColor, iconSize, null, iconFont, 0L, null, new TextAlignment(3), 0L, 0, false, 0, 0, null,
                        null, w, 24576, 0, 260968);
                w.endGroup(false);
            }
            // These two calls close the indicator box node and then the header row node.
            w.endGroup(true);
            w.endGroup(true);
            if (expanded) {
                w.startReplaceGroup(1720628557);
                ChoiceList choices = group.choices;
                // An expanded group with no choices shows a fixed message instead of a list.
                if (choices.isEmpty()) {
                    w.startReplaceGroup(1720514322);
                    Modifier3 emptyModifier = ColorResources.paddingAll(SizeModifiers.fillMaxWidth(modifier, 1.0F),
                            20.0F);
                    BoxMeasurePolicy emptyPolicy = BoxLayouts.boxMeasurePolicy(center, false);
                    int emptyHash = Long.hashCode(w.compoundKeyHash);
                    LocalValueMap emptyLocals = w.currentLocalMap();
                    Modifier3 emptyMaterialized = ComposeUtils.materializeModifier(w, emptyModifier);
                    w.startReusableNode();
                    if (w.inserting) {
                        w.createNode(nodeFactory);
                    } else {
                        w.useNode();
                    }
                    ComposeNodeSetter.set(w, setMeasurePolicy, emptyPolicy);
                    ComposeNodeSetter.set(w, setLocals, emptyLocals);
                    ComposeHelpers.setKeyHash(emptyHash, w, setKeyHash, w);
                    ComposeNodeSetter.set(w, setModifier, emptyMaterialized);
                    // The message colour's change bits come from the emptyTextColor slot moved
                    // from bits 16–18 down to bits 7–9.
                    TextComposable.text("No choices to be displayed", null, emptyTextColor, 0L, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null,
                            ((ColorPalette3) w.readLocal(TextStylesLocal.LOCAL_MATERIAL_THEME)).typography.bodyMedium,
                            w, dirty >> 9 & 0x380 | 6, 0, 131066);
                    // Closes the message box node and the replace groups opened for the empty
                    // case.
                    ComposerEndHelpers.endGroups(w, true, false, false, false);
                } else {
                    // An empty replace group keeps the group structure the same shape as the other
                    // branch before the list is built.
                    w.startReplaceGroup(1721002510);
                    w.endGroup(false);
                    ListScrollController listState = ListScrollFactory.rememberListState(0, 0, w, 3);
                    Object rememberedScope = w.rememberedValue();
                    // The coroutine scope is created once and kept for as long as this position
                    // stays in the composition.
                    if (rememberedScope == empty) {
                        rememberedScope = CursorUtils.createCoroutineScope(w);
                        w.updateRememberedValue(rememberedScope);
                    }
                    EffectScope coroutineScope = (EffectScope) rememberedScope;
                    DensityConverter density = (DensityConverter) w.readLocal(PlatformLocals.LOCAL_DENSITY);
                    String fieldName = group.field.name;
                    // The connection is rebuilt only when the sheet-state slot is marked changed
                    // (1048576 in bits 19–21); on other passes the remembered one is reused.
                    int sheetChanged = (dirty & 0x380000) == 1048576 ? 1 : 0;
                    Object rememberedConnection = w.rememberedValue();
                    if (sheetChanged != 0 || rememberedConnection == empty) {
                        FilterCardScrollConnection created = new FilterCardScrollConnection(scrollOffset, sheetState,
                                listState, coroutineScope, group, density);
                        w.updateRememberedValue(created);
                        rememberedConnection = created;
                    }
                    FilterCardScrollConnection connection = (FilterCardScrollConnection) rememberedConnection;
                    // The list is full width with height between 0 and 200, takes part in nested
                    // scrolling through the connection, and has 10 bottom padding applied
                    // outermost.
                    Modifier3 listModifier = ColorResources.paddingDefault(
                            NestedScrollModifiers.nestedScroll(
                                    SizeModifiers.heightInDefault(SizeModifiers.fillMaxWidth(modifier, 1.0F), 0.0F,
                                            200.0F, 1),
                                    connection, null),
                            0.0F, 0.0F, 0.0F, 10.0F, 7);
                    // The non-short-circuit | makes every changedObject and changedInstance call
                    // run on every pass, so each stored comparison value stays current. The masked
                    // tests rebuild the content when accentColor, choiceTextColor, onSelect or
                    // onReset are marked changed.
                    boolean contentChanged = w.changedObject(choices) | w.changedInstance(group)
                            | (dirty & 0x1c00) == 2048 | (0xe000 & dirty) == 16384
                            | (0x70000000 & dirty) == 536870912 | (dirty1 & 0xe) == 4;
                    Object rememberedContent = w.rememberedValue();
                    if (contentChanged || rememberedContent == empty) {
                        FilterChoicesListContent listContent = new FilterChoicesListContent(choices, group,
                                accentColor, choiceTextColor, onSelect, onReset);
                        w.updateRememberedValue(listContent);
                        rememberedContent = listContent;
                    }
                    // The list's items come entirely from the remembered content callback built
                    // with the choices and callbacks.
                    LazyListComposables.lazyColumn(listModifier, listState, null, null, null, null, false, null,
                            (Callback1) rememberedContent, w, 0, 508);
                    w.endGroup(false);
                    w.endGroup(false);
                }
            } else {
                // Collapsed: an empty replace group, then the header-and-content group is closed
                // with nothing drawn below the header.
                w.startReplaceGroup(1726841422);
                w.endGroup(false);
                w.endGroup(false);
            }
            // Closes the card's column node.
            w.endGroup(true);
        } else {
            w.skipToGroupEnd();
        }
        ComposerScope scopeUpdateScope = w.endRestartGroup();
        if (scopeUpdateScope != null) {
            // The restart stores every argument so a later re-run can call this function with
            // identical inputs.
            scopeUpdateScope.updateBlock = new FilterCardRestart(group, expanded, accentColor, choiceTextColor,
                    emptyTextColor, sheetState, scrollOffset, onToggle, onSelect, onReset, changed);
        }
    }

    /**
     * Shows a 20-size progress spinner with stroke 2, centred in a full-width box with 12 vertical
     * padding.
     */
    public static final void LoadingIndicator(int changed, UiComposer composer) {
        UiComposerImpl w = (UiComposerImpl) composer;
        w.startRestartGroup(-274589155);
        // There are no parameter slots, so any bit in changed, including bit 0, makes the body
        // run.
        if (w.shouldExecute(changed & 1, changed != 0)) {
            ModifierCompanion modifier = ModifierCompanion.INSTANCE;
            Modifier3 boxModifier = ColorResources.paddingSymmetricDefault(SizeModifiers.fillMaxWidth(modifier, 1.0F),
                    0.0F, 12.0F, 1);
            BoxMeasurePolicy boxPolicy = BoxLayouts.boxMeasurePolicy(AlignmentCompanion.CENTER, false);
            int hashCode = Long.hashCode(w.compoundKeyHash);
            LocalValueMap localMap = w.currentLocalMap();
            Modifier3 materialized = ComposeUtils.materializeModifier(w, boxModifier);
            ApplierProps.COMPANION.getClass();
            w.startReusableNode();
            if (w.inserting) {
                w.createNode(LayoutNodeFactories.NODE_CONSTRUCTOR);
            } else {
                w.useNode();
            }
            ComposeNodeSetter.set(w, ComposeNodeFactories.SET_MEASURE_POLICY, boxPolicy);
            ComposeNodeSetter.set(w, ComposeNodeFactories.SET_LOCALS, localMap);
            Integer integer = hashCode;
            ComposeNodeSetter.set(w, ComposeNodeFactories.SET_KEY_HASH, integer);
            ComposeNodeSetter.updateKeyHash(w);
            ComposeNodeSetter.set(w, ComposeNodeFactories.SET_MODIFIER, materialized);
            ZCProgressBarKt.ZCProgressBar(SizeModifiers.size(modifier, 20.0F), null, null, 2.0F, w, 24582, 14);
            w.endGroup(true);
        } else {
            w.skipToGroupEnd();
        }
        ComposerScope scopeUpdateScope = w.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateBlock = new IndexedLambda(changed, 21);
        }
    }

    /**
     * Draws a clickable row with a round check indicator followed by a label, coloured and styled
     * from ThemeConfig.
     */
    public static final void ThemedChoiceRow(int changed, UiComposer composer, Callback0 onClick, ThemeConfig theme,
            String label, boolean selected) {
        UiComposerImpl w = (UiComposerImpl) composer;
        w.startRestartGroup(584539485);
        // Four slots: label, selected, theme and onClick.
        int dirty = changed | (w.changedObject(label) ? 4 : 2) | (w.changedBoolean(selected) ? 32 : 16)
                | (w.changedInstance(theme) ? 256 : 128) | (w.changedInstance(onClick) ? 2048 : 1024);
        // 1170 is the sum of the four "same" bits 2, 16, 128 and 1024; the body is skipped only
        // when all four match and bit 0 is clear.
        if (w.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            ModifierCompanion modifier = ModifierCompanion.INSTANCE;
            Modifier3 rowModifier = ColorResources.padding(
                    ButtonUtils.clickableDefault(15, onClick, SizeModifiers.fillMaxWidth(modifier, 1.0F), null, false),
                    16.0F, 8.0F, 16.0F, 8.0F);
            VerticalAlignment centerVertically = AlignmentCompanion.CENTER_VERTICALLY;
            RowLayoutMeasurePolicy rowPolicy = RowLayoutHelper.rowMeasurePolicy(ArrangementDefaults.START,
                    centerVertically, w, 48);
            int hashCode = Long.hashCode(w.compoundKeyHash);
            LocalValueMap localMap = w.currentLocalMap();
            Modifier3 materialized = ComposeUtils.materializeModifier(w, rowModifier);
            ApplierProps.COMPANION.getClass();
            w.startReusableNode();
            if (w.inserting) {
                w.createNode(LayoutNodeFactories.NODE_CONSTRUCTOR);
            } else {
                w.useNode();
            }
            ComposeNodeSetter.set(w, ComposeNodeFactories.SET_MEASURE_POLICY, rowPolicy);
            ComposeNodeSetter.set(w, ComposeNodeFactories.SET_LOCALS, localMap);
            Integer integer = hashCode;
            ComposeNodeSetter.set(w, ComposeNodeFactories.SET_KEY_HASH, integer);
            ComposeNodeSetter.updateKeyHash(w);
            ComposeNodeSetter.set(w, ComposeNodeFactories.SET_MODIFIER, materialized);
            // dirty >> 3 & 0x7e moves selected from bits 4–6 to bits 1–3 and theme from bits 7–9
            // to bits 4–6, matching the indicator's (selected, theme) order.
            ThemedCheckIndicator(selected, theme, w, dirty >> 3 & 0x7e);
            IconComposable.spacer(w, SizeModifiers.width(modifier, 8.0F));
            TextStyleSpec labelStyle = ComposeExtensionsM3Kt.toTextStyle(
                    ((TypographyGroup) theme.typography.body).getRegular(), w);
            // The label uses the theme's medium text colour and the regular body style; only the
            // label's slot is forwarded as change bits.
            TextComposable.text(label, null, ColorHelpers.toColor(((ColorGroup) theme.colors.text).medium), 0L, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, w, dirty & 0xe, 0, 131066);
            w.endGroup(true);
        } else {
            w.skipToGroupEnd();
        }
        ComposerScope scopeUpdateScope = w.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateBlock = new MultiRestartLambda(label, selected, theme, onClick, changed);
        }
    }

    /**
     * Draws the sheet footer: a column on the theme's muted surface colour with system-bar
     * padding, holding one full-width outlined button that calls onClick.
     */
    public static final void ThemedSheetFooter(int changed, UiComposer composer, Callback0 onClick,
            Modifier3 modifier, ThemeConfig theme) {
        UiComposerImpl w = (UiComposerImpl) composer;
        w.startRestartGroup(-2139320463);
        // Three slots: modifier, theme and onClick.
        int dirty = changed | (w.changedObject(modifier) ? 4 : 2) | (w.changedInstance(theme) ? 32 : 16)
                | (w.changedInstance(onClick) ? 256 : 128);
        if (w.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            ThemeColorSet colors = theme.colors;
            AccentColorSet accent = theme.accent;
            // The caller's modifier is extended with the background and then the system-bar
            // padding, so the padding sits inside the coloured area.
            Modifier3 columnModifier = ClipModifiers.systemBarsPadding(ColorHelpers.background(modifier,
                    ColorHelpers.toColor(((ColorGroup) colors.surface).muted), CompositionLocals.RECTANGLE));
            ColumnLayoutMeasurePolicy columnPolicy = ColumnLayout.columnMeasurePolicy(ArrangementDefaults.TOP,
                    AlignmentCompanion.START, w, 0);
            int hashCode = Long.hashCode(w.compoundKeyHash);
            LocalValueMap localMap = w.currentLocalMap();
            Modifier3 materialized = ComposeUtils.materializeModifier(w, columnModifier);
            ApplierProps.COMPANION.getClass();
            w.startReusableNode();
            if (w.inserting) {
                w.createNode(LayoutNodeFactories.NODE_CONSTRUCTOR);
            } else {
                w.useNode();
            }
            ComposeNodeSetter.set(w, ComposeNodeFactories.SET_MEASURE_POLICY, columnPolicy);
            ComposeNodeSetter.set(w, ComposeNodeFactories.SET_LOCALS, localMap);
            Integer integer = hashCode;
            ComposeNodeSetter.set(w, ComposeNodeFactories.SET_KEY_HASH, integer);
            ComposeNodeSetter.updateKeyHash(w);
            ComposeNodeSetter.set(w, ComposeNodeFactories.SET_MODIFIER, materialized);
            // The button keeps 16 padding at start, end and bottom and none at the top.
            Modifier3 buttonModifier = ColorResources.paddingDefault(
                    SizeModifiers.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0F), 16.0F, 0.0F, 16.0F, 16.0F, 2);
            // Both the outline stroke and the button's content colour come from the theme's accent
            // colours.
            OutlineStroke stroke = BorderFactory.borderStroke(ColorHelpers.toColor(((AccentColors) accent.stroke).main),
                    1.0F);
            FloatPaddingValues contentPadding = ButtonColorDefaults.CONTENT_PADDING;
            ButtonColorSet buttonColors = ButtonColorDefaults.outlinedButtonColors(0L,
                    ColorHelpers.toColor(((AccentColors) accent.content).main), 0L, 0L, w, 13);
            // The button's label comes from a composable lambda built with the theme; onClick's
            // slot is moved from bits 7–9 into bits 1–3 for the button.
            ButtonComposables.outlinedButton(onClick, buttonModifier, false, ShapeHelpers.rounded(12.0F), buttonColors,
                    stroke, null,
                    ComposableLambdaFactory.composableLambda(1445845337, new ThemedContentLambda(3, theme), w), w,
                    dirty >> 6 & 0xe | 0x30000030, 420);
            w.endGroup(true);
        } else {
            w.skipToGroupEnd();
        }
        ComposerScope scopeUpdateScope = w.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateBlock = new ModifierThemeLambda(modifier, theme, onClick, changed, 24);
        }
    }

    /**
     * Draws the sheet's top bar: a centred title over a row that holds a close text button at the
     * start and an apply text button at the end, the apply button enabled only when applyEnabled
     * is true.
     */
    public static final void ThemedSheetHeader(boolean applyEnabled, ThemeConfig theme, Callback0 onClose,
            Callback0 onApply, UiComposer composer, int changed) {
        UiComposerImpl w = (UiComposerImpl) composer;
        w.startRestartGroup(-674141792);
        // Four slots: applyEnabled, theme, onClose and onApply.
        int dirty = changed | (w.changedBoolean(applyEnabled) ? 4 : 2) | (w.changedInstance(theme) ? 32 : 16)
                | (w.changedInstance(onClose) ? 256 : 128) | (w.changedInstance(onApply) ? 2048 : 1024);
        if (w.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            ModifierCompanion modifier = ModifierCompanion.INSTANCE;
            Modifier3 boxModifier = ColorResources.paddingSymmetric(SizeModifiers.fillMaxWidth(modifier, 1.0F), 16.0F,
                    8.0F);
            // A box stacks its children, so the centred title and the button row share the same
            // area rather than sitting one above the other.
            BoxMeasurePolicy boxPolicy = BoxLayouts.boxMeasurePolicy(AlignmentCompanion.TOP_START, false);
            int hashCode = Long.hashCode(w.compoundKeyHash);
            LocalValueMap localMap = w.currentLocalMap();
            Modifier3 boxMaterialized = ComposeUtils.materializeModifier(w, boxModifier);
            ApplierProps.COMPANION.getClass();
            w.startReusableNode();
            boolean inserting = w.inserting;
            NodeFactory nodeFactory = LayoutNodeFactories.NODE_CONSTRUCTOR;
            if (inserting) {
                w.createNode(nodeFactory);
            } else {
                w.useNode();
            }
            NodeSetter setMeasurePolicy = ComposeNodeFactories.SET_MEASURE_POLICY;
            ComposeNodeSetter.set(w, setMeasurePolicy, boxPolicy);
            NodeSetter setLocals = ComposeNodeFactories.SET_LOCALS;
            ComposeNodeSetter.set(w, setLocals, localMap);
            Integer integer = hashCode;
            NodeSetter setKeyHash = ComposeNodeFactories.SET_KEY_HASH;
            ComposeNodeSetter.set(w, setKeyHash, integer);
            ComposeNodeSetter.updateKeyHash(w);
            NodeSetter setModifier = ComposeNodeFactories.SET_MODIFIER;
            ComposeNodeSetter.set(w, setModifier, boxMaterialized);
            // The title string comes from a resource and is styled with the theme's medium title
            // style and strong text colour.
            String title = StringResources.stringResource(com.zoho.creator.ui.base.R.string.filter_by, w);
            BoxAlignment center = AlignmentCompanion.CENTER;
            Modifier3 titleModifier = BoxAlignScope.INSTANCE.align(modifier, center);
            TextStyleSpec titleStyle = ComposeExtensionsM3Kt.toTextStyle(
                    ((TypographyGroup) theme.typography.title).getMedium(), w);
            TextComposable.text(title, titleModifier, ColorHelpers.toColor(((ColorGroup) theme.colors.text).strong),
                    0L, null, null, 0L, null, new TextAlignment(3), 0L, 0, false, 0, 0, null, titleStyle, w, 0, 0,
                    130040);
            VerticalAlignment centerVertically = AlignmentCompanion.CENTER_VERTICALLY;
            // The row spaces its children apart with the spacer of weight 1 between the two
            // buttons.
            RowLayoutMeasurePolicy rowPolicy = RowLayoutHelper.rowMeasurePolicy(ArrangementDefaults.SPACE_BETWEEN,
                    centerVertically, w, 54);
            int rowHash = Long.hashCode(w.compoundKeyHash);
            LocalValueMap rowLocals = w.currentLocalMap();
            // The row uses the bare modifier, so it gets only the width its buttons and spacer
            // need inside the box.
            Modifier3 rowMaterialized = ComposeUtils.materializeModifier(w, modifier);
            w.startReusableNode();
            if (w.inserting) {
                w.createNode(nodeFactory);
            } else {
                w.useNode();
            }
            ComposeNodeSetter.set(w, setMeasurePolicy, rowPolicy);
            ComposeNodeSetter.set(w, setLocals, rowLocals);
            ComposeHelpers.setKeyHash(rowHash, w, setKeyHash, w);
            ComposeNodeSetter.set(w, setModifier, rowMaterialized);
            FloatPaddingValues closePadding = new FloatPaddingValues(8.0F, 8.0F, 8.0F, 8.0F);
            // Each button carries an automation test tag built as "page_" followed by the token's
            // key; the getClass call throws if the token is null.
            TestIdToken closeToken = PageTestIds.CHART_FILTER_CLOSE;
            closeToken.getClass();
            // onClose's slot moves from bits 7–9 to bits 1–3 for the button's first argument.
            ButtonComposables.textButton(onClose,
                    AutomationTestTagModifierKt.automationTestTag(modifier, "page_" + closeToken.getKey()), false,
                    null, null, closePadding,
                    ComposableLambdaFactory.composableLambda(-1562327801, new ThemedContentLambda(4, theme), w), w,
                    dirty >> 6 & 0xe | 0x30c00000, 380);
            IconComposable.spacer(w, new WeightElement(1.0F, true));
            FloatPaddingValues applyPadding = new FloatPaddingValues(8.0F, 8.0F, 8.0F, 8.0F);
            TestIdToken applyToken = PageTestIds.CHART_FILTER_APPLY;
            applyToken.getClass();
            // The apply button forwards onApply's slot and moves applyEnabled's slot from bits 1–3
            // to bits 7–9; its label lambda also receives applyEnabled so the label can reflect
            // the enabled state.
            ButtonComposables.textButton(onApply,
                    AutomationTestTagModifierKt.automationTestTag(modifier, "page_" + applyToken.getKey()),
                    applyEnabled, null, null, applyPadding,
                    ComposableLambdaFactory.composableLambda(-1865612866,
                            new ThemedToggleLambda(theme, applyEnabled, 1), w),
                    w, 0x30c00000 | dirty >> 9 & 0xe | dirty << 6 & 0x380, 376);
            // Closes the button row node and then the outer box node.
            w.endGroup(true);
            w.endGroup(true);
        } else {
            w.skipToGroupEnd();
        }
        ComposerScope scopeUpdateScope = w.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateBlock = new MultiRestartLambda(applyEnabled, theme, onClose, onApply, changed);
        }
    }

    /**
     * Themed counterpart of FilterGroupCard: colours and text styles come from ThemeConfig, the
     * badge is SelectionCountBadge and the arrow is an animated image. Its list is still capped at
     * 200 and joined to the sheet through a remembered nested-scroll connection.
     */
    public static final void ThemedFilterGroupCard(FilterGroup group, boolean expanded, ThemeConfig theme,
            SheetHost sheetState, ScrollOffsetHolder scrollOffset, Callback0 onToggle, Callback1 onSelect,
            Callback1 onReset, UiComposer composer, int changed) {
        UiComposerImpl w = (UiComposerImpl) composer;
        w.startRestartGroup(1639062060);
        // Nine slots fit in one int here, so onReset gets a slot of its own and no second word is
        // needed; the third slot again checks the constant 200.
        int dirty = changed | (w.changedInstance(group) ? 4 : 2) | (w.changedBoolean(expanded) ? 32 : 16)
                | (w.changedFloat(200.0F) ? 256 : 128) | (w.changedInstance(theme) ? 2048 : 1024)
                | (w.changedObject(sheetState) ? 16384 : 8192) | (w.changedInstance(scrollOffset) ? 131072 : 65536)
                | (w.changedInstance(onToggle) ? 1048576 : 524288)
                | (w.changedInstance(onSelect) ? 8388608 : 4194304)
                | (w.changedObject(onReset) ? 67108864 : 33554432);
        if (w.shouldExecute(dirty & 1, (dirty & 0x2492493) != 38347922)) {
            ModifierCompanion modifier = ModifierCompanion.INSTANCE;
            Modifier3 cardPadding = ColorResources.paddingDefault(SizeModifiers.fillMaxWidth(modifier, 1.0F), 16.0F,
                    8.0F, 16.0F, 0.0F, 8);
            TypographyGroup bodyStyles = (TypographyGroup) theme.typography.body;
            ThemeColorSet colors = theme.colors;
            ColorGroup textColors = (ColorGroup) colors.text;
            // The padding is applied before the clip and background, so the rounded 12-corner
            // surface sits inside the 16 side and 8 top padding.
            Modifier3 cardModifier = ColorHelpers.background(ClipModifiers.clip(cardPadding, ShapeHelpers.rounded(12.0F)),
                    ColorHelpers.toColor(((ColorGroup) colors.surface).base), CompositionLocals.RECTANGLE);
            ColumnLayoutMeasurePolicy columnPolicy = ColumnLayout.columnMeasurePolicy(ArrangementDefaults.TOP,
                    AlignmentCompanion.START, w, 0);
            int hashCode = Long.hashCode(w.compoundKeyHash);
            LocalValueMap localMap = w.currentLocalMap();
            Modifier3 columnMaterialized = ComposeUtils.materializeModifier(w, cardModifier);
            ApplierProps.COMPANION.getClass();
            w.startReusableNode();
            boolean inserting = w.inserting;
            NodeFactory nodeFactory = LayoutNodeFactories.NODE_CONSTRUCTOR;
            if (inserting) {
                w.createNode(nodeFactory);
            } else {
                w.useNode();
            }
            NodeSetter setMeasurePolicy = ComposeNodeFactories.SET_MEASURE_POLICY;
            ComposeNodeSetter.set(w, setMeasurePolicy, columnPolicy);
            NodeSetter setLocals = ComposeNodeFactories.SET_LOCALS;
            ComposeNodeSetter.set(w, setLocals, localMap);
            Integer integer = hashCode;
            NodeSetter setKeyHash = ComposeNodeFactories.SET_KEY_HASH;
            ComposeNodeSetter.set(w, setKeyHash, integer);
            ComposeNodeSetter.updateKeyHash(w);
            NodeSetter setModifier = ComposeNodeFactories.SET_MODIFIER;
            ComposeNodeSetter.set(w, setModifier, columnMaterialized);
            w.startReplaceGroup(87817213);
            int selectedCount = group.getSelectedCount();
            FilterField field = group.field;
            Object rememberedSource = w.rememberedValue();
            ApiUrls empty = ComposerEmpty.EMPTY;
            // Clicking the header row calls onToggle; the interaction source is remembered the
            // first time and reused afterwards.
            Modifier3 headerModifier = ButtonUtils.clickableWithSource(modifier,
                    (InteractionSourceHolder) (rememberedSource == empty
                            ? ComposeHelpers.rememberInteractionSource(w) : rememberedSource),
                    null, false, null, onToggle, 28);
            VerticalAlignment centerVertically = AlignmentCompanion.CENTER_VERTICALLY;
            RowLayoutMeasurePolicy rowPolicy = RowLayoutHelper.rowMeasurePolicy(ArrangementDefaults.START,
                    centerVertically, w, 48);
            int rowHash = Long.hashCode(w.compoundKeyHash);
            LocalValueMap rowLocals = w.currentLocalMap();
            Modifier3 rowMaterialized = ComposeUtils.materializeModifier(w, headerModifier);
            w.startReusableNode();
            if (w.inserting) {
                w.createNode(nodeFactory);
            } else {
                w.useNode();
            }
            ComposeNodeSetter.set(w, setMeasurePolicy, rowPolicy);
            ComposeNodeSetter.set(w, setLocals, rowLocals);
            ComposeHelpers.setKeyHash(rowHash, w, setKeyHash, w);
            ComposeNodeSetter.set(w, setModifier, rowMaterialized);
            String fieldName = field.name;
            String title = fieldName == null ? "" : fieldName;
            // The title has weight 1, so it fills whatever width the badge or arrow leaves.
            Modifier3 titleModifier = ColorResources.padding(new WeightElement(1.0F, true), 16.0F, 16.0F, 8.0F,
                    16.0F);
            TextStyleSpec titleStyle = ComposeExtensionsM3Kt.toTextStyle(bodyStyles.getSemiBold(), w);
            TextComposable.text(title, titleModifier, ColorHelpers.toColor(textColors.medium), 0L, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, titleStyle, w, 0, 0, 131064);
            // A positive count shows the badge; otherwise the arrow is shown, so the arrow's
            // rotation is visible only for groups with nothing selected.
            if (selectedCount > 0) {
                w.startReplaceGroup(-1494344651);
                // dirty >> 6 & 0x70 moves theme's slot from bits 10–12 into bits 4–6, the badge's
                // second slot.
                SelectionCountBadge(selectedCount, dirty >> 6 & 0x70, w,
                        ColorResources.paddingDefault(modifier, 0.0F, 12.0F, 12.0F, 12.0F, 1), theme);
                w.endGroup(false);
            } else {
                w.startReplaceGroup(-1494075447);
                // The rotation animates toward 180 when expanded and 0 when collapsed, so toggling
                // turns the arrow smoothly instead of snapping.
                AnimatedValue rotation = AnimationHelpers.animateFloat(expanded ? 180.0F : 0.0F, null,
                        "arrowRotation", null, w, 3072, 22);
                ImagePainter arrow = PainterResources.painterResource(R.drawable.alt_arrow_down, 0, w);
                Modifier3 arrowModifier = ColorResources.rotate(
                        SizeModifiers.size(ColorResources.paddingDefault(modifier, 0.0F, 12.0F, 16.0F, 12.0F, 1),
                                16.0F),
                        ((Number) rotation.getValue()).floatValue());
                long arrowColor = ColorHelpers.toColor(((ColorGroup) colors.icon).subtle);
                // The arrow drawable is tinted with the theme's subtle icon colour through a
                // colour filter.
                ImageComposables.image(arrow, null, arrowModifier, null, null, 0.0F,
                        new BlendModeColorFilter(arrowColor, 5), w, 56, 56);
                w.endGroup(false);
            }
            // Closes the header row node.
            w.endGroup(true);
            if (expanded) {
                w.startReplaceGroup(89546051);
                ChoiceList choices = group.choices;
                // An expanded group with no choices shows the fixed message with 16 padding.
                if (choices.isEmpty()) {
                    w.startReplaceGroup(89415479);
                    Modifier3 emptyModifier = ColorResources.paddingAll(SizeModifiers.fillMaxWidth(modifier, 1.0F),
                            16.0F);
                    BoxMeasurePolicy emptyPolicy = BoxLayouts.boxMeasurePolicy(AlignmentCompanion.CENTER, false);
                    int emptyHash = Long.hashCode(w.compoundKeyHash);
                    LocalValueMap emptyLocals = w.currentLocalMap();
                    Modifier3 emptyMaterialized = ComposeUtils.materializeModifier(w, emptyModifier);
                    w.startReusableNode();
                    if (w.inserting) {
                        w.createNode(nodeFactory);
                    } else {
                        w.useNode();
                    }
                    ComposeNodeSetter.set(w, setMeasurePolicy, emptyPolicy);
                    ComposeNodeSetter.set(w, setLocals, emptyLocals);
                    ComposeHelpers.setKeyHash(emptyHash, w, setKeyHash, w);
                    ComposeNodeSetter.set(w, setModifier, emptyMaterialized);
                    TextStyleSpec emptyStyle = ComposeExtensionsM3Kt.toTextStyle(bodyStyles.getRegular(), w);
                    TextComposable.text("No choices to be displayed", null, ColorHelpers.toColor(textColors.medium),
                            0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, emptyStyle, w, 6, 0, 131066);
                    ComposerEndHelpers.endGroups(w, true, false, false, false);
                } else {
                    w.startReplaceGroup(89958444);
                    w.endGroup(false);
                    ListScrollController listState = ListScrollFactory.rememberListState(0, 0, w, 3);
                    Object rememberedScope = w.rememberedValue();
                    if (rememberedScope == empty) {
                        rememberedScope = CursorUtils.createCoroutineScope(w);
                        w.updateRememberedValue(rememberedScope);
                    }
                    EffectScope coroutineScope = (EffectScope) rememberedScope;
                    DensityConverter density = (DensityConverter) w.readLocal(PlatformLocals.LOCAL_DENSITY);
                    // The connection is rebuilt only when the sheet-state slot is marked changed
                    // (16384 in bits 13–15); otherwise the remembered one is kept.
                    int sheetChanged = (dirty & 0xe000) == 16384 ? 1 : 0;
                    Object rememberedConnection = w.rememberedValue();
                    if (sheetChanged != 0 || rememberedConnection == empty) {
                        ThemedFilterCardScrollConnection created = new ThemedFilterCardScrollConnection(scrollOffset,
                                sheetState, listState, coroutineScope, group, density);
                        w.updateRememberedValue(created);
                        rememberedConnection = created;
                    }
                    ThemedFilterCardScrollConnection connection =
                            (ThemedFilterCardScrollConnection) rememberedConnection;
                    // The list is full width and between 0 and 200 high, and scrolls through the
                    // connection so scrolling can pass between list and sheet.
                    Modifier3 listModifier = NestedScrollModifiers.nestedScroll(
                            SizeModifiers.heightInDefault(SizeModifiers.fillMaxWidth(modifier, 1.0F), 0.0F, 200.0F, 1),
                            connection, null);
                    // The content callback is rebuilt when group, choices, theme, onSelect (bits
                    // 22–24) or onReset (bits 25–27) report a change.
                    boolean contentChanged = w.changedInstance(group) | w.changedObject(choices)
                            | w.changedInstance(theme) | (dirty & 0x1c00000) == 8388608
                            | (dirty & 0xe000000) == 67108864;
                    Object rememberedContent = w.rememberedValue();
                    if (contentChanged || rememberedContent == empty) {
                        GroupListContentLambda listContent = new GroupListContentLambda(group, choices, theme,
                                onSelect, onReset, 8);
                        w.updateRememberedValue(listContent);
                        rememberedContent = listContent;
                    }
                    LazyListComposables.lazyColumn(listModifier, listState, null, null, null, null, false, null,
                            (Callback1) rememberedContent, w, 0, 508);
                    w.endGroup(false);
                    w.endGroup(false);
                }
            } else {
                w.startReplaceGroup(96320140);
                w.endGroup(false);
                w.endGroup(false);
            }
            // Closes the card's column node.
            w.endGroup(true);
        } else {
            w.skipToGroupEnd();
        }
        ComposerScope scopeUpdateScope = w.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateBlock = new ThemedFilterCardRestart(group, expanded, theme, sheetState,
                    scrollOffset, onToggle, onSelect, onReset, changed);
        }
    }

    /**
     * Draws the same spinner layout as LoadingIndicator; only the group key and the restart
     * object's index differ.
     */
    public static final void ThemedLoadingIndicator(int changed, UiComposer composer) {
        UiComposerImpl w = (UiComposerImpl) composer;
        w.startRestartGroup(-1517389370);
        if (w.shouldExecute(changed & 1, changed != 0)) {
            ModifierCompanion modifier = ModifierCompanion.INSTANCE;
            Modifier3 boxModifier = ColorResources.paddingSymmetricDefault(SizeModifiers.fillMaxWidth(modifier, 1.0F),
                    0.0F, 12.0F, 1);
            BoxMeasurePolicy boxPolicy = BoxLayouts.boxMeasurePolicy(AlignmentCompanion.CENTER, false);
            int hashCode = Long.hashCode(w.compoundKeyHash);
            LocalValueMap localMap = w.currentLocalMap();
            Modifier3 materialized = ComposeUtils.materializeModifier(w, boxModifier);
            ApplierProps.COMPANION.getClass();
            w.startReusableNode();
            if (w.inserting) {
                w.createNode(LayoutNodeFactories.NODE_CONSTRUCTOR);
            } else {
                w.useNode();
            }
            ComposeNodeSetter.set(w, ComposeNodeFactories.SET_MEASURE_POLICY, boxPolicy);
            ComposeNodeSetter.set(w, ComposeNodeFactories.SET_LOCALS, localMap);
            Integer integer = hashCode;
            ComposeNodeSetter.set(w, ComposeNodeFactories.SET_KEY_HASH, integer);
            ComposeNodeSetter.updateKeyHash(w);
            ComposeNodeSetter.set(w, ComposeNodeFactories.SET_MODIFIER, materialized);
            ZCProgressBarKt.ZCProgressBar(SizeModifiers.size(modifier, 20.0F), null, null, 2.0F, w, 24582, 14);
            w.endGroup(true);
        } else {
            w.skipToGroupEnd();
        }
        ComposerScope scopeUpdateScope = w.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateBlock = new IndexedLambda(changed, 22);
        }
    }

    /**
     * Draws a count inside a 24-size badge whose 100 corner radius is over half the size, so it
     * renders as a circle filled with the theme's light accent fill.
     */
    public static final void SelectionCountBadge(int count, int changed, UiComposer composer, Modifier3 modifier,
            ThemeConfig theme) {
        UiComposerImpl w = (UiComposerImpl) composer;
        w.startRestartGroup(1575455320);
        int dirty;
        // The code runs the composer check only for slots where the caller passed no bits; if the
        // caller already set the count slot, that value is used as is.
        if ((changed & 6) == 0) {
            dirty = (w.changedInt(count) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= w.changedInstance(theme) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= w.changedObject(modifier) ? 256 : 128;
        }
        // 146 is the sum of the "same" bits 2, 16 and 128 for count, theme and modifier.
        if (w.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            Modifier3 sized = SizeModifiers.size(modifier, 24.0F);
            AccentColorSet accent = theme.accent;
            Modifier3 badgeModifier = ColorHelpers.background(ClipModifiers.clip(sized, ShapeHelpers.rounded(100.0F)),
                    ColorHelpers.toColor(((AccentColors) accent.fill).light), CompositionLocals.RECTANGLE);
            BoxMeasurePolicy boxPolicy = BoxLayouts.boxMeasurePolicy(AlignmentCompanion.CENTER, false);
            int hashCode = Long.hashCode(w.compoundKeyHash);
            LocalValueMap localMap = w.currentLocalMap();
            Modifier3 materialized = ComposeUtils.materializeModifier(w, badgeModifier);
            ApplierProps.COMPANION.getClass();
            w.startReusableNode();
            if (w.inserting) {
                w.createNode(LayoutNodeFactories.NODE_CONSTRUCTOR);
            } else {
                w.useNode();
            }
            ComposeNodeSetter.set(w, ComposeNodeFactories.SET_MEASURE_POLICY, boxPolicy);
            ComposeNodeSetter.set(w, ComposeNodeFactories.SET_LOCALS, localMap);
            Integer integer = hashCode;
            ComposeNodeSetter.set(w, ComposeNodeFactories.SET_KEY_HASH, integer);
            ComposeNodeSetter.updateKeyHash(w);
            ComposeNodeSetter.set(w, ComposeNodeFactories.SET_MODIFIER, materialized);
            String countText = String.valueOf(count);
            TextStyleSpec countStyle = ComposeExtensionsM3Kt.toTextStyle(
                    ((TypographyGroup) theme.typography.caption).getMedium(), w);
            // The count is drawn centred in the theme's main accent content colour using the
            // medium caption style.
            TextComposable.text(countText, null, ColorHelpers.toColor(((AccentColors) accent.content).main), 0L, null,
                    null, 0L, null, new TextAlignment(3), 0L, 0, false, 0, 0, null, countStyle, w, 0, 0, 130042);
            w.endGroup(true);
        } else {
            w.skipToGroupEnd();
        }
        ComposerScope scopeUpdateScope = w.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateBlock = new SelectionCountBadgeRestart(count, theme, modifier, changed);
        }
    }

    /**
     * Opens the themed modal sheet for one FilterItem. It remembers a coroutine scope and a
     * scroll-offset holder, builds the nested-scroll connection and resolves three strings, then
     * passes all of them with the callbacks into ThemedFilterSheetContent, which draws the sheet's
     * body.
     */
    public static final void ThemedFilterSheet(ThemeConfig theme, FilterItem filterItem, int index,
            SheetHost sheetState, float offset, int selectedIndex, Callback1 onIndexChange, Callback3 content,
            Callback1 onSelect, Callback1 onReset, Callback0 onClose, UiComposer composer, int changed,
            int changed1) {
        UiComposerImpl w = (UiComposerImpl) composer;
        w.startRestartGroup(2008667819);
        boolean themeChanged = w.changedInstance(theme);
        int unchangedLow = 2;
        // Unlike the callers above, this function adds the theme and item checks unconditionally,
        // and adds later checks only for slots the caller left empty.
        int dirtyBase = (themeChanged ? 4 : 2) | changed;
        boolean itemChanged = w.changedObject(filterItem);
        int unchangedMid = 16;
        int dirtyItem = dirtyBase | (itemChanged ? 32 : 16);
        int dirty = ((changed & 0x180) == 0 ? dirtyItem | (w.changedInt(index) ? 256 : 128) : dirtyItem)
                | (w.changedObject(sheetState) ? 2048 : 1024) | (w.changedFloat(offset) ? 16384 : 8192)
                | (w.changedInt(selectedIndex) ? 131072 : 65536)
                | (w.changedInstance(onIndexChange) ? 1048576 : 524288);
        // When the caller left the content slot empty, bit 27 of changed picks an instance
        // comparison instead of an object comparison for content.
        if ((0x6000000 & changed) == 0) {
            dirty |= ((0x8000000 & changed) == 0 ? w.changedObject(content) : w.changedInstance(content))
                    ? 67108864 : 33554432;
        }
        int dirtyFull = (0x30000000 & changed) == 0
                ? dirty | (w.changedInstance(onSelect) ? 536870912 : 268435456) : dirty;
        int dirty1;
        // onReset and onClose get slots in the second word, dirty1, because the first word is
        // full.
        if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (w.changedInstance(onReset) ? 4 : unchangedLow);
        } else {
            dirty1 = changed1;
        }
        int dirty1Full = (changed1 & 0x30) == 0 ? dirty1 | (w.changedInstance(onClose) ? 32 : unchangedMid) : dirty1;
        // The body is skipped only when every slot in both words reports "same" and bit 0 is
        // clear.
        if (w.shouldExecute(dirtyFull & 1, (dirtyFull & 0x12492493) != 306783378 || (dirty1Full & 0x13) != 18)) {
            Object rememberedScope = w.rememberedValue();
            ApiUrls empty = ComposerEmpty.EMPTY;
            // The scope is created once per position and shared with the sheet content so both use
            // the same coroutines.
            if (rememberedScope == empty) {
                rememberedScope = CursorUtils.createCoroutineScope(w);
                w.updateRememberedValue(rememberedScope);
            }
            EffectScope coroutineScope = (EffectScope) rememberedScope;
            Context context = (Context) w.readLocal(AndroidLocals.LOCAL_CONTEXT);
            ChoiceList choices = filterItem.choices;
            // hasSelection is read on each pass and handed to the content, so the content sees the
            // item's current selection state.
            boolean hasSelection = filterItem.hasSelection();
            ListScrollController listState = ListScrollFactory.rememberListState(0, 0, w, 3);
            Object rememberedOffset = w.rememberedValue();
            if (rememberedOffset == empty) {
                // One holder is kept for the sheet's lifetime and shared by the connection and the
                // content lambda.
                rememberedOffset = new ScrollOffsetHolder();
                w.updateRememberedValue(rememberedOffset);
            }
            ScrollOffsetHolder scrollOffset = (ScrollOffsetHolder) rememberedOffset;
            // dirtyFull >> 9 & 0xe moves the sheet-state slot from bits 10–12 into bits 1–3, where
            // the connection helper looks for it.
            SheetScrollConnection connection = rememberSheetScrollConnection(sheetState, listState, coroutineScope,
                    scrollOffset, w, dirtyFull >> 9 & 0xe);
            // All three strings are resolved here, outside the content lambda, and passed to it as
            // plain values.
            String clearAllTitle = StringResources.stringResource(
                    R.string.searchfilterhistory_alert_clearallfilters_title, w);
            String clearMessage = StringResources.stringResource(
                    R.string.searchfilterhistory_alert_cancelfilteronlycriteria, w);
            String clearLabel = StringResources.stringResource(R.string.ui_label_clear, w);
            long scrimColor = ColorHelpers.colorOf(3221225472L);
            // onClose is the sheet's dismiss callback; the container is transparent, so the
            // content draws its own background over the scrim.
            SheetDefaults.modalSheet(onClose, null, sheetState, 0.0F, false, null, ColorValues.TRANSPARENT, 0L, 0.0F,
                    scrimColor, null, new IndexedLambda(24), null,
                    ComposableLambdaFactory.composableLambda(54709897,
                            new ThemedFilterSheetContent(sheetState, theme, connection, hasSelection, coroutineScope,
                                    onClose, filterItem, onSelect, choices, listState, selectedIndex, scrollOffset,
                                    onIndexChange, content, index, offset, context, clearAllTitle, clearMessage,
                                    clearLabel, onReset),
                            w),
                    w, dirty1Full >> 3 & 0xe | 0x30180000 | dirtyFull >> 3 & 0x380, 3078, 4538);
        } else {
            // Nothing changed, so the previously emitted sheet stays as it was.
            w.skipToGroupEnd();
        }
        ComposerScope scopeUpdateScope = w.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateBlock = new ThemedFilterSheetRestart(theme, filterItem, index, sheetState, offset,
                    selectedIndex, onIndexChange, content, onSelect, onReset, onClose, changed, changed1);
        }
    }

    /**
     * Plain counterpart of ThemedFilterSheet: the same remembered scope, list state, scroll holder
     * and connection, but the content is coloured by spacing and two colour resources instead of a
     * theme, and only two strings are resolved.
     */
    public static final void FilterSheet(FilterItem filterItem, int index, long spacing, SheetHost sheetState,
            float offset, int selectedIndex, Callback1 onIndexChange, Callback3 content, Callback1 onSelect,
            Callback1 onReset, Callback0 onClose, UiComposer composer, int changed, int changed1) {
        UiComposerImpl w = (UiComposerImpl) composer;
        w.startRestartGroup(2019548467);
        int unchangedLow = 2;
        int dirtyBase;
        // The item slot is checked only when the caller did not already fill bits 1–3.
        if ((changed & 6) == 0) {
            dirtyBase = changed | (w.changedObject(filterItem) ? 4 : 2);
        } else {
            dirtyBase = changed;
        }
        int unchangedMid = 16;
        int dirty = ((changed & 0x30) == 0 ? dirtyBase | (w.changedInt(index) ? 32 : 16) : dirtyBase)
                | (w.changedLong(spacing) ? 256 : 128) | (w.changedObject(sheetState) ? 2048 : 1024)
                | (w.changedFloat(offset) ? 16384 : 8192) | (w.changedInt(selectedIndex) ? 131072 : 65536)
                | (w.changedInstance(onIndexChange) ? 1048576 : 524288);
        // As in the themed sheet, bit 27 of changed decides whether content is compared as an
        // object or as an instance.
        if ((changed & 0x6000000) == 0) {
            dirty |= ((changed & 0x8000000) == 0 ? w.changedObject(content) : w.changedInstance(content))
                    ? 67108864 : 33554432;
        }
        int dirtyFull = (changed & 0x30000000) == 0
                ? dirty | (w.changedInstance(onSelect) ? 536870912 : 268435456) : dirty;
        int dirty1;
        if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (w.changedInstance(onReset) ? 4 : unchangedLow);
        } else {
            dirty1 = changed1;
        }
        int dirty1Full = (changed1 & 0x30) == 0 ? dirty1 | (w.changedInstance(onClose) ? 32 : unchangedMid) : dirty1;
        // Runs when any slot in either word is not "same" or bit 0 is set.
        if (w.shouldExecute(dirtyFull & 1, (dirtyFull & 0x12492493) != 306783378 || (dirty1Full & 0x13) != 18)) {
            Object rememberedScope = w.rememberedValue();
            ApiUrls empty = ComposerEmpty.EMPTY;
            if (rememberedScope == empty) {
                rememberedScope = CursorUtils.createCoroutineScope(w);
                w.updateRememberedValue(rememberedScope);
            }
            EffectScope coroutineScope = (EffectScope) rememberedScope;
            Context context = (Context) w.readLocal(AndroidLocals.LOCAL_CONTEXT);
            ChoiceList choices = filterItem.choices;
            boolean hasSelection = filterItem.hasSelection();
            ListScrollController listState = ListScrollFactory.rememberListState(0, 0, w, 3);
            Object rememberedOffset = w.rememberedValue();
            if (rememberedOffset == empty) {
                rememberedOffset = new ScrollOffsetHolder();
                w.updateRememberedValue(rememberedOffset);
            }
            ScrollOffsetHolder scrollOffset = (ScrollOffsetHolder) rememberedOffset;
            // The same shift as in the themed sheet brings the sheet-state slot down to bits 1–3.
            SheetScrollConnection connection = rememberSheetScrollConnection(sheetState, listState, coroutineScope,
                    scrollOffset, w, dirtyFull >> 9 & 0xe);
            String clearMessage = StringResources.stringResource(
                    R.string.searchfilterhistory_alert_cancelfilteronlycriteria, w);
            String clearLabel = StringResources.stringResource(R.string.ui_label_clear, w);
            // Both text colours come from resources and are passed to the content as values.
            long choiceTextColor = ColorResources.colorResource(R.color.filter_screen_filter_choice_text_color, w);
            long nameTextColor = ColorResources.colorResource(R.color.filter_screen_filter_name_text_color, w);
            long scrimColor = ColorHelpers.colorOf(3221225472L);
            // The sheet setup matches the themed one apart from the content lambda and the
            // IndexedLambda index.
            SheetDefaults.modalSheet(onClose, null, sheetState, 0.0F, false, null, ColorValues.TRANSPARENT, 0L, 0.0F,
                    scrimColor, null, new IndexedLambda(23), null,
                    ComposableLambdaFactory.composableLambda(-1204358507,
                            new FilterSheetContent(sheetState, connection, coroutineScope, onClose, filterItem,
                                    onSelect, hasSelection, choices, listState, selectedIndex, spacing,
                                    choiceTextColor, nameTextColor, scrollOffset, onIndexChange, content, index,
                                    offset, context, clearMessage, clearLabel, onReset),
                            w),
                    w, dirty1Full >> 3 & 0xe | 0x30180000 | dirtyFull >> 3 & 0x380, 3078, 4538);
        } else {
            w.skipToGroupEnd();
        }
        ComposerScope scopeUpdateScope = w.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateBlock = new FilterSheetRestart(filterItem, index, spacing, sheetState, offset,
                    selectedIndex, onIndexChange, content, onSelect, onReset, onClose, changed, changed1);
        }
    }

    /**
     * Draws an 18-size circular indicator: when selected it is filled and bordered with the main
     * accent fill and shows a 14-size check icon; when not selected it is transparent with the
     * theme's outline icon colour as border.
     */
    public static final void ThemedCheckIndicator(boolean selected, ThemeConfig theme, UiComposer composer,
            int changed) {
        ThemeColorSet colors = theme.colors;
        AccentColorSet accent = theme.accent;
        UiComposerImpl w = (UiComposerImpl) composer;
        w.startRestartGroup(459129378);
        int dirty;
        // The selected slot is checked only when the caller left bits 1–3 empty; ThemedChoiceRow
        // forwards its own bits here.
        if ((changed & 6) == 0) {
            dirty = (w.changedBoolean(selected) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= w.changedInstance(theme) ? 32 : 16;
        }
        // 18 is the sum of the "same" bits 2 and 16 for the two slots.
        if (w.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            ModifierCompanion modifier = ModifierCompanion.INSTANCE;
            Modifier3 sized = SizeModifiers.size(modifier, 18.0F);
            CornerShape circle = ShapeHelpers.CIRCLE;
            // The background is drawn inside the circle clip, so the fill takes the circle's
            // shape.
            Modifier3 filled = ColorHelpers.background(ClipModifiers.clip(sized, circle),
                    selected ? ColorHelpers.toColor(((AccentColors) accent.fill).main) : ColorValues.TRANSPARENT,
                    CompositionLocals.RECTANGLE);
            // The 1-wide border also follows the circle, so the indicator stays round in both
            // states.
            Modifier3 bordered = BorderModifiers.border(1.0F,
                    selected ? ColorHelpers.toColor(((AccentColors) accent.fill).main)
                            : ColorHelpers.toColor(((ColorGroup) colors.icon).outline),
                    filled, circle);
            BoxMeasurePolicy boxPolicy = BoxLayouts.boxMeasurePolicy(AlignmentCompanion.CENTER, false);
            int hashCode = Long.hashCode(w.compoundKeyHash);
            LocalValueMap localMap = w.currentLocalMap();
            Modifier3 materialized = ComposeUtils.materializeModifier(w, bordered);
            ApplierProps.COMPANION.getClass();
            w.startReusableNode();
            if (w.inserting) {
                w.createNode(LayoutNodeFactories.NODE_CONSTRUCTOR);
            } else {
                w.useNode();
            }
            ComposeNodeSetter.set(w, ComposeNodeFactories.SET_MEASURE_POLICY, boxPolicy);
            ComposeNodeSetter.set(w, ComposeNodeFactories.SET_LOCALS, localMap);
            Integer integer = hashCode;
            ComposeNodeSetter.set(w, ComposeNodeFactories.SET_KEY_HASH, integer);
            ComposeNodeSetter.updateKeyHash(w);
            ComposeNodeSetter.set(w, ComposeNodeFactories.SET_MODIFIER, materialized);
            // The check icon is drawn only when selected; the unselected branch opens an empty
            // group so both branches keep the same group structure.
            if (selected) {
                w.startReplaceGroup(1792829881);
                VectorImage check = IconVectors.checkIcon();
                long checkColor = ColorHelpers.toColor(((ColorGroup) colors.icon).base);
                IconComposables.icon(check, null, SizeModifiers.size(modifier, 14.0F), checkColor, w, 432, 0);
                w.endGroup(false);
            } else {
                w.startReplaceGroup(1793067558);
                w.endGroup(false);
            }
            w.endGroup(true);
        } else {
            w.skipToGroupEnd();
        }
        ComposerScope scopeUpdateScope = w.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateBlock = new CheckIndicatorRestart(selected, theme, changed, 0);
        }
    }

    // Remembers the nested-scroll connection that couples the choice list with the sheet.
    public static final SheetScrollConnection rememberSheetScrollConnection(SheetHost sheetState,
            ListScrollController listState, EffectScope coroutineScope, ScrollOffsetHolder scrollOffset,
            UiComposer composer, int changed) {
        // The density is read from the local on each call and is one of the keys, so a density
        // change rebuilds the connection.
        CompositionLocalKey densityLocal = PlatformLocals.LOCAL_DENSITY;
        UiComposerImpl w = (UiComposerImpl) composer;
        DensityConverter density = (DensityConverter) w.readLocal(densityLocal);
        // For each keyed slot, a slot with no bits from the caller is compared by the composer,
        // bits of 4 force a rebuild, and bits of 2 skip the check. For bits 0, 0 ^ 6 = 6 > 4 so
        // the composer is asked; for bits 2, 2 ^ 6 = 4 is not above 4 and no rebuild happens; for
        // bits 4, the second test matches. The plain | runs every comparison on each call so
        // stored values stay current.
        boolean invalid = ((changed & 0xe ^ 6) > 4 && w.changedObject(sheetState) || (changed & 6) == 4)
                | ((changed & 0x70 ^ 0x30) > 32 && w.changedObject(listState) || (changed & 0x30) == 32)
                | ((changed & 0x380 ^ 0x180) > 256 && w.changedObject(coroutineScope) || (changed & 0x180) == 256)
                | w.changedObject(density);
        Object remembered = w.rememberedValue();
        // scrollOffset is not a key: a new holder alone keeps the remembered connection built with
        // the old one.
        if (invalid || remembered == ComposerEmpty.EMPTY) {
            SheetScrollConnection connection = new SheetScrollConnection(scrollOffset, sheetState, listState,
                    coroutineScope, density);
            w.updateRememberedValue(connection);
            remembered = connection;
        }
        // The remembered connection is returned, so repeated calls at one position get the same
        // instance until a key changes.
        return (SheetScrollConnection) remembered;
    }
}
