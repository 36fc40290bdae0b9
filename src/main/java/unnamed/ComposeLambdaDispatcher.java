/*
 * Funnels many unrelated two-argument callbacks through one class. Each instance pairs a receiver
 * object with a caseIndex, and invoke casts the receiver and both arguments to whatever that index
 * expects. Most branches are composable bodies that take a Composer and changed flags, decide
 * whether they may skip, and then render empty states, themed wrappers, a camera screen or a rich
 * text editor. The other branches add HTTP headers, compare rectangles, pick bottom-sheet anchors,
 * drive drag auto-scroll, fold modifiers, dispatch events or launch a scroll animation. Instances
 * share no state beyond their two final fields. Inside composable branches the order of remember
 * calls is fixed, because each read consumes the next slot.
 */
package unnamed;

import android.content.Context;
import android.graphics.RectF;
import android.view.View;
import android.webkit.WebView;

import androidx.compose.ui.platform.ComposeView;

import com.zoho.creator.app.R;
import com.zoho.creator.a.appcreation.ai.AIAppCreationActivity;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.compose.common.ZCThemeUtil;
import com.zoho.creator.ui.base.compose.common.ui.newtheme.NewThemeErrorUIUtil;
import com.zoho.creator.ui.base.connection.DataSourceViewFragment;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.camera.ComposeCameraActivity;
import com.zoho.creator.ui.richtexteditor.richtext.RichTextEditorActivity;

import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each instance is one callback. receiver supplies the object the branch works on, caseIndex picks
 * the branch, and the two invoke arguments carry the per-call data. The fields are final, so one
 * instance can be invoked many times. The receiver's runtime type must match the type the chosen
 * branch casts it to.
 */
public final class ComposeLambdaDispatcher implements Function2 {
    /**
     * Selects the branch in invoke. Values 0 to 28 have their own cases. Every other value,
     * negative ones included, falls through to the default form-field branch.
     */
    public final int caseIndex;
    /**
     * Object the chosen branch casts and works on. Depending on caseIndex it is a fragment,
     * activity, view, connection, composer or helper. It is fixed at construction.
     */
    public final Object receiver;

    /**
     * Stores the receiver and the branch selector without checking them. A receiver of the wrong
     * type only fails later, when invoke casts it.
     */
    public ComposeLambdaDispatcher(Object receiver, int caseIndex) {
        this.caseIndex = caseIndex;
        this.receiver = receiver;
    }

    /**
     * Gives receiver and caseIndex the same roles as the two-argument constructor.
     */
    public ComposeLambdaDispatcher(Object receiver, int ignored, int caseIndex) {
        this.caseIndex = caseIndex;
        this.receiver = receiver;
    }

