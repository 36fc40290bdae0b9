/*
 * Packs many unrelated one-argument callbacks into one class: the constructor records a case
 * number plus two captured values, and invoke casts those values and its single input to the types
 * that case expects. Cases cover reads and writes through a DatabaseConnection, field and dialog
 * UI updates, highlight path drawing, layout placement, coroutine launches and listener
 * bookkeeping. Case 16 builds a case 18 instance to route actions by thread. Any throwable from a
 * case, checked or not, leaves invoke unchanged through sneakyThrow.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zoho.creator.ui.base.AlertDialogInfo;
import com.zoho.creator.ui.base.ButtonInfo;
import com.zoho.creator.ui.base.TextInfo;
import com.zoho.creator.ui.base.TwoButtonAlertDialogInfo;
import com.zoho.creator.ui.base.ZCCustomEditText;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.alertdialog.DefaultAlertDialogType;
import com.zoho.creator.ui.form.R;

import java.util.ArrayList;
import java.util.List;

public final class MultiCaseFunction2 implements UnaryFunction {
    /**
     * Its type depends entirely on caseId, and a mismatch surfaces as a ClassCastException inside
     * invoke.
     */
    public final Object firstArg;
    public final Object secondArg;
    /**
     * Selects the switch branch: values 0 to 28 have their own branches, and anything else falls
     * to the relation-loading default.
     */
    public final int caseId;

    /**
     * Fixes caseId 10; layoutCache is accepted but not stored, and the range and counter become
     * the two captured values.
     */
    public MultiCaseFunction2(ComposeLayoutCache layoutCache, RangeHolder range, CounterHolder counter) {
        this.caseId = 10;
        this.firstArg = range;
        this.secondArg = counter;
    }

    @Override
    public final Object invoke(Object input) {
        // Wrapping the whole switch lets checked exceptions from database or coroutine calls
        // escape invoke, which declares none.
        try {
            int caseId = this.caseId;
            // These locals are shared scratch for several branches. zero is the fallback x offset
            // in case 11, and index is the counter of the second loop in case 12. closeByDefault
            // is the case 8 default, and result is the possibly null value carried by cases 2, 10
            // and 11.
            float zero = 0.0F;
            int index = 0;
            ActionRunner fourthRunner = null;
            PathDrawOp drawOp = null;
            Object result = null;
            boolean closeByDefault = true;
            switch (caseId) {
                case 0:
                    {
                        // Cases 0, 1, 9 and 21 share one shape: a field of the first captured
                        // object runs execute with the input connection and the second captured
                        // object, and that result is returned unchanged.
                        SubformFieldLoader loader = (SubformFieldLoader) this.firstArg;
                        SubformFieldStateInfo info = (SubformFieldStateInfo) this.secondArg;
                        DatabaseConnection connection = (DatabaseConnection) input;
                        return loader.delegate.execute(connection, info);
                    }
                case 1:
                    {
                        SubformFieldStateLoader stateLoader = (SubformFieldStateLoader) this.firstArg;
                        SubformRecordStateInfo stateInfo = (SubformRecordStateInfo) this.secondArg;
                        DatabaseConnection connection = (DatabaseConnection) input;
                        return stateLoader.cache.execute(connection, stateInfo);
                    }
                case 2:
                    {
                        String recordId = (String) this.firstArg;
                        SubformFieldStateLoader stateLoader = (SubformFieldStateLoader) this.secondArg;
                        DatabaseConnection connection = (DatabaseConnection) input;
                        // Selects rows for one record; the parameter is bound at index 1 because
                        // SQL statement parameters are 1-based.
                        DatabaseStatement statement = connection.prepare("SELECT * FROM subform_record_state_info WHERE recordId = ?");
                        try {
                            statement.bindString(1, recordId);
                            // Column positions are resolved by name once, before any row is read,
                            // so both passes below fetch by index.
                            int recordIdIndex = CursorUtil.getColumnIndex(statement, "recordId");
                            int sessionIdIndex = CursorUtil.getColumnIndex(statement, "sessionId");
                            int linkNameIndex = CursorUtil.getColumnIndex(statement, "baseSubFieldLinkName");
                            int recordIndexIndex = CursorUtil.getColumnIndex(statement, "recordIndex");
                            HashStore fieldStates = new HashStore(0);
                            // First pass: every distinct recordId gets an empty list, so duplicate
                            // rows collapse into one key.
                            while (statement.next()) {
                                String key = statement.getString(recordIdIndex);
                                if (!fieldStates.containsKey(key)) {
                                    fieldStates.put(key, new ArrayList<>());
                                }
                            }
                            // Rewinds the statement so the second read starts again at the first
                            // row.
                            statement.reset();
                            // The keyed map of empty lists goes to loadFieldStates, the same call
                            // case 3 makes with a map it receives as input.
                            stateLoader.loadFieldStates(connection, fieldStates);
                            // Only the first row becomes a result; with no matching row, result
                            // stays null and null is returned.
                            if (statement.next()) {
                                String key = statement.getString(recordIdIndex);
                                String sessionId = statement.getString(sessionIdIndex);
                                String linkName = statement.getString(linkNameIndex);
                                // Narrowing the stored long to int keeps only its low 32 bits.
                                int recordIndex = (int) statement.getLong(recordIndexIndex);
                                SubformRecordStateInfo stateInfo = new SubformRecordStateInfo(recordIndex, key, sessionId, linkName);
                                // Looks up the list registered for this recordId in the first pass
                                // and pairs it with the new state info.
                                Object states = ListUtils2.getList(fieldStates, statement.getString(recordIdIndex));
                                List list = (List) states;
                                result = new SubformRecordResult(stateInfo, list);
                            }
                        } finally {
                            // Closing in finally releases the statement even when binding, reading
                            // or loading throws.
                            statement.close();
                        }
                        return result;
                    }
                case 3:
                    {
                        SubformFieldStateLoader stateLoader = (SubformFieldStateLoader) this.firstArg;
                        DatabaseConnection connection = (DatabaseConnection) this.secondArg;
                        // Here the map arrives as the input while the connection is captured, the
                        // reverse of case 2.
                        HashStore store = (HashStore) input;
                        stateLoader.loadFieldStates(connection, store);
                        return Unit.INSTANCE;
                    }
                case 4:
                    // Hands the captured owner and list, plus the input connection, to
                    // ChannelOwner2.dispatch and returns Unit.
                    ChannelOwner2.dispatch((ChannelOwner2) this.firstArg, (ArrayList) this.secondArg, (DatabaseConnection) input);
                    return Unit.INSTANCE;
                case 5:
                    {
                        RecordWriter writer = (RecordWriter) this.firstArg;
                        RecordInput recordInput = (RecordInput) this.secondArg;
                        DatabaseConnection connection = (DatabaseConnection) input;
                        // Cases 5 and 28 write rather than read: they run executeUpdate and return
                        // Unit instead of a query result.
                        writer.adapter.executeUpdate(connection, recordInput);
                        return Unit.INSTANCE;
                    }
                case 6:
                    {
                        SingleLineFieldView fieldView = (SingleLineFieldView) this.firstArg;
                        TextView fillUi = (ZCCustomEditText) this.secondArg;
                        String fillValue = (String) input;
                        FormField zcField = fieldView.getZcField();
                        FieldValueModel valueModel = fieldView.valueModel;
                        // Only date, time and date-time fields push the text into valueModel;
                        // other field types get it only on screen.
                        if (zcField.type == FieldType3.DATE) {
                            valueModel.setValue(fillValue);
                        } else if (fieldView.getZcField().type == FieldType3.TIME) {
                            valueModel.setValue(fillValue);
                        } else if (fieldView.getZcField().type == FieldType3.DATE_TIME) {
                            valueModel.setValue(fillValue);
                        }
                        fillUi.setText(fillValue);
                        // An empty string leaves both icons untouched; any text hides the info
                        // icon (8 is View.GONE) and shows the clear icon (0 is View.VISIBLE).
                        if (fillValue.length() > 0) {
                            ((ZCCustomTextView) fieldView.findViewById(R.id.fieldInfoIcon)).setVisibility(8);
                            ((ZCCustomTextView) fieldView.findViewById(R.id.clear_value_close_circle_icon)).setVisibility(0);
                        }
                        // Field settings are reapplied last, after the text and icons are updated.
                        fieldView.fieldSettings.apply(fieldView.getZcField());
                        return Unit.INSTANCE;
                    }
                case 7:
                    {
                        MutableState state = (MutableState) this.firstArg;
                        RequestRouter router = (RequestRouter) this.secondArg;
                        SelectorInput scope = (SelectorInput) input;
                        // The scope input is ignored; the result only wraps the captured state and
                        // router.
                        return new ContinuationResult(11, state, router);
                    }
                case 8:
                    {
                        Function0 onDiscard = (Function0) this.firstArg;
                        Function0 canClose = (Function0) this.secondArg;
                        ResourceHandle resourceHandle = (ResourceHandle) input;
                        // onDiscard always runs first; the handle then closes when canClose is
                        // null or returns true.
                        onDiscard.invoke();
                        if (canClose != null ? ((Boolean) canClose.invoke()).booleanValue() : closeByDefault) {
                            resourceHandle.close();
                        }
                        return Unit.INSTANCE;
                    }
                case 9:
                    {
                        SourceBuffer source = (SourceBuffer) this.firstArg;
                        FieldValue fieldValue = (FieldValue) this.secondArg;
                        DatabaseConnection connection = (DatabaseConnection) input;
                        // Same query shape as cases 0, 1 and 21, with a FieldValue as the second
                        // argument.
                        return source.buffer.execute(connection, fieldValue);
                    }
                case 10:
                    {
                        RangeHolder fillRange = (RangeHolder) this.firstArg;
                        Counter4 counter = ((CounterHolder) this.secondArg).counter;
                        ActionSubscription setter = (ActionSubscription) input;
                        // The runners come from the mapping's quad: first is always considered,
                        // while second, third and fourth are included only when counter flag bits
                        // 1, 2 and 4 are set.
                        ActionHolder mapping = (ActionHolder) fillRange.item;
                        QuadKey firstQuad = mapping.getQuad();
                        ActionRunner firstRunner;
                        if (firstQuad != null) {
                            firstRunner = firstQuad.first;
                        } else {
                            firstRunner = null;
                        }
                        ActionRunner secondRunner;
                        QuadKey secondQuad;
                        // When firstRunner is null, the second runner is kept as is; otherwise it
                        // is folded onto first with combine, even when it is null.
                        if ((counter.getFlags() & 1) != 0 && (secondQuad = mapping.getQuad()) != null) {
                            secondRunner = secondQuad.second;
                        } else {
                            secondRunner = null;
                        }
                        if (firstRunner != null) {
                            secondRunner = firstRunner.combine(secondRunner);
                        }
                        ActionRunner thirdRunner;
                        QuadKey thirdQuad;
                        if ((counter.getFlags() & 2) != 0 && (thirdQuad = mapping.getQuad()) != null) {
                            thirdRunner = thirdQuad.third;
                        } else {
                            thirdRunner = null;
                        }
                        if (secondRunner != null) {
                            thirdRunner = secondRunner.combine(thirdRunner);
                        }
                        // Fourth is stored in both fourthRunner and result, so it stands as the
                        // whole combination when every earlier stage is null.
                        if ((counter.getFlags() & 4) != 0) {
                            QuadKey fourthQuad = mapping.getQuad();
                            if (fourthQuad != null) {
                                fourthRunner = fourthQuad.fourth;
                                result = fourthRunner;
                            }
                        }
                        // Trace with flags 6 and a quad whose runners are all set: second is
                        // skipped, so the value is
                        // first.combine(null).combine(third).combine(fourth).
                        Object combined = thirdRunner != null ? thirdRunner.combine(fourthRunner) : result;
                        // A fresh BooleanRef starting at 0 is made on each call and passed to
                        // MultiActionLambda with the range and the combined runner.
                        BooleanRef fillApplied = new BooleanRef(0);
                        // The new action is combined onto the subscription's source and stored as
                        // its handle, replacing any earlier handle.
                        setter.handle = setter.source.combine(new MultiActionLambda(fillApplied, fillRange, combined, 14));
                        return Unit.INSTANCE;
                    }
                case 11:
                    {
                        // Builds a highlight path for the captured range only when the cached
                        // layout was produced for the text the cache holds now.
                        ComposeLayoutCache layout = (ComposeLayoutCache) this.firstArg;
                        RangeHolder fillRange = (RangeHolder) this.secondArg;
                        Scalable view = (Scalable) input;
                        AnnotatedString currentText = layout.text;
                        MutableState2 layoutState = layout.state;
                        TextLayoutInfo info = (TextLayoutInfo) layoutState.getValue();
                        AnnotatedString layoutText;
                        LayoutInput layoutInput;
                        if (info != null && (layoutInput = info.input) != null) {
                            layoutText = layoutInput.text;
                        } else {
                            layoutText = null;
                        }
                        AndroidPath path;
                        // A stale layout, one made for different text, yields no path, as does a
                        // missing layout or range.
                        if (EqualityUtils.areEqual(currentText, layoutText)) {
                            TextLayoutInfo layoutInfo = (TextLayoutInfo) layoutState.getValue();
                            if (layoutInfo != null) {
                                LineMetrics lines = layoutInfo.lines;
                                RangeHolder range = ComposeLayoutCache.findRange(fillRange, layoutInfo);
                                if (range != null) {
                                    int end = range.end;
                                    int start = range.start;
                                    // The path covers characters start through end - 1, and
                                    // lastIndex below is that last character.
                                    path = layoutInfo.pathFor(start, end);
                                    AnimationValue startBox = layoutInfo.boundsAt(start);
                                    int lastIndex = end - 1;
                                    AnimationValue endBox = layoutInfo.boundsAt(lastIndex);
                                    // When start and the last character share a line top, x is the
                                    // leftmost of their two boxes, otherwise 0; boxes at left 40
                                    // and 12 on one line give leftX 12.
                                    float leftX = lines.lineTop(start) == lines.lineTop(lastIndex) ? Math.min(endBox.left, startBox.left) : zero;
                                    // With leftX 12 and topY 30, the offset passed to translate is
                                    // (-12, -30).
                                    float topY = startBox.top;
                                    // Packs both coordinates into one offset and negates them.
                                    path.translate(((long) Float.floatToRawIntBits(leftX) << 32
                                            | Float.floatToRawIntBits(topY) & 0xffffffffL) ^ 0x8000000080000000L);
                                } else {
                                    path = null;
                                }
                            } else {
                                path = null;
                            }
                        } else {
                            path = null;
                        }
                        if (path != null) {
                            drawOp = new PathDrawOp(path);
                            result = drawOp;
                        }
                        // result doubles as a marker here: it is non-null only when a path was
                        // built, and only then is the view given the draw op and made visible.
                        if (result != null) {
                            ScalableView scalableView = (ScalableView) view;
                            scalableView.setDrawOp(drawOp);
                            scalableView.setVisible(true);
                        }
                        return Unit.INSTANCE;
                    }
                case 12:
                    {
                        List allPlaceables = (List) this.firstArg;
                        List playPlaceables = (List) this.secondArg;
                        ItemMeasureScope scope = (ItemMeasureScope) input;
                        // Each list holds pairs of a Placeable and its offset; either list may be
                        // null and is then skipped.
                        if (allPlaceables != null) {
                            int size = allPlaceables.size();
                            for (int i = 0; i < size; i++) {
                                Pair pair = (Pair) allPlaceables.get(i);
                                // Fixed offsets arrive boxed in a LongValue and are used as
                                // stored.
                                ItemMeasureScope.placeAtOffset(scope, (Placeable) pair.first, ((LongValue) pair.second).value);
                            }
                        }
                        if (playPlaceables != null) {
                            int size = playPlaceables.size();
                            for (; index < size; index++) {
                                Pair pair = (Pair) playPlaceables.get(index);
                                Placeable placeable = (Placeable) pair.first;
                                Function0 posProvider = (Function0) pair.second;
                                // The second list supplies offsets lazily: each provider is called
                                // at placement time, and a null provider places at offset 0.
                                ItemMeasureScope.placeAtOffset(scope, placeable, posProvider != null ? ((LongValue) posProvider.invoke()).value : 0L);
                            }
                        }
                        return Unit.INSTANCE;
                    }
                case 13:
                    {
                        CoroutineScope2 coroutineScope = (CoroutineScope2) this.firstArg;
                        Animatable3 animatable = (Animatable3) this.secondArg;
                        SelectorInput scope = (SelectorInput) input;
                        // UNDISPATCHED runs the scale coroutine on the current thread up to its
                        // first suspension, before invoke returns.
                        CoroutineLauncher.launch(coroutineScope, null, CoroutineStart.UNDISPATCHED, new ScaleTextSuspendLambda(animatable, null), 1);
                        return new SuspendMarker(4);
                    }
                case 14:
                    {
                        Animatable3 animatable = (Animatable3) this.firstArg;
                        Animatable3 listener = (Animatable3) this.secondArg;
                        SelectorInput scope = (SelectorInput) input;
                        // Registers the listener before returning the result that wraps both;
                        // cases 17 and 27 likewise act first, then wrap.
                        animatable.listeners.add(listener);
                        return new ContinuationResult(13, animatable, listener);
                    }
                case 15:
                    {
                        Animatable3 animatable = (Animatable3) this.firstArg;
                        TransitionFactory factory = (TransitionFactory) this.secondArg;
                        SelectorInput scope = (SelectorInput) input;
                        // Nothing is registered here; the animatable and factory are only wrapped.
                        return new ContinuationResult(14, animatable, factory);
                    }
                case 16:
                    {
                        LoadingStateHolder stateHolder = (LoadingStateHolder) this.firstArg;
                        CoroutineScope2 coroutineScope = (CoroutineScope2) this.secondArg;
                        SelectorInput scope = (SelectorInput) input;
                        // Captures the thread running this case so the case 18 callback can tell
                        // calls on this thread from calls on other threads.
                        Thread activeThread = Thread.currentThread();
                        ActionCallback3 callback = new ActionCallback3(new MultiCaseFunction2(18, activeThread, coroutineScope));
                        ((SliderState) stateHolder).addCallback(callback);
                        return new DisposableAction(stateHolder, 15);
                    }
                case 17:
                    {
                        Animatable3 animatable = (Animatable3) this.firstArg;
                        ListenerEntry entry = (ListenerEntry) this.secondArg;
                        SelectorInput scope = (SelectorInput) input;
                        animatable.observers.add(entry);
                        return new ContinuationResult(15, animatable, entry);
                    }
                case 18:
                    {
                        Object activeThread = this.firstArg;
                        CoroutineScope2 coroutineScope = (CoroutineScope2) this.secondArg;
                        Function0 action = (Function0) input;
                        // On the thread captured in case 16 the action runs inline; on any other
                        // thread it is launched as a coroutine in the captured scope.
                        if (activeThread == Thread.currentThread()) {
                            action.invoke();
                        } else {
                            CoroutineLauncher.launch(coroutineScope, null, null, new InvokeSuspendContinuation(action, null, 0), 3);
                        }
                        return Unit.INSTANCE;
                    }
                case 19:
                    {
                        DefaultAlertDialogType type = (DefaultAlertDialogType) this.firstArg;
                        ThemeHolder container = (ThemeHolder) this.secondArg;
                        AppUsersController controller = container.controller;
                        ProxyCallbacks proxy = container.proxy;
                        AlertDialogInfo info = (TwoButtonAlertDialogInfo) input;
                        // WARNING takes its colors from the controller's context and ALERT from
                        // the proxy's target; both set the alert icon and restyle the positive
                        // button, and other dialog types are left unchanged.
                        switch (type) {
                            case WARNING:
                                {
                                    // Title and message use primaryColor and secondaryColor, and
                                    // the positive button reuses secondaryColor for its text and
                                    // accentColor for its background.
                                    DangerIconStyle style = (DangerIconStyle) controller.context;
                                    info.titleColor = style.primaryColor;
                                    info.messageColor = style.secondaryColor;
                                    info.iconResId = com.zoho.creator.ui.base.R.drawable.ic_alert_icon;
                                    ButtonInfo button = info.positiveButton;
                                    TextInfo textInfo = button.textInfo;
                                    DangerIconStyle buttonStyle = (DangerIconStyle) controller.context;
                                    textInfo.color = buttonStyle.secondaryColor;
                                    button.backgroundInfo.color = buttonStyle.accentColor;
                                    break;
                                }
                            case ALERT:
                                {
                                    PositionFlags flags = (PositionFlags) proxy.target;
                                    info.titleColor = flags.primaryColor;
                                    info.messageColor = flags.secondaryColor;
                                    info.iconResId = com.zoho.creator.ui.base.R.drawable.ic_alert_icon;
                                    ButtonInfo button = info.positiveButton;
                                    TextInfo textInfo = button.textInfo;
                                    PositionFlags buttonFlags = (PositionFlags) proxy.target;
                                    textInfo.color = buttonFlags.secondaryColor;
                                    button.backgroundInfo.color = buttonFlags.accentColor;
                                    break;
                                }
                            default:
                                break;
                        }
                        return Unit.INSTANCE;
                    }
                case 20:
                    {
                        ComponentExtras variant = (ComponentExtras) this.firstArg;
                        FontRequest request = (FontRequest) this.secondArg;
                        ComponentValue value = (ComponentValue) input;
                        TypeVisitor lock = (TypeVisitor) variant.lock;
                        // Holding the variant's lock makes the active check and the map update one
                        // step for other code that synchronizes on the same lock.
                        synchronized (lock) {
                            boolean active = value.isActive();
                            ValueMap values = (ValueMap) variant.map;
                            // An active value is stored under the request; an inactive one removes
                            // any entry for that request.
                            if (active) {
                                values.put(request, value);
                            } else {
                                values.remove(request);
                            }
                        }
                        return Unit.INSTANCE;
                    }
                case 21:
                    {
                        UrlFieldLoader loader = (UrlFieldLoader) this.firstArg;
                        UrlFieldValue fieldValue = (UrlFieldValue) this.secondArg;
                        DatabaseConnection connection = (DatabaseConnection) input;
                        return loader.delegate.execute(connection, fieldValue);
                    }
                case 22:
                    {
                        FloatAnimator animator = (FloatAnimator) this.firstArg;
                        UnaryFunction onValue = (UnaryFunction) this.secondArg;
                        float value = animator.value;
                        // The value is cleared before the callback runs, so it is handed out once,
                        // and a read inside onValue already sees 0.
                        animator.value = 0.0F;
                        onValue.invoke(value);
                        return Unit.INSTANCE;
                    }
                case 23:
                    {
                        ActivityLauncher launcher = (ActivityLauncher) this.firstArg;
                        Intent intent = (Intent) this.secondArg;
                        // The activity starts only for true, with request code 29; a null input
                        // fails on unboxing with a NullPointerException.
                        if ((Boolean) input) {
                            launcher.host.activity.startActivityForResult(intent, 29);
                        }
                        return Unit.INSTANCE;
                    }
                case 24:
                    {
                        PendingDialogs dialogs = (PendingDialogs) this.firstArg;
                        Job job = (Job) this.secondArg;
                        Throwable cause = (Throwable) input;
                        // The job leaves the pending collection under its lock; the cause input is
                        // not consulted.
                        synchronized (dialogs.lock) {
                            dialogs.pending.remove(job);
                        }
                        return Unit.INSTANCE;
                    }
                case 25:
                    // Passes the captured pair and the input continuation to SessionLoader.load
                    // and returns whatever it returns.
                    return SessionLoader.load((ActionColorSet) this.firstArg, (AppticsUserInfo) this.secondArg, (Continuation) input);
                case 26:
                    {
                        LifecycleOwner owner = (LifecycleOwner) this.firstArg;
                        ConsentSource source = (ConsentSource) this.secondArg;
                        boolean enabled = (Boolean) input;
                        // The coroutine is tied to the owner's lifecycle scope, runs on
                        // MainDispatcherHolder.dispatcher and carries the source and the enabled
                        // flag.
                        LifecycleScope lifecycleScope = LifecycleUtils.getScope(owner.getLifecycle());
                        ViewVisibilityFlow mainDispatcher = DispatcherHolder2.main;
                        CoroutineLauncher.launch(lifecycleScope, MainDispatcherHolder.dispatcher, null, new NetworkPostCoroutine(source, enabled, null, 7), 2);
                        return Unit.INSTANCE;
                    }
                case 27:
                    {
                        ViewAttacher attacher = (ViewAttacher) this.firstArg;
                        View view = (View) this.secondArg;
                        SelectorInput scope = (SelectorInput) input;
                        // Attaches the view immediately, then returns a result wrapping the
                        // attacher and the view.
                        attacher.attach(view);
                        return new ContinuationResult(16, attacher, view);
                    }
                case 28:
                    {
                        ChannelPair channelPair = (ChannelPair) this.firstArg;
                        ChannelItem item = (ChannelItem) this.secondArg;
                        DatabaseConnection connection = (DatabaseConnection) input;
                        channelPair.buffer.executeUpdate(connection, item);
                        return Unit.INSTANCE;
                    }
                default:
                    {
                        RelationLoader loader = (RelationLoader) this.firstArg;
                        RelationKey key = (RelationKey) this.secondArg;
                        DatabaseConnection connection = (DatabaseConnection) input;
                        // Every caseId without its own branch lands here, so a wrong id shows up
                        // only when a cast fails.
                        loader.resolver.loadRelations(connection, key);
                        return Unit.INSTANCE;
                    }
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws; the throw keyword only tells the compiler this path never
            // completes normally.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * General constructor: the caller must pair caseId with the two values that branch casts
     * firstArg and secondArg to.
     */
    public MultiCaseFunction2(int caseId, Object firstArg, Object secondArg) {
        this.caseId = caseId;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
