/*
 * Runs one of many click behaviours, chosen by an integer fixed at construction, against a stored
 * target object and an extra payload object. Each case casts target and payload to the types it
 * expects, so the creator must pair every id with matching objects or the click fails with
 * ClassCastException. Ids 0 to 28 have their own case and any other id runs the default case. The
 * listener never changes its own fields; every effect lands on the target, its dialogs, view
 * models or new activities, and most cases end by dismissing a dialog or starting a screen.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.accounts.externalportal.AccountChooserBottomSheetDialog;
import com.zoho.apptics.appupdates.AppUpdateModuleImpl;
import com.zoho.creator.app.AddAndEditUsersActivity;
import com.zoho.creator.app.DashboardOptionsActivity;
import com.zoho.creator.a.approval.ApprovalSummaryActivity;
import com.zoho.creator.a.dashboard.OfflineFormActivity;
import com.zoho.creator.a.sectionlist.ApplicationDashboardActivityKt;
import com.zoho.creator.ui.audio.AudioRecordActivity;
import com.zoho.creator.ui.base.AppPermissionsUtil;
import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.DefaultOpenUrlHandler;
import com.zoho.creator.ui.base.OpenUrlUtil;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomEditText;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.ar.ARUtil;
import com.zoho.creator.ui.base.ar.model.ARViewerConfig;
import com.zoho.creator.ui.base.ar.model.ARViewerType;
import com.zoho.creator.ui.base.location.LocationProviderInterface;
import com.zoho.creator.ui.base.location.LocationRequest;
import com.zoho.creator.ui.base.location.ZCLocationListener;
import com.zoho.creator.ui.base.views.ZCBottomSheetFragment;
import com.zoho.creator.ui.base.zcmodelsession.ZCAppSessionManagement;
import com.zoho.creator.ui.form.AdjustLocationForAddressActivity;
import com.zoho.creator.ui.form.AdjustLocationZMapActivity;
import com.zoho.creator.ui.form.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Click listener shared by many screens; {@code actionId} selects which behaviour runs
 * on {@code target} with the extra {@code payload}.
 */
public final class ActionClickListener6 implements View.OnClickListener {
    /**
     * Picks the switch case in onClick; values 0 through 28 map to their own case and every other
     * value, negative ones included, runs the default case.
     */
    public final int actionId;
    /**
     * Object the chosen case acts on; its runtime type must match the cast in that case, otherwise
     * the click throws ClassCastException.
     */
    public final Object target;
    /**
     * Second object for the chosen case, often a dialog to dismiss or a view read by the case; it
     * follows the same casting rule as target.
     */
    public final Object payload;

