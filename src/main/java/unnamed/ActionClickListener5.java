/*
 * Routes a view click to one of many unrelated UI actions, picked by the integer actionId given at
 * construction. onClick switches on actionId, casts the stored target to the type that case
 * expects, and calls into it. The actions include back navigation, finishing activities with
 * results, toggling widgets, validating and submitting feedback, opening dialogs and launching
 * background loads. The actionId and target pair is the only state, and it is fixed at
 * construction. A mismatched target fails with ClassCastException when the view is clicked, and
 * any actionId outside 0 to 28 falls to the default case.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.net.Uri;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.apptics.feedback.ui.IZAFeedbackDiagnosticsActivity;
import com.zoho.apptics.feedback.ui.IZAImageAnnotationActivity;
import com.zoho.creator.app.GalleryAppListFilterActivity;
import com.zoho.creator.app.GalleryAppSummaryActivity;
import com.zoho.creator.app.GalleryAppsActivityHolder;
import com.zoho.creator.app.GalleryAppsAdapter;
import com.zoho.creator.app.GalleryAppsListActivity;
import com.zoho.creator.app.OAuthTokenExceedHandleActivity;
import com.zoho.creator.app.R;
import com.zoho.creator.a.dashboard.MarkFavouritesActivity;
import com.zoho.creator.a.feedback.FeedbackActivity;
import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.CrmSummaryViewModel;
import com.zoho.creator.ui.base.DialogActivity;
import com.zoho.creator.ui.base.EnvironmentUserSwitchBottomSheetFragment;
import com.zoho.creator.ui.base.ViewModelEvent;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.alertdialog.ZCSecureAlertDialogBuilder;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.connection.OAuthServiceConnectionAuthorizationActivity;
import com.zoho.creator.ui.base.interfaces.SearchUIClientHelper;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.base.views.ZCCheckBox;
import com.zoho.creator.ui.form.FormActivity;
import com.zoho.creator.ui.form.image.multiImage.MultiImagePreviewNewThemeActivity;
import com.zoho.creator.ui.report.base.ReportUtils;
import com.zoho.creator.ui.report.base.detailview.DetailViewListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Both fields are final, so a given listener instance always runs the same case on the same
 * target.
 */
public final class ActionClickListener5 implements View.OnClickListener {
    // Object the selected handler works on; its type depends on actionId
    public final Object target;
    // Selects which of the handlers below this listener runs
    public final int actionId;

