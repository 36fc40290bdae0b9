/*
 * Connects a text-input modifier node to the platform input method through an InputSession.
 * onAttach and layoutChild launch a session coroutine on the node's scope, but only while a node
 * is set and attached; onDetach cancels that job and resets any event channel. bindNodes copies
 * each new value into the live connections, then either reports the selection, restarts input or
 * refreshes the active connections. updateState and drawItem feed cursor-anchor data and the
 * focused rectangle into the same session. disposeModifier requires the given node to be the
 * current one before clearing it.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.InputMethodManager;

import java.lang.ref.WeakReference;

public final class TextInputAdapter implements PipelineListener {
    /**
     * When this is null, launchSession, onReset and onLayoutComplete do nothing.
     */
    public TextInputModifierNode modifierNode;
    /**
     * Overwritten by each launchSession; it becomes null when the node is not attached at launch.
     */
    public PendingAction2 sessionJob;
    public InputSession inputSession;
    /**
     * Created lazily by getInputEvents.
     */
    public EventChannel inputEvents;

    @Override
    public final void onAttach() {
        // Starts a session with no IME action callback.
        launchSession(null);
    }

    /**
     * Cancels the session job and resets the [inputEvents] channel associated
     * with this instance.
     */
    @Override
    public final void onDetach() {
        Job job = this.sessionJob;
        if (job != null) {
            job.cancel(null);
        }
        // Cleared so that a later onDetach does not cancel the same job again.
        this.sessionJob = null;
        // Goes through getInputEvents rather than the field, so with the events flag on a channel
        // is created here if none existed.
        EventSource events = this.getInputEvents();
        if (events != null) {
            ((EventChannel)events).reset();
        }
    }

    /**
     * Sends the new value to the open input connections and tells the input method about a changed
     * selection, or restarts input when the text changed.
     */
    @Override
    public final void bindNodes(Event lastEvent, Event newEvent) {
        InputSession session = this.inputSession;
        if (session != null) {
            boolean selectionChanged;
            // Compared against the stored value before it is overwritten below, so
            // selectionChanged reflects old against new selection and composition.
            boolean selectionEquals = TextRange.areEqual(session.currentValue.selection, newEvent.selection);
            if (selectionEquals && MediaUtils2.areEqual(session.currentValue.composition, newEvent.composition)) {
                selectionChanged = false;
            } else {
                selectionChanged = true;
            }

            session.currentValue = newEvent;
            // Connections are weak references, and ones already cleared are skipped.
            int connectionCount = session.connections.size();
            for (int i = 0; i < connectionCount; i++) {
                EditorConnection ref = (EditorConnection)((WeakReference)session.connections.get(i)).get();
                if (ref != null) {
                    ref.value = newEvent;
                }
            }

            CursorAnchorInfoUpdater updater = session.cursorUpdater;
            // The cached cursor-anchor inputs are dropped under the same lock that updateState
            // uses, so no old layout data stays paired with the new value.
            synchronized (updater.lock) {
                updater.textFieldValue = null;
                updater.offsetMapping = null;
                updater.textLayoutResult = null;
                updater.visibleRect = null;
                updater.cursorRect = null;
            }
            // For an unchanged event, only a selection or composition change is reported, with -1
            // for both composition bounds when there is no composition.
            if (MediaUtils2.areEqual(lastEvent, newEvent)) {
                if (selectionChanged) {
                    ServiceHelper helper = session.serviceHelper;
                    helper.getInputMethodManager().updateSelection(
                                    (View)helper.delegateA,
                                    TextRange.getMin(newEvent.selection),
                                    TextRange.getMax(newEvent.selection),
                                    session.currentValue.composition != null ? TextRange.getMin(session.currentValue.composition.packedValue) : -1,
                                    session.currentValue.composition != null ? TextRange.getMax(session.currentValue.composition.packedValue) : -1
                    );
                }
                return;
            }

            // && binds tighter than ||, so input restarts when the text differs, or when the
            // selection is equal but the composition differs; a null lastEvent never restarts.
            if (lastEvent != null &&
                    (!MediaUtils2.areEqual(lastEvent.content.text, newEvent.content.text) ||
                    TextRange.areEqual(lastEvent.selection, newEvent.selection) && !MediaUtils2.areEqual(lastEvent.composition, newEvent.composition))) {
                ServiceHelper helper = session.serviceHelper;
                helper.getInputMethodManager().restartInput((View)helper.delegateA);
                return;
            }

            // Otherwise each active live connection gets the current value, the extracted text if
            // it monitors it, and the selection.
            int openCount = session.connections.size();
            for (int i = 0; i < openCount; ++i) {
                EditorConnection ref = (EditorConnection)((WeakReference)session.connections.get(i)).get();
                if (ref != null) {
                    ServiceHelper helper = session.serviceHelper;
                    if (ref.active) {
                        ref.value = session.currentValue;
                        if (ref.monitorExtractedText) {
                            InputMethodManager inputMethodManager = helper.getInputMethodManager();
                            View delegate = (View)helper.delegateA;
                            int token = ref.extractedTextToken;
                            Event current = session.currentValue;
                            ExtractedText text = MediaUtils2.toExtractedText(current);
                            inputMethodManager.updateExtractedText(delegate, token, text);
                        }

                        // -1 for both bounds signals that there is no composition.
                        int compositionStart = session.currentValue.composition != null ? TextRange.getMin(session.currentValue.composition.packedValue) : -1;
                        int compositionEnd = session.currentValue.composition != null ? TextRange.getMax(session.currentValue.composition.packedValue) : -1;
                        InputMethodManager inputManager = helper.getInputMethodManager();
                        View delegate = (View)helper.delegateA;
                        long selection = session.currentValue.selection;
                        inputManager.updateSelection(delegate, TextRange.getMin(selection), TextRange.getMax(selection), compositionStart, compositionEnd);
                    }
                }
            }
        }
    }

    /**
     * Calls stopSession on the controller provided for the modifier node, if there is one.
     */
    @Override
    public final void onReset() {
        TextInputModifierNode modifier = this.modifierNode;
        if (modifier != null) {
            // The callback holder is read from a composition local through the node; if none is
            // provided, nothing is stopped.
            DisposableCallbackHolder holder = (DisposableCallbackHolder) CurrencyContent.readLocal(modifier, CompositionLocals.callbackHolder);
            if (holder != null) {
                (( LifecycleDelegate)holder).stopSession();
            }
        }
    }

    /**
     * Launches a new input session for the given initial value.
     */
    @Override
    public final void layoutChild(Event initialValue,
                            ImeOptions imeOptions,
                            MultiActionLambda onEditCommand,
                            ActionCallback actionCallback) {
        // The initial value, this adapter, the IME options and both callbacks are wrapped in one
        // MultiActionFunction (code 3), which is passed on to launchSession.
        launchSession(new MultiActionFunction(initialValue, this, imeOptions, onEditCommand, actionCallback, 3));
    }

    /**
     * Stores the given bounds as the focused rectangle and, while no connection is open, asks the
     * view to bring it on screen.
     */
    @Override
    public final void drawItem(AnimationValue content) {
        InputSession session = this.inputSession;
        if (session != null) {
            // The bounds are rounded to ints. The rectangle is requested on screen only while no
            // connection is open, and a copy is passed so that focusedRect keeps its value.
            session.focusedRect = new Rect(DiffCallbackBase.roundToInt(content.left), DiffCallbackBase.roundToInt(content.top),
                    DiffCallbackBase.roundToInt(content.right), DiffCallbackBase.roundToInt(content.bottom)
            );
            if (session.connections.isEmpty()) {
                Rect rect1 = session.focusedRect;
                if (rect1 != null) {
                    session.view.requestRectangleOnScreen(new Rect(rect1));
                }
            }
        }
    }

    @Override
    public final void onLayoutComplete() {
        // Mirrors onReset, but calls releaseSession on the same holder.
        TextInputModifierNode modifier = this.modifierNode;
        if (modifier != null) {
            DisposableCallbackHolder holder = (DisposableCallbackHolder) CurrencyContent.readLocal(modifier, CompositionLocals.callbackHolder);
            if (holder != null) {
                ((LifecycleDelegate)holder).releaseSession();
            }
        }
    }

    /**
     * Updates state of the current input session.
     */
    @Override
    public final void updateState(Event value,
                           OffsetMapping textFieldValue,
                           TextLayoutInfo offsetMapping,
                           TransformCallback textLayoutResult,
                           AnimationValue innerTextFieldBounds,
                           AnimationValue decorationBoxBounds) {
        InputSession session = this.inputSession;
        if (session != null) {
            CursorAnchorInfoUpdater updater = session.cursorUpdater;
            // All five inputs are stored under the lock; they are sent right away only when an
            // update is pending or tracking is enabled, otherwise they are just stored.
            synchronized (updater.lock) {
                updater.textFieldValue = value;
                updater.offsetMapping = textFieldValue;
                updater.textLayoutResult = offsetMapping;
                updater.visibleRect = innerTextFieldBounds;
                updater.cursorRect = decorationBoxBounds;

                if (updater.updatePending || updater.trackingEnabled) {
                    updater.sendCursorAnchorInfo();
                }
            }
            return;
        }
    }

    public final EventSource getInputEvents() {
        // Returns the existing channel; otherwise returns null while
        // InputFeatureFlags.eventsEnabled is false, or else creates a channel with the DROP_LATEST
        // overflow policy and keeps it.
        EventChannel events = this.inputEvents;
        if (events != null) {
            return events;
        }

        if (!InputFeatureFlags.eventsEnabled) {
            return null;
        }

        events = FlowFactory.create(0, 2, BufferOverflow.DROP_LATEST);
        this.inputEvents = events;
        return events;
    }

    public final void launchSession(MultiActionFunction onImeActionPerformed) {
        // Without a node, no job is started and sessionJob keeps its previous value.
        ModifierNode node = this.modifierNode;
        if (node == null) {
            return;
        }
        SuspendTask action = new SuspendTask(onImeActionPerformed, this, node, null, 8);
        PendingAction2 job;
        // An attached node gets a job launched UNDISPATCHED on its coroutine scope; a detached
        // node leaves sessionJob null.
        if (node.isAttached) {
            job = CoroutineLauncher.launch(node.getCoroutineScope(), null, StartMode2.UNDISPATCHED, new NodeScopedBlock(node, action, null, 25), 1);
        } else {
            job = null;
        }

        this.sessionJob = job;
    }

    public final void disposeModifier(TextInputModifierNode modifier) {
        // Only the node currently held may be disposed; a mismatch is reported through
        // ErrorUtil.throwIllegalState.
        TextInputModifierNode localModifier = this.modifierNode;
        boolean valid = (localModifier == modifier);
        if (!valid) {
            ErrorUtil.throwIllegalState("Expected textInputModifierNode to be " + modifier +
                    " but was " + localModifier);
        }

        this.modifierNode = null;
    }
}
