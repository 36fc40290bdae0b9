/*
 * Routes every click handled by this listener into one of many unrelated UI actions, chosen by an
 * integer kind that is fixed when the listener is built. Each constructor stores the kind and four
 * untyped objects in final fields. On each click, onClick switches on the kind, casts those
 * objects to the types that branch expects and runs it. The branches dismiss dialogs and reset
 * field views, open choice lookup bottom sheets, start coroutine tasks on a view model or
 * lifecycle scope, dispatch events on an event bus, or forward to a parent's action listener.
 * Callers must pass objects of exactly the types their kind casts to, or the click fails with a
 * ClassCastException; any kind outside 0 to 28 runs the default AR viewer branch.
 */
package unnamed;

import com.zoho.creator.framework.model.components.form.ZCFieldType;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.util.Property;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.zoho.creator.app.AddAndEditUsersActivity;
import com.zoho.creator.app.InAppRatingManager;
import com.zoho.creator.a.dashboard.OfflineFormActivity;
import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.CoroutineExtensionKt;
import com.zoho.creator.ui.base.ImageDownloadUtil;
import com.zoho.creator.ui.base.SearchUIClientHelperImpl;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomEditText;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.alertdialog.NewThemeCustomAlertDialogUtil;
import com.zoho.creator.ui.base.ar.ARUtil;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.connection.ConnectionUtil;
import com.zoho.creator.ui.base.fileutil.ListDataPositionInfo;
import com.zoho.creator.ui.base.interfaces.SearchUICallback;
import com.zoho.creator.ui.base.media.MediaFileUtil;
import com.zoho.creator.ui.form.ChoiceLookupBottomSheet;
import com.zoho.creator.ui.form.FieldLayoutView;
import com.zoho.creator.ui.form.FormFieldView;
import com.zoho.creator.ui.form.FormFileUtil;
import com.zoho.creator.ui.form.FormFragment;
import com.zoho.creator.ui.form.LookUpChoiceBottomSheet;
import com.zoho.creator.ui.form.R;
import com.zoho.creator.ui.report.base.comments.CommentsLayout;

import java.io.File;
import java.util.ArrayList;

/**
 * Shared click listener; {@code kind} selects the action and the four
 * captured arguments are interpreted according to that action.
 */
