/*
 * Runs one of thirty small coroutine bodies, numbered 0 to 29 and chosen by an integer label,
 * inside a single class. Each body covers a separate piece of UI, camera, storage or analytics
 * work. A caller first builds a template instance holding up to two captured values. invoke(scope,
 * continuation) then calls create, which copies those captures into a fresh instance bound to the
 * new continuation and, for some labels, stores the first argument as well. It then runs
 * invokeSuspend on that copy. invokeSuspend switches on the same label, casts the captures to the
 * types that branch expects and returns either UnitValue.INSTANCE or a branch-specific result.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.net.Uri;

import com.zoho.apptics.core.AppticsDB;
import com.zoho.apptics.core.AppticsDB_Impl;
import com.zoho.creator.app.AppShortcuts;
import com.zoho.creator.app.CreatorOfflineManager;
import com.zoho.creator.app.OfflineService;
import com.zoho.creator.app.appcreation.ai.AIAppCreationActivity;
import com.zoho.creator.ui.base.common.ResourceStatus;
import com.zoho.creator.ui.base.viewutil.BasicActionFragmentToBottomSheetDefaultImpl;
import com.zoho.creator.ui.report.listreport.ListReportFragment;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;

/**
 * Acts as a two-argument function over (first argument, continuation), with arity 2 passed to the
 * superclass. The label fixed at construction decides which body runs and how the two capture
 * fields are typed.
 */
