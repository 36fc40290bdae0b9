/*
 * Maps Resource updates onto a kanban report fragment, with one of two behaviors chosen by the int
 * given to the constructor. With 0, a report-load resource drives the UI: while loading it shows a
 * loading state and the refresh layout, on success it publishes the report into the view model's
 * reportResult, and on error it forwards the error there. With any other value, a count resource
 * updates the view model's record count and the bottom sheet's loading indicator. Both branches
 * return UnitValue.INSTANCE, except for an unexpected status in the first, which returns null.
 */
package unnamed;

import android.view.View;

import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.common.ResourceStatus;
import com.zoho.creator.ui.report.base.ZCViewUtil;
import com.zoho.creator.ui.report.kanban.KanbanReportBaseFragment;

import java.util.Objects;

public final class KanbanResourceCallback implements UnaryFunction {
    public final int $r8$classId;
    public final KanbanReportBaseFragment fragment;

    public KanbanResourceCallback(KanbanReportBaseFragment kanbanFragment, int i) {
        this.$r8$classId = i;
        this.fragment = kanbanFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$r8$classId) {
            case 0: {
                Resource resource = (Resource) obj;
                KanbanReportBaseFragment kanbanFragment = this.fragment;
                ResourceViewModel viewModel = kanbanFragment.getKanbanViewModel();
                // Every resource sent below carries these async properties with showProgress
                // turned off.
                AsyncProperties asyncProperties = new AsyncProperties(viewModel);
                asyncProperties.showProgress = false;
                ResourceStatus status = resource.status;
                switch (status) {
                    case LOADING: {
                        // viewDelegate and refreshNowLayout are each null-checked, so the loading
                        // state appears through whichever of them exists.
                        ResourceCallback2 resourceCallback2 = kanbanFragment.viewDelegate;
                        if (resourceCallback2 != null) {
                            resourceCallback2.showResource(Resource.Companion.loading(asyncProperties));
                        }
                        View view = kanbanFragment.refreshNowLayout;
                        if (view != null) {
                            // 0 is View.VISIBLE, and bringToFront keeps the refresh layout above
                            // its sibling views.
                            view.setVisibility(0);
                            view.bringToFront();
                        }
                        break;
                    }
                    case SUCCESS: {
                        KanbanReport kanbanReport = (KanbanReport) resource.data;
                        // Without an activity, nothing happens at all. Without data, or while the
                        // fragment is not added, the bar is dismissed but no result is posted and
                        // isLoadPending keeps its value.
                        if (kanbanFragment.getActivity() != null) {
                            ZCViewUtil.dismissRefreshBar(kanbanFragment.getFragmentContext(), kanbanFragment.refreshNowLayout);
                            if (kanbanReport != null && kanbanFragment.isAdded()) {
                                kanbanFragment.isLoadPending = false;
                                // The report is wrapped in an Action with both flags false, and
                                // the update observers then get the same report.
                                kanbanFragment.getKanbanViewModel().reportResult.setValue(Resource.Companion.success(new Action(kanbanReport, false, false), asyncProperties));
                                ZCViewUtil.notifyReportUpdateObservers(kanbanReport);
                            }
                        }
                        break;
                    }
                    case ERROR: {
                        ZCViewUtil.dismissRefreshBar(kanbanFragment.getFragmentContext(), kanbanFragment.refreshNowLayout);
                        ResultChannel channel = kanbanFragment.getKanbanViewModel().reportResult;
                        ApiException error = resource.error;
                        // An ERROR resource must carry an error; a null one throws
                        // NullPointerException here instead of posting a null error.
                        Objects.requireNonNull(error);
                        channel.setValue(Resource.Companion.error(error, asyncProperties));
                        break;
                    }
                    default:
                        // Any other status is reported, and the method returns null instead of
                        // UnitValue.INSTANCE.
                        ErrorLogger.reportUnexpectedCase();
                        return null;
                }
                return UnitValue.INSTANCE;
            }
            default: {
                Resource resource2 = (Resource) obj;
                KanbanReportBaseFragment kanbanFragment2 = this.fragment;
                Report report = (KanbanReport) kanbanFragment2.getKanbanViewModel().getReport();
                // The count is taken only from non-loading resources, and the data is cast as it
                // is, so null data passes null into updateRecordCount.
                if (resource2.status != ResourceStatus.LOADING) {
                    kanbanFragment2.getKanbanViewModel().updateRecordCount((Integer) resource2.data);
                }
                RecyclerHelper bottomSheetRecyclerHelper = kanbanFragment2.bottomSheetRecyclerHelper;
                if (bottomSheetRecyclerHelper != null) {
                    // The helper is reset on every update, before the loading indicator is shown
                    // or its animation is cleared.
                    bottomSheetRecyclerHelper.reset();
                }
                if (resource2.status == ResourceStatus.LOADING) {
                    // The loading indicator is shown only when the report's pageIndex is -1. For
                    // any other page, or a null report, loading leaves the helper in its reset
                    // state.
                    if (report != null && report.pageIndex == -1) {
                        RecyclerHelper bottomSheetRecyclerHelper2 = kanbanFragment2.bottomSheetRecyclerHelper;
                        if (bottomSheetRecyclerHelper2 != null) {
                            bottomSheetRecyclerHelper2.showLoading();
                        }
                    }
                } else {
                    RecyclerHelper bottomSheetRecyclerHelper3 = kanbanFragment2.bottomSheetRecyclerHelper;
                    if (bottomSheetRecyclerHelper3 != null) {
                        // When loading ends, only the loading view's animation is cleared; its
                        // visibility is not changed here.
                        View view2 = bottomSheetRecyclerHelper3.loadingView;
                        if (view2 != null) {
                            view2.clearAnimation();
                        }
                    }
                }
                return UnitValue.INSTANCE;
            }
        }
    }
}