public final class ClickActionListener4 implements View.OnClickListener {
    /**
     * Picks the switch branch in onClick. It is final, so one listener instance runs the same
     * branch on every click; values 0 through 28 have their own case and any other value reaches
     * the default case.
     */
    public final int kind;
    /**
     * The four captured objects carry no fixed type. Each branch gives them its own meaning by
     * casting, so the same slot may hold a view in one kind and a dialog or fragment in another.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * The argument order here differs from the field order: view goes into third and view1 into
     * second. The dialog-backed branches (2, 16, 18) read third as the view they show or hide
     * first, so swapping these arguments would invert which view appears.
     */
    public ClickActionListener4(FieldLayoutBase fieldView, View view, View view1, AlertDialogHolder dialog, int kind) {
        this.kind = kind;
        first = fieldView;
        third = view;
        second = view1;
        fourth = dialog;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        // Left empty when the external files directory or its path is missing. Case 16 then
        // deletes nothing, because its length check fails before any prefix match.
        String externalPath = "";
        // Assigned only when the stage text view holds a real selection. When it still shows the
        // tap-to-select label, case 1 builds the stage entry with this default false.
        boolean stageFirstOption = false;
        // Stays null in case 8 when no window token can be found, and the keyboard-hiding step is
        // then skipped.
        IBinder windowToken = null;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                {
                    ARFieldView arView = (ARFieldView) first;
                    ARModelInfo modelInfo = (ARModelInfo) second;
                    View anchorView = (View) third;
                    ARViewerConfig viewerConfig = (ARViewerConfig) fourth;
                    Context context = arView.getContext();
                    // The AR support check is asynchronous in shape. All four captured objects go
                    // to the callback, which decides what to open once support is known, so
                    // nothing else runs here after the call.
                    ARUtil.checkARSupport(context, new ARSupportCallback(arView, modelInfo, anchorView, viewerConfig));
                    return;
                }
            case 1:
                {
                    AddAndEditUsersActivity activity = (AddAndEditUsersActivity) first;
                    View errorView = (ZCCustomTextView) second;
                    ArrayList emails = (ArrayList) third;
                    AppDetails appDetails = (AppDetails) fourth;
                    CharSequence emailText = activity.getEmailEditText().getText();
                    // An empty email field only shows the error view (visibility 0) and returns;
                    // nothing is added to the list and no save task starts.
                    if (emailText.length() == 0) {
                        errorView.setVisibility(0);
                    } else {
                        boolean isEditMode;
                        // open_type 1 counts as edit mode. The same flag goes into both the save
                        // callback and SaveUsersTask, so the two always agree on whether this is
                        // an add or an edit.
                        if (activity.open_type == 1) {
                            isEditMode = true;
                        } else {
                            isEditMode = false;
                        }
                        // The async properties are built from the view model before the user list
                        // so the save task can report back through the UserSaveCallback.
                        AsyncProperties properties = CoroutineExtensionKt.asyncProperties(activity.getViewModel(), new UserSaveCallback(isEditMode, activity, 1));
                        String email = activity.getEmailEditText().getText().toString();
                        // The shared email list is changed in place and keeps its entries across
                        // clicks. An address already present is not added again, so pressing save
                        // twice with the same text leaves a single entry.
                        if (!emails.contains(email)) {
                            emails.add(email);
                        }
                        View firstOption = activity.getRadioGroup().getChildAt(0);
                        int userType;
                        // The checked state of the first radio button alone sets the user type:
                        // checked gives 2, anything else gives 1. Type 2 takes the role/profile
                        // path below and type 1 takes the environment-permission path.
                        if (((RadioButton) firstOption).isChecked()) {
                            userType = 2;
                        } else {
                            userType = 1;
                        }
                        CompoundButton notificationSwitch = activity.notificationSwitch;
                        // The notification switch is a late-initialised property; reaching this
                        // point before it is assigned throws instead of reading a null switch.
                        if (notificationSwitch == null) {
                            KotlinIntrinsics.throwUninitializedProperty("notificationSwitch");
                            throw null;
                        }
                        Boolean notify = notificationSwitch.isChecked();
                        // The user list holds the emails, the user type and the notify flag. The
                        // branches below add either role and profile names or environment
                        // permissions before the list is saved.
                        UserList userList = new UserList(emails, userType, notify);
                        if (userType == 2) {
                            // For type 2 the role and profile are copied as plain text from the
                            // two shared text views. No check is made here against the
                            // tap-to-select placeholder.
                            String role = activity.getRolesOrDevelopmentTextView().getText().toString();
                            String profile = activity.getProfilesOrStageTextView().getText().toString();
                            if (userType != 2) {
                                DebugLogger.log("Roles & Profiles can be set for users");
                                return;
                            }
                            userList.roleName = role;
                            userList.profileName = profile;
                        } else {
                            // For type 1 the same two text views are read as development and stage
                            // permissions, each turned into a FlaggedText with two flags taken
                            // from the view model's first two permission options.
                            ArrayList environmentPermissions = new ArrayList<>();
                            boolean developmentSecondOption;
                            boolean developmentFirstOption;
                            // Placeholder text means no choice was made, so both development flags
                            // stay false.
                            if (!activity.getRolesOrDevelopmentTextView().getText().equals(activity.getTapToSelectChoiceLabel())) {
                                CharSequence developmentText = activity.getRolesOrDevelopmentTextView().getText();
                                // Development flags are exclusive: if the text contains option 0,
                                // the second flag stays false even when option 1 also appears. For
                                // text holding both options this gives (true, false).
                                if (StringSearch.contains(developmentText, (CharSequence) activity.getViewModel().permissionOptions.get(0), false)) {
                                    developmentSecondOption = false;
                                    developmentFirstOption = true;
                                } else {
                                    CharSequence developmentText1 = activity.getRolesOrDevelopmentTextView().getText();
                                    if (StringSearch.contains(developmentText1, (CharSequence) activity.getViewModel().permissionOptions.get(1), false)) {
                                        developmentFirstOption = false;
                                        developmentSecondOption = true;
                                    } else {
                                        developmentFirstOption = false;
                                        developmentSecondOption = false;
                                    }
                                }
                            } else {
                                developmentFirstOption = false;
                                developmentSecondOption = false;
                            }
                            environmentPermissions.add(new FlaggedText("development", developmentFirstOption, developmentSecondOption));
                            boolean stageSecondOption;
                            if (!activity.getProfilesOrStageTextView().getText().equals(activity.getTapToSelectChoiceLabel())) {
                                CharSequence stageText = activity.getProfilesOrStageTextView().getText();
                                // Unlike development, the stage flags are tested independently.
                                // Text holding both options gives (true, true), and text holding
                                // only option 1 gives (false, true).
                                stageFirstOption = StringSearch.contains(stageText, (CharSequence) activity.getViewModel().permissionOptions.get(0), false);
                                CharSequence stageText1 = activity.getProfilesOrStageTextView().getText();
                                if (StringSearch.contains(stageText1, (CharSequence) activity.getViewModel().permissionOptions.get(1), false)) {
                                    stageSecondOption = true;
                                } else {
                                    stageSecondOption = false;
                                }
                            } else {
                                stageSecondOption = false;
                            }
                            environmentPermissions.add(new FlaggedText("stage", stageFirstOption, stageSecondOption));
                            if (userType != 1) {
                                DebugLogger.log("Environment permission can be set for developers");
                                return;
                            }
                            // Only the type 1 path attaches environment permissions. A type 2 list
                            // carries role and profile names instead, never both.
                            userList.environmentPermissions = environmentPermissions;
                        }
                        RolesAndEnvironmentPermissionViewModel viewModel = activity.getViewModel();
                        // The save runs as a coroutine in the view model's scope, so it outlives
                        // this click. It receives the edit flag, the app details from the fourth
                        // slot and the finished user list.
                        CoroutineLauncher.launch(ViewModelScope.of(viewModel), null, null, new SaveUsersTask(activity, properties, viewModel, isEditMode, appDetails, userList, null), 3);
                    }
                    return;
                }
            case 2:
                {
                    AudioFieldView audioView = (AudioFieldView) first;
                    View view1 = (View) third;
                    View view2 = (View) second;
                    BaseDialog dialog = (AlertDialogHolder) fourth;
                    // The data holder is cleared before the listener is told, so onValueChanged
                    // sees the audio value already removed.
                    EditableMessageState dataHolder = audioView.dataHolder;
                    dataHolder.clear();
                    // With the typed constructor, view1 is the constructor's view argument and
                    // becomes visible (0), while view2 is its view1 argument and is hidden (8).
                    view1.setVisibility(0);
                    view2.setVisibility(8);
                    dialog.dismiss();
                    audioView.valueListener.onValueChanged(dataHolder.instanceId);
                    return;
                }
            case 3:
                {
                    NameHolder transition = (NameHolder) first;
                    BlueprintEventHost host = (BlueprintEventHost) second;
                    ReportContext reportContext = (ReportContext) third;
                    FieldInfo fieldInfo = (FieldInfo) fourth;
                    // Clicks are ignored while a transition is already executing, which stops
                    // repeated taps from sending it twice.
                    if (!transition.isExecuting) {
                        if (transition.needsConfirmation) {
                            // When confirmation is needed, nothing is dispatched here. The
                            // dialog's button, fetched with -1, gets a ClickActionListener6
                            // holding the same host, transition, report context and field info
                            // plus the dialog.
                            AlertDialogHolder dialog = NewThemeCustomAlertDialogUtil.showAlertDialog(host.context, null, transition.dialogTitle, transition.dialogMessage, transition.confirmLabel, null, 32);
                            View positiveButton = NewThemeCustomAlertDialogUtil.getButton(dialog, -1);
                            if (positiveButton != null) {
                                positiveButton.setOnClickListener(new ClickActionListener6(host, transition, reportContext, fieldInfo, dialog, 0));
                            }
                        } else if (transition.transitionName.length() != 0) {
                            String linkName = fieldInfo.linkName;
                            BlueprintTransitionRequest request = new BlueprintTransitionRequest(reportContext, transition, linkName);
                            host.eventBus.dispatch(EventType.BLUEPRINT_TRANSITION, request);
                        }
                    }
                    return;
                }
            case 4:
                {
                    BaseDialog dialog = (AlertDialogHolder) first;
                    CommentsLayout layout = (CommentsLayout) second;
                    CommentItem comment = (CommentItem) third;
                    PositionInfo position = (PositionInfo) fourth;
                    // The dialog closes first; the comment's position is then stored under its id
                    // in the layout's map before the task starts, so the entry already exists when
                    // the task runs.
                    dialog.dismiss();
                    layout.positionMap.put(comment.id, position);
                    CommentsFragment dataHelper = (CommentsFragment) layout.getDataHelper$Report_Base();
                    CommentsViewModel viewModel = dataHelper.viewModel;
                    if (viewModel == null) {
                        KotlinIntrinsics.throwUninitializedProperty("viewModel");
                        throw null;
                    }
                    // The view model is a late-initialised property and is checked each time it is
                    // read. The properties carry a CommentsCallback on the same fragment so the
                    // task's result returns to it.
                    AsyncProperties properties = CoroutineExtensionKt.asyncProperties(viewModel, new CommentsCallback(dataHelper, 4));
                    CommentsViewModel viewModel1 = dataHelper.viewModel;
                    if (viewModel1 == null) {
                        KotlinIntrinsics.throwUninitializedProperty("viewModel");
                        throw null;
                    }
                    // The comment action runs as a coroutine in the view model's scope with the
                    // comment and the async properties.
                    CoroutineLauncher.launch(ViewModelScope.of(viewModel1), null, null, new CommentActionTask(viewModel1, comment, properties, null), 3);
                    return;
                }
            case 5:
                {
                    FieldLayoutView fieldLayout = (FieldLayoutView) first;
                    View errorLayout = (LinearLayout) second;
                    ZCCustomEditText editText = (ZCCustomEditText) third;
                    ChoiceField choiceField = (ChoiceField) fourth;
                    // Focus moves to the field and any open keyboard is hidden before the sheet
                    // opens. The keyboard step is skipped when the activity has no focused view,
                    // because there is no window token to hide.
                    fieldLayout.requestFocus();
                    FormFragment fragment = fieldLayout.fragment;
                    FieldModel zcField = fieldLayout.zcField;
                    FragmentActivity activity = fieldLayout.activity;
                    if (activity.getCurrentFocus() != null) {
                        Object systemService = activity.getApplication().getSystemService("input_method");
                        InputMethodManager manager = (InputMethodManager) systemService;
                        View currentFocus = activity.getCurrentFocus();
                        manager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                    }
                    // A visible error layout is hidden once the user starts choosing again.
                    // Background tint is cleared for every field type except DROPDOWN, which keeps
                    // its tint.
                    if (errorLayout.getVisibility() == 0) {
                        errorLayout.setVisibility(8);
                        if (zcField.type != ZCFieldType.DROPDOWN) {
                            fieldLayout.clearBackgroundTint(editText);
                        }
                    }
                    // The choice value, the field layout (only when the field has a choice UI
                    // object, keyed by its link name) and the field model are placed in
                    // ZCBaseUtil's shared-object store under fixed keys before the sheet is
                    // created.
                    ZCBaseUtil.putSharedObject(choiceField, "choiceValue");
                    if (zcField.hasChoiceUiObject) {
                        ZCBaseUtil.putSharedObject(fieldLayout, "CHOICE_FIELD_UI_OBJECT" + zcField.linkName);
                    }
                    ZCBaseUtil.putSharedObject(choiceField, "choiceValue");
                    ZCBaseUtil.putSharedObject(zcField, "LOOKUP_FIELD");
                    androidx.fragment.app.o bottomSheet = fieldLayout.bottomSheet;
                    // A new sheet is built only if none exists or the current one is not visible,
                    // so rapid taps do not stack sheets. The new sheet is stored on the field
                    // layout before it is shown, and it is shown under that stored sheet's tag.
                    if (bottomSheet == null || !bottomSheet.isVisible()) {
                        int formLayoutType = fieldLayout.formLayoutType;
                        AppDetails zcApplication = fragment.zcApplication;
                        // Both the application and connection are late-initialised on the form
                        // fragment; opening the lookup before they are set throws.
                        if (zcApplication == null) {
                            KotlinIntrinsics.throwUninitializedProperty("zcApplication");
                            throw null;
                        }
                        ConnectionInfo zcConnection = fragment.zcConnection;
                        if (zcConnection == null) {
                            KotlinIntrinsics.throwUninitializedProperty("zcConnection");
                            throw null;
                        }
                        // The form and its data come from the fragment's form pair (first and
                        // second) and are passed into the sheet's constructor.
                        FormInfo form = (FormInfo) fragment.getFormPair().first;
                        FormDataHolder formData = (FormDataHolder) fragment.getFormPair().second;
                        ChoiceLookupBottomSheet lookupSheet = (ChoiceLookupBottomSheet) (fieldLayout.bottomSheet = new ChoiceLookupBottomSheet(fragment,
                                choiceField, formLayoutType, zcApplication, zcConnection, form, formData));
                        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                        androidx.fragment.app.o shownSheet = fieldLayout.bottomSheet;
                        lookupSheet.show(supportFragmentManager, shownSheet.getTag());
                    }
                    return;
                }
            case 6:
                {
                    FieldLayoutView fieldLayout = (FieldLayoutView) first;
                    View errorLayout = (LinearLayout) second;
                    ZCCustomEditText editText = (ZCCustomEditText) third;
                    MultiChoiceValue choiceValue = (MultiChoiceValue) fourth;
                    fieldLayout.requestFocus();
                    FormFragment fragment = fieldLayout.fragment;
                    FieldModel zcField = fieldLayout.zcField;
                    // Unlike case 5, tint is cleared whatever the field type, and the keyboard is
                    // not hidden here.
                    if (errorLayout.getVisibility() == 0) {
                        errorLayout.setVisibility(8);
                        fieldLayout.clearBackgroundTint(editText);
                    }
                    ZCBaseUtil.putSharedObject(choiceValue, "choiceValue");
                    FormFragment hostFragment = fieldLayout.hostFragment;
                    // The host fragment's pending fields are replaced with those carried by the
                    // chosen multi-choice value before the sheet opens.
                    hostFragment.pendingFields = choiceValue.getPendingFields();
                    if (zcField.hasChoiceUiObject) {
                        ZCBaseUtil.putSharedObject(fieldLayout, "CHOICE_FIELD_UI_OBJECT" + zcField.linkName);
                    }
                    ZCBaseUtil.putSharedObject(zcField, "LOOKUP_FIELD");
                    androidx.fragment.app.o bottomSheet = fieldLayout.bottomSheet;
                    if (bottomSheet == null || !bottomSheet.isVisible()) {
                        int formLayoutType = fieldLayout.formLayoutType;
                        AppDetails zcApplication = fragment.zcApplication;
                        if (zcApplication == null) {
                            KotlinIntrinsics.throwUninitializedProperty("zcApplication");
                            throw null;
                        }
                        ConnectionInfo zcConnection = fragment.zcConnection;
                        if (zcConnection == null) {
                            KotlinIntrinsics.throwUninitializedProperty("zcConnection");
                            throw null;
                        }
                        FormInfo form = (FormInfo) fragment.getFormPair().first;
                        // This sheet gets the form but not the form data, unlike the
                        // ChoiceLookupBottomSheet in case 5. The same visible-sheet guard prevents
                        // opening a second one.
                        LookUpChoiceBottomSheet lookupSheet = (LookUpChoiceBottomSheet) (fieldLayout.bottomSheet = new LookUpChoiceBottomSheet(fragment,
                                choiceValue, formLayoutType, zcApplication, zcConnection, form));
                        FragmentActivity activity = fieldLayout.activity;
                        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                        androidx.fragment.app.o shownSheet = fieldLayout.bottomSheet;
                        lookupSheet.show(supportFragmentManager, shownSheet.getTag());
                    }
                    return;
                }
            case 7:
                {
                    BaseDialog dialog = (AlertDialogHolder) first;
                    HostActivity hostActivity = (HostActivity) second;
                    InAppReviewManager inAppReview = (InAppReviewManager) third;
                    // The rate-us click is tracked and saved as a preference flag, and the rating
                    // prompt is marked inactive before either review path starts.
                    EventTracker.track(20001);
                    ZCBaseUtilKt.putPrefBoolean(hostActivity, "CREATOR_IN_APP_RATING", "IS_RATE_US_BTN_CLICKED", true);
                    dialog.dismiss();
                    InAppRatingManager.ratingActive = false;
                    HostActivity activity = inAppReview.activity;
                    // Only a ReviewInfoBase in the fourth slot starts the in-app review. If it is
                    // absent, the store page opens only when fallbackToStore is set; otherwise the
                    // click ends after closing the dialog.
                    if (fourth instanceof ReviewInfoBase) {
                        ReviewInfoBase reviewInfo = (ReviewInfoBase) fourth;
                        // The start time is taken and reviewDuration reset before the review
                        // begins. The completion listener gets this start time.
                        long currentTimeMillis = System.currentTimeMillis();
                        inAppReview.reviewDuration = 0L;
                        Application application = activity.getApplication();
                        if (application != null) {
                            // Lifecycle callbacks are registered on the application only when the
                            // activity still has one.
                            application.registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) inAppReview.lifecycleCallbacks.getValue());
                        }
                        ReviewManagerHandle manager = (ReviewManagerHandle) inAppReview.reviewManager.getValue();
                        ReviewInfoData reviewData = (ReviewInfoData) reviewInfo;
                        ReviewTask task;
                        // A no-op review info completes at once with a ready task. Otherwise
                        // PlayCoreDialogWrapperActivity is started with the pending intent, the
                        // decor view's system UI visibility as window flags, and a result receiver
                        // on the manager's handler that completes the task source.
                        if (reviewData.isNoOp) {
                            task = ReviewTaskUtils.completed(null);
                        } else {
                            Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                            intent.putExtra("confirmation_intent", reviewData.pendingIntent);
                            intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                            ReviewTaskSource taskSource = new ReviewTaskSource();
                            Handler handler = manager.handler;
                            intent.putExtra("result_receiver", new ReviewResultReceiver(handler, taskSource));
                            activity.startActivity(intent);
                            task = taskSource.task;
                        }
                        // Both paths end in a task, so the same completion listener is attached
                        // whichever path was taken.
                        task.addCompletionListener(new ReviewCompleteListener(inAppReview, currentTimeMillis));
                    } else if (inAppReview.fallbackToStore) {
                        EventTracker.track(20005);
                        // The fallback builds a market details URI from the app's own package name
                        // and opens it through a helper that is given both callbacks for the case
                        // where the intent cannot be handled.
                        Uri uri = Uri.parse("market://details?id=" + activity.getApplicationContext().getPackageName());
                        Intent intent = new Intent("android.intent.action.VIEW", uri);
                        intent.addFlags(1208483840);
                        ZCBaseUtilKt.startExternalIntentWithFallback(activity, intent, new IntentActionCallback(activity, intent, 4), new AppLocaleUpdateTask(activity, 1), 16);
                    }
                    return;
                }
            case 8:
                {
                    ZCCustomEditText searchField = (ZCCustomEditText) first;
                    Activity activity = (HostActivity) second;
                    View searchLayout = (FrameLayout) third;
                    SearchUIClientHelperImpl helper = (SearchUIClientHelperImpl) fourth;
                    // The search text is cleared first, then the keyboard is hidden and the search
                    // layout is hidden (8).
                    searchField.setText("");
                    Object systemService = activity.getApplication().getSystemService("input_method");
                    InputMethodManager manager = (InputMethodManager) systemService;
                    // The token comes from the focused view when there is one, otherwise from the
                    // search field itself. Focus is cleared only after a token was found and used.
                    if (activity.getCurrentFocus() != null) {
                        View currentFocus = activity.getCurrentFocus();
                        if (currentFocus != null) {
                            windowToken = currentFocus.getWindowToken();
                        }
                    } else {
                        windowToken = searchField.getWindowToken();
                    }
                    if (windowToken != null) {
                        manager.hideSoftInputFromWindow(windowToken, 0);
                        View currentFocus = activity.getCurrentFocus();
                        if (currentFocus != null) {
                            currentFocus.clearFocus();
                        }
                    }
                    searchLayout.setVisibility(8);
                    SearchUICallback callback = helper.searchUICallback;
                    // The search callback is optional; with none set, clearing the search only
                    // changes the views.
                    if (callback != null) {
                        callback.onSearchCleared();
                    }
                    return;
                }
            case 9:
                {
                    OfflineComponentsRenderer renderer = (OfflineComponentsRenderer) first;
                    FieldInfo fieldInfo = (FieldInfo) second;
                    ComponentInfo component = (ComponentInfo) third;
                    RecordEntry record = (RecordEntry) fourth;
                    // Argument order differs from capture order: the component from the third slot
                    // is passed before the field info from the second.
                    renderer.parent.actionListener.onRecordAction(component, fieldInfo, record);
                    return;
                }
            case 10:
                {
                    ComponentsRenderer renderer = (ComponentsRenderer) first;
                    FieldInfo fieldInfo = (FieldInfo) second;
                    ComponentInfo component = (ComponentInfo) third;
                    RecordEntry record = (RecordEntry) fourth;
                    // Same forwarding as case 9, but for a ComponentsRenderer instead of the
                    // offline renderer.
                    renderer.parent.actionListener.onRecordAction(component, fieldInfo, record);
                    return;
                }
            case 11:
                {
                    LinearLayout outerLayout = (LinearLayout) first;
                    LinearLayout innerLayout = (LinearLayout) second;
                    LinearLayout containerLayout = (LinearLayout) third;
                    RelativeLayout rootLayout = (RelativeLayout) fourth;
                    Property scaleX = View.SCALE_X;
                    // Outer layout shrinks from 1.0 to 0.26 and inner from 1.0 to 0.3 on both
                    // axes, all four animators together over 300 ms.
                    ObjectAnimator outerScaleX = ObjectAnimator.ofFloat(outerLayout, scaleX, new float[]{1.0F, 0.26F});
                    Property scaleY = View.SCALE_Y;
                    ObjectAnimator outerScaleY = ObjectAnimator.ofFloat(outerLayout, scaleY, new float[]{1.0F, 0.26F});
                    ObjectAnimator innerScaleX = ObjectAnimator.ofFloat(innerLayout, scaleX, new float[]{1.0F, 0.3F});
                    ObjectAnimator innerScaleY = ObjectAnimator.ofFloat(innerLayout, scaleY, new float[]{1.0F, 0.3F});
                    AnimatorSet set = new AnimatorSet();
                    set.playTogether(innerScaleX, innerScaleY, outerScaleX, outerScaleY);
                    set.setDuration(300L);
                    set.start();
                    // The follow-up runnable is posted with the same 300 ms as the animation, so
                    // it runs when the shrink finishes. View.getHandler returns null for a
                    // detached view, so the container must be attached when clicked.
                    containerLayout.getHandler().postDelayed(new CollapseAnimationRunnable(rootLayout, containerLayout, innerLayout, outerLayout, 2), 300L);
                    return;
                }
            case 12:
                {
                    ReportItemRenderer renderer = (ReportItemRenderer) first;
                    FieldFormatter formatter = (FieldFormatter) second;
                    ComponentInfo component = (ComponentInfo) third;
                    FieldInfo fieldInfo = (FieldInfo) fourth;
                    // Forwards the component, the field info and the formatter, in that order, to
                    // the parent's onFieldAction.
                    renderer.parent.actionListener.onFieldAction(component, fieldInfo, formatter);
                    return;
                }
            case 13:
                {
                    BaseDialog dialog = (AlertDialogHolder) first;
                    Context context = (Context) second;
                    DataSourceErrorData errorData = (DataSourceErrorData) third;
                    androidx.fragment.app.o fragment = (androidx.fragment.app.o) fourth;
                    // The dialog closes before the data-source error is handled, so any screen the
                    // handler opens is not covered by it.
                    dialog.dismiss();
                    ConnectionUtil.handleDataSourceError(context, errorData, fragment);
                    return;
                }
            case 14:
                {
                    PrintPageSettingsFragment settingsFragment = (PrintPageSettingsFragment) first;
                    ResultHolder2 firstLabel = (ResultHolder2) second;
                    ResultHolder2 secondLabel = (ResultHolder2) third;
                    ResultHolder2 thirdLabel = (ResultHolder2) fourth;
                    // The slider is late-initialised and must be set before this click. The three
                    // text views are read from the holders at click time, so values set after this
                    // listener was built are used.
                    FrameLayout scalingSlider = settingsFragment.scalingSlider;
                    if (scalingSlider == null) {
                        KotlinIntrinsics.throwUninitializedProperty("scalingSlider");
                        throw null;
                    }
                    settingsFragment.selectColumnWidth(scalingSlider, 0.0F, 1, (ZCCustomTextView) firstLabel.value, (ZCCustomTextView) secondLabel.value, (ZCCustomTextView) thirdLabel.value);
                    return;
                }
            case 15:
                {
                    FormFieldView fieldView = (FormFieldView) first;
                    ResultHolder2 filePath = (ResultHolder2) second;
                    String fileName = (String) third;
                    FormFieldView callbackView = (FormFieldView) fourth;
                    // The file path is read from its holder at click time. The request is built
                    // from the field's record value, which must be a FileFieldValue, and the
                    // fourth view receives the upload result through UploadCompleteCallback.
                    PendingFieldHandler pendingFields = fieldView.getFragment().pendingFields;
                    RecordValueHolder recValue = fieldView.getRecValue();
                    UploadRequest request = UploadRequestFactory.create((FileFieldValue) recValue, (String) filePath.value);
                    request.fileName = fileName;
                    pendingFields.upload(request, new UploadCompleteCallback(callbackView));
                    return;
                }
            case 16:
                {
                    FileFieldView fileView = (FileFieldView) first;
                    View view1 = (View) third;
                    View view2 = (View) second;
                    BaseDialog dialog = (AlertDialogHolder) fourth;
                    EditableMessageState dataHolder = fileView.dataHolder;
                    String filePath = dataHolder.getFilePath();
                    // With no external files directory, externalPath stays empty. The length check
                    // below then blocks deletion, since every path starts with an empty prefix.
                    File externalFilesDir = fileView.getContext().getExternalFilesDir(null);
                    if (externalFilesDir != null) {
                        String absolutePath = externalFilesDir.getAbsolutePath();
                        if (absolutePath != null) {
                            externalPath = absolutePath;
                        }
                    }
                    // Only files inside the app's own external files directory are deleted.
                    if (externalPath.length() > 0 && StringMatching.startsWith(filePath, externalPath, false)) {
                        MediaFileUtil.deleteFile(filePath);
                    }
                    // The holder is cleared and the views swapped whether or not a file was
                    // deleted. The preview is reset before listeners are notified.
                    dataHolder.clear();
                    view1.setVisibility(0);
                    view2.setVisibility(8);
                    fileView.resetPreview();
                    fileView.valueListener.onValueChanged(dataHolder.instanceId);
                    dialog.dismiss();
                    return;
                }
            case 17:
                {
                    BooleanHolder continued = (BooleanHolder) first;
                    BaseDialog dialog = (AlertDialogHolder) second;
                    UnaryFunction onLocation = (UnaryFunction) third;
                    Location location = (Location) fourth;
                    // The message states that the last-known location is used instead of a fresh
                    // fix.
                    Log.e("FormFragment",
                            "showLessAccurateLocationConfirmDialog: Continue tapped \u2014 using last-known");
                    // The shared flag is set before the dialog closes, so anything that runs
                    // during dismissal already sees true.
                    continued.value = true;
                    dialog.dismiss();
                    onLocation.invoke(location);
                    return;
                }
            case 18:
                {
                    ImageFieldView imageView = (ImageFieldView) first;
                    View view1 = (View) third;
                    View view2 = (View) second;
                    BaseDialog dialog = (AlertDialogHolder) fourth;
                    EditableMessageState dataHolder = imageView.dataHolder;
                    // The stored file is deleted before the holder is cleared, since clearing
                    // would lose its path.
                    FormFileUtil.deleteFile(dataHolder.getFilePath());
                    dataHolder.clear();
                    UploadJob uploadJob = imageView.uploadJob;
                    // Any running upload is cancelled. A field tracking upload state that is at 1
                    // is moved to 3; other states are left as they are.
                    if (uploadJob != null) {
                        uploadJob.cancel(null);
                    }
                    if (imageView.getZcField().hasUploadState && imageView.getZcField().uploadState == 1) {
                        imageView.getZcField().uploadState = 3;
                    }
                    // View visibility is the reverse of cases 2 and 16: view1 (third) is hidden
                    // and view2 (second) is shown.
                    view1.setVisibility(8);
                    view2.setVisibility(0);
                    dialog.dismiss();
                    imageView.valueListener.onValueChanged(dataHolder.instanceId);
                    return;
                }
            case 19:
                {
                    ImageFieldView imageView = (ImageFieldView) first;
                    ZCCustomEditText linkField = (ZCCustomEditText) second;
                    View uploadLayout = (View) third;
                    BaseDialog dialog = (AlertDialogHolder) fourth;
                    EditableMessageState dataHolder = imageView.dataHolder;
                    // The path is emptied and the link text cleared before the holder itself is
                    // cleared, so no step reads the old link.
                    dataHolder.setFilePath("");
                    linkField.getText().clear();
                    dataHolder.clear();
                    // The link layout is hidden and the upload layout shown with its animation
                    // stopped. The link field becomes focusable but not clickable, ready for a new
                    // entry.
                    imageView.findViewById(R.id.imageLinkLayout).setVisibility(8);
                    uploadLayout.setVisibility(0);
                    uploadLayout.clearAnimation();
                    linkField.setText("");
                    linkField.setFocusable(true);
                    linkField.setClickable(false);
                    // Preview data is dropped as well, then the dialog closes and listeners get
                    // the holder's instance id.
                    dataHolder.setPreviewData(null);
                    dialog.dismiss();
                    imageView.valueListener.onValueChanged(dataHolder.instanceId);
                    return;
                }
            case 20:
                {
                    FieldInfo fieldInfo = (FieldInfo) first;
                    FieldData fieldData = (FieldData) second;
                    ListDataPositionInfo positionInfo = (ListDataPositionInfo) third;
                    GridFieldBinder binder = (GridFieldBinder) fourth;
                    // The download holder is built without a task, from the field's link name, its
                    // data and the list position; no file name is given, so it relies on the
                    // position.
                    ImageDownloadUtil.FileDownloadDataHolderForReport holder = ImageDownloadUtil.createReportHolderWithoutTask(fieldInfo.linkName, fieldData, null,
                            null, positionInfo);
                    // Opening the preview is left to whoever handles the event on the binder's
                    // bus; the boolean argument is always true here.
                    binder.eventBus.dispatch(EventType.OPEN_GRID_VIEW_FILE_PREVIEW, new SummaryPreviewEvent(holder, true));
                    return;
                }
            case 21:
                // All the choice handling for kind 21 is delegated to a static helper with the
                // four slots in order.
                ChoiceFieldView.handleChoiceClick((ChoiceFieldView) first, (MultiChoiceValue) second, (LinearLayout) third, (ZCFieldType) fourth);
                return;
            case 22:
                {
                    String filePath = (String) first;
                    FilePreviewFragment2 previewFragment = (FilePreviewFragment2) second;
                    DownloadRequest downloadRequest = (DownloadRequest) third;
                    String sourcePath = (String) fourth;
                    // An empty path does nothing. An existing file opens at once; a missing one is
                    // downloaded by a coroutine in the fragment's lifecycle scope, with the
                    // request, source path and target path.
                    if (filePath.length() > 0) {
                        if (new File(filePath).exists()) {
                            Context context = previewFragment.requireContext();
                            FileTypeLabels.openFile(context, filePath);
                        } else {
                            CoroutineLauncher.launch(LifecycleUtils.scopeOf(previewFragment.getLifecycle()), null, null, new FileDownloadTask(previewFragment, downloadRequest, sourcePath, filePath, null), 3);
                        }
                    }
                    return;
                }
            case 23:
                {
                    FieldInfo fieldInfo = (FieldInfo) first;
                    FieldData fieldData = (FieldData) second;
                    ArrayList fileNames = (ArrayList) third;
                    FileUploadFieldBinder binder = (FileUploadFieldBinder) fourth;
                    // Uses the first file name, or null for an empty list, and no position info;
                    // otherwise it matches case 20.
                    ImageDownloadUtil.FileDownloadDataHolderForReport holder = ImageDownloadUtil.createReportHolderWithoutTask(fieldInfo.linkName, fieldData, null,
                            (String) CollectionUtils.firstOrNull(fileNames), null);
                    binder.eventBus.dispatch(EventType.OPEN_GRID_VIEW_FILE_PREVIEW, new SummaryPreviewEvent(holder, true));
                    return;
                }
            case 24:
                {
                    BooleanHolder confirmed = (BooleanHolder) first;
                    OfflineFormActivity activity = (OfflineFormActivity) second;
                    FieldInfo fieldInfo = (FieldInfo) third;
                    BaseDialog dialog = (AlertDialogHolder) fourth;
                    // The confirmation flag is set before the submission starts.
                    confirmed.value = true;
                    OfflineFormViewModel viewModel = activity.viewModel;
                    if (viewModel == null) {
                        KotlinIntrinsics.throwUninitializedProperty("viewModel");
                        throw null;
                    }
                    // These async properties are created directly with apiId 999 instead of
                    // through asyncProperties with a callback.
                    AsyncProperties properties = new AsyncProperties(viewModel);
                    properties.apiId = 999;
                    OfflineFormViewModel viewModel1 = activity.viewModel;
                    if (viewModel1 == null) {
                        KotlinIntrinsics.throwUninitializedProperty("viewModel");
                        throw null;
                    }
                    // The current form state must be a Resource whose data is an OfflineFormState;
                    // the casts fail otherwise. Only its form template is used.
                    Object state = viewModel1.formState.getValue();
                    Object data = ((Resource) state).data;
                    FormTemplate formTemplate = ((OfflineFormState) data).formTemplate;
                    // Exactly one record, the captured field info, is submitted. The dialog closes
                    // after the task is launched.
                    ArrayList records = ListUtils.arrayListOf(new FieldInfo[]{fieldInfo});
                    CoroutineLauncher.launch(ViewModelScope.of(viewModel1), null, null, new OfflineSubmitTask(viewModel1, properties, formTemplate, records, null), 3);
                    dialog.dismiss();
                    return;
                }
            case 25:
                {
                    BaseDialog dialog = (AlertDialogHolder) first;
                    OfflineSetupFragment3 setupFragment = (OfflineSetupFragment3) second;
                    AppDetails appDetails = (AppDetails) third;
                    ViewComponent component = (ViewComponent) fourth;
                    // The dialog closes before setup starts. The late-initialised uiUtil throws if
                    // it is unset, and setup reports back through an OfflineSetupCallback on this
                    // fragment.
                    dialog.dismiss();
                    OfflineSetupUiUtil uiUtil = setupFragment.uiUtil;
                    if (uiUtil == null) {
                        KotlinIntrinsics.throwUninitializedProperty("uiUtil");
                        throw null;
                    }
                    uiUtil.startSetup(appDetails, component, new OfflineSetupCallback(setupFragment, 1));
                    return;
                }
            case 26:
                {
                    androidx.media3.ui.j trackSelectionView = (androidx.media3.ui.j) first;
                    PlayerHandle player = (PlayerHandle) second;
                    TrackGroupInfo trackGroup = (TrackGroupInfo) third;
                    TrackItem trackItem = (TrackItem) fourth;
                    BasePlayerHandle basePlayer = (BasePlayerHandle) player;
                    // Nothing happens unless the player reports the checked command available.
                    // Then its current track parameters are copied into a builder, changed and
                    // applied back.
                    if (basePlayer.isCommandAvailable(29)) {
                        ExoPlayerHandle exoPlayer = (ExoPlayerHandle) basePlayer;
                        TrackParameters parameters = (TrackParameters) exoPlayer.getTrackParameters();
                        TrackParametersBuilder builder = new TrackParametersBuilder(parameters);
                        // The override selects only this item's index in the captured group. Its
                        // media type is explicitly re-enabled, so choosing a track also turns its
                        // type back on.
                        builder.addOverride(new TrackOverride(trackGroup, ImmutableListUtil.of(trackItem.trackIndex)));
                        builder.setTrackTypeDisabled(trackItem.groupInfo.mediaGroup.type, false);
                        exoPlayer.setTrackParameters(builder.build());
                        trackSelectionView.c(trackItem.trackName);
                        trackSelectionView.s.r.dismiss();
                    }
                    return;
                }
            case 27:
                {
                    RecordActionsHelper helper = (RecordActionsHelper) first;
                    ActionInfo action = (ActionInfo) second;
                    ArrayList records = (ArrayList) third;
                    BaseDialog dialog = (AlertDialogHolder) fourth;
                    // The action runs on all captured records before the dialog closes. The third
                    // argument is passed as null.
                    helper.actionHandler.executeAction(action, records, null);
                    dialog.dismiss();
                    return;
                }
            case 28:
                {
                    CalendarDataGuard guard = (CalendarDataGuard) first;
                    ActionInfo action = (ActionInfo) second;
                    ArrayList records = (ArrayList) third;
                    BaseDialog dialog = (AlertDialogHolder) fourth;
                    // Same sequence as case 27, but through the calendar guard's action handler.
                    guard.actionHandler.executeAction(action, records, null);
                    dialog.dismiss();
                    return;
                }
            default:
                {
                    ReportItemClickHandler clickHandler = (ReportItemClickHandler) first;
                    FieldInfo fieldInfo = (FieldInfo) second;
                    FieldData fieldData = (FieldData) third;
                    ARViewerConfig viewerConfig = (ARViewerConfig) fourth;
                    // Reached for kind 29 and any other value without a case. It sends an AR
                    // viewer event holding the formatter, the field's link name, its field
                    // definition and the viewer config.
                    FieldFormatter formatter = clickHandler.formatter;
                    String linkName = fieldInfo.linkName;
                    FieldDefinition field = fieldData.getField();
                    ARViewerEvent event = new ARViewerEvent(formatter, linkName, field, viewerConfig);
                    clickHandler.eventBus.dispatch(EventType.OPEN_AR_FIELD_VIEWER, event);
                    return;
                }
        }
    }

    /**
     * Generic constructor: each argument goes into the field of the same name, unlike the typed
     * constructor, which swaps the two views.
     */
    public ClickActionListener4(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
