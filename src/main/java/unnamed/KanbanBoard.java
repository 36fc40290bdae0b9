/*
 * Renders a kanban board as composable UI. renderBoard reads column and card strings from the
 * element's field data, or falls back to three sample columns, and keeps them as mutable state
 * lists remembered across recompositions. It lays out an optional header and a horizontally
 * scrolling row, calling renderColumn for each column, which calls renderDraggableCard for each
 * card. Every column and card shares one remembered drag state, a map of column bounds filled by
 * each column's position callback, and one drop action. While a drag is active, the board
 * highlights the column under the pointer, runs a scroll effect keyed on a derived value, and
 * draws a floating copy of the dragged card through renderCardContent.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * Holds only static members, and the abstract modifier stops direct instantiation. The color
 * constants are packed color values built from ARGB literals or shared palette entries.
 * ColumnWidth is in dp and is used both as each column's width and, minus 20, as the width of the
 * dragged-card overlay.
 */
public abstract class KanbanBoard {
    /**
     * Fill for columns that are not the current drop target. renderColumn uses
     * ActiveColumnBackground instead while a card from another column hovers over it.
     */
    public static final long ColumnBackground = ColorUtils.colorFromArgb(4294178038L);
    public static final long CardBackground;
    public static final long CardBorderColor;
    public static final long ActiveColumnBackground;
    public static final long ActiveColumnBorderColor;
    public static final float ColumnWidth;
    public static final long ColumnTitleColor;
    public static final long CardDescriptionColor;

    static {
        int stable = Color2.stable;
        CardBackground = Color2.Surface;
        CardBorderColor = ColorUtils.colorFromArgb(4293257195L);
        ActiveColumnBackground = ColorUtils.colorFromInt(858348537);
        ActiveColumnBorderColor = ColorUtils.colorFromArgb(4280900601L);
        ColumnWidth = 240.0F;
        ColumnTitleColor = ColorUtils.colorFromArgb(4281811281L);
        CardDescriptionColor = ColorUtils.colorFromArgb(4285231744L);
    }