    /**
     * Returns whatever the selected branch produces. Composable bodies and side-effect branches
     * return Unit. Cases 14 and 17 return a Boolean, case 18 returns a Pair3 of anchors and
     * target, and case 22 returns a Modifier. The early-return paths in cases 8 and 18 return
     * null.
     */
    @Override
    public final Object invoke(Object o1, Object o2) {
        // Every branch runs inside one try. Any throwable is rethrown as it is through
        // sneakyThrow, including a ClassCastException from a mismatched receiver or argument and
        // the checked JSON errors that case 8 can raise.
        try {
            // Dispatch depends on caseIndex alone. o1 and o2 are cast separately in each branch,
            // so callers must pass the argument types that branch expects.
            switch (this.caseIndex) {
                case 0: {
                    com.zoho.creator.ui.form.ChoicesFragment this$0 = (com.zoho.creator.ui.form.ChoicesFragment) this.receiver;
                    Composer composer = (Composer) o1;
                    // The low two bits of the changed flags carry the skip hint, and b is false
                    // only when they equal 2. With flags 2, b is false and flags & 1 is 0. With
                    // flags 3, b is true and flags & 1 is 1. Both values go to shouldExecute, and
                    // the composable branches below repeat this test.
                    boolean b = ((((Integer) o2).intValue() & 3) != 2);
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    // When shouldExecute returns false, the whole body is skipped with
                    // skipToGroupEnd. That keeps the composer's group structure consistent for the
                    // next pass instead of leaving a half-emitted group.
                    if (composerImpl.shouldExecute(((Integer) o2).intValue() & 1, b)) {
                        // The message is read from the form module's no-choices string through the
                        // fragment's resources each time the body runs, so it follows the current
                        // configuration.
                        String string = this$0.getResources().getString(com.zoho.creator.ui.form.R.string.form_label_nochoicesavailable);
                        // Renders a full-size empty-state message with the document icon. Cases 1
                        // to 3 use the same shape with a different receiver type and string.
                        NewThemeErrorUIUtil.INSTANCE.ErrorMessage(SizeModifiers.FILL_MAX_SIZE, string, com.zoho.creator.ui.form.R.drawable.ic_new_theme_document_icon, 0, 0, composerImpl, 196614);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
                case 1: {
                    // Differs from case 0 only in its receiver, an approval task list fragment,
                    // and in taking the no-approval-task message and icon from the app's own
                    // resources.
                    ApprovalTasksListFragment this$02 = (ApprovalTasksListFragment) this.receiver;
                    Composer composer2 = (Composer) o1;
                    boolean b2 = ((((Integer) o2).intValue() & 3) != 2);
                    ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                    if (composerImpl2.shouldExecute(((Integer) o2).intValue() & 1, b2)) {
                        String string2 = this$02.getResources().getString(R.string.approval_message_noapprovaltask);
                        NewThemeErrorUIUtil.INSTANCE.ErrorMessage(SizeModifiers.FILL_MAX_SIZE, string2, R.drawable.ic_new_theme_document_icon, 0, 0, composerImpl2, 196614);
                    } else {
                        composerImpl2.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
                case 2: {
                    // Sheet variant of case 0. The receiver type differs, but the string and icon
                    // are the same.
                    com.zoho.creator.ui.form.ChoicesSheetFragment this$03 = (com.zoho.creator.ui.form.ChoicesSheetFragment) this.receiver;
                    Composer composer3 = (Composer) o1;
                    boolean b3 = ((((Integer) o2).intValue() & 3) != 2);
                    ComposerImpl composerImpl3 = (ComposerImpl) composer3;
                    if (composerImpl3.shouldExecute(((Integer) o2).intValue() & 1, b3)) {
                        String string3 = this$03.getResources().getString(com.zoho.creator.ui.form.R.string.form_label_nochoicesavailable);
                        NewThemeErrorUIUtil.INSTANCE.ErrorMessage(SizeModifiers.FILL_MAX_SIZE, string3, com.zoho.creator.ui.form.R.drawable.ic_new_theme_document_icon, 0, 0, composerImpl3, 196614);
                    } else {
                        composerImpl3.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
                case 3: {
                    // Here the receiver is a plain View, so the message and icon come from the
                    // report base module and are resolved through the view's resources.
                    View this_inflate = (View) this.receiver;
                    Composer composer4 = (Composer) o1;
                    boolean b4 = ((((Integer) o2).intValue() & 3) != 2);
                    ComposerImpl composerImpl4 = (ComposerImpl) composer4;
                    if (composerImpl4.shouldExecute(((Integer) o2).intValue() & 1, b4)) {
                        String string4 = this_inflate.getResources().getString(com.zoho.creator.ui.report.base.R.string.ui_label_nochoicesavailable);
                        NewThemeErrorUIUtil.INSTANCE.ErrorMessage(SizeModifiers.FILL_MAX_SIZE, string4, com.zoho.creator.ui.report.base.R.drawable.ic_new_theme_document_icon, 0, 0, composerImpl4, 196614);
                    } else {
                        composerImpl4.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
                case 4: {
                    // Builds the camera screen. In order, it collects controller state, fills a
                    // fixed sequence of remembered slots, starts two keyed effects, registers a
                    // back handler, and emits a Box that holds one of three control layouts plus
                    // an optional scrim.
                    ComposeCameraActivity this$01 = (ComposeCameraActivity) this.receiver;
                    Composer composer2 = (Composer) o1;
                    int flags = (Integer) o2;
                    int stability = ComposeCameraActivity.STABILITY;
                    boolean b1 = (flags & 3) != 2;
                    ComposerImpl composerImpl = (ComposerImpl) composer2;
                    if (composerImpl.shouldExecute(flags & 1, b1)) {
                        // controller must be assigned before this body composes. A null value ends
                        // in throwUninitializedProperty, and the throw null that follows only
                        // keeps the branch from falling through.
                        CameraXController cameraXController = this$01.controller;
                        if (cameraXController == null) {
                            StringUtils3.throwUninitializedProperty("controller");
                            throw null;
                        }

                        // uiState tracks controller.state. Every later read of a CameraState field
                        // goes through this State, so a change in the controller's state
                        // recomposes the body.
                        MutableState uiState = StateFactory.collectAsState(cameraXController.state, composerImpl);

                        // The remember calls below are positional: each rememberedValue call reads
                        // the next slot. Adding, removing or reordering one, or making one
                        // conditional, would hand every later call the wrong stored object.
                        Object rememberedValue = composerImpl.rememberedValue();
                        if (rememberedValue == ComposerCompanion.EMPTY) {
                            // The coroutine scope is created once for this composition and reused
                            // by the audio toggle lambdas of all three layouts.
                            rememberedValue = ComposeUtils2.createCompositionScope(composerImpl);
                            composerImpl.updateRememberedValue(rememberedValue);
                        }

                        CoroutineScope3 coroutineScope = (CoroutineScope3) rememberedValue;

                        Object rememberedValue2 = composerImpl.rememberedValue();
                        if (rememberedValue2 == ComposerCompanion.EMPTY) {
                            // Starts as null. Its value is read as a Color2, keys the first
                            // effect, and is passed to every control layout.
                            rememberedValue2 = StateFactory.mutableStateOf(null);
                            composerImpl.updateRememberedValue(rememberedValue2);
                        }

                        MutableState previewBitmapState = (MutableState) rememberedValue2;

                        Object rememberedValue3 = composerImpl.rememberedValue();
                        if (rememberedValue3 == ComposerCompanion.EMPTY) {
                            // Starts as null. A non-null Integer here makes b false, and the same
                            // value is passed on as cameraOrientation.
                            rememberedValue3 = StateFactory.mutableStateOf(null);
                            composerImpl.updateRememberedValue(rememberedValue3);
                        }

                        MutableState pendingZoom = (MutableState) rememberedValue3;

                        Object rememberedValue4 = composerImpl.rememberedValue();
                        if (rememberedValue4 == ComposerCompanion.EMPTY) {
                            // Starts as null. It is handed, together with the previous slot, to
                            // the back handler lambda, the options lambda and the shared content
                            // lambda.
                            rememberedValue4 = StateFactory.mutableStateOf(null);
                            composerImpl.updateRememberedValue(rememberedValue4);
                        }

                        MutableState hasSoundState = (MutableState) rememberedValue4;

                        Object rememberedValue5 = composerImpl.rememberedValue();
                        if (rememberedValue5 == ComposerCompanion.EMPTY) {
                            // isPreviewMode starts false. When it becomes true, the body draws a
                            // scrim over the whole Box after the controls.
                            rememberedValue5 = StateFactory.mutableStateOf(Boolean.FALSE);
                            composerImpl.updateRememberedValue(rememberedValue5);
                        }

                        MutableState isPreviewMode = (MutableState) rememberedValue5;

                        Object rememberedValue6 = composerImpl.rememberedValue();
                        if (rememberedValue6 == ComposerCompanion.EMPTY) {
                            // Starts as null and is read as the LoadedBitmap filter preview image
                            // that the filter-capable layouts receive.
                            rememberedValue6 = StateFactory.mutableStateOf(null);
                            composerImpl.updateRememberedValue(rememberedValue6);
                        }

                        MutableState flashState = (MutableState) rememberedValue6;

                        Object rememberedValue7 = composerImpl.rememberedValue();
                        if (rememberedValue7 == ComposerCompanion.EMPTY) {
                            // videoDuration starts at 0. Its value keys the CameraFlashController
                            // effect, so each change restarts that effect.
                            rememberedValue7 = StateFactory.mutableStateOf(0);
                            composerImpl.updateRememberedValue(rememberedValue7);
                        }

                        MutableState videoDuration = (MutableState) rememberedValue7;

                        Object rememberedValue8 = composerImpl.rememberedValue();
                        if (rememberedValue8 == ComposerCompanion.EMPTY) {
                            // Starts false. Its Boolean value is passed to the filter-capable
                            // layouts as videoProcessing.
                            rememberedValue8 = StateFactory.mutableStateOf(Boolean.FALSE);
                            composerImpl.updateRememberedValue(rememberedValue8);
                        }

                        MutableState isSaveInProgress = (MutableState) rememberedValue8;

                        Color2 m0 = (Color2) previewBitmapState.getValue();
                        // The effect lambda is built once with no keys, but launchedEffect
                        // receives the current Color2 as its key. The effect is therefore
                        // relaunched whenever that stored value changes, including to or from
                        // null.
                        Object previewEffect = composerImpl.rememberedValue();
                        if (previewEffect == ComposerCompanion.EMPTY) {
                            previewEffect = new ComposeLambda3(previewBitmapState, null, 5);
                            composerImpl.updateRememberedValue(previewEffect);
                        }
                        ComposeUtils2.launchedEffect(composerImpl, (Function2) previewEffect, m0);

                        Integer duration = ((Number) videoDuration.getValue()).intValue();
                        boolean activityChanged = composerImpl.changedInstance(this$01);
                        Object rememberedValue9 = composerImpl.rememberedValue();
                        // Rebuilt whenever the activity instance changes, so the effect never
                        // keeps a reference to a previous activity.
                        if (activityChanged || rememberedValue9 == ComposerCompanion.EMPTY) {
                            rememberedValue9 = new CameraFlashController(videoDuration, this$01, isSaveInProgress, flashState, null);
                            composerImpl.updateRememberedValue(rememberedValue9);
                        }

                        // Keyed on the current duration. It first runs with 0 and is restarted for
                        // each new value written to videoDuration.
                        ComposeUtils2.launchedEffect(composerImpl, (Function2) rememberedValue9, duration);

                        boolean activityChanged2 = composerImpl.changedInstance(this$01);
                        Object rememberedValue10 = composerImpl.rememberedValue();
                        if (activityChanged2 || rememberedValue10 == ComposerCompanion.EMPTY) {
                            rememberedValue10 = new ComposeLambda5(this$01, hasSoundState, pendingZoom, 1);
                            composerImpl.updateRememberedValue(rememberedValue10);
                        }

                        // The back handler's callback captures the activity and two of the
                        // nullable slots. Because it is recreated when the activity changes, back
                        // presses always reach the current activity.
                        SharedConstants.BackHandler(0, 1, composerImpl, (Function0) rememberedValue10, false);

                        // One remembered composable lambda is shared as the content slot by all
                        // three control layouts. It captures the activity and three of the slots.
                        ComposableLambda2 b12 = ComposableLambdaFactory.rememberComposableLambda(-1909458421, new ComposeContentLambda11(this$01, previewBitmapState, hasSoundState, pendingZoom), composerImpl);

                        // b is true only when the Integer slot holds null and no save is in
                        // progress. A stored 90, or saveInProgress set to true, makes it false. b
                        // is passed to each layout, and any callback lambda keyed on it is rebuilt
                        // when it flips.
                        boolean b = (Integer) pendingZoom.getValue() == null && !((CameraState) uiState.getValue()).saveInProgress;

                        // The outer Box fills the screen under a background colour clipped to a
                        // rectangle.
                        Modifier boxModifier = ClipModifier.background(SizeModifiers.FILL_MAX_SIZE, ColorValue.BACKGROUND, ColorValues.RECTANGLE);

                        MeasurePolicy measurePolicy = LayoutPolicies.boxMeasurePolicy(ComposeHelpers.BOX_ALIGNMENT, false);
                        // The compound key hash is folded from long to int and stored on the node
                        // further down.
                        int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
                        CompositionContext l = composerImpl.currentCompositionLocalMap();
                        Modifier modifier4 = ComposeUtils.materialize(composerImpl, boxModifier);

                        // The Box's layout node is emitted by hand: a reusable node is started,
                        // created on first insertion or reused afterwards, and then given its
                        // measure policy, composition locals, key hash and modifier. It stays open
                        // until end(true) at the bottom of this case.
                        composerImpl.startReusableNode();
                        if (composerImpl.inserting) {
                            composerImpl.createNode(ComposeConstants.NODE_FACTORY);
                        } else {
                            composerImpl.useNode();
                        }

                        Utils.setNodeProperty(composerImpl, ComposeNodeFactories.SET_MEASURE_POLICY, measurePolicy);
                        Utils.setNodeProperty(composerImpl, ComposeNodeFactories.SET_RESOLVED_LOCAL_MAP, l);
                        Utils.setNodeProperty(composerImpl, ComposeNodeFactories.SET_COMPOSITE_KEY_HASH, Integer.valueOf(hashCode));
                        Utils.updateCompositeKeyHash(composerImpl);
                        Utils.setNodeProperty(composerImpl, ComposeNodeFactories.SET_MODIFIER, modifier4);

                        // Three layouts are tested in this order: multi-capture first, then
                        // captureMode 2, otherwise the default controls. Each sits in a replace
                        // group with its own key, so switching branches replaces the previous
                        // content rather than reusing its slots.
                        if (this$01.isMultiCaptureEnabled()) {
                            composerImpl.startReplaceGroup(-1615066241);
                            State selectedCountUiState = StateFactory.collectAsState(this$01.selectedCount, composerImpl);
                            String doneText = this$01.getString(com.zoho.creator.ui.camera.R.string.ui_label_done_caps);
                            // A positive selected count is appended in parentheses. If the done
                            // string were "DONE" and the count 3, the label would become "DONE
                            // (3)". At 0 the plain string is used.
                            if (((Number) selectedCountUiState.getValue()).intValue() > 0) {
                                doneText = doneText + " (" + ((Number) selectedCountUiState.getValue()).intValue() + ")";
                            }
                            Modifier controlsModifier = MiscHelpers.withInsets(ModifierCompanion.INSTANCE);
                            EditorConfig cameraProps = this$01.props;
                            if (cameraProps == null) {
                                StringUtils3.throwUninitializedProperty("props");
                                throw null;
                            }

                            String recordSaveButtonText = cameraProps.saveButtonText;
                            // A missing save-button text becomes an empty string before the layout
                            // receives it.
                            if (recordSaveButtonText == null) {
                                recordSaveButtonText = "";
                            }

                            boolean recordDeleteButtonVisible = cameraProps.deleteButtonVisible;
                            boolean recordSaveButtonVisible = cameraProps.saveButtonVisible;
                            boolean recordingVideo = ((CameraState) uiState.getValue()).recordingVideo;
                            boolean saveInProgress = ((CameraState) uiState.getValue()).saveInProgress;
                            Color2 m0_srgbColor = (Color2) previewBitmapState.getValue();
                            Integer cameraOrientation = (Integer) pendingZoom.getValue();
                            boolean previewMode = ((CameraState) uiState.getValue()).previewMode;
                            ChoiceStyle mode = ((CameraState) uiState.getValue()).mode;
                            List filters = ((CameraState) uiState.getValue()).filters;
                            float selectedFilterId = ((CameraState) uiState.getValue()).selectedFilterId;
                            LoadedBitmap filterPreviewImage = (LoadedBitmap) flashState.getValue();
                            boolean videoProcessing = (Boolean) isSaveInProgress.getValue();

                            // The audio toggle is rebuilt when uiState, the activity or the
                            // coroutine scope changes. Each branch builds the same lambda classes
                            // with a different trailing int.
                            boolean audioChanged = composerImpl.changed(uiState) | composerImpl.changedInstance(this$01) | composerImpl.changedInstance(coroutineScope);
                            Object audioToggle = composerImpl.rememberedValue();
                            if (audioChanged || audioToggle == ComposerCompanion.EMPTY) {
                                audioToggle = new ComposeLambda6(this$01, coroutineScope, pendingZoom, uiState, hasSoundState, isPreviewMode, 1);
                                composerImpl.updateRememberedValue(audioToggle);
                            }
                            Function0 onAudioToggleCallback = (Function0) audioToggle;

                            boolean cameraChanged = composerImpl.changedBoolean(b) | composerImpl.changedInstance(this$01);
                            Object cameraToggle = composerImpl.rememberedValue();
                            if (cameraChanged || cameraToggle == ComposerCompanion.EMPTY) {
                                cameraToggle = new ComposeLambda7(b, this$01, 5);
                                composerImpl.updateRememberedValue(cameraToggle);
                            }
                            Function0 onCameraToggleCallback = (Function0) cameraToggle;

                            boolean filterMenuChanged = composerImpl.changedBoolean(b) | composerImpl.changedInstance(this$01);
                            Object filterMenu = composerImpl.rememberedValue();
                            if (filterMenuChanged || filterMenu == ComposerCompanion.EMPTY) {
                                filterMenu = new ComposeLambda7(b, this$01, 6);
                                composerImpl.updateRememberedValue(filterMenu);
                            }
                            Function0 onFilterMenuCallback = (Function0) filterMenu;

                            boolean saveChanged = composerImpl.changedBoolean(b) | composerImpl.changedInstance(this$01);
                            Object save = composerImpl.rememberedValue();
                            if (saveChanged || save == ComposerCompanion.EMPTY) {
                                save = new ComposeLambda7(b, this$01, 7);
                                composerImpl.updateRememberedValue(save);
                            }
                            Function0 onSaveCallback = (Function0) save;

                            // Unlike its neighbours, this callback is keyed only on the activity,
                            // so it does not change when b flips.
                            boolean callbackChanged = composerImpl.changedInstance(this$01);
                            Object rememberedCallback = composerImpl.rememberedValue();
                            if (callbackChanged || rememberedCallback == ComposerCompanion.EMPTY) {
                                rememberedCallback = new ComposeLambda8(this$01, 2);
                                composerImpl.updateRememberedValue(rememberedCallback);
                            }
                            Function0 callback = (Function0) rememberedCallback;

                            boolean filterPreviewChanged = composerImpl.changedBoolean(b) | composerImpl.changedInstance(this$01);
                            Object filterPreview = composerImpl.rememberedValue();
                            if (filterPreviewChanged || filterPreview == ComposerCompanion.EMPTY) {
                                filterPreview = new ComposeLambda9(b, this$01, flashState, isSaveInProgress, videoDuration, 1);
                                composerImpl.updateRememberedValue(filterPreview);
                            }
                            Function0 onFilterPreviewCallback = (Function0) filterPreview;

                            boolean filterChangeChanged = composerImpl.changedBoolean(b) | composerImpl.changedInstance(this$01);
                            Object filterChange = composerImpl.rememberedValue();
                            if (filterChangeChanged || filterChange == ComposerCompanion.EMPTY) {
                                filterChange = new ComposeLambda10(b, this$01, 1);
                                composerImpl.updateRememberedValue(filterChange);
                            }

                            // All gathered values and callbacks go to the multi-capture layout in
                            // one call. The argument order must match that layout's parameter list
                            // exactly.
                            ControlsCallbacks.Content(recordSaveButtonText, doneText, recordDeleteButtonVisible, recordSaveButtonVisible, recordingVideo, onAudioToggleCallback, onCameraToggleCallback, onFilterMenuCallback, onSaveCallback, callback, b12, controlsModifier, saveInProgress, m0_srgbColor, cameraOrientation, previewMode, mode, onFilterPreviewCallback, b, filters, selectedFilterId, (Function1) filterChange, filterPreviewImage, videoProcessing, composerImpl, 3072);

                            // Closes the multi-capture replace group opened above.
                            composerImpl.end(false);
                        } else {
                            EditorConfig cameraProps = this$01.props;
                            if (cameraProps == null) {
                                StringUtils3.throwUninitializedProperty("props");
                                throw null;
                            }

                            // Only this mode uses CameraControlsScreen. It reads flashAvailable
                            // and frontCamera and leaves out the filter state, the save-button
                            // text and the selected count.
                            if (cameraProps.captureMode == 2) {
                                composerImpl.startReplaceGroup(-1612778689);
                                Modifier controlsModifier = MiscHelpers.withInsets(ModifierCompanion.INSTANCE);
                                boolean flashAvailable = ((CameraState) uiState.getValue()).flashAvailable;
                                EditorConfig cameraProps2 = this$01.props;
                                if (cameraProps2 == null) {
                                    StringUtils3.throwUninitializedProperty("props");
                                    throw null;
                                }
                                boolean recordDeleteButtonVisible = cameraProps2.deleteButtonVisible;
                                boolean recordSaveButtonVisible = cameraProps2.saveButtonVisible;
                                boolean frontCamera = ((CameraState) uiState.getValue()).frontCamera;
                                boolean recordingVideo = ((CameraState) uiState.getValue()).recordingVideo;
                                Color2 m0_srgbColor = (Color2) previewBitmapState.getValue();
                                Integer cameraOrientation = (Integer) pendingZoom.getValue();

                                boolean audioChanged = composerImpl.changed(uiState) | composerImpl.changedInstance(this$01) | composerImpl.changedInstance(coroutineScope);
                                Object audioToggle = composerImpl.rememberedValue();
                                if (audioChanged || audioToggle == ComposerCompanion.EMPTY) {
                                    audioToggle = new ComposeLambda6(this$01, coroutineScope, pendingZoom, uiState, hasSoundState, isPreviewMode, 2);
                                    composerImpl.updateRememberedValue(audioToggle);
                                }
                                Function0 onAudioToggleCallback = (Function0) audioToggle;

                                boolean cameraChanged = composerImpl.changedBoolean(b) | composerImpl.changedInstance(this$01);
                                Object cameraToggle = composerImpl.rememberedValue();
                                if (cameraChanged || cameraToggle == ComposerCompanion.EMPTY) {
                                    cameraToggle = new ComposeLambda7(b, this$01, 8);
                                    composerImpl.updateRememberedValue(cameraToggle);
                                }
                                Function0 onCameraToggleCallback = (Function0) cameraToggle;

                                boolean saveChanged = composerImpl.changedBoolean(b) | composerImpl.changedInstance(this$01);
                                Object onSaveCallback = composerImpl.rememberedValue();
                                if (saveChanged || onSaveCallback == ComposerCompanion.EMPTY) {
                                    onSaveCallback = new ComposeLambda7(b, this$01, 0);
                                    composerImpl.updateRememberedValue(onSaveCallback);
                                }
                                Function0 saveCallback = (Function0) onSaveCallback;

                                boolean flashMenuChanged = composerImpl.changedBoolean(b) | composerImpl.changedInstance(this$01);
                                Object flashMenu = composerImpl.rememberedValue();
                                if (flashMenuChanged || flashMenu == ComposerCompanion.EMPTY) {
                                    flashMenu = new ComposeLambda7(b, this$01, 1);
                                    composerImpl.updateRememberedValue(flashMenu);
                                }
                                Function0 onShowFlashMenuClick = (Function0) flashMenu;

                                boolean optionsChanged = composerImpl.changedInstance(this$01);
                                Object options = composerImpl.rememberedValue();
                                if (optionsChanged || options == ComposerCompanion.EMPTY) {
                                    options = new ComposeLambda5(this$01, hasSoundState, pendingZoom, 0);
                                    composerImpl.updateRememberedValue(options);
                                }

                                CameraControlsScreen.Content(flashAvailable, onAudioToggleCallback, onCameraToggleCallback, saveCallback, onShowFlashMenuClick, (Function0) options, b12, controlsModifier, recordDeleteButtonVisible, recordSaveButtonVisible, frontCamera, recordingVideo, b, m0_srgbColor, cameraOrientation, composerImpl, 806879232);

                                composerImpl.end(false);
                            } else {
                                // Default layout. It reads the same filter state as multi-capture,
                                // adds frontCamera, and shows the save-button text instead of a
                                // done label with a count.
                                composerImpl.startReplaceGroup(-1611674469);
                                Modifier controlsModifier = MiscHelpers.withInsets(ModifierCompanion.INSTANCE);
                                EditorConfig cameraProps2 = this$01.props;
                                if (cameraProps2 == null) {
                                    StringUtils3.throwUninitializedProperty("props");
                                    throw null;
                                }

                                String recordSaveButtonText = cameraProps2.saveButtonText;
                                String saveButtonText;
                                // As in the multi-capture branch, a null save-button text becomes
                                // an empty string.
                                if (recordSaveButtonText == null) {
                                    saveButtonText = "";
                                } else {
                                    saveButtonText = recordSaveButtonText;
                                }

                                boolean recordDeleteButtonVisible = cameraProps2.deleteButtonVisible;
                                boolean recordSaveButtonVisible = cameraProps2.saveButtonVisible;
                                boolean frontCamera = ((CameraState) uiState.getValue()).frontCamera;
                                boolean recordingVideo = ((CameraState) uiState.getValue()).recordingVideo;
                                Color2 m0_srgbColor = (Color2) previewBitmapState.getValue();
                                Integer cameraOrientation = (Integer) pendingZoom.getValue();
                                boolean previewMode = ((CameraState) uiState.getValue()).previewMode;
                                ChoiceStyle mode = ((CameraState) uiState.getValue()).mode;
                                List filters = ((CameraState) uiState.getValue()).filters;
                                float selectedFilterId = ((CameraState) uiState.getValue()).selectedFilterId;
                                LoadedBitmap filterPreviewImage = (LoadedBitmap) flashState.getValue();
                                boolean videoProcessing = (Boolean) isSaveInProgress.getValue();

                                boolean audioChanged = composerImpl.changed(uiState) | composerImpl.changedInstance(this$01) | composerImpl.changedInstance(coroutineScope);
                                Object audioToggle = composerImpl.rememberedValue();
                                if (audioChanged || audioToggle == ComposerCompanion.EMPTY) {
                                    audioToggle = new ComposeLambda6(this$01, coroutineScope, pendingZoom, uiState, hasSoundState, isPreviewMode, 0);
                                    composerImpl.updateRememberedValue(audioToggle);
                                }
                                Function0 onAudioToggleCallback = (Function0) audioToggle;

                                boolean cameraChanged = composerImpl.changedBoolean(b) | composerImpl.changedInstance(this$01);
                                Object cameraToggle = composerImpl.rememberedValue();
                                if (cameraChanged || cameraToggle == ComposerCompanion.EMPTY) {
                                    cameraToggle = new ComposeLambda7(b, this$01, 2);
                                    composerImpl.updateRememberedValue(cameraToggle);
                                }
                                Function0 onCameraToggleCallback = (Function0) cameraToggle;

                                boolean saveChanged = composerImpl.changedBoolean(b) | composerImpl.changedInstance(this$01);
                                Object save = composerImpl.rememberedValue();
                                if (saveChanged || save == ComposerCompanion.EMPTY) {
                                    save = new ComposeLambda7(b, this$01, 3);
                                    composerImpl.updateRememberedValue(save);
                                }
                                Function0 onSaveCallback2 = (Function0) save;

                                boolean callbackChanged = composerImpl.changedBoolean(b) | composerImpl.changedInstance(this$01);
                                Object rememberedCallback = composerImpl.rememberedValue();
                                if (callbackChanged || rememberedCallback == ComposerCompanion.EMPTY) {
                                    rememberedCallback = new ComposeLambda7(b, this$01, 4);
                                    composerImpl.updateRememberedValue(rememberedCallback);
                                }
                                Function0 callback2 = (Function0) rememberedCallback;

                                boolean filterPreviewChanged = composerImpl.changedBoolean(b) | composerImpl.changedInstance(this$01);
                                Object filterPreviewCallback2 = composerImpl.rememberedValue();
                                if (filterPreviewChanged || filterPreviewCallback2 == ComposerCompanion.EMPTY) {
                                    filterPreviewCallback2 = new ComposeLambda9(b, this$01, flashState, isSaveInProgress, videoDuration, 0);
                                    composerImpl.updateRememberedValue(filterPreviewCallback2);
                                }
                                Function0 onFilterPreviewCallback2 = (Function0) filterPreviewCallback2;

                                boolean filterChangeChanged = composerImpl.changedBoolean(b) | composerImpl.changedInstance(this$01);
                                Object onFilterChangeCallback2 = composerImpl.rememberedValue();
                                if (filterChangeChanged || onFilterChangeCallback2 == ComposerCompanion.EMPTY) {
                                    onFilterChangeCallback2 = new ComposeLambda10(b, this$01, 0);
                                    composerImpl.updateRememberedValue(onFilterChangeCallback2);
                                }

                                // Hands the default layout its values and callbacks. The argument
                                // order must match that layout's parameters.
                                ControlsBuilder.Content(saveButtonText, recordDeleteButtonVisible, recordSaveButtonVisible, onAudioToggleCallback, onCameraToggleCallback, onSaveCallback2, callback2, b12, controlsModifier, b, frontCamera, recordingVideo, m0_srgbColor, cameraOrientation, previewMode, mode, onFilterPreviewCallback2, filters, selectedFilterId, (Function1) onFilterChangeCallback2, filterPreviewImage, videoProcessing, composerImpl, 100663680);
                                composerImpl.end(false);
                            }
                        }
                        // When isPreviewMode is true, a full-size scrim Box covers the controls.
                        // Otherwise an empty group with a different key keeps the group structure
                        // balanced between the two states.
                        if ((Boolean) isPreviewMode.getValue()) {
                            composerImpl.startReplaceGroup(-2130147733);
                            LayoutPolicies.Box(ClipModifier.background(SizeModifiers.FILL_MAX_SIZE, ColorValue.SCRIM, ColorValues.RECTANGLE), composerImpl, 6);
                        } else {
                            composerImpl.startReplaceGroup(-1610021270);
                        }
                        // Closes whichever preview group was opened just above.
                        composerImpl.end(false);
                        // Closes the outer Box node started by startReusableNode. The true
                        // argument marks it as a node group, not a replace group.
                        composerImpl.end(true);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
                case 5: {
                    RecordScreenController controller = (RecordScreenController) this.receiver;
                    Composer composer5 = (Composer) o1;
                    boolean b5 = ((((Integer) o2).intValue() & 3) != 2);
                    ComposerImpl composerImpl5 = (ComposerImpl) composer5;
                    if (composerImpl5.shouldExecute(((Integer) o2).intValue() & 1, b5)) {
                        // Passes the receiver straight through as the summary content's
                        // controller, at full size.
                        RecordSummaryComposables.INSTANCE.Content(controller, SizeModifiers.FILL_MAX_SIZE, composerImpl5, 440);
                    } else {
                        composerImpl5.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
                case 6: {
                    TextDocumentHolder holder = (TextDocumentHolder) this.receiver;
                    Composer composer6 = (Composer) o1;
                    boolean b6 = ((((Integer) o2).intValue() & 3) != 2);
                    ComposerImpl composerImpl6 = (ComposerImpl) composer6;
                    if (composerImpl6.shouldExecute(((Integer) o2).intValue() & 1, b6)) {
                        // Passes the receiver straight through as the themed content's holder, at
                        // full size.
                        ThemeWrapperComposables.INSTANCE.Content(holder, SizeModifiers.FILL_MAX_SIZE, composerImpl6, 440);
                    } else {
                        composerImpl6.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
                case 7: {
                    EntriesFragment entriesFragment = (EntriesFragment) this.receiver;
                    Composer composer7 = (Composer) o1;
                    int flags = (Integer) o2;
                    boolean b7 = (flags & 3) != 2;
                    ComposerImpl entriesComposer = (ComposerImpl) composer7;
                    if (entriesComposer.shouldExecute(flags & 1, b7)) {
                        // Parent entries, child entries and loading state are read from the
                        // fragment's state holders on each run, so updating those holders
                        // recomposes this body.
                        Map currentEntries = (Map) entriesFragment.entriesState.getValue();
                        Map childEntries = (Map) entriesFragment.childEntriesState.getValue();
                        boolean showActions = entriesFragment.showActions;
                        Resource loadingState = (Resource) entriesFragment.loadingState.getValue();
                        // A new ClassLoaderHolder wrapping the fragment is built on every run and
                        // passed along with the entries.
                        ClassLoaderHolder classLoaderHolder = new ClassLoaderHolder(entriesFragment, 6);
                        boolean rememberedRef = entriesComposer.changedInstance(entriesFragment);
                        Object rememberedValue = entriesComposer.rememberedValue();
                        if (rememberedRef || rememberedValue == ComposerCompanion.EMPTY) {
                            // The click handler is a function reference to the fragment's
                            // onComponentClick. It is rebuilt only when the fragment instance
                            // changes, so the handler stays stable across recompositions.
                            ChangeHandler changeHandler = new ChangeHandler(1, entriesFragment, EntriesFragment.class, "onComponentClick", "onComponentClick(Lcom/zoho/creator/framework/model/components/ZCComponent;)V", 0, 16);
                            entriesComposer.updateRememberedValue(changeHandler);
                            rememberedValue = changeHandler;
                        }
                        EntriesContent.Content(currentEntries, childEntries, showActions, showActions, loadingState, classLoaderHolder, (Function1) (FunctionRef) rememberedValue, SizeModifiers.FILL_MAX_SIZE, entriesComposer, 12582912);
                    } else {
                        entriesComposer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
                case 8: {
                    RichTextEditorActivity richTextEditorActivity = (RichTextEditorActivity) this.receiver;
                    Composer composer8 = (Composer) o1;
                    int flags = (Integer) o2;
                    int stability = RichTextEditorActivity.STABILITY;
                    boolean changed = (flags & 3) != 2;
                    ComposerImpl bVar2 = (ComposerImpl) composer8;
                    if (bVar2.shouldExecute(flags & 1, changed)) {
                        // Theme flags are written onto the activity during composition.
                        // isDarkTheme follows the system setting, and hasThemeOverride is true
                        // when the context has a theme override. Later steps in this case read
                        // isDarkTheme back.
                        richTextEditorActivity.isDarkTheme = BitmapUtils.isSystemInDarkTheme(bVar2);
                        long j = richTextEditorActivity.lightBackgroundColor;
                        long j2 = richTextEditorActivity.darkBackgroundColor;
                        richTextEditorActivity.hasThemeOverride = ContextExtensionsKt.getThemeOverride((Context) bVar2.consume(CompositionLocals.LOCAL_CONTEXT)) != null;
                        Object rememberedValue = bVar2.rememberedValue();
                        if (rememberedValue == ComposerCompanion.EMPTY) {
                            rememberedValue = ComposeUtils2.createCompositionScope(bVar2);
                            bVar2.updateRememberedValue(rememberedValue);
                        }
                        CoroutineScope3 editorScope = (CoroutineScope3) rememberedValue;

                        Context requireContext = (Context) bVar2.consume(CompositionLocals.LOCAL_CONTEXT);
                        // The WebView is remembered, so viewCallback, keyed on
                        // changedInstance(rteView), keeps the same instance across runs.
                        Object rememberedWebView = bVar2.rememberedValue();
                        if (rememberedWebView == ComposerCompanion.EMPTY) {
                            rememberedWebView = new WebView(requireContext);
                            bVar2.updateRememberedValue(rememberedWebView);
                        }
                        WebView rteView = (WebView) rememberedWebView;

                        Object rememberedValue2 = bVar2.rememberedValue();
                        if (rememberedValue2 == ComposerCompanion.EMPTY) {
                            // Link handlers are remembered once and shared by the editor callbacks
                            // and the toolbar below.
                            rememberedValue2 = new RteLinkHandlers();
                            bVar2.updateRememberedValue(rememberedValue2);
                        }

                        RteLinkHandlers linkHandlers = (RteLinkHandlers) rememberedValue2;
                        // Emits a full-size Column node by hand. It stays open until the final
                        // end(true) of this case.
                        ColumnLayout columnPolicy = ColumnLayoutMeasurePolicy.columnMeasurePolicy(Arrangement.TOP, ComposeHelpers.START, bVar2, 0);
                        int columnKeyHash = Long.hashCode(bVar2.compoundKeyHash);
                        CompositionContext columnLocalMap = bVar2.currentCompositionLocalMap();
                        Modifier columnModifier = ComposeUtils.materialize(bVar2, SizeModifiers.FILL_MAX_SIZE);
                        bVar2.startReusableNode();
                        if (bVar2.inserting) {
                            bVar2.createNode(ComposeConstants.NODE_FACTORY);
                        } else {
                            bVar2.useNode();
                        }
                        Utils.setNodeProperty(bVar2, ComposeNodeFactories.SET_MEASURE_POLICY, columnPolicy);
                        Utils.setNodeProperty(bVar2, ComposeNodeFactories.SET_RESOLVED_LOCAL_MAP, columnLocalMap);
                        NodeHelpers.setCompositeKeyHash(columnKeyHash, bVar2, ComposeNodeFactories.SET_COMPOSITE_KEY_HASH, bVar2);
                        Utils.setNodeProperty(bVar2, ComposeNodeFactories.SET_MODIFIER, columnModifier);
                        bVar2.consume(CompositionLocals.LOCAL_CONTEXT);

                        Object rememberedValue3 = bVar2.rememberedValue();
                        if (rememberedValue3 == ComposerCompanion.EMPTY) {
                            // editorViewState starts null and is handed to the scroll controller.
                            // The toolbar and bindEditor act only once it holds an EditorState.
                            rememberedValue3 = StateFactory.mutableStateOf(null);
                            bVar2.updateRememberedValue(rememberedValue3);
                        }
                        MutableState editorViewState = (MutableState) rememberedValue3;

                        long backgroundColor;
                        // Picks the dark colour when isDarkTheme is true and the light one
                        // otherwise. The toolbar background below repeats the same choice.
                        if (richTextEditorActivity.isDarkTheme) {
                            backgroundColor = j2;
                        } else {
                            backgroundColor = j;
                        }
                        // A weight of 1 with fill gives the editor the column height left over
                        // after the toolbar, under the chosen background.
                        Modifier editorModifier = ClipModifier.background(new WeightModifier(1.0F, true), backgroundColor, ColorValues.RECTANGLE);
                        Context builderContext = (Context) bVar2.consume(CompositionLocals.LOCAL_CONTEXT);
                        // A new builder is made on each run and filled in this order: toolbar
                        // groups, toolbar actions, the mention feature, placeholder and default
                        // fonts, the configure callback, and finally the JSON config built from
                        // the result.
                        RichTextEditorBuilder editorBuilder = new RichTextEditorBuilder(builderContext);
                        ToolbarConfig toolbar = editorBuilder.toolbar;
                        ArrayList toolbarGroups = toolbar.groups;
                        RichTextEditorBuilder toolbarBuilder = toolbar.builder;
                        // The first toolbar group holds the basic formatting section and the basic
                        // format list.
                        ToolbarGroup basicGroup = new ToolbarGroup(toolbarBuilder);
                        toolbarGroups.add(basicGroup);
                        basicGroup.sections.add(ToolbarSection.BASIC_FORMATTING);
                        basicGroup.builder.formats.addAll(ToolbarGroup.BASIC_FORMATS);
                        // The second group holds the headings section with a single headings
                        // format.
                        ToolbarGroup headingGroup = new ToolbarGroup(toolbarBuilder);
                        toolbarGroups.add(headingGroup);
                        headingGroup.sections.add(ToolbarSection.HEADINGS);
                        headingGroup.builder.formats.add(new FormatEntry(FormatType.HEADINGS, null));
                        toolbar.add(new ToolbarAction(7));
                        toolbar.add(new ToolbarAction(8));
                        toolbar.add(new ToolbarAction(9));
                        ArrayList features = editorBuilder.features;
                        features.add(EditorFeature.MENTION);
                        // Enabling MENTION and setting a MentionOption named mention gives the
                        // features array below a mention entry with that name, unless configure
                        // changes it.
                        editorBuilder.mention = new MentionOption("mention", "/(^|\\s|\\0)@([\\p{L}\\p{M}\\p{N}\\-\\+@]*(?:\\.[\\p{L}\\p{M}\\p{N}\\-\\+@]+)*)$/ug");
                        editorBuilder.placeholder = "Enter the text";
                        // The default font family, size and line height set here are later written
                        // to the config's defaults object.
                        editorBuilder.defaults = new EditorProperties("Open sans", "24pt", "1.2");

                        // configure is rebuilt when the activity or the background colour changes.
                        // It runs on the fresh builder every time, after the settings above, so
                        // whatever it sets is applied last.
                        boolean rememberedRef2 = bVar2.changedInstance(richTextEditorActivity) | bVar2.changedLong(backgroundColor);
                        Object result = bVar2.rememberedValue();
                        if (rememberedRef2 || result == ComposerCompanion.EMPTY) {
                            result = new ComposeLambda12(richTextEditorActivity, backgroundColor, 4);
                            bVar2.updateRememberedValue(result);
                        }
                        Function1 configure = (Function1) result;
                        configure.invoke(editorBuilder);

                        // Build the editor configuration sent to the web view.
                        Boolean darkThemeEnabled = editorBuilder.darkThemeEnabled;
                        JSONObject config = editorBuilder.config;
                        // Optional settings are written only when the builder holds a value: the
                        // dark theme flag, the editor background colour nested under colorOptions,
                        // height and padding.
                        if (darkThemeEnabled != null) {
                            config.put("isDarkThemeEnabled", darkThemeEnabled);
                        }
                        String editorBackgroundColor = editorBuilder.editorBackgroundColor;
                        if (editorBackgroundColor != null) {
                            JSONObject colorOptions = new JSONObject();
                            colorOptions.put("editorBgColor", editorBackgroundColor);
                            config.put("colorOptions", colorOptions);
                        }
                        String height = editorBuilder.height;
                        if (height != null) {
                            config.put("height", height);
                        }
                        String padding = editorBuilder.padding;
                        if (padding != null) {
                            config.put("padding", padding);
                        }
                        // These keys are written on every run: mode email, autoCapitalize off, and
                        // both focus and caret-at-end following focusOnLoad.
                        config.put("mode", "email");
                        config.put("autoCapitalize", false);
                        config.put("needEditorFocus", editorBuilder.focusOnLoad);
                        config.put("setSelectionAtEnd", editorBuilder.focusOnLoad);
                        EditorContent content = editorBuilder.content;
                        // Empty content is sent as an empty string with isHTMLContent false, and
                        // HTML content as its markup with isHTMLContent true. Any other content
                        // type makes invoke return null.
                        if (content instanceof EmptyContent) {
                            config.put("content", "");
                            config.put("isHTMLContent", false);
                        } else {
                            if (!(content instanceof HtmlContent)) {
                                ErrorLogger.noWhenBranchMatched();
                                return null;
                            }
                            config.put("content", ((HtmlContent) content).html);
                            config.put("isHTMLContent", true);
                        }
                        config.put("placeholder", editorBuilder.placeholder);
                        ArrayList formats = editorBuilder.formats;
                        boolean detectPhone = editorBuilder.detectPhone;
                        boolean detectEmail = editorBuilder.detectEmail;
                        // Turning on email or phone detection adds a LINK format before the
                        // formats are serialised, so a link entry appears in the list.
                        if (detectEmail || detectPhone) {
                            formats.add(new FormatEntry(FormatType.LINK, null));
                        }
                        JSONObject autoDetect = new JSONObject();
                        JSONObject emailDetect = new JSONObject();
                        emailDetect.put("detect", detectEmail);
                        // In org.json, putting a null value removes the key, so each detector
                        // object ends up holding only its detect flag.
                        emailDetect.put("regex", null);
                        JSONObject phoneDetect = new JSONObject();
                        phoneDetect.put("detect", detectPhone);
                        phoneDetect.put("regex", null);
                        autoDetect.put("email", emailDetect);
                        autoDetect.put("phone", phoneDetect);
                        config.put("autoDetect", autoDetect);

                        JSONArray formatArray = new JSONArray();
                        // Formats are deduplicated first, so a LINK added both by configure and by
                        // detection appears once. A format without autoDetect becomes its api name
                        // as a plain string. One with autoDetect becomes an object holding name
                        // and autodetect true.
                        Iterator formatIterator = CollectionsKt.toList(CollectionsKt.distinctSet(formats)).iterator();
                        while (formatIterator.hasNext()) {
                            FormatEntry entry = (FormatEntry) formatIterator.next();
                            AutoDetectOption autoDetectOption = entry.autoDetect;
                            FormatType type = entry.type;
                            if (autoDetectOption == null) {
                                formatArray.put(type.apiName());
                                continue;
                            }
                            JSONObject formatObject = new JSONObject();
                            formatObject.put("name", type.apiName());
                            if (entry.autoDetect instanceof AutoDetectOption) {
                                formatObject.put("autodetect", true);
                                formatArray.put(formatObject);
                                continue;
                            }
                            ErrorLogger.noWhenBranchMatched();
                            return null;
                        }
                        config.put("formats", formatArray);

                        JSONArray featureArray = new JSONArray();
                        // Features are deduplicated, then each is written by kind. PLAIN_OBJECT
                        // and SECONDARY_OBJECT become name objects. MENTION becomes an object with
                        // the mention name, or an empty object if there is none. WITH_CUSTOM_TYPES
                        // is a bare name when no custom types exist. WITH_REGEXES gets an empty
                        // regexes array. Any other feature becomes its bare api name.
                        for (EditorFeature feature : (List<EditorFeature>) CollectionsKt.toList(CollectionsKt.distinctSet(features))) {
                            if (StringUtils3.areEqual(feature, EditorFeature.PLAIN_OBJECT)) {
                                JSONObject featureObject = new JSONObject();
                                featureObject.put("name", feature.apiName);
                                featureArray.put(featureObject);
                                continue;
                            }
                            if (StringUtils3.areEqual(feature, EditorFeature.MENTION)) {
                                JSONObject featureObject = new JSONObject();
                                MentionOption mention = editorBuilder.mention;
                                if (mention != null) {
                                    featureObject.put("name", mention.name);
                                }
                                featureArray.put(featureObject);
                                continue;
                            }
                            if (StringUtils3.areEqual(feature, EditorFeature.WITH_CUSTOM_TYPES)) {
                                if (editorBuilder.customTypes.isEmpty()) {
                                    featureArray.put(feature.apiName);
                                    continue;
                                }
                                JSONObject featureObject = new JSONObject();
                                featureObject.put("name", feature.apiName);
                                JSONArray customTypeArray = new JSONArray();
                                Iterator customTypeIterator = editorBuilder.customTypes.iterator();
                                if (!customTypeIterator.hasNext()) {
                                    featureObject.put("customTypes", customTypeArray);
                                    featureArray.put(featureObject);
                                    continue;
                                }
                                if (customTypeIterator.next() == null) {
                                    new JSONObject();
                                    throw null;
                                }
                                CollectionErrors.failUnexpected();
                                return null;
                            }
                            if (StringUtils3.areEqual(feature, EditorFeature.WITH_REGEXES)) {
                                JSONObject featureObject = new JSONObject();
                                featureObject.put("name", feature.apiName);
                                JSONArray regexArray = new JSONArray();
                                featureObject.put("regexes", regexArray);
                                featureArray.put(featureObject);
                                continue;
                            }
                            if (StringUtils3.areEqual(feature, EditorFeature.SECONDARY_OBJECT)) {
                                JSONObject featureObject = new JSONObject();
                                featureObject.put("name", feature.apiName);
                                featureArray.put(featureObject);
                                continue;
                            }
                            featureArray.put(feature.apiName);
                        }
                        config.put("features", featureArray);
                        // Defaults are written only when set. They are set above, so they appear
                        // unless configure clears them.
                        EditorProperties defaults = editorBuilder.defaults;
                        if (defaults != null) {
                            JSONObject defaultsObject = new JSONObject();
                            defaultsObject.put("fontFamily", defaults.fontFamily);
                            defaultsObject.put("fontSize", defaults.fontSize);
                            defaultsObject.put("lineHeight", defaults.lineHeight);
                            config.put("defaults", defaultsObject);
                        }
                        List fontOptions = editorBuilder.fontOptions;
                        // fontOptions in the config gets one string for each configured font
                        // option.
                        ArrayList fontNames = ListFactory.newSizedList(fontOptions);
                        Iterator fontIterator = fontOptions.iterator();
                        while (fontIterator.hasNext()) {
                            FontOption fontOption = (FontOption) fontIterator.next();
                            fontNames.add("puvi");
                        }
                        config.put("fontOptions", new JSONArray(fontNames));
                        config.put("menubar", false);

                        // The creation callback is rebuilt when either the editor scope or the
                        // activity changes.
                        boolean rememberedRef1 = bVar2.changedInstance(editorScope) | bVar2.changedInstance(richTextEditorActivity);
                        Object result21 = bVar2.rememberedValue();
                        if (rememberedRef1 || result21 == ComposerCompanion.EMPTY) {
                            result21 = new ComposeLambda13(15, editorScope, richTextEditorActivity);
                            bVar2.updateRememberedValue(result21);
                        }
                        Function1 onEditorCreated = (Function1) result21;
                        // See the WebView note above: this callback is rebuilt only when the
                        // view instance changes.
                        boolean viewChanged = bVar2.changedInstance(rteView);
                        Object rememberedView = bVar2.rememberedValue();
                        if (viewChanged || rememberedView == ComposerCompanion.EMPTY) {
                            rememberedView = new WebViewLambda(rteView, null, 7);
                            bVar2.updateRememberedValue(rememberedView);
                        }
                        Function2 viewCallback = (Function2) rememberedView;
                        // Bundles the creation callback, the WebView callback and the shared link
                        // handlers for the editor.
                        RichTextCallbacks mh = new RichTextCallbacks(onEditorCreated, viewCallback, linkHandlers);

                        Object scrollController = bVar2.rememberedValue();
                        if (scrollController == ComposerCompanion.EMPTY) {
                            // Remembered once around editorViewState and passed to the editor as
                            // its one-argument callback.
                            scrollController = new ScrollViewController(editorViewState, 22);
                            bVar2.updateRememberedValue(scrollController);
                        }

                        // Places the editor in the column with the configured builder and the
                        // callback bundle.
                        RichTextView.Editor(editorModifier, editorBuilder, mh, null, false, false, null, (Function1) scrollController, bVar2, 12780096);

                        // When toolbar options exist, a 48-high, full-width Box with the editor's
                        // background is emitted. Otherwise an empty replace group keeps the
                        // structure and only bindEditor runs.
                        if (!richTextEditorActivity.toolbarOptions.isEmpty()) {
                            bVar2.startReplaceGroup(-1942771352);
                            Modifier toolbarModifier = ClipModifier.background(SizeModifiers.fillMaxWidth(SizeModifiers.height(ModifierCompanion.INSTANCE, 48.0F), 1.0F), richTextEditorActivity.isDarkTheme ? j2 : j, ColorValues.RECTANGLE);
                            MeasurePolicy boxPolicy = LayoutPolicies.boxMeasurePolicy(ComposeHelpers.BOX_ALIGNMENT, false);
                            int compositeKeyHash = Long.hashCode(bVar2.compoundKeyHash);
                            CompositionContext compositionLocalMap = bVar2.currentCompositionLocalMap();
                            Modifier modifier = ComposeUtils.materialize(bVar2, toolbarModifier);

                            bVar2.startReusableNode();
                            if (bVar2.inserting) {
                                bVar2.createNode(ComposeConstants.NODE_FACTORY);
                            } else {
                                bVar2.useNode();
                            }
                            Utils.setNodeProperty(bVar2, ComposeNodeFactories.SET_MEASURE_POLICY, boxPolicy);
                            Utils.setNodeProperty(bVar2, ComposeNodeFactories.SET_RESOLVED_LOCAL_MAP, compositionLocalMap);
                            NodeHelpers.setCompositeKeyHash(compositeKeyHash, bVar2, ComposeNodeFactories.SET_COMPOSITE_KEY_HASH, bVar2);
                            Utils.setNodeProperty(bVar2, ComposeNodeFactories.SET_MODIFIER, modifier);
                            // The toolbar Box stays empty until editorViewState holds an
                            // EditorState. After that, the toolbar is drawn and the state is bound
                            // to the activity on every run.
                            EditorState currentState = (EditorState) editorViewState.getValue();
                            if (currentState == null) {
                                bVar2.startReplaceGroup(1850017677);
                                bVar2.end(false);
                            } else {
                                bVar2.startReplaceGroup(1850017678);
                                EnumSet toolbarOptions = richTextEditorActivity.toolbarOptions;
                                int stateStability = EditorState.STABILITY;
                                RichTextToolbar.Toolbar(null, currentState, linkHandlers, toolbarOptions, bVar2, 512);
                                richTextEditorActivity.bindEditor(currentState);
                                bVar2.end(false);
                            }
                            // Closes the toolbar Box node, then the replace group around it.
                            bVar2.end(true);
                            bVar2.end(false);
                        } else {
                            bVar2.startReplaceGroup(-1941905119);
                            bVar2.end(false);
                            // bindEditor also runs here, after the empty group, so the activity
                            // receives the editor state even without a toolbar.
                            EditorState currentState = (EditorState) editorViewState.getValue();
                            if (currentState != null) {
                                richTextEditorActivity.bindEditor(currentState);
                            }
                        }

                        // Closes the Column node opened before the editor.
                        bVar2.end(true);
                    } else {
                        bVar2.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
                case 9: {
                    AIAppCreationActivity aiAppCreationActivity = (AIAppCreationActivity) this.receiver;
                    Composer composer = (Composer) o1;
                    int flags = (Integer) o2;
                    int stability = AIAppCreationActivity.STABILITY;
                    boolean b = (flags & 3) != 2;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.shouldExecute(flags & 1, b)) {
                        // viewModel must be set before the content composes, or
                        // throwUninitializedProperty fails. The snapshot holder is passed as it
                        // is, with no check.
                        AiAppCreationViewModel viewModel = aiAppCreationActivity.viewModel;
                        if (viewModel == null) {
                            StringUtils3.throwUninitializedProperty("viewModel");
                            throw null;
                        }
                        SnapshotHolder snapshots = aiAppCreationActivity.snapshotHolder;
                        AIAppCreationScreen.INSTANCE.Content(viewModel, snapshots, composerImpl, 392);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
                case 10: {
                    ClosableViewModel this$01 = (ClosableViewModel) this.receiver;
                    Composer composer = (Composer) o1;
                    // Restart path: o2 is not read, and the composer is forwarded with flags
                    // passed through updateChangedFlags. Cases 12, 15, 25, 26 and 27 follow the
                    // same shape with their own receivers and constants.
                    this$01.Content(ComposeKey.updateChangedFlags(55), composer);
                    return Unit.INSTANCE;
                }
                case 11: {
                    RichTextActionHandler callback = (RichTextActionHandler) this.receiver;
                    Composer composer = (Composer) o1;
                    int flags = (Integer) o2;
                    boolean b = (flags & 3) != 2;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.shouldExecute(flags & 1, b)) {
                        Painter voiceIcon = IconResources.painterResource(R.drawable.ai_app_creation_voice_icon, 0, composerImpl);
                        boolean callbackChanged = composerImpl.changedInstance(callback);
                        Object onClick = composerImpl.rememberedValue();
                        if (callbackChanged || onClick == ComposerCompanion.EMPTY) {
                            // The click lambda wraps the callback and is rebuilt only when a
                            // different callback instance arrives, so the icon's modifier stays
                            // stable otherwise.
                            onClick = new ParamBoundInvoker(callback, 0);
                            composerImpl.updateRememberedValue(onClick);
                        }
                        // Click handling is attached to the empty modifier companion and then
                        // given to the icon button with the voice painter.
                        Modifier clickModifier = ClickModifiers.clickable(15, (Function0) onClick, ModifierCompanion.INSTANCE, null, false);
                        ButtonDefaults.INSTANCE.IconButton(voiceIcon, clickModifier, false, false, 0L, 0.0F, composerImpl, 1572872, 60);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
                case 12: {
                    ComposeLambdaDispatcher2 this$01 = (ComposeLambdaDispatcher2) this.receiver;
                    Composer composer = (Composer) o1;
                    this$01.Content(ComposeKey.updateChangedFlags(7), composer);
                    return Unit.INSTANCE;
                }
                case 13: {
                    SettingsStore store = (SettingsStore) this.receiver;
                    Composer composer = (Composer) o1;
                    int flags = (Integer) o2;
                    boolean b = (flags & 3) != 2;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.shouldExecute(flags & 1, b)) {
                        // Delegates entirely to the store's Content, passing 0 as its flags.
                        store.Content(0, composerImpl);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
                case 14: {
                    ScrollViewModel this$0 = (ScrollViewModel) this.receiver;
                    // Both arguments arrive boxed as Float, and a null would fail at unboxing.
                    float param0 = (Float) o1;
                    float param1 = (Float) o2;
                    // The animation is launched on the view model's scope. TRUE is returned at
                    // once, before the task runs or finishes.
                    CoroutineLauncher.launch(this$0.viewModelScope(), null, null, new ScrollAnimationTask(this$0, param0, param1, null), 3);
                    return Boolean.TRUE;
                }
                case 15: {
                    RecordingIndicatorCoroutine this$01 = (RecordingIndicatorCoroutine) this.receiver;
                    Composer composer = (Composer) o1;
                    this$01.Content(ComposeKey.updateChangedFlags(7), composer);
                    return Unit.INSTANCE;
                }
                case 16: {
                    // Headers are added with addRequestProperty, which keeps earlier values for
                    // the same key instead of replacing them. The connection must not be connected
                    // yet.
                    URLConnection connection = (HttpURLConnection) this.receiver;
                    String key = (String) o1;
                    String value = (String) o2;
                    connection.addRequestProperty(key, value);
                    return Unit.INSTANCE;
                }
                case 17: {
                    RectPredicate predicate = (RectPredicate) this.receiver;
                    RectF a = (RectF) o1;
                    RectF b6 = (RectF) o2;
                    // Both RectF arguments are converted to FloatRect before they are compared.
                    FloatRect first = ClipModifier.toRect(a);
                    FloatRect second = ClipModifier.toRect(b6);
                    boolean result;
                    // Mode 3 tests for overlap. Any other mode tests whether the second rect
                    // contains the first one's centre. For first (0,0,10,10) and second
                    // (8,8,20,20), the centre (5,5) lies outside the second rect, so the default
                    // mode gives false while mode 3 gives true.
                    switch (predicate.mode) {
                        case 3:
                            result = first.intersects(second);
                            break;
                        default:
                            result = second.contains(first.center());
                            break;
                    }
                    return result;
                }
                case 18: {
                    SheetHost sheetHost = (SheetHost) this.receiver;
                    PackedSize size = (PackedSize) o1;
                    // The available height is the constraints' max height.
                    float maxHeight = Constraints.getMaxHeight(((Constraints) o2).value);
                    // The sheet height is the low 32 bits of the packed size read as an int. A
                    // packed value of (300L << 32) | 800 gives 800.
                    float height = (int) (size.packedValue & 0xffffffffL);
                    // The anchors are rebuilt from the max height, the host and the measured
                    // height each time this runs.
                    SheetAnchors anchors = DraggableAnchorsFactory.buildAnchors(new SheetAnchorPair(maxHeight, sheetHost, height, 0));
                    SheetValue currentValue = (SheetValue) sheetHost.currentValue.getValue();
                    SheetValue target;
                    switch (currentValue) {
                        // A hidden sheet stays hidden whatever anchors exist.
                        case Hidden:
                            target = SheetValue.Hidden;
                            break;
                        case PartiallyExpanded:
                            // With preferExpanded set, a sheet moves to Expanded when its previous
                            // anchors placed PartiallyExpanded and Expanded at the same position
                            // and the new anchors include Expanded. Previous positions of 400 and
                            // 400 plus a new Expanded anchor give Expanded.
                            if (sheetHost.preferExpanded) {
                                SheetAnchors previousAnchors = sheetHost.draggableState.getAnchors();
                                SheetValue partiallyExpanded = SheetValue.PartiallyExpanded;
                                if (previousAnchors.hasAnchorFor(partiallyExpanded)) {
                                    target = SheetValue.Expanded;
                                    if (previousAnchors.hasAnchorFor(target) && previousAnchors.positionOf(partiallyExpanded) == previousAnchors.positionOf(target) && anchors.hasAnchorFor(target)) {
                                        break;
                                    }
                                }
                            }
                            // Otherwise the target falls back in order: PartiallyExpanded if
                            // anchored, then Expanded, then Hidden.
                            target = SheetValue.PartiallyExpanded;
                            if (anchors.hasAnchorFor(target)) {
                                break;
                            }
                            target = SheetValue.Expanded;
                            if (anchors.hasAnchorFor(target)) {
                                break;
                            }
                            target = SheetValue.Hidden;
                            break;
                        case Expanded:
                            // An expanded sheet stays expanded if the new anchors still include
                            // Expanded, and is hidden otherwise.
                            target = SheetValue.Expanded;
                            if (anchors.hasAnchorFor(target)) {
                                break;
                            }
                            target = SheetValue.Hidden;
                            break;
                        default:
                            ErrorLogger.noWhenBranchMatched();
                            return null;
                    }
                    // Returns the new anchors paired with the chosen target value.
                    return new Pair3(anchors, target);
                }
                case 19: {
                    DragBoundsController this$02 = (DragBoundsController) this.receiver;
                    DragEvent event = (DragEvent) o1;
                    Color2 dragAmount = (Color2) o2;
                    // The vertical drag amount is the low 32 bits of the packed value,
                    // reinterpreted as float bits.
                    float y = Float.intBitsToFloat((int) (dragAmount.packedValue & 0xffffffffL));
                    CoroutineScope3 scope = this$02.scope;
                    TextStyleHolder holder = this$02.container;
                    LayoutCoordinates layoutCoordinates = this$02.itemCoordinates;
                    LayoutCoordinates containerCoordinates = holder.coordinates;
                    ViewportBounds bounds = holder.bounds;
                    // Offset of the item within the container, or 0 when either coordinates object
                    // is missing. Its low 32 bits hold the y as float bits.
                    long containerOffset = containerCoordinates != null && layoutCoordinates != null ? containerCoordinates.localPositionOf(layoutCoordinates, 0L) : 0L;
                    int offsetBits = (int) (containerOffset & 0xffffffffL);
                    float containerY = Float.intBitsToFloat(offsetBits);
                    // itemY is the pointer's y plus the container offset minus the touch offset.
                    // Pointer y 120, containerY 300 and touchOffset 20 give 400.
                    float itemY = Float.intBitsToFloat((int) (0xffffffffL & event.position)) + containerY - this$02.touchOffset;
                    // The value returned by clampPosition becomes the new dragPosition.
                    float topMarginPx = this$02.clampPosition(Float.intBitsToFloat(offsetBits), y);
                    this$02.dragPosition.setFloatValue(topMarginPx);
                    bounds.bottom.getFloatValue();
                    Float.intBitsToFloat(offsetBits);
                    bounds.top.getFloatValue();
                    // The edge checks below compare itemY against the viewport bottom and
                    // edgeThreshold.
                    float bottom = bounds.bottom.getFloatValue();
                    float edgeThreshold = this$02.edgeThreshold;
                    // At or past bottom minus the threshold, an AutoScrollTask with trailing 0 is
                    // launched unless scrollDirection is SCROLLING_UP. Below the threshold, one
                    // with trailing 1 is launched unless the direction is SCROLLING_DOWN. Anywhere
                    // else the direction resets to IDLE. With bottom 1000 and threshold 50, itemY
                    // 960 takes the first branch and 30 the second.
                    if (itemY >= bottom - edgeThreshold) {
                        if (this$02.scrollDirection != ScrollDirection.SCROLLING_UP) {
                            CoroutineLauncher.launch(scope, null, null, new AutoScrollTask(this$02, containerOffset, null, 0), 3);
                        }
                    } else if (itemY < edgeThreshold) {
                        if (this$02.scrollDirection != ScrollDirection.SCROLLING_DOWN) {
                            CoroutineLauncher.launch(scope, null, null, new AutoScrollTask(this$02, containerOffset, null, 1), 3);
                        }
                    } else {
                        this$02.scrollDirection = ScrollDirection.IDLE;
                    }
                    // The event is consumed on every path.
                    event.consume();
                    return Unit.INSTANCE;
                }
                case 20: {
                    MentionOnboardingHolder this$06 = (MentionOnboardingHolder) this.receiver;
                    Composer composer = (Composer) o1;
                    int flags = (Integer) o2;
                    boolean b = (flags & 3) != 2;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.shouldExecute(flags & 1, b)) {
                        // Shows the mention onboarding text from the report base strings with four
                        // small padding values, and passes the holder among the trailing
                        // arguments.
                        ToolbarButtonBuilder.Text(StringResources.stringResource(com.zoho.creator.ui.report.base.R.string.recordsummary_comment_mention_onboardingmsg, composerImpl),
                                DragCallback.padding(ModifierCompanion.INSTANCE, 2.0F, 4.0F, 2.0F, 5.0F), 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                this$06, composerImpl, 48, 0, 131068);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
                case 21: {
                    ComposeView this$0 = (ComposeView) this.receiver;
                    Composer composer = (Composer) o1;
                    int stability = ComposeView.l;
                    // o2 is not read. Only the composer and the updated flags are forwarded.
                    this$0.a(ComposeKey.updateChangedFlags(1), composer);
                    return Unit.INSTANCE;
                }
                case 22: {
                    Composer composer = (Composer) this.receiver;
                    // Used as a fold step over modifier elements. o1 is the chain built so far,
                    // and o2 is the next element.
                    Modifier then = (Modifier) o1;
                    Modifier element = (ModifierElement) o2;
                    if (element instanceof ComposedModifier) {
                        Function3 factory = ((ComposedModifier) element).factory;
                        Integer key = 0;
                        element = ComposeUtils.materializeComposed(composer, (Modifier) factory.invoke(ModifierCompanion.INSTANCE, composer, key));
                    }
                    // A composed element is first expanded by calling its factory with the empty
                    // modifier, the composer and 0, then materialised. The chain is returned with
                    // the element appended after everything accumulated so far.
                    return then.then(element);
                }
                case 23: {
                    ComposeHolder holder = (ComposeHolder) this.receiver;
                    Object anyObject = o2;
                    // o1 is not read. A DataEvent is stored in pendingEvents, which is created on
                    // first use, and is also added to observers.
                    if (anyObject instanceof DataEvent) {
                        DataEvent dataEvent = (DataEvent) anyObject;
                        SharedInstance events = (SharedInstance) holder.pendingEvents;
                        if (events == null) {
                            SharedInstance empty = SharedInstances.EMPTY;
                            events = new SharedInstance();
                            holder.pendingEvents = events;
                        }
                        events.add(dataEvent);
                        ((ObserverList) holder.observers).add(dataEvent);
                    }
                    // These are independent checks, so an object matching several types is handled
                    // by each matching block in turn.
                    if (anyObject instanceof ComposeEvent) {
                        holder.onEvent((ComposeEvent) anyObject);
                    }
                    // RecomposeScope objects are dispatched directly.
                    if (anyObject instanceof RecomposeScope) {
                        ((RecomposeScope) anyObject).dispatch();
                    }
                    return Unit.INSTANCE;
                }
                case 24: {
                    com.zoho.creator.ui.form.FormComposeContent this$07 = (com.zoho.creator.ui.form.FormComposeContent) this.receiver;
                    Composer composer = (Composer) o1;
                    int flags = (Integer) o2;
                    boolean b = (flags & 3) != 2;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.shouldExecute(flags & 1, b)) {
                        // zcApplication must be set on the form fragment before this composes,
                        // because the themed wrapper needs it.
                        AppDetails appDetails = this$07.fragment.zcApplication;
                        if (appDetails == null) {
                            StringUtils3.throwUninitializedProperty("zcApplication");
                            throw null;
                        }
                        FieldType fieldType = this$07.field.type;
                        FieldTypeCompanion fieldTypeCompanion = FieldType.Companion;
                        // The inner content lambda captures the content holder and the
                        // application, and is remembered under a fixed key inside the themed
                        // wrapper.
                        ComposableLambda2 content = ComposableLambdaFactory.rememberComposableLambda(940771025, new ComposeLambda2(17, this$07, appDetails), composerImpl);
                        ZCThemeUtil.INSTANCE.ThemedContent(appDetails, content, composerImpl, 432);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
                case 25: {
                    ComposableContent this$08 = (ComposableContent) this.receiver;
                    Composer it = (Composer) o1;
                    // Renders the receiver with the composer and updated flags. As in the other
                    // restart cases, o2 is not read.
                    IconResources.render(this$08, it, ComposeKey.updateChangedFlags(1));
                    return Unit.INSTANCE;
                }
                case 26: {
                    ComposeHostHolder this$04 = (ComposeHostHolder) this.receiver;
                    Composer composer = (Composer) o1;
                    this$04.Content(ComposeKey.updateChangedFlags(7), composer);
                    return Unit.INSTANCE;
                }
                case 27: {
                    ComposeHostView hostView = (ComposeHostView) this.receiver;
                    Composer composer = (Composer) o1;
                    hostView.Content(ComposeKey.updateChangedFlags(1), composer);
                    return Unit.INSTANCE;
                }
                case 28: {
                    DataSourceViewFragment this$05 = (DataSourceViewFragment) this.receiver;
                    Composer composer = (Composer) o1;
                    int flags = (Integer) o2;
                    boolean b = (flags & 3) != 2;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.shouldExecute(flags & 1, b)) {
                        AppDetails appDetails = this$05.zcApplication;
                        if (appDetails == null) {
                            StringUtils3.throwUninitializedProperty("zcApplication");
                            throw null;
                        }
                        // The themed wrapper receives the fragment's application and a remembered
                        // content lambda for the data source view. As in case 24, composing before
                        // zcApplication is set fails.
                        ComposableLambda2 content = ComposableLambdaFactory.rememberComposableLambda(1319007881,
                                new com.zoho.creator.ui.base.connection.DataSourceViewContent(this$05), composerImpl);
                        ZCThemeUtil.INSTANCE.ThemedContent(appDetails, content, composerImpl, 432);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
                default: {
                    // Any caseIndex not matched above arrives here and treats the receiver as a
                    // FormFieldView. Any other receiver type fails at this cast.
                    FormFieldView thiz = (FormFieldView) this.receiver;
                    Composer composer = (Composer) o1;
                    int flags = (Integer) o2;
                    boolean b = (flags & 3) != 2;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.shouldExecute(flags & 1, b)) {
                        // Visibility, border animation and the formatted display name are read
                        // again on each run and passed to the draft-saved indicator.
                        boolean isVisible = (Boolean) thiz.visibleState.getValue();
                        boolean shouldAnimateBorder = thiz.getShouldAnimateBorder();
                        String msg = FieldValueHelper.INSTANCE.format(thiz.getZcField().displayName, FieldKey.VALUE);
                        Object rememberedRef = composerImpl.rememberedValue();
                        if (rememberedRef == ComposerCompanion.EMPTY) {
                            // The indicator's callback is remembered once with no keys, so it is
                            // never rebuilt.
                            rememberedRef = new ComposeLambda15(15);
                            composerImpl.updateRememberedValue(rememberedRef);
                        }
                        ComposableLambdaFactory.floatingDraftSavedIndicator(isVisible, shouldAnimateBorder, msg, (Function0) rememberedRef, composerImpl, 3072);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so the throw keyword here only satisfies the compiler's
            // flow check.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones such as JSONException included, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable leaves with its own type and
        // stack trace.
        throw (T) thrown;
    }
}
