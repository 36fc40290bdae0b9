/*
 * One observer type serves many screens: the kind chosen at construction picks a branch of
 * onChanged, and that branch casts target and the emitted value to the types it expects. A kind
 * paired with the wrong target therefore fails with a ClassCastException on the first update, not
 * at construction. The branches refresh adapters, show or hide views, open fragments and dialogs,
 * hand work to executors, or copy state into view models. A branch that reads a field which may
 * still be unset calls RuntimeChecks.throwUninitializedProperty when it is null. Any kind outside
 * 0 to 19 goes to the default branch, which handles page render states.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.zoho.apptics.crash.AppticsNonFatals;
import com.zoho.creator.app.AppListAdapter;
import com.zoho.creator.app.AppListFragment;
import com.zoho.creator.app.CloseAccountFragment;
import com.zoho.creator.app.CreatorOfflineManager;
import com.zoho.creator.app.GalleryAppSummaryActivity;
import com.zoho.creator.app.OfflineService;
import com.zoho.creator.app.R;
import com.zoho.creator.app.SplashNavigator;
import com.zoho.creator.app.SplashScreen;
import com.zoho.creator.a.approval.ApprovalTasksActivity;
import com.zoho.creator.a.sectionlist.ApplicationDashboardActivityKt;
import com.zoho.creator.ui.base.FilePreviewActivity;
import com.zoho.creator.ui.base.ViewModelEvent;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.alertdialog.AlertDialogContent;
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil;
import com.zoho.creator.ui.base.alertdialog.InfoModel;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.common.ResourceStatus;
import com.zoho.creator.ui.base.dynamicfeature.FeatureModule;
import com.zoho.creator.ui.base.dynamicfeature.FeatureModuleInstallUIProperties;
import com.zoho.creator.ui.base.dynamicfeature.FeatureModuleUtil;
import com.zoho.creator.ui.page.HtmlPageFragment;
import com.zoho.creator.ui.page.PageActivity;
import com.zoho.creator.ui.page.ZMLPageFragment;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Observer shared by several screens: {@code kind} selects what is done with the
 * changed value and {@code target} is the object it is done to.
 */
public final class LiveDataObserver implements androidx.lifecycle.Observer {
    public final Object target;
    /**
     * Fixed for the observer's lifetime; it must match the class of target as listed in the
     * switch.
     */
    public final int kind;

    public LiveDataObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    /**
     * Always selects kind 4, the camera-presence branch; the name argument is not stored.
     */
    public LiveDataObserver(CameraPresenceProvider controller, String name) {
        kind = 4;
        target = controller;
    }