    // Card drawn under the pointer while it is being dragged.
    public static final void renderCardContent(KanbanCardData card, long textColor, Composer composer, int changed) {
        // Draws one card's title and, when present, its description inside a full-width rounded
        // box. The box has a 2 dp border in ActiveColumnBorderColor, heavier than the 1 dp
        // CardBorderColor border that renderDraggableCard uses. No pointer input or position
        // callback is attached, so this version only displays.
        String description = card.description;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1935674058);
        // Each parameter owns a 3-bit slot in dirty. card uses bits 1 to 3, with 4 when the
        // composer reports it changed and 2 when not. textColor uses bits 4 to 6, with 32 or 16.
        // The caller's changed bits are kept by the OR, and bit 0 forces the body to run.
        int dirty = changed | (composerImpl.changed(card) ? 4 : 2) | (composerImpl.changed(textColor) ? 32 : 16);
        // 0x13 keeps bit 0 plus the low bit of each slot. The masked value equals 18 (2 + 16) only
        // when both parameters report unchanged and nothing forces execution, which is the one
        // case where the body is skipped and the previous output reused.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            UiModifier background = ColorUtils.background(MiscHelpers.clip(DpSizeBuilder.fillMaxWidth(companion, 1.0F), CornerRadius.of(8.0F)), KanbanBoard.CardBackground, Shapes.Rectangle);
            UiModifier padded = PaddingUtils.padding(BorderHelpers.border(2.0F, ActiveColumnBorderColor, background, CornerRadius.of(8.0F)), 12.0F);
            ColumnMeasurePolicy measurePolicy = ColumnLayout.columnMeasurePolicy(Arrangements.Top, AlignmentCompanion.Start, composerImpl, 0);
            int keyHash = Long.hashCode(composerImpl.compositeKeyHashCode);
            LocalValues localValues = composerImpl.currentCompositionLocalMap();
            UiModifier materialized = ComposeUtils.materialize(composerImpl, padded);
            LayoutNodeApi.Companion.getClass();
            composerImpl.startReusableNode();
            // On the first composition the composer is inserting and must create the layout node.
            // On later passes it reuses the existing node, and the setters that follow update it.
            if (composerImpl.inserting) {
                composerImpl.createNode(NodeConstructors.Default);
            } else {
                composerImpl.useNode();
            }
            NodeUpdates.set(composerImpl, NodeSetters.SetMeasurePolicy, measurePolicy);
            NodeUpdates.set(composerImpl, NodeSetters.SetLocalValues, localValues);
            Integer boxedKeyHash = keyHash;
            NodeUpdates.set(composerImpl, NodeSetters.SetKeyHash, boxedKeyHash);
            NodeUpdates.applyKeyHash(composerImpl);
            NodeUpdates.set(composerImpl, NodeSetters.SetModifier, materialized);
            String title = card.title;
            Object defaultStyle = TextStyleSpec.Default;
            long titleSize = TextUnits.sp(13);
            FontWeights medium = FontWeights.Medium;
            Texts.text(title, null, 0L, 0L, null, null, 0L, null, null, 0L, 2, false, 2, 0, null,
                    new TextStyleSpec(textColor, titleSize, medium, null, 0L, 0L, 0, 0L, null, 16777208), composerImpl, 0, 24960, 110590);
            // The spacer and description text sit in their own replace group, and the empty branch
            // opens a group under a different key. Switching a card between an empty and a
            // non-empty description then swaps whole groups instead of misaligning the composer's
            // slots.
            if (description.length() > 0) {
                composerImpl.startReplaceGroup(1889759742);
                Spacers.spacer(composerImpl, DpSizeBuilder.height(companion, 4.0F));
                long descriptionSize = TextUnits.sp(12);
                long descriptionColor = KanbanBoard.CardDescriptionColor;
                Texts.text(description, null, 0L, 0L, null, null, 0L, null, null, 0L, 2, false, 2, 0, null,
                        new TextStyleSpec(descriptionColor, descriptionSize, null, null, 0L, 0L, 0, 0L, null, 16777212), composerImpl, 0, 12607872, 110590);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(1890040354);
                composerImpl.end(false);
            }
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        // When a restart scope is returned, storing a lambda with the same card, color and changed
        // flags lets the composer rerun just this function later with identical inputs.
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new RenderCardLambda(changed, 3, textColor, card);
        }
    }

    /**
     * Draws an 80 dp tall, full-width rounded box with the emptyBoardText string resource centered
     * in the muted color. Its only input is the flags, so the body can be skipped whenever changed
     * is 0 and the composer permits skipping; renderBoard calls it with 0.
     */
    public static final void renderEmptyPlaceholder(int changed, Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(237545675);
        if (composerImpl.shouldExecute(changed & 1, changed != 0)) {
            UiModifier background = ColorUtils.background(MiscHelpers.clip(DpSizeBuilder.height(DpSizeBuilder.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0F), 80.0F), CornerRadius.of(8.0F)), ColorUtils.colorFromArgb(4294572795L), Shapes.Rectangle);
            LayoutMeasurePolicy measurePolicy = LayoutPolicies.boxMeasurePolicy(AlignmentCompanion.Center, false);
            int keyHash = Long.hashCode(composerImpl.compositeKeyHashCode);
            LocalValues localValues = composerImpl.currentCompositionLocalMap();
            UiModifier materialized = ComposeUtils.materialize(composerImpl, background);
            LayoutNodeApi.Companion.getClass();
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(NodeConstructors.Default);
            } else {
                composerImpl.useNode();
            }
            NodeUpdates.set(composerImpl, NodeSetters.SetMeasurePolicy, measurePolicy);
            NodeUpdates.set(composerImpl, NodeSetters.SetLocalValues, localValues);
            Integer boxedKeyHash = keyHash;
            NodeUpdates.set(composerImpl, NodeSetters.SetKeyHash, boxedKeyHash);
            NodeUpdates.applyKeyHash(composerImpl);
            NodeUpdates.set(composerImpl, NodeSetters.SetModifier, materialized);
            Texts.text(StringResources.stringResource((StringResource) StringRes.emptyBoardText.getValue(), composerImpl), null, Color2.Muted, TextUnits.sp(13), null, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, null, composerImpl, 24960, 0, 262122);
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new ComposeLambda(changed, 25);
        }
    }

    /**
     * Draws one card inside a column and attaches the pointer handler that drives dragging. The
     * card's last laid-out position is kept in a remembered state. The handler receives that state
     * together with dragState, the card, the column index and onDrop, so it can read the position
     * recorded by layout when a gesture arrives.
     */
    public static final void renderDraggableCard(KanbanCardData card, long textColor, boolean isSelected, int columnIndex, RecordingState dragState, Lambda0 onDrop, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(278455322);
        int dirty;
        // A slot whose bits the caller already set (nonzero) is used as given, and no comparison
        // is made. Otherwise the composer compares the value. For card, bit 3 (value 8) selects an
        // identity comparison through changedInstance instead of changed.
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composerImpl.changed(card) : composerImpl.changedInstance(card)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(textColor) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changed(isSelected) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.changed(columnIndex) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.changed(dragState) ? 16384 : 8192;
        }
        // onDrop is a lambda, so it is compared by instance. A new lambda object counts as changed
        // even if it behaves the same.
        if ((0x30000 & changed) == 0) {
            dirty |= composerImpl.changedInstance(onDrop) ? 131072 : 65536;
        }
        // 0x12493 keeps bit 0 and the low bit of all six slots. 74898 is 2 + 16 + 128 + 1024 +
        // 8192 + 65536, the value when every parameter reports unchanged. The body is therefore
        // skipped only when all six are unchanged and nothing is forced.
        if (composerImpl.shouldExecute(dirty & 1, (0x12493 & dirty) != 74898)) {
            // The remembered reads below must happen in the same order on every pass, because the
            // composer hands back remembered values by position. Adding, removing or reordering a
            // remember step changes which stored value each one receives.
            Object cardPositionState = composerImpl.rememberedValue();
            EmptyMarker empty = ComposerCompanion.Empty;
            if (cardPositionState == empty) {
                // cardPosition starts at a zero offset. The globally-positioned callback fills it
                // in once the card has been laid out.
                cardPositionState = StateFactory.mutableStateOf(new OffsetValue(0L));
                composerImpl.updateRememberedValue(cardPositionState);
            }
            MutableValue cardPosition = (MutableValue) cardPositionState;
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            UiModifier fullWidth = DpSizeBuilder.fillMaxWidth(companion, 1.0F);
            // (dirty & 0x380) == 256 means the isSelected slot holds the changed marker. Only then
            // is the layer lambda rebuilt with the new flag; otherwise the remembered one, which
            // captured the earlier value, stays in use.
            int selectedChanged = (dirty & 0x380) == 256 ? 1 : 0;
            Object layerBlock = composerImpl.rememberedValue();
            if (selectedChanged != 0 || layerBlock == empty) {
                layerBlock = new CardLayerLambda(isSelected, 0);
                composerImpl.updateRememberedValue(layerBlock);
            }
            UiModifier background = ColorUtils.background(MiscHelpers.clip(GraphicsLayers.graphicsLayer(fullWidth, (Lambda1) layerBlock), CornerRadius.of(8.0F)), KanbanBoard.CardBackground, Shapes.Rectangle);
            UiModifier bordered = BorderHelpers.border(1.0F, KanbanBoard.CardBorderColor, background, CornerRadius.of(8.0F));
            Object positionCallback = composerImpl.rememberedValue();
            if (positionCallback == empty) {
                // The setter captures only cardPosition, which is itself remembered. It is
                // therefore created once and has no input that calls for rebuilding it.
                positionCallback = new ValueSetter(cardPosition, 5);
                composerImpl.updateRememberedValue(positionCallback);
            }
            UiModifier positioned = PositionModifiers.onGloballyPositioned(bordered, (Lambda1) positionCallback);
            Integer columnKey = columnIndex;
            // The drag handler is rebuilt when onDrop (131072), dragState (16384), card or
            // columnIndex (2048) is marked changed. For card, the slot value 4 counts, or, when
            // bit 3 is set, an instance change. renderColumn passes the dragState slot as 0x6000,
            // and 0x6000 masked by 0xe000 never equals 16384, so under that caller a dragState
            // change alone never rebuilds the handler.
            int handlerChanged = ((dirty & 0x70000) == 131072 ? 1 : 0) | (((0xe000 & dirty) == 16384 ? 1 : 0)
                    | ((dirty & 0xe) != 4 && ((dirty & 8) == 0 || !composerImpl.changedInstance(card)) ? 0 : 1) | ((dirty & 0x1c00) == 2048 ? 1 : 0));
            Object dragHandler = composerImpl.rememberedValue();
            if (handlerChanged != 0 || dragHandler == empty) {
                CardDragHandler handler = new CardDragHandler(dragState, card, columnIndex, cardPosition, onDrop, 0);
                composerImpl.updateRememberedValue(handler);
                dragHandler = handler;
            }
            // pointerInput is keyed on card and columnKey, so its gesture handling restarts when
            // either differs. The 12 dp padding is chained after it, so the area receiving pointer
            // events includes the padding around the text.
            UiModifier padded = PaddingUtils.padding(PointerInputModifiers.pointerInput(positioned, card, columnKey, (PointerInputEventHandler) dragHandler), 12.0F);
            ColumnMeasurePolicy measurePolicy = ColumnLayout.columnMeasurePolicy(Arrangements.Top, AlignmentCompanion.Start, composerImpl, 0);
            int keyHash = Long.hashCode(composerImpl.compositeKeyHashCode);
            LocalValues localValues = composerImpl.currentCompositionLocalMap();
            UiModifier materialized = ComposeUtils.materialize(composerImpl, padded);
            LayoutNodeApi.Companion.getClass();
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(NodeConstructors.Default);
            } else {
                composerImpl.useNode();
            }
            NodeUpdates.set(composerImpl, NodeSetters.SetMeasurePolicy, measurePolicy);
            NodeUpdates.set(composerImpl, NodeSetters.SetLocalValues, localValues);
            Integer boxedKeyHash = keyHash;
            NodeUpdates.set(composerImpl, NodeSetters.SetKeyHash, boxedKeyHash);
            NodeUpdates.applyKeyHash(composerImpl);
            NodeUpdates.set(composerImpl, NodeSetters.SetModifier, materialized);
            String title = card.title;
            String description = card.description;
            Object defaultStyle = TextStyleSpec.Default;
            long titleSize = TextUnits.sp(13);
            FontWeights medium = FontWeights.Medium;
            Texts.text(title, null, 0L, 0L, null, null, 0L, null, null, 0L, 2, false, 2, 0, null,
                    new TextStyleSpec(textColor, titleSize, medium, null, 0L, 0L, 0, 0L, null, 16777208), composerImpl, 0, 24960, 110590);
            // A card without a description gets neither the spacer nor the second text. A
            // title-only card is therefore 4 dp shorter, in addition to lacking the text itself.
            if (description.length() > 0) {
                composerImpl.startReplaceGroup(-80354386);
                Spacers.spacer(composerImpl, DpSizeBuilder.height(companion, 4.0F));
                long descriptionSize = TextUnits.sp(12);
                long descriptionColor = KanbanBoard.CardDescriptionColor;
                Texts.text(description, null, 0L, 0L, null, null, 0L, null, null, 0L, 2, false, 3, 0, null,
                        new TextStyleSpec(descriptionColor, descriptionSize, null, null, 0L, 0L, 0, 0L, null, 16777212), composerImpl, 0, 12607872, 110590);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(-80073774);
                composerImpl.end(false);
            }
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        // The restart lambda carries every parameter plus changed, so a later rerun of this single
        // card sees the same inputs it was last composed with.
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new CardRenderer(card, textColor, isSelected, columnIndex, dragState, onDrop, changed, 0);
        }
    }

    /**
     * Draws one column as a 240 dp wide, full-height rounded box. It holds a header row with the
     * label and card count, then a vertically scrolling list of cards that fills the remaining
     * height, or a 50 dp placeholder when the list is empty. isActiveColumn swaps the background
     * and adds a 2 dp border.
     */
    public static final void renderColumn(LabeledProvider column, int index, long textColor, RecordingState dragState, boolean isActiveColumn, Lambda2 onBoundsMeasured, Lambda0 onDrop, Composer composer, int changed) {
        SwitchLambda setModifier = NodeSetters.SetModifier;
        SwitchLambda setKeyHash = NodeSetters.SetKeyHash;
        SwitchLambda setLocalValues = NodeSetters.SetLocalValues;
        SwitchLambda setMeasurePolicy = NodeSetters.SetMeasurePolicy;
        BasicShape rectangle = Shapes.Rectangle;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1382567735);
        // Every slot here is compared by the composer regardless of the caller's bits, except
        // dragState's bits 10 to 12, which come only from changed. renderBoard passes 3072, which
        // sets bit 10 (1024), so dragState always counts as unchanged in this check.
        int dirty = changed | (composerImpl.changed(column) ? 4 : 2) | (composerImpl.changed(index) ? 32 : 16) | (composerImpl.changed(textColor) ? 256 : 128) | (composerImpl.changed(isActiveColumn) ? 16384 : 8192)
                | (composerImpl.changedInstance(onBoundsMeasured) ? 131072 : 65536) | (composerImpl.changedInstance(onDrop) ? 1048576 : 524288);
        // 599186 is 2 + 16 + 128 + 1024 + 8192 + 65536 + 524288: every slot unchanged and bit 0
        // clear. Any changed slot, or a forced recomposition, runs the body.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x92493) != 599186)) {
            float width = KanbanBoard.ColumnWidth;
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            UiModifier background = ColorUtils.background(MiscHelpers.clip(DpSizeBuilder.fillMaxHeight(DpSizeBuilder.width(companion, width), 1.0F), CornerRadius.of(10.0F)), isActiveColumn ? KanbanBoard.ActiveColumnBackground : KanbanBoard.ColumnBackground, rectangle);
            UiModifier activeBorder;
            // A non-active column gets the bare companion, which adds nothing to the chain, so
            // background.then(activeBorder) reduces to the plain background.
            if (isActiveColumn) {
                activeBorder = BorderHelpers.border(2.0F, KanbanBoard.ActiveColumnBorderColor, companion, CornerRadius.of(10.0F));
            } else {
                activeBorder = companion;
            }
            UiModifier combined = background.then(activeBorder);
            // The bounds callback captures onBoundsMeasured and index. It is rebuilt when either
            // is marked changed (131072 or 32); otherwise a column moved to a new position would
            // keep passing its old index.
            int callbackChanged = ((dirty & 0x70000) == 131072 ? 1 : 0) | ((dirty & 0x70) == 32 ? 1 : 0);
            Object positionCallback = composerImpl.rememberedValue();
            if (callbackChanged != 0 || positionCallback == ComposerCompanion.Empty) {
                positionCallback = new ColumnCallback(onBoundsMeasured, index, 2);
                composerImpl.updateRememberedValue(positionCallback);
            }
            // onGloballyPositioned sits before the 10 dp padding, so the reported bounds cover the
            // whole column box including padding. renderBoard tests the pointer against these
            // bounds when choosing the active column.
            UiModifier padded = PaddingUtils.padding(PositionModifiers.onGloballyPositioned(combined, (Lambda1) positionCallback), 10.0F);
            AlignLambda columnAlign = new AlignLambda(19);
            SpacedArrangement columnArrangement = new SpacedArrangement(8.0F, true, columnAlign);
            HorizontalAlignment start = AlignmentCompanion.Start;
            ColumnMeasurePolicy measurePolicy = ColumnLayout.columnMeasurePolicy(columnArrangement, start, composerImpl, 6);
            int keyHash = Long.hashCode(composerImpl.compositeKeyHashCode);
            LocalValues localValues = composerImpl.currentCompositionLocalMap();
            UiModifier materialized = ComposeUtils.materialize(composerImpl, padded);
            LayoutNodeApi.Companion.getClass();
            composerImpl.startReusableNode();
            boolean inserting = composerImpl.inserting;
            NodeConstructor constructor = NodeConstructors.Default;
            if (inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            NodeUpdates.set(composerImpl, setMeasurePolicy, measurePolicy);
            NodeUpdates.set(composerImpl, setLocalValues, localValues);
            ComposeHelpers.setCompositeKeyHash(keyHash, composerImpl, setKeyHash, composerImpl);
            NodeUpdates.set(composerImpl, setModifier, materialized);
            UiModifier headerModifier = DpSizeBuilder.fillMaxWidth(companion, 1.0F);
            VerticalAlignment centerVertically = AlignmentCompanion.CenterVertically;
            // SpaceBetween pushes the label to the start and the count to the end of the
            // full-width header. Vertical centering aligns the 14 sp label with the 12 sp count.
            RowLayoutMeasurePolicy headerPolicy = RowLayoutHelper.rowMeasurePolicy(Arrangements.SpaceBetween, centerVertically, composerImpl, 54);
            int headerKeyHash = Long.hashCode(composerImpl.compositeKeyHashCode);
            LocalValues headerLocalValues = composerImpl.currentCompositionLocalMap();
            UiModifier headerMaterialized = ComposeUtils.materialize(composerImpl, headerModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            NodeUpdates.set(composerImpl, setMeasurePolicy, headerPolicy);
            NodeUpdates.set(composerImpl, setLocalValues, headerLocalValues);
            ComposeHelpers.setCompositeKeyHash(headerKeyHash, composerImpl, setKeyHash, composerImpl);
            NodeUpdates.set(composerImpl, setModifier, headerMaterialized);
            String label = column.label;
            StateList cards = column.provider;
            Object defaultStyle = TextStyleSpec.Default;
            long labelSize = TextUnits.sp(14);
            FontWeights bold = FontWeights.Bold;
            long titleColor = KanbanBoard.ColumnTitleColor;
            Texts.text(label, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    new TextStyleSpec(titleColor, labelSize, bold, null, 0L, 0L, 0, 0L, null, 16777208), composerImpl, 0, 12582912, 131070);
            // The count reads the state list's current size, so it follows cards added to or
            // removed from that list.
            String cardCount = String.valueOf(cards.size());
            long countSize = TextUnits.sp(12);
            FontWeights medium = FontWeights.Medium;
            long countColor = KanbanBoard.CardDescriptionColor;
            Texts.text(cardCount, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    new TextStyleSpec(countColor, countSize, medium, null, 0L, 0L, 0, 0L, null, 16777208), composerImpl, 0, 12582912, 131070);
            composerImpl.end(true);
            Spacers.spacer(composerImpl, DpSizeBuilder.height(companion, 4.0F));
            // The weight of 1 with fill lets the card list take whatever height the header and the
            // 4 dp spacer leave. The vertical scroll lets its content grow past that height, and
            // the scroll state is remembered per column.
            UiModifier cardsModifier = UiExtensions.scroll(ComposeHelpers.weight(1.0F, DpSizeBuilder.fillMaxWidth(companion, 1.0F), true), UiExtensions.rememberScrollState(composerImpl), true);
            AlignLambda cardsAlign = new AlignLambda(19);
            ColumnMeasurePolicy cardsPolicy = ColumnLayout.columnMeasurePolicy(new SpacedArrangement(8.0F, true, cardsAlign), start, composerImpl, 6);
            int cardsKeyHash = Long.hashCode(composerImpl.compositeKeyHashCode);
            LocalValues cardsLocalValues = composerImpl.currentCompositionLocalMap();
            UiModifier cardsMaterialized = ComposeUtils.materialize(composerImpl, cardsModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            NodeUpdates.set(composerImpl, setMeasurePolicy, cardsPolicy);
            NodeUpdates.set(composerImpl, setLocalValues, cardsLocalValues);
            ComposeHelpers.setCompositeKeyHash(cardsKeyHash, composerImpl, setKeyHash, composerImpl);
            NodeUpdates.set(composerImpl, setModifier, cardsMaterialized);
            // The card loop runs inside one replace group, so a change in the number of cards
            // stays contained in that group.
            composerImpl.startReplaceGroup(661499998);
            ListIterator iterator = cards.listIterator();
            while (true) {
                StateListIterator cardIterator = (StateListIterator) iterator;
                if (!cardIterator.hasNext()) {
                    break;
                }
                KanbanCardData card = (KanbanCardData) cardIterator.next();
                // A card is marked selected only when a drag is active, it equals the dragged
                // card, and this column is the drag's source column. An equal card in a different
                // column is not marked.
                boolean isSelected = dragState.isActive() && Helpers.areEqual((KanbanCardData) dragState.draggedCard.getValue(), card) && ((Number) dragState.sourceColumn.getValue()).intValue() == index;
                int shifted = dirty >> 3;
                // These flags move this function's slots into renderDraggableCard's layout.
                // Shifting right by 3 moves textColor's bits 7 to 9 down to 4 to 6, and onDrop's
                // bits 19 to 21 down to 16 to 18. Shifting left by 6 moves index's bits 4 to 6 up
                // to 10 to 12. 0x6000 fills the dragState slot. The card and isSelected slots stay
                // 0, so the callee compares those itself.
                renderDraggableCard(card, textColor, isSelected, index, dragState, onDrop, composerImpl, shifted & 0x70 | dirty << 6 & 0x1c00 | 0x6000 | shifted & 0x70000);
            }
            composerImpl.end(false);
            // The empty-column box and the non-empty branch use different group keys, so the
            // placeholder appears and disappears cleanly as the last card leaves or the first card
            // arrives.
            if (cards.isEmpty()) {
                composerImpl.startReplaceGroup(-967798070);
                UiModifier emptyBackground = ColorUtils.background(MiscHelpers.clip(DpSizeBuilder.height(DpSizeBuilder.fillMaxWidth(companion, 1.0F), 50.0F), CornerRadius.of(8.0F)), KanbanBoard.CardBackground, rectangle);
                UiModifier emptyBordered = BorderHelpers.border(1.0F, KanbanBoard.CardBorderColor, emptyBackground, CornerRadius.of(8.0F));
                LayoutMeasurePolicy emptyPolicy = LayoutPolicies.boxMeasurePolicy(AlignmentCompanion.Center, false);
                int emptyKeyHash = Long.hashCode(composerImpl.compositeKeyHashCode);
                LocalValues emptyLocalValues = composerImpl.currentCompositionLocalMap();
                UiModifier emptyMaterialized = ComposeUtils.materialize(composerImpl, emptyBordered);
                LayoutNodeApi.Companion.getClass();
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                NodeUpdates.set(composerImpl, setMeasurePolicy, emptyPolicy);
                NodeUpdates.set(composerImpl, setLocalValues, emptyLocalValues);
                ComposeHelpers.setCompositeKeyHash(emptyKeyHash, composerImpl, setKeyHash, composerImpl);
                NodeUpdates.set(composerImpl, setModifier, emptyMaterialized);
                Texts.text(StringResources.stringResource((StringResource) StringRes.emptyColumnText.getValue(), composerImpl), null, Color2.Muted, TextUnits.sp(12), null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composerImpl, 24960, 0, 262122);
                composerImpl.end(true);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(-967262793);
                composerImpl.end(false);
            }
            // These two node ends close the card list column and then the outer column box, the
            // reverse of the order in which they were started.
            composerImpl.end(true);
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new RenderColumnLambda(column, index, textColor, dragState, isActiveColumn, onBoundsMeasured, onDrop, changed);
        }
    }

    /**
     * Top-level entry. It parses the board from the context's element data, builds remembered
     * state, and composes the header, the row of columns and the drag overlay inside one
     * positioned box.
     */
    public static final void renderBoard(RenderContext context, Composer composer, int changed) {
        SwitchLambda setModifier = NodeSetters.SetModifier;
        SwitchLambda setKeyHash = NodeSetters.SetKeyHash;
        SwitchLambda setLocalValues = NodeSetters.SetLocalValues;
        SwitchLambda setMeasurePolicy = NodeSetters.SetMeasurePolicy;
        BoxAlignment topStart = AlignmentCompanion.TopStart;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-2130296124);
        // Bit 3 of changed selects an identity comparison for context. (dirty & 3) != 2 runs the
        // body unless context is unchanged and nothing forces a recomposition.
        int dirty = changed | (((changed & 8) == 0 ? composerImpl.changed(context) : composerImpl.changedInstance(context)) ? 4 : 2);
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            UiElement element = context.element;
            FieldData data = element.content.data;
            StyleSpec style = context.style;
            FontSpec font;
            if (style != null) {
                font = style.font;
            } else {
                font = null;
            }
            String value;
            if (data != null) {
                value = data.value;
            } else {
                value = null;
            }
            // componentValue is passed to the drop action. A null field value becomes the empty
            // string.
            String componentValue = value == null ? "" : value;
            String headerText;
            // The header text comes from the kanban_title key, then from the data's display
            // string, and finally falls back to "". An empty header text later suppresses the
            // header line entirely.
            if (data == null || (headerText = FieldDataUtils.getStringOrNull(data, "kanban_title")) == null) {
                if (data != null) {
                    headerText = FieldDataUtils.getDisplayString(data);
                } else {
                    headerText = null;
                }
                if (headerText == null) {
                    headerText = "";
                }
            }
            Collection columns;
            if (data != null) {
                // Column titles are looked up as "kanban_col_" plus each number the range yields,
                // from 1 to 20. A missing number is skipped and scanning continues, so keys for
                // columns 1 and 3 with no column 2 still give two columns, in that order.
                NumberProgression columnRange = new NumberRange(1, 20, 1);
                ArrayList parsedColumns = new ArrayList<>();
                columns = parsedColumns;
                Iterator columnIterator = columnRange.iterator();
                while (((ProgressionIterator) columnIterator).hasNext) {
                    int columnNumber = ((IntCursor) columnIterator).nextInt();
                    String columnTitle = FieldDataUtils.getStringOrNull(data, "kanban_col_" + columnNumber);
                    KanbanColumnData columnData;
                    if (columnTitle == null) {
                        columnData = null;
                    } else {
                        NumberProgression cardRange = new NumberRange(1, 20, 1);
                        ArrayList columnCards = new ArrayList<>();
                        Iterator cardIterator = cardRange.iterator();
                        while (((ProgressionIterator) cardIterator).hasNext) {
                            int cardNumber = ((IntCursor) cardIterator).nextInt();
                            // Each card needs only a title key, built from the column and card
                            // numbers with "kanban_col_", "_card_" and "_title". A missing
                            // description becomes "". A missing title skips that card number
                            // without stopping the scan, so cards 1 and 5 both load even when 2 to
                            // 4 are absent.
                            String cardTitle = FieldDataUtils.getStringOrNull(data, StringConcat.join(columnNumber, cardNumber, "kanban_col_", "_card_", "_title"));
                            KanbanCardData card;
                            if (cardTitle == null) {
                                card = null;
                            } else {
                                String cardDescription = FieldDataUtils.getStringOrNull(data, StringConcat.join(columnNumber, cardNumber, "kanban_col_", "_card_", "_desc"));
                                if (cardDescription == null) {
                                    cardDescription = "";
                                }
                                card = new KanbanCardData(cardTitle, cardDescription);
                            }
                            if (card != null) {
                                columnCards.add(card);
                            }
                        }
                        // A column with a title but no card keys is still kept, with an empty card
                        // list.
                        columnData = new KanbanColumnData(columnTitle, columnCards);
                    }
                    if (columnData != null) {
                        parsedColumns.add(columnData);
                    }
                }
            } else {
                columns = null;
            }
            if (columns == null) {
                columns = EmptyListHolder.INSTANCE;
            }
            // When data is null or yields no column titles, three demonstration columns with four
            // cards in total are used. From here on, columns is never empty.
            if (columns.isEmpty()) {
                KanbanColumnData[] sampleColumns = new KanbanColumnData[3];
                List toDoCards = ListUtils.listOfAll(new KanbanCardData[]{new KanbanCardData("Design mockups", "Create wireframes for the new dashboard"),
                        new KanbanCardData("Write specs", "Document API requirements")});
                sampleColumns[0] = new KanbanColumnData("To Do", toDoCards);
                List inProgressCards = ListUtils.listOfOne(new KanbanCardData("Build UI", "Implement the list component renderer"));
                sampleColumns[1] = new KanbanColumnData("In Progress", inProgressCards);
                List doneCards = ListUtils.listOfOne(new KanbanCardData("Setup project", "Repository and CI configured"));
                sampleColumns[2] = new KanbanColumnData("Done", doneCards);
                columns = ListUtils.listOfAll(sampleColumns);
            }
            String textColorName = font != null ? font.color : null;
            // The text color is parsed from the style's font color name, with Color2.DefaultText
            // used when the name is absent.
            long textColor = UiExtensions.parseColor(Color2.DefaultText, textColorName);
            ColorScheme colorScheme = (ColorScheme) composerImpl.consume(ColorSchemeLocals.LocalColorScheme);
            ThemeScope themeScope = (ThemeScope) composerImpl.consume(ThemeScopeLocals.LocalThemeScope);
            // The per-column state lists are rebuilt only when the composer reports the parsed
            // column list changed, or on the first pass. Otherwise the remembered lists, and any
            // edits made to them, carry over between recompositions.
            boolean columnsChanged = composerImpl.changed(columns);
            Object rememberedColumns = composerImpl.rememberedValue();
            EmptyMarker empty = ComposerCompanion.Empty;
            if (columnsChanged || rememberedColumns == empty) {
                int capacity = CollectionUtils.collectionSizeOrDefault(columns, 10);
                ArrayList columnStates = new ArrayList<>(capacity);
                rememberedColumns = columnStates;
                for (KanbanColumnData columnData : (Collection<KanbanColumnData>) columns) {
                    String title = columnData.title;
                    // The cards are copied into a fresh StateList per column. Adding to or
                    // removing from that list leaves the parsed KanbanColumnData lists unchanged.
                    KanbanCardData[] cardArray = (KanbanCardData[]) columnData.cards.toArray(new KanbanCardData[0]);
                    Object[] cardsCopy = Arrays.copyOf(cardArray, cardArray.length);
                    StateList cardList = new StateList();
                    cardList.addAll(ArrayUtils.asList(cardsCopy));
                    columnStates.add(new LabeledProvider(title, cardList));
                }
                composerImpl.updateRememberedValue(rememberedColumns);
            }
            List boardColumns = (List) rememberedColumns;
            // The drag state is created once per board and never replaced. Every column, card and
            // the drop action hold this same instance.
            Object rememberedDragState = composerImpl.rememberedValue();
            if (rememberedDragState == empty) {
                rememberedDragState = new RecordingState();
                composerImpl.updateRememberedValue(rememberedDragState);
            }
            RecordingState dragState = (RecordingState) rememberedDragState;
            // The column bounds map is created once and filled by the columns' bounds callbacks.
            // It is mutated in place rather than replaced, so the same map object is used across
            // passes.
            Object rememberedBoundsMap = composerImpl.rememberedValue();
            if (rememberedBoundsMap == empty) {
                rememberedBoundsMap = new LinkedHashMap<>();
                composerImpl.updateRememberedValue(rememberedBoundsMap);
            }
            Map columnBoundsMap = (Map) rememberedBoundsMap;
            Object rememberedBoardPosition = composerImpl.rememberedValue();
            if (rememberedBoardPosition == empty) {
                rememberedBoardPosition = StateFactory.mutableStateOf(new OffsetValue(0L));
                composerImpl.updateRememberedValue(rememberedBoardPosition);
            }
            MutableValue boardPosition = (MutableValue) rememberedBoardPosition;
            Object rememberedBoardBounds = composerImpl.rememberedValue();
            if (rememberedBoardBounds == empty) {
                rememberedBoardBounds = StateFactory.mutableStateOf(Bounds.Zero);
                composerImpl.updateRememberedValue(rememberedBoardBounds);
            }
            MutableValue boardBounds = (MutableValue) rememberedBoardBounds;
            ScrollPosition scrollState = UiExtensions.rememberScrollState(composerImpl);
            LayoutSpec layout = element.content.layout;
            // An Auto height is replaced with 350 dp. The change is written into the element's own
            // layout spec, so it remains on the element after this pass.
            if (Helpers.areEqual(layout.height, SizeModes.Auto)) {
                LayoutSpec.setHeight(layout, new DpValue(350.0F));
            }
            // The drop action captures the drag state, the column lists, the bounds map and
            // several values read above. It is rebuilt when the column list or the map is reported
            // changed.
            boolean dropInputsChanged = composerImpl.changed(boardColumns) | composerImpl.changed(columnBoundsMap);
            Object rememberedDrop = composerImpl.rememberedValue();
            if (dropInputsChanged || rememberedDrop == empty) {
                rememberedDrop = new CardDropAction(dragState, boardColumns, columnBoundsMap, componentValue, element, colorScheme, themeScope);
                composerImpl.updateRememberedValue(rememberedDrop);
            }
            Lambda0 onDrop = (Lambda0) rememberedDrop;
            Object rememberedScrollDirection = composerImpl.rememberedValue();
            if (rememberedScrollDirection == empty) {
                // The derived value combines the drag state with the board bounds, and it is
                // created once. Reads of it only trigger recomposition when its computed int
                // actually changes.
                rememberedScrollDirection = StateFactory.derivedStateOf(new DerivedStateLambda(11, dragState, boardBounds));
                composerImpl.updateRememberedValue(rememberedScrollDirection);
            }
            ReadableValue scrollDirection = (ReadableValue) rememberedScrollDirection;
            Integer scrollKey = ((Number) scrollDirection.getValue()).intValue();
            boolean scrollStateChanged = composerImpl.changed(scrollState);
            Object rememberedScrollEffect = composerImpl.rememberedValue();
            if (scrollStateChanged || rememberedScrollEffect == empty) {
                rememberedScrollEffect = new ScrollLambda(dragState, scrollState, scrollDirection, null, 2);
                composerImpl.updateRememberedValue(rememberedScrollEffect);
            }
            // The derived int is the effect's key, so the running scroll effect is cancelled and
            // relaunched each time that value changes. The remembered effect lambda itself is
            // replaced only when the scroll state changes.
            Effects.launchedEffect(composerImpl, (Lambda2) rememberedScrollEffect, scrollKey);
            UiModifier styled = StyleModifiers.resolveStyledModifier(context, composerImpl, RenderContext.stableMask | dirty & 0xe);
            Object boardPositionCallback = composerImpl.rememberedValue();
            if (boardPositionCallback == empty) {
                // This callback records the board's position and bounds after layout. The derived
                // scroll value reads the bounds, and the overlay offset reads the position.
                boardPositionCallback = new StateLambda(boardPosition, boardBounds, 10);
                composerImpl.updateRememberedValue(boardPositionCallback);
            }
            UiModifier positioned = PositionModifiers.onGloballyPositioned(styled, (Lambda1) boardPositionCallback);
            LayoutMeasurePolicy boxPolicy = LayoutPolicies.boxMeasurePolicy(topStart, false);
            int boxKeyHash = Long.hashCode(composerImpl.compositeKeyHashCode);
            LocalValues boxLocalValues = composerImpl.currentCompositionLocalMap();
            UiModifier boxMaterialized = ComposeUtils.materialize(composerImpl, positioned);
            LayoutNodeApi.Companion.getClass();
            composerImpl.startReusableNode();
            boolean inserting = composerImpl.inserting;
            NodeConstructor constructor = NodeConstructors.Default;
            if (inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            NodeUpdates.set(composerImpl, setMeasurePolicy, boxPolicy);
            NodeUpdates.set(composerImpl, setLocalValues, boxLocalValues);
            ComposeHelpers.setCompositeKeyHash(boxKeyHash, composerImpl, setKeyHash, composerImpl);
            NodeUpdates.set(composerImpl, setModifier, boxMaterialized);
            // The inner column fills the positioned box and stacks the optional header above the
            // row of columns.
            FillModifier fillMaxSize = DpSizeBuilder.FillMaxSize;
            VerticalArrangement top = Arrangements.Top;
            HorizontalAlignment start = AlignmentCompanion.Start;
            ReadableValue boardPositionValue = boardPosition;
            ColumnMeasurePolicy columnPolicy = ColumnLayout.columnMeasurePolicy(top, start, composerImpl, 0);
            int columnKeyHash = Long.hashCode(composerImpl.compositeKeyHashCode);
            LocalValues columnLocalValues = composerImpl.currentCompositionLocalMap();
            UiModifier columnMaterialized = ComposeUtils.materialize(composerImpl, fillMaxSize);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            NodeUpdates.set(composerImpl, setMeasurePolicy, columnPolicy);
            NodeUpdates.set(composerImpl, setLocalValues, columnLocalValues);
            ComposeHelpers.setCompositeKeyHash(columnKeyHash, composerImpl, setKeyHash, composerImpl);
            NodeUpdates.set(composerImpl, setModifier, columnMaterialized);
            composerImpl.startReplaceGroup(-1307810729);
            int headerLength = headerText.length();
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            if (headerLength > 0) {
                composerImpl.startReplaceGroup(-1307807754);
                TextStyleSpec headerStyle = new TextStyleSpec(textColor, TextUnits.sp(16), FontWeights.Bold, null, 0L, 0L, 0, 0L, null, 16777208);
                Texts.text(headerText, PaddingUtils.paddingWithDefaults(companion, 0.0F, 0.0F, 0.0F, 8.0F, 7), 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, headerStyle, composerImpl, 48, 0, 131068);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(-1307482502);
                composerImpl.end(false);
            }
            // Both branches must leave the same groups closed. Here the placeholder's group and
            // the group opened before the header are both ended.
            if (boardColumns.isEmpty()) {
                composerImpl.startReplaceGroup(-1307443132);
                renderEmptyPlaceholder(0, composerImpl);
                composerImpl.end(false);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(-1307360486);
                composerImpl.end(false);
                // The row fills the width, takes the column's remaining height through its weight,
                // and scrolls horizontally with the remembered scroll state. Columns are spaced 12
                // dp apart.
                UiModifier rowModifier = UiExtensions.scroll(DpSizeBuilder.fillMaxWidth(companion, 1.0F).then(new WeightModifier(1.0F, true)), scrollState, false);
                AlignLambda rowAlign = new AlignLambda(19);
                RowLayoutMeasurePolicy rowPolicy = RowLayoutHelper.rowMeasurePolicy(new SpacedArrangement(12.0F, true, rowAlign), AlignmentCompanion.Top, composerImpl, 6);
                int rowKeyHash = Long.hashCode(composerImpl.compositeKeyHashCode);
                LocalValues rowLocalValues = composerImpl.currentCompositionLocalMap();
                UiModifier rowMaterialized = ComposeUtils.materialize(composerImpl, rowModifier);
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                NodeUpdates.set(composerImpl, setMeasurePolicy, rowPolicy);
                NodeUpdates.set(composerImpl, setLocalValues, rowLocalValues);
                ComposeHelpers.setCompositeKeyHash(rowKeyHash, composerImpl, setKeyHash, composerImpl);
                Iterator columnStateIterator = ComposeInlines.setModifierAndIterate(composerImpl, rowMaterialized, setModifier, -87040866, boardColumns);
                int columnIndex = 0;
                while (columnStateIterator.hasNext()) {
                    Object item = columnStateIterator.next();
                    int nextIndex = columnIndex + 1;
                    // A negative index can only come from int overflow after counting past the
                    // maximum int value, and that case is reported as an index overflow.
                    if (columnIndex < 0) {
                        ListUtils.throwIndexOverflow();
                        throw null;
                    }
                    LabeledProvider column = (LabeledProvider) item;
                    Bounds columnBounds;
                    boolean isActiveColumn;
                    // A column is highlighted while a card from another column is dragged over it.
                    if (dragState.isActive() && ((Number) dragState.sourceColumn.getValue()).intValue() != columnIndex && (columnBounds = (Bounds) columnBoundsMap.get(columnIndex)) != null
                            && columnBounds.contains(dragState.currentPosition())) {
                        isActiveColumn = true;
                    } else {
                        isActiveColumn = false;
                    }
                    // The bounds callback is remembered per column position and rebuilt only when
                    // the map instance changes. Because the map is remembered once, each position
                    // keeps the callback created on its first pass.
                    boolean mapChanged = composerImpl.changedInstance(columnBoundsMap);
                    Object boundsCallback = composerImpl.rememberedValue();
                    if (mapChanged || boundsCallback == empty) {
                        boundsCallback = new ColumnBoundsLambda(columnBoundsMap, 10);
                        composerImpl.updateRememberedValue(boundsCallback);
                    }
                    // 3072 sets renderColumn's dragState slot so that slot is not compared. Each
                    // column still reads the drag state itself when deciding which card is
                    // selected.
                    renderColumn(column, columnIndex, textColor, dragState, isActiveColumn, (Lambda2) boundsCallback, onDrop, composerImpl, 3072);
                    columnIndex = nextIndex;
                }
                // Closes the iteration group opened with the row's modifier, then the row node,
                // then the group opened before the header, matching the two ends in the empty
                // branch.
                GroupEnds.endGroups(composerImpl, false, true, false);
            }
            composerImpl.end(true);
            boolean dragActive = dragState.isActive();
            SnapshotState draggedCard = dragState.draggedCard;
            // The overlay is drawn only while a drag is active and a dragged card is set. It is a
            // later child of the top-left box, so it sits above the columns.
            if (dragActive && (KanbanCardData) draggedCard.getValue() != null) {
                composerImpl.startReplaceGroup(1818302484);
                // Subtracting the board's recorded position from the drag's start offset gives a
                // position relative to the board box. For example, a start of (300, 200) with the
                // board at (40, 100) places the overlay at (260, 100).
                long overlayOffset = OffsetValue.minus(((OffsetValue) dragState.startOffset.getValue()).packed, ((OffsetValue) boardPositionValue.getValue()).packed);
                boolean offsetChanged = composerImpl.changed(overlayOffset);
                Object offsetBlock = composerImpl.rememberedValue();
                // The offset lambda captures a fixed packed offset, so it is rebuilt whenever that
                // offset differs from the last pass.
                if (offsetChanged || offsetBlock == empty) {
                    offsetBlock = new OffsetLambda(overlayOffset, 9);
                    composerImpl.updateRememberedValue(offsetBlock);
                }
                // The overlay is 240 − 20 = 220 dp wide, matching a column's width less its 10 dp
                // padding on each side, so the floating card lines up with the cards inside a
                // column.
                UiModifier shadowed = Shadows.shadow(DpSizeBuilder.width(Helpers.offset(companion, (Lambda1) offsetBlock), KanbanBoard.ColumnWidth - 20.0F), 8.0F, CornerRadius.of(8.0F), false, 0L, 0L, 28);
                Object layerBlock = composerImpl.rememberedValue();
                if (layerBlock == empty) {
                    layerBlock = new OverlayLayerLambda(6);
                    composerImpl.updateRememberedValue(layerBlock);
                }
                UiModifier overlayModifier = GraphicsLayers.graphicsLayer(shadowed, (Lambda1) layerBlock);
                LayoutMeasurePolicy overlayPolicy = LayoutPolicies.boxMeasurePolicy(topStart, false);
                int overlayKeyHash = Long.hashCode(composerImpl.compositeKeyHashCode);
                LocalValues overlayLocalValues = composerImpl.currentCompositionLocalMap();
                UiModifier overlayMaterialized = ComposeUtils.materialize(composerImpl, overlayModifier);
                LayoutNodeApi.Companion.getClass();
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                NodeUpdates.set(composerImpl, setMeasurePolicy, overlayPolicy);
                NodeUpdates.set(composerImpl, setLocalValues, overlayLocalValues);
                ComposeHelpers.setCompositeKeyHash(overlayKeyHash, composerImpl, setKeyHash, composerImpl);
                NodeUpdates.set(composerImpl, setModifier, overlayMaterialized);
                KanbanCardData draggedValue = (KanbanCardData) draggedCard.getValue();
                // getClass on a null value throws NullPointerException, so a card cleared between
                // the earlier check and this read fails here instead of reaching
                // renderCardContent.
                draggedValue.getClass();
                renderCardContent(draggedValue, textColor, composerImpl, 0);
                composerImpl.end(true);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(1818902148);
                composerImpl.end(false);
            }
            // Closes the outer positioned box that holds both the board column and the overlay.
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        // The restart lambda stores the context and the original changed flags, so a rerun of the
        // board starts from the same inputs.
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new ComposableInvoker(context, changed, 2);
        }
    }
}
