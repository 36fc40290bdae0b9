/*
 * Routes one click to one of thirty behaviours, chosen by the integer passed at construction, so a
 * single listener class can serve many screens. Cases 0 to 28 each handle one index, and the
 * default branch handles every other value. The constructor stores three untyped slots, and each
 * branch casts them to the types it needs, so the caller must pass objects matching the branch it
 * selects or the click fails with a ClassCastException. The behaviours cover settings toggles,
 * dialog confirmations, record list taps and bulk selection, form field editors and choice bottom
 * sheets. Many branches dismiss a dialog and then start work on a view model or an activity.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.SensorManager;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.app.ZCAppInfoActivity;
import com.zoho.creator.a.dashboard.OfflineFormActivity;
import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.CustomClickableSpan;
import com.zoho.creator.ui.base.TwoButtonAlertDialogInfo;
import com.zoho.creator.ui.base.TypefaceManager;
import com.zoho.creator.ui.base.ValueAndIconPair;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomEditText;
import com.zoho.creator.ui.base.ZCCustomTextStyle;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil;
import com.zoho.creator.ui.base.alertdialog.DefaultAlertDialogType;
import com.zoho.creator.ui.base.ar.model.ARViewerError;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.ondemandscopeenhancement.OnDemandScopeEnhancementCallBack;
import com.zoho.creator.ui.base.ondemandscopeenhancement.OnDemandScopeEnhancementUtil;
import com.zoho.creator.ui.base.permissions.NotificationPermissionUtil;
import com.zoho.creator.ui.form.ChoiceBottomSheetFragment;
import com.zoho.creator.ui.form.FormFieldValidator;
import com.zoho.creator.ui.form.FormFieldView;
import com.zoho.creator.ui.form.FormFragment;
import com.zoho.creator.ui.form.FormResultLauncher;
import com.zoho.creator.ui.form.subform.SUBFormRecordListingActivity;
import com.zoho.creator.ui.page.R;
import com.zoho.creator.ui.report.base.ReportActions;
import com.zoho.creator.ui.report.base.ReportUtils;
import com.zoho.creator.ui.report.listreport.BulkActionViewHolder;
import com.zoho.creator.ui.report.listreport.ListReportAdapter;
import com.zoho.creator.ui.report.listreport.ListReportFragment;
import com.zoho.creator.ui.report.listreport.ListReportFragment2;
import com.zoho.creator.ui.report.listreport.TableRecordViewBuilder;
import com.zoho.creator.ui.report.base.quickview.RecordListingItemView;
import com.zoho.creator.ui.richtexteditor.richtext.RichTextEditorActivity;
import com.zoho.quartz.editor.ui.VideoEditorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

public final class ClickActionListener3 implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Indices 0 to 28 have their own case, and any other value,
     * including a negative one, falls through to the address choice branch at the end.
     */
    public final int actionIndex;
    /**
     * First argument for the chosen branch. Its type depends on actionIndex: for example, a dialog
     * in cases 2, 7, 24, 26 and 27, and an adapter in cases 9, 11, 19 and 20.
     */
    public final Object first;
    /**
     * Second argument, cast in each branch to the type that branch expects, such as a
     * SharedPreferences object in case 6 or an ActionInfo in cases 11, 21 and 22.
     */
    public final Object second;
    /**
     * Third argument. Case 27 is the only branch that tolerates null here, because it checks the
     * fallback runnable before running it.
     */
    public final Object third;

    /**
     * Stores the three slots and the branch index without checking them, so a mismatch between
     * index and argument types only shows up when the view is clicked.
     */
    public ClickActionListener3(Object first, Object second, Object third, int actionIndex) {
        this.actionIndex = actionIndex;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Each branch reads its inputs from the fields at click time, so any state the objects hold is
     * current when the click arrives, not when the listener was built. The view argument is used
     * only by the popups in cases 10 and 14, and in case 10 for haptic feedback.
     */
    @Override
    public final void onClick(View view) {
        // Shared local for the bulk selection limit in case 20.
        int selectionLimit;
        // Shared local for the record list selection limit in case 9.
        int maxSelection;
        switch (this.actionIndex) {
            case 0:
                NotificationSettingsFragment settingsFragment = (NotificationSettingsFragment) this.first;
                LinearLayout linearLayout = (LinearLayout) this.second;
                ZCCustomTextView labelView = (ZCCustomTextView) this.third;
                // The fragment's activity must already be set. When it is null, the helper below
                // is called, and if it returns, throw null raises a NullPointerException so the
                // permission request never starts without a host.
                ZCBaseActivity baseActivity = settingsFragment.mActivity;
                if (baseActivity == null) {
                    MediaUtils2.throwUninitializedProperty("mActivity");
                    throw null;
                }
                // The dispatcher callback carries the fragment, the layout and the label, so the
                // result of the permission request can update those same views. Index 7 picks that
                // callback's behaviour.
                NotificationPermissionUtil.requestNotificationPermission(new LambdaDispatcher2(settingsFragment, linearLayout, labelView, 7), baseActivity, settingsFragment, false);
                return;
            case 1:
                OfflineFormActivity offlineFormActivity = (OfflineFormActivity) this.first;
                ArrayList entries = (ArrayList) this.second;
                CustomAlertDialog customAlertDialog = (CustomAlertDialog) this.third;
                // The view model is null-checked twice in this branch, once for the
                // AsyncProperties and once for reading the form data. Both reads must succeed
                // before anything is launched.
                OfflineEntriesViewModel entriesViewModel = offlineFormActivity.viewModel;
                if (entriesViewModel == null) {
                    MediaUtils2.throwUninitializedProperty("viewModel");
                    throw null;
                }
                AsyncProperties asyncProperties = new AsyncProperties(entriesViewModel);
                // Tags the async request with an action type that the view model's handlers read;
                // the value is passed through unchanged.
                asyncProperties.actionType = 999;
                OfflineEntriesViewModel offlineEntriesViewModel = offlineFormActivity.viewModel;
                if (offlineEntriesViewModel == null) {
                    MediaUtils2.throwUninitializedProperty("viewModel");
                    throw null;
                }
                // The LiveData value is cast straight to a Resource and its data to an offline
                // form state, so this branch assumes the offline form has already loaded. If it
                // has not, the click throws instead of submitting.
                Object formResource = offlineEntriesViewModel.offlineFormData.getValue();
                FormTemplate offlineFormTemplate = ((OfflineFormState) ((Resource) formResource).data).formTemplate;
                // Starts the submission of the chosen offline entries in the view model's scope,
                // together with the form template they belong to. The dialog is dismissed only
                // after the launch call returns.
                CoroutineLauncher.launch(ViewModelScope.get(offlineEntriesViewModel), null, null, new AppResourceLoad(offlineEntriesViewModel, asyncProperties, offlineFormTemplate, entries, null), 3);
                customAlertDialog.dismiss();
                return;
            case 2:
                CustomAlertDialog scopeDialog = (CustomAlertDialog) this.first;
                Context scopeContext = (Context) this.second;
                OnDemandScopeEnhancementCallBack onDemandScopeEnhancementCallBack = (OnDemandScopeEnhancementCallBack) this.third;
                // The dialog is closed before the scope request, so the scope flow does not open
                // over a stale dialog.
                scopeDialog.dismiss();
                OnDemandScopeEnhancementUtil.requestScope(scopeContext, onDemandScopeEnhancementCallBack, false);
                return;
            case 3:
                // Reads the edit text at click time, so the value applied is whatever the user
                // typed last. The trailing -1 is passed through unchanged to the settings action.
                AppSettingsActions.apply((ZCBaseActivity) this.first, (AppSettingsFragment) this.second, ((ZCCustomEditText) this.third).getText().toString(), -1);
                return;
            case 4:
                ARViewerClient arViewerClient = (ARViewerClient) this.first;
                ARViewerError arViewerError = (ARViewerError) this.second;
                ImageView imageView = (ImageView) this.third;
                int defaultTooltipValue = TooltipView.NONE;
                Context arContext = arViewerClient.context;
                // A new tooltip is built on every click and anchored to the tapped icon. Repeated
                // taps therefore create separate tooltip instances.
                TooltipView tooltipView = new TooltipView(arContext);
                CharSequence tooltipMessage;
                // Only the AR unsupported error gets the longer message with a clickable learn
                // more link. Every other error value shows the generic error string without a
                // link.
                if (arViewerError == ARViewerError.AR_NOT_SUPPORTED) {
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(arContext.getResources().getString(R.string.ar_message_unsupported));
                    tooltipMessage = spannableStringBuilder;
                    SpannableString spannableString = new SpannableString(ErrorMessages.concatPair(" ", arContext.getResources().getString(R.string.ui_label_learnmore)));
                    // The clickable span starts at index 1, so the first character of the appended
                    // text is left unclickable while the rest of the label takes the theme colour
                    // and opens help. Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text
                    // inserted at either edge does not extend the span.
                    spannableString.setSpan(new CustomClickableSpan(ZCBaseUtil.getThemeColor(arContext), false, new HelpLinkClickListener(tooltipView, arViewerClient)), 1, spannableString.length(), 33);
                    spannableStringBuilder.append((CharSequence) spannableString);
                } else {
                    tooltipMessage = arContext.getResources().getString(R.string.commonerror_erroroccured);
                }
                tooltipView.setMessage(tooltipMessage);
                tooltipView.setTypeface(TypefaceManager.INSTANCE.getTypeface(arContext, ZCCustomTextStyle.NORMAL));
                // Elevation and offsets are converted from dp to pixels on each click, so the
                // tooltip keeps the same physical size across screen densities.
                tooltipView.setTooltipElevation(ZCBaseUtil.dpToPxFloat(2.0f, arContext));
                tooltipView.setMaxXOffset(ZCBaseUtil.dpToPx(arContext, 10));
                int startPadding = ZCBaseUtil.dpToPx(arContext, 8);
                int endPadding = ZCBaseUtil.dpToPx(arContext, 8);
                // The same 8 dp value is used for both sides, which keeps the tooltip inset
                // equally from the left and right screen edges.
                tooltipView.startOffset = startPadding;
                tooltipView.endOffset = endPadding;
                tooltipView.showAt(imageView);
                return;
            case 5:
                String fieldName = (String) this.first;
                FilePreviewFragment filePreviewFragment = (FilePreviewFragment) this.second;
                FileLocation uploadLocation = filePreviewFragment.fileLocation;
                FieldType3 fieldLabel = (FieldType3) this.third;
                ArrayList pendingRequests = ReportUtils.pendingRequests;
                // A field name already in the shared pending list means a download for it is in
                // progress. The tap is then ignored, so two downloads of one file never run side
                // by side.
                if (!pendingRequests.contains(fieldName)) {
                    FileResolver fileTrigger = filePreviewFragment.fileResolver;
                    // The local path is resolved each time. If the file is already on disk it
                    // opens immediately; otherwise it is downloaded, and the callback hands
                    // control back to the preview fragment.
                    File compressedFile = uploadLocation.getFile(filePreviewFragment.requireContext());
                    if (compressedFile.exists()) {
                        // With no resolver attached, neither opening nor downloading happens, and
                        // the tap has no visible effect.
                        if (fileTrigger != null) {
                            fileTrigger.openFile(fieldLabel, compressedFile);
                        }
                    } else {
                        FileDownloadCallback downloadCallback = new FileDownloadCallback(filePreviewFragment);
                        if (fileTrigger != null) {
                            // The pending list is handed to the download, so the resolver can
                            // record this request there and later clicks are filtered by the check
                            // above.
                            fileTrigger.download(pendingRequests, uploadLocation, downloadCallback);
                        }
                    }
                }
                return;
            case 6:
                SwitchCompat switchCompat = (SwitchCompat) this.first;
                SharedPreferences sharedPreferences = (SharedPreferences) this.second;
                PrivacySettingsFragment privacySettingsFragment = (PrivacySettingsFragment) this.third;
                // The switch is toggled by code, so tapping the row flips it. The branch below
                // then reads the new state, not the old one.
                switchCompat.toggle();
                if (switchCompat.isChecked()) {
                    SharedPreferences.Editor enableEditor = sharedPreferences.edit();
                    enableEditor.putBoolean("IS_SHAKE_FEEDBACK_ENABLED", true);
                    // apply writes the preference asynchronously, but the in-memory value is
                    // updated at once, so later reads in this process see the new setting.
                    enableEditor.apply();
                    // A renderer singleton must already be initialised. The same guard runs on
                    // both paths, so a missing instance stops the toggle after the preference has
                    // been written.
                    if (HtmlRenderer.instance == null) {
                        MediaUtils2.throwUninitializedProperty("instance");
                        throw null;
                    }
                    ZCBaseActivity enableActivity = privacySettingsFragment.mActivity;
                    if (enableActivity == null) {
                        MediaUtils2.throwUninitializedProperty("mActivity");
                        throw null;
                    }
                    // Shake detection is started on the host activity, and onResume is called
                    // again so the fragment refreshes its state from the new preference.
                    enableActivity.enableShakeDetection();
                    privacySettingsFragment.onResume();
                } else {
                    SharedPreferences.Editor disableEditor = sharedPreferences.edit();
                    disableEditor.putBoolean("IS_SHAKE_FEEDBACK_ENABLED", false);
                    disableEditor.apply();
                    if (HtmlRenderer.instance == null) {
                        MediaUtils2.throwUninitializedProperty("instance");
                        throw null;
                    }
                    ZCBaseActivity disableActivity = privacySettingsFragment.mActivity;
                    if (disableActivity == null) {
                        MediaUtils2.throwUninitializedProperty("mActivity");
                        throw null;
                    }
                    SensorManager sensorManager = disableActivity.sensorManager;
                    // The activity may have no sensor manager, for example if detection was never
                    // started. Unregistering is skipped then, and only the preference records the
                    // change.
                    if (sensorManager != null) {
                        sensorManager.unregisterListener(disableActivity.shakeListener);
                    }
                }
                return;
            case 7:
                CustomAlertDialog feedbackDialog = (CustomAlertDialog) this.first;
                BackPressCallback feedbackBackPressCallback = (FeedbackBackPressCallback) this.second;
                FeedbackFormFragment feedbackFormFragment = (FeedbackFormFragment) this.third;
                feedbackDialog.dismiss();
                // The back callback is removed before the dispatcher call, so it no longer takes
                // part in back handling while the screen leaves.
                feedbackBackPressCallback.remove();
                // The view model must exist even though it is not read further. A null one stops
                // the flow after the dialog has closed and the callback has been removed.
                if (feedbackFormFragment.viewModel == null) {
                    MediaUtils2.throwUninitializedProperty("viewModel");
                    throw null;
                }
                // Clears the shared feedback data so a later feedback form starts empty.
                FeedbackDataHolder.getInstance().clear();
                BackNavigationActivity feedbackActivity = feedbackFormFragment.mActivity;
                if (feedbackActivity != null) {
                    feedbackActivity.getOnBackPressedDispatcher().d();
                    return;
                } else {
                    MediaUtils2.throwUninitializedProperty("mActivity");
                    throw null;
                }
            case 8:
                CompoundButton compoundButton = (CheckBox) this.first;
                View dependentView = (View) this.second;
                View secondDependentView = (View) this.third;
                // Clicking the row flips the checkbox by hand. Both dependent views then follow
                // the new state: checked enables them, unchecked disables them.
                compoundButton.setChecked(!compoundButton.isChecked());
                dependentView.setEnabled(compoundButton.isChecked());
                secondDependentView.setEnabled(compoundButton.isChecked());
                return;
            case 9:
                RecordListAdapter recordListAdapter = (RecordListAdapter) this.first;
                FieldInfo fieldInfo = (FieldInfo) this.second;
                ItemViewHolder itemViewHolder = (ItemViewHolder) this.third;
                // In bulk select mode a tap toggles the record's selection instead of running its
                // tap actions. Records that the selection policy rejects for the current bulk
                // action ignore the tap.
                if (recordListAdapter.bulkSelectMode) {
                    CalendarDataGuard calendarDataGuard = recordListAdapter.selectionPolicy;
                    ActionInfo actionInfo = recordListAdapter.bulkSelectAction;
                    if (calendarDataGuard.isActionAllowed(actionInfo, fieldInfo)) {
                        // The limit applies only when selecting. Example: with maxSelection 5 and
                        // selectedCount 5, tapping an unselected record only reports the limit and
                        // leaves it unselected, while tapping a selected record still deselects it
                        // and the count drops to 4.
                        if (!fieldInfo.selected) {
                            int selectedSoFar = recordListAdapter.selectedCount;
                            maxSelection = recordListAdapter.maxSelection;
                            if (maxSelection == selectedSoFar) {
                                StateHolder5 limitListener = recordListAdapter.selectionListener;
                                if (limitListener != null) {
                                    limitListener.onSelectionLimitReached(maxSelection);
                                    return;
                                }
                                return;
                            }
                        }
                        boolean nowSelected = !fieldInfo.selected;
                        fieldInfo.selected = nowSelected;
                        ((TouchSession) itemViewHolder).updateSelection(recordListAdapter.swipeMenuWidth, nowSelected);
                        // The count is derived from the new flag: selecting adds one and
                        // deselecting subtracts one, so it stays equal to the number of selected
                        // records as long as every toggle passes through here.
                        int updatedCount = fieldInfo.selected ? recordListAdapter.selectedCount + 1 : recordListAdapter.selectedCount - 1;
                        recordListAdapter.selectedCount = updatedCount;
                        StateHolder5 countListener = recordListAdapter.selectionListener;
                        // The fragment's counter is refreshed only while the adapter held by the
                        // listener is still in bulk select mode, so a click that arrives after the
                        // mode ends does not update a hidden counter.
                        if (countListener == null || !((RecordListAdapter) countListener.state).bulkSelectMode) {
                            return;
                        }
                        ((ListReportFragment) countListener.data).updateBulkSelectionCount();
                        return;
                    }
                    return;
                }
                ActionList actionList = fieldInfo.tapActions;
                // Records with no tap actions, a do nothing action type or an empty action list
                // ignore the tap entirely.
                if (actionList == null || actionList.actionType == RecordActionType.DO_NOTHING || actionList.actions.isEmpty()) {
                    return;
                }
                RecordActionType recordActionType = actionList.actionType;
                RecordActionType headerOrActionType = RecordActionType.SHOW_HEADER_OR_PERFORM_ACTION;
                CalendarDataGuard tapPolicy = recordListAdapter.selectionPolicy;
                // The first action runs directly when the type says so, or when the list holds
                // exactly one custom action. Example: one custom action runs at once, but one
                // action of any other type, or two custom actions, opens the actions menu.
                if (recordActionType == headerOrActionType || (actionList.actions.size() == 1 && ((ActionInfo) actionList.actions.get(0)).type == ActionType.CUSTOM_ACTION)) {
                    tapPolicy.performAction((ActionInfo) actionList.actions.get(0), fieldInfo, null);
                } else {
                    ReportActions.showActionsMenu(recordListAdapter.appContext, recordListAdapter.settings, tapPolicy, actionList, fieldInfo);
                }
                // The selection count is refreshed after a normal tap too, when the listener's
                // adapter is in bulk select mode.
                StateHolder5 tapListener = recordListAdapter.selectionListener;
                if (tapListener == null || !((RecordListAdapter) tapListener.state).bulkSelectMode) {
                    return;
                }
                ((ListReportFragment) tapListener.data).updateBulkSelectionCount();
                return;
            case 10:
                FieldInfo longPressField = (FieldInfo) this.first;
                RecordListAdapter longPressAdapter = (RecordListAdapter) this.second;
                ThemeHolder themeHolder = longPressAdapter.groupTheme;
                TouchSession touchSession = (TouchSession) this.third;
                ActionList longPressActions = longPressField.longPressActions;
                // A record with no long press actions ignores the long press. With no group theme,
                // the plain actions menu opens without haptic feedback.
                if (longPressActions != null) {
                    if (themeHolder == null) {
                        ReportActions.showActionsMenu(longPressAdapter.appContext, longPressAdapter.settings, longPressAdapter.selectionPolicy, longPressActions, longPressField);
                        return;
                    }
                    // Haptic feedback is played only on the popup path, just before the full
                    // screen popup opens.
                    view.performHapticFeedback(6);
                    int topOffset;
                    // Rows that show action icons push the popup down by 16, while other rows use
                    // 0. The offset is passed to the popup as its vertical position.
                    if (longPressAdapter.hasActionIcons) {
                        ComposeHelpers popupHelper = themeHolder.popupHelper;
                        topOffset = 16;
                    } else {
                        topOffset = 0;
                    }
                    PopupOffset popupOffset = new PopupOffset(0, topOffset);
                    Context adapterContext = longPressAdapter.appContext;
                    RecyclerView recyclerView = longPressAdapter.recyclerView;
                    Report report = longPressAdapter.settings;
                    ArrayList popupActions = longPressActions.actions;
                    RecordListingItemView recordListingItemView = touchSession.recordListingItemView;
                    // The popup is anchored to both the record's item view and the clicked view.
                    // The holder with index 19 carries the adapter and the record, so the popup's
                    // choices can be handled for this record.
                    ComposeHelpers.showFullScreenPopup(adapterContext, recyclerView, report, popupActions, recordListingItemView, view, popupOffset, null, null, new MultiRoleHolder(19, longPressAdapter, longPressField));
                    return;
                }
                return;
            case 11:
                RecordListAdapter actionAdapter = (RecordListAdapter) this.first;
                // Runs the given action for the given record through the adapter's policy, with no
                // extra argument.
                actionAdapter.selectionPolicy.performAction((ActionInfo) this.second, (FieldInfo) this.third, null);
                return;
            case 12:
                CalendarDataGuard offlineGuard = (CalendarDataGuard) this.first;
                ActionInfo removeAction = (ActionInfo) this.second;
                CustomAlertDialog offlineRemoveDialog = (CustomAlertDialog) this.third;
                CreatorApiClient creatorApiClient = CreatorApiClient.instance;
                // Sends event 15042 through the client before any offline data is touched.
                CreatorApiClient.sendEvent(15042);
                Report offlineReport = offlineGuard.report;
                boolean dialogShowing = ReportUtils.dialogShowing;
                OfflineDbHelper offlineDbHelper = CreatorApiClient.appStore;
                String componentLinkName = offlineReport.linkName;
                if (offlineDbHelper != null) {
                    offlineDbHelper.getOfflineViewTableName(offlineReport.getAppOwnerName(), offlineReport.getAppLinkName(), componentLinkName);
                }
                OfflineDbHelper currentDbHelper = CreatorApiClient.appStore;
                // The offline table is located by the app owner, the app link name and the report
                // link name. With no app store, null is passed to the delete helper.
                OfflineFormUtils.deleteOfflineData(currentDbHelper != null ? currentDbHelper.getOfflineViewTableName(offlineReport.getAppOwnerName(), offlineReport.getAppLinkName(), componentLinkName) : null);
                ViewComponent viewComponent = offlineGuard.viewComponent;
                if (viewComponent != null) {
                    // The offline flag is cleared on both the view component, when one exists, and
                    // the report, so both agree that offline access is off.
                    viewComponent.isOfflineEnabled = false;
                }
                offlineReport.isOfflineEnabled = false;
                // The remove action is taken out of the report's actions, so it no longer appears
                // for this report.
                offlineReport.removeAction(removeAction);
                offlineRemoveDialog.dismiss();
                final HostActivity hostActivity = offlineGuard.activity;
                String successMessage = hostActivity.getResources().getString(com.zoho.creator.ui.report.base.R.string.downloadsoffline_message_removeofflinesuccess);
                CustomAlertDialog successDialog = AlertDialogUtil.showAlert(hostActivity, successMessage, "", false);
                // The success alert gets its own dismiss listener on the button fetched with -3,
                // so tapping it closes the alert.
                AlertDialogUtil.getButton(successDialog, -3).setOnClickListener(new DismissClickListener3(successDialog, 20));
                return;
            case 13:
                UnaryFunction unaryFunction = (UnaryFunction) this.first;
                BooleanRef booleanRef = (BooleanRef) this.second;
                CustomAlertDialog confirmDialog = (CustomAlertDialog) this.third;
                // The boolean is read through its holder at click time, so a change made after the
                // listener was built, for example by a checkbox inside the dialog, is the value
                // passed on. The dialog closes after the function returns.
                unaryFunction.invoke(booleanRef.value);
                confirmDialog.dismiss();
                return;
            case 14:
                FormField2 formField2 = (FormField2) this.first;
                ReportFieldViewBinder reportFieldViewBinder = (ReportFieldViewBinder) this.second;
                Context binderContext = reportFieldViewBinder.context;
                SaveToDeviceOptionListener saveOptionListener = (SaveToDeviceOptionListener) this.third;
                // Only fields that allow downloads show the popup. Otherwise the tap does nothing.
                if (formField2.getField().allowDownload) {
                    ArrayList saveOptions = new ArrayList();
                    String saveIcon = binderContext.getResources().getString(com.zoho.creator.ui.report.base.R.string.icon_save_to_device);
                    Objects.requireNonNull(saveIcon);
                    String saveLabel = binderContext.getResources().getString(com.zoho.creator.ui.report.base.R.string.ui_label_save_to_device);
                    Objects.requireNonNull(saveLabel);
                    // The popup holds a single save to device option. requireNonNull guards
                    // against a null resource string, which would throw before the popup opens.
                    saveOptions.add(new ValueAndIconPair(saveIcon, saveLabel, 2, com.zoho.creator.ui.report.base.R.drawable.new_theme_alert_save_to_device));
                    ZCBaseUtilKt.showOptionsPopup(reportFieldViewBinder.context, view, 0.0f, 0.0f, saveOptions, saveOptionListener, false);
                    return;
                }
                return;
            case 15:
                RichTextFieldView richTextFieldView = (RichTextFieldView) this.first;
                ZCCustomEditText zcCustomEditText = (ZCCustomEditText) this.second;
                ConstraintLayout constraintLayout = (ConstraintLayout) this.third;
                // Focus is dropped from the inline field before the full editor opens, so the
                // inline view does not keep editing state while the editor owns the content.
                richTextFieldView.updateFocus(false);
                FieldPresenter fieldPresenter = richTextFieldView.themeProvider;
                String initialContent = richTextFieldView.fieldValue.getStringValue();
                // stays null when the editor class cannot be loaded
                Class<?> editorClass = null;
                try {
                    if (false) {
                        throw new ClassNotFoundException();
                    }
                    int initialState = RichTextEditorActivity.INITIAL_STATE;
                    editorClass = RichTextEditorActivity.class;
                } catch (ClassNotFoundException unused) {
                }
                // Without the editor class nothing is launched, and the tap only clears focus.
                if (editorClass != null) {
                    Intent intent = new Intent(richTextFieldView.getContext(), editorClass);
                    intent.putExtra("initialContent", initialContent);
                    intent.putExtra("fieldDisplayName", richTextFieldView.getZcField().displayName);
                    Iterable tools = richTextFieldView.getZcField().tools;
                    ArrayList toolNames = new ArrayList(CollectionUtil2.collectionSizeOrDefault(tools, 10));
                    for (ToolType toolType : (Iterable<ToolType>) tools) {
                        String lowerCase = toolType.name().toLowerCase(Locale.ROOT);
                        toolNames.add(lowerCase);
                    }
                    // The tool list is copied into a new ArrayList before it is put in the intent.
                    intent.putStringArrayListExtra("toolsList", new ArrayList<>(toolNames));
                    final FormFragment formFragment = fieldPresenter.formFragment;
                    // The form fragment gets to adjust the intent before launch, so any extras it
                    // adds come after the editor's own extras.
                    formFragment.prepareIntent(intent);
                    FormResultLauncher firstResultLauncher = formFragment.firstResultLauncher;
                    if (firstResultLauncher != null) {
                        // The editor is started only when the fragment has a result launcher. The
                        // callback takes the field view, the edit text and the layout, so the
                        // returned content can be written back into them.
                        firstResultLauncher.launchForData(intent, new RichTextResultCallback(richTextFieldView, zcCustomEditText, constraintLayout));
                        return;
                    }
                    return;
                }
                return;
            case 16:
                SUBFormRecordListingActivity subFormActivity = (SUBFormRecordListingActivity) this.first;
                FormTemplate formTemplate = (FormTemplate) this.second;
                CustomAlertDialog recordDialog = (CustomAlertDialog) this.third;
                int defaultValue = SUBFormRecordListingActivity.DEFAULT_VALUE;
                // Opens the record URL for the given form template and then closes the dialog.
                subFormActivity.openRecordUrl(formTemplate);
                recordDialog.dismiss();
                return;
            case 17:
                Activity activity = (Activity) this.first;
                View.OnClickListener onClickListener = (View.OnClickListener) this.second;
                CustomAlertDialog networkDialog = (CustomAlertDialog) this.third;
                // Network is checked at click time. When online, the wrapped listener runs with a
                // null view and the dialog closes; when offline, the dialog stays open and a
                // network alert is shown on top of it.
                if (ZCBaseUtil.isNetworkAvailable(activity)) {
                    onClickListener.onClick(null);
                    networkDialog.dismiss();
                    return;
                } else {
                    AlertDialogUtil.showAlert(activity, activity.getResources().getString(com.zoho.creator.ui.base.R.string.mapview_message_networkunavailable), "", false);
                    return;
                }
            case 18:
                SignatureFieldView signatureFieldView = (SignatureFieldView) this.first;
                View signaturePreview = (View) this.second;
                View signatureActions = (View) this.third;
                Context signatureContext = signatureFieldView.getContext();
                // The confirmation names the field through its formatted display name, which is
                // inserted into the remove message.
                String signatureRemoveMessage = signatureFieldView.getContext().getString(com.zoho.creator.ui.form.R.string.do_you_want_to_remove_msg_with_dynamic_fieldName, StringFormatter.formatFieldName(signatureFieldView.getZcField().displayName));
                String signatureRemoveLabel = signatureFieldView.getContext().getString(com.zoho.creator.ui.form.R.string.ui_label_remove);
                Context signatureDialogContext = signatureFieldView.getContext();
                CustomAlertDialog signatureRemoveDialog = AlertDialogUtil.showConfirmation(signatureContext, "", signatureRemoveMessage, signatureRemoveLabel, TwoButtonAlertDialogInfo.Companion.create(signatureDialogContext, DefaultAlertDialogType.WARNING));
                // The removal itself happens only when the button fetched with -1 is tapped. The
                // listener with index 0 gets the preview and actions views so it can update them
                // after removal.
                AlertDialogUtil.getButton(signatureRemoveDialog, -1).setOnClickListener(new FormActionClickListener(signatureFieldView, signaturePreview, signatureActions, signatureRemoveDialog, 0));
                return;
            case 19:
                ListReportAdapter listReportAdapter = (ListReportAdapter) this.first;
                ReportActions.showActionsMenu(listReportAdapter.context, listReportAdapter.reportSettings, listReportAdapter.selectionRule, (ActionList) this.second, (FieldInfo) this.third);
                return;
            case 20:
                ListReportAdapter bulkAdapter = (ListReportAdapter) this.first;
                CalendarDataGuard selectionRule = bulkAdapter.selectionRule;
                ItemViewHolder bulkItemHolder = (ItemViewHolder) this.second;
                FieldInfo bulkField = (FieldInfo) this.third;
                RecyclerView bulkRecyclerView = bulkAdapter.recyclerView;
                if (bulkRecyclerView == null || !bulkRecyclerView.isLayoutSuppressed()) {
                    BulkActionViewHolder bulkActionViewHolder = (BulkActionViewHolder) bulkItemHolder;
                    if (bulkAdapter.selectionMode) {
                        ActionInfo selectedAction = bulkAdapter.selectedField;
                        if (selectionRule.isActionAllowed(selectedAction, bulkField)) {
                            if (!bulkField.selected) {
                                int listSelectedSoFar = bulkAdapter.selectedCount;
                                selectionLimit = bulkAdapter.selectionLimit;
                                if (selectionLimit == listSelectedSoFar) {
                                    StateHolder5 limitCallback = bulkAdapter.callback;
                                    if (limitCallback != null) {
                                        limitCallback.onSelectionLimitReached(selectionLimit);
                                        return;
                                    }
                                    return;
                                }
                            }
                            bulkField.selected = !bulkField.selected;
                            bulkAdapter.helper.bindSelection(bulkField, bulkActionViewHolder);
                            bulkActionViewHolder.bulkActionCheckBox.setChecked(bulkField.selected);
                            bulkAdapter.selectedCount = bulkField.selected ? bulkAdapter.selectedCount + 1 : bulkAdapter.selectedCount - 1;
                            StateHolder5 countCallback = bulkAdapter.callback;
                            if (countCallback == null || !((ListReportAdapter) countCallback.state).selectionMode) {
                                return;
                            }
                            ((ListReportFragment2) countCallback.data).updateBulkSelectionCount();
                            return;
                        }
                        return;
                    }
                    ActionList bulkTapActions = bulkField.tapActions;
                    if (bulkTapActions == null || bulkTapActions.actionType == RecordActionType.DO_NOTHING || bulkTapActions.actions.isEmpty()) {
                        return;
                    }
                    RecordActionType bulkActionType = bulkTapActions.actionType;
                    RecordActionType bulkHeaderOrActionType = RecordActionType.SHOW_HEADER_OR_PERFORM_ACTION;
                    if (bulkActionType == bulkHeaderOrActionType || bulkTapActions.actions.size() == 1) {
                        selectionRule.performAction((ActionInfo) bulkTapActions.actions.get(0), bulkField, null);
                    } else {
                        ReportActions.showActionsMenu(bulkAdapter.context, bulkAdapter.reportSettings, selectionRule, bulkTapActions, bulkField);
                    }
                    StateHolder5 tapCallback = bulkAdapter.callback;
                    if (tapCallback == null || !((ListReportAdapter) tapCallback.state).selectionMode) {
                        return;
                    }
                    ((ListReportFragment2) tapCallback.data).updateBulkSelectionCount();
                    return;
                }
                return;
            case 21:
                ((CalendarDataGuard) this.first).performAction((ActionInfo) this.second, (FieldInfo) this.third, null);
                return;
            case 22:
                TableRecordViewBuilder tableRecordViewBuilder = (TableRecordViewBuilder) this.first;
                tableRecordViewBuilder.callbacks.performAction((ActionInfo) this.second, (FieldInfo) this.third, null);
                return;
            case 23:
                // Clearing the text in both the edit text and the value model keeps the view and
                // the stored value in step.
                TextView textView = (ZCCustomEditText) this.first;
                SingleLineFieldView singleLineFieldView = (SingleLineFieldView) this.second;
                View clearIcon = (ZCCustomTextView) this.third;
                textView.setText("");
                singleLineFieldView.valueModel.setValue("");
                // Visibility 8 is View.GONE and 0 is View.VISIBLE, so the clear icon is hidden and
                // the field info icon takes its place once the field is empty.
                clearIcon.setVisibility(8);
                ((ZCCustomTextView) singleLineFieldView.findViewById(com.zoho.creator.ui.form.R.id.fieldInfoIcon)).setVisibility(0);
                // Re-applies the field settings to the now empty field, so any display rules that
                // depend on the value run again.
                singleLineFieldView.fieldSettings.applyField(singleLineFieldView.getZcField());
                return;
            case 24:
                CustomAlertDialog discardDialog = (CustomAlertDialog) this.first;
                BackPressCallback videoBackPressCallback = (VideoEditorBackPressCallback) this.second;
                VideoEditorActivity videoEditorActivity = (VideoEditorActivity) this.third;
                // Same order as the feedback form: dismiss the dialog, remove the back callback,
                // then call the dispatcher so the back callback no longer takes part while the
                // editor closes.
                discardDialog.dismiss();
                videoBackPressCallback.remove();
                videoEditorActivity.getOnBackPressedDispatcher().d();
                return;
            case 25:
                VideoFieldView videoFieldView = (VideoFieldView) this.first;
                View videoPreview = (View) this.second;
                View videoActions = (View) this.third;
                // Playback stops before the confirmation opens, so the video is not still playing
                // behind the dialog.
                videoFieldView.mediaController.stop();
                Context videoContext = videoFieldView.getContext();
                String videoRemoveMessage = videoFieldView.getContext().getString(com.zoho.creator.ui.form.R.string.do_you_want_to_remove_msg_with_dynamic_fieldName, StringFormatter.formatFieldName(videoFieldView.getZcField().displayName));
                String videoRemoveLabel = videoFieldView.getContext().getString(com.zoho.creator.ui.form.R.string.ui_label_remove);
                Context videoDialogContext = videoFieldView.getContext();
                CustomAlertDialog videoRemoveDialog = AlertDialogUtil.showConfirmation(videoContext, "", videoRemoveMessage, videoRemoveLabel, TwoButtonAlertDialogInfo.Companion.create(videoDialogContext, DefaultAlertDialogType.WARNING));
                // As with the signature field, removal runs only from the button fetched with -1.
                // Index 1 selects the video branch of the shared listener.
                AlertDialogUtil.getButton(videoRemoveDialog, -1).setOnClickListener(new FormActionClickListener(videoFieldView, videoPreview, videoActions, videoRemoveDialog, 1));
                return;
            case 26:
                CustomAlertDialog deleteUserDialog = (CustomAlertDialog) this.first;
                ZCAppInfoActivity zcAppInfoActivity = (ZCAppInfoActivity) this.second;
                Profile profile = (Profile) this.third;
                deleteUserDialog.dismiss();
                AppInfoStore appInfoViewModel = zcAppInfoActivity.getViewModel();
                AsyncProperties deleteProperties = new AsyncProperties(appInfoViewModel);
                // The success message is stored in a shared static before the request starts, so
                // it is already set when the delete request finishes and shows its success
                // message.
                ZCBaseUtil.sessionId = zcAppInfoActivity.getResources().getString(com.zoho.creator.a.R.string.app_info_screen_user_delete_success_message);
                deleteProperties.actionType = 997;
                // The loader type and both flags make the request show a loader while it runs and
                // a success message when it ends. Action type 997 tags the request as the user
                // deletion.
                deleteProperties.loaderType = 702;
                deleteProperties.showLoader = true;
                deleteProperties.showSuccessMessage = true;
                AppInfoStore launchViewModel = zcAppInfoActivity.getViewModel();
                AppDetails appDetails = zcAppInfoActivity.zcApp;
                // The app must be set on the activity. A null app stops the deletion after the
                // dialog has already closed.
                if (appDetails == null) {
                    MediaUtils2.throwUninitializedProperty("zcApp");
                    throw null;
                }
                String profileId = profile.id;
                // Launches the deletion for the profile's id in the view model scope, with the
                // activity, app and request settings passed to the coroutine.
                CoroutineLauncher.launch(ViewModelScope.get(launchViewModel), null, null, new LoadPropertiesCoroutine(zcAppInfoActivity, deleteProperties, launchViewModel, appDetails, profileId, null), 3);
                return;
            case 27:
                CustomAlertDialog consentDialog = (CustomAlertDialog) this.first;
                Runnable runnable = (Runnable) this.second;
                Runnable fallbackRunnable = (Runnable) this.third;
                consentDialog.dismiss();
                // The dialog closes before the action runs. An ActivityNotFoundException from the
                // action is logged, and the fallback runs only when one was supplied; any other
                // exception is not caught here.
                try {
                    runnable.run();
                    return;
                } catch (ActivityNotFoundException e) {
                    Log.e("ZCBaseUtilKt", "ActivityNotFoundException after consent", e);
                    if (fallbackRunnable != null) {
                        fallbackRunnable.run();
                        return;
                    }
                    return;
                }
            case 28:
                FormFieldView formFieldView = (FormFieldView) this.first;
                LinearLayout messageLayout = (LinearLayout) this.second;
                FieldValueNode fieldValueNode = (FieldValueNode) this.third;
                FormFragment choiceFormFragment = formFieldView.formFragment;
                // While NFC is enabled on the form, the tap is ignored and no choice sheet opens.
                if (choiceFormFragment.isNfcEnabled) {
                    return;
                }
                androidx.fragment.app.o shownFragment = formFieldView.bottomSheetFragment;
                // A new sheet opens only when none has been shown yet or the last one is no longer
                // visible. Quick repeated taps therefore cannot stack two sheets.
                if (shownFragment == null || !shownFragment.isVisible()) {
                    formFieldView.requestFocus();
                    Activity currentActivity = formFieldView.activity;
                    // The soft keyboard is hidden only when a view in the activity has focus. The
                    // focused view is read again for its window token, which the hide call needs.
                    if (currentActivity.getCurrentFocus() != null) {
                        Activity inputActivity = formFieldView.activity;
                        Object systemService = inputActivity.getApplication().getSystemService("input_method");
                        InputMethodManager inputMethodManager = (InputMethodManager) systemService;
                        Activity focusActivity = formFieldView.activity;
                        View currentFocus = focusActivity.getCurrentFocus();
                        inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                    }
                    // Visibility 0 is View.VISIBLE. An error message that is showing is cleared
                    // before the sheet opens, so it does not sit under the new choice.
                    if (messageLayout.getVisibility() == 0) {
                        FormFieldValidator.clearError(formFieldView);
                    }
                    if (formFieldView.getZcField().shareUiObject) {
                        // Fields marked to share their UI object publish the field view under a
                        // key built from the constant prefix plus the field's link name, so code
                        // keyed by that name can find this view.
                        ZCBaseUtil.putSharedObject(formFieldView, "CHOICE_FIELD_UI_OBJECT" + formFieldView.getZcField().linkName);
                    }
                    // The current value is published under the fixed key choiceValue just before
                    // the sheet is created. Each opening overwrites the previous value.
                    ZCBaseUtil.putSharedObject(fieldValueNode, "choiceValue");
                    ChoiceBottomSheetFragment choiceBottomSheetFragment = new ChoiceBottomSheetFragment(Objects.requireNonNull(choiceFormFragment), fieldValueNode, new ResponseHandler(choiceFormFragment));
                    // The new sheet is stored on the field view, and that stored reference is what
                    // the visibility check above reads on the next tap.
                    formFieldView.bottomSheetFragment = choiceBottomSheetFragment;
                    FragmentActivity fragmentActivity = formFieldView.activity;
                    // Every sheet is shown with the same fragment tag. The response handler built
                    // from the form fragment receives the user's choice.
                    choiceBottomSheetFragment.show(fragmentActivity.getSupportFragmentManager(), "BottomSheetTag");
                    return;
                }
                return;
            default:
                FormFieldView addressFieldView = (FormFieldView) this.first;
                LinearLayout addressMessageLayout = (LinearLayout) this.second;
                // Address values follow the same flow as the choice field above: NFC guard, single
                // sheet, keyboard hidden, error cleared, objects published, then the sheet shown
                // with the address value as its data.
                AddressValue addressValue = (AddressValue) this.third;
                FormFragment addressFormFragment = addressFieldView.formFragment;
                if (addressFormFragment.isNfcEnabled) {
                    return;
                }
                androidx.fragment.app.o addressShownFragment = addressFieldView.bottomSheetFragment;
                // Same guard as the choice branch, so a visible address sheet blocks a second one
                // from opening on top.
                if (addressShownFragment == null || !addressShownFragment.isVisible()) {
                    addressFieldView.requestFocus();
                    Activity addressCurrentActivity = addressFieldView.activity;
                    if (addressCurrentActivity.getCurrentFocus() != null) {
                        Activity addressInputActivity = addressFieldView.activity;
                        Object addressSystemService = addressInputActivity.getApplication().getSystemService("input_method");
                        InputMethodManager addressInputMethodManager = (InputMethodManager) addressSystemService;
                        Activity addressFocusActivity = addressFieldView.activity;
                        View addressCurrentFocus = addressFocusActivity.getCurrentFocus();
                        addressInputMethodManager.hideSoftInputFromWindow(addressCurrentFocus.getWindowToken(), 0);
                    }
                    if (addressMessageLayout.getVisibility() == 0) {
                        FormFieldValidator.clearError(addressFieldView);
                    }
                    if (addressFieldView.getZcField().shareUiObject) {
                        ZCBaseUtil.putSharedObject(addressFieldView, "CHOICE_FIELD_UI_OBJECT" + addressFieldView.getZcField().linkName);
                    }
                    // The address value is published under the same choiceValue key as choice
                    // values, so whichever field opened a sheet last owns that entry.
                    ZCBaseUtil.putSharedObject(addressValue, "choiceValue");
                    ChoiceBottomSheetFragment addressBottomSheetFragment = new ChoiceBottomSheetFragment(Objects.requireNonNull(addressFormFragment), addressValue, new ResponseHandler(addressFormFragment));
                    addressFieldView.bottomSheetFragment = addressBottomSheetFragment;
                    FragmentActivity addressFragmentActivity = addressFieldView.activity;
                    // The address sheet also uses the fixed fragment tag and a response handler
                    // built from the address field's form fragment.
                    addressBottomSheetFragment.show(addressFragmentActivity.getSupportFragmentManager(), "BottomSheetTag");
                    return;
                }
                return;
        }
    }
}