    @Override
    public final void onChanged(Object result) {
        // Every branch returns or throws, so no case falls through into the next.
        switch (kind) {
            case 0:
                // A null list keeps the adapter's current apps, but the adapter is still told to
                // redraw.
                AppListAdapter appListAdapter = (AppListAdapter) target;
                List filteredAppsList = (List) result;
                if (filteredAppsList != null) {
                    appListAdapter.appList = filteredAppsList;
                }
                appListAdapter.notifyDataSetChanged();
                return;
            case 1:
                ActionProgressFragment actionFragment = (ActionProgressFragment) this.target;
                Integer actionStatus = (Integer) result;
                // Acts only when the status is 2 and the view model's actionType is 1002; any
                // other status, including null, is ignored. Case 2 makes the same check with
                // actionType 1001.
                if (actionStatus != null && actionStatus.intValue() == 2) {
                    ActionViewModel actionViewModel = actionFragment.viewModel;
                    if (actionViewModel == null) {
                        RuntimeChecks.throwUninitializedProperty("viewModel");
                        // If the call above ever returned, throw null would raise a
                        // NullPointerException, so this path never goes on with a null view model.
                        // The same pattern follows each throwUninitializedProperty call below.
                        throw null;
                    }
                    if (actionViewModel.actionType == 1002) {
                        actionFragment.onActionCompleted();
                        return;
                    }
                    return;
                }
                return;
            case 2:
                AlternateActionProgressFragment alternateActionFragment = (AlternateActionProgressFragment) this.target;
                Integer alternateActionStatus = (Integer) result;
                if (alternateActionStatus != null && alternateActionStatus.intValue() == 2) {
                    ActionViewModel alternateActionViewModel = alternateActionFragment.viewModel;
                    if (alternateActionViewModel == null) {
                        RuntimeChecks.throwUninitializedProperty("viewModel");
                        throw null;
                    }
                    if (alternateActionViewModel.actionType == 1001) {
                        alternateActionFragment.onActionCompleted();
                        return;
                    }
                    return;
                }
                return;
            case 3:
                ApprovalTasksActivity approvalTasksActivity = (ApprovalTasksActivity) this.target;
                Resource resource = (Resource) result;
                int approvalIndex = ApprovalTasksActivity.DEFAULT_INDEX;
                // getClass() works as a null check: a null resource throws NullPointerException
                // here rather than at the status read.
                resource.getClass();
                ResourceStatus approvalStatus = resource.status;
                // Only a finished load, SUCCESS or ERROR, passes a new ApprovalTasksListFragment
                // for fragment_place to the transaction; any other status leaves the screen as it
                // is.
                if (approvalStatus == ResourceStatus.SUCCESS || approvalStatus == ResourceStatus.ERROR) {
                    FragmentManager supportFragmentManager = approvalTasksActivity.getSupportFragmentManager();
                    androidx.fragment.app.a createFragmentTransaction = ObjectUtils.createFragmentTransaction(supportFragmentManager, supportFragmentManager);
                    createFragmentTransaction.f(R.id.fragment_place, new ApprovalTasksListFragment(), null);
                    createFragmentTransaction.j();
                    return;
                }
                return;
            case 4:
                CameraPresenceProvider presenceProvider = (CameraPresenceProvider) this.target;
                CameraPresenceUpdate presenceUpdate = (CameraPresenceUpdate) result;
                // Updates that arrive while monitoring is off are only logged. While monitoring is
                // on, an update with a null sourceId is dropped, and any other update schedules a
                // CameraPresenceTask on the provider's executor instead of running it inline.
                if (!presenceProvider.isMonitoring.get()) {
                    RuntimeChecks.logDebug("CameraPresencePrvdr");
                } else if (presenceUpdate.sourceId != null) {
                    Objects.toString(presenceUpdate.cameras);
                    RuntimeChecks.logDebug("CameraPresencePrvdr");
                    presenceProvider.executor.execute(new CameraPresenceTask(presenceProvider, 2));
                }
                return;
            case 5:
                CloseAccountFragment closeAccountFragment = (CloseAccountFragment) target;
                String reason = (String) result;
                // The reason text is shown only in the new theme and only for a non-null reason.
                // The submit button state is refreshed after the text is set, so its check sees
                // the new selection.
                if (closeAccountFragment.isNewTheme) {
                    if (reason != null) {
                        TextView textView = closeAccountFragment.selectedReasonText;
                        if (textView == null) {
                            RuntimeChecks.throwUninitializedProperty("selectedReasonTextView");
                            throw null;
                        }
                        textView.setText(reason);
                        closeAccountFragment.updateSubmitButtonState();
                        return;
                    }
                    return;
                }
                return;
            case 6:
                SectionListViewModel sectionListViewModel = (SectionListViewModel) this.target;
                Component updatedComponent = (Component) result;
                // The update is applied only when section data is loaded and the component's
                // appKey and linkName both equal this view model's key; updates for other
                // components are ignored.
                if (sectionListViewModel.sectionData != null) {
                    ComponentKey componentKey = sectionListViewModel.getComponentKey();
                    componentKey.getClass();
                    if (updatedComponent.getAppKey().equals(componentKey.appKey) && updatedComponent.getLinkName().equals(componentKey.linkName)) {
                        SectionData sectionData = sectionListViewModel.sectionData;
                        sectionData.getClass();
                        SectionContent sectionContent = sectionData.content;
                        ComponentFinder componentFinder;
                        // The finder depends on the shape of the content: grouped content searches
                        // its group's items, and flat content searches its item list.
                        if (sectionContent instanceof GroupedSectionContent) {
                            componentFinder = new GroupedComponentFinder(((GroupedSectionContent) sectionContent).group.items);
                        } else if (sectionContent instanceof FlatSectionContent) {
                            componentFinder = new ListComponentFinder(2, ((FlatSectionContent) sectionContent).items, false);
                        } else {
                            // Content of any other type reaches noWhenBranchMatched and stops here
                            // without changing anything.
                            KotlinErrors.noWhenBranchMatched();
                            return;
                        }
                        ComponentItem foundItem = componentFinder.find(new ComponentMatcher(updatedComponent, 1));
                        // A match that is not a Component is treated as no match.
                        Component foundComponent = foundItem instanceof Component ? (Component) foundItem : null;
                        if (foundComponent != null) {
                            // Runtime, view and session state are copied onto the found item in
                            // place, so the list keeps the same objects. With no match nothing is
                            // copied, yet the TRUE event below still fires.
                            foundComponent.runtimeState = updatedComponent.runtimeState;
                        }
                        if (foundComponent != null) {
                            foundComponent.viewState = updatedComponent.viewState;
                        }
                        if (foundComponent != null) {
                            foundComponent.sessionState = updatedComponent.sessionState;
                        }
                        sectionListViewModel.componentUpdatedEvent.setEvent(new ViewModelEvent(Boolean.TRUE));
                        return;
                    }
                    return;
                }
                return;
            case 7:
                OfflineBannerController bannerController = (OfflineBannerController) this.target;
                OfflineEntriesInfo entriesInfo = (OfflineEntriesInfo) result;
                DashboardConfig dashboardConfig = bannerController.config;
                ApplicationDashboardActivityKt applicationDashboardActivityKt = bannerController.activity;
                AppTheme appTheme = bannerController.theme;
                View view = bannerController.bannerView;
                // No banner view means there is nothing to update.
                if (view == null) {
                    return;
                }
                // A null info or a count of zero or less skips to the end and hides the banner (8
                // is View.GONE). Otherwise the banner is shown, made clickable, and then colored
                // and labeled.
                if (entriesInfo != null && entriesInfo.count > 0) {
                    if (appTheme == null) {
                        // Without a theme the banner is also brought to the front of its parent
                        // and asked to take focus.
                        view.bringToFront();
                        View focusView = bannerController.bannerView;
                        if (focusView != null) {
                            focusView.requestFocus();
                        }
                    }
                    View shownView = bannerController.bannerView;
                    // Visibility is set to 0 (View.VISIBLE) only when the banner is not already
                    // visible.
                    if (shownView == null || shownView.getVisibility() != 0) {
                        View hiddenView = bannerController.bannerView;
                        if (hiddenView != null) {
                            hiddenView.setVisibility(0);
                        }
                    }
                    View clickableView = bannerController.bannerView;
                    if (clickableView != null) {
                        // The ClickAction captures this update's info and the controller, so each
                        // update replaces the previous listener.
                        clickableView.setOnClickListener(new ClickAction(29, entriesInfo, bannerController));
                    }
                    int entryCount = entriesInfo.count;
                    // Failures take precedence over the plain offline look. With a theme the
                    // failure palette's background color is used, and without one a fixed color
                    // parsed from the hex string.
                    if (entriesInfo.hasFailures) {
                        if (appTheme != null) {
                            View themedFailureView = bannerController.bannerView;
                            if (themedFailureView != null) {
                                themedFailureView.setBackgroundColor(((FailureColorScheme) appTheme.failureColors.current).backgroundColor);
                            }
                        } else {
                            View defaultFailureView = bannerController.bannerView;
                            if (defaultFailureView != null) {
                                defaultFailureView.setBackgroundColor(Color.parseColor("#F0492D"));
                            }
                        }
                        TextView failedEntriesText = bannerController.bannerText;
                        // One entry uses its own singular string; any other count is prefixed to
                        // the label, so 3 gives "3 " followed by the failed-entries label.
                        if (entryCount == 1) {
                            if (failedEntriesText != null) {
                                failedEntriesText.setText(applicationDashboardActivityKt.getResources().getString(R.string.one_failed_entry));
                                return;
                            }
                            return;
                        } else {
                            if (failedEntriesText != null) {
                                failedEntriesText.setText(entryCount + " " + applicationDashboardActivityKt.getResources().getString(R.string.ui_label_failedentries));
                                return;
                            }
                            return;
                        }
                    }
                    // Without failures the banner uses the theme's primary color, or
                    // theme_color_one when no theme is set, and the offline-entries wording with
                    // the same one-versus-many rule.
                    if (appTheme != null) {
                        View themedOfflineView = bannerController.bannerView;
                        if (themedOfflineView != null) {
                            themedOfflineView.setBackgroundColor(((ThemeColorScheme) appTheme.themeColors.current).primaryColor);
                        }
                    } else {
                        View defaultOfflineView = bannerController.bannerView;
                        if (defaultOfflineView != null) {
                            defaultOfflineView.setBackgroundColor(applicationDashboardActivityKt.getColor(R.color.theme_color_one));
                        }
                    }
                    TextView offlineEntriesText = bannerController.bannerText;
                    if (entryCount == 1) {
                        if (offlineEntriesText != null) {
                            offlineEntriesText.setText(applicationDashboardActivityKt.getResources().getString(R.string.one_offline_entry));
                        }
                        return;
                    } else {
                        if (offlineEntriesText != null) {
                            offlineEntriesText.setText(entryCount + " " + applicationDashboardActivityKt.getResources().getString(R.string.applicationlist_label_offlineentries));
                            return;
                        }
                        return;
                    }
                }
                view.setVisibility(8);
                return;
            case 8:
                FilterFragment filterFragment = (FilterFragment) this.target;
                FilterEvent filterEvent = (FilterEvent) result;
                FilterViewModel filterViewModel = filterFragment.viewModel;
                if (filterViewModel == null) {
                    RuntimeChecks.throwUninitializedProperty("viewModel");
                    throw null;
                }
                // The selected key is read at the time of the event; a null key throws at the
                // getClass() check below.
                FilterKey selectedKey = (FilterKey) filterViewModel.selectedKey.getValue();
                LinkedHashMap valueStates = (LinkedHashMap) filterFragment.getFilterState().valueStates;
                selectedKey.getClass();
                FilterValueState valueState = (FilterValueState) valueStates.get(selectedKey);
                // Keys without a value state are skipped. Otherwise the state's value becomes the
                // formatted text of that key's current selections.
                if (valueState != null) {
                    SimpleDateFormat simpleDateFormat = FilterFormatter.DATE_FORMAT;
                    valueState.setValue(FilterFormatter.format(filterFragment.getBaseActivity(), (Map) ((LinkedHashMap) filterFragment.getFilterState().selections).get(selectedKey)));
                }
                return;
            case 9:
                FilePreviewActivity.FilePreviewAdapter filePreviewAdapter = (FilePreviewActivity.FilePreviewAdapter) this.target;
                List list = (List) result;
                // Any emission redraws the adapter whatever the list contains.
                filePreviewAdapter.notifyDataSetChanged();
                return;
            case 10:
                GalleryAppSummaryActivity galleryAppSummaryActivity = (GalleryAppSummaryActivity) this.target;
                Resource galleryResource = (Resource) result;
                int galleryIndex = GalleryAppSummaryActivity.DEFAULT_INDEX;
                // Loading, success and error display are all handed to handleResourceState, with
                // the window's decor view as the container.
                ZCBaseUtilKt.INSTANCE.handleResourceState(galleryAppSummaryActivity, null, galleryAppSummaryActivity.getWindow().getDecorView(), galleryResource, null);
                return;
            case 11:
                HtmlPageFragment htmlPageFragment = (HtmlPageFragment) this.target;
                String url = (String) result;
                // A null URL throws here before loadUrl is called.
                url.getClass();
                htmlPageFragment.loadUrl(url);
                return;
            case 12:
                EventHandler function1 = (EventHandler) this.target;
                Object eventObject = ((ViewModelEvent) result).getContentIfNotHandled();
                // The handler runs only when getContentIfNotHandled returns non-null content;
                // otherwise the event is ignored.
                if (eventObject != null) {
                    function1.invoke(eventObject);
                    return;
                }
                return;
            case 13:
                ListenerRegistry listenerRegistry = (ListenerRegistry) this.target;
                RegistryUpdate registryUpdate = (RegistryUpdate) result;
                HashMap hashMap = null;
                // The listener map is copied while its lock is held and dispatched from the copy,
                // so the lock is held only for the copy. Listeners added or removed during
                // dispatch do not change this round.
                synchronized ((HashMap) listenerRegistry.listeners) {
                    HashMap listeners = (HashMap) listenerRegistry.listeners;
                    hashMap = new HashMap(listeners);
                }
                Set entrySet = hashMap.entrySet();
                Iterator it = entrySet.iterator();
                while (it.hasNext()) {
                    // Each entry's value is the executor for that listener, and the task gets the
                    // entry and the update, so every listener is called on its own executor.
                    Map.Entry entry = (Map.Entry) it.next();
                    ((Executor) entry.getValue()).execute(new ListenerDispatchTask(10, entry, registryUpdate));
                }
                return;
            case 14:
                ((ResourceHandler) this.target).handleResource((Resource) result);
                return;
            case 15:
                PageActivity pageActivity = (PageActivity) this.target;
                Resource pageResource = (Resource) result;
                int pageIndex = PageActivity.DEFAULT_INDEX;
                pageResource.getClass();
                ZCBaseUtilKt zCBaseUtilKt = ZCBaseUtilKt.INSTANCE;
                // The state is shown in containerView first, so the outcome is visible before any
                // navigation.
                View containerView = pageActivity.containerView;
                if (containerView == null) {
                    RuntimeChecks.throwUninitializedProperty("containerView");
                    throw null;
                }
                zCBaseUtilKt.handleResourceState(pageActivity, null, containerView, pageResource, null);
                ResourceStatus pageStatus = pageResource.status;
                // Once the load is SUCCESS or ERROR, the activity opens its component, or finishes
                // when there is none; other statuses stop after the state display.
                if (pageStatus == ResourceStatus.SUCCESS || pageStatus == ResourceStatus.ERROR) {
                    Component component = pageActivity.getComponent();
                    if (component != null) {
                        pageActivity.openComponent(component);
                        return;
                    } else {
                        pageActivity.finish();
                        return;
                    }
                }
                return;
            case 16:
                SelectionListFragment selectionListFragment = (SelectionListFragment) this.target;
                List selectedItems = (List) result;
                // When dismissParentOnUpdate is set, any update closes the enclosing
                // SelectionSheetFragment whatever the list holds. A parent of another type, or no
                // parent, leaves the sheet open.
                if (selectionListFragment.dismissParentOnUpdate) {
                    Object parentFragment = selectionListFragment.getParentFragment();
                    SelectionSheetFragment selectionSheet = parentFragment instanceof SelectionSheetFragment ? (SelectionSheetFragment) parentFragment : null;
                    if (selectionSheet != null) {
                        selectionSheet.dismiss();
                        return;
                    }
                    return;
                }
                return;
            case 17:
                ResourceFragment resourceFragment = (ResourceFragment) this.target;
                Resource loadResource = (Resource) result;
                ZCBaseUtilKt baseUtil = ZCBaseUtilKt.INSTANCE;
                // requireActivity and requireView throw if the fragment is not attached or has no
                // view, and the activity must be a ZCBaseActivity or the cast fails.
                FragmentActivity requireActivity = resourceFragment.requireActivity();
                requireActivity.getClass();
                ZCBaseActivity zCBaseActivity = (ZCBaseActivity) requireActivity;
                View requireView = resourceFragment.requireView();
                requireView.getClass();
                baseUtil.handleResourceState(zCBaseActivity, resourceFragment, requireView, loadResource, null);
                // onLoadSucceeded runs only for SUCCESS, after the state display above.
                if (loadResource.status == ResourceStatus.SUCCESS) {
                    resourceFragment.onLoadSucceeded();
                    return;
                }
                return;
            case 18:
                AppListFragment appListFragment = (AppListFragment) this.target;
                List apps = (List) result;
                // A non-empty list hides the empty-state text. Otherwise the text is shown: null
                // stands for a failed load and gets the generic error message, while an empty list
                // gets the no-apps message.
                if (apps != null && !apps.isEmpty()) {
                    View hiddenEmptyView = appListFragment.noAppsTextView;
                    if (hiddenEmptyView != null) {
                        hiddenEmptyView.setVisibility(8);
                        return;
                    } else {
                        RuntimeChecks.throwUninitializedProperty("noAppsTextView");
                        throw null;
                    }
                }
                View emptyView = appListFragment.noAppsTextView;
                if (emptyView == null) {
                    RuntimeChecks.throwUninitializedProperty("noAppsTextView");
                    throw null;
                }
                emptyView.setVisibility(0);
                if (apps == null) {
                    TextView errorTextView = appListFragment.noAppsTextView;
                    if (errorTextView != null) {
                        errorTextView.setText(appListFragment.getString(R.string.commonerror_erroroccured));
                        return;
                    } else {
                        RuntimeChecks.throwUninitializedProperty("noAppsTextView");
                        throw null;
                    }
                }
                TextView noAppsTextView = appListFragment.noAppsTextView;
                if (noAppsTextView != null) {
                    noAppsTextView.setText(appListFragment.getString(R.string.creatordashboard_message_noappsfound));
                    return;
                } else {
                    RuntimeChecks.throwUninitializedProperty("noAppsTextView");
                    throw null;
                }
            case 19:
                SplashNavigator splashNavigator = (SplashNavigator) this.target;
                SignInFailure signInError = (SignInFailure) result;
                signInError.getClass();
                SplashScreen splashScreen = splashNavigator.splashScreen;
                // A cancelled sign-in closes the splash only when a user is already signed in;
                // otherwise the screen stays as it is.
                if (SignInFailure.USER_CANCELLED == signInError) {
                    if (FormUtils.getProvider().isUserSignedIn(splashNavigator.context)) {
                        splashScreen.finish();
                        return;
                    }
                    return;
                } else if (SignInFailure.AUTHTOKEN_INVALIDATED == signInError) {
                    if (splashScreen.isFinishing()) {
                        return;
                    }
                    splashScreen.restartLoginFlow(true);
                    return;
                } else {
                    OfflineService offlineService = CreatorOfflineManager.offlineService;
                    // Every other failure first shows its error code in a toast; duration 1 is
                    // Toast.LENGTH_LONG.
                    Toast.makeText(splashScreen, signInError.getErrorCode(), 1).show();
                    // Network errors and token fetch failures each get a single-message alert,
                    // with button -3 wired to DialogButtonListener mode 0 or 1. Like the general
                    // dialog below, they are skipped while the activity is finishing, so no dialog
                    // is shown for a closing screen.
                    if (SignInFailure.NETWORK_ERROR.equals(signInError)) {
                        if (splashScreen.isFinishing()) {
                            return;
                        }
                        String networkErrorMessage = splashScreen.getResources().getString(R.string.loginscreen_oauth_error_networkerror);
                        ActionLogger networkActionLogger = ZCBaseUtil.actionLogger;
                        CustomAlertDialog networkDialog = AlertDialogUtil.showAlert(splashScreen, networkErrorMessage, "", false);
                        AlertDialogUtil.getButton(networkDialog, -3).setOnClickListener(new DialogButtonListener(networkDialog, splashScreen, 0));
                        return;
                    } else if (SignInFailure.ONE_AUTH_TOKEN_FETCH_FAILURE.equals(signInError)) {
                        if (splashScreen.isFinishing()) {
                            return;
                        }
                        String batterySaverMessage = splashScreen.getResources().getString(R.string.loginscreen_oauth_error_disablebattersaverforoneauthapp);
                        ActionLogger batteryActionLogger = ZCBaseUtil.actionLogger;
                        CustomAlertDialog batterySaverDialog = AlertDialogUtil.showAlert(splashScreen, batterySaverMessage, "", false);
                        AlertDialogUtil.getButton(batterySaverDialog, -3).setOnClickListener(new DialogButtonListener(batterySaverDialog, splashScreen, 1));
                        return;
                    } else {
                        // The user id and first email are read only when a user is signed in; both
                        // stay null otherwise, and an empty email list also gives a null email.
                        LoginSession singleton = FormUtils.getProvider().isUserSignedIn(splashScreen) ? CreatorApiClient.getSingleton() : null;
                        String userId = singleton != null ? singleton.getUserId() : null;
                        String firstEmail = (singleton == null || singleton.emails.isEmpty()) ? null : (String) singleton.emails.get(0);
                        StringBuilder sb = new StringBuilder();
                        sb.append(splashScreen.getResources().getString(R.string.loginscreen_oauth_error_generalerror_title));
                        // With an email the title reads as the general error title followed by "
                        // (email)"; without one it is the title alone.
                        if (firstEmail != null && firstEmail.length() != 0) {
                            StringBuilderUtils.appendAll(sb, " (", firstEmail, ")");
                        }
                        // These label/value rows are shown in the dialog in this order: error
                        // code, description, current time and app version.
                        ArrayList arrayList = new ArrayList();
                        String errorCodeLabel = splashScreen.getResources().getString(R.string.common_message_logging_key_error_code);
                        String errorCodeValue = signInError.getErrorCode();
                        arrayList.add(new Pair3(errorCodeLabel, errorCodeValue));
                        String descriptionLabel = splashScreen.getResources().getString(R.string.common_message_logging_key_error_description);
                        String descriptionValue = signInError.getErrorDescription();
                        arrayList.add(new Pair3(descriptionLabel, descriptionValue));
                        String timeLabel = splashScreen.getResources().getString(R.string.common_message_logging_key_time);
                        arrayList.add(new Pair3(timeLabel, CreatorApiClient.formatTimestamp(System.currentTimeMillis())));
                        String appVersionLabel = splashScreen.getResources().getString(R.string.common_message_logging_key_app_version);
                        String appVersion = CreatorApiClient.getAppVersionString();
                        arrayList.add(new Pair3(appVersionLabel, appVersion));
                        String generalErrorMessage = splashScreen.getResources().getString(R.string.loginscreen_oauth_error_generalerror_message);
                        String reportIssueMessage = splashScreen.getResources().getString(R.string.generalinfo_errormessage_reportissue);
                        // The dialog message is the general error text followed directly by the
                        // report-issue text, with no separator added.
                        String dialogMessage = generalErrorMessage + reportIssueMessage;
                        String errorCode = signInError.getErrorCode();
                        HashMap hashMap3 = new HashMap(1);
                        hashMap3.put("Description", errorCode);
                        // The error code is reported as event 11003 and appended to the login
                        // error message file together with the activity's class name.
                        CreatorApiClient.sendEventWithData(11003, hashMap3);
                        String localClassName = splashScreen.getLocalClassName();
                        localClassName.getClass();
                        errorCode.getClass();
                        DiagnosticLogs.writeLogFile("ZC_Login_Error_Message.txt", DiagnosticLogs.formatLogEntry(localClassName, errorCode));
                        String traceMessage = "Error: ".concat(errorCode);
                        Throwable signInThrowable = signInError.getThrowable();
                        try {
                            // the file calls below may throw IOException without declaring it
                            if (false) {
                                throw (IOException) null;
                            }
                            // The trace, made of the "Error: " message and the throwable, goes to
                            // a file under userBaseDir, which is created first if it does not
                            // exist.
                            FilePath userBaseDir = AppConfig2.userBaseDir;
                            if (userBaseDir == null) {
                                RuntimeChecks.throwUninitializedProperty("userBaseDir");
                                throw null;
                            }
                            FileHandle2 baseDirHandle = new FileHandle2(userBaseDir);
                            FileHandle2 traceFileHandle = new FileHandle2(baseDirHandle, new String[] {"ZC_Login_Error_Trace.txt"});
                            if (!traceFileHandle.exists()) {
                                traceFileHandle.create();
                            }
                            traceFileHandle.write(new SwitchedFunction2(7, traceMessage, signInThrowable), false);
                        } catch (IOException e) {
                            // A failed trace write is reported as event 12006 with where it
                            // happened, the message (empty when null) and the module; the flow
                            // then goes on to the dialog.
                            HashMap hashMap4 = new HashMap(2);
                            hashMap4.put("Error Occurred Place", "Writing Login Error Log");
                            String message = e.getMessage();
                            if (message == null) {
                                message = "";
                            }
                            hashMap4.put("Error Message", message);
                            hashMap4.put("Module", "Framework Common - Creator Data");
                            CreatorApiClient.sendEventWithData(12006, hashMap4);
                        }
                        String nonFatalMessage = "OAuth Sign in Error: ".concat(errorCode);
                        Throwable cause = signInError.getThrowable();
                        Exception nonFatal;
                        // The non-fatal wraps the original throwable as its cause when there is
                        // one, so the recorded trace keeps it.
                        if (cause != null) {
                            nonFatal = new ApiException(nonFatalMessage, cause);
                        } else {
                            nonFatal = new Exception(nonFatalMessage);
                        }
                        AppticsAnalyticsManager appticsAnalyticsManager = AppticsHelper.analyticsManager;
                        // It is recorded only when the analytics manager exists and hasConfig()
                        // returns false.
                        if (appticsAnalyticsManager != null && !appticsAnalyticsManager.hasConfig()) {
                            AppticsNonFatals.INSTANCE.recordNonFatal(nonFatal, null);
                        }
                        if (splashScreen.isFinishing()) {
                            return;
                        }
                        String title = sb.toString();
                        InfoModel.PairInfoModel pairInfoModel = new InfoModel.PairInfoModel(arrayList);
                        String okLabel = splashScreen.getString(R.string.ui_label_ok);
                        String cancelLabel = splashScreen.getString(R.string.ui_label_cancel);
                        // An empty title or message becomes null in the dialog content.
                        AlertDialogContent alertDialogContent = new AlertDialogContent(title.length() == 0 ? null : title, dialogMessage.length() == 0 ? null : dialogMessage, pairInfoModel, okLabel, cancelLabel);
                        CustomAlertDialog errorDialog = AlertDialogUtil.showDialog(splashScreen, alertDialogContent);
                        // Button -1 gets a SignInErrorClickListener that carries the error code,
                        // user id and email, and button -2 gets DialogButtonListener mode 2.
                        AlertDialogUtil.getButton(errorDialog, -1).setOnClickListener(new SignInErrorClickListener(splashScreen, errorCode, userId, firstEmail, errorDialog));
                        AlertDialogUtil.getButton(errorDialog, -2).setOnClickListener(new DialogButtonListener(errorDialog, splashScreen, 2));
                        return;
                    }
                }
            default:
                ZMLPageFragment zMLPageFragment = (ZMLPageFragment) this.target;
                PageRenderState renderState = (PageRenderState) result;
                // A null render state throws here. A rendered page may first need the AR module;
                // an error state shows its error.
                renderState.getClass();
                if (renderState instanceof PageRenderedState) {
                    RenderConfig2 renderConfig2 = ((PageRenderedState) renderState).renderConfig;
                    // installCallback is the single continuation for a rendered page: it is called
                    // directly when no component needs AR, or handed to installFeatureModule
                    // otherwise.
                    LambdaFunction installCallback = new LambdaFunction(8, zMLPageFragment, renderState);
                    Iterator componentIterator = renderConfig2.components.iterator();
                    // the AR module is installed only when some component needs it
                    do {
                        // The search stops at the first AR component, so later components are not
                        // checked.
                        if (!componentIterator.hasNext()) {
                            installCallback.invoke();
                            return;
                        }
                    } while (!ZMLPageFragment.containsArComponent((ZCBaseBead3) componentIterator.next()));
                    ZCBaseActivity hostActivity = zMLPageFragment.getHostActivity();
                    FeatureModule featureModule = FeatureModule.AR;
                    ViewLifecycleOwner viewLifecycleOwner = zMLPageFragment.getViewLifecycleOwner();
                    viewLifecycleOwner.getClass();
                    View progressContainer = zMLPageFragment.fragmentView;
                    if (progressContainer == null) {
                        RuntimeChecks.throwUninitializedProperty("fragmentView");
                        throw null;
                    }
                    // The progress and message containers inside fragmentView are passed to the
                    // installer UI together with the module's install title and message.
                    View findViewById = progressContainer.findViewById(com.zoho.creator.ui.page.R.id.relativelayout_progressbar);
                    View messageContainer = zMLPageFragment.fragmentView;
                    if (messageContainer == null) {
                        RuntimeChecks.throwUninitializedProperty("fragmentView");
                        throw null;
                    }
                    View findViewById2 = messageContainer.findViewById(com.zoho.creator.ui.page.R.id.relativelayoutformessagedisplay);
                    String installTitle = FeatureModuleUtil.getInstallTitle(zMLPageFragment.getHostActivity(), featureModule);
                    String installMessage = FeatureModuleUtil.getInstallMessage(zMLPageFragment.getHostActivity(), featureModule);
                    FeatureModuleUtil.installFeatureModule(hostActivity, featureModule, viewLifecycleOwner,
                            new FeatureModuleInstallUIProperties(998, findViewById, findViewById2, installTitle, installMessage), installCallback);
                    return;
                }
                if (renderState instanceof PageErrorState) {
                    zMLPageFragment.showError(((PageErrorState) renderState).error);
                } else {
                    // Render states of any other type reach noWhenBranchMatched.
                    KotlinErrors.noWhenBranchMatched();
                }
                return;
        }
    }
}
