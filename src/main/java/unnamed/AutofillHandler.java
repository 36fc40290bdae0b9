/*
 * Connects a node tree to the platform autofill service. The constructor marks the view as
 * important for autofill and resolves its AutofillId, failing if none is found. onSelectionChanged
 * reports an exit for the previously selected autofill node, then an entry for the newly selected
 * one, with bounds read from the tracker's packed buffer. applyAutofillValues takes values keyed
 * by semantics id, finds each node in the registry, and invokes that node's set-text and
 * fill-value actions.
 */
package unnamed;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.autofill.AutofillId;
import android.view.autofill.AutofillValue;

public final class AutofillHandler extends AutofillCallbackBase implements AutofillTarget, SelectionChangeListener {
    public boolean autofillRequested;
    public final AutofillHelper host;
    public final SemanticsRegistry valueStore;
    public final AndroidComposeViewHolder view;
    public final NodeBoundsTracker tree;
    public final String hint;
    public final Rect bounds;
    public final AutofillId autofillId;
    public final NodeCache cache;

    public AutofillHandler(AutofillHelper autofillHelper, SemanticsRegistry semanticsRegistry, AndroidComposeViewHolder androidComposeViewHolder, NodeBoundsTracker nodeBoundsTracker, String str) {
        this.host = autofillHelper;
        this.valueStore = semanticsRegistry;
        this.view = androidComposeViewHolder;
        this.tree = nodeBoundsTracker;
        this.hint = str;
        this.bounds = new Rect();
        // Passes 1, the value of View.IMPORTANT_FOR_AUTOFILL_YES, so the platform includes this
        // view when building autofill structures.
        androidComposeViewHolder.setImportantForAutofill(1);
        AutofillIdHolder idHolder = DiagnosticLogs.autofillIdOf(androidComposeViewHolder);
        AutofillId autofillId = idHolder != null ? (AutofillId) idHolder.value : null;
        // Construction fails here rather than leaving autofillId null, so every later use of the
        // field can rely on it being set.
        if (autofillId == null) {
            throw ToastUtil.illegalState("Required value was null.");
        }
        this.autofillId = autofillId;
        this.cache = new NodeCache();
    }

    /**
     * The exit is sent before the entry. Each side is reported only when its node resolves and has
     * autofill semantics, so a null or non-autofill side is skipped without affecting the other.
     */
    @Override
    public final void onSelectionChanged(SelectableNode previous, SelectableNode next) {
        AndroidComposeViewHolder androidComposeViewHolder = this.view;
        AutofillHelper autofillHelper = this.host;
        if (previous != null) {
            UiNode previousNode = CurrencyContent.nodeOf(previous);
            if (previousNode != null) {
                SemanticsConfig semanticsConfig = previousNode.semantics();
                if (semanticsConfig != null && DragCallback.isAutofillNode(semanticsConfig)) {
                    autofillHelper.notifyViewExited(androidComposeViewHolder, previousNode.semanticsId);
                }
            }
        }
        if (next != null) {
            UiNode nextNode = CurrencyContent.nodeOf(next);
            if (nextNode != null) {
                SemanticsConfig semanticsConfig2 = nextNode.semantics();
                if (semanticsConfig2 != null && DragCallback.isAutofillNode(semanticsConfig2)) {
                    int semanticsId = nextNode.semanticsId;
                    NodeBoundsTracker tracker = this.tree;
                    UiNode trackedNode = (UiNode) tracker.nodes.get(semanticsId);
                    // A node missing from the tracker, or whose status is -4, gets no entered
                    // event, because its bounds are not read.
                    if (trackedNode != null && trackedNode.status != -4) {
                        BoundsBuffer boundsBuffer = tracker.boundsBuffer;
                        int index = tracker.indexOf(trackedNode);
                        // Bounds are packed as two longs: (left, top) then (right, bottom), high/low 32 bits each.
                        long[] packed = (long[]) boundsBuffer.packed;
                        // Example: topLeft = (10L << 32) | 20 gives left 10 from the high half and
                        // top 20 from the (int) cast, which keeps the low 32 bits.
                        long topLeft = packed[index];
                        long bottomRight = packed[index + 1];
                        autofillHelper.notifyViewEntered(androidComposeViewHolder, semanticsId, new Rect((int) (topLeft >> 32), (int) topLeft, (int) (bottomRight >> 32), (int) bottomRight));
                    }
                }
            }
        }
    }

    /**
     * Each key is a semantics id. Entries whose id is not in the registry, or whose node has no
     * semantics, are skipped without error. A node with a set-text action must receive a text
     * value, because getTextValue throws on non-text AutofillValues.
     */
    public final void applyAutofillValues(SparseArray sparseArray) {
        int size = sparseArray.size();
        for (int i = 0; i < size; i++) {
            int keyAt = sparseArray.keyAt(i);
            AutofillValue autofillValue = AutofillValues.toAutofillValue(sparseArray.get(keyAt));
            UiNode node = (UiNode) this.valueStore.nodesById.get(keyAt);
            if (node != null) {
                SemanticsConfig semanticsConfig = node.semantics();
                if (semanticsConfig != null) {
                    SemanticsProps props = semanticsConfig.props;
                    Object textEntry = props.get(CallbackKey.SET_TEXT);
                    Object valueEntry = null;
                    if (textEntry == null) {
                        textEntry = null;
                    }
                    Pair2 textPair = (Pair2) textEntry;
                    if (textPair != null) {
                        UnaryFunction textAction = (UnaryFunction) textPair.action;
                        if (textAction != null) {
                            textAction.invoke(new StyledText(autofillValue.getTextValue().toString()));
                        }
                    }
                    // Both actions may run for one node: the set-text action gets the string form
                    // first, then the fill-value action gets the whole value wrapped.
                    Object foundValueEntry = props.get(CallbackKey.FILL_VALUE);
                    if (foundValueEntry != null) {
                        valueEntry = foundValueEntry;
                    }
                    Pair2 valuePair = (Pair2) valueEntry;
                    if (valuePair != null) {
                        UnaryFunction valueAction = (UnaryFunction) valuePair.action;
                        if (valueAction != null) {
                            valueAction.invoke(new AutofillValueWrapper(autofillValue));
                        }
                    }
                }
            }
        }
    }
}
