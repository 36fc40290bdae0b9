/*
 * Routes one four-argument invoke call to one of thirteen branches, cases 0 to 11 plus a default,
 * chosen by caseId and applied to the target given at construction. Most branches are composable
 * bodies. They cast the arguments to a scope, a parameter, a Composer and a change bitmask, fold
 * comparison results into that mask, and then either emit content or call S on the composer. Case
 * 2 resolves a Typeface through a font loader. Cases 3 and 4 turn a pinch factor into a camera
 * zoom and write it into a state holder, case 5 stores three ints in a state, and case 6 builds a
 * bound SQLiteCursor.
 */
package unnamed;

import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import android.graphics.Typeface;

import androidx.sqlite.db.SupportSQLiteQuery;

import com.zoho.creator.a.dashboard.OfflineFormActivity;
import com.zoho.creator.ui.base.NewThemeSearchCriteriaModel;
import com.zoho.creator.ui.base.NewThemeSearchFragment;
import com.zoho.creator.ui.base.SearchFieldsNewTheme;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.camera.ComposeCameraActivity;
import com.zoho.creator.ui.camera.ComposeVideoActivity;

import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Pairs a receiver with a case number; both are final, so an instance runs the same branch on
 * every call.
 */
public final class LambdaDispatcher implements Function4 {
    /**
     * Any value other than 0 to 11 falls through to the default branch, which expects a
     * ProductionAppInfo target.
     */
    public final int caseId;
    /**
     * Cast to a different type in each branch, so a target that does not match its caseId fails
     * with a ClassCastException on the first line of that branch.
     */
    public final Object target;

