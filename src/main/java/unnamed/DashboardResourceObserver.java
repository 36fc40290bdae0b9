/*
 * Turns each resource update for the application dashboard screen into UI work. Kind 0, set by the
 * (View, activity) constructor, handles the dashboard load. While loading it hides the message and
 * error views and drives the action loader. On error it routes by error code. On success it either
 * schedules a delayed refresh or starts a one-time follow-up load of app info or sections through
 * the view model. Kind 1, set by the (activity, View) constructor, lets ZCBaseUtilKt update the
 * views for the resource and renders the section source on success.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.zoho.creator.app.CreatorOfflineManager;
import com.zoho.creator.a.sectionlist.ApplicationDashboardActivityKt;
import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.R;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.common.ResourceStatus;

public final class DashboardResourceObserver implements UnaryFunction {
    /**
     * Either 0 or 1, fixed by which constructor ran; the two constructors differ only in argument
     * order.
     */
    public final int kind;
    public final View rootView;
    public final ApplicationDashboardActivityKt activity;

    public DashboardResourceObserver(View view, ApplicationDashboardActivityKt activity) {
        this.kind = 0;
        this.rootView = view;
        this.activity = activity;
    }

    public DashboardResourceObserver(ApplicationDashboardActivityKt activity, View view) {
        this.kind = 1;
        this.activity = activity;
        this.rootView = view;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0: {
                LazyValue logTag = ApplicationDashboardActivityKt.logTag;
                Resource resource = (Resource) value;

                ResourceStatus status = resource.status;
                ResourceException error = resource.error;
                AsyncProperties properties = resource.properties;

                // Visibility 8 is View.GONE, so an earlier message panel is cleared while a new
                // load runs.
                if (status == ResourceStatus.LOADING) {
                    RelativeLayout view = (RelativeLayout) this.rootView.findViewById(R.id.relativelayoutformessagedisplay);
                    if (view != null) {
                        view.setVisibility(8);
                    }

                    // When a task is pending, that task is dismissed and the network error layout
                    // is left as it is.
                    if (properties.hasPendingTask) {
                        ZCBaseUtil.dismissPendingTask();
                    } else {
                        View networkErrorView = this.activity.networkErrorLayout;
                        ActionLogger logger = ZCBaseUtil.croutonConfiguration;
                        networkErrorView.setVisibility(8);
                    }
                }

                // Every status other than LOADING hides the loader that the next block may have
                // shown.
                if (status != ResourceStatus.LOADING) {
                    int progressBarViewId = this.activity.progressBarId;
                    ZCBaseUtil.hideLoader(progressBarViewId != 0 ? this.activity.findViewById(progressBarViewId) : null, properties, false);
                }

                // While loading, the loader appears only if the request's properties ask for it.
                if (status == ResourceStatus.LOADING && properties.showLoader) {
                    int progressBarViewId = this.activity.progressBarId;
                    ZCBaseUtil.showActionLoader(this.activity, progressBarViewId != 0 ? this.activity.findViewById(progressBarViewId) : null, properties);
                }

                if (status == ResourceStatus.ERROR) {
                    boolean doNotGoOffline;
                    // Code 17 shows a single-button alert with the message. Code 10 goes to the
                    // offline manager's auth error handling with the error category. Code 5 fills
                    // the app's message panel. Anything else, including a null error, uses the
                    // network error layout.
                    if (error != null && error.errorCode == 17) {
                        doNotGoOffline = true;
                    } else {
                        doNotGoOffline = false;
                    }

                    if (doNotGoOffline) {
                        // A null message becomes an empty string, so the alert and its click
                        // listener receive non-null text.
                        String string = error.getMessage();
                        if (string == null) {
                            string = "";
                        }

                        AlertDialogHolder dialog = ZCBaseUtil.showSingleButtonAlert(this.activity, string, "");
                        AlertDialogUtil.findButton(dialog, -1).setOnClickListener(new DispatchClickListener(this.activity, string, dialog, 28));
                    } else if (error != null && error.errorCode == 10) {
                        String category = error.getCategory();
                        CreatorOfflineManager.handleAuthError(this.activity, true, false, category, null);
                    } else if (error != null && error.errorCode == 5) {
                        RelativeLayout viewAddToIntent = (RelativeLayout) this.activity.findViewById(com.zoho.creator.app.R.id.relativelayoutformessagedisplay);
                        ZCBaseUtil.handleErrorResponse(this.activity, null, viewAddToIntent, error, properties);
                    } else {
                        ZCBaseUtil.handleErrorResponse(this.activity, null, this.activity.networkErrorLayout, error, properties);
                    }

                    // If no section source was ever loaded, null is pushed to
                    // sectionSourceLiveData so its observers receive a value.
                    if (this.activity.getViewModel().sectionSource == null) {
                        this.activity.getViewModel().sectionSourceLiveData.update(null);
                    }
                }

                // A requested refresh runs only once: the flag is cleared first, then
                // DashboardRefreshRunnable is posted 150 ms later on a Handler for the current
                // thread's looper.
                if (status == ResourceStatus.SUCCESS && this.activity.isRefreshPending) {
                    this.activity.isRefreshPending = false;
                    Handler handler = new Handler();
                    ApplicationDashboardActivityKt activity1 = this.activity;
                    handler.postDelayed(new DashboardRefreshRunnable(activity1, 8), 150L);
                } else if (status == ResourceStatus.SUCCESS) {
                    boolean sourceLoaded;
                    AbstractConfig sectionSource = this.activity.getViewModel().sectionSource;
                    if (sectionSource != null) {
                        Boolean result = sectionSource.isLoaded();
                        // A null isLoaded result counts as not loaded, because only Boolean.TRUE
                        // matches.
                        sourceLoaded = EqualityUtils.areEqual(result, Boolean.TRUE);
                    } else {
                        sourceLoaded = false;
                    }

                    // selectedIndex moves from 0 to 1 before the follow-up starts, so later
                    // SUCCESS updates skip this block.
                    if (sourceLoaded && this.activity.getViewModel().selectedIndex == 0) {
                        this.activity.getViewModel().selectedIndex = 1;

                        // The intent extra decides between refreshing app info that came from
                        // cache and reloading the sections.
                        if (this.activity.getIntent().getBooleanExtra("IS_APP_INFO_FETCHED_FROM_CACHE", false)) {
                            SectionListViewModel viewModel = this.activity.getViewModel();
                            AppDetails zcApp = viewModel.zcApp;

                            // Without an app nothing is launched; the exception is only logged,
                            // and only when an analytics tracker is set.
                            if (zcApp == null) {
                                CreatorApiClient instance = CreatorApiClient.instance;
                                NullPointerException exception = new NullPointerException("ZC App is null");
                                AnalyticsTracker analyticsTracker = CreatorApiClient.analyticsTracker;

                                if (analyticsTracker != null) {
                                    CreatorOfflineManager.logException("ZC App is null", exception, null);
                                }
                            } else {
                                // AppInfoRefreshTask is launched in the scope obtained from the
                                // view model.
                                CoroutineLauncher.launch(ViewModelScope.of(viewModel), null, null, new AppInfoRefreshTask(viewModel, zcApp, null, 1), 3);
                            }
                        } else {
                            SectionListViewModel viewModel = this.activity.getViewModel();

                            AsyncProperties asyncProperties = new AsyncProperties(viewModel);
                            // Loader and messages are turned off, so this reload shows no visible
                            // feedback; its results go to sectionsLiveData.
                            asyncProperties.showLoader = false;
                            asyncProperties.showMessages = false;
                            SectionListViewModel viewModel1 = this.activity.getViewModel();

                            ResultChannel sectionsLiveData = this.activity.getViewModel().sectionsLiveData;
                            viewModel1.reloadSections(false, asyncProperties, sectionsLiveData, null, null);
                        }
                    }
                }

                return UnitValue.INSTANCE;
            }

            default: {
                LazyValue logTag = ApplicationDashboardActivityKt.logTag;
                Resource resource = (Resource) value;

                ZCBaseUtilKt baseUtil = ZCBaseUtilKt.INSTANCE;
                // Kind 1 hands the loading, error and message views for this resource to the
                // shared helper, using the root view.
                ZCBaseUtilKt.handleResourceState(this.activity, null, this.rootView, resource, null);
                ResourceStatus status = resource.status;

                if (status == ResourceStatus.SUCCESS) {
                    // Rendering reads the section source from the view model, not from the
                    // resource.
                    this.activity.renderSectionData(this.activity.getViewModel().sectionSource);
                }

                return UnitValue.INSTANCE;
            }
        }
    }
}
