/*
 * Connects a text field's state to Android's InputMethodManager. Start, stop, show and hide
 * requests go into a queue that is drained by a single task scheduled on the executor. bindNodes
 * compares each new value with the current one and chooses between a selection update, a full
 * input restart, or per-session updates. Active sessions are held through weak references, and
 * geometry for cursor anchor reports is kept in a tracker guarded by its own lock.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.InputMethodManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class PlatformTextInputAdapter implements PipelineListener {
    public final View view;

    public final ThemeWrapper viewHolder;

    public final ExecutorWrapper2 executor;

    public boolean active;

    public TaskRunnable8 pendingFlush;

    public UnaryFunction onEditCommand;

    public UnaryFunction onImeAction;

    public Rect cursorRect;

    public Event textFieldValue;

    public ImeOptions imeOptions;

    public final ArrayList sessions;

    public final OnDemandValue inputMethodManager;

    public final CursorAnchorTracker inputState;

    public final ObjectArrayList2 commandQueue;

    public PlatformTextInputAdapter(View view, AndroidComposeViewHolder composeViewHolder, ExecutorWrapper2 coroutineExecutor) {
        ThemeWrapper themeWrapper = new ThemeWrapper();
        themeWrapper.source = view;
        // This lazy value is later read and cast to the InputMethodManager used for every IME
        // call.
        themeWrapper.listener = DragCallback.lazy(LazyMode.NONE, new WrapperThunk(themeWrapper, 20));
        themeWrapper.controller = new ViewInputController(view);
        this.view = view;
        this.viewHolder = themeWrapper;
        this.executor = coroutineExecutor;
        // Default edit and IME-action handlers; layoutChild replaces them, and onDetach puts
        // defaults back.
        this.onEditCommand = new SwitchFunction5(23);
        this.onImeAction = new SwitchFunction5(24);
        // Input starts from an empty text value until layoutChild or bindNodes provides one.
        this.textFieldValue = new Event("", TextRange.EMPTY, 4);
        this.imeOptions = ImeOptions.DEFAULT;
        this.sessions = new ArrayList();
        this.inputMethodManager = DragCallback.lazy(LazyMode.NONE, new ThunkInvoker(this, 6));
        this.inputState = new CursorAnchorTracker(composeViewHolder, viewHolder);
        // The command queue starts with room for 16 commands.
        this.commandQueue = new ObjectArrayList2(new TextInputCommand[16]);
    }

    @Override
    public final void onAttach() {
        requestCommand(TextInputCommand.StartInput);
    }

    @Override
    public final void onDetach() {
        // Detaching clears the active flag, handlers and cursor rect before queueing StopInput, so
        // nothing refers to the old field afterward.
        active = false;
        this.onEditCommand = new SwitchFunction5(23);
        this.onImeAction = new SwitchFunction5(24);
        this.cursorRect = null;
        requestCommand(TextInputCommand.StopInput);
    }

    @Override
    public final void bindNodes(Event oldValue, Event newValue) {
        // z is true when the selection or the composition differs from the value currently held.
        boolean z = (TextRange.areEqual(this.textFieldValue.selection, newValue.selection) && MediaUtils2.areEqual(this.textFieldValue.composition, newValue.composition)) ? false : true;
        this.textFieldValue = newValue;
        int size = this.sessions.size();
        for (int i = 0; i < size; i++) {
            // Sessions are held weakly; entries whose session has been collected are skipped.
            InputSession session = (InputSession) ((WeakReference) this.sessions.get(i)).get();
            if (session != null) {
                session.currentValue = newValue;
            }
        }
        CursorAnchorTracker tracker = this.inputState;
        // Cached geometry belongs to the previous value, so it is cleared under the tracker's lock
        // until updateState supplies new geometry.
        synchronized (tracker.lock) {
            tracker.textFieldValue = null;
            tracker.offsetMapping = null;
            tracker.textLayoutResult = null;
            tracker.scrollerPosition = MappingFunction.MAPPER_28;
            tracker.textFieldRect = null;
            tracker.boundsInWindow = null;
        }
        // When the old and new values are equal, the IME only needs a selection update, and only
        // if z is true.
        if (MediaUtils2.areEqual(oldValue, newValue)) {
            if (z) {
                ThemeWrapper themeWrapper = this.viewHolder;
                int min = TextRange.getMin(newValue.selection);
                int max = TextRange.getMax(newValue.selection);
                TextRange textRange = this.textFieldValue.composition;
                // A missing composition is reported to the IME as -1 for both its start and its
                // end.
                int min2 = textRange != null ? TextRange.getMin(textRange.packedValue) : -1;
                TextRange textRange2 = this.textFieldValue.composition;
                ((InputMethodManager) ((OnDemandValue) themeWrapper.listener).getValue()).updateSelection((View) themeWrapper.source, min, max, min2, textRange2 != null ? TextRange.getMax(textRange2.packedValue) : -1);
                return;
            }
            return;
        }
        // A text change, or a composition change while the selection stays the same, restarts
        // input entirely. For example, "ab" becoming "abc" restarts, but moving only the cursor
        // does not.
        if (oldValue != null && (!MediaUtils2.areEqual(oldValue.annotatedText.text, newValue.annotatedText.text) || (TextRange.areEqual(oldValue.selection, newValue.selection) && !MediaUtils2.areEqual(oldValue.composition, newValue.composition)))) {
            ThemeWrapper themeWrapper2 = this.viewHolder;
            ((InputMethodManager) ((OnDemandValue) themeWrapper2.listener).getValue()).restartInput((View) themeWrapper2.source);
            return;
        }
        // Only the selection changed, so each live, active session is updated in place instead of
        // restarting input.
        int size2 = this.sessions.size();
        for (int i2 = 0; i2 < size2; i2++) {
            InputSession session2 = (InputSession) ((WeakReference) this.sessions.get(i2)).get();
            if (session2 != null) {
                Event event = this.textFieldValue;
                ThemeWrapper themeWrapper3 = this.viewHolder;
                if (session2.isActive) {
                    session2.currentValue = event;
                    // Extracted text is pushed only to sessions that asked to monitor it, using
                    // the token each session supplied.
                    if (session2.monitorExtractedText) {
                        int i3 = session2.extractedTextToken;
                        ExtractedText extractedText = ImageUtils.toExtractedText(event);
                        ((InputMethodManager) ((OnDemandValue) themeWrapper3.listener).getValue()).updateExtractedText((View) themeWrapper3.source, i3, extractedText);
                    }
                    TextRange textRange3 = event.composition;
                    long j = event.selection;
                    int min3 = textRange3 != null ? TextRange.getMin(textRange3.packedValue) : -1;
                    TextRange textRange4 = event.composition;
                    int max2 = textRange4 != null ? TextRange.getMax(textRange4.packedValue) : -1;
                    int min4 = TextRange.getMin(j);
                    int max3 = TextRange.getMax(j);
                    ((InputMethodManager) ((OnDemandValue) themeWrapper3.listener).getValue()).updateSelection((View) themeWrapper3.source, min4, max3, min3, max2);
                }
            }
        }
    }

    @Override
    public final void onReset() {
        requestCommand(TextInputCommand.HideKeyboard);
    }

    @Override
    public final void layoutChild(Event newValue, ImeOptions imeOptions, MultiActionLambda onEditCommand, ImeActionCallback imeActionLambda) {
        this.active = true;
        this.textFieldValue = newValue;
        this.imeOptions = imeOptions;
        this.onEditCommand = onEditCommand;
        this.onImeAction = imeActionLambda;
        requestCommand(TextInputCommand.StartInput);
    }

    @Override
    public final void drawItem(AnimationValue value) {
        // The cursor rect is stored with each edge rounded to whole pixels.
        this.cursorRect = new Rect(DiffCallbackBase.roundToInt(value.left), DiffCallbackBase.roundToInt(value.top), DiffCallbackBase.roundToInt(value.right), DiffCallbackBase.roundToInt(value.bottom));
        // With no open session, the view itself is asked to scroll the cursor rect into view; it
        // receives a copy, so the stored rect is untouched.
        if (this.sessions.isEmpty()) {
            Rect rect = this.cursorRect;
            if (rect != null) {
                this.view.requestRectangleOnScreen(new Rect(rect));
            }
        }
    }

    @Override
    public final void onLayoutComplete() {
        requestCommand(TextInputCommand.ShowKeyboard);
    }

    @Override
    public final void updateState(Event value, OffsetMapping offsetMapping, TextLayoutInfo textLayoutResult, ScrollerPosition textFieldScrollerPosition, AnimationValue textFieldRect, AnimationValue textFieldBoundsInWindow) {
        CursorAnchorTracker tracker = this.inputState;
        synchronized (tracker.lock) {
            tracker.textFieldValue = value;
            tracker.offsetMapping = offsetMapping;
            tracker.textLayoutResult = textLayoutResult;
            tracker.scrollerPosition = textFieldScrollerPosition;
            tracker.textFieldRect = textFieldRect;
            tracker.boundsInWindow = textFieldBoundsInWindow;
            // Cursor anchor info is sent right away only if monitoring is on or an update was
            // requested; otherwise the geometry is just stored.
            if (tracker.monitoring || tracker.updateRequested) {
                tracker.sendUpdate();
            }
        }
    }

    /**
     * Commands are batched: each request is queued, but only the first request since pendingFlush
     * was last null schedules a flush task.
     */
    public final void requestCommand(TextInputCommand command) {
        this.commandQueue.add(command);
        if (this.pendingFlush == null) {
            TaskRunnable8 taskRunnable8 = new TaskRunnable8(this, 27);
            this.executor.execute(taskRunnable8);
            this.pendingFlush = taskRunnable8;
        }
    }
}
