/*
 * Handles dragging across a text field's text, working on a shared EditorState. onDragStart either
 * starts a selection at the touched point and stores it as initialSelection, or, outside the text,
 * places a collapsed cursor. onDragBy adds each delta to dragDistance and extends the selection to
 * dragStartPosition plus that distance. onStop and onCancel both run finishDrag, which clears the
 * drag state, picks cursor or selection handles, and commits initialSelection while updateOnEnd is
 * still true. onDragBy depends on the start position and baseline set by onDragStart.
 */
package unnamed;

public final class SelectionDragHandler implements ObserverCallback {
    public final EditorState state;
    /**
     * Stays true from drag start until the selection moves or the drag began outside the text.
     * finishDrag commits initialSelection only while it is true.
     */
    public boolean updateOnEnd;
    public TextRange dragSelection;
    /**
     * The selection adjustment passed to updateSelection. It is taken from the drag start's
     * direction and reset to CONVERTER_23 at the end.
     */
    public TransportQueryHelper type;

    public SelectionDragHandler(EditorState editorState) {
        this.state = editorState;
        this.updateOnEnd = true;
        this.type = CustomerPortalHelper.CONVERTER_23;
    }

    @Override
    public final void onStop() {
        finishDrag();
    }

    @Override
    public final void onCancel() {
        finishDrag();
    }

    @Override
    public final void onTouchDown() {
    }

    @Override
    public final void onDragStart(long position, TransportQueryHelper direction) {
        EditorState editorState = this.state;
        ObservableValue handleState = editorState.handleState;
        // A drag starts only on an interactive editor with no handle state set, so a second start
        // during an active drag is ignored.
        if (editorState.isInteractive() && (CursorPosition) handleState.getValue() == null) {
            handleState.setValue(CursorPosition.SelectionEnd);
            editorState.previousOffset = -1;
            this.updateOnEnd = true;
            this.type = direction;
            editorState.requestFocus();
            TextLayoutHolder holder = editorState.layoutHolder;
            TextLayoutInfo layout;
            // Inside the text, the selection is computed from the current value with
            // TextRange.ZERO as the prior selection, using this.type as the adjustment.
            if (holder != null && (layout = holder.layoutResult()) != null && layout.isInText(position)) {
                // With empty text nothing is selected, and the drag position and distance are not
                // recorded.
                if (editorState.currentValue().text.value.length() == 0) {
                    return;
                }
                editorState.setInTouchMode(false);
                long selection = EditorState.updateSelection(editorState, EditorValue.copy(editorState.currentValue(), null, TextRange.ZERO, 5), position, true, false, this.type, true, new SelectionLambda(0));
                editorState.initialSelection = new TextRange(selection);
                // Kept as the baseline for onDragBy and finishDrag, and as this handler's latest
                // selection.
                this.dragSelection = new TextRange(selection);
            } else {
                TextLayoutHolder holder2 = editorState.layoutHolder;
                if (holder2 != null) {
                    TextLayoutInfo layout2 = holder2.layoutResult();
                    if (layout2 != null) {
                        // Outside the text, the offset at the position is mapped through
                        // offsetMapper and becomes a collapsed range. For example, mapped 7 packs
                        // as start 7 and end 7.
                        int offset = layout2.offsetAt(position, true);
                        int mapped = editorState.offsetMapper.map(offset);
                        EditorValue value = EditorState.createValue(editorState.currentValue().text, RangePacker.pack(mapped, mapped));
                        editorState.setInTouchMode(false);
                        FeedbackPerformer feedback = editorState.hapticFeedback;
                        if (feedback != null) {
                            ((ViewFeedbackPerformer) feedback).perform(0);
                        }
                        editorState.onValueChange.invoke(value);
                        long newSelection = value.selection;
                        editorState.lastDraggedSelection = new TextRange(newSelection);
                    }
                }
                // No selection baseline exists on this path, so finishDrag must not commit one.
                this.updateOnEnd = false;
            }
            editorState.setHandleMode(HandleMode.None);
            editorState.dragStartPosition = position;
            Offset2 startOffset = new Offset2(position);
            editorState.dragPosition.setValue(startOffset);
            // The distance restarts at zero; onDragBy adds each delta and then adds the total to
            // dragStartPosition.
            editorState.dragDistance = 0L;
        }
    }

    @Override
    public final void onTouchUp() {
    }

