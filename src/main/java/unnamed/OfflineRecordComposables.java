/*
 * Draws rows of the offline records listing. OfflineRecordItem renders one record as a full-width
 * clickable column. The column holds a row with a title and subtitle taken from the record's
 * fields, an animated check mark shown only in selection mode, and a divider. DeleteButton draws a
 * Delete label on a theme-dependent background. Both methods call a0 with a fixed key, build a
 * dirty mask, then either emit content or take the S path, and finally register a restarter
 * carrying their arguments on the scope returned by s.
 */
package unnamed;

import com.zoho.creator.app.R;

import java.util.ArrayList;

public abstract class OfflineRecordComposables {

    public static final void OfflineRecordItem(FieldInfo fieldInfo, boolean isSelectionMode, boolean isSelected, Function0 onPrimaryClick, Function0 onSelectionClick, Composer composer, int changed) {
        // Both callbacks must be non-null; getClass throws a NullPointerException on null before
        // anything is emitted.
        onPrimaryClick.getClass();
        onSelectionClick.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.a0(983353545);
        // Each parameter adds one of two bit values to changed, depending on the composer's check
        // of it: fieldInfo 4 or 2, isSelectionMode 32 or 16, isSelected 256 or 128, onPrimaryClick
        // 2048 or 1024, onSelectionClick 16384 or 8192.
        int dirty = changed | (composerImpl.h(fieldInfo) ? 4 : 2) | (composerImpl.g(isSelectionMode) ? 32 : 16)
                | (composerImpl.g(isSelected) ? 256 : 128) | (composerImpl.h(onPrimaryClick) ? 2048 : 1024)
                | (composerImpl.h(onSelectionClick) ? 16384 : 8192);
        // The body is skipped only when dirty has bits 1, 4, 7, 10 and 13 set and bit 0 clear. For
        // example, changed = 0 with all five checks false gives 2|16|128|1024|8192 = 9362, so it
        // skips.
        if (composerImpl.P(dirty & 1, (dirty & 0x2493) != 9362)) {
            boolean fieldInfoChanged = composerImpl.f(fieldInfo);
            Object cachedTitle = composerImpl.M();
            AppHelper empty = ComposerEmpty.EMPTY;
            // The title is rebuilt only when f returns true for fieldInfo or the value returned by
            // M is the EMPTY sentinel. Otherwise the stored string is reused without redoing the
            // HTML stripping.
            if (fieldInfoChanged || cachedTitle == empty) {
                ArrayList fields = fieldInfo.fields;
                fields.getClass();
                // The title comes from pick(fields, true) and the subtitle from pick(fields,
                // false); both are converted to display text and stripped of HTML.
                cachedTitle = HtmlUtils.stripHtml(FieldInfo.toDisplayText(RecordFieldPicker.pick(fields, true)));
                composerImpl.i0(cachedTitle);
            }
            String title = (String) cachedTitle;
            boolean fieldInfoChanged2 = composerImpl.f(fieldInfo);
            Object cachedSubtitle = composerImpl.M();
            // The subtitle applies the same rebuild-or-reuse test as the title, independently of
            // it.
            if (fieldInfoChanged2 || cachedSubtitle == empty) {
                ArrayList fields = fieldInfo.fields;
                fields.getClass();
                cachedSubtitle = HtmlUtils.stripHtml(FieldInfo.toDisplayText(RecordFieldPicker.pick(fields, false)));
                composerImpl.i0(cachedSubtitle);
            }
            String subtitle = (String) cachedSubtitle;
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            // The outer column spans the full width and is painted with the listing item
            // background colour.
            Modifier2 background = ColorUtils.background(DpSizeBuilder.fillMaxWidth(modifierCompanion, 1.0f),
                    ColorResources.colorResource(R.color.settings_offline_records_listing_item_bg_color, composerImpl), CreatorUtils.layoutCache);
            int selectionModeBits = dirty & 0x70;
            // Each term compares one parameter's three-bit field with the value a true check
            // wrote: 2048 in 0x1c00 for onPrimaryClick, 32 in 0x70 for isSelectionMode, and 16384
            // in 0xe000 for onSelectionClick. If isSelectionMode's check returned true, 0x70 holds
            // 32 and the result is 1.
            int clickInputsChanged = ((dirty & 0x1c00) == 2048 ? 1 : 0) | ((selectionModeBits == 32 ? 1 : 0) | ((0xe000 & dirty) == 16384 ? 1 : 0));
            Object onClick = composerImpl.M();
            // A new RecordItemClickAction capturing the current mode and both callbacks replaces
            // the stored one when any input is flagged or nothing is stored yet. Otherwise the
            // earlier action and its captured values remain in use.
            if (clickInputsChanged != 0 || onClick == empty) {
                onClick = new RecordItemClickAction(isSelectionMode, onSelectionClick, onPrimaryClick, 0);
                composerImpl.i0(onClick);
            }
            // The click action from the previous step wraps the background modifier.
            Modifier2 clickable = InsertionAdapterBase.clickable(15, (Function0) onClick, background, null, false);
            DpValue verticalTop = ComposeHelpers.VERTICAL_TOP;
            VerticalArrangement verticalArrangement = Arrangement.c;
            ColumnLayoutMeasurePolicy columnPolicy = ComposeStateDefaults.rememberPair(verticalArrangement, verticalTop, composerImpl, 0);
            // The same setup repeats for the outer column, the row and the text column. First a
            // measure policy, a hash of T, the result of l and a materialized modifier are
            // gathered. After c0, k is called when S is true and l0 otherwise. Then the four
            // updaters receive the policy, local map, compound key and modifier.
            int hashCode = Long.hashCode(composerImpl.T);
            PersistentMap localMap = composerImpl.l();
            Modifier2 columnModifier = ComposeUtils.materialize(composerImpl, clickable);
            ApplierProps.COMPANION.getClass();
            composerImpl.c0();
            boolean inserting = composerImpl.S;
            NodeFactory nodeFactory = LayoutNode.T;
            if (inserting) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.l0();
            }
            // The four updater helpers are fetched once here and reused for the nested row and
            // text column.
            NodeUpdater setMeasurePolicy = OfflineFormUtils.twoHelper;
            Utils.emitIfChanged(composerImpl, setMeasurePolicy, columnPolicy);
            NodeUpdater setLocalMap = OfflineFormUtils.oneHelper;
            Utils.emitIfChanged(composerImpl, setLocalMap, localMap);
            Integer compoundKey = hashCode;
            NodeUpdater setCompoundKey = OfflineFormUtils.threeHelper;
            Utils.emitIfChanged(composerImpl, setCompoundKey, compoundKey);
            Utils.finishCompoundKey(composerImpl);
            NodeUpdater setModifier = OfflineFormUtils.zeroHelper;
            Utils.emitIfChanged(composerImpl, setModifier, columnModifier);
            // Row content gets full width and padding values 12, 12, 8 and 10.
            Modifier2 rowPadding = ColorResources.padding(DpSizeBuilder.fillMaxWidth(modifierCompanion, 1.0f), 12.0f, 12.0f, 8.0f, 10.0f);
            AlignmentValue horizontalCenter = ComposeHelpers.HORIZONTAL_CENTER;
            RowLayoutMeasurePolicy rowMeasurePolicy = RememberHelper.rememberValue(Arrangement.a, horizontalCenter, composerImpl, 48);
            int hashCode2 = Long.hashCode(composerImpl.T);
            PersistentMap localMap2 = composerImpl.l();
            Modifier2 rowModifier = ComposeUtils.materialize(composerImpl, rowPadding);
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.l0();
            }
            Utils.emitIfChanged(composerImpl, setMeasurePolicy, rowMeasurePolicy);
            Utils.emitIfChanged(composerImpl, setLocalMap, localMap2);
            ListUtil.setCompoundKeyHash(hashCode2, composerImpl, setCompoundKey, composerImpl);
            Utils.emitIfChanged(composerImpl, setModifier, rowModifier);
            // The text column gets weight 1.0 within the row.
            Modifier2 applyWeight = WeightModifier.applyWeight(modifierCompanion, 1.0f);
            ColumnLayoutMeasurePolicy textColumnPolicy = ComposeStateDefaults.rememberPair(verticalArrangement, verticalTop, composerImpl, 0);
            int hashCode3 = Long.hashCode(composerImpl.T);
            PersistentMap localMap3 = composerImpl.l();
            Modifier2 textColumnModifier = ComposeUtils.materialize(composerImpl, applyWeight);
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.l0();
            }
            Utils.emitIfChanged(composerImpl, setMeasurePolicy, textColumnPolicy);
            Utils.emitIfChanged(composerImpl, setLocalMap, localMap3);
            ListUtil.setCompoundKeyHash(hashCode3, composerImpl, setCompoundKey, composerImpl);
            Utils.emitIfChanged(composerImpl, setModifier, textColumnModifier);
            // The title is drawn at 16 sp in the primary colour; the subtitle below it is drawn at
            // 12 sp in the secondary colour with 3 of top padding.
            ToolbarButtonBuilder.text(title, null, ColorResources.colorResource(R.color.settings_offline_records_listing_item_primary_text_color, composerImpl), SyncUtils.sp(16), null,
                    null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composerImpl, 24576, 24960, 241642);
            long secondaryColor = ColorResources.colorResource(R.color.settings_offline_records_listing_item_secondary_text_color, composerImpl);
            long secondaryTextSize = SyncUtils.sp(12);
            ToolbarButtonBuilder.text(subtitle, ColorResources.paddingWithDefaults(modifierCompanion, 0.0f, 3.0f, 0.0f, 0.0f, 13), secondaryColor, secondaryTextSize, null, null, 0L, null, null, 0L, 2, false, 1, 0,
                    null, null, composerImpl, 24624, 24960, 241640);
            // Three p(true) calls follow the three layout setups. The check animation comes after
            // the first and the divider after the second, and that order places them after the
            // text column and after the row.
            composerImpl.p(true);
            // Enter and exit each keep their own ConstantFactory(2), created only when the stored
            // value is EMPTY. Enter combines expand with fade in, and exit combines shrink with
            // fade out.
            Object enterSize = composerImpl.M();
            if (enterSize == empty) {
                enterSize = new ConstantFactory(2);
                composerImpl.i0(enterSize);
            }
            EnterTransitionSpec enter = VisibilityTransitions.expandEnter((UnaryFunction) enterSize).plus(VisibilityTransitions.fadeEnter(null, 3));
            Object exitSize = composerImpl.M();
            if (exitSize == empty) {
                exitSize = new ConstantFactory(2);
                composerImpl.i0(exitSize);
            }
            // isSelectionMode drives visibility, and its bits from dirty are ORed into the flags
            // passed along; the check content receives isSelected.
            ComposeUtils.animatedVisibility(isSelectionMode, null, enter, VisibilityTransitions.shrinkExit((UnaryFunction) exitSize).plus(VisibilityTransitions.fadeExit(null, 3)), null,
                    ComposableLambdaFactory.rememberComposableLambda(-559587241, new RecordCheckContent(isSelected, 0), composerImpl), composerImpl,
                    0x186c06 | selectionModeBits, 18);
            composerImpl.p(true);
            ListUtils.divider(0.6f, 48, 1, ColorResources.colorResource(R.color.settings_offline_records_listing_divider_color, composerImpl), composerImpl, null);
            composerImpl.p(true);
        } else {
            composerImpl.S();
        }
        // When s returns a scope, its d field gets a restarter holding the same five arguments and
        // the original changed, not dirty.
        RecomposeScope endRestartGroup = composerImpl.s();
        if (endRestartGroup != null) {
            endRestartGroup.d = new OfflineRecordItemRestarter(fieldInfo, isSelectionMode, isSelected, onPrimaryClick, onSelectionClick, changed);
        }
    }

    public static final void DeleteButton(int i, Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.a0(1936846729);
        // P receives bit 0 of i and whether i is non-zero; with i = 0 the second argument is
        // false.
        if (composerImpl.P(i & 1, i != 0)) {
            long j;
            // The dark theme uses fifteen_percent_white and the light theme black as the
            // background. Each branch places its colour lookup between Y with its own key and
            // p(false).
            if (ColorUtils3.isDarkTheme(composerImpl)) {
                composerImpl.Y(2010329405);
                j = ColorResources.colorResource(R.color.fifteen_percent_white, composerImpl);
                composerImpl.p(false);
            } else {
                composerImpl.Y(2010394381);
                j = ColorResources.colorResource(R.color.black, composerImpl);
                composerImpl.p(false);
            }
            // The column fills the available size with that background and is arranged with
            // Arrangement.e and VERTICAL_CENTER.
            Modifier2 modifier2 = ColorUtils.background(DpSizeBuilder.FILL_MAX_SIZE, j, CreatorUtils.layoutCache);
            DpValue verticalCenter = ComposeHelpers.VERTICAL_CENTER;
            ColumnLayoutMeasurePolicy w = ComposeStateDefaults.rememberPair(Arrangement.e, verticalCenter, composerImpl, 54);
            int hashCode = Long.hashCode(composerImpl.T);
            PersistentMap l = composerImpl.l();
            Modifier2 concreteModifier = ComposeUtils.materialize(composerImpl, modifier2);
            ApplierProps.COMPANION.getClass();
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.k(LayoutNode.T);
            } else {
                composerImpl.l0();
            }
            Utils.emitIfChanged(composerImpl, OfflineFormUtils.twoHelper, w);
            Utils.emitIfChanged(composerImpl, OfflineFormUtils.oneHelper, l);
            Integer compoundKey = hashCode;
            Utils.emitIfChanged(composerImpl, OfflineFormUtils.threeHelper, compoundKey);
            Utils.finishCompoundKey(composerImpl);
            Utils.emitIfChanged(composerImpl, OfflineFormUtils.zeroHelper, concreteModifier);
            // The localized Delete label is drawn white at 14 sp, with symmetric padding values 5
            // and 0.
            String label = SectionContent.stringResource(R.string.ui_label_delete, composerImpl);
            long j2 = Color2.WHITE;
            long textSize = SyncUtils.sp(14);
            ToolbarButtonBuilder.text(label, ColorResources.symmetricPadding(ModifierCompanion.INSTANCE, 5.0f, 0.0f, 2), j2, textSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl,
                    25008, 0, 262120);
            composerImpl.p(true);
        } else {
            composerImpl.S();
        }
        // The restarter stores i together with 10.
        RecomposeScope endRestartGroup = composerImpl.s();
        if (endRestartGroup != null) {
            endRestartGroup.d = new ComposableRestarter(i, 10);
        }
    }
}