    public LambdaDispatcher(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override // unnamed.Function4
    public final Object invoke(Object first, Object second, Object third, Object fourth) {
        // Shared defaults for the branches. arity feeds case 0's function references, and
        // changedFlag is the 16 that cases 1, 11 and default raise to 32. currentZoom is case 3's
        // zoom when no state can be read, and defaultsHolder starts null for cases 3 and 4. unit
        // is the result of every branch except 2 and 6.
        int caseId = this.caseId;
        ClientConfig clientConfig = ComposeConstants.T;
        UnaryFunction center = Arrangement.c;
        DefaultsHolder defaultsHolder = null;
        int arity = 2;
        ModifierCompanion modifierCompanion = ModifierCompanion.a;
        UiModifier modifier = modifierCompanion;
        int changedFlag = 16;
        float currentZoom = 1.0f;
        boolean defaultValue = false;
        Unit unit = Unit.a;
        Object target = this.target;
        switch (caseId) {
            case 0: {
                OfflineFormActivity offlineFormActivity = (OfflineFormActivity) target;
                FullWeightModifiers columnScope = (FullWeightModifiers) first;
                MeasureProvider listRowItemDividerModifier = (MeasureProvider) second;
                Composer composer = (Composer) third;
                int changed = ((Integer) fourth).intValue();
                int defaultFlags = OfflineFormActivity.DEFAULT_FLAGS;
                // getClass throws NullPointerException for a null receiver, before any composer
                // work is done.
                columnScope.getClass();
                listRowItemDividerModifier.getClass();
                // Bits 48 describe the second argument. When neither bit is set, f is asked about
                // the modifier, adding 32 if it reports true and 16 if not.
                if ((changed & 48) == 0) {
                    changed |= ((ComposerImpl) composer).f(listRowItemDividerModifier) ? 32 : 16;
                }
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // 145 is bits 128, 16 and 1, so shouldRun is false only when the masked value is
                // exactly 144. Example: changed 16 masks to 16 and gives true; changed 144 gives
                // false. The result is passed to P along with the low bit.
                boolean shouldRun = (changed & 145) != 144;
                int forceFlag = changed & 1;
                if (composerImpl.P(forceFlag, shouldRun)) {
                    // The pending actions, selected record, flag and error set are read from the
                    // activity's state holders on each run of the body.
                    List list = (List) offlineFormActivity.pendingActionState.getValue();
                    Resource resource = (Resource) offlineFormActivity.selectedRecordState.getValue();
                    OfflineEntriesViewModel offlineEntriesViewModel = offlineFormActivity.viewModel;
                    // A null viewModel stops here: j0 gets the field name, and throw null raises a
                    // NullPointerException if j0 returns.
                    if (offlineEntriesViewModel == null) {
                        CloseableUtils.j0("viewModel");
                        throw null;
                    }
                    boolean hasPendingRequest = offlineEntriesViewModel.hasPendingRequest;
                    boolean flag = ((Boolean) offlineFormActivity.flagState.getValue()).booleanValue();
                    Set set = (Set) offlineFormActivity.errorState.getValue();
                    CrmAccessCallbackWrapper crmAccessCallbackWrapper = new CrmAccessCallbackWrapper((Object) offlineFormActivity);
                    boolean rowClickChanged = composerImpl.h(offlineFormActivity);
                    Object rowClick = composerImpl.M();
                    AppHelper composerCompanion = ComposerCompanion.a;
                    // A new method reference is built only when h reports true for the activity or
                    // M returns the ComposerCompanion.a marker, and it is then handed to i0.
                    // Otherwise the object returned by M is reused. The toggle and delete handlers
                    // below follow the same pattern.
                    if (rowClickChanged || rowClick == composerCompanion) {
                        // The descriptor string names onRowClick with an int and a ZCRecord
                        // parameter, matching the two-argument Function2 cast below.
                        rowClick = new FormActionFunction(arity, offlineFormActivity, OfflineFormActivity.class, "onRowClick", "onRowClick(ILcom/zoho/creator/framework/model/components/report/ZCRecord;)V", 0, 4);
                        composerImpl.i0(rowClick);
                    }
                    Function2 rowClickHandler = (Function2) ((ComposeFunctionHolder) rowClick);
                    boolean toggleChanged = composerImpl.h(offlineFormActivity);
                    Object toggleChecked = composerImpl.M();
                    if (toggleChanged || toggleChecked == composerCompanion) {
                        toggleChecked = new DraftSelectionReference(1, offlineFormActivity, OfflineFormActivity.class, "onToggleChecked", "onToggleChecked(Lcom/zoho/creator/framework/model/components/report/ZCRecord;)V", 0, 17);
                        composerImpl.i0(toggleChecked);
                    }
                    Function1 toggleHandler = (Function1) ((ComposeFunctionHolder) toggleChecked);
                    boolean deleteChanged = composerImpl.h(offlineFormActivity);
                    Object singleDelete = composerImpl.M();
                    if (deleteChanged || singleDelete == composerCompanion) {
                        singleDelete = new FormActionFunction(arity, offlineFormActivity, OfflineFormActivity.class, "onSingleDeleteRequested", "onSingleDeleteRequested(Lcom/zoho/creator/framework/model/components/report/ZCRecord;Lkotlin/jvm/functions/Function0;)V", 0, 5);
                        composerImpl.i0(singleDelete);
                    }
                    // Everything gathered above goes to ListContentRenderer.c in one call, with
                    // the modifier built by DragCallback.Q from DpSizeBuilder.c and the second
                    // argument.
                    ListContentRenderer.c(list, resource, hasPendingRequest, flag, set, crmAccessCallbackWrapper, rowClickHandler, toggleHandler, (Function2) ((ComposeFunctionHolder) singleDelete), DragCallback.Q(DpSizeBuilder.c, listRowItemDividerModifier), composerImpl, 0);
                } else {
                    // When P returns false, nothing is emitted and S is called instead; every
                    // composable branch ends this way.
                    composerImpl.S();
                }
                return unit;
            }
            case 1: {
                AboutFragment aboutFragment = (AboutFragment) target;
                FullWeightModifiers columnScope = (FullWeightModifiers) first;
                MeasureProvider listRowItemDividerModifier = (MeasureProvider) second;
                Composer composer = (Composer) third;
                int changed = ((Integer) fourth).intValue();
                columnScope.getClass();
                listRowItemDividerModifier.getClass();
                // Same 48-bit test as case 0, written with the shared changedFlag, which stays 16
                // unless f returns true and then becomes 32.
                if ((changed & 48) == 0) {
                    if (((ComposerImpl) composer).f(listRowItemDividerModifier)) {
                        changedFlag = 32;
                    }
                    changed |= changedFlag;
                }
                ComposerImpl composerImpl = (ComposerImpl) composer;
                boolean shouldRun = (changed & 145) != 144;
                int forceFlag = changed & 1;
                if (composerImpl.P(forceFlag, shouldRun)) {
                    // Builds a column node step by step. The measure policy, the composer's local
                    // map, the hash of T and the materialized modifier are computed first and then
                    // written in a fixed sequence.
                    UiModifier paddedModifier = DragCallback.Q(modifier, listRowItemDividerModifier);
                    ColumnLayoutMeasurePolicy measurePolicy = ComposeStateDefaults.a(center, ComposeHelpers.m, composerImpl, 0);
                    int hashCode = Long.hashCode(composerImpl.T);
                    PersistentMap localMap = composerImpl.l();
                    UiModifier materializedModifier = ComposeUtils.r0(composerImpl, paddedModifier);
                    NodeDefaults.A0.getClass();
                    composerImpl.c0();
                    // The S field chooses between k with clientConfig and l0. Either way, the same
                    // property writes follow.
                    if (composerImpl.S) {
                        composerImpl.k(clientConfig);
                    } else {
                        composerImpl.l0();
                    }
                    // The g, f, h and e writes, with Utils.q between h and e, run in the same
                    // order as in the default branch. The content is drawn only after the modifier
                    // write, and p(true) follows it.
                    Utils.r(composerImpl, NodeProperties.g, measurePolicy);
                    Utils.r(composerImpl, NodeProperties.f, localMap);
                    Integer boxedHashCode = hashCode;
                    Utils.r(composerImpl, NodeProperties.h, boxedHashCode);
                    Utils.q(composerImpl);
                    Utils.r(composerImpl, NodeProperties.e, materializedModifier);
                    // Only this call differs from the default branch, which calls ZcAppHelper.a.b
                    // with the app details and 48.
                    aboutFragment.renderAboutScreen(0, composerImpl);
                    composerImpl.p(true);
                } else {
                    composerImpl.S();
                }
                return unit;
            }
            case 2: {
                TypefaceResolver typefaceResolver = (TypefaceResolver) target;
                FontSource fontSource = (FontSource) first;
                FontWeightSpec fontWeight = (FontWeightSpec) second;
                FontStyleSpec fontStyle = (FontStyleSpec) third;
                FontSynthesisSpec fontSynthesis = (FontSynthesisSpec) fourth;
                // Loads the font through the resolver's e loader, passing the style and synthesis
                // ints taken from their spec objects.
                FontFamilyResolver fontFamilyResolver = typefaceResolver.e;
                int styleValue = fontStyle.a;
                int synthesisValue = fontSynthesis.a;
                TypefaceResult result = ((FontLoader) fontFamilyResolver).b(fontSource, fontWeight, styleValue, synthesisValue);
                Typeface typeface;
                // A FontResult carries the Typeface directly in a. Any other result is wrapped in
                // a new TypefaceChain linked to the previous j, that chain is stored back into j,
                // and its d value is used, so each such call adds one link.
                if (!(result instanceof FontResult)) {
                    Object chainValue = (typefaceResolver.j = new TypefaceChain(result, typefaceResolver.j)).d;
                    // getClass makes a null value fail with NullPointerException instead of
                    // returning a null Typeface.
                    chainValue.getClass();
                    typeface = (Typeface) chainValue;
                } else {
                    Object resultValue = ((FontResult) result).a;
                    resultValue.getClass();
                    typeface = (Typeface) resultValue;
                }
                return typeface;
            }
            case 3: {
                ComposeCameraActivity composeCameraActivity = (ComposeCameraActivity) target;
                GesturePoint centroid = (GesturePoint) first;
                GesturePoint pan = (GesturePoint) second;
                float zoomChange = ((Float) third).floatValue();
                ((Float) fourth).floatValue();
                // A zoomChange of exactly 1.0 skips the whole update, and only unit is returned.
                if (!(zoomChange == 1.0f)) {
                    CameraXController cameraXController = composeCameraActivity.controller;
                    // Same null handling as the viewModel check in case 0.
                    if (cameraXController == null) {
                        CloseableUtils.j0("controller");
                        throw null;
                    }
                    FloatBlend floatBlend = cameraXController.floatBlend;
                    floatBlend.b();
                    ForwardingCameraInfo camera = cameraXController.camera;
                    // Each step of camera, info, LiveData and its value may be null, and any null
                    // leaves currentZoom at its 1.0 default.
                    if (camera != null) {
                        TimelineSource cameraInfo = camera.c();
                        if (cameraInfo != null) {
                            LiveData zoomStateData = ((CameraUseCaseWrapper) cameraInfo).implementation.M();
                            if (zoomStateData != null) {
                                DefaultsHolder zoomState = (DefaultsHolder) zoomStateData.d();
                                if (zoomState != null) {
                                    currentZoom = zoomState.c();
                                }
                            }
                        }
                    }
                    // Example: a pinch factor of 1.5 on a current zoom of 2.0 gives 3.0.
                    float targetZoom = zoomChange * currentZoom;
                    // The camera info is looked up a second time for the holder whose b and a
                    // values go to RangeUtils.r with the product. If that holder cannot be found,
                    // the product is used as is.
                    ForwardingCameraInfo cameraInfoAdapter = cameraXController.camera;
                    if (cameraInfoAdapter != null) {
                        TimelineSource adapterInfo = cameraInfoAdapter.c();
                        if (adapterInfo != null) {
                            LiveData limitsData = ((CameraUseCaseWrapper) adapterInfo).implementation.M();
                            if (limitsData != null) {
                                defaultsHolder = (DefaultsHolder) limitsData.d();
                            }
                        }
                    }
                    if (defaultsHolder != null) {
                        targetZoom = RangeUtils.r(targetZoom, defaultsHolder.b(), defaultsHolder.a());
                    }
                    ForwardingCameraInfo controlSource = cameraXController.camera;
                    if (controlSource != null) {
                        // The zoom is sent to the camera control only when a control exists; the
                        // state update below runs either way.
                        CameraControl cameraControl = controlSource.b();
                        if (cameraControl != null) {
                            ((CameraControlImpl) cameraControl).e(targetZoom);
                        }
                    }
                    // Reads the current state and offers l a copy carrying the new zoom and blend
                    // value, repeating with a fresh read until l returns true. The blend value is
                    // floatBlend.c when it is set, and otherwise the target zoom itself.
                    AiStateHolder flow = cameraXController.stateFlow;
                    while (true) {
                        Object value = flow.getValue();
                        AiStateValue currentState = (AiStateValue) value;
                        Float blendValue = (Float) floatBlend.c;
                        if (flow.l(value, AiStateValue.a(currentState, null, false, false, targetZoom, false, false, null, false, null, blendValue != null ? blendValue.floatValue() : targetZoom, false, 1527))) {
                            break;
                        }
                    }
                }
                return unit;
            }
            case 4: {
                ComposeVideoActivity composeVideoActivity = (ComposeVideoActivity) target;
                GesturePoint centroid = (GesturePoint) first;
                GesturePoint pan = (GesturePoint) second;
                float zoomChange = ((Float) third).floatValue();
                ((Float) fourth).floatValue();
                if (!(zoomChange == 1.0f)) {
                    CameraPreviewController cameraPreviewController = composeVideoActivity.controller;
                    if (cameraPreviewController == null) {
                        CloseableUtils.j0("controller");
                        throw null;
                    }
                    cameraPreviewController.resourceHolder.b();
                    ForwardingCameraInfo camera = cameraPreviewController.camera;
                    if (camera != null) {
                        TimelineSource cameraInfo = camera.c();
                        if (cameraInfo != null) {
                            LiveData zoomStateData = ((CameraUseCaseWrapper) cameraInfo).implementation.M();
                            if (zoomStateData != null) {
                                // Unlike case 3, the state is read once, and that one holder
                                // supplies both the current zoom and the b and a values. When it
                                // is null, the base zoom is 1.0 and RangeUtils.r is not called;
                                // for example, a factor of 0.5 then gives 0.5.
                                defaultsHolder = (DefaultsHolder) zoomStateData.d();
                            }
                        }
                    }
                    float targetZoom = zoomChange * (defaultsHolder != null ? defaultsHolder.c() : 1.0f);
                    if (defaultsHolder != null) {
                        targetZoom = RangeUtils.r(targetZoom, defaultsHolder.b(), defaultsHolder.a());
                    }
                    ForwardingCameraInfo controlSource = cameraPreviewController.camera;
                    if (controlSource != null) {
                        CameraControl cameraControl = controlSource.b();
                        if (cameraControl != null) {
                            ((CameraControlImpl) cameraControl).e(targetZoom);
                        }
                    }
                    // Same read-and-retry loop as case 3, with the new zoom placed in a
                    // VideoUiState copy.
                    AiStateHolder flow = cameraPreviewController.uiStateFlow;
                    while (true) {
                        Object currentUiStateValue = flow.getValue();
                        if (flow.l(currentUiStateValue, VideoUiState.a((VideoUiState) currentUiStateValue, false, false, null, false, false, false, 0.0f, null, targetZoom, 255))) {
                            break;
                        }
                    }
                }
                return unit;
            }
            case 5: {
                MutableState state = (MutableState) target;
                int firstValue = ((Integer) first).intValue();
                int secondValue = ((Integer) second).intValue();
                int thirdValue = ((Integer) third).intValue();
                String text = (String) fourth;
                // The first three ints are stored as one new TripleValue with 8 and 0 as fixed
                // extra arguments, replacing the state's previous value.
                state.setValue(new TripleValue(firstValue, secondValue, thirdValue, 8, 0));
                return unit;
            }
            case 6: {
                // Works as a cursor factory: the target query binds its arguments into the
                // SQLiteQuery before the cursor is created over that same query.
                SupportSQLiteQuery query = (SupportSQLiteQuery) target;
                SQLiteDatabase database = (SQLiteDatabase) first;
                SQLiteCursorDriver driver = (SQLiteCursorDriver) second;
                String editTable = (String) third;
                SQLiteQuery sqliteQuery = (SQLiteQuery) fourth;
                // requireNonNull throws NullPointerException for a null SQLiteQuery before any
                // binding happens.
                query.bindTo(new SQLiteProgramWrapper(Objects.requireNonNull(sqliteQuery)));
                return new SQLiteCursor(driver, editTable, sqliteQuery);
            }
            case 7: {
                SectionState sectionState = (SectionState) target;
                BoxScopeReceiver boxScopeReceiver = (BoxScopeReceiver) first;
                int index = ((Integer) second).intValue();
                Composer composer = (Composer) third;
                int changed = ((Integer) fourth).intValue();
                boxScopeReceiver.getClass();
                // Bits 6 describe the scope argument and bits 48 the index. Each gets the larger
                // flag, 4 or 32, when f or d returns true, and the smaller, 2 or 16, otherwise.
                if ((changed & 6) == 0) {
                    changed |= ((ComposerImpl) composer).f(boxScopeReceiver) ? 4 : 2;
                }
                if ((changed & 48) == 0) {
                    changed |= ((ComposerImpl) composer).d(index) ? 32 : 16;
                }
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // 147 adds bit 2 to the mask used by case 0, so both arguments take part. Example:
                // 146 is exactly the excluded pattern and gives false, while 148 masks to 144 and
                // gives true.
                boolean shouldRun = (changed & 147) != 146;
                int forceFlag = changed & 1;
                if (composerImpl.P(forceFlag, shouldRun)) {
                    // When the section's a state is true, the item gets the modifier from
                    // BoxScopeReceiver.a with flag 7; otherwise it gets the plain companion
                    // modifier.
                    UiModifier itemModifier = ((Boolean) sectionState.a.getValue()).booleanValue() ? BoxScopeReceiver.a(boxScopeReceiver, modifier, 7) : modifier;
                    // Moves the index bits down three places and back up before adding the fixed
                    // 3462. Example: with 32 set, (32 >> 3) & 14 is 4, so itemChanged is 52, (52
                    // << 3) & 112 is 32, and 3494 is passed. With 16 set instead, the value is
                    // 3478.
                    int itemChanged = 48 | ((changed >> 3) & 14);
                    itemModifier.getClass();
                    // The Y call with this key is followed by p(false) once the item has been
                    // drawn.
                    composerImpl.Y(2015430725);
                    sectionState.a(-1, index, itemModifier, composerImpl, ((itemChanged << 3) & 112) | 3462);
                    composerImpl.p(false);
                } else {
                    composerImpl.S();
                }
                return unit;
            }
            case 8: {
                ComposableLambda3 composableLambda3 = (ComposableLambda3) target;
                InstanceHolder measurePolicy = (InstanceHolder) first;
                ((Integer) second).intValue();
                Composer composer = (Composer) third;
                int changed = ((Integer) fourth).intValue();
                // Only the first argument is compared. The 131 and 130 test excludes bits 128 and
                // 2 set with bit 0 clear, and changed & 14 passes the low bits on to the wrapped
                // lambda.
                if ((changed & 6) == 0) {
                    changed |= ((ComposerImpl) composer).f(measurePolicy) ? 4 : 2;
                }
                ComposerImpl composerImpl = (ComposerImpl) composer;
                boolean shouldRun = (changed & 131) != 130;
                int forceFlag = changed & 1;
                if (composerImpl.P(forceFlag, shouldRun)) {
                    composableLambda3.invoke(measurePolicy, composerImpl, Integer.valueOf(changed & 14));
                } else {
                    composerImpl.S();
                }
                return unit;
            }
            case 9: {
                TriArgCallback callback = (TriArgCallback) target;
                BoxScopeReceiver boxScopeReceiver = (BoxScopeReceiver) first;
                ((Integer) second).intValue();
                Composer composer = (Composer) third;
                int changed = ((Integer) fourth).intValue();
                // Same shape as case 8, with a TriArgCallback target and a box scope receiver.
                if ((changed & 6) == 0) {
                    changed |= ((ComposerImpl) composer).f(boxScopeReceiver) ? 4 : 2;
                }
                ComposerImpl composerImpl = (ComposerImpl) composer;
                boolean shouldRun = (changed & 131) != 130;
                int forceFlag = changed & 1;
                if (composerImpl.P(forceFlag, shouldRun)) {
                    callback.invoke(boxScopeReceiver, composerImpl, Integer.valueOf(changed & 14));
                } else {
                    composerImpl.S();
                }
                return unit;
            }
            case 10: {
                MultiImageItem content = (MultiImageItem) target;
                RowScopeReceiver rowScopeReceiver = (RowScopeReceiver) first;
                FailureState failureState = (FailureState) second;
                Composer composer = (Composer) third;
                int changed = ((Integer) fourth).intValue();
                rowScopeReceiver.getClass();
                failureState.getClass();
                // No argument is compared, so only bits 128 and 0 of the incoming mask matter: 128
                // with bit 0 clear gives false.
                boolean shouldRun = (changed & 129) != 128;
                int forceFlag = changed & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.P(forceFlag, shouldRun)) {
                    // The target's zcRunning flag is set on every run of the body, before
                    // ImageUploadKt.e draws.
                    content.zcRunning = true;
                    ImageUploadKt.e(0, composerImpl);
                } else {
                    composerImpl.S();
                }
                return unit;
            }
            case 11: {
                NewThemeSearchFragment newThemeSearchFragment = (NewThemeSearchFragment) target;
                BoxScopeReceiver horizontalScrollableContainer = (BoxScopeReceiver) first;
                int index = ((Integer) second).intValue();
                Composer composer = (Composer) third;
                int changed = ((Integer) fourth).intValue();
                horizontalScrollableContainer.getClass();
                // Only the index is compared, through d; the box scope is checked for null but not
                // compared.
                if ((changed & 48) == 0) {
                    if (((ComposerImpl) composer).d(index)) {
                        changedFlag = 32;
                    }
                    changed |= changedFlag;
                }
                ComposerImpl composerImpl = (ComposerImpl) composer;
                boolean shouldRun = (145 & changed) != 144;
                int forceFlag = changed & 1;
                if (composerImpl.P(forceFlag, shouldRun)) {
                    // The index selects a field from g0, and that field's a value is the key into
                    // f0. A missing entry leaves criteria null, so getClass throws.
                    SearchFieldsNewTheme searchFieldsNewTheme = (SearchFieldsNewTheme) newThemeSearchFragment.getViewModel().g0.get(index);
                    Object criteria = newThemeSearchFragment.getViewModel().f0.get(searchFieldsNewTheme.a);
                    criteria.getClass();
                    newThemeSearchFragment.renderFieldRowUI((NewThemeSearchCriteriaModel) criteria, defaultValue, composerImpl, 56);
                    // Only the row at size minus one adds a Divider with 88.0f. Every other row
                    // calls Y with a different key and then p(false) with nothing in between, so
                    // both paths pair one Y with one p.
                    if (index == newThemeSearchFragment.getViewModel().g0.size() - 1) {
                        composerImpl.Y(-1751419877);
                        Divider.z(modifierCompanion, 88.0f, composerImpl, false);
                        composerImpl.p(false);
                    } else {
                        composerImpl.Y(-1751334348);
                        composerImpl.p(false);
                    }
                } else {
                    composerImpl.S();
                }
                return unit;
            }
            default: {
                // Same column construction as case 1, with the app details drawn through
                // ZcAppHelper.a.b. Any unknown caseId lands here.
                ProductionAppInfo appDetails = (ProductionAppInfo) target;
                FullWeightModifiers columnScope = (FullWeightModifiers) first;
                MeasureProvider listRowItemDividerModifier = (MeasureProvider) second;
                Composer composer = (Composer) third;
                int changed = ((Integer) fourth).intValue();
                columnScope.getClass();
                listRowItemDividerModifier.getClass();
                if ((changed & 48) == 0) {
                    if (((ComposerImpl) composer).f(listRowItemDividerModifier)) {
                        changedFlag = 32;
                    }
                    changed |= changedFlag;
                }
                ComposerImpl composerImpl = (ComposerImpl) composer;
                boolean shouldRun = (changed & 145) != 144;
                int forceFlag = changed & 1;
                if (composerImpl.P(forceFlag, shouldRun)) {
                    UiModifier paddedModifier = DragCallback.Q(modifier, listRowItemDividerModifier);
                    ColumnLayoutMeasurePolicy measurePolicy = ComposeStateDefaults.a(center, ComposeHelpers.m, composerImpl, 0);
                    int hashCode = Long.hashCode(composerImpl.T);
                    PersistentMap localMap = composerImpl.l();
                    UiModifier materializedModifier = ComposeUtils.r0(composerImpl, paddedModifier);
                    NodeDefaults.A0.getClass();
                    composerImpl.c0();
                    if (composerImpl.S) {
                        composerImpl.k(clientConfig);
                    } else {
                        composerImpl.l0();
                    }
                    Utils.r(composerImpl, NodeProperties.g, measurePolicy);
                    Utils.r(composerImpl, NodeProperties.f, localMap);
                    Integer boxedHashCode = hashCode;
                    Utils.r(composerImpl, NodeProperties.h, boxedHashCode);
                    Utils.q(composerImpl);
                    Utils.r(composerImpl, NodeProperties.e, materializedModifier);
                    ZcAppHelper.a.b(appDetails, composerImpl, 48);
                    composerImpl.p(true);
                } else {
                    composerImpl.S();
                }
                return unit;
            }
        }
    }
}