    /**
     * Arguments come in the order id, target, payload; the other constructor takes the dialog
     * first and stores it as payload.
     */
    public ActionClickListener6(int actionId, Object target, Object payload) {
        this.actionId = actionId;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Copies both fields to locals and runs exactly one case, each ending in return. The clicked
     * view itself is read only by cases 19 to 22, which anchor a popup on it or parse its tag.
     */
    @Override
    public final void onClick(View view) {
        Object payload = this.payload;
        Object target = this.target;
        switch (this.actionId) {
            // Clears the AR model chosen for a form field and redraws the field in its empty
            // state, closing the dialog that offered the removal.
            case 0: {
                ModelFieldView fieldView = (ModelFieldView) target;
                AlertDialogHolder dialog = (AlertDialogHolder) payload;
                fieldView.setLoading(true);
                NodeItem selectedItem = fieldView.selectedItem;
                // Null when nothing was selected, in which case only the view reset below runs.
                if (selectedItem != null) {
                    selectedItem.loadListener = null;
                }
                fieldView.fieldRenderer.reset();
                // Setting resource 0 leaves the thumbnail with no image, and the model name is
                // emptied next.
                View thumbnailView = fieldView.findViewById(R.id.ar_model_thumbnail_imageview);
                ((ImageView) thumbnailView).setImageResource(0);
                ((ZCCustomTextView) fieldView.findViewById(R.id.modelNameTextView)).setText("");
                View beforeSelectView = fieldView.findViewById(R.id.fieldValueBeforeSelect);
                // Visibility 8 is GONE and 0 is VISIBLE, so the selected-model block disappears
                // and the before-select placeholder comes back.
                fieldView.findViewById(R.id.fieldValueAfterSelect).setVisibility(8);
                beforeSelectView.setVisibility(0);
                // The dialog closes before renderField, so the field is redrawn after all of its
                // views have been reset.
                dialog.dismiss();
                fieldView.renderField(fieldView.getZcField());
                return;
            }
            // Opens the AR viewer in MARKER mode for the fragment's field with the payload as its
            // model list; userCanEdit copies the field's editable flag and 56 is handed to
            // launchViewer unchanged.
            case 1: {
                com.zoho.creator.ui.form.ARModelFragment fragment = (com.zoho.creator.ui.form.ARModelFragment) target;
                ArrayList models = (ArrayList) payload;
                LazyValue arState = ARUtil.lazyHelper;
                ZCBaseActivity activity = fragment.mActivity;
                FormField field = fragment.field;
                ViewComponent component = fragment.component;
                ARViewerType type = ARViewerType.MARKER;
                ARViewerConfig arConfig = new ARViewerConfig(type);
                arConfig.userCanEdit = field.editable;
                arConfig.showBottomSheetHint = true;
                ARUtil.launchViewer(activity, fragment, 56, component, field, models, arConfig);
                return;
            }
            // Dismisses the target and then restyles the payload text view through ReportUIUtil
            // with true and 5.0F.
            case 2: {
                Dismissable dismissable = (Dismissable) target;
                ZCCustomTextView textView = (ZCCustomTextView) payload;
                dismissable.dismiss();
                com.zoho.creator.ui.report.base.ReportUIUtil.updateTextViewStyle(textView, true, 5.0F);
                return;
            }
            case 3: {
                View layout = (RelativeLayout) target;
                AccountChooserBottomSheetDialog chooserDialog = (AccountChooserBottomSheetDialog) payload;
                // Visibility 4 is INVISIBLE, so the layout stops showing but keeps its space; the
                // chooser's whole list is then rebound via notifyDataSetChanged.
                layout.setVisibility(4);
                RecyclerView.Adapter adapter = chooserDialog.adapter;
                adapter.notifyDataSetChanged();
                return;
            }
            case 4: {
                // Handles a profile that finished loading for the account list: an exception goes
                // to the device store together with a retry task, otherwise the list dialog closes
                // and the chosen user is switched to or verified.
                com.zoho.accounts.zohoaccounts.ProfileCallbacks callbacks = (com.zoho.accounts.zohoaccounts.ProfileCallbacks) target;
                com.zoho.accounts.zohoaccounts.UserProfile profile = (com.zoho.accounts.zohoaccounts.UserProfile) payload;
                if (profile.exception != null) {
                    DeviceStore.getInstance(callbacks.context).handleAccountError(profile, profile.exception, new AccountActionTask(callbacks, 0));
                } else {
                    // With no delegate a successful profile causes nothing at all.
                    if (callbacks.delegate != null) {
                        com.zoho.accounts.zohoaccounts.AccountListDialog listDialog = (com.zoho.accounts.zohoaccounts.AccountListDialog) callbacks.delegate.owner;
                        // notifyOnDismiss is cleared first; dismissAllowingStateLoss avoids the
                        // IllegalStateException a plain dismiss throws once the activity has saved
                        // its state.
                        listDialog.notifyOnDismiss = false;
                        listDialog.dismissAllowingStateLoss();
                        SsoLoginManager sdk = listDialog.sdk;
                        FragmentActivity activity = listDialog.requireActivity();
                        String zuid = profile.zuid;
                        ItemContext callback = listDialog.callback;
                        // The user is looked up again by zuid; null means no stored user and is
                        // reported as AuthError.no_user, but only when a callback exists.
                        com.zoho.accounts.zohoaccounts.UserProfile user = sdk.findUser(zuid);
                        if (user == null) {
                            if (callback != null) {
                                callback.bindParams(AuthError.no_user);
                            }
                        } else {
                            // The callback is stored statically before any verification starts,
                            // because the authenticateBiometric calls below receive no callback
                            // argument.
                            SsoLoginManager.pendingCallback = callback;
                            // Verification runs only for a user who needs it and is not yet
                            // verified. The last argument is false only when biometrics are
                            // enabled and true in the other two branches; users without pending
                            // verification switch at once with the callback.
                            if (user.needsVerification && !user.verified) {
                                if (user.biometricEnabled) {
                                    sdk.authenticateBiometric(activity, user, false);
                                } else if ("true".equals(user.fallbackFlag)) {
                                    sdk.authenticateBiometric(activity, user, true);
                                } else {
                                    sdk.authenticateBiometric(activity, user, true);
                                }
                            } else {
                                sdk.switchToUser(user, callback);
                            }
                        }
                    }
                }
                return;
            }
            case 5: {
                AddAndEditUsersActivity activity = (AddAndEditUsersActivity) target;
                View clearView = (ZCCustomTextView) payload;
                int flag = AddAndEditUsersActivity.FLAG_NONE;
                // Empties the search field and hides the clear button, visibility 8 being GONE.
                activity.getSearchField().setText("");
                clearView.setVisibility(8);
                return;
            }
            case 6: {
                com.zoho.creator.ui.report.map.MapSearchController controller = (com.zoho.creator.ui.report.map.MapSearchController) target;
                TextView sourceView = (TextView) payload;
                // Replaces the search text with the tapped view's text by clearing and then
                // appending; a null search view skips both steps.
                TextView searchTextView = controller.searchTextView;
                if (searchTextView != null) {
                    searchTextView.setText("");
                }
                if (searchTextView != null) {
                    searchTextView.append(sourceView.getText().toString());
                }
                return;
            }
            case 7: {
                AddressField addressField = (AddressField) target;
                View editText = (ZCCustomEditText) payload;
                FieldPresenter presenter = addressField.presenter;
                ChoiceValue choiceValue = addressField.choiceValue;
                Activity activity = addressField.activity;
                // The bottom sheet opens only when isNfcEnabled is false and no earlier sheet is
                // visible, so repeated taps do not stack sheets.
                if (!presenter.fragment.isNfcEnabled) {
                    Fragment bottomSheet = addressField.bottomSheet;
                    if (bottomSheet == null || !bottomSheet.isVisible()) {
                        addressField.setKeyboardVisible(false);
                        // Focus moves to the edit text first; the soft keyboard is then hidden
                        // through the focused view's window token, and the null check keeps
                        // getWindowToken from being called when nothing has focus.
                        editText.requestFocus();
                        if (activity.getCurrentFocus() != null) {
                            Object systemService = activity.getApplication().getSystemService("input_method");
                            InputMethodManager manager = (InputMethodManager) systemService;
                            View currentFocus = activity.getCurrentFocus();
                            manager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                        }
                        addressField.onUpdateState();
                        // The sheet receives the presenter, the field's choice value, an adapter
                        // and a callback on this field with id 3.
                        CallbackAdapter adapter = new CallbackAdapter(presenter);
                        FieldCallback fieldCallback = new FieldCallback(addressField, 3);
                        com.zoho.creator.ui.form.ChoiceSelectionBottomSheet sheet =
                                new com.zoho.creator.ui.form.ChoiceSelectionBottomSheet(presenter, choiceValue, adapter, fieldCallback);
                        // Kept on the field so the visibility check above sees this sheet on the
                        // next tap.
                        addressField.bottomSheet = sheet;
                        sheet.show(presenter.getFragmentManager(), "BottomSheetTag");
                    }
                }
                return;
            }
            case 8: {
                AdjustLocationForAddressActivity activity = (AdjustLocationForAddressActivity) target;
                LazyValue lazyListener = (LazyValue) payload;
                // Asks the provider for the current location with a fresh default request, taking
                // the listener from the lazy payload; nothing happens while the provider is still
                // null.
                LocationProviderInterface provider = activity.locationProvider;
                if (provider != null) {
                    provider.requestCurrentLocation(new LocationRequest(), (ZCLocationListener) lazyListener.getValue());
                }
                return;
            }
            case 9: {
                AdjustLocationZMapActivity activity = (AdjustLocationZMapActivity) target;
                LazyValue lazyListener = (LazyValue) payload;
                // Same request as the previous case, here for the map screen's provider.
                LocationProviderInterface provider = activity.locationProvider;
                if (provider != null) {
                    provider.requestCurrentLocation(new LocationRequest(), (ZCLocationListener) lazyListener.getValue());
                }
                return;
            }
            case 10: {
                ItemActionListener itemListener = (ItemActionListener) target;
                int position = ((com.zoho.creator.ui.form.SearchCriteriaItem) payload).position;
                // The item listener must be a SearchHistoryListener, since the fragment and layout
                // manager are read from that type.
                com.zoho.creator.ui.form.SearchHistoryListener historyListener = (com.zoho.creator.ui.form.SearchHistoryListener) itemListener;
                com.zoho.creator.ui.form.FormSearchCriteriaFragment fragment = historyListener.fragment;
                // A position of -1 or less means no history item, so no dialog appears. Otherwise
                // a confirm dialog opens and its positive button, id -1 being BUTTON_POSITIVE,
                // gets a listener holding the dialog, fragment, position and layout manager.
                if (position > -1) {
                    AlertDialogHolder dialog = ZCBaseUtil.showAlertDialog(fragment.activity, "",
                            fragment.getString(R.string.searchfilterhistory_alert_cancelsearchonlycriteria),
                            fragment.getString(R.string.ui_label_remove));
                    View positiveButton = dialog.getButton(-1);
                    LinearLayoutManager layoutManager = historyListener.layoutManager;
                    positiveButton.setOnClickListener(new DispatchingClickListener(dialog, fragment, position, layoutManager, 0));
                }
                return;
            }
            case 11: {
                com.zoho.creator.ui.form.FormSearchCriteriaFragment fragment = (com.zoho.creator.ui.form.FormSearchCriteriaFragment) target;
                AlertDialogHolder dialog = (AlertDialogHolder) payload;
                FormField field = fragment.zcField;
                ArrayList choices = field.choices;
                int size = choices.size();
                // Clears the filter value and criteria of every choice; with no choices the loop
                // is skipped and the screen still closes.
                for (int i = 0; i < size; i++) {
                    ((ListItem) choices.get(i)).filterValue = null;
                    ((ListItem) choices.get(i)).filterCriteria = null;
                }
                dialog.dismiss();
                Activity activity = fragment.activity;
                // Result -1 is RESULT_OK, set before finish so the caller receives it.
                activity.setResult(-1);
                Activity finishingActivity = fragment.activity;
                finishingActivity.finish();
                return;
            }
            case 12: {
                ApprovalTasksAdapter adapter = (ApprovalTasksAdapter) target;
                ApprovalInfo approval = (ApprovalInfo) payload;
                WrapperAdapter listener = adapter.listener;
                // Opens the approval summary for the tapped approval; with no listener the tap is
                // ignored.
                if (listener != null) {
                    ApprovalTasksListFragment fragment = (ApprovalTasksListFragment) listener.fragment;
                    ZCBaseActivity activity = fragment.mActivity;
                    Intent intent = new Intent(activity, ApprovalSummaryActivity.class);
                    fragment.addSessionExtras(intent);
                    intent.putExtra("appOwnerName", approval.appOwnerName);
                    intent.putExtra("appLinkName", approval.appLinkName);
                    intent.putExtra("formLinkName", approval.formLinkName);
                    intent.putExtra("approval_recordId", approval.recordId);
                    intent.putExtra("approvalId", approval.approvalId);
                    intent.putExtra("IS_FROM_APPROVAL_SECTION", true);
                    // The approval's owner, app, form, record and approval ids travel as extras,
                    // IS_FROM_APPROVAL_SECTION is true, and 1000 comes back as the request code in
                    // the fragment's onActivityResult.
                    fragment.startActivityForResult(intent, 1000);
                }
                return;
            }
            case 13: {
                AppUpdateDialogFragment dialogFragment = (AppUpdateDialogFragment) target;
                AlertDialogHolder dialog = (AlertDialogHolder) payload;
                AppUpdateModuleImpl appUpdateModule = AppUpdateUtils.appUpdateModule;
                FragmentActivity activity = dialogFragment.requireActivity();
                AppUpdateAlertData dialogConfig = dialogFragment.getDialogConfig();
                // The update button opens the store listing, records UPDATE_CLICKED under the
                // alert's id and dismisses the stored alert state, in that order.
                AppUpdateUtils.openStoreListing(activity, dialogConfig);
                AppUpdateUtils.trackEvent(dialogFragment.getDialogConfig().alertId, UpdatePromptAction.UPDATE_CLICKED);
                AppUpdateUtils.dismissAlert();
                // When updateType equals "3" the dialog stays on screen; every other type closes
                // it.
                if (!"3".equals(dialogFragment.getDialogConfig().updateType)) {
                    dialog.dismiss();
                }
                return;
            }
            case 14: {
                ImageFieldHolder holder = (ImageFieldHolder) target;
                RecyclerView.ViewHolder viewHolder = (ImageViewHolder2) payload;
                ResponseHandler removeListener = holder.removeListener;
                // Removes the attachment at the holder's current position from the feedback view
                // model.
                if (removeListener != null) {
                    // getAbsoluteAdapterPosition returns -1, NO_POSITION, for an unbound holder;
                    // with three attachments, positions -1 or 3 fail the check below and nothing
                    // is removed.
                    int position = viewHolder.getAbsoluteAdapterPosition();
                    ReportViewModel3 viewModel = ((FeedbackFragment) removeListener.fragment).viewModel;
                    ResultChannel attachments = viewModel.attachments;
                    ArrayList list = (ArrayList) attachments.getValue();
                    if (list != null && position >= 0 && position < list.size()) {
                        list.remove(position);
                        // The same list is set again after remove so observers of attachments hear
                        // about the change.
                        attachments.setValue(list);
                    }
                }
                return;
            }
            case 15: {
                AudioFieldView fieldView = (AudioFieldView) target;
                View clickedView = (View) payload;
                FieldPresenter presenter = fieldView.presenter;
                // Builds a callback chain: the request wraps onPermissionDenied, which wraps
                // onPermissionGranted, which holds the clicked view and the field.
                CallbackDispatcher onPermissionGranted = new CallbackDispatcher(21, clickedView, fieldView);
                FragmentActivity activity = presenter.fragment.requireActivity();
                com.zoho.creator.ui.form.FormFragment fragment = presenter.fragment;
                FontFallback onPermissionDenied = new FontFallback(onPermissionGranted, 15);
                // Request code 107 on API levels above 28, Android 10 and later, and 101 below;
                // 211 is passed to checkAndRequest as given.
                int requestCode = Build.VERSION.SDK_INT > 28 ? 107 : 101;
                PermissionResultCallback request = new PermissionResultCallback(1, onPermissionDenied);
                // When checkAndRequest returns true, proceed runs right away within this click.
                if (AppPermissionsUtil.checkAndRequest(activity, fragment, requestCode, 211, true, false, null, request)) {
                    request.proceed();
                }
                return;
            }
            case 16: {
                AudioRecordActivity activity = (AudioRecordActivity) target;
                AlertDialogHolder dialog = (AlertDialogHolder) payload;
                // Both flags are set before the recording task is created and executed; the
                // confirm dialog closes last.
                activity.exitConfirmed = true;
                activity.idle = true;
                new AudioRecordingTask(activity).execute();
                dialog.dismiss();
                return;
            }
            case 17: {
                TabMenuManager menuManager = (TabMenuManager) target;
                AccountInfo2 tabItem = (AccountInfo2) payload;
                TabListener tabListener = menuManager.tabListener;
                // Routes a tab tap through the controller's back handling, handing over an action
                // built with 18, the controller and the tapped tab; with no tab listener nothing
                // happens.
                if (tabListener != null) {
                    DashboardBottomBarController controller = tabListener.controller;
                    DashboardBottomBarController.runWithBackHandling(controller, new BackHandlingAction(18, controller, tabItem));
                }
                return;
            }
            case 18: {
                TabMenuManager menuManager = (TabMenuManager) target;
                // Selects the tab in the menu first and only then notifies the listener, if one is
                // set.
                menuManager.selectTab((TabHolder) payload);
                TabListener tabListener = menuManager.tabListener;
                if (tabListener != null) {
                    tabListener.onTabSelected();
                }
                return;
            }
            case 19: {
                CalendarSelectionState state = (CalendarSelectionState) target;
                ActionHandler4 handler = (ActionHandler4) payload;
                // Shows the more-actions popup anchored at the clicked view for this selection
                // state.
                com.zoho.creator.ui.report.calendarreport.CalendarEventHelper.showMoreActionsPopup(view, state, handler);
                return;
            }
            case 20: {
                FieldFormatter formatter = (FieldFormatter) target;
                ActionHandler4 handler = (ActionHandler4) payload;
                // Same popup as the previous case; the target is passed as the selection state, so
                // its runtime type must also be CalendarSelectionState.
                com.zoho.creator.ui.report.calendarreport.CalendarEventHelper.showMoreActionsPopup(view, (CalendarSelectionState) formatter, handler);
                return;
            }
            case 21: {
                com.zoho.creator.ui.report.calendarreport.CalendarReportFragment fragment = (com.zoho.creator.ui.report.calendarreport.CalendarReportFragment) target;
                FieldInfo fieldInfo = (FieldInfo) payload;
                // Handles a tap on a calendar cell; a view with no tag is ignored. Tags containing
                // "List" come from list rows and all others from grid cells, with different field
                // layouts after splitting on underscores.
                if (view.getTag() != null) {
                    ReportViewModel viewModel = fragment.viewModel;
                    CalendarSelectionState state = (CalendarSelectionState) viewModel.getSelectionState();
                    Object tag = view.getTag();
                    if (StringUtils.containsText((String) tag, "List", false)) {
                        // tag format: <prefix>_<position>_<yyyy-MM-dd>_<index>
                        Object listTag = view.getTag();
                        // For a tag like "List_3_yyyy-MM-dd_1" the parts are prefix, position 3,
                        // the date and index 1; fewer than four parts throw
                        // ArrayIndexOutOfBoundsException and non-numeric ones
                        // NumberFormatException.
                        String[] parts = (String[]) StringUtils.splitBy((String) listTag, new String[]{"_"}, 0, 6)
                                .toArray(new String[0]);
                        Locale locale = Locale.US;
                        // Locale.US keeps the date parse independent of the device locale; a new
                        // SimpleDateFormat per click avoids sharing its mutable state.
                        DateFormat format = new SimpleDateFormat("yyyy-MM-dd", locale);
                        Date date;
                        try {
                            date = format.parse(parts[2]);
                        } catch (ParseException e) {
                            e.printStackTrace();
                            date = null;
                        }
                        // An unparseable date leaves calDate at the current time, so the selection
                        // still happens, using today.
                        Calendar calDate = Calendar.getInstance();
                        if (date != null) {
                            calDate.setTime(date);
                        }
                        state.selectedPosition = Integer.parseInt(parts[1]);
                        state.setSelectedDate(calDate);
                        CalendarListener calendarListener = fragment.calendarListener;
                        if (calendarListener != null) {
                            CalendarAction action = CalendarAction.SHOW_EVENTS_LIST;
                            Date time = calDate.getTime();
                            int position = Integer.parseInt(parts[1]);
                            // The list index is one higher than in the tag: tag index 1 is sent as
                            // 2.
                            Integer index = Integer.parseInt(parts[3]) + 1;
                            calendarListener.dispatchAction(action, new CalendarEventRequest(time, position, null, index));
                        }
                    } else {
                        // tag format: <prefix>_<?>_<position>_<yyyy-MM-dd>
                        Object cellTag = view.getTag();
                        // For a tag like "Cell_x_5_yyyy-MM-dd" the position 5 comes from parts[2]
                        // and the date from parts[3]; parts[1] is never read.
                        String[] parts = (String[]) StringUtils.splitBy((String) cellTag, new String[]{"_"}, 0, 6)
                                .toArray(new String[0]);
                        int position = Integer.parseInt(parts[2]);
                        String dateText = parts[3];
                        Locale locale = Locale.US;
                        DateFormat format = new SimpleDateFormat("yyyy-MM-dd", locale);
                        Date date;
                        try {
                            date = format.parse(dateText);
                        } catch (ParseException e) {
                            e.printStackTrace();
                            date = null;
                        }
                        Calendar calDate = Calendar.getInstance();
                        if (date != null) {
                            calDate.setTime(date);
                        }
                        state.selectedPosition = position;
                        state.setSelectedDate(calDate);
                        ActionList actionList = fieldInfo.actionList;
                        // Actions run only when a list exists, its type is not DO_NOTHING and it
                        // holds at least one action.
                        if (actionList != null && actionList.type != RecordActionType.DO_NOTHING && actionList.actions.size() > 0) {
                            // Leaving this block by break falls through to direct dispatch below.
                            // Type SHOW_HEADER_OR_PERFORM_ACTION, or any other type whose single
                            // action is a CUSTOM_ACTION, runs the first action directly; every
                            // other list goes to handleRecordActions and returns.
                            singleAction: {
                                if (fieldInfo.actionList.type != RecordActionType.SHOW_HEADER_OR_PERFORM_ACTION) {
                                    if (fieldInfo.actionList.actions.size() == 1
                                            && ((FormRecord) fieldInfo.actionList.actions.get(0)).actionType == ActionType.CUSTOM_ACTION) {
                                        break singleAction;
                                    }
                                    Context context = fragment.getHostActivity();
                                    CalendarListener calendarListener = fragment.calendarListener;
                                    com.zoho.creator.ui.report.base.ReportUIUtil.handleRecordActions(context, state, calendarListener, fieldInfo.actionList, fieldInfo);
                                    return;
                                }
                            }
                            // Reads the same calendarListener field under the CalendarDataGuard
                            // type and dispatches the first action with no further null check.
                            CalendarDataGuard guard = fragment.calendarListener;
                            guard.dispatch((FormRecord) fieldInfo.actionList.actions.get(0), fieldInfo, null);
                        }
                    }
                }
                return;
            }
            case 22: {
                com.zoho.creator.app.CloseAccountFragment fragment = (com.zoho.creator.app.CloseAccountFragment) target;
                View anchorLayout = (LinearLayout) payload;
                // Hides the keyboard, then builds a reasons popup under the clicked view, as wide
                // as the anchor layout; height -2 is WRAP_CONTENT.
                fragment.hideKeyboard();
                Context context = fragment.mActivity;
                Object systemService = context.getSystemService("layout_inflater");
                View popupView = ((LayoutInflater) systemService)
                        .inflate(com.zoho.creator.a.R.layout.close_account_options_popup_layout, null);
                // Raises the popup content with a Z translation of 10 so it draws above
                // neighbouring views.
                popupView.setTranslationZ(10.0F);
                GradientDrawable drawable = new GradientDrawable();
                float optionRadius = ZCBaseUtil.dpToPx(fragment.mActivity, 4);
                // Shape 0 is RECTANGLE; the eight radii are x and y pairs for the four corners,
                // each 4dp converted to pixels.
                drawable.setShape(0);
                drawable.setCornerRadii(new float[]{optionRadius, optionRadius, optionRadius, optionRadius, optionRadius, optionRadius, optionRadius, optionRadius});
                drawable.setColor(fragment.mActivity.getColor(com.zoho.creator.a.R.color.close_account_options_background_color));
                popupView.setBackground(drawable);
                int width = anchorLayout.getWidth();
                PopupWindow window = new PopupWindow(popupView, width, -2);
                ZCCustomTextView option1 = (ZCCustomTextView) popupView.findViewById(com.zoho.creator.a.R.id.close_account_reasons_option1);
                ZCCustomTextView option2 = (ZCCustomTextView) popupView.findViewById(com.zoho.creator.a.R.id.close_account_reasons_option2);
                ZCCustomTextView option3 = (ZCCustomTextView) popupView.findViewById(com.zoho.creator.a.R.id.close_account_reasons_option3);
                ZCCustomTextView option4 = (ZCCustomTextView) popupView.findViewById(com.zoho.creator.a.R.id.close_account_reasons_option4);
                ZCCustomTextView option5 = (ZCCustomTextView) popupView.findViewById(com.zoho.creator.a.R.id.close_account_reasons_option5);
                // Every option gets the selectable background so it shows touch feedback.
                option1.setBackground(ZCBaseUtil.getSelectableBackground(fragment.mActivity, null));
                option2.setBackground(ZCBaseUtil.getSelectableBackground(fragment.mActivity, null));
                option3.setBackground(ZCBaseUtil.getSelectableBackground(fragment.mActivity, null));
                option4.setBackground(ZCBaseUtil.getSelectableBackground(fragment.mActivity, null));
                option5.setBackground(ZCBaseUtil.getSelectableBackground(fragment.mActivity, null));
                // Each option gets its own listener sharing the window; the first option uses
                // index 4 and options two to five use 0 to 3.
                option1.setOnClickListener(new ReasonClickListener(fragment, option1, window, 4));
                option2.setOnClickListener(new ReasonClickListener(fragment, option2, window, 0));
                option3.setOnClickListener(new ReasonClickListener(fragment, option3, window, 1));
                option4.setOnClickListener(new ReasonClickListener(fragment, option4, window, 2));
                option5.setOnClickListener(new ReasonClickListener(fragment, option5, window, 3));
                // A focusable popup takes key focus, so it receives the back key while open.
                window.setFocusable(true);
                // Drops the popup 16dp below the clicked view with no horizontal offset.
                window.showAsDropDown(view, 0, ZCBaseUtil.dpToPx(fragment.mActivity, 16));
                return;
            }
            case 23: {
                AlertDialogHolder confirmDialog = (AlertDialogHolder) payload;
                com.zoho.creator.app.CloseAccountFragment fragment = (com.zoho.creator.app.CloseAccountFragment) target;
                // Confirmed account closure: the confirm dialog closes, request properties are
                // set, a blocking progress dialog shows and the close request launches on the view
                // model's scope.
                confirmDialog.dismiss();
                DataViewModel viewModel = fragment.viewModel;
                AsyncProperties properties = new AsyncProperties(viewModel);
                // A loader and a network-error layout show by their ids, saving and retry are off,
                // and actionId 701 tags this request.
                properties.willShowLoader = true;
                properties.willShowNetworkError = true;
                properties.loaderLayoutId = com.zoho.creator.a.R.id.relativelayout_progressbar;
                properties.networkErrorLayoutId = com.zoho.creator.a.R.id.networkerrorlayout;
                properties.willActivitySave = false;
                properties.willRetry = false;
                properties.actionId = 701;
                ZCBaseUtilKt baseUtil = ZCBaseUtilKt.INSTANCE;
                Context context = fragment.mActivity;
                String loaderText = fragment.getResources().getString(com.zoho.creator.a.R.string.closeaccount_loader_text);
                // blocking progress dialog shown while the account is being closed
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                Object systemService = context.getSystemService("layout_inflater");
                builder.setView(((LayoutInflater) systemService)
                        .inflate(com.zoho.creator.ui.base.R.layout.signing_out_progress_dialog_layout, null));
                AlertDialog dialog = builder.show();
                AppDatabase2 loaderListener = ZCBaseUtil.blockingLoaderListener;
                // A registered blocking-loader listener hears that the loader is on screen; with
                // none registered this is skipped.
                if (loaderListener != null) {
                    loaderListener.onBlockingLoaderShown();
                }
                // Neither an outside touch nor the back key can close the progress dialog while
                // the request runs.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                TextView textView = (ZCCustomTextView) dialog.findViewById(com.zoho.creator.ui.base.R.id.signingout);
                if (textView != null) {
                    // The loader text is set only when the layout contains the signingout view.
                    textView.setText(loaderText);
                }
                // Stored on the fragment, the only reference kept to this dialog after the click.
                fragment.progressDialog = dialog;
                MultiRoleHolder appSession = CreatorApiClient.appSession;
                AppDetails appDetails = appSession.buildConfig();
                DataViewModel launchViewModel = fragment.viewModel;
                // Reason and feedback are read as text at click time and passed with the app
                // details to the suspend action.
                String reason = fragment.selectedReasonTextView.getText().toString();
                ZCCustomEditText feedbackEditText = fragment.feedbackEditText;
                String feedback = feedbackEditText.getText().toString();
                CoroutineLauncher.launch(ViewModelScope.of(launchViewModel), null, null,
                        new BooleanActionSuspend(launchViewModel, properties, appDetails, reason, feedback, null), 3);
                return;
            }
            case 24: {
                com.zoho.creator.app.CloseAccountReasonsFragment fragment = (com.zoho.creator.app.CloseAccountReasonsFragment) target;
                TextView reasonView = (ZCCustomTextView) payload;
                DataViewModel viewModel = fragment.viewModel;
                // Stores the chosen reason's text in errorState, then dismisses the parent sheet;
                // requireParentFragment throws IllegalStateException when there is no parent.
                viewModel.errorState.setValue(reasonView.getText().toString());
                Fragment parentFragment = fragment.requireParentFragment();
                ((ZCBottomSheetFragment) parentFragment).dismiss();
                return;
            }
            case 25: {
                ApprovalItem item = (ApprovalItem) target;
                RecyclerView.ViewHolder holder = (ApprovalItemHolder) payload;
                CallbackWrapper onItemClick = item.onItemClick;
                // Forwards the item, its holder and the holder's current absolute position, which
                // is -1 when unbound, to the item's click callback if one is set.
                if (onItemClick != null) {
                    onItemClick.invoke(item, holder, holder.getAbsoluteAdapterPosition());
                }
                return;
            }
            case 26: {
                com.zoho.creator.app.TlsUpgradeAlertFragment fragment = (com.zoho.creator.app.TlsUpgradeAlertFragment) target;
                AlertDialogHolder dialog = (AlertDialogHolder) payload;
                // Opens a fixed help page through ZCBaseUtil.openUrl with false as its last
                // argument, then closes the dialog.
                ZCBaseUtil.openUrl(fragment.mActivity, fragment, "https://help.example/portal/community/topic/tls-v1-2-upgrade", false);
                dialog.dismiss();
                return;
            }
            case 27: {
                com.zoho.accounts.zohoaccounts.ProfileActionListener listener = (com.zoho.accounts.zohoaccounts.ProfileActionListener) target;
                AccountOption option = (AccountOption) payload;
                // Hands the chosen account option to the listener's callback; that callback must
                // not be null.
                listener.onAccountSelected.invoke(option);
                return;
            }
            case 28: {
                AlertDialogHolder dialog = (AlertDialogHolder) payload;
                DefaultOpenUrlHandler handler = (DefaultOpenUrlHandler) target;
                // Cancel on the open-url prompt: the dialog closes first, then the options'
                // callback, when set, hears onCancelled.
                dialog.dismiss();
                OpenUrlUtil.Callback callback = handler.options.callback;
                if (callback != null) {
                    callback.onCancelled();
                }
                return;
            }
            default: {
                StatusHolder status = (StatusHolder) target;
                DashboardBannerHolder banner = (DashboardBannerHolder) payload;
                // Default case for every other id. Status type 1 opens the offline form screen;
                // any other type opens dashboard options with POSITION 2 and LOAD_SCREEN 4.
                if (status.type == 1) {
                    Context context = banner.activity;
                    Intent intent = new Intent(context, OfflineFormActivity.class);
                    ViewComponent component = status.component;
                    if (component != null) {
                        // The session id extra is added only when the status carries a component.
                        intent.putExtra("ZC_COMPONENT_SESSION_ID", ZCAppSessionManagement.Companion.getSessionFor(component).sessionId);
                    }
                    // ISFAILEDENTRIES is computed at click time from the context.
                    intent.putExtra("ISFAILEDENTRIES", ZCBaseUtil.hasFailedOfflineEntries(context));
                    intent.putExtra("FROM_COMPONENT_ACTIVITY", true);
                    // 65536 is FLAG_ACTIVITY_NO_ANIMATION and 131072
                    // FLAG_ACTIVITY_REORDER_TO_FRONT: a running instance is brought forward rather
                    // than recreated, without a transition.
                    intent.addFlags(65536);
                    intent.addFlags(131072);
                    context.startActivity(intent);
                } else {
                    ApplicationDashboardActivityKt activity = banner.activity;
                    Intent intent = new Intent(activity, DashboardOptionsActivity.class);
                    intent.putExtra("POSITION", 2);
                    intent.putExtra("FROM_OFFLINE", false);
                    intent.putExtra("OFFLINE_ENTRY_EDIT", false);
                    intent.putExtra("FROM_COMPONENTS", true);
                    intent.putExtra("LOAD_SCREEN", 4);
                    // Session extras are added to the intent before the activity starts.
                    activity.addSessionExtras(intent);
                    activity.startActivity(intent);
                }
                return;
            }
        }
    }

    /**
     * Dialog-first form of the constructor: the dialog becomes payload, which suits the cases that
     * cast payload to AlertDialogHolder, namely 0, 11, 13, 16, 23, 26 and 28.
     */
    public ActionClickListener6(AlertDialogHolder dialog, Object target, int actionId) {
        this.actionId = actionId;
        this.payload = dialog;
        this.target = target;
    }
}
