/*
 * Routes clicks from many screens through one listener. The constructor stores an action code and
 * a target, and onClick switches on the code, casts target to the type that case expects and runs
 * that screen's handler, so a target of the wrong type fails with ClassCastException on click. The
 * cases dismiss or finish screens, go back, launch activities or fragments with extras, and toggle
 * or clear views. Any code without its own case, negatives included, reaches the default. Where a
 * late-set field is still null, throwUninitializedProperty followed by throw null ends the click
 * with an exception.
 */
package unnamed;

import com.zoho.creator.framework.model.components.form.ZCFieldType;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.apptics.ui.AppticsAnalyticsSettingsActivity;
import com.zoho.creator.app.AddAndEditUsersActivity;
import com.zoho.creator.app.ApplicationNotAccessibleErrorScreenActivity;
import com.zoho.creator.app.R;
import com.zoho.creator.a.approval.ApprovalSummaryActivity;
import com.zoho.creator.a.approval.ApprovalTasksActivity;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomEditText;
import com.zoho.creator.ui.base.ar.ARUtil;
import com.zoho.creator.ui.base.connection.ConnectionAuthParamsBottomSheetFragment;
import com.zoho.creator.ui.base.connection.ConnectionItemLayout;
import com.zoho.creator.ui.base.connection.ConnectionListFragment;
import com.zoho.creator.ui.base.connection.ConnectionListFragment$enhanceOnDemandScope$1;
import com.zoho.creator.ui.base.connection.ConnectionSwitchFragment;
import com.zoho.creator.ui.base.media.MediaFileUtil;
import com.zoho.creator.ui.base.ondemandscopeenhancement.OnDemandScopeEnhancementUtil;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.form.AdvancedLookUpSearchConditionSelectActivity;
import com.zoho.creator.ui.form.ARModelBottomSheetFragment;
import com.zoho.creator.ui.form.FormSearchCriteriaFragment;
import com.zoho.creator.ui.form.SearchConditionAdapter;
import com.zoho.creator.ui.report.base.actions.ui.ReportActionContainerActivity;
import com.zoho.creator.ui.report.calendarreport.CalendarEventsListActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class DispatchingClickListener implements View.OnClickListener {
    /**
     * Selects the case in onClick; it must match the type of target.
     */
    public final int action;
    /**
     * The object the chosen case acts on; it is cast on every click, not at construction.
     */
    public final Object target;

    public DispatchingClickListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: {
                // The text comes from the dialog's input state, not from a view. It is trimmed
                // before the empty check, so a click with only spaces leaves the dialog open and
                // calls nothing.
                InputDialog inputDialog = (InputDialog) this.target;
                CharSequence charSequence = ((TextInputState) inputDialog.textState.getValue()).entry.text;
                String trimmedString = StringUtils.toTrimmedString(charSequence).toString();
                if (trimmedString.length() > 0) {
                    // For the entry "  ab " the callback gets "ab". The dialog is dismissed even
                    // when no callback is set.
                    ResponseMapper responseMapper = inputDialog.callback;
                    if (responseMapper != null) {
                        responseMapper.invoke(trimmedString);
                    }
                    inputDialog.dismiss();
                    break;
                }
                break;
            }
            case 1: {
                ((ARModelBottomSheetFragment) this.target).dismiss();
                break;
            }
            case 2: {
                // Opens a fixed help page on AR requirements, with the requirements screen as the
                // context.
                ArRequirementsScreen arRequirementsScreen = (ArRequirementsScreen) this.target;
                Object obj = ARUtil.supportState;
                ZCBaseUtil.openUrl(arRequirementsScreen, null, "https://www.zoho.com/creator/help/microservices/understand-augmented-reality.html#ar_requirements", false);
                break;
            }
            case 3: {
                ((Dismissable) this.target).dismiss();
                break;
            }
            case 4: {
                // Runs whatever no-argument action was given as target; any exception from it
                // propagates out of onClick.
                Function0 function0 = (Function0) this.target;
                function0.invoke();
                break;
            }
            case 5: {
                AddAndEditUsersActivity addAndEditUsersActivity = (AddAndEditUsersActivity) this.target;
                // A null switch means the property was never set, and the click ends in an
                // exception instead of toggling.
                SwitchCompat notificationSwitch = addAndEditUsersActivity.notificationSwitch;
                if (notificationSwitch != null) {
                    notificationSwitch.toggle();
                    break;
                } else {
                    NullSafety.throwUninitializedProperty("notificationSwitch");
                    throw null;
                }
            }
            case 6: {
                EnvironmentSwitchHelper environmentSwitchHelper = (EnvironmentSwitchHelper) this.target;
                // The helper's delegate must be a FormSearchCriteriaFragment. The getClass calls
                // below only force a NullPointerException when recyclerView, v or the adapter is
                // null.
                FormSearchCriteriaFragment formSearchCriteriaFragment = (FormSearchCriteriaFragment) environmentSwitchHelper.delegate;
                SearchConditionAdapter searchConditionAdapter = formSearchCriteriaFragment.adapter;
                RecyclerView recyclerView = formSearchCriteriaFragment.recyclerView;
                recyclerView.getClass();
                v.getClass();
                // The position from RecyclerView.Q is bounds-checked before any use.
                int childAdapterPosition = RecyclerView.Q(v);
                searchConditionAdapter.getClass();
                ArrayList arrayList = searchConditionAdapter.items;
                ColumnSpec columnSpec = null;
                if (arrayList != null) {
                    // Only positions from 0 to size - 1 select a condition. With three items, -1
                    // or 3 leave columnSpec null and the click does nothing, and a null item list
                    // does the same.
                    if (!(childAdapterPosition <= -1) && !(childAdapterPosition >= arrayList.size())) {
                        columnSpec = (ColumnSpec) arrayList.get(childAdapterPosition);
                    }
                }
                if (columnSpec == null) {
                    break;
                } else {
                    // The chosen column is handed over through the shared-object store under
                    // ADVANCE_SEARCH_FIELD before launch, rather than as an intent extra.
                    ZCBaseUtil.putSharedObject(columnSpec, "ADVANCE_SEARCH_FIELD");
                    ZCBaseActivity zCBaseActivity = formSearchCriteriaFragment.activity;
                    // The intent carries the fragment's common extras first, then the
                    // field-specific ones below.
                    Intent intent = new Intent(zCBaseActivity, (Class<?>) AdvancedLookUpSearchConditionSelectActivity.class);
                    formSearchCriteriaFragment.putCommonExtras(intent);
                    FormField formField = formSearchCriteriaFragment.searchField;
                    // IS_INTEGRATION_FIELD is true only for INTEGRATION fields. The date format
                    // and the 24-hour flag are copied from the hosting activity's intent, with the
                    // flag defaulting to true when absent. The time format comes from the search
                    // field.
                    intent.putExtra("IS_INTEGRATION_FIELD", formField.type == ZCFieldType.INTEGRATION);
                    Activity activity = formSearchCriteriaFragment.activity;
                    intent.putExtra("DATE_FORMAT", activity.getIntent().getStringExtra("DATE_FORMAT"));
                    FormField formField2 = formSearchCriteriaFragment.searchField;
                    intent.putExtra("TIME_FORMAT", formField2.timeFormat);
                    Activity activity2 = formSearchCriteriaFragment.activity;
                    intent.putExtra("24_HOUR_FORMAT", activity2.getIntent().getBooleanExtra("24_HOUR_FORMAT", true));
                    // The result comes back to this fragment with request code 4000.
                    formSearchCriteriaFragment.startActivityForResult(intent, 4000);
                    break;
                }
            }
            case 7: {
                ApplicationNotAccessibleErrorScreenActivity applicationNotAccessibleErrorScreenActivity = (ApplicationNotAccessibleErrorScreenActivity) this.target;
                applicationNotAccessibleErrorScreenActivity.finish();
                break;
            }
            case 8: {
                SearchFragment searchFragment = (SearchFragment) this.target;
                Bundle bundle = new Bundle();
                // The same bundle of search arguments goes to the history screen on both paths,
                // and both report back with request code 4001.
                searchFragment.putSearchArguments(bundle);
                SearchViewModel searchViewModel = searchFragment.viewModel;
                if (searchViewModel != null) {
                    // Embedded reports keep history inside the parent fragment manager as a
                    // SearchHistoryFragment whose target is this fragment. Other reports open the
                    // action container activity on its SEARCH_HISTORY screen with a screen
                    // tracking id.
                    if (searchViewModel.getReport().isEmbedded) {
                        SearchHistoryFragment searchHistoryFragment = new SearchHistoryFragment();
                        searchHistoryFragment.setArguments(bundle);
                        searchHistoryFragment.setTargetFragment(searchFragment, 4001);
                        FragmentManager parentFragmentManager = searchFragment.getParentFragmentManager();
                        androidx.fragment.app.a transaction = ErrorMessages.createFragmentTransaction(parentFragmentManager, parentFragmentManager);
                        transaction.e(searchFragment.getId(), searchHistoryFragment, "search_history", 1);
                        transaction.c("search_history");
                        transaction.j();
                        break;
                    } else {
                        // mActivity is checked at each read; null at either point ends the click
                        // in an exception.
                        ZCBaseActivity zCBaseActivity2 = searchFragment.mActivity;
                        if (zCBaseActivity2 != null) {
                            Intent intent2 = new Intent(zCBaseActivity2, (Class<?>) ReportActionContainerActivity.class);
                            intent2.putExtra("REPORT_ACTION_SCREEN", "SEARCH_HISTORY");
                            ZCBaseUtilKt zCBaseUtilKt = ZCBaseUtilKt.INSTANCE;
                            ZCBaseActivity zCBaseActivity3 = searchFragment.mActivity;
                            if (zCBaseActivity3 != null) {
                                // The tracking id is computed from the activity and this fragment.
                                intent2.putExtra("ZC_SCREEN_TRACKING_ID", ZCBaseUtilKt.getScreenTrackingId(zCBaseActivity3, searchFragment));
                                intent2.putExtras(bundle);
                                searchFragment.startActivityForResult(intent2, 4001);
                                break;
                            } else {
                                NullSafety.throwUninitializedProperty("mActivity");
                                throw null;
                            }
                        } else {
                            NullSafety.throwUninitializedProperty("mActivity");
                            throw null;
                        }
                    }
                } else {
                    NullSafety.throwUninitializedProperty("viewModel");
                    throw null;
                }
            }
            case 9: {
                // Forwards the click by calling performClick on the spinner's text view, which
                // then runs that view's own click handling.
                View textView = ((SpinnerHolder) this.target).spinnerTextView;
                if (textView != null) {
                    textView.performClick();
                    break;
                } else {
                    NullSafety.throwUninitializedProperty("spinnerTextView");
                    throw null;
                }
            }
            case 10: {
                ApprovalSummaryActivity approvalSummaryActivity = (ApprovalSummaryActivity) this.target;
                approvalSummaryActivity.onBackPressed();
                break;
            }
            case 11: {
                ApprovalSummaryFragment approvalSummaryFragment = (ApprovalSummaryFragment) this.target;
                Bundle bundle2 = new Bundle();
                // Both the approval and rejection strings come from the view model. If viewModel
                // is null at either read, control skips to the exception after these blocks.
                FormViewModel formViewModel = approvalSummaryFragment.viewModel;
                if (formViewModel != null) {
                    ApprovalStrings approvalInfo = formViewModel.approvalInfo;
                    approvalInfo.getClass();
                    bundle2.putString("APPROVALSTRING", approvalInfo.approvalString);
                    FormViewModel formViewModel2 = approvalSummaryFragment.viewModel;
                    if (formViewModel2 != null) {
                        ApprovalStrings approvalInfo2 = formViewModel2.approvalInfo;
                        approvalInfo2.getClass();
                        bundle2.putString("REJECTIONSTRING", approvalInfo2.rejectionString);
                        approvalSummaryFragment.attachBundle(bundle2);
                        // The recall and review buttons set ISRECALL to true or false; a click
                        // from any other view leaves the key out of the bundle.
                        int id = v.getId();
                        if (id == R.id.action_recall_parent) {
                            bundle2.putBoolean("ISRECALL", true);
                        } else if (id == R.id.action_review_parent) {
                            bundle2.putBoolean("ISRECALL", false);
                        }
                        Context context = approvalSummaryFragment.getContext();
                        // Theme details decide the presentation. When the context has them, a
                        // bottom sheet with a dismiss callback to this fragment is shown. Without
                        // them, or with no context, an ApprovalReviewFragment is put into
                        // R.id.fragment_place through a transaction on the activity's fragment
                        // manager.
                        if ((context != null ? ContextExtensionsKt.findThemeDetails(context) : null) != null) {
                            ApprovalBottomSheetFragment approvalBottomSheetFragment = new ApprovalBottomSheetFragment();
                            approvalBottomSheetFragment.setArguments(bundle2);
                            approvalBottomSheetFragment.onDismissListener = new ApprovalSheetCallback(approvalSummaryFragment, 0);
                            approvalBottomSheetFragment.show(approvalSummaryFragment.requireActivity().getSupportFragmentManager(), "approvalBottomSheet");
                            break;
                        } else {
                            ApprovalReviewFragment approvalReviewFragment = new ApprovalReviewFragment();
                            approvalReviewFragment.setArguments(bundle2);
                            FragmentManager supportFragmentManager = approvalSummaryFragment.requireActivity().getSupportFragmentManager();
                            androidx.fragment.app.a aVar = new androidx.fragment.app.a(supportFragmentManager);
                            aVar.f(R.id.fragment_place, approvalReviewFragment, null);
                            aVar.c(null);
                            aVar.j();
                            break;
                        }
                    }
                }
                NullSafety.throwUninitializedProperty("viewModel");
                throw null;
            }
            case 12: {
                ApprovalTasksActivity approvalTasksActivity = (ApprovalTasksActivity) this.target;
                approvalTasksActivity.onBackPressed();
                break;
            }
            case 13: {
                // Closes the bottom sheet's dialog only if it exists; a null dialog makes the
                // click do nothing.
                Dialog dialog = ((ApprovalBottomSheetFragment) this.target).getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                    break;
                }
                break;
            }
            case 14: {
                AppticsAnalyticsSettingsActivity appticsAnalyticsSettingsActivity = (AppticsAnalyticsSettingsActivity) this.target;
                appticsAnalyticsSettingsActivity.finish();
                break;
            }
            case 15: {
                AudioFieldView audioFieldView = (AudioFieldView) this.target;
                EditableMessageState editableMessageState = audioFieldView.audioState;
                Uri.parse(editableMessageState.getLabel());
                Intent intent3 = new Intent("android.intent.action.VIEW");
                // The audio path is the state's label. The extension is the last piece after
                // splitting on literal dots, so clip.rec.m4a gives m4a.
                String[] strArr = (String[]) HashUtil.splitWithLimit(0, "\\.", editableMessageState.getLabel()).toArray(new String[0]);
                final String extension = strArr[strArr.length - 1];
                MimeTypeMap singleton = MimeTypeMap.getSingleton();
                // getMimeTypeFromExtension returns null for an extension it does not know, and the
                // intent then carries no type.
                final String mimeType = singleton.getMimeTypeFromExtension(extension);
                if (MediaFileUtil.isCachedMediaPath(editableMessageState.getLabel())) {
                    // Flag 1 grants read access on the content URI. Both branches build the same
                    // URI from the file-provider authority, the package name plus .provider.
                    intent3.addFlags(1);
                    Context context2 = audioFieldView.getContext();
                    String concat = HashUtil.concat(audioFieldView.getContext().getPackageName(), ".provider");
                    String label = editableMessageState.getLabel();
                    intent3.setDataAndType(BaseFileProvider.getUriForFile(context2, concat, new File(label)), mimeType);
                } else {
                    intent3.addFlags(1);
                    Context context3 = audioFieldView.getContext();
                    String concat2 = HashUtil.concat(audioFieldView.getContext().getPackageName(), ".provider");
                    String label2 = editableMessageState.getLabel();
                    intent3.setDataAndType(BaseFileProvider.getUriForFile(context3, concat2, new File(label2)), mimeType);
                }
                // queryIntentActivities with flags 0 lists the activities that can take this VIEW
                // intent.
                List<ResolveInfo> listQueryIntentActivities = audioFieldView.getContext().getPackageManager().queryIntentActivities(intent3, 0);
                // If any activity handles the intent, it is started with a deferred fallback
                // action. With none, the in-app audio player plays the path instead.
                if (listQueryIntentActivities.size() > 0) {
                    ZCBaseUtilKt zCBaseUtilKt2 = ZCBaseUtilKt.INSTANCE;
                    Context context4 = audioFieldView.getContext();
                    ZCBaseUtilKt.startExternalIntentWithFallback(context4, intent3, new DeferredAction(9, audioFieldView, intent3), null, 24);
                } else {
                    String label3 = editableMessageState.getLabel();
                    ZCBaseUtil.showAudioPlayer(audioFieldView.getContext(), label3);
                }
                break;
            }
            case 16: {
                BlueprintEventHost blueprintEventHost = (BlueprintEventHost) this.target;
                View view = blueprintEventHost.headerView;
                // Header visibility alone decides the toggle. Visible (0) hides header and body
                // with GONE (8) and resets the arrow to 0 degrees. Any other state, INVISIBLE
                // included, shows both and turns the arrow 180 degrees.
                if (view.getVisibility() == 0) {
                    View view2 = blueprintEventHost.headerView;
                    view2.setVisibility(8);
                    View view3 = blueprintEventHost.bodyView;
                    view3.setVisibility(8);
                    View view4 = blueprintEventHost.arrowView;
                    view4.setRotation(0.0f);
                } else {
                    View view5 = blueprintEventHost.headerView;
                    view5.setVisibility(0);
                    View view6 = blueprintEventHost.bodyView;
                    view6.setVisibility(0);
                    View view7 = blueprintEventHost.arrowView;
                    view7.setRotation(180.0f);
                }
                break;
            }
            case 17: {
                TabMenuItem tabMenuItem = ((TabMenuManager) this.target).tabMenuItem;
                // With no tab menu item the click is ignored; otherwise a runner is scheduled on
                // the item's bottom bar controller.
                if (tabMenuItem != null) {
                    DashboardBottomBarController dashboardBottomBarController = tabMenuItem.controller;
                    DashboardBottomBarController.schedule(dashboardBottomBarController, new MultiTaskRunner(dashboardBottomBarController, 13));
                    break;
                }
                break;
            }
            case 18: {
                CalendarEventsListActivity calendarEventsListActivity = (CalendarEventsListActivity) this.target;
                calendarEventsListActivity.onBackPressed();
                break;
            }
            case 19: {
                ((ChartBottomSheetDialog) this.target).dismiss();
                break;
            }
            case 20: {
                VisibilityOwner visibilityOwner = (VisibilityOwner) this.target;
                EditText editText = visibilityOwner.editText;
                // Nothing happens without an edit text. If the clicked view has focus, focus moves
                // to the edit text before its content is cleared and onClear runs.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (v.hasFocus()) {
                        visibilityOwner.editText.requestFocus();
                    }
                    if (text != null) {
                        text.clear();
                    }
                    visibilityOwner.onClear();
                }
                break;
            }
            case 21: {
                ((ConnectionAuthParamsBottomSheetFragment) this.target).dismiss();
                break;
            }
            case 22: {
                ConnectionItemLayout connectionItemLayout = (ConnectionItemLayout) this.target;
                ConnectionRequest connectionRequest = connectionItemLayout.connectionRequest;
                // The detail opens only once a connection request is bound to the item.
                if (connectionRequest != null) {
                    connectionItemLayout.listener.openConnectionDetail(connectionRequest);
                    break;
                }
                break;
            }
            case 23: {
                ConnectionListFragment connectionListFragment = (ConnectionListFragment) this.target;
                Context contextRequireContext = connectionListFragment.requireContext();
                // Starts scope enhancement from the fragment's context, with a callback object
                // holding the fragment.
                OnDemandScopeEnhancementUtil.enhance(contextRequireContext, new ConnectionListFragment$enhanceOnDemandScope$1(connectionListFragment), true);
                break;
            }
            case 24: {
                ((ConnectionSwitchFragment) this.target).dismiss();
                break;
            }
            case 25: {
                ((Activity) this.target).onBackPressed();
                break;
            }
            case 26: {
                ((ZCCustomEditText) this.target).setText("");
                break;
            }
            case 27: {
                ComposeFieldHolder composeFieldHolder = (ComposeFieldHolder) this.target;
                // Order matters here. The selection is flipped from valueState and the presenter
                // and field are refreshed. Only then is valueState read again to write "true" or
                // "false" into the entity.
                composeFieldHolder.setExpanded(true);
                composeFieldHolder.setValueSelected(!((Boolean) composeFieldHolder.valueState.getValue()).booleanValue());
                FieldPresenter presenter = composeFieldHolder.presenter;
                presenter.update();
                composeFieldHolder.refreshField();
                if (((Boolean) composeFieldHolder.valueState.getValue()).booleanValue()) {
                    EntityRecord entityRecord = composeFieldHolder.entity;
                    entityRecord.getClass();
                    entityRecord.setValue("true");
                } else {
                    EntityRecord entityRecord2 = composeFieldHolder.entity;
                    entityRecord2.getClass();
                    entityRecord2.setValue("false");
                }
                // For an editable, dirty field whose presenter field is not read-only, the
                // presenter is marked dirty while the field is cleared and reset, then unmarked.
                // After that, attach binds the field again.
                if (composeFieldHolder.getZcField().isEditable() && composeFieldHolder.getZcField().isDirty && !presenter.field.isReadOnly()) {
                    presenter.setDirty(true);
                    composeFieldHolder.getZcField().clear();
                    presenter.reset();
                    presenter.setDirty(false);
                }
                presenter.attach(composeFieldHolder.getZcField());
                break;
            }
            case 28: {
                ((DashboardToolbarBinder) this.target).activity.onBackPressed();
                break;
            }
            default: {
                ((FeatureCoordinator) ((Resettable) this.target).coordinator).execute();
                break;
            }
        }
    }
}
