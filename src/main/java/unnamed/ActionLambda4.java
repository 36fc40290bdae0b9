/*
 * Packs many unrelated single-argument callbacks into one UnaryFunction. The kind passed to the
 * constructor picks a branch of invoke, and that branch casts both the stored receiver and the
 * incoming value to the types it expects. Kinds 0 through 28 each have their own branch, and any
 * other kind falls to the default, which compares a FadeAnimationItem key with the receiver. Most
 * branches act on the receiver for effect and return UnitValue.INSTANCE, while kinds 8, 14, 15,
 * 16, 17, 18, 23 and the default return a computed value. The receiver is the only state carried
 * between calls, so pairing a kind with a receiver of another type fails with ClassCastException
 * on the first invoke.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.CoroutineTaskInvoker;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.common.ResourceStatus;
import com.zoho.creator.ui.base.zcmodelsession.ZCAppSessionManagement;
import com.zoho.creator.ui.base.zcmodelsession.model.ZCComponentSessionInfo;
import com.zoho.creator.ui.base.zcmodelsession.model.components.interfaces.ZCComponentUIModelHolder;
import com.zoho.creator.ui.form.FormFragment;
import com.zoho.creator.ui.form.FormUtils;
import com.zoho.creator.ui.report.base.ReportActions;
import com.zoho.creator.ui.report.base.detailview.relatedrecords.RelatedRecordsListActivity;

import java.util.List;
import java.util.concurrent.CancellationException;

public final class ActionLambda4 implements UnaryFunction {
    
    /**
     * Branch selector fixed at construction; invoke copies it into a local before switching on it.
     */
    public final int kind;
    
    /**
     * Target of the callback; its expected type differs per kind, from EventSource for kind 0 to
     * ContinuationHandle for the default branch.
     */
    public final Object receiver;
    
    public ActionLambda4(Object receiver, int kind) {
        
        this.kind = kind;
        this.receiver = receiver;
    }
    
    @Override
    public final Object invoke(Object value) {
        // Locals shared across branches: matched is only set by kind 21, defaultResult is only
        // returned by kind 15, and cancellation and result are reused by kinds 3, 8 and 10.
        int kind = this.kind;
        int matched = 0;
        boolean defaultResult = true;
        CancellationException cancellation = null;
        Object result = null;
        Object receiver = this.receiver;
        switch (kind) {
            case 0:
                {
                    EventSource source = (EventSource) receiver;
                    UiEvent event = (UiEvent) value;
                    // getClass() only forces a NullPointerException on a null event before the
                    // event is wrapped in RequestClose and sent on the queue's channel.
                    event.getClass();
                    KeyStoreManager manager = source.queue;
                    RequestClose request = new RequestClose(event);
                    ((EventChannel) manager.channel).send(request);
                    return UnitValue.INSTANCE;
                }
            // Appends the raw value to the end of the receiver's buffer; the value itself is not
            // cast.
            case 1:
                ((DequeBuffer) ((KeyStoreManager) receiver).buffer).addLast(value);
                return UnitValue.INSTANCE;
            case 2:
                {
                    ProgressIcon icon = (ProgressIcon) receiver;
                    Scalable scope = (Scalable) value;
                    // The low 32 bits of the packed size are reinterpreted as a float, and the
                    // view is shifted by containerHeight minus that value; for containerHeight 200
                    // and a low-half float of 50, the translation is 150.
                    float f = icon.containerHeight.floatValue() - Float.intBitsToFloat((int) (((ScalableView) scope).size & 0xffffffffL));
                    ((ScalableView) scope).setTranslationY(f);
                    return UnitValue.INSTANCE;
                }
            case 3:
                {
                    Handler2 handler = (Handler2) receiver;
                    Throwable cause = (Throwable) value;
                    // A null cause leaves the handler untouched.
                    if (cause != null) {
                        // A CancellationException is reused as it is; any other throwable is
                        // wrapped with its message, or with the fixed text when the message is
                        // null, so closeCause always receives a CancellationException.
                        if (cause instanceof CancellationException) {
                            cancellation = (CancellationException) cause;
                            result = cancellation;
                        }
                        if (result == null) {
                            String message = cause.getMessage();
                            cancellation = CreatorUtils.cancellation(message == null ? "Channel was cancelled" : message, cause);
                            result = cancellation;
                        }
                        // Only the first non-null cause is recorded and closes the channel; later
                        // calls find closeCause already set and do nothing.
                        if (handler.closeCause == null) {
                            handler.closeCause = new ClosedState(cancellation);
                            handler.channel.close();
                        }
                    }
                    return UnitValue.INSTANCE;
                }
            // Forwards the value unchanged to the receiver's x method.
            case 4:
                ((hl3) receiver).x(value);
                return UnitValue.INSTANCE;
            case 5:
                {
                    RecompositionLoop loop = (RecompositionLoop) receiver;
                    Throwable cause = (Throwable) value;
                    // The cancellation is built before taking the lock, so either branch below can
                    // use it.
                    CancellationException jobCancellation = CreatorUtils.cancellation("Recomposer effect job completed", cause);
                    // Holding stateLock makes reading runnerJob and updating the phase,
                    // pendingWork and closeCause one step with respect to other code that locks
                    // stateLock.
                    synchronized (loop.stateLock) {
                        ChainSeed job = loop.runnerJob;
                        // With a running job, the loop only moves to ShuttingDown, cancels the job
                        // and registers a completion callback that receives the loop and the
                        // original cause; without a job, it records closeCause and goes straight
                        // to ShutDown.
                        if (job != null) {
                            loop.phaseFlow.setState(RecomposerPhase.ShuttingDown);
                            job.cancel(jobCancellation);
                            loop.pendingWork = null;
                            job.invokeOnCompletion(new DispatchingLambda2(14, loop, cause));
                        } else {
                            loop.closeCause = jobCancellation;
                            loop.phaseFlow.setState(RecomposerPhase.ShutDown);
                        }
                        return UnitValue.INSTANCE;
                    }
                }
            case 6:
                ((CommandSink) receiver).apply((eh5) value);
                return UnitValue.INSTANCE;
            case 7:
                {
                    RelatedRecordsListActivity activity = (RelatedRecordsListActivity) receiver;
                    Resource resource = (Resource) value;
                    int defaultValue = RelatedRecordsListActivity.DEFAULT_VALUE;
                    resource.getClass();
                    ZCBaseUtilKt util = ZCBaseUtilKt.INSTANCE;
                    View decorView = activity.getWindow().getDecorView();
                    decorView.getClass();
                    // Every resource state is passed to handleResourceState with the window's
                    // decor view first, so state display happens even when no action runs.
                    ZCBaseUtilKt.handleResourceState(activity, null, decorView, resource, null);
                    // Only a SUCCESS with non-null data triggers an action; every other case
                    // returns after the state handling.
                    if (resource.status == ResourceStatus.SUCCESS) {
                        Object data = resource.data;
                        if (data != null) {
                            Delegate triple = (ActionResult) data;
                            resource.properties.getClass();
                            ReportViewModel viewModel = activity.viewModel;
                            // A null viewModel goes to throwUninitialized and then to throw null,
                            // so execution never continues with a missing model.
                            if (viewModel == null) {
                                MediaUtils2.throwUninitialized("viewModel");
                                throw null;
                            }
                            ReportModel model = viewModel.getReportModel();
                            model.getClass();
                            Report report = (Report) model;
                            // The action data is read as a triple: the first element supplies the
                            // action type and the third the approval request state passed to
                            // executeAction.
                            ActionType actionType = ((ActionInfo) triple.first).type;
                            ApprovalRequestState approvalState = (ApprovalRequestState) triple.third;
                            approvalState.getClass();
                            ReportActions.executeAction(activity, null, report, actionType, approvalState, new ServiceHolder(activity, 7));
                        }
                    }
                    return UnitValue.INSTANCE;
                }
            case 8:
                {
                    StateHolder5 stateHolder = (StateHolder5) receiver;
                    rsa state = (rsa) value;
                    // Only StateRecordHolder inputs produce a state; any other value goes to
                    // Logger8.fail, and the method returns result, which is still null.
                    if (state instanceof StateRecordHolder) {
                        StateRecordHolder recordHolder = (StateRecordHolder) state;
                        // When the held value is null, transform is skipped and the new
                        // MutableState2 wraps null with the same policy.
                        if (recordHolder.getValue() != null) {
                            Object current = recordHolder.getValue();
                            current.getClass();
                            result = ((UnaryFunction) stateHolder.transform).invoke(current);
                        }
                        StatePolicy policy = recordHolder.policy();
                        policy.getClass();
                        result = new MutableState2(result, policy);
                    } else {
                        Logger8.fail("Failed requirement.");
                    }
                    return result;
                }
            case 9:
                {
                    KeyTypePair pair = (KeyTypePair) receiver;
                    DrawScope2 drawScope = (DrawScope2) value;
                    // Draws the pair's drawBlock into the given draw scope after a null check.
                    drawScope.getClass();
                    ButtonContent.drawWith(drawScope, pair.drawBlock);
                    return UnitValue.INSTANCE;
                }
            case 10:
                {
                    ReportViewModel viewModel = (ReportViewModel) receiver;
                    Resource resource = (Resource) value;
                    // Non-success resources are ignored; a success with null data leaves result
                    // null, so the Report check below fails.
                    if (resource.status == ResourceStatus.SUCCESS) {
                        Action action = (Action) resource.data;
                        if (action != null) {
                            result = action.model;
                        }
                        if (result instanceof Report) {
                            Report report = (Report) result;
                            // Only reports with no parentRecord that are not FieldCallback
                            // instances are stored in the session.
                            if (report.parentRecord == null && !(result instanceof FieldCallback)) {
                                ComponentRef componentRef = viewModel.componentRef;
                                componentRef.getClass();
                                ZCComponentSessionInfo info = viewModel.getSessionInfo();
                                // Session info is fetched once from session management and cached
                                // on the view model together with its id, so later successes reuse
                                // it.
                                if (info == null) {
                                    ZCAppSessionManagement sessionManagement = viewModel.sessionManagement;
                                    sessionManagement.getClass();
                                    info = sessionManagement.getSessionInfo(componentRef, viewModel.sessionOwner);
                                    viewModel.sessionInfo = info;
                                    viewModel.sessionInfoId = info.id;
                                }
                                ZCComponentUIModelHolder uiModelHolder = info.uiModelHolder;
                                // The first report creates the ReportModelHolder; later reports
                                // overwrite the report in the existing holder, which the cast
                                // requires to be a ReportModelHolder.
                                if (uiModelHolder == null) {
                                    ReportModelHolder holder = new ReportModelHolder();
                                    holder.report = report;
                                    info.uiModelHolder = holder;
                                } else {
                                    ((ReportModelHolder) uiModelHolder).report = report;
                                }
                            }
                        }
                    }
                    return UnitValue.INSTANCE;
                }
            case 11:
                {
                    com.zoho.creator.ui.report.base.ReportFieldViewHolder viewHolder = (com.zoho.creator.ui.report.base.ReportFieldViewHolder) receiver;
                    // A null bitmap leaves the progress bar showing; visibility 8 is View.GONE.
                    if ((Bitmap) value != null) {
                        viewHolder.progressBar.setVisibility(8);
                    }
                    return UnitValue.INSTANCE;
                }
            case 12:
                ((ReportHolderListener) receiver).onHolderUpdated((ReportModelHolder) value);
                return UnitValue.INSTANCE;
            case 13:
                {
                    DatabaseHolder databaseHolder = (DatabaseHolder) receiver;
                    SupportSQLiteDatabase database = (SupportSQLiteDatabase) value;
                    database.getClass();
                    // Stores the opened database on the holder after a null check.
                    databaseHolder.database = database;
                    return UnitValue.INSTANCE;
                }
            case 14:
                {
                    aqd roomDatabase = (aqd) receiver;
                    DbConfiguration configuration = (DbConfiguration) value;
                    configuration.getClass();
                    // Unlike most kinds, this branch returns a value: the open helper created from
                    // the configuration.
                    return roomDatabase.createOpenHelper(configuration);
                }
            case 15:
                {
                    ScriptBindings bindings = ((BundleSaver) receiver).bindings;
                    // Without bindings the result is true; otherwise it is whatever evaluate
                    // returns for the value.
                    return bindings != null ? bindings.evaluate(value) : defaultResult;
                }
            case 16:
                {
                    BufferedFlowCollector collector = (BufferedFlowCollector) receiver;
                    float floatValue = (Float) value;
                    Counter4 offset = collector.offset;
                    // Adds the delta and the carried fractional remainder to the offset, clamps
                    // the sum to 0..maxOffset, and keeps f as the amount actually applied. For
                    // example, offset 10, delta 3.4, remainder 0.3 and max 100 give f 3.7, offset
                    // 14 and remainder -0.3; with max 12, f is 2, the offset becomes 12 and the
                    // remainder is 0.
                    float f = ButtonContent.clamp(offset.floatValue() + floatValue + collector.remainder, 0.0f, collector.maxOffset.floatValue()) - offset.floatValue();
                    int round = Math.round(f);
                    offset.setFloatValue(offset.floatValue() + round);
                    // The rounding error is added back on the next call, while the returned value
                    // is the unrounded amount consumed this time.
                    collector.remainder = f - round;
                    return f;
                }
            case 17:
                {
                    PositionMapper mapper = (PositionMapper) receiver;
                    jjb position = (jjb) value;
                    // Maps the position's a value from mapper.source to mapper.target and wraps
                    // the result in a new jjb.
                    long mapped = mapper.mapPosition(mapper.source, position.a, mapper.target);
                    return new jjb(mapped);
                }
            case 18:
                {
                    ChannelConfig config = (ChannelConfig) receiver;
                    ChannelConfig other = (AccountInfo2) value;
                    other.getClass();
                    // Predicate: true when the value's id equals the receiver config's id.
                    return MediaUtils2.areEqual(other.id, config.id);
                }
            case 19:
                {
                    BaseDashboardBottomBar bottomBar = (HamburgerDrawerController) receiver;
                    RequestPayload payload = (RequestPayload) value;
                    payload.getClass();
                    // Loader type, error layout and action code are fixed for this request, and no
                    // CoroutineTaskInvoker is passed; the payload and these properties are then
                    // handed to the bottom bar's taskRunner.
                    AsyncProperties properties = new AsyncProperties((CoroutineTaskInvoker) null);
                    properties.progressLoaderType = 999;
                    properties.networkErrorLayoutId = R.id.networkerrorlayout;
                    properties.errorActionCode = 702;
                    UnitValue unit = UnitValue.INSTANCE;
                    bottomBar.taskRunner.run(payload, properties, null);
                    return unit;
                }
            case 20:
                {
                    ToggleHandler toggleHandler = (ToggleHandler) receiver;
                    Boolean checked = (Boolean) value;
                    // Null check on the toggled value before it is passed to onToggle.
                    checked.getClass();
                    toggleHandler.onToggle.invoke(checked);
                    return UnitValue.INSTANCE;
                }
            case 21:
                {
                    FontInfo fontInfo = (FontInfo) receiver;
                    CallbackItem item = (CallbackItem) value;
                    long position = item.position;
                    EditorState editorState = (EditorState) fontInfo.editorState;
                    // Selection only happens when the editor has focus, the text is non-empty and
                    // a layout result exists; in every other case the item is left unconsumed.
                    if (editorState.hasFocus() && editorState.currentValue().annotated.text.length() != 0) {
                        TextLayoutHolder layout = editorState.layout;
                        if (layout != null && layout.layoutResult() != null) {
                            fontInfo.selectAt(editorState.currentValue(), position, false, CustomerPortalHelper.CONVERTER_23);
                            matched = 1;
                        }
                    }
                    // matched ties consuming the item to a selectAt call having been made.
                    if (matched != 0) {
                        item.consume();
                    }
                    return UnitValue.INSTANCE;
                }
            case 22:
                {
                    spd role = (spd) receiver;
                    // Sets the receiver's a value as the role on the emitter.
                    SemanticsSetters.setRole((Emitter) value, role.a);
                    return UnitValue.INSTANCE;
                }
            case 23:
                {
                    // Appends the supplier's current Float to the list and always returns true.
                    FloatSupplier supplier = (FloatSupplier) receiver;
                    ((List) value).add((Float) supplier.invoke());
                    return true;
                }
            case 24:
                {
                    wfe shadow = (wfe) receiver;
                    Scalable scope = (Scalable) value;
                    float elevation = shadow.a;
                    ScalableView layerScope = (ScalableView) scope;
                    // Elevation is scaled by the layer's density before it is set; an elevation of
                    // 4 at density 2.5 becomes 10.
                    layerScope.setShadowElevation(layerScope.graphicsDensity.getDensity() * elevation);
                    layerScope.setShape(shadow.b);
                    layerScope.setClip(shadow.c);
                    layerScope.setAmbientShadowColor(shadow.d);
                    layerScope.setSpotShadowColor(shadow.e);
                    return UnitValue.INSTANCE;
                }
            case 25:
                {
                    FormSaveHandler handler = (FormSaveHandler) receiver;
                    String s = (String) value;
                    s.getClass();
                    // The string is decoded once, and the same bitmap goes to both the message
                    // state and the value state.
                    Bitmap bitmap = FormUtils.decodeBitmap(s);
                    FormFragment formScreen = handler.formScreen;
                    EditableMessageState messageState = handler.messageState;
                    rsa valueState = handler.valueState;
                    FormField fieldState = handler.fieldState;
                    // All state is updated before refreshField, so the refresh runs with the new
                    // text, bitmap, edited flag and dirty flag.
                    formScreen.setDirty(true);
                    messageState.edited = true;
                    messageState.setText(s);
                    messageState.setBitmap(bitmap);
                    valueState.setValue(bitmap);
                    FormFragment.refreshField(formScreen, fieldState, messageState);
                    return UnitValue.INSTANCE;
                }
            // Delegates to the static applyValue with the view and the string.
            case 26:
                SignatureFieldView.applyValue((SignatureFieldView) receiver, (String) value);
                return UnitValue.INSTANCE;
            case 27:
                {
                    LayerSpec spec = (LayerSpec) receiver;
                    ScalableView layerScope = (ScalableView) value;
                    float valueO = spec.scaleX;
                    layerScope.setScaleX(valueO);
                    layerScope.setScaleY(spec.scaleY);
                    layerScope.setAlpha(spec.alpha);
                    layerScope.setTranslationX(spec.translationX);
                    layerScope.setTranslationY(spec.translationY);
                    layerScope.setShadowElevation(spec.shadowElevation);
                    // Rotation about X and Y is always reset to 0, and the render effect, colour
                    // filter and compositing strategy are reset to null or 0, whatever the spec
                    // holds.
                    layerScope.setRotationX(0.0f);
                    layerScope.setRotationY(0.0f);
                    layerScope.setRotationZ(spec.rotationZ);
                    float valueV = spec.cameraDistance;
                    // cameraDistance, blendMode and outsets are written directly, each setting its
                    // own bit in mutatedFields (0x800, 0x80000, 0x100000) only when the value
                    // changes; the other properties go through setters.
                    if (layerScope.cameraDistance != valueV) {
                        layerScope.mutatedFields |= 0x800;
                        layerScope.cameraDistance = valueV;
                    }
                    layerScope.setTransformOrigin(spec.transformOrigin);
                    layerScope.setShape(spec.shape);
                    layerScope.setClip(spec.clip);
                    layerScope.setRenderEffect(null);
                    layerScope.setAmbientShadowColor(spec.ambientShadowColor);
                    layerScope.setSpotShadowColor(spec.spotShadowColor);
                    layerScope.setCompositingStrategy(0);
                    int valueB = spec.blendMode;
                    if (layerScope.blendMode != valueB) {
                        layerScope.mutatedFields |= 0x80000;
                        layerScope.blendMode = valueB;
                    }
                    layerScope.setColorFilter(null);
                    LayerOutsets layerOutsets = spec.outsets;
                    if (!MediaUtils2.areEqual(layerScope.outsets, layerOutsets)) {
                        layerScope.mutatedFields |= 0x100000;
                        layerScope.outsets = layerOutsets;
                    }
                    return UnitValue.INSTANCE;
                }
            case 28:
                {
                    SubscriptionWatcher watcher = (SubscriptionWatcher) receiver;
                    SubscriptionOwner owner = watcher.owner;
                    owner.getClass();
                    if (!MediaUtils2.areEqual(watcher.owner, owner)) {
                        Checks.fail("Requested a SingleSubscriptionSnapshotFlowManager to manage multiple subscriptions");
                    }
                    SharedInstance watchSet = watcher.watchSet;
                    Object soleWatched = watcher.soleWatched;
                    // A single watched value is kept in soleWatched until a second one arrives.
                    // Both then move into a new SharedInstance and soleWatched is cleared, so at
                    // most one of the two fields is non-null. A repeat of the first value also
                    // triggers this move.
                    if (watchSet == null) {
                        if (soleWatched == null) {
                            watcher.soleWatched = value;
                        } else {
                            SharedInstance shared = SharedConstants2.shared;
                            SharedInstance set = new SharedInstance();
                            set.add(soleWatched);
                            set.add(value);
                            watcher.watchSet = set;
                            watcher.soleWatched = null;
                        }
                    } else {
                        // Enforces the rule that soleWatched and watchSet are never set at the
                        // same time.
                        if (soleWatched != null) {
                            Checks.fail("workingSoleWatchedObject must be null when workingWatchSet is non-null");
                        }
                        watchSet.add(value);
                    }
                    return UnitValue.INSTANCE;
                }
            // Default predicate for any kind above 28 or below 0: true when the item's key equals
            // the receiver handle.
            default:
                {
                    ContinuationHandle handle = (ContinuationHandle) receiver;
                    return MediaUtils2.areEqual(((FadeAnimationItem) value).key, handle);
                }
        }
    }
}