    @Override
    public final void onDragBy(long delta) {
        EditorState editorState = this.state;
        // Drags on empty text or on a non-interactive editor are ignored, including the toolbar
        // update.
        if (editorState.isInteractive() && editorState.currentValue().text.value.length() != 0) {
            editorState.dragDistance = Offset2.plus(editorState.dragDistance, delta);
            TextLayoutHolder holder = editorState.layoutHolder;
            if (holder != null) {
                TextLayoutInfo layout = holder.layoutResult();
                if (layout != null) {
                    long position = Offset2.plus(editorState.dragStartPosition, editorState.dragDistance);
                    Offset2 offset = new Offset2(position);
                    editorState.dragPosition.setValue(offset);
                    long selection;
                    computeSelection: {
                        // With no baseline and the pointer outside the text, the adjustment
                        // depends on whether the start and current points map to the same offset.
                        if (editorState.initialSelection == null) {
                            Offset2 current = editorState.currentDragPosition();
                            if (!layout.isInText(current.packed)) {
                                int startOffset = editorState.offsetMapper.map(layout.offsetAt(editorState.dragStartPosition, true));
                                OffsetMapper mapper = editorState.offsetMapper;
                                Offset2 current2 = editorState.currentDragPosition();
                                // same offset at both ends selects by character, otherwise by word
                                TransportQueryHelper adjustment = startOffset == mapper.map(layout.offsetAt(current2.packed, true)) ? CustomerPortalHelper.CONVERTER_23 : CustomerPortalHelper.CONVERTER_24;
                                EditorValue value = editorState.currentValue();
                                Offset2 current3 = editorState.currentDragPosition();
                                selection = EditorState.updateSelection(editorState, value, current3.packed, false, false, adjustment, true, new SelectionLambda(9));
                                break computeSelection;
                            }
                        }
                        TextRange initial = editorState.initialSelection;
                        // A TextRange packs its start in the high 32 bits, so shifting by 32
                        // yields the baseline's start offset.
                        int startOffset = initial != null ? (int) (initial.packed >> 32) : layout.offsetAt(editorState.dragStartPosition, false);
                        Offset2 current = editorState.currentDragPosition();
                        int endOffset = layout.offsetAt(current.packed, false);
                        // With no baseline and both points on the same offset, for example 4 and
                        // 4, the method returns before any selection or toolbar update.
                        if (editorState.initialSelection == null && startOffset == endOffset) {
                            return;
                        }
                        EditorValue value = editorState.currentValue();
                        Offset2 current2 = editorState.currentDragPosition();
                        selection = EditorState.updateSelection(editorState, value, current2.packed, false, false, this.type, true, new SelectionLambda(9));
                    }
                    this.dragSelection = new TextRange(selection);
                    // Once the selection moves away from the baseline, finishDrag stops committing
                    // the baseline.
                    if (!TextRange.equalsPacked(selection, editorState.initialSelection)) {
                        this.updateOnEnd = false;
                    }
                }
            }
            editorState.updateToolbar(false);
        }
    }

    public final void finishDrag() {
        EditorState editorState = this.state;
        editorState.handleState.setValue(null);
        editorState.dragPosition.setValue(null);
        this.type = CustomerPortalHelper.CONVERTER_23;
        editorState.updateToolbar(true);
        TextRange textRange = this.dragSelection;
        // Uses the drag's own last selection when one exists, otherwise the editor's current
        // selection.
        boolean bl = TextRange.isCollapsed(textRange != null ? textRange.packed : editorState.currentValue().selection);
        editorState.setHandleMode(bl ? HandleMode.Cursor : HandleMode.Selection);
        TextLayoutHolder holder = editorState.layoutHolder;
        if (holder != null) {
            // The start and end handles show only for a non-collapsed range, and the cursor handle
            // only for a collapsed one, each also gated by isHandleVisible.
            boolean bl2 = !bl && ComponentsAdapterFactory.isHandleVisible(editorState, true);
            holder.showStartHandle.setValue(bl2);
        }
        if ((holder = editorState.layoutHolder) != null) {
            boolean bl3 = !bl && ComponentsAdapterFactory.isHandleVisible(editorState, false);
            holder.showEndHandle.setValue(bl3);
        }
        if ((holder = editorState.layoutHolder) != null) {
            boolean bl4 = !bl || !ComponentsAdapterFactory.isHandleVisible(editorState, true) ? false : true;
            holder.showCursorHandle.setValue(bl4);
        }
        if (this.updateOnEnd) {
            // Reached when the drag started in the text and never changed the selection, so the
            // baseline is committed as it was.
            EditorState.commitSelection(editorState, editorState.initialSelection);
        }
        // Cleared so that a later drag with no start in the text sees no baseline.
        editorState.initialSelection = null;
    }
}
