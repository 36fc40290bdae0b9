/*
 * Draws the drafts screen as composable functions. DraftsListView shows a lazy column whose
 * content comes from a remembered lambda. DraftPreviewCard draws one draft as a clickable bordered
 * box with its modified time, a delete icon and the field rows from DraftPreviewFields, which
 * splits each stored value into a name and a value for DraftPreviewField. NoDraftsMessage shows a
 * column with the empty-state text followed by DraftDeletionInfo. Each function opens a restart
 * group, runs or skips its body, then stores a lambda with the same arguments so its scope can
 * call it again. Most of them first fold per-argument change bits into the flag word.
 */
package unnamed;

import com.zoho.creator.ui.base.contentdescription.AutomationTestTagModifierKt;
import com.zoho.creator.ui.form.R;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class DraftPreviewComposables {
    /**
     * Renders a clickable info text, built from the draft deletion string plus a colored
     * learn-more part, filling the width of the given modifier. i is tracked as a parameter and
     * placed into the copied text style; i2 is the caller's flag word.
     */
    public static final void DraftDeletionInfo(int i, int i2, UiComposer composer, Modifier2 modifier) {
        UiComposerImpl composerImplStartRestartGroup = (UiComposerImpl) composer;
        composerImplStartRestartGroup.startReplaceableGroup(-975890534);
        // Bits 4 or 2 record whether i changed, and 32 or 16 whether the modifier changed. The
        // modifier is compared only when the caller left its bits (mask 48) empty. With i2 = 0 and
        // nothing changed, the word is 2|16 = 18.
        int i3 = i2 | (composerImplStartRestartGroup.changed(i) ? 4 : 2);
        if ((i2 & 48) == 0) {
            i3 |= composerImplStartRestartGroup.changed(modifier) ? 32 : 16;
        }
        // Since 18 & 19 == 18, a call where nothing changed passes false as the second argument.
        // Any change, such as 4|16 = 20 (20 & 19 = 16), passes true.
        if (composerImplStartRestartGroup.shouldExecute(i3 & 1, (i3 & 19) != 18)) {
            String strStringResource = SectionContent.stringResource(R.string.form_draft_deletion_info, composerImplStartRestartGroup);
            UrlOpener urlOpener = (UrlOpener) composerImplStartRestartGroup.consume(DensityLocal.context);
            MentionOnboardingHolder mentionOnboardingHolder = new MentionOnboardingHolder(0L, SyncUtils.sp(14), null, null, 0L, 0L, 0, 0L, null, 16777213);
            long jColorResource = DragCallback.colorResource(R.color.draft_deletion_info_text_color, composerImplStartRestartGroup);
            long jColorResource2 = DragCallback.colorResource(R.color.draft_delete_info_learnmore_color, composerImplStartRestartGroup);
            boolean zChanged = composerImplStartRestartGroup.changed(strStringResource) | composerImplStartRestartGroup.changed(jColorResource2);
            Object objRememberedValue = composerImplStartRestartGroup.rememberedValue();
            // On the first pass rememberedValue returns ComposerEmpty.INSTANCE. The styled text is
            // built then, and again whenever the string or the learn-more color changes; otherwise
            // the cached one is reused.
            if (zChanged || objRememberedValue == ComposerEmpty.INSTANCE) {
                objRememberedValue = FlowConvert.buildLearnMoreText(jColorResource2, strStringResource);
                composerImplStartRestartGroup.updateRememberedValue(objRememberedValue);
            }
            StyledText styledText = (StyledText) objRememberedValue;
            // Copies the 14sp base style, setting the info text color and the caller's i in it.
            MentionOnboardingHolder mentionOnboardingHolderCopy$default = MentionOnboardingHolder.copy$default(mentionOnboardingHolder, jColorResource, 0L, null, null, null, null, 0L, i, 0L, null, null, 16744446);
            Modifier2 modifier2FillMaxWidth = DpSizeBuilder.fillMaxWidth(modifier, 1.0f);
            boolean zChanged2 = composerImplStartRestartGroup.changed(styledText) | composerImplStartRestartGroup.changedInstance(urlOpener);
            Object objRememberedValue2 = composerImplStartRestartGroup.rememberedValue();
            // The click handler captures the styled text and the opener read from the composition
            // local. It is rebuilt if either changes, and otherwise the same instance is reused
            // across passes.
            if (zChanged2 || objRememberedValue2 == ComposerEmpty.INSTANCE) {
                objRememberedValue2 = new LearnMoreClickLambda(styledText, urlOpener, 0);
                composerImplStartRestartGroup.updateRememberedValue(objRememberedValue2);
            }
            ErrorDataHolder.ClickableText(styledText, modifier2FillMaxWidth, mentionOnboardingHolderCopy$default, false, 0, 0, null, (UnaryFunction) objRememberedValue2, composerImplStartRestartGroup, 0);
        } else {
            // When shouldExecute returns false, the previously composed content is kept.
            composerImplStartRestartGroup.skipToGroupEnd();
        }
        // endRestartGroup can return null. When it returns a scope, the stored lambda holds the
        // same arguments, so that scope can run this function again by itself.
        RestartScope restartScope = composerImplStartRestartGroup.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope = new DraftDeletionInfoLambda(i, modifier, i2, 0);
        }
    }

    /**
     * Renders one row with a field name and a field value. The name has weight 2 and the value
     * weight 3, so in a 500px row they get 200px and 300px. Both texts fill the row height; the
     * name is 12sp and the value 15sp, each with its own color resource.
     */
    public static final void DraftPreviewField(String str, String str2, UiComposer composer, int i) {
        UiComposerImpl composerImplStartRestartGroup = (UiComposerImpl) composer;
        composerImplStartRestartGroup.startReplaceableGroup(-1444939169);
        // The name's change bits are 4 or 2 and the value's 32 or 16. If both are unchanged and
        // the caller passes 0, the word is 18, and shouldExecute gets false.
        int i2 = i | (composerImplStartRestartGroup.changed(str) ? 4 : 2) | (composerImplStartRestartGroup.changed(str2) ? 32 : 16);
        if (composerImplStartRestartGroup.shouldExecute(i2 & 1, (i2 & 19) != 18)) {
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            Modifier2 modifier2IntrinsicWidth = CoroutineLauncher.intrinsicWidth(DpSizeBuilder.fillMaxWidth(modifierCompanion, 1.0f), IntrinsicMode.Min);
            RowLayoutMeasurePolicy rowLayoutMeasurePolicyRememberValue = RememberHelper.rememberValue(Arrangements.Start, ComposeHelpers.HORIZONTAL_START, composerImplStartRestartGroup, 0);
            Integer numValueOf = Integer.valueOf(Long.hashCode(composerImplStartRestartGroup.compositeKeyHash));
            LocalsMap localsMap = composerImplStartRestartGroup.currentCompositionLocals();
            Modifier2 modifier2MaterializeModifier = DurationFactory.materialize(composerImplStartRestartGroup, modifier2IntrinsicWidth);
            // Null-checks the applier before a node is opened.
            ApplierProps.applier.getClass();
            // Opens a layout node. A new node is created while inserting, and the existing one is
            // reused otherwise. The measure policy, composition locals, key hash and materialized
            // modifier are then written through emitIfChanged, and the endGroup(true) further down
            // closes this node.
            composerImplStartRestartGroup.startReusableNode();
            if (composerImplStartRestartGroup.inserting) {
                composerImplStartRestartGroup.createNode(UiNode.CONSTRUCTOR);
            } else {
                composerImplStartRestartGroup.useNode();
            }
            Utils.emitIfChanged(composerImplStartRestartGroup, OfflineFormUtils.twoHelper, rowLayoutMeasurePolicyRememberValue);
            Utils.emitIfChanged(composerImplStartRestartGroup, OfflineFormUtils.oneHelper, localsMap);
            Utils.emitIfChanged(composerImplStartRestartGroup, OfflineFormUtils.threeHelper, numValueOf);
            Utils.emitUnit(composerImplStartRestartGroup);
            Utils.emitIfChanged(composerImplStartRestartGroup, OfflineFormUtils.zeroHelper, modifier2MaterializeModifier);
            MentionOnboardingHolder mentionOnboardingHolder = new MentionOnboardingHolder(0L, SyncUtils.sp(12), null, null, 0L, 0L, 0, 0L, null, 16777213);
            long jColorResource = DragCallback.colorResource(R.color.draft_preview_field_name_color, composerImplStartRestartGroup);
            // The name text gets i2 & 14, which are the name's own change bits. The value text
            // below gets (i2 >> 3) & 14, which moves the value's 32/16 bits down to 4/2, the
            // callee's first-argument slot. With i2 = 18, both come out as 2.
            ToolbarButtonBuilder.text(str, DragCallback.padding(DpSizeBuilder.fillMaxHeight(WeightModifier.applyWeight(modifierCompanion, 2.0f), 1.0f), DragCallback.paddingValues(0.0f, 5.0f, 0.0f, 5.0f, 5)), jColorResource, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, mentionOnboardingHolder, composerImplStartRestartGroup, i2 & 14, 12582912, 131064);
            MentionOnboardingHolder mentionOnboardingHolder2 = new MentionOnboardingHolder(0L, SyncUtils.sp(15), null, null, 0L, 0L, 0, 0L, null, 16777213);
            long jColorResource2 = DragCallback.colorResource(R.color.draft_preview_field_value_color, composerImplStartRestartGroup);
            ToolbarButtonBuilder.text(str2, DragCallback.padding(DpSizeBuilder.fillMaxHeight(WeightModifier.applyWeight(modifierCompanion, 3.0f), 1.0f), DragCallback.paddingValues(0.0f, 5.0f, 0.0f, 5.0f, 5)), jColorResource2, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, mentionOnboardingHolder2, composerImplStartRestartGroup, (i2 >> 3) & 14, 12582912, 131064);
            composerImplStartRestartGroup.endGroup(true);
        } else {
            composerImplStartRestartGroup.skipToGroupEnd();
        }
        RestartScope restartScope = composerImplStartRestartGroup.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope = new DraftPreviewFieldLambda(str, str2, i, 5);
        }
    }

    /**
     * Lays out the entries of a draft's field map in a full-width column, with one
     * DraftPreviewField per entry in the map's iteration order. Each entry's value carries both
     * the field name and the field value.
     */
    public static final void DraftPreviewFields(LinkedHashMap linkedHashMap, Modifier2 modifier2, UiComposer composer, int i) {
        UiComposerImpl composerImplStartRestartGroup = (UiComposerImpl) composer;
        composerImplStartRestartGroup.startReplaceableGroup(-1671364510);
        // Only the map is compared. DraftPreviewCard passes i = 48, so an unchanged map gives 2|48
        // = 50, and 50 & 19 = 18 makes shouldExecute get false. A changed map gives 52, and 52 &
        // 19 = 16 makes it get true.
        int i2 = (composerImplStartRestartGroup.changedInstance(linkedHashMap) ? 4 : 2) | i;
        if (composerImplStartRestartGroup.shouldExecute(i2 & 1, (i2 & 19) != 18)) {
            Set setEntrySet = linkedHashMap.entrySet();
            setEntrySet.getClass();
            List list = ListUtils3.toList((Iterable) setEntrySet);
            Modifier2 modifier2FillMaxWidth = DpSizeBuilder.fillMaxWidth(modifier2, 1.0f);
            ColumnLayoutMeasurePolicy compositionLocal = ColumnLayout.rememberPair(Arrangements.Top, ComposeHelpers.VERTICAL_TOP, composerImplStartRestartGroup, 0);
            Integer numValueOf = Integer.valueOf(Long.hashCode(composerImplStartRestartGroup.compositeKeyHash));
            LocalsMap localsMap = composerImplStartRestartGroup.currentCompositionLocals();
            Modifier2 modifier2MaterializeModifier = DurationFactory.materialize(composerImplStartRestartGroup, modifier2FillMaxWidth);
            ApplierProps.applier.getClass();
            composerImplStartRestartGroup.startReusableNode();
            if (composerImplStartRestartGroup.inserting) {
                composerImplStartRestartGroup.createNode(UiNode.CONSTRUCTOR);
            } else {
                composerImplStartRestartGroup.useNode();
            }
            Utils.emitIfChanged(composerImplStartRestartGroup, OfflineFormUtils.twoHelper, compositionLocal);
            Utils.emitIfChanged(composerImplStartRestartGroup, OfflineFormUtils.oneHelper, localsMap);
            Utils.emitIfChanged(composerImplStartRestartGroup, OfflineFormUtils.threeHelper, numValueOf);
            Utils.emitUnit(composerImplStartRestartGroup);
            // sets the node's modifier and opens the group that holds one field row per entry
            Iterator iterator = ComposeGroups.beginEach(composerImplStartRestartGroup, modifier2MaterializeModifier, OfflineFormUtils.zeroHelper, -1122640287, list);
            int i3 = 0;
            while (iterator.hasNext()) {
                Object next = iterator.next();
                int i4 = i3 + 1;
                // i3 counts the entries; a negative count means the int overflowed, and the loop
                // throws.
                if (i3 < 0) {
                    ListUtils4.throwIndexOverflow();
                    throw null;
                }
                Object value = ((Map.Entry) next).getValue();
                // getClass throws NullPointerException if an entry's value is null.
                value.getClass();
                // a stored value is "name@zc-sep@value"
                List listSplit = StringUtils.split((CharSequence) value, new String[]{"@zc-sep@"}, 0, 6);
                // Only an exact two-part split yields a value. "A@zc-sep@B" gives name A and value
                // B, and "A" gives name A with an empty value. A string with two separators splits
                // into three parts, so its value is also empty.
                DraftPreviewField((String) listSplit.get(0), listSplit.size() == 2 ? (String) listSplit.get(1) : "", composerImplStartRestartGroup, 0);
                i3 = i4;
            }
            // The first endGroup closes the group opened by beginEach, and the second closes the
            // column node.
            composerImplStartRestartGroup.endGroup(false);
            composerImplStartRestartGroup.endGroup(true);
        } else {
            composerImplStartRestartGroup.skipToGroupEnd();
        }
        RestartScope restartScope = composerImplStartRestartGroup.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope = new DraftPreviewFieldsLambda(linkedHashMap, modifier2, i, 0);
        }
    }

    /**
     * Draws one draft as a full-width box tagged for automation tests. The box has 10 padding, a
     * background with 4-radius rounded corners, a 1-wide border and a click handler that calls
     * function0. Inside, a column holds a header row followed by the draft's fields. The row shows
     * the formatted modified time and an icon button that calls function02.
     */
    public static final void DraftPreviewCard(DraftItem draftItem, NullaryFunction function0, NullaryFunction function02, UiComposer composer, int i) {
        UiComposerImpl composerImplStartRestartGroup = (UiComposerImpl) composer;
        composerImplStartRestartGroup.startReplaceableGroup(149266384);
        int i2 = i | (composerImplStartRestartGroup.changedInstance(draftItem) ? 4 : 2) | (composerImplStartRestartGroup.changedInstance(function0) ? 32 : 16) | (composerImplStartRestartGroup.changedInstance(function02) ? 256 : 128);
        // Parameter bits: draftItem uses 4/2, function0 32/16 and function02 256/128. If all are
        // unchanged, the word is 2|16|128 = 146, and the 147 mask matches it, so shouldExecute
        // gets false.
        if (composerImplStartRestartGroup.shouldExecute(i2 & 1, (i2 & 147) != 146)) {
            CornerShape cornerShapeRoundedCorners = CornerShapes.roundedCorners(4.0f);
            AutomationIds automationIds = AutomationIds.instance;
            String strTagOf = automationIds.tagOf(AddressPart.DRAFT_ITEM);
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            Modifier2 modifier2BackgroundWithShape = ColorUtils.background(MiscHelpers.applyBackground(DragCallback.paddingAll(DpSizeBuilder.fillMaxWidth(AutomationTestTagModifierKt.automationTestTag(modifierCompanion, strTagOf), 1.0f), 10.0f), cornerShapeRoundedCorners), DragCallback.colorResource(R.color.draft_preview_card_bg_color, composerImplStartRestartGroup), cornerShapeRoundedCorners);
            Modifier2 modifier2BorderWithShape = BorderUtils.border(1.0f, ColorUtils.color(436207616), modifier2BackgroundWithShape, cornerShapeRoundedCorners);
            // (i2 & 112) == 32 holds when function0 was recorded as changed. The remembered click
            // wrapper is rebuilt then, or on the first pass, and is reused otherwise.
            boolean zChangedInstance = (i2 & 112) == 32;
            Object objRememberedValue = composerImplStartRestartGroup.rememberedValue();
            if (zChangedInstance || objRememberedValue == ComposerEmpty.INSTANCE) {
                objRememberedValue = new DeleteClickLambda(23, function0);
                composerImplStartRestartGroup.updateRememberedValue(objRememberedValue);
            }
            Modifier2 modifier2ClickablePlatformLayout = InsertionAdapterBase.clickablePlatformLayout(15, (NullaryFunction) objRememberedValue, modifier2BorderWithShape, null, false);
            BoxMeasurePolicy measurePolicyRememberPair = LayoutPolicies.rememberPair(ComposeHelpers.TOP_START, false);
            Integer numValueOf = Integer.valueOf(Long.hashCode(composerImplStartRestartGroup.compositeKeyHash));
            LocalsMap localsMap = composerImplStartRestartGroup.currentCompositionLocals();
            Modifier2 modifier2MaterializeModifier = DurationFactory.materialize(composerImplStartRestartGroup, modifier2ClickablePlatformLayout);
            ApplierProps.applier.getClass();
            composerImplStartRestartGroup.startReusableNode();
            if (composerImplStartRestartGroup.inserting) {
                composerImplStartRestartGroup.createNode(UiNode.CONSTRUCTOR);
            } else {
                composerImplStartRestartGroup.useNode();
            }
            Utils.emitIfChanged(composerImplStartRestartGroup, OfflineFormUtils.twoHelper, measurePolicyRememberPair);
            Utils.emitIfChanged(composerImplStartRestartGroup, OfflineFormUtils.oneHelper, localsMap);
            Utils.emitIfChanged(composerImplStartRestartGroup, OfflineFormUtils.threeHelper, numValueOf);
            Utils.emitUnit(composerImplStartRestartGroup);
            Utils.emitIfChanged(composerImplStartRestartGroup, OfflineFormUtils.zeroHelper, modifier2MaterializeModifier);
            // Second nested node: a full-width column inside the box.
            Modifier2 modifier2FillMaxWidth = DpSizeBuilder.fillMaxWidth(modifierCompanion, 1.0f);
            ColumnLayoutMeasurePolicy compositionLocal = ColumnLayout.rememberPair(Arrangements.Top, ComposeHelpers.VERTICAL_TOP, composerImplStartRestartGroup, 0);
            int iHashCode = Long.hashCode(composerImplStartRestartGroup.compositeKeyHash);
            LocalsMap localsMap2 = composerImplStartRestartGroup.currentCompositionLocals();
            Modifier2 modifier2MaterializeModifier2 = DurationFactory.materialize(composerImplStartRestartGroup, modifier2FillMaxWidth);
            composerImplStartRestartGroup.startReusableNode();
            if (composerImplStartRestartGroup.inserting) {
                composerImplStartRestartGroup.createNode(UiNode.CONSTRUCTOR);
            } else {
                composerImplStartRestartGroup.useNode();
            }
            Utils.emitIfChanged(composerImplStartRestartGroup, OfflineFormUtils.twoHelper, compositionLocal);
            Utils.emitIfChanged(composerImplStartRestartGroup, OfflineFormUtils.oneHelper, localsMap2);
            // Nested nodes set the key hash through ListUtil.setCompositeKeyHash with the same
            // threeHelper target. There is no separate emitUnit call here, unlike for the outer
            // box.
            ListUtil.setCompositeKeyHash(iHashCode, composerImplStartRestartGroup, OfflineFormUtils.threeHelper, composerImplStartRestartGroup);
            Utils.emitIfChanged(composerImplStartRestartGroup, OfflineFormUtils.zeroHelper, modifier2MaterializeModifier2);
            // Third nested node: the full-width header row that holds the modified time and the
            // delete icon.
            Modifier2 modifier2FillMaxWidth2 = DpSizeBuilder.fillMaxWidth(modifierCompanion, 1.0f);
            RowLayoutMeasurePolicy rowLayoutMeasurePolicyRememberValue = RememberHelper.rememberValue(Arrangements.Start, ComposeHelpers.HORIZONTAL_CENTER, composerImplStartRestartGroup, 48);
            int iHashCode2 = Long.hashCode(composerImplStartRestartGroup.compositeKeyHash);
            LocalsMap localsMap3 = composerImplStartRestartGroup.currentCompositionLocals();
            Modifier2 modifier2MaterializeModifier3 = DurationFactory.materialize(composerImplStartRestartGroup, modifier2FillMaxWidth2);
            composerImplStartRestartGroup.startReusableNode();
            if (composerImplStartRestartGroup.inserting) {
                composerImplStartRestartGroup.createNode(UiNode.CONSTRUCTOR);
            } else {
                composerImplStartRestartGroup.useNode();
            }
            Utils.emitIfChanged(composerImplStartRestartGroup, OfflineFormUtils.twoHelper, rowLayoutMeasurePolicyRememberValue);
            Utils.emitIfChanged(composerImplStartRestartGroup, OfflineFormUtils.oneHelper, localsMap3);
            ListUtil.setCompositeKeyHash(iHashCode2, composerImplStartRestartGroup, OfflineFormUtils.threeHelper, composerImplStartRestartGroup);
            Utils.emitIfChanged(composerImplStartRestartGroup, OfflineFormUtils.zeroHelper, modifier2MaterializeModifier3);
            String strStringResourceFormat = SectionContent.stringResourceFormat(R.string.form_draft_modifiedtime, new Object[]{draftItem.modifiedTime}, composerImplStartRestartGroup);
            MentionOnboardingHolder mentionOnboardingHolder = new MentionOnboardingHolder(0L, SyncUtils.sp(14), null, null, 0L, 0L, 0, 0L, null, 16777213);
            long jColorResource = DragCallback.colorResource(R.color.draft_preview_modified_date_color, composerImplStartRestartGroup);
            // The time text has weight 1, so it takes all the row width the icon button leaves.
            ToolbarButtonBuilder.text(strStringResourceFormat, DragCallback.padding(new WeightElement(1.0f, true), new FloatPaddingValues(15.0f, 17.0f, 10.0f, 9.0f)), jColorResource, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, mentionOnboardingHolder, composerImplStartRestartGroup, 0, 12582912, 131064);
            // ((i2 >> 6) & 14) moves function02's 256/128 bits down to the 4/2 slot of the
            // button's first parameter; for example, 128 >> 6 = 2.
            CharSetter.IconButton(function02, AutomationTestTagModifierKt.automationTestTag(modifierCompanion, automationIds.tagOf(AddressPart.DRAFT_DELETE_ICON)), false, null, null, IconDefaults.colors, composerImplStartRestartGroup, ((i2 >> 6) & 14) | 1572864, 60);
            // Closes the header row. The field rows are then added to the column, and the last two
            // endGroup calls close the column and then the box.
            composerImplStartRestartGroup.endGroup(true);
            DraftPreviewFields(draftItem.fields, DragCallback.paddingMasked(modifierCompanion, 15.0f, 0.0f, 10.0f, 12.0f, 2), composerImplStartRestartGroup, 48);
            composerImplStartRestartGroup.endGroup(true);
            composerImplStartRestartGroup.endGroup(true);
        } else {
            composerImplStartRestartGroup.skipToGroupEnd();
        }
        RestartScope restartScope = composerImplStartRestartGroup.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope = new ComposeScreenLambda(draftItem, function0, function02, i, 2);
        }
    }

    /**
     * Shows the drafts in a lazy column over the preview background color. All item content comes
     * from a remembered MultiActionLambda that holds the list and both selection references.
     */
    public static final void DraftsListView(List list, DraftSelectionReference draftSelectionReference, DraftSelectionReference draftSelectionReference2, UiComposer composer, int i) {
        // Throws NullPointerException when list is null, before any group is opened.
        list.getClass();
        UiComposerImpl composerImplStartRestartGroup = (UiComposerImpl) composer;
        composerImplStartRestartGroup.startReplaceableGroup(1375868953);
        int i2 = i | (composerImplStartRestartGroup.changed(list) ? 4 : 2) | (composerImplStartRestartGroup.changedInstance(draftSelectionReference) ? 32 : 16) | (composerImplStartRestartGroup.changedInstance(draftSelectionReference2) ? 256 : 128);
        int i3 = 0;
        if (composerImplStartRestartGroup.shouldExecute(i2 & 1, (i2 & 147) != 146)) {
            long jColorResource = DragCallback.colorResource(R.color.draft_preview_bg_color, composerImplStartRestartGroup);
            System.out.println((Object) "Compose ClassicDraftsListView");
            Modifier2 modifier2BackgroundWithoutShape = ColorUtils.background(DpSizeBuilder.defaultModifier, jColorResource, CreatorUtils.layoutCache);
            // i4 is 1 when any of the three arguments was recorded as changed: (i2 & 14) == 4, (i2
            // & 112) == 32 or (i2 & 896) == 256. In that case, or on the first pass, a new content
            // lambda is remembered.
            int i4 = ((i2 & 14) != 4 ? 0 : 1) | ((i2 & 112) == 32 ? 1 : 0) | ((i2 & 896) == 256 ? 1 : i3);
            Object objRememberedValue = composerImplStartRestartGroup.rememberedValue();
            if (i4 != 0 || objRememberedValue == ComposerEmpty.INSTANCE) {
                objRememberedValue = new MultiActionLambda(list, draftSelectionReference, draftSelectionReference2, 3);
                composerImplStartRestartGroup.updateRememberedValue(objRememberedValue);
            }
            ListUtils4.LazyColumn(modifier2BackgroundWithoutShape, null, null, null, null, null, false, null, (UnaryFunction) objRememberedValue, composerImplStartRestartGroup, 0, 510);
        } else {
            composerImplStartRestartGroup.skipToGroupEnd();
        }
        RestartScope restartScope = composerImplStartRestartGroup.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope = new DraftsListViewLambda(list, draftSelectionReference, draftSelectionReference2, i, 0);
        }
    }

    /**
     * Shows a column over the preview background. It holds the no-drafts text at 22sp and full
     * width, with the deletion info below it.
     */
    public static final void NoDraftsMessage(int i, UiComposer composer) {
        UiComposerImpl composerImplStartRestartGroup = (UiComposerImpl) composer;
        composerImplStartRestartGroup.startReplaceableGroup(2135550484);
        // No argument bits are computed here. Only the flag word itself decides, and a caller
        // passing 0 makes shouldExecute get false.
        if (composerImplStartRestartGroup.shouldExecute(i & 1, i != 0)) {
            long jColorResource = DragCallback.colorResource(R.color.draft_preview_bg_color, composerImplStartRestartGroup);
            Modifier2 modifier2BackgroundWithoutShape = ColorUtils.background(DpSizeBuilder.defaultModifier, jColorResource, CreatorUtils.layoutCache);
            ColumnLayoutMeasurePolicy compositionLocal = ColumnLayout.rememberPair(Arrangements.Center, ComposeHelpers.VERTICAL_CENTER, composerImplStartRestartGroup, 54);
            Integer numValueOf = Integer.valueOf(Long.hashCode(composerImplStartRestartGroup.compositeKeyHash));
            LocalsMap localsMap = composerImplStartRestartGroup.currentCompositionLocals();
            Modifier2 modifier2MaterializeModifier = DurationFactory.materialize(composerImplStartRestartGroup, modifier2BackgroundWithoutShape);
            ApplierProps.applier.getClass();
            composerImplStartRestartGroup.startReusableNode();
            if (composerImplStartRestartGroup.inserting) {
                composerImplStartRestartGroup.createNode(UiNode.CONSTRUCTOR);
            } else {
                composerImplStartRestartGroup.useNode();
            }
            Utils.emitIfChanged(composerImplStartRestartGroup, OfflineFormUtils.twoHelper, compositionLocal);
            Utils.emitIfChanged(composerImplStartRestartGroup, OfflineFormUtils.oneHelper, localsMap);
            Utils.emitIfChanged(composerImplStartRestartGroup, OfflineFormUtils.threeHelper, numValueOf);
            Utils.emitUnit(composerImplStartRestartGroup);
            Utils.emitIfChanged(composerImplStartRestartGroup, OfflineFormUtils.zeroHelper, modifier2MaterializeModifier);
            String strStringResource = SectionContent.stringResource(R.string.drafts_msg_nodraftsavailable, composerImplStartRestartGroup);
            MentionOnboardingHolder mentionOnboardingHolder;
            mentionOnboardingHolder = new MentionOnboardingHolder(0L, SyncUtils.sp(22), null, null, 0L, 0L, 0, 0L, null, 16777213);
            long jColorResource2 = DragCallback.colorResource(R.color.no_drafts_found_text_color, composerImplStartRestartGroup);
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            ToolbarButtonBuilder.text(strStringResource, DragCallback.padding(DpSizeBuilder.fillMaxWidth(modifierCompanion, 1.0f), new FloatPaddingValues(0.0f, 0.0f, 0.0f, 0.0f)), jColorResource2, 0L, null, null, 0L, null, new TextStyleProvider(3), 0L, 0, false, 0, 0, null, mentionOnboardingHolder, composerImplStartRestartGroup, 48, 12582912, 130040);
            // Passes 3 as the value DraftDeletionInfo puts into its text style. Passing i2 = 0
            // makes DraftDeletionInfo compare the modifier itself.
            DraftDeletionInfo(3, 0, composerImplStartRestartGroup, DragCallback.paddingOnly(modifierCompanion, 10.0f, 12.0f, 10.0f, 18.0f));
            composerImplStartRestartGroup.endGroup(true);
        } else {
            composerImplStartRestartGroup.skipToGroupEnd();
        }
        RestartScope restartScope = composerImplStartRestartGroup.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope = new NoDraftsMessageLambda(i, 22);
        }
    }
}