    /**
     * The caller must pass a target of the class that actionId's case casts to; for example,
     * actionId 13 needs a GalleryAppListFilterActivity. Nothing is checked here, so a wrong
     * pairing only shows up as ClassCastException on the first click.
     */
    public ActionClickListener5(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Each case returns or throws on its own, so control never falls through from one case
        // into the next.
        switch (this.actionId) {
            case 0: {
                RecordScreenController controller = (RecordScreenController) this.target;
                // The record is read from the controller's current compose state at click time, so
                // the request targets whatever record is shown now rather than one captured when
                // the listener was built.
                RecordItem record = controller.getComposeState().getRecord();
                // The comments request carries the report info and the record id, with its third
                // argument left null.
                controller.actionDispatcher.dispatch(RecordAction.OPEN_COMMENTS,
                        new CommentsRequest(controller.reportInfo, record.recordId, null));
                return;
            }
            case 1: {
                DetailViewListActivity detailViewListActivity = (DetailViewListActivity) this.target;
                int defaultIndex = DetailViewListActivity.DEFAULT_INDEX;
                // Goes through onBackPressed rather than finish, so any back handling the activity
                // defines still runs.
                detailViewListActivity.onBackPressed();
                return;
            }
            case 2: {
                DialogActivity dialogActivity = (DialogActivity) this.target;
                // When the dialog was opened from a record summary, the click does nothing.
                if (!dialogActivity.fromRecordSummary) {
                    CrmSummaryViewModel crmSummaryViewModel = dialogActivity.viewModel;
                    // A null view model ends the click with an exception from
                    // MediaUtils2.throwUninitializedProperty, and the throw null after it makes
                    // the branch exit even if that call returns. The same guard repeats before
                    // every later lateinit-style field read in this method.
                    if (crmSummaryViewModel == null) {
                        MediaUtils2.throwUninitializedProperty("viewModel");
                        throw null;
                    }
                    // The selection in the shared view model is cleared first. The deselection is
                    // then reported to the caller as RESULT_OK (-1) with DESELECT=true.
                    crmSummaryViewModel.selectedRecord.update(null);
                    Intent intent = new Intent();
                    intent.putExtra("DESELECT", true);
                    dialogActivity.setResult(-1, intent);
                    dialogActivity.finish();
                    // Passing zero for both the enter and exit animation makes the dialog
                    // disappear without a transition.
                    dialogActivity.overridePendingTransition(0, 0);
                }
                return;
            }
            case 3:
                ((ClickTracker) this.target).doAction();
                return;
            case 4:
                ((EnvironmentUserSwitchBottomSheetFragment) this.target).dismiss();
                return;
            case 5: {
                Context context = (Context) this.target;
                // The upgrade URL comes from CreatorApiClient and is opened through an ACTION_VIEW
                // intent, so another app resolves and handles it.
                String buildUpgradePlanUrl = CreatorApiClient.buildUpgradePlanUrl();
                Intent intent2 = new Intent("android.intent.action.VIEW");
                // These are the platform's FLAG_ACTIVITY_CLEAR_TOP, FLAG_ACTIVITY_CLEAR_TASK and
                // FLAG_ACTIVITY_NEW_TASK. NEW_TASK is required because the target may be any
                // Context, not only an Activity.
                intent2.addFlags(67108864);
                intent2.addFlags(32768);
                intent2.addFlags(268435456);
                Uri parse = Uri.parse(buildUpgradePlanUrl);
                intent2.setData(parse);
                // startExternalIntent also receives an IntentActionCallback that wraps the same
                // context and intent.
                ZCBaseUtilKt.startExternalIntent(context, intent2, new IntentActionCallback(context, intent2, 0), null, 24);
                return;
            }
            case 6: {
                ZCCheckBox checkBox = ((CheckBoxViewHolder) this.target).checkBox;
                // The click flips the box's checked state first, so the ripple logic below sees
                // the new value.
                checkBox.setChecked(!checkBox.isChecked());
                Drawable background = checkBox.getBackground();
                if (background instanceof RippleDrawable) {
                    RippleDrawable rippleDrawable = (RippleDrawable) background;
                    // The ripple hotspot sits at the box's right edge and vertical centre; for
                    // example, a 48x48 view gives the hotspot (48, 24).
                    rippleDrawable.setHotspot(checkBox.getWidth(), checkBox.getHeight() / 2.0f);
                    // After the flip, a box that is now checked gets a pressed and enabled state
                    // set (the 0 entry adds no state). A box that is now unchecked also carries
                    // state_checked, so the pressed ripple reflects the checked state from before
                    // the click.
                    if (checkBox.isChecked()) {
                        int[] stateEnabled = {android.R.attr.state_pressed, android.R.attr.state_enabled, 0};
                        rippleDrawable.setState(stateEnabled);
                    } else {
                        int[] stateChecked = {android.R.attr.state_pressed, android.R.attr.state_enabled,
                                android.R.attr.state_checked};
                        rippleDrawable.setState(stateChecked);
                    }
                    // A SwitchRunnable holding the drawable is posted to run 200 ms later.
                    // Backgrounds that are not RippleDrawable skip all of this and only toggle.
                    checkBox.postDelayed(new SwitchRunnable(rippleDrawable, 27), 200L);
                }
                return;
            }
            case 7: {
                PasswordSettingsFragment passwordSettingsFragment = (PasswordSettingsFragment) this.target;
                // Resets the export settings to a blank state: the automatic title is turned off,
                // and the last path, last name and custom title are emptied.
                ReportExportSettings reportExportSettings = passwordSettingsFragment.viewModel;
                if (reportExportSettings == null) {
                    MediaUtils2.throwUninitializedProperty("viewModel");
                    throw null;
                }
                ExportSettings exportSettings = reportExportSettings.exportSettings;
                exportSettings.autoTitle = false;
                reportExportSettings.lastExportPath = "";
                reportExportSettings.lastExportName = "";
                exportSettings.customTitle = "";
                // Publishes the disabled export flag first. It then posts a ViewModelEvent
                // wrapping UnitValue.INSTANCE on scaleLiveData as a bare signal with no payload.
                reportExportSettings.exportEnabled.post(Boolean.FALSE);
                ReportExportSettings reportExportSettings2 = passwordSettingsFragment.viewModel;
                if (reportExportSettings2 == null) {
                    MediaUtils2.throwUninitializedProperty("viewModel");
                    throw null;
                }
                ResultChannel scaleLiveData = reportExportSettings2.scaleLiveData;
                scaleLiveData.post(new ViewModelEvent<>(UnitValue.INSTANCE));
                return;
            }
            case 8: {
                FavouritesOptionsFragment favouritesOptionsFragment = (FavouritesOptionsFragment) this.target;
                ZCBaseActivity activity = favouritesOptionsFragment.activity;
                // Requires the fragment's activity field to be set. Launching from the fragment
                // with request code 1 routes the result back to this fragment's onActivityResult.
                if (activity == null) {
                    MediaUtils2.throwUninitializedProperty("mActivity");
                    throw null;
                }
                favouritesOptionsFragment.startActivityForResult(new Intent(activity, MarkFavouritesActivity.class), 1);
                return;
            }
            case 9: {
                FeedbackActivity feedbackActivity = (FeedbackActivity) this.target;
                int defaultFlags = FeedbackActivity.DEFAULT_FLAGS;
                // Uses the same back-press delegation as case 1, so the activity's own back
                // handling decides what happens.
                feedbackActivity.onBackPressed();
                return;
            }
            case 10: {
                FeedbackBottomSheetFragment feedbackBottomSheetFragment = (FeedbackBottomSheetFragment) this.target;
                FeedbackPresenter feedbackPresenter = feedbackBottomSheetFragment.viewModel;
                if (feedbackPresenter == null) {
                    MediaUtils2.throwUninitializedProperty("viewModel");
                    throw null;
                }
                // An invalid email wins first, but it is only checked when includeEmail is set.
                // Otherwise the feedback is submitted only when both description and message are
                // non-empty.
                if (feedbackPresenter.includeEmail && !feedbackPresenter.isEmailValid()) {
                    ZCBaseUtil.showSingleButtonAlert(feedbackBottomSheetFragment.requireHostContext(),
                            feedbackBottomSheetFragment.getString(R.string.form_buttonclick_message_enteravalidemail), "");
                } else {
                    FeedbackPresenter feedbackPresenter2 = feedbackBottomSheetFragment.viewModel;
                    if (feedbackPresenter2 == null) {
                        MediaUtils2.throwUninitializedProperty("viewModel");
                        throw null;
                    }
                    if (!StringUtils.isEmpty(feedbackPresenter2.description)) {
                        FeedbackPresenter feedbackPresenter3 = feedbackBottomSheetFragment.viewModel;
                        if (feedbackPresenter3 == null) {
                            MediaUtils2.throwUninitializedProperty("viewModel");
                            throw null;
                        }
                        if (!StringUtils.isEmpty(feedbackPresenter3.message)) {
                            FeedbackPresenter feedbackPresenter4 = feedbackBottomSheetFragment.viewModel;
                            if (feedbackPresenter4 == null) {
                                MediaUtils2.throwUninitializedProperty("viewModel");
                                throw null;
                            }
                            FragmentActivity fragmentActivity = feedbackBottomSheetFragment.requireActivity();
                            // Submission uses the hosting FragmentActivity; requireActivity throws
                            // if the sheet is no longer attached.
                            feedbackPresenter4.submitFeedback(fragmentActivity);
                            return;
                        }
                    }
                    // Reached when description or message is empty, and the alert names what is
                    // missing. For example, description "Crash" with an empty message shows the
                    // valid-message text, a filled message with an empty description shows the
                    // valid-title text, and both empty shows the title-and-message text.
                    FeedbackPresenter feedbackPresenter5 = feedbackBottomSheetFragment.viewModel;
                    if (feedbackPresenter5 == null) {
                        MediaUtils2.throwUninitializedProperty("viewModel");
                        throw null;
                    }
                    if (!StringUtils.isEmpty(feedbackPresenter5.message)) {
                        ZCBaseUtil.showSingleButtonAlert(feedbackBottomSheetFragment.requireHostContext(),
                                feedbackBottomSheetFragment.getString(R.string.form_buttonclick_message_enteravalidtitle), "");
                    } else {
                        FeedbackPresenter feedbackPresenter6 = feedbackBottomSheetFragment.viewModel;
                        if (feedbackPresenter6 == null) {
                            MediaUtils2.throwUninitializedProperty("viewModel");
                            throw null;
                        }
                        if (!StringUtils.isEmpty(feedbackPresenter6.description)) {
                            ZCBaseUtil.showSingleButtonAlert(feedbackBottomSheetFragment.requireHostContext(),
                                    feedbackBottomSheetFragment.getString(R.string.form_buttonclick_message_enteravalidmessage), "");
                        } else {
                            ZCBaseUtil.showSingleButtonAlert(feedbackBottomSheetFragment.requireHostContext(),
                                    feedbackBottomSheetFragment.getString(R.string.form_buttonclick_message_enteravalidtitleandmessage), "");
                        }
                    }
                }
                return;
            }
            case 11: {
                FormActivity formActivity = (FormActivity) this.target;
                int defaultState = FormActivity.DEFAULT_STATE;
                // Delegates to the form's back handling instead of finishing directly, so any back
                // override in the form runs.
                formActivity.onBackPressed();
                return;
            }
            case 12: {
                // The adapter reaches its activity through activityHolder. The feedback screen
                // opens as general feedback, with a flag for the current dark-theme state and a
                // title and message pre-filled from string resources.
                GalleryAppsActivityHolder activityHolder = ((GalleryAppsAdapter) this.target).activityHolder;
                GalleryAppsListActivity galleryAppsListActivity = activityHolder.activity;
                String string5 = galleryAppsListActivity.getResources().getString(R.string.gallery_app_list_custom_app_contact_support_prefilled_title);
                String string6 = galleryAppsListActivity.getResources().getString(R.string.gallery_app_list_custom_app_contact_support_prefilled_message);
                Intent intent4 = new Intent(galleryAppsListActivity, FeedbackActivity.class);
                intent4.putExtra("IS_DASHBOARD_THEME", ContextExtensionsKt.isDarkTheme(galleryAppsListActivity));
                intent4.putExtra("IS_GENERAL_FEEDBACK", true);
                intent4.putExtra("PRE_FILLED_TITLE", string5);
                intent4.putExtra("PRE_FILLED_MESSAGE", string6);
                galleryAppsListActivity.startActivity(intent4);
                return;
            }
            case 13: {
                GalleryAppListFilterActivity galleryAppListFilterActivity = (GalleryAppListFilterActivity) this.target;
                int defaultIndex = GalleryAppListFilterActivity.DEFAULT_INDEX;
                Intent intent5 = new Intent();
                // Returns the current filterCriteria as the SELECTED_FILTER extra with RESULT_OK
                // (-1).
                intent5.putExtra("SELECTED_FILTER", galleryAppListFilterActivity.filterCriteria);
                galleryAppListFilterActivity.setResult(-1, intent5);
                galleryAppListFilterActivity.finish();
                return;
            }
            case 14: {
                GalleryAppSummaryActivity galleryAppSummaryActivity = (GalleryAppSummaryActivity) this.target;
                SearchViewModel searchViewModel = galleryAppSummaryActivity.viewModel;
                if (searchViewModel == null) {
                    MediaUtils2.throwUninitializedProperty("viewModel");
                    throw null;
                }
                GalleryApp galleryApp = searchViewModel.currentRecord;
                String packageName = galleryApp.packageName;
                // A gallery app with a non-empty package name is downloaded directly. A null or
                // empty name goes through the app-limit check and a view-model load instead.
                if (packageName != null && packageName.length() != 0) {
                    GalleryAppRepository.downloadPackage(galleryAppSummaryActivity, galleryApp);
                } else {
                    SearchViewModel searchViewModel2 = galleryAppSummaryActivity.viewModel;
                    if (searchViewModel2 == null) {
                        MediaUtils2.throwUninitializedProperty("viewModel");
                        throw null;
                    }
                    // formState is looked up once, by selectedLinkName, from the app selection
                    // cache and then kept on the view model, so later clicks reuse it without
                    // another lookup.
                    if (searchViewModel2.formState == null) {
                        AppSelectionCache selectionCache = CreatorApiClient.apiClientHolder.getAppSelectionCache();
                        String selectedLinkName = searchViewModel2.selectedLinkName;
                        AppSelection appSelection = selectionCache.appStore.findSelectedAppPackagePrefix(selectedLinkName);
                        searchViewModel2.formState = appSelection;
                    }
                    AppSelection formState = searchViewModel2.formState;
                    OfflineInfo offlineInfo = formState.offlineInfo;
                    // When the offline info reports the app limit as reached, a two-button alert
                    // appears. Its button -1 is wired to a DialogButtonClickListener built with
                    // the activity and the dialog, and no load starts.
                    if (offlineInfo != null && offlineInfo.limitReached) {
                        AlertDialogHolder showTwoButtonAlert = ZCBaseUtil.showTwoButtonAlert(galleryAppSummaryActivity,
                                galleryAppSummaryActivity.getString(R.string.subscription_app_limit_reached_error_title),
                                galleryAppSummaryActivity.getString(R.string.subscription_app_limit_reached_error_message),
                                galleryAppSummaryActivity.getString(R.string.subscription_upgrade_positive_btn_message));
                        showTwoButtonAlert.getButton(-1).setOnClickListener(
                                new DialogButtonClickListener(galleryAppSummaryActivity, null, showTwoButtonAlert, 1));
                    } else {
                        SearchViewModel searchViewModel4 = galleryAppSummaryActivity.viewModel;
                        if (searchViewModel4 == null) {
                            MediaUtils2.throwUninitializedProperty("viewModel");
                            throw null;
                        }
                        // The load skips the cache, does not retry on failure, shows a progress
                        // dialog and carries request code 702.
                        AsyncProperties asyncProperties = new AsyncProperties(searchViewModel4);
                        asyncProperties.cacheEnabled = false;
                        asyncProperties.retryOnFailure = false;
                        asyncProperties.showDialog = true;
                        asyncProperties.requestCode = 702;
                        SearchViewModel searchViewModel5 = galleryAppSummaryActivity.viewModel;
                        if (searchViewModel5 == null) {
                            MediaUtils2.throwUninitializedProperty("viewModel");
                            throw null;
                        }
                        // LoadResourceLambda is launched through ViewModelScope.of on the same
                        // view model, not on the activity's lifecycle.
                        CoroutineLauncher.launch(ViewModelScope.of(searchViewModel5), null, null,
                                new LoadResourceLambda(searchViewModel5, asyncProperties, null), 3);
                    }
                }
                return;
            }
            case 15: {
                AppListFragment appListFragment = (AppListFragment) this.target;
                SearchUIClientHelper searchHelper = appListFragment.searchHelper;
                // Clears the search by sending an empty query. The search UI is hidden and the
                // options menu rebuilt only when the helper reports it handled the query, and a
                // null helper leaves everything unchanged.
                if (searchHelper != null && searchHelper.handleSearchQuery(appListFragment, "", true)) {
                    appListFragment.searchMenuVisible = false;
                    appListFragment.requireZCActivity().invalidateOptionsMenu();
                }
                return;
            }
            case 16: {
                OfflineSetupAppListFragment offlineSetupAppListFragment = (OfflineSetupAppListFragment) this.target;
                SearchUIClientHelper searchHelper = offlineSetupAppListFragment.searchHelper;
                // Uses the same clearing flow as case 15, for the offline setup list, with its
                // searchVisible flag and host activity.
                if (searchHelper != null && searchHelper.handleSearchQuery(offlineSetupAppListFragment, "", true)) {
                    offlineSetupAppListFragment.searchVisible = false;
                    offlineSetupAppListFragment.getHostActivity().invalidateOptionsMenu();
                }
                return;
            }
            case 17: {
                ViewModelHost viewModelHost = (ViewModelHost) this.target;
                SpaceListViewModel spaceListViewModel = viewModelHost.viewModel;
                if (spaceListViewModel == null) {
                    MediaUtils2.throwUninitializedProperty("viewModel");
                    throw null;
                }
                // The sheet opens only when the spaces list, workspace info, its portal and the
                // current user are all non-null; any missing piece turns the click into a no-op.
                List spaces = spaceListViewModel.getSpaces();
                if (spaces != null) {
                    SpaceListViewModel spaceListViewModel2 = viewModelHost.viewModel;
                    if (spaceListViewModel2 == null) {
                        MediaUtils2.throwUninitializedProperty("viewModel");
                        throw null;
                    }
                    SelectionState selectionState = spaceListViewModel2.selectionState;
                    // A selected space is passed only when the selection state is a
                    // SelectedSpaceState; any other state passes null.
                    SpaceInfo selectedSpace = selectionState instanceof SelectedSpaceState
                            ? ((SelectedSpaceState) selectionState).getSelectedSpace() : null;
                    SpaceListViewModel spaceListViewModel3 = viewModelHost.viewModel;
                    if (spaceListViewModel3 == null) {
                        MediaUtils2.throwUninitializedProperty("viewModel");
                        throw null;
                    }
                    WorkspaceInfo workspaceInfo = spaceListViewModel3.workspaceInfo;
                    if (workspaceInfo != null) {
                        PortalInfo portalInfo = workspaceInfo.portalRef.get();
                        if (portalInfo != null) {
                            AppUser currentUser = viewModelHost.getCurrentUser();
                            if (currentUser != null) {
                                // Selection mode is NONE in the config. The chosen space comes
                                // back through a SpaceSelectedListener bound to the host, and the
                                // sheet is shown on the host's child fragment manager.
                                SelectionConfig selectionConfig = new SelectionConfig(ListSelectionMode.NONE);
                                SpaceListBottomSheet spaceListBottomSheet = new SpaceListBottomSheet(currentUser,
                                        portalInfo, spaces, selectedSpace, selectionConfig);
                                spaceListBottomSheet.spaceSelectedListener = new SpaceSelectedListener(viewModelHost);
                                spaceListBottomSheet.show(viewModelHost.getChildFragmentManager(), "SpaceListBottomSheet");
                            }
                        }
                    }
                }
                return;
            }
            case 18: {
                Activity diagnosticsActivity = (IZAFeedbackDiagnosticsActivity) this.target;
                int diagnosticsFlag = IZAFeedbackDiagnosticsActivity.h;
                // Finishes the activity directly, skipping onBackPressed.
                diagnosticsActivity.finish();
                return;
            }
            case 19: {
                Activity annotationActivity = (IZAImageAnnotationActivity) this.target;
                int annotationFlag = IZAImageAnnotationActivity.j;
                // Finishes the activity directly, skipping onBackPressed.
                annotationActivity.finish();
                return;
            }
            case 20: {
                MarkFavouritesActivity markFavouritesActivity = (MarkFavouritesActivity) this.target;
                int defaultFlags = MarkFavouritesActivity.DEFAULT_FLAGS;
                // Delegates to the activity's back handling, as in case 1.
                markFavouritesActivity.onBackPressed();
                return;
            }
            case 21:
                ((ContentHolder) this.target).reset();
                throw null;
            case 22: {
                MultiImagePreviewNewThemeActivity multiImagePreviewNewThemeActivity = (MultiImagePreviewNewThemeActivity) this.target;
                int resultCanceledCode = MultiImagePreviewNewThemeActivity.RESULT_CANCELED_CODE;
                // After refresh, a view model that reports isLoaded takes the save path behind a
                // blocking loader dialog. Otherwise load() is called and the screen finishes with
                // RESULT_OK (-1) and an empty intent.
                multiImagePreviewNewThemeActivity.getViewModel().refresh();
                if (multiImagePreviewNewThemeActivity.getViewModel().isLoaded()) {
                    Resource resource = (Resource) multiImagePreviewNewThemeActivity.getViewModel().resourceLiveData.getValue();
                    if (resource != null) {
                        // Nothing happens when the resource or its data list is null.
                        ArrayList list = (ArrayList) resource.data;
                        if (list != null) {
                            // Caches the bitmap for currentPosition from the list before the
                            // saving dialog appears.
                            MultiImagePreviewNewThemeActivity.cacheFragmentBitmap(multiImagePreviewNewThemeActivity, multiImagePreviewNewThemeActivity.currentPosition, list);
                            ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(multiImagePreviewNewThemeActivity,
                                    com.zoho.creator.ui.form.R.style.ZohoCreatorTheme);
                            ZCSecureAlertDialogBuilder zCSecureAlertDialogBuilder = new ZCSecureAlertDialogBuilder(contextThemeWrapper, 0);
                            // The loader cannot be dismissed: cancelable is turned off in the
                            // builder and again on the created dialog, including for outside
                            // touches.
                            zCSecureAlertDialogBuilder.dialogParams.cancelable = false;
                            View inflate = multiImagePreviewNewThemeActivity.getLayoutInflater().inflate(com.zoho.creator.ui.base.R.layout.layout_action_loader, null);
                            ((ZCCustomTextView) inflate.findViewById(com.zoho.creator.ui.form.R.id.textViewLoadingProgressBar))
                                    .setText(multiImagePreviewNewThemeActivity.getResources().getString(com.zoho.creator.ui.form.R.string.form_label_saving));
                            zCSecureAlertDialogBuilder.setView(inflate);
                            AlertDialogHolder create = zCSecureAlertDialogBuilder.create();
                            Window window = create.getWindow();
                            // A transparent window background (ColorDrawable(0)) leaves only the
                            // loader layout visible.
                            window.setBackgroundDrawable(new ColorDrawable(0));
                            create.show();
                            // The loader layout is looked up after show(). The window is then
                            // sized to that layout's width and height, while copyFrom keeps the
                            // window's other attributes.
                            RelativeLayout relativeLayout = (RelativeLayout) create.findViewById(com.zoho.creator.ui.base.R.id.relLayoutActionLoader);
                            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                            Window window2 = create.getWindow();
                            layoutParams.copyFrom(window2.getAttributes());
                            layoutParams.width = relativeLayout.getLayoutParams().width;
                            layoutParams.height = relativeLayout.getLayoutParams().height;
                            Window window3 = create.getWindow();
                            window3.setAttributes(layoutParams);
                            create.setCancelable(false);
                            create.setCanceledOnTouchOutside(false);
                            // The start time and an empty list are handed to
                            // PreviewDismissCoroutine together with the dialog and the activity.
                            // The coroutine runs in the activity lifecycle's coroutine scope.
                            long currentTimeMillis = System.currentTimeMillis();
                            ArrayList arrayList = new ArrayList<>();
                            CoroutineLauncher.launch(LifecycleScopes.coroutineScope(multiImagePreviewNewThemeActivity.getLifecycle()), null, null,
                                    new PreviewDismissCoroutine(currentTimeMillis, create, arrayList, multiImagePreviewNewThemeActivity, null), 3);
                        }
                    }
                } else {
                    multiImagePreviewNewThemeActivity.getViewModel().load();
                    multiImagePreviewNewThemeActivity.setResult(-1, new Intent());
                    multiImagePreviewNewThemeActivity.finish();
                }
                return;
            }
            case 23: {
                MultiplexListener multiplexListener = (MultiplexListener) this.target;
                // MultiplexListener carries the search fragment as its target and the adapter as
                // its payload.
                SearchFragment searchFragment = (SearchFragment) multiplexListener.target;
                MultiSearchAdapter multiSearchAdapter = (MultiSearchAdapter) multiplexListener.payload;
                // multiSearchList must be initialized before a click is handled.
                if (searchFragment.multiSearchList == null) {
                    MediaUtils2.throwUninitializedProperty("multiSearchList");
                    throw null;
                }
                // Looks up the item at the position RecyclerView.Q gives for the clicked view; a
                // null item ignores the click.
                FormField3 itemAt = multiSearchAdapter.itemAt(RecyclerView.Q(view));
                if (itemAt != null) {
                    // Several kinds of field skip the chooser and go straight to applySearchField:
                    // a field with a linked field, a field without sub-columns, and any field
                    // while grouping is active.
                    if (itemAt.linkedField == null) {
                        ReportViewModel2 reportViewModel = searchFragment.viewModel;
                        if (reportViewModel == null) {
                            MediaUtils2.throwUninitializedProperty("viewModel");
                            throw null;
                        }
                        if (!reportViewModel.groupingActive && ReportUtils.hasSubColumns(itemAt)) {
                            // If a sub-column already holds a value, showApplyCriteria runs
                            // instead of the chooser dialog.
                            if (ReportUtils.hasFilledSubColumn(itemAt)) {
                                searchFragment.showApplyCriteria(itemAt);
                                return;
                            }
                            HostActivity hostActivity = searchFragment.activity;
                            if (hostActivity == null) {
                                MediaUtils2.throwUninitializedProperty("mActivity");
                                throw null;
                            }
                            ProxyCallbacks proxyCallbacks = new ProxyCallbacks(searchFragment, 7);
                            View inflate2 = LayoutInflater.from(hostActivity).inflate(com.zoho.creator.ui.report.base.R.layout.multisearch_listview_withheader, null);
                            ListView listView = (ListView) inflate2.findViewById(com.zoho.creator.ui.report.base.R.id.alert_listview);
                            // Sets 5 dp of top padding and 15 dp of bottom padding, converted to
                            // pixels. Turning clipToPadding off lets rows scroll through the
                            // padding.
                            listView.setPadding(0, ZCBaseUtil.dpToPxInt(hostActivity, 5), 0, ZCBaseUtil.dpToPxInt(hostActivity, 15));
                            listView.setClipToPadding(false);
                            listView.setSelector(ReportUtils.createDefaultRipple(hostActivity));
                            ((ZCCustomTextView) inflate2.findViewById(com.zoho.creator.ui.report.base.R.id.title_textview)).setText(hostActivity.getResources().getString(com.zoho.creator.ui.report.base.R.string.recordlisting_customsearch_compositefield_searchoption_alertmsg, new Object[]{itemAt.caption}));
                            // Offers two choices in a fixed order, regular search then sub-field
                            // search. The click handler receives ProxyCallbacks on the fragment,
                            // the field and the dialog.
                            ArrayList arrayList3 = new ArrayList<>();
                            arrayList3.add(hostActivity.getResources().getString(com.zoho.creator.ui.report.base.R.string.recordlisting_customsearch_compositefield_searchoption_regularsearch));
                            arrayList3.add(hostActivity.getResources().getString(com.zoho.creator.ui.report.base.R.string.recordlisting_customsearch_compositefield_searchoption_subfieldsearch));
                            ArrayAdapter arrayAdapter = new ArrayAdapter<>(hostActivity, com.zoho.creator.ui.report.base.R.layout.dialog_textview, com.zoho.creator.ui.report.base.R.id.dialog_list_textview, arrayList3);
                            ZCSecureAlertDialogBuilder zCSecureAlertDialogBuilder2 = new ZCSecureAlertDialogBuilder(hostActivity, 0);
                            zCSecureAlertDialogBuilder2.setView(inflate2);
                            AlertDialogHolder dialog = zCSecureAlertDialogBuilder2.show();
                            ZCBaseUtil.applyDialogFonts(dialog, hostActivity);
                            listView.setAdapter(arrayAdapter);
                            listView.setOnItemClickListener(new ItemClickHandler2(proxyCallbacks, itemAt, dialog));
                            FileChooserHost hostActivityInterface = searchFragment.listener;
                            // The dialog is registered with the fragment's listener only when one
                            // is set.
                            if (hostActivityInterface != null) {
                                hostActivityInterface.registerDialog(dialog);
                            }
                            return;
                        }
                    }
                    searchFragment.applySearchField(itemAt);
                }
                return;
            }
            case 24:
                ((ToggleState) ((StateHolder) this.target).getValue()).setExpanded(Boolean.FALSE);
                return;
            case 25: {
                BottomBarTabItems bottomBarTabItems = (BottomBarTabItems) this.target;
                // Haptic constant 1 is HapticFeedbackConstants.VIRTUAL_KEY. It fires even when no
                // tab listener is set.
                view.performHapticFeedback(1);
                TabSelectionListener tabSelectionListener = bottomBarTabItems.tabSelectionListener;
                if (tabSelectionListener != null) {
                    tabSelectionListener.callback.onTabSelected();
                }
                return;
            }
            case 26:
                ((MoreComponentsBottomSheet) this.target).dismiss();
                return;
            case 27: {
                NotificationListFragment notificationListFragment = null;
                // Mark-all-read works only when the container currently holds a
                // NotificationListFragment; any other fragment or an empty container does nothing.
                Fragment fragment = ((NotificationListBottomSheet) this.target).getChildFragmentManager()
                        .findFragmentById(R.id.notification_list_bottom_sheet_notification_list_fragment_container);
                if (fragment instanceof NotificationListFragment) {
                    notificationListFragment = (NotificationListFragment) fragment;
                }
                if (notificationListFragment != null) {
                    notificationListFragment.showMarkAllReadDialog();
                }
                return;
            }
            case 28: {
                OAuthServiceConnectionAuthorizationActivity oAuthServiceConnectionAuthorizationActivity = (OAuthServiceConnectionAuthorizationActivity) this.target;
                int defaultResultCode = OAuthServiceConnectionAuthorizationActivity.DEFAULT_RESULT_CODE;
                // Delegates to the activity's back handling, as in case 1.
                oAuthServiceConnectionAuthorizationActivity.onBackPressed();
                return;
            }
            default: {
                // Any unmatched actionId, including negative values, treats the target as a
                // FrameLayout. It sets the target to GONE (8), so the view stops taking layout
                // space and receiving touches.
                FrameLayout interactionMask = (FrameLayout) this.target;
                int defaultFlag = OAuthTokenExceedHandleActivity.DEFAULT_FLAG;
                interactionMask.setVisibility(8);
                return;
            }
        }
    }
}
