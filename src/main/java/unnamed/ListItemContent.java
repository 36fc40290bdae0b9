/*
 * The per-index composable callback for a comment list. It reads the CommentItem at the index,
 * emits a column layout node aligned inside the given box scope, derives selection, anchor and
 * hover state from SelectionState, and passes everything to CommentComposables.showCommentItem.
 * Only the item equal to the first entry of itemIds gets a header lambda, built from the captured
 * header item and item content. The body follows Compose's group protocol, so every
 * startReplaceGroup and startReusableNode must be matched by an end call in the same order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ListItemContent implements Function4 {
    public final List $items;
    public final List $itemIds;
    public final SelectionState $selectionState;
    public final UnaryFunction $onToggle;
    public final boolean $isMultiSelect;
    public final boolean $isSelectionEnabled;
    public final ItemActions $actions;
    public final UnaryFunction $onItemClick;
    public final UnaryFunction $onLongPress;
    public final CommentItem $item;
    public final TwoArgFunction $itemContent;

    public ListItemContent(ArrayList items, ArrayList itemIds, SelectionState selectionState, UnaryFunction onToggle, boolean isMultiSelect, boolean isSelectionEnabled, ItemActions actions, UnaryFunction onItemClick, UnaryFunction onLongPress, CommentItem item, TwoArgFunction itemContent) {
        this.$items = items;
        this.$itemIds = itemIds;
        this.$selectionState = selectionState;
        this.$onToggle = onToggle;
        this.$isMultiSelect = isMultiSelect;
        this.$isSelectionEnabled = isSelectionEnabled;
        this.$actions = actions;
        this.$onItemClick = onItemClick;
        this.$onLongPress = onLongPress;
        this.$item = item;
        this.$itemContent = itemContent;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        BoxScopeReceiver scope = (BoxScopeReceiver) scopeArg;
        int index = ((Number) indexArg).intValue();
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        int dirty;
        // If the caller has not already encoded the scope's state in bits 2 and 4, the scope
        // instance is checked here. The result is recorded as 4 if it changed and 2 if it is the
        // same.
        if ((changed & 6) == 0) {
            dirty = (((ComposerImpl) composer).changedInstance(scope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The index is handled the same way in the next slot: 32 if it changed, 16 if not.
        if ((changed & 0x30) == 0) {
            dirty |= ((ComposerImpl) composer).changed(index) ? 32 : 16;
        }
        // The mask keeps bits 1, 2, 16 and 128. Only the pattern 146 (2 + 16 + 128) sets shouldRun
        // to false, so a changed scope (4) or a changed index (32) makes shouldRun true.
        boolean shouldRun = (dirty & 0x93) != 146;
        int forceFlag = dirty & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(forceFlag, shouldRun)) {
            CommentItem item = (CommentItem) this.$items.get(index);
            composerImpl.startReplaceGroup(-980912488);
            // isFirstItem decides both whether a header is built and the notFirstItem flag passed
            // to showCommentItem.
            boolean isFirstItem = MediaUtils2.areEqual(item, ListUtils3.firstItem(this.$itemIds));
            Modifier2 modifier = BoxScopeReceiver.align(scope, ModifierCompanion.INSTANCE, 6);
            ColumnLayoutMeasurePolicy measurePolicy = ComposeStateDefaults.rememberPair(Arrangement.start, Alignment.VERTICAL_TOP, composerImpl, 0);
            int compoundKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
            PersistentMap localScope = composerImpl.currentCompositionLocalScope();
            Modifier2 materialized = ComposeHelpers.materialize(composerImpl, modifier);
            ApplierProps.DEFAULT.getClass();
            // Emits the column layout node and applies its properties.
            composerImpl.startReusableNode();
            // While inserting, a fresh layout node is created from the constructor. On
            // recomposition, the existing node is reused and only the setters below update it.
            if (composerImpl.inserting) {
                composerImpl.createNode(LayoutNodeFactory.CONSTRUCTOR);
            } else {
                composerImpl.useNode();
            }
            Updater.set(composerImpl, NodeSetters.SET_MEASURE_POLICY, measurePolicy);
            Updater.set(composerImpl, NodeSetters.SET_RESOLVED_COMPOSITION_LOCALS, localScope);
            Integer keyHash = compoundKeyHash;
            Updater.set(composerImpl, NodeSetters.SET_COMPOSITE_KEY_HASH, keyHash);
            Updater.emitInitInline(composerImpl);
            Updater.set(composerImpl, NodeSetters.SET_MODIFIER, materialized);
            long selectedId = item.id;
            long id = item.id;
            SelectionState selectionState = this.$selectionState;
            boolean isSelected = selectionState.isSelected(selectedId);
            Long anchorId = selectionState.anchorId;
            // anchorId and hoveredId may be null, which means no item is anchored or hovered. The
            // null checks keep unboxing from throwing.
            boolean isAnchor = anchorId != null && id == anchorId.longValue();
            boolean notFirstItem = !isFirstItem;
            Long hoveredId = selectionState.hoveredId;
            Modifier2 itemModifier = EditWorksheetKt.rememberFadeAlpha(id, hoveredId != null && id == hoveredId.longValue(), this.$onToggle, composerImpl);
            ItemActions actions = this.$actions;
            ComposableLambda3 renderHeader;
            // Both branches open and close a replace group under different keys, so the group
            // structure is well formed whether or not a header is built.
            if (isFirstItem) {
                composerImpl.startReplaceGroup(-1144282634);
                TwoArgFunction itemContent = this.$itemContent;
                CommentItem headerItem = this.$item;
                renderHeader = ComposableLambdaFactory.createLambda(107677562, new ContentRenderer(headerItem, selectionState, actions, itemContent, 1), composerImpl);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(-1112567461);
                composerImpl.end(false);
                renderHeader = null;
            }
            CommentComposables.showCommentItem(item, 1, isSelected, this.$isMultiSelect, this.$isSelectionEnabled, actions, this.$onItemClick, this.$onLongPress, itemModifier, notFirstItem, isAnchor, renderHeader, null, composerImpl, 48);
            // end(true) closes the node opened by startReusableNode. The following end(false)
            // closes replace group -980912488.
            composerImpl.end(true);
            composerImpl.end(false);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