public final class ContinuationTask
extends ArityContinuation
implements TwoArgFunction {
    /**
     * Picks the branch in create, invoke and invokeSuspend; values 0 to 28 have their own cases,
     * and anything else, in practice 29, falls to the default branch.
     */
    public final int label;
    /**
     * First captured value; its runtime type depends on the label, for example a MutableState for
     * label 0 or a Uri for label 28.
     */
    public final Object capturedA;
    /**
     * Second captured value; not final because create assigns it after construction for labels 19,
     * 21, 23, 24, 25 and 29, where it holds the argument passed to invoke.
     */
    public Object capturedB;

    /**
     * Stores both captures in their own fields; the boolean argument is never read.
     */
    public ContinuationTask(Object object, Continuation continuation, boolean bl, Object capturedB, int label) {
        super(2, continuation);
        this.label = label;
        this.capturedA = object;
        this.capturedB = capturedB;
    }

    /**
     * Returns a fresh task with the same label and captures but the given continuation, so the
     * template instance is never mutated or resumed itself. Most labels rebuild through the
     * constructor that keeps each capture in its original field. Labels 19, 21, 23, 24, 25 and 29
     * capture only capturedA and put the value argument into capturedB; every other label ignores
     * value.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Read once so every case below works on the template's values, not on the new task being
        // built.
        int label = this.label;
        Object capturedA = this.capturedA;
        switch (label) {
            case 0:
                // The four-argument constructor takes capturedB first, so passing this.capturedB
                // then capturedA leaves both fields where they were.
                return new ContinuationTask((AiAppCreationViewModel) this.capturedB, (MutableState) capturedA, continuation, 0);
            case 1:
                // The five-argument constructor takes capturedA first and capturedB fourth; the
                // false flag has no effect.
                return new ContinuationTask((MutableState) capturedA, continuation, false, (VoiceInputOwner) this.capturedB, 1);
            case 2:
                return new ContinuationTask((VoiceInputOwner) capturedA, continuation, false, (AiAppCreationViewModel) this.capturedB, 2);
            case 3:
                return new ContinuationTask((MutableState) capturedA, continuation, false, (ResourceState) this.capturedB, 3);
            case 4:
                return new ContinuationTask((ChoiceList) this.capturedB, (AccountSession) capturedA, continuation, 4);
            case 5:
                return new ContinuationTask((MutableState) capturedA, continuation, false, (TwoArgFunction) this.capturedB, 5);
            case 6:
                return new ContinuationTask((ChatAgentViewModel) this.capturedB, (FlowState) capturedA, continuation, 6);
            case 7:
                return new ContinuationTask((ReportListFragmentHelper) this.capturedB, (DisposableCallbackHolder) capturedA, continuation, 7);
            case 8:
                return new ContinuationTask((ListReportFragment) this.capturedB, (FieldFormatter) capturedA, continuation, 8);
            case 9:
                return new ContinuationTask((VerificationCallback) this.capturedB, (VerificationResponse) capturedA, continuation, 9);
            case 10:
                return new ContinuationTask((ViewComponent) this.capturedB, (Context) capturedA, continuation, 10);
            case 11:
                return new ContinuationTask((CallbackDispatcher) this.capturedB, (String) capturedA, continuation, 11);
            case 12:
                return new ContinuationTask((UnaryFunction) this.capturedB, (MutableState) capturedA, continuation, 12);
            case 13:
                return new ContinuationTask((SelectionHandler) this.capturedB, (AudioRestrictionMode) capturedA, continuation, 13);
            case 14:
                return new ContinuationTask((ListenerCollection) this.capturedB, (AudioRestrictionMode) capturedA, continuation, 14);
            case 15:
                return new ContinuationTask((FeedbackPresenter) this.capturedB, (ResultHolder2) capturedA, continuation, 15);
            case 16:
                return new ContinuationTask((ProgressController) this.capturedB, (CacheEntry) capturedA, continuation, 16);
            case 17:
                return new ContinuationTask((String) this.capturedB, (CameraProbeRequest) capturedA, continuation, 17);
            case 18:
                return new ContinuationTask((SearchRepository) this.capturedB, (String) capturedA, continuation, 18);
            case 19: {
                // The argument of invoke, here a conversation id, becomes capturedB of the new
                // task and is compared with the current selection in invokeSuspend.
                ContinuationTask task = new ContinuationTask((ConversationListFragment) capturedA, continuation, 19);
                task.capturedB = value;
                return task;
            }
            case 20:
                return new ContinuationTask((Pair3) this.capturedB, (MutableState) capturedA, continuation, 20);
            case 21: {
                // The value stored here is later tested against null alongside the readiness
                // check.
                ContinuationTask task = new ContinuationTask((ReadinessCheck) capturedA, continuation, 21);
                task.capturedB = value;
                return task;
            }
            case 22:
                return new ContinuationTask((Callable) this.capturedB, (Continuation3) capturedA, continuation, 22);
            case 23: {
                // value is the coroutine scope that the new task launches its job into.
                ContinuationTask task = new ContinuationTask((SingleJobRunner) capturedA, continuation, 23);
                task.capturedB = value;
                return task;
            }
            case 24: {
                // value is the incoming VersionedValue compared with the captured one.
                ContinuationTask task = new ContinuationTask((VersionedValue) capturedA, continuation, 24);
                task.capturedB = value;
                return task;
            }
            case 25: {
                // value is the database object that the captured row ids are queried against.
                ContinuationTask task = new ContinuationTask((ArrayList) capturedA, continuation, 25);
                task.capturedB = value;
                return task;
            }
            case 26:
                return new ContinuationTask((ReportListFragmentHelper) this.capturedB, (MutableState) capturedA, continuation, 26);
            case 27:
                return new ContinuationTask((ExportScreen) this.capturedB, (ArrayList) capturedA, continuation, 27);
            case 28:
                return new ContinuationTask((Context) this.capturedB, (Uri) capturedA, continuation, 28);
            default: {
                // Every label not matched above is treated as 29: capturedA is the list of records
                // to insert and value is the database object.
                ContinuationTask task = new ContinuationTask((List) capturedA, continuation, 29);
                task.capturedB = value;
                return task;
            }
        }
    }

    /**
     * Casts the first argument to the type its branch expects and then runs the body immediately.
     * Branches 8, 17, 18, 21, 23, 24, 25 and 28 pass on what invokeSuspend returns. Branch 27
     * returns Boolean.FALSE, and all the others return UnitValue.INSTANCE whatever the body
     * produced. A wrong argument type fails here with a ClassCastException before any work starts.
     */
    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.label) {
            // The default branch covers label 29 and any unmatched label; it discards the body's
            // result.
            default: {
                ((ContinuationTask)this.create((AppticsDB)object, (Continuation)object2)).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            }
            case 28: {
                // Returns the decoded image, or null, from invokeSuspend.
                return ((ContinuationTask)this.create((CoroutineScope2)object, (Continuation)object2)).invokeSuspend(UnitValue.INSTANCE);
            }
            case 27: {
                ((ContinuationTask)this.create((CoroutineScope2)object, (Continuation)object2)).invokeSuspend(UnitValue.INSTANCE);
                // The body's own result is dropped and FALSE is returned directly.
                return Boolean.FALSE;
            }
            case 26: {
                ((ContinuationTask)this.create((CoroutineScope2)object, (Continuation)object2)).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            }
            case 25: {
                return ((ContinuationTask)this.create((AppticsDB)object, (Continuation)object2)).invokeSuspend(UnitValue.INSTANCE);
            }
            case 24: {
                return ((ContinuationTask)this.create((VersionedValue)object, (Continuation)object2)).invokeSuspend(UnitValue.INSTANCE);
            }
            case 23: {
                return ((ContinuationTask)this.create((CoroutineScope2)object, (Continuation)object2)).invokeSuspend(UnitValue.INSTANCE);
            }
            case 22: {
                ((ContinuationTask)this.create((CoroutineScope2)object, (Continuation)object2)).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            }
            case 21: {
                // No cast is applied, so any object, including null, can be the value tested in
                // the body.
                return ((ContinuationTask)this.create((Object)object, (Continuation)object2)).invokeSuspend(UnitValue.INSTANCE);
            }
            case 20: {
                ((ContinuationTask)this.create((CoroutineScope2)object, (Continuation)object2)).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            }
            case 19: {
                ((ContinuationTask)this.create((String)object, (Continuation)object2)).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            }
            case 18: {
                return ((ContinuationTask)this.create((CoroutineScope2)object, (Continuation)object2)).invokeSuspend(UnitValue.INSTANCE);
            }
            case 17: {
                return ((ContinuationTask)this.create((CoroutineScope2)object, (Continuation)object2)).invokeSuspend(UnitValue.INSTANCE);
            }
            case 16: {
                ((ContinuationTask)this.create((CoroutineScope2)object, (Continuation)object2)).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            }
            case 15: {
                ((ContinuationTask)this.create((CoroutineScope2)object, (Continuation)object2)).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            }
            case 14: {
                ((ContinuationTask)this.create((CoroutineScope2)object, (Continuation)object2)).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            }
            case 13: {
                ((ContinuationTask)this.create((CoroutineScope2)object, (Continuation)object2)).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            }
            case 12: {
                ((ContinuationTask)this.create((CoroutineScope2)object, (Continuation)object2)).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            }
            case 11: {
                ((ContinuationTask)this.create((CoroutineScope2)object, (Continuation)object2)).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            }
            case 10: {
                ((ContinuationTask)this.create((CoroutineScope2)object, (Continuation)object2)).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            }
            case 9: {
                ((ContinuationTask)this.create((CoroutineScope2)object, (Continuation)object2)).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            }
            case 8: {
                return ((ContinuationTask)this.create((CoroutineScope2)object, (Continuation)object2)).invokeSuspend(UnitValue.INSTANCE);
            }
            case 7: {
                ((ContinuationTask)this.create((CoroutineScope2)object, (Continuation)object2)).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            }
            case 6: {
                ((ContinuationTask)this.create((CoroutineScope2)object, (Continuation)object2)).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            }
            case 5: {
                ((ContinuationTask)this.create((CoroutineScope2)object, (Continuation)object2)).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            }
            case 4: {
                ((ContinuationTask)this.create((CoroutineScope2)object, (Continuation)object2)).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            }
            case 3: {
                ((ContinuationTask)this.create((CoroutineScope2)object, (Continuation)object2)).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            }
            case 2: {
                ((ContinuationTask)this.create((CoroutineScope2)object, (Continuation)object2)).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            }
            case 1: {
                ((ContinuationTask)this.create((CoroutineScope2)object, (Continuation)object2)).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            }
            // Label 0 falls through to the shared call below.
            case 0: 
        }
        ((ContinuationTask)this.create((CoroutineScope2)object, (Continuation)object2)).invokeSuspend(UnitValue.INSTANCE);
        return UnitValue.INSTANCE;
    }

    /**
     * Runs the body for this task's label against captures already cast in create. Most branches
     * pass result to FormUtils.throwIfFailed before doing anything else. Labels 19, 21 and 22 read
     * a capture first, but still check before any side effect. Any Throwable, checked or not, is
     * rethrown unchanged through sneakyThrow, so callers see the original exception type.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        try {
            UnitValue unitValue = UnitValue.INSTANCE;
            switch (this.label) {
                case 0: {
                    FormUtils.throwIfFailed(result);
                    AiAppCreationViewModel viewModel = (AiAppCreationViewModel) this.capturedB;
                    ValueState state = (MutableState) this.capturedA;
                    // All three reads take state.getValue() afresh, so text and selection come
                    // from whatever Event the state holds at this point.
                    String text = ((Event) state.getValue()).content.text;
                    long selection = ((Event) state.getValue()).selection;
                    // This local is never read.
                    int none = SelectionRange.none;
                    // The selection long packs the start in its high 32 bits and the end in its
                    // low 32 bits. For example, (5L << 32) | 9 yields start 5 and end 9.
                    int end = (int) (((Event) state.getValue()).selection & 0xFFFFFFFFL);
                    viewModel.inputSelection = new AppLinkRecord(text, (int) (selection >> 32), end);
                    return unitValue;
                }
                case 1: {
                    FormUtils.throwIfFailed(result);
                    // Stops listening only while the captured boolean state is true; otherwise
                    // nothing happens.
                    if ((Boolean) ((MutableState) this.capturedA).getValue()) {
                        // Walks from the owner to its host activity to reach the voice controller,
                        // which may be null if none was created.
                        VoiceInputController controller = ((AIAppCreationActivity) ((VoiceInputOwnerImpl) (VoiceInputOwner) this.capturedB).holder.host).voiceInputController;
                        if (controller != null) {
                            controller.stopListening();
                        }
                    }
                    return unitValue;
                }
                case 2: {
                    FormUtils.throwIfFailed(result);
                    // Voice input is stopped before the fields are reset, so no late transcript
                    // refills the cleared text.
                    VoiceInputController controller = ((AIAppCreationActivity) ((VoiceInputOwnerImpl) (VoiceInputOwner) this.capturedA).holder.host).voiceInputController;
                    if (controller != null) {
                        controller.stopListening();
                    }
                    AiAppCreationViewModel viewModel = (AiAppCreationViewModel) this.capturedB;
                    // Resets every input and output field: text becomes empty, images a new empty
                    // list, and pending request, response, error and result become null.
                    viewModel.inputText.update("");
                    viewModel.pendingRequest = null;
                    viewModel.attachedImages.update(new ArrayList<>());
                    viewModel.responseState.update(null);
                    viewModel.errorState.update(null);
                    viewModel.resultState.update(null);
                    return unitValue;
                }
                case 3: {
                    FormUtils.throwIfFailed(result);
                    ((MutableState) this.capturedA).setValue(((ResourceState) this.capturedB).status == ResourceStatus.ERROR);
                    return unitValue;
                }
                case 4: {
                    FormUtils.throwIfFailed(result);
                    ChoiceList choiceList = (ChoiceList) this.capturedB;
                    // Clearing before addAll means the list always ends up as exactly the
                    // session's choices. A null session or a null choices list leaves it empty.
                    choiceList.clear();
                    AccountSession session = (AccountSession) this.capturedA;
                    List choices;
                    if (session == null || (choices = session.choices) == null) {
                        choices = new ArrayList<>();
                    }
                    choiceList.addAll(choices);
                    return unitValue;
                }
                case 5: {
                    FormUtils.throwIfFailed(result);
                    Collection value = (List) ((MutableState) this.capturedA).getValue();
                    // Invokes the callback with 3 and null only when the state holds a non-null,
                    // non-empty list.
                    if (value != null && !value.isEmpty()) {
                        ((TwoArgFunction) this.capturedB).invoke(new Integer(3), null);
                    }
                    return unitValue;
                }
                case 6: {
                    FormUtils.throwIfFailed(result);
                    ChoiceList messages = ((ChatAgentViewModel) this.capturedB).messages;
                    // With no messages no scroll is requested.
                    if (!messages.isEmpty()) {
                        FlowState flowState = (FlowState) this.capturedA;
                        int size = messages.size();
                        // This local is never read.
                        StateSaver saver = FlowState.saver;
                        // Passes the message count as the index with offset 0; four messages
                        // request position 4.
                        flowState.requestScrollTo(size, 0);
                    }
                    return unitValue;
                }
                case 7: {
                    FormUtils.throwIfFailed(result);
                    // Focus is cleared even when the holder is null; the release afterwards only
                    // runs for a non-null holder.
                    ReportListFragmentHelper.clearFocus((ReportListFragmentHelper) this.capturedB);
                    DisposableCallbackHolder holder = (DisposableCallbackHolder) this.capturedA;
                    if (holder != null) {
                        ((CallbackHolderImpl) holder).release();
                    }
                    return unitValue;
                }
                case 8: {
                    FormUtils.throwIfFailed(result);
                    Context context = ((ListReportFragment) this.capturedB).requireContext();
                    FieldFormatter formatter = (FieldFormatter) this.capturedA;
                    // Builds a renderer for the fragment's context, which requireContext throws
                    // for if the fragment is detached, then prepares it and returns it as the
                    // result.
                    ReportItemRenderer renderer = new ReportItemRenderer(context, formatter, 1, null);
                    renderer.prepare();
                    return renderer;
                }
                case 9: {
                    FormUtils.throwIfFailed(result);
                    VerificationCallback callback = (VerificationCallback) this.capturedB;
                    VerificationResponse response = (VerificationResponse) this.capturedA;
                    VerificationStatus status;
                    // A missing response or a missing status both fall back to
                    // device_verification_failed, so the callback always receives a non-null
                    // status.
                    if (response == null || (status = response.status) == null) {
                        status = VerificationStatus.device_verification_failed;
                    }
                    callback.onResult(status);
                    return unitValue;
                }
                case 10: {
                    FormUtils.throwIfFailed(result);
                    ViewComponent component = (ViewComponent) this.capturedB;
                    ComponentType componentType = component.type;
                    // Settings and global search components are never recorded; for them the
                    // branch returns without touching the database.
                    if (componentType != ComponentType.SETTINGS && componentType != ComponentType.GLOBAL_SEARCH) {
                        AppDetails details = component.details;
                        Context context = (Context) this.capturedA;
                        String appName = details.appName;
                        AppStage requestedStage = details.requestedStage;
                        // The demo user name comes from the remoteConfig field and stays null when
                        // that field is null.
                        DemoUser remoteConfig = details.remoteConfig;
                        String demoUser;
                        if (remoteConfig != null) {
                            demoUser = remoteConfig.name;
                        } else {
                            demoUser = null;
                        }
                        // These two statics are read, and only provider is used below.
                        OfflineService offlineService = CreatorOfflineManager.offlineService;
                        DatabaseProvider provider = DatabaseConfig2.provider;
                        // A null stage keeps -1, which matches none of the cases below and so
                        // gives a null environment.
                        int stageIndex = -1;
                        if (requestedStage != null) {
                            // Maps the stage ordinal through the lookup table; the result, not the
                            // ordinal itself, chooses the label.
                            stageIndex = StageSwitchMap.stageOrdinals[requestedStage.ordinal()];
                        }
                        String environment;
                        // Table value 1 gives DEVELOPMENT, 2 gives STAGE and 3 gives PRODUCTION;
                        // any other value gives null.
                        if (stageIndex == 1) {
                            environment = "DEVELOPMENT";
                        } else if (stageIndex == 2) {
                            environment = "STAGE";
                        } else if (stageIndex == 3) {
                            environment = "PRODUCTION";
                        } else {
                            environment = null;
                        }
                        Cursor cursor = null;
                        try {
                            String ownerName = component.getAppLink();
                            String linkName = component.getAppName();
                            String componentLinkName = component.componentLinkName;
                            ComponentType type = component.type;
                            SQLiteDatabase database = provider.getInstance(context).getWritableDatabase();
                            // Looks up existing rows for this component by owner, app link,
                            // environment and component link, using the same four keys as the
                            // update and delete below.
                            cursor = database.rawQuery("SELECT id, accessed_count FROM accessed_components WHERE app_owner_name=? AND app_link_name=? AND current_environment=? AND component_link_name=?;",
                                    new String[]{ownerName, linkName, environment, componentLinkName});
                            // No matching row means first access: a row is inserted with
                            // accessed_count 0, and only later accesses increase it.
                            if (!cursor.moveToFirst()) {
                                ContentValues values = new ContentValues();
                                values.put("app_name_zoho_creator", appName);
                                values.put("app_link_name", linkName);
                                String componentName = component.componentName;
                                // single quotes in the component name are stored escaped
                                Pattern pattern = Pattern.compile("'");
                                // Each single quote becomes two, so a name like Bob's is stored as
                                // Bob''s.
                                String escapedName = pattern.matcher(componentName).replaceAll("\\''");
                                values.put("component_name", escapedName);
                                values.put("component_link_name", componentLinkName);
                                values.put("app_owner_name", ownerName);
                                values.put("accessed_count", Integer.valueOf(0));
                                values.put("last_accessed_time",
                                        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
                                values.put("component_type", type.typeName());
                                values.put("current_environment", environment);
                                values.put("demo_user", demoUser);
                                database.insert("accessed_components", null, values);
                            } else {
                                // Column 1 is accessed_count from the select; a stored 4 becomes
                                // 5.
                                int accessedCount = cursor.getInt(1) + 1;
                                ContentValues values = new ContentValues();
                                values.put("last_accessed_time",
                                        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
                                values.put("accessed_count", Integer.valueOf(accessedCount));
                                values.put("component_type", type.typeName());
                                values.put("current_environment", environment);
                                values.put("demo_user", demoUser);
                                // Updates every row matching the four keys, so duplicates also
                                // receive the new count before the extra ones are removed.
                                database.update("accessed_components", values,
                                        "app_owner_name=? AND app_link_name=? AND current_environment=? AND component_link_name=?",
                                        new String[]{ownerName, linkName, environment, componentLinkName});
                                // duplicates of the same component keep only the row that was read
                                if (cursor.getCount() > 1) {
                                    // Keeps only the first row returned, whose id is column 0, and
                                    // deletes the other matching rows.
                                    database.delete("accessed_components",
                                            "app_owner_name=? AND app_link_name=? AND current_environment=? AND component_link_name=? AND id != ?",
                                            new String[]{ownerName, linkName, environment, componentLinkName,
                                                    String.valueOf(cursor.getInt(0))});
                                }
                            }
                            // Shortcuts are refreshed only after the insert or update succeeds;
                            // any exception skips this call.
                            AppShortcuts.refreshRecentShortcuts(context);
                        } catch (Exception exception) {
                            // Failures are printed and swallowed, so recording access never fails
                            // the coroutine.
                            exception.printStackTrace();
                        } finally {
                            // Runs whether the query succeeded or threw, including when cursor is
                            // still null.
                            CursorUtils.closeQuietly(cursor);
                        }
                    }
                    return unitValue;
                }
                case 11: {
                    FormUtils.throwIfFailed(result);
                    ((CallbackDispatcher) this.capturedB).invoke((String) this.capturedA);
                    return unitValue;
                }
                case 12: {
                    FormUtils.throwIfFailed(result);
                    ((UnaryFunction) this.capturedB).invoke((RecordingState) ((MutableState) this.capturedA).getValue());
                    return unitValue;
                }
                case 13: {
                    FormUtils.throwIfFailed(result);
                    ((SelectionHandler) this.capturedB).onAudioRestrictionChanged(((AudioRestrictionMode) this.capturedA).mode);
                    return unitValue;
                }
                case 14: {
                    FormUtils.throwIfFailed(result);
                    // Every registered listener receives the same mode, in the collection's
                    // iteration order.
                    Iterator iterator = ((ListenerCollection) this.capturedB).listeners.iterator();
                    while (iterator.hasNext()) {
                        ((CameraCaptureSessionCallbacks) iterator.next()).onAudioRestrictionChanged(((AudioRestrictionMode) this.capturedA).mode);
                    }
                    return unitValue;
                }
                case 15: {
                    FormUtils.throwIfFailed(result);
                    ((FeedbackPresenter) this.capturedB).setAttachments((List) ((ResultHolder2) this.capturedA).value);
                    return unitValue;
                }
                case 16: {
                    FormUtils.throwIfFailed(result);
                    ProgressController progressController = (ProgressController) this.capturedB;
                    // Each step checks for null on its own, so a missing dialog does not stop the
                    // cache entry being cancelled.
                    if (progressController != null) {
                        progressController.dismiss();
                    }
                    CacheEntry cacheEntry = (CacheEntry) this.capturedA;
                    if (cacheEntry != null) {
                        cacheEntry.cancel(null);
                    }
                    return unitValue;
                }
                case 17: {
                    FormUtils.throwIfFailed(result);
                    String cameraId = (String) this.capturedB;
                    // The camera id is verified before any manager is queried.
                    CacheKey.verify(cameraId);
                    CameraProbeRequest request = (CameraProbeRequest) this.capturedA;
                    CameraEventDispatcher eventDispatcher = request.eventDispatcher;
                    CameraProbeResult probeResult;
                    try {
                        // Builds one support checker for each available camera manager. The probe
                        // result wraps whatever list results, which may be empty when neither
                        // manager is present.
                        CameraInfoSet infoSet = (CameraInfoSet) request.cameraInfo.getValue();
                        ArrayList list = new ArrayList<>();
                        CameraManagerHolder primary = infoSet.primary;
                        if (primary != null) {
                            CameraManager cameraManager = primary.cameraManager;
                            list.add(new CameraSessionSupportChecker(cameraManager, cameraId));
                        }
                        CameraManagerHolder secondary = infoSet.secondary;
                        if (secondary != null) {
                            // Only the second manager may be skipped for an
                            // UnsupportedOperationException; the same exception from the first
                            // reaches the outer handler.
                            try {
                                CameraManager cameraManager = secondary.cameraManager;
                                list.add(new CameraSessionSupportChecker(cameraManager, cameraId));
                            } catch (UnsupportedOperationException unsupportedOperationException) {
                                // the second manager is skipped when unsupported
                            }
                        }
                        probeResult = new CameraProbeResult(list);
                    } catch (Exception exception) {
                        // Camera access failures are turned into an event code from their reason
                        // and dispatched with true.
                        if (exception instanceof CameraAccessException) {
                            exception.getMessage();
                            CameraAccessException accessException = (CameraAccessException) exception;
                            int reason = accessException.getReason();
                            // Reason 1 gives 3, 2 gives 6, 3 gives 0, 4 gives 1, 5 keeps the
                            // initial 2, and any other reason gives 11.
                            int eventCode = 2;
                            if (reason != 1) {
                                if (reason != 2) {
                                    if (reason != 3) {
                                        if (reason != 4) {
                                            if (reason != 5) {
                                                accessException.toString();
                                                eventCode = 11;
                                            }
                                        } else {
                                            eventCode = 1;
                                        }
                                    } else {
                                        eventCode = 0;
                                    }
                                } else {
                                    eventCode = 6;
                                }
                            } else {
                                eventCode = 3;
                            }
                            eventDispatcher.dispatchEvent(eventCode, cameraId, true);
                        } else if (!(exception instanceof IllegalArgumentException) && !(exception instanceof SecurityException)
                                && !(exception instanceof UnsupportedOperationException)
                                && !(exception instanceof NullPointerException)) {
                            if (!(exception instanceof IllegalStateException)) {
                                throw exception;
                            }
                        } else {
                            exception.getMessage();
                            eventDispatcher.dispatchEvent(9, cameraId, false);
                        }
                        // Every handled failure returns null instead of a probe result.
                        probeResult = null;
                    }
                    return probeResult;
                }
                case 18: {
                    FormUtils.throwIfFailed(result);
                    // The search result is returned as the body's value.
                    return ((SearchRepository) this.capturedB).search((String) this.capturedA);
                }
                case 19: {
                    // Read before the result check; this is the id that create stored from
                    // invoke's argument.
                    String conversationId = (String) this.capturedB;
                    FormUtils.throwIfFailed(result);
                    ConversationListFragment fragment = (ConversationListFragment) this.capturedA;
                    ConversationViewModel viewModel = fragment.viewModel;
                    // A missing view model throws; the throw null only marks that control never
                    // continues.
                    if (viewModel == null) {
                        Checks.throwUninitialized("viewModel");
                        throw null;
                    }
                    // Choosing the conversation that is already selected does nothing, so the
                    // screen stays open.
                    if (!Checks.areEqual(viewModel.selectedConversationId, conversationId)) {
                        BasicActionFragmentToBottomSheetDefaultImpl impl = fragment.bottomSheetImpl;
                        if (impl != null) {
                            Intent intent = new Intent();
                            intent.putExtra("selected_conversation_id", conversationId);
                            // With a bottom sheet host the result goes through it; otherwise the
                            // activity is given RESULT_OK (-1) with the id and finished.
                            impl.finishWithResult(fragment, intent, -1);
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("selected_conversation_id", conversationId);
                            fragment.requireActivity().setResult(-1, intent);
                            fragment.requireActivity().finish();
                        }
                    }
                    return unitValue;
                }
                case 20: {
                    FormUtils.throwIfFailed(result);
                    // The state is cleared only when the captured pair is non-null.
                    if ((Pair3) this.capturedB != null) {
                        MutableState state = (MutableState) this.capturedA;
                        // This local is never read.
                        TagPattern pattern = CommentUiKt.BR_TAG_PATTERN;
                        state.setValue(null);
                    }
                    return unitValue;
                }
                case 21: {
                    Object value = this.capturedB;
                    FormUtils.throwIfFailed(result);
                    // Returns false only when the stored value is null and the check reports not
                    // ready; any non-null value gives true.
                    return value == null && !((ReadinessCheck) this.capturedA).isReady() ? false : true;
                }
                case 22: {
                    Continuation3 continuation = (Continuation3) this.capturedA;
                    FormUtils.throwIfFailed(result);
                    try {
                        // Resumes the captured continuation with the callable's return value or,
                        // if it throws, with a ResultFailure wrapping the throwable. Either way
                        // this body itself returns normally.
                        continuation.resumeWith(((Callable) this.capturedB).call());
                    } catch (Throwable throwable) {
                        continuation.resumeWith(new ResultFailure(throwable));
                    }
                    return unitValue;
                }
                case 23: {
                    FormUtils.throwIfFailed(result);
                    CoroutineScope2 scope = (CoroutineScope2) this.capturedB;
                    SingleJobRunner runner = (SingleJobRunner) this.capturedA;
                    // Atomically takes any running job and leaves the slot empty. The new task is
                    // handed that previous job, so the two jobs can be coordinated.
                    TaskHandle previous = (TaskHandle) runner.activeJob.getAndSet(null);
                    AtomicReference activeJob = runner.activeJob;
                    LaunchedTask task = CoroutineLauncher.launch(scope, null, null, new TaskContinuation(previous, runner, null, 17), 3);
                    boolean stored = true;
                    // Tries to publish the new task into the empty slot. If another caller has
                    // already stored a job, it returns false and keeps that job. It loops again
                    // only when the swap failed but the slot reads empty.
                    while (!activeJob.compareAndSet(null, task)) {
                        if (activeJob.get() != null) {
                            stored = false;
                            break;
                        }
                    }
                    return stored;
                }
                case 24: {
                    FormUtils.throwIfFailed(result);
                    VersionedValue value = (VersionedValue) this.capturedB;
                    // True only when the incoming value is a ValueWithIndex whose version does not
                    // exceed the captured one. For example, 3 against 5 gives true and 6 against 5
                    // gives false.
                    return !(value instanceof ValueWithIndex) || value.version > ((VersionedValue) this.capturedA).version ? false : true;
                }
                case 25: {
                    FormUtils.throwIfFailed(result);
                    NonFatalQueryDao dao = ((AppticsDB) this.capturedB).j();
                    ArrayList rowIds = (ArrayList) this.capturedA;
                    BaseDatabase database = dao.database;
                    // Builds an IN clause with one placeholder per row id; bind indexes start at 1
                    // and a null id is bound as SQL NULL.
                    StringBuilder stringBuilder = ChildViews.newBuilder("SELECT * FROM NonFatalStats WHERE rowId IN (");
                    int size = rowIds.size();
                    ComponentsAdapterFactory.appendPlaceholders(size, stringBuilder);
                    BoundQuery query = BoundQuery.acquire(size, stringBuilder.append(")").toString());
                    int index = 1;
                    for (Integer rowId : (ArrayList<Integer>) rowIds) {
                        if (rowId == null) {
                            query.bindNull(index);
                        } else {
                            query.bindLong(index, rowId.intValue());
                        }
                        index++;
                    }
                    database.assertNotSuspendingTransaction();
                    Cursor cursor = database.query(query, null);
                    ArrayList<NonFatalStats> arrayList;
                    try {
                        // Columns are looked up by name, so a missing column throws before any row
                        // is read.
                        int deviceRowIdIndex = ErrorDataHolder.getColumnIndexOrThrow(cursor, "deviceRowId");
                        int userRowIdIndex = ErrorDataHolder.getColumnIndexOrThrow(cursor, "userRowId");
                        int sessionIdIndex = ErrorDataHolder.getColumnIndexOrThrow(cursor, "sessionId");
                        int rowIdIndex = ErrorDataHolder.getColumnIndexOrThrow(cursor, "rowId");
                        int nonFatalJsonIndex = ErrorDataHolder.getColumnIndexOrThrow(cursor, "nonFatalJson");
                        int syncFailedCounterIndex = ErrorDataHolder.getColumnIndexOrThrow(cursor, "syncFailedCounter");
                        int sessionStartTimeIndex = ErrorDataHolder.getColumnIndexOrThrow(cursor, "sessionStartTime");
                        int retryCountIndex = ErrorDataHolder.getColumnIndexOrThrow(cursor, "retryCount");
                        int firstAttemptIndex = ErrorDataHolder.getColumnIndexOrThrow(cursor, "firstAttemptTimestamp");
                        int lastAttemptIndex = ErrorDataHolder.getColumnIndexOrThrow(cursor, "lastAttemptTimestamp");
                        arrayList = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            int deviceRowId = cursor.getInt(deviceRowIdIndex);
                            int userRowId = cursor.getInt(userRowIdIndex);
                            long sessionId = cursor.getLong(sessionIdIndex);
                            NonFatalStats stats = new NonFatalStats(deviceRowId, userRowId, sessionId);
                            stats.rowId = cursor.getInt(rowIdIndex);
                            String nonFatalJson;
                            // nonFatalJson may be null in a row, so it is read only when the
                            // column is not null.
                            if (cursor.isNull(nonFatalJsonIndex)) {
                                nonFatalJson = null;
                            } else {
                                nonFatalJson = cursor.getString(nonFatalJsonIndex);
                            }
                            stats.nonFatalJson = nonFatalJson;
                            stats.syncFailedCounter = cursor.getInt(syncFailedCounterIndex);
                            stats.sessionStartTime = cursor.getLong(sessionStartTimeIndex);
                            stats.retryCount = cursor.getInt(retryCountIndex);
                            stats.firstAttemptTimestamp = cursor.getLong(firstAttemptIndex);
                            stats.lastAttemptTimestamp = cursor.getLong(lastAttemptIndex);
                            arrayList.add(stats);
                        }
                    } finally {
                        // Closing the cursor and releasing the query run even when reading throws.
                        cursor.close();
                        query.release();
                    }
                    return arrayList;
                }
                case 26: {
                    FormUtils.throwIfFailed(result);
                    // The helper clears focus only once the text is empty; a non-empty value
                    // leaves focus as it is.
                    if (((String) ((MutableState) this.capturedA).getValue()).length() == 0) {
                        ReportListFragmentHelper.clearFocus((ReportListFragmentHelper) this.capturedB);
                    }
                    return unitValue;
                }
                case 27: {
                    FormUtils.throwIfFailed(result);
                    // entries is read but never used; the reload runs and the body always returns
                    // false.
                    List entries = ExportSettings.entries;
                    CurrencyContent.reload();
                    return false;
                }
                case 28: {
                    FormUtils.throwIfFailed(result);
                    BitmapImage image = null;
                    InputStream stream;
                    try {
                        // A stream that cannot be opened, or a null stream, ends the body with
                        // null.
                        stream = ((Context) this.capturedB).getContentResolver().openInputStream((Uri) this.capturedA);
                        if (stream == null) {
                            return image;
                        }
                    } catch (Exception exception) {
                        return image;
                    }
                    BitmapImage decoded;
                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // An inSampleSize of 4 decodes at a quarter of the width and height, so a
                        // 4000x3000 image comes back as 1000x750.
                        options.inSampleSize = 4;
                        Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
                        // A stream that does not decode to a bitmap yields null rather than an
                        // image.
                        decoded = bitmap != null ? new BitmapImage(bitmap) : null;
                    } catch (Throwable throwable) {
                        try {
                            // After a decode failure the stream is closed and the failure
                            // rethrown. Exceptions from that rethrow become a null result, while
                            // Errors propagate to the outer handler.
                            StreamUtils.closeFinally(stream, throwable);
                            throw throwable;
                        } catch (Exception exception) {
                            return image;
                        }
                    }
                    try {
                        stream.close();
                        // The decoded image is returned only if the stream also closes without
                        // error.
                        image = decoded;
                    } catch (Exception exception) {
                        // a failed close yields no image
                    }
                    return image;
                }
                default: {
                    FormUtils.throwIfFailed(result);
                    AppticsDB appticsDB = (AppticsDB) this.capturedB;
                    Collection collection = (List) this.capturedA;
                    // Listeners are notified only when there is at least one record; the insert
                    // below runs for an empty list too.
                    if (!collection.isEmpty()) {
                        LinkedHashSet listeners = AnalyticsTracker.listeners;
                        ApiCalls.onRecordsAdded();
                    }
                    NonFatalStatsDao dao = appticsDB.c();
                    BaseDatabase database = (AppticsDB_Impl) dao.context;
                    database.assertNotSuspendingTransaction();
                    // The transaction is marked successful only after insertAll returns, and
                    // endTransaction runs in finally whether or not the insert threw.
                    database.beginTransaction();
                    try {
                        ((EntityInsertAdapter) dao.dbName).insertAll(collection);
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                    return unitValue;
                }
            }
        } catch (Throwable throwable) {
            // Rethrows the original throwable unwrapped, so callers see exactly what the branch
            // threw.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Sets only the label and capturedA; capturedB stays null until create assigns it.
     */
    public ContinuationTask(Object object, Continuation continuation, int label) {
        super(2, continuation);
        this.label = label;
        this.capturedA = object;
    }

    /**
     * Takes capturedB before capturedA, so callers pass the second capture first.
     */
    public ContinuationTask(Object capturedB, Object object, Continuation continuation, int label) {
        super(2, continuation);
        this.label = label;
        this.capturedB = capturedB;
        this.capturedA = object;
    }

    /**
     * The unchecked cast to T lets any Throwable leave a method that declares no checked
     * exceptions. The declared RuntimeException return type lets callers write throw at the call
     * site, though the method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
