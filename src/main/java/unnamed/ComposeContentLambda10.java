/*
 * Composable lambda of four arguments whose body is chosen by variant, with first, second and
 * third holding the values that branch captured. Variant 0 shows one of two menu buttons depending
 * on a boolean argument; variants 1 and 2 draw one clickable row for the string at an index of a
 * list, marked by equality with one string (1) or by membership in a set (2, which also draws a
 * check box); any other variant draws a draft row with two remembered callbacks. Every branch
 * merges the caller's change flags with the composer's own checks and skips its body when nothing
 * changed.
 */
package unnamed;

import java.util.List;
import java.util.Set;

public final class ComposeContentLambda10 implements Function4 {

    /**
     * Selects the branch in invoke; first, second and third are cast to different types per
     * branch, so a mismatched variant fails with ClassCastException at the first cast.
     */
    public final int variant;

    public final Object first;

    public final Object second;

    public final Object third;

    public ComposeContentLambda10(Object first, Object second, Object third, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int variant = this.variant;
        ArrangementSpec arrangementStart = Arrangement.start;
        ModifierCompanion modifier = ModifierCompanion.INSTANCE;
        // The composer's marker for a slot never written, used below to detect the first
        // composition of a remembered value.
        EmptyMarker empty = ComposerEmpty.EMPTY;
        Unit unit = Unit.INSTANCE;
        Object first = this.first;
        Object second = this.second;
        Object third = this.third;
        // Used only as the true arm of the secondary-callback test in the default branch.
        boolean always = true;
        switch (variant) {
            case 0: {
                // Variant 0 holds a callback adapter in first, a view model in second and a Writer
                // in third; only first is used when the boolean is true.
                CallbackAdapter callbacks = (CallbackAdapter) first;
                ColumnScopeReceiver scope = (ColumnScopeReceiver) obj;
                boolean booleanValue = (Boolean) obj2;
                Composer composer = (Composer) obj3;
                int flags = ((Number) obj4).intValue();
                // Throws NullPointerException on a null scope; the scope is not otherwise used.
                scope.getClass();
                // When the caller left the boolean's bits (0x30) clear, the composer checks it: 32
                // means changed, 16 unchanged. For example flags 0 with a changed boolean becomes
                // 32.
                if ((flags & 0x30) == 0) {
                    flags |= ((ComposerImpl) composer).changedBoolean(booleanValue) ? 32 : 16;
                }
                // False only when flags & 0x91 equals exactly 144 (bits 128 and 16 set, bit 1
                // clear); the example flags 32 give 0, so the body runs.
                boolean shouldRun = (flags & 0x91) != 144;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // When shouldExecute returns false, the whole group is skipped with skipToGroupEnd
                // and the previous output is kept.
                if (composerImpl.shouldExecute(flags & 1, shouldRun)) {
                    MentionMenuComposables menu = MentionMenuComposables.INSTANCE;
                    if (booleanValue) {
                        // Each branch opens its own group key, so the composer treats the two
                        // buttons as different content and swaps one for the other when the
                        // boolean flips.
                        composerImpl.startGroup(-404171726);
                        menu.StopVoiceRecordButton(callbacks, composerImpl, 432);
                        composerImpl.endGroup(false);
                    } else {
                        composerImpl.startGroup(-404057987);
                        menu.AttachmentToggleButton((ChatAgentViewModel) second, callbacks, (Writer) third, composerImpl, 28032);
                        composerImpl.endGroup(false);
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                // Variants 1 and 2 are item lambdas: obj is the item scope and obj2 the index into
                // the list held in first.
                BoxScopeReceiver itemScope = (BoxScopeReceiver) obj;
                int index = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int changed = ((Number) obj4).intValue();
                UnaryFunction onSelect = (UnaryFunction) third;
                int flags;
                // When the caller left the scope's bits (6) clear, the composer fills them in: 4
                // for changed, 2 for unchanged.
                if ((changed & 6) == 0) {
                    flags = changed | (((ComposerImpl) composer).changed(itemScope) ? 4 : 2);
                } else {
                    flags = changed;
                }
                // Tests the caller's original bits, not the merged ones, before asking about the
                // index; e.g. changed 0 with the scope unchanged and the index changed gives flags
                // 2 | 32 = 34.
                if ((changed & 0x30) == 0) {
                    flags |= ((ComposerImpl) composer).changedInt(index) ? 32 : 16;
                }
                // The body is skipped only when flags & 0x93 equals 146 (bits 128, 16 and 2 set,
                // bit 1 clear); the example flags 34 give 34 & 0x93 = 2, so the row is redrawn.
                boolean shouldRun = (flags & 0x93) != 146;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(flags & 1, shouldRun)) {
                    // index must lie inside the list; List.get throws IndexOutOfBoundsException
                    // otherwise.
                    String item = (String) ((List) first).get(index);
                    composerImpl.startGroup(-1806418215);
                    // Single selection: the row is marked when its string equals the one held in
                    // second.
                    boolean selected = MediaUtils2.areEqual(item, (String) second);
                    Modifier background = ColorUtils.background(DpSizeBuilder.fillMaxWidth(modifier, 1.0F),
                            selected ? SelectionColors.selectedBackground : Color2.Transparent, CreatorUtils.layoutCache);
                    // The non-short-circuit | makes both changed() calls run on every pass,
                    // keeping the composer's records in step; the click action is rebuilt only
                    // when the callback or the item changed or the slot is still empty, otherwise
                    // the stored one is reused.
                    boolean invalid = composerImpl.changed(onSelect) | composerImpl.changed(item);
                    Object onClick = composerImpl.rememberedValue();
                    if (invalid || onClick == empty) {
                        // The leading 0 is handed to SelectItemAction with the item and onSelect;
                        // variant 2 passes 1 with its own callback.
                        onClick = new SelectItemAction(0, item, onSelect);
                        composerImpl.updateRememberedValue(onClick);
                    }
                    // Padding is chained after clickable, so the 20 by 14 padded area is inside
                    // the click target and the full-width background.
                    Modifier rowModifier = DragCallback.padding(
                            InsertionAdapterBase.clickable(15, (Function0) onClick, background, null, false), 20.0F, 14.0F);
                    RowLayoutMeasurePolicy rowPolicy = RememberHelper.rowMeasurePolicy(arrangementStart,
                            ComposeHelpers.centerVertically, composerImpl, 48);
                    // Key hash, composition locals and materialized modifier are captured before
                    // startNode and then written onto the node.
                    int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
                    PersistentMap localMap = composerImpl.currentLocalMap();
                    Modifier materialized = DurationFactory.materializeModifier(composerImpl, rowModifier);
                    ApplierProps.Companion.getClass();
                    composerImpl.startNode();
                    // A new layout node is created only while the composer is inserting; on
                    // recomposition the existing node is reused.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(LayoutNode.CONSTRUCTOR);
                    } else {
                        composerImpl.useNode();
                    }
                    // Each emitIfChanged writes one node property (measure policy, locals, key
                    // hash, then modifier) only when it differs from what the node holds.
                    Utils.emitIfChanged(composerImpl, OfflineFormUtils.twoHelper, rowPolicy);
                    Utils.emitIfChanged(composerImpl, OfflineFormUtils.oneHelper, localMap);
                    Integer integer = hashCode;
                    Utils.emitIfChanged(composerImpl, OfflineFormUtils.threeHelper, integer);
                    Utils.emitUnit(composerImpl);
                    Utils.emitIfChanged(composerImpl, OfflineFormUtils.zeroHelper, materialized);
                    MentionOnboardingHolder style;
                    // Selected rows get black bold text, others a fixed ARGB colour at normal
                    // weight, both at 15sp.
                    style = new MentionOnboardingHolder(selected ? Color2.Black : ColorUtils.fromArgb(4281811281L),
                            SyncUtils.sp(15), selected ? FontWeight.bold : FontWeight.normal, null, 0L, 0L, 0, 0L, null,
                            16777208);
                    ToolbarButtonBuilder.text(item, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            style, composerImpl, 0, 0, 131070);
                    // endGroup(true) closes the row node opened by startNode, then endGroup(false)
                    // closes this item's group.
                    composerImpl.endGroup(true);
                    composerImpl.endGroup(false);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                // Same flag handling and row layout as variant 1, but second is a set and the
                // click action is built with tag 1 around onToggle.
                BoxScopeReceiver itemScope = (BoxScopeReceiver) obj;
                int index = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int changed = ((Number) obj4).intValue();
                UnaryFunction onToggle = (UnaryFunction) third;
                int flags;
                if ((changed & 6) == 0) {
                    flags = changed | (((ComposerImpl) composer).changed(itemScope) ? 4 : 2);
                } else {
                    flags = changed;
                }
                if ((changed & 0x30) == 0) {
                    flags |= ((ComposerImpl) composer).changedInt(index) ? 32 : 16;
                }
                boolean shouldRun = (flags & 0x93) != 146;
                int skipFlag = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(skipFlag, shouldRun)) {
                    String item = (String) ((List) first).get(index);
                    composerImpl.startGroup(-218686478);
                    // Multi-selection: membership in the set decides the background, the check
                    // mark and the text style.
                    boolean contains = ((Set) second).contains(item);
                    Modifier background = ColorUtils.background(DpSizeBuilder.fillMaxWidth(modifier, 1.0F),
                            contains ? ComposableGroupF.selectedBackground : Color2.Transparent, CreatorUtils.layoutCache);
                    boolean invalid = composerImpl.changed(onToggle) | composerImpl.changed(item);
                    Object onClick = composerImpl.rememberedValue();
                    if (invalid || onClick == empty) {
                        onClick = new SelectItemAction(1, item, onToggle);
                        composerImpl.updateRememberedValue(onClick);
                    }
                    Modifier rowModifier = DragCallback.padding(
                            InsertionAdapterBase.clickable(15, (Function0) onClick, background, null, false), 20.0F, 14.0F);
                    RowLayoutMeasurePolicy rowPolicy = RememberHelper.rowMeasurePolicy(arrangementStart,
                            ComposeHelpers.centerVertically, composerImpl, 48);
                    int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
                    PersistentMap localMap = composerImpl.currentLocalMap();
                    Modifier materialized = DurationFactory.materializeModifier(composerImpl, rowModifier);
                    ApplierProps.Companion.getClass();
                    composerImpl.startNode();
                    boolean inserting = composerImpl.inserting;
                    NodeFactory nodeFactory = LayoutNode.CONSTRUCTOR;
                    if (inserting) {
                        composerImpl.createNode(nodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    AppHelper setPolicy = OfflineFormUtils.twoHelper;
                    Utils.emitIfChanged(composerImpl, setPolicy, rowPolicy);
                    AppHelper setLocalMap = OfflineFormUtils.oneHelper;
                    Utils.emitIfChanged(composerImpl, setLocalMap, localMap);
                    Integer integer = hashCode;
                    AppHelper setKeyHash = OfflineFormUtils.threeHelper;
                    Utils.emitIfChanged(composerImpl, setKeyHash, integer);
                    Utils.emitUnit(composerImpl);
                    AppHelper setModifier = OfflineFormUtils.zeroHelper;
                    Utils.emitIfChanged(composerImpl, setModifier, materialized);
                    // Check box: bordered square, filled when the item is selected
                    Modifier boxSize = DpSizeBuilder.size(modifier, 20.0F);
                    // A 20 square with a 1.5 border and 4 rounded corners, filled with the accent
                    // colour when selected and transparent otherwise.
                    Modifier checkBox = ColorUtils.background(
                            TweenHelper.border(1.5F, contains ? ComposableGroupF.accent : ColorUtils.fromArgb(4291876317L),
                                    boxSize, CornerRadius.rounded(4.0F)),
                            contains ? ComposableGroupF.accent : Color2.Transparent, CornerRadius.rounded(4.0F));
                    // The check box is a second node nested inside the row, built with the same
                    // node factory and property setters; its key hash goes through
                    // ComposeUpdates.setKeyHash instead of emitIfChanged.
                    LayoutPolicy boxPolicy = BoxLayouts.rememberPolicy(ComposeHelpers.center, false);
                    int boxHashCode = Long.hashCode(composerImpl.compoundKeyHash);
                    PersistentMap boxLocalMap = composerImpl.currentLocalMap();
                    Modifier boxMaterialized = DurationFactory.materializeModifier(composerImpl, checkBox);
                    composerImpl.startNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    Utils.emitIfChanged(composerImpl, setPolicy, boxPolicy);
                    Utils.emitIfChanged(composerImpl, setLocalMap, boxLocalMap);
                    ComposeUpdates.setKeyHash(boxHashCode, composerImpl, setKeyHash, composerImpl);
                    Utils.emitIfChanged(composerImpl, setModifier, boxMaterialized);
                    // The else branch opens and closes an empty group of its own key, so a group
                    // is emitted at this spot whether or not the mark is shown.
                    if (contains) {
                        composerImpl.startGroup(907240327);
                        ToolbarButtonBuilder.text("\u2713", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, new MentionOnboardingHolder(Color2.White, SyncUtils.sp(13), null, null, 0L, 0L, 0, 0L,
                                        null, 16777212),
                                composerImpl, 6, 12582912, 131070);
                        composerImpl.endGroup(false);
                    } else {
                        composerImpl.startGroup(907436371);
                        composerImpl.endGroup(false);
                    }
                    // Closes the check box node; the 12-wide spacer and the text that follow are
                    // emitted into the row.
                    composerImpl.endGroup(true);
                    IconPainterBuilder.spacer(composerImpl, DpSizeBuilder.width(modifier, 12.0F));
                    MentionOnboardingHolder style;
                    style = new MentionOnboardingHolder(contains ? Color2.Black : ColorUtils.fromArgb(4281811281L),
                            SyncUtils.sp(15), contains ? FontWeight.bold : FontWeight.normal, null, 0L, 0L, 0, 0L, null,
                            16777208);
                    ToolbarButtonBuilder.text(item, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            style, composerImpl, 0, 0, 131070);
                    composerImpl.endGroup(true);
                    composerImpl.endGroup(false);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                BoxScopeReceiver itemScope = (BoxScopeReceiver) obj;
                int index = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int changed = ((Number) obj4).intValue();
                // The default branch takes a list of drafts in first and two actions, primary in
                // second and secondary in third.
                DraftAction secondaryAction = (DraftAction) third;
                DraftAction primaryAction = (DraftAction) second;
                int flags;
                if ((changed & 6) == 0) {
                    flags = changed | (((ComposerImpl) composer).changed(itemScope) ? 4 : 2);
                } else {
                    flags = changed;
                }
                if ((changed & 0x30) == 0) {
                    flags |= ((ComposerImpl) composer).changedInt(index) ? 32 : 16;
                }
                boolean shouldRun = (flags & 0x93) != 146;
                int skipFlag = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(skipFlag, shouldRun)) {
                    DraftItem draft = (DraftItem) ((List) first).get(index);
                    composerImpl.startGroup(-1780064206);
                    boolean primaryChanged = composerImpl.changed(primaryAction);
                    // Since & binds before ^, this is (flags & 0x70) ^ 0x30: index bits 32 give
                    // 16, 16 give 32 and 0 give 48, and only 48 (caller unsure) exceeds 32 and
                    // leads to asking changedInt(index).
                    int indexFlags = flags & 0x70 ^ 0x30;
                    // The primary callback is rebuilt when its action changed or the index
                    // changed, either confirmed by the composer (indexFlags above 32) or already
                    // reported by the caller ((flags & 0x30) == 32).
                    boolean invalid = primaryChanged
                            | (indexFlags > 32 && composerImpl.changedInt(index) || (flags & 0x30) == 32);
                    Object onPrimaryValue = composerImpl.rememberedValue();
                    if (invalid || onPrimaryValue == empty) {
                        // Both callbacks capture the index, which is why a changed index
                        // invalidates them.
                        onPrimaryValue = new PrimaryDraftAction(primaryAction, index, 0);
                        composerImpl.updateRememberedValue(onPrimaryValue);
                    }
                    Function0 onPrimary = (Function0) onPrimaryValue;
                    // The ternary is the same index test as for the primary callback in negated
                    // form, combined with the secondary action's own change check.
                    boolean invalidSecondary = composerImpl.changed(secondaryAction)
                            | ((indexFlags <= 32 || !composerImpl.changedInt(index)) && (flags & 0x30) != 32 ? false
                                    : always);
                    // Read from the slot after the primary value; since slots are matched by
                    // position, the two remembered values must keep this order on every pass.
                    Object onSecondary = composerImpl.rememberedValue();
                    if (invalidSecondary || onSecondary == empty) {
                        onSecondary = new SecondaryDraftAction(secondaryAction, index, 0);
                        composerImpl.updateRememberedValue(onSecondary);
                    }
                    DraftPreviewComposables.DraftRow(draft, onPrimary, (Function0) onSecondary, composerImpl, 0);
                    composerImpl.endGroup(false);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
