/*
 * Handles load results for a list report fragment; the $id fixed at construction picks one of five
 * handlers, and each takes a Resource with a status, data and async properties. Every handler
 * passes the resource to ZCBaseUtilKt.handleResourceState before its own work. Handlers 0 and 1
 * give successful results to the fragment's actionQueue. Handler 2 runs a blueprint transition,
 * handler 3 redraws the list after a full load, and the default handler appends a further page of
 * records. All five return Unit.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.OpenUrlUtil;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.common.LiveDataExtensionKt;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.common.ResourceStatus;
import com.zoho.creator.ui.report.base.ReportActions;
import com.zoho.creator.ui.report.listreport.ListReportFragment2;

import java.util.ArrayList;
import java.util.List;

public final class ReportResourceObserver implements Function1 {

    /**
     * Picks the handler in invoke: 0 to 3 run their numbered cases, and any other value runs the
     * default case.
     */
    public final int $id;
    public final ListReportFragment2 fragment;
    /**
     * The fragment's view, handed on to handleResourceState by every handler.
     */
    public final View v;

    public ReportResourceObserver(ListReportFragment2 listReportFragment, View view, int i) {
        this.$id = i;
        this.fragment = listReportFragment;
        this.v = view;
    }

    @Override
    public final Object invoke(Object obj) {
        int i;
        switch (this.$id) {
            case 0:
                Resource resource = (Resource) obj;
                resource.getClass();
                AsyncProperties asyncProperties = resource.asyncProperties;
                ZCBaseUtilKt zcBaseUtilKt = ZCBaseUtilKt.INSTANCE;
                ListReportFragment2 listReportFragment = this.fragment;
                ZCBaseUtilKt.handleResourceState(listReportFragment.getHostActivity(), listReportFragment, this.v, resource, null);
                ResourceStatus resourceStatus = resource.status;
                // Loading with progress type 998 hides the footer; 8 is View.GONE.
                if (resourceStatus == ResourceStatus.LOADING && asyncProperties.progressType == 998) {
                    listReportFragment.setFooterVisibility(8);
                }
                Object obj2;
                if (resourceStatus == ResourceStatus.SUCCESS && (obj2 = resource.data) != null) {
                    FormResult formResult = (FormResult) obj2;
                    // The second part of the result is read as a list of records; only its size is
                    // used here.
                    List list = (List) formResult.second;
                    TaskQueue taskQueue = listReportFragment.actionQueue;
                    taskQueue.getClass();
                    // The queue sees the result first; the action is run here only when
                    // handleResult returns false.
                    if (!taskQueue.handleResult(formResult, null)) {
                        ReportRecordsLoader reportRecordsLoader = (ReportRecordsLoader) listReportFragment.getViewModel().getRecordsLoader();
                        // A single record passes 0, not 1: for example, a list of 3 gives 3, while
                        // a list of 1 or an empty list gives 0.
                        int size = list.size() > 1 ? list.size() : 0;
                        ZCBaseActivity hostActivity = listReportFragment.getHostActivity();
                        ActionType actionType = ((FormRecord) formResult.first).actionType;
                        ConfigSource configSource = (ConfigSource) formResult.third;
                        configSource.getClass();
                        // Packs the fragment, the result and the loader into one holder, given to
                        // runAction as its last argument.
                        MixedStateHolder mixedStateHolder = new MixedStateHolder();
                        mixedStateHolder.target = listReportFragment;
                        mixedStateHolder.buffer = formResult;
                        mixedStateHolder.counter = reportRecordsLoader;
                        ReportActions.runAction(hostActivity, listReportFragment, reportRecordsLoader, actionType, size, configSource, mixedStateHolder);
                    }
                }
                return Unit.INSTANCE;
            case 1:
                Resource resource2 = (Resource) obj;
                resource2.getClass();
                ZCBaseUtilKt zcBaseUtilKt2 = ZCBaseUtilKt.INSTANCE;
                ZCBaseUtilKt.handleResourceState(this.fragment.getHostActivity(), this.fragment, this.v, resource2, null);
                // Only a success goes on, and it must carry a record, because getClass throws
                // NullPointerException on null data.
                if (resource2.status == ResourceStatus.SUCCESS) {
                    TaskQueue taskQueue2 = this.fragment.actionQueue;
                    taskQueue2.getClass();
                    Object obj3 = resource2.data;
                    obj3.getClass();
                    // The queue handles the record and reports back through
                    // ListReportCallback(fragment, 2).
                    taskQueue2.handleRecord((FormRecord) obj3, new ListReportCallback(this.fragment, 2));
                }
                return Unit.INSTANCE;
            case 2:
                Resource resource3 = (Resource) obj;
                resource3.getClass();
                ZCBaseUtilKt zcBaseUtilKt3 = ZCBaseUtilKt.INSTANCE;
                ListReportFragment2 listReportFragment2 = this.fragment;
                ZCBaseUtilKt.handleResourceState(listReportFragment2.getHostActivity(), listReportFragment2, this.v, resource3, null);
                Object obj4;
                // Needs both a success and non-null data; a success without data does nothing more
                // here.
                if (resource3.status == ResourceStatus.SUCCESS && (obj4 = resource3.data) != null) {
                    ActionType actionType2 = ActionType.BLUEPRINT_TRANSITION;
                    TransitionResult transitionResult = (TransitionResult) obj4;
                    // The view model's report must exist; it becomes the Report that the
                    // transition runs on.
                    ReportResult reportResult = listReportFragment2.getViewModel().getReport();
                    reportResult.getClass();
                    Report report = (Report) reportResult;
                    ZCBaseActivity hostActivity2 = listReportFragment2.getHostActivity();
                    ConfigSource configSource3 = transitionResult.config;
                    configSource3.getClass();
                    // The holder carries the transition result, the report and the fragment into
                    // runTransition.
                    ReportActions.runTransition(hostActivity2, listReportFragment2, report, actionType2, configSource3, new TaggedHolder(transitionResult, report, listReportFragment2));
                }
                return Unit.INSTANCE;
            case 3:
                Resource resource4 = (Resource) obj;
                AsyncProperties asyncProperties2 = resource4.asyncProperties;
                Object obj5 = resource4.data;
                ResourceStatus resourceStatus2 = resource4.status;
                // Worked out once at the start: request type 1003 decides both whether more
                // records are fetched and how contentShown is set.
                boolean z = asyncProperties2.requestType == 1003;
                // Once the status is anything but LOADING, success or error, the RecyclerView is
                // allowed to lay out again.
                if (resourceStatus2 != ResourceStatus.LOADING) {
                    RecyclerView recyclerView = this.fragment.recyclerView;
                    // If the fragment's recyclerView is not set yet, this handler ends in an
                    // exception.
                    if (recyclerView == null) {
                        MediaUtils2.throwUninitializedProperty("recyclerView");
                        throw null;
                    }
                    recyclerView.suppressLayout(false);
                }
                if (resourceStatus2 == ResourceStatus.SUCCESS) {
                    ZCBaseUtilKt zcBaseUtilKt4 = ZCBaseUtilKt.INSTANCE;
                    ZCBaseUtilKt.handleResourceState(this.fragment.getHostActivity(), this.fragment, this.v, resource4, null);
                    Action action;
                    Report moreReport;
                    // i becomes 1 only for a 1003 request whose data is an Action holding a loader
                    // that still has more records; any null along that chain gives 0.
                    if (z && (action = (Action) obj5) != null && (moreReport = (ReportRecordsLoader) action.loader) != null && moreReport.hasMoreRecords) {
                        i = 1;
                    } else {
                        i = 0;
                    }
                    // The request type picks the next step: 1002 stops the swipe refresh and
                    // re-enables the list, and 1003 with more records pending starts fetching the
                    // next page.
                    int i3 = resource4.asyncProperties.requestType;
                    if (i3 == 1002) {
                        SwipeRefreshLayout swipeRefreshLayout = this.fragment.swiperefreshview;
                        if (swipeRefreshLayout == null) {
                            MediaUtils2.throwUninitializedProperty("swiperefreshview");
                            throw null;
                        }
                        swipeRefreshLayout.setRefreshing(false);
                        RecyclerView recyclerView2 = this.fragment.recyclerView;
                        if (recyclerView2 == null) {
                            MediaUtils2.throwUninitializedProperty("recyclerView");
                            throw null;
                        }
                        recyclerView2.setEnabled(true);
                    } else if (i3 == 1003 && i != 0) {
                        // The observer is attached before loadMoreRecords is called, so the page
                        // that call produces has someone to receive it.
                        LiveDataExtensionKt.observeWith(this.fragment.getViewModel().loadMoreData, this.fragment, new ListReportCallback(this.fragment, 1));
                        this.fragment.getViewModel().loadMoreRecords();
                    }
                    Action action3 = (Action) obj5;
                    // With no Action the loader stays null, and null is what showContent receives.
                    ReportRecordsLoader loader = action3 != null ? (ReportRecordsLoader) action3.loader : null;
                    this.fragment.refreshLayout();
                    if (this.fragment.getViewModel().appDataManager != null) {
                        AppDataManager appDataManager = this.fragment.getViewModel().appDataManager;
                        appDataManager.getClass();
                        // Queued URLs are opened in a new window only after the layout has been
                        // refreshed.
                        if (!appDataManager.urlsToOpen.isEmpty()) {
                            ZCBaseActivity hostActivity3 = this.fragment.getHostActivity();
                            WindowType windowType = WindowType.NEW_WINDOW;
                            AppDataManager appDataManager2 = this.fragment.getViewModel().appDataManager;
                            appDataManager2.getClass();
                            OpenUrlUtil.openUrl(hostActivity3, this.fragment, "", windowType, "", appDataManager2.urlsToOpen, 25, null, false, false);
                        }
                    }
                    Context context2 = this.fragment.fragmentContext;
                    if (context2 == null) {
                        MediaUtils2.throwUninitializedProperty("fragmentContext");
                        throw null;
                    }
                    // The last argument is true only when no more records are pending and content
                    // was not shown before: for example, i = 0 with contentShown false gives true,
                    // and i = 1 always gives false.
                    this.fragment.showContent(context2, loader, null, (i != 0 || this.fragment.getViewModel().contentShown) ? false : true);
                    // contentShown becomes true once a load ends with nothing more pending, and
                    // false while more records are still coming.
                    this.fragment.getViewModel().contentShown = i == 0;
                    ArrayList arrayList;
                    // Pending actions run once against the loader and the queue, then are cleared,
                    // so a later delivery of the same Action does not run them again.
                    if (action3 != null && (arrayList = action3.pendingActions) != null) {
                        ZCBaseActivity hostActivity4 = this.fragment.getHostActivity();
                        // Pending actions need a loader: getClass throws if the Action carried
                        // none.
                        loader.getClass();
                        TaskQueue taskQueue3 = this.fragment.actionQueue;
                        taskQueue3.getClass();
                        ReportActions.runPendingActions(arrayList, hostActivity4, this.fragment, loader, taskQueue3);
                        action3.pendingActions = null;
                    }
                } else {
                    ZCBaseUtilKt zcBaseUtilKt5 = ZCBaseUtilKt.INSTANCE;
                    ZCBaseUtilKt.handleResourceState(this.fragment.getHostActivity(), this.fragment, this.v, resource4, null);
                    // An error shows the error in place of records; any other status that is not a
                    // success does nothing more.
                    if (resourceStatus2 == ResourceStatus.ERROR) {
                        Context context3 = this.fragment.fragmentContext;
                        if (context3 == null) {
                            MediaUtils2.throwUninitializedProperty("fragmentContext");
                            throw null;
                        }
                        ListReportFragment2 listReportFragment22 = this.fragment;
                        ListReportFragment2 listReportFragment23 = this.fragment;
                        // As on success, the flag is true only if the request was not 1003 and
                        // content was not shown yet.
                        listReportFragment22.showContent(context3, null, resource4.error, (z || listReportFragment23.getViewModel().contentShown) ? false : true);
                        // contentShown is set unless the failed request was a 1003.
                        this.fragment.getViewModel().contentShown = !z;
                    }
                }
                return Unit.INSTANCE;
            default:
                Resource resource5 = (Resource) obj;
                resource5.getClass();
                Object data = resource5.data;
                AsyncProperties asyncProperties4 = resource5.asyncProperties;
                ZCBaseUtilKt zcBaseUtilKt6 = ZCBaseUtilKt.INSTANCE;
                ZCBaseUtilKt.handleResourceState(this.fragment.getHostActivity(), this.fragment, this.v, resource5, null);
                ResourceStatus resourceStatus3 = resource5.status;
                // Loading with progress type 998 hides the footer, except for request type 1001.
                if (resourceStatus3 == ResourceStatus.LOADING && asyncProperties4.progressType == 998 && asyncProperties4.requestType != 1001) {
                    this.fragment.setFooterVisibility(8);
                }
                if (resourceStatus3 != ResourceStatus.LOADING) {
                    // The report must exist; it is the loader that new records are appended to.
                    ReportResult reportResult2 = this.fragment.getViewModel().getReport();
                    reportResult2.getClass();
                    ReportRecordsLoader reportRecordsLoader = (ReportRecordsLoader) reportResult2;
                    RecordListingFooterAdapter recordListingFooterAdapter = this.fragment.stickyHeaderHelper;
                    // A 1001 request that failed or brought no data marks the footer with a
                    // network error, turns off its load-more and search items, and redraws the
                    // whole adapter.
                    if (recordListingFooterAdapter != null && (resourceStatus3 != ResourceStatus.SUCCESS || data == null) && asyncProperties4.requestType == 1001) {
                        recordListingFooterAdapter.hasLoadMore = false;
                        recordListingFooterAdapter.hasNetworkError = true;
                        recordListingFooterAdapter.hasSearchButton = false;
                        RecyclerView recyclerView3 = this.fragment.recyclerView;
                        if (recyclerView3 == null) {
                            MediaUtils2.throwUninitializedProperty("recyclerView");
                            throw null;
                        }
                        RecyclerView.Adapter adapter = recyclerView3.getAdapter();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    RecordSet recordSet = (RecordSet) data;
                    // Records are appended only on success with data, and onRecordsAppended is
                    // called after the append, so the new records are already in place when it
                    // runs.
                    if (resourceStatus3 == ResourceStatus.SUCCESS && recordSet != null) {
                        ArParser.appendRecords(reportRecordsLoader, recordSet);
                        this.fragment.onRecordsAppended();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
