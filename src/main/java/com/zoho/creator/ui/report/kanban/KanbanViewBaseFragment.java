/*
 * Runs the shared logic behind Kanban report screens: resolving the component, loading the report,
 * then reloading, updating, loading more columns and running record actions through background
 * tasks. Every task goes through one state value: setStateAndStartAsyncTask stores the state, sets
 * loaders and disables the menu, then starts a ZCAsyncTask whose doInBackground and onPostExecute
 * both branch on that same state. onPostExecute finishes with enableActions, so the menu is usable
 * again only after a task completes. A report shown from cache is refreshed afterwards by a
 * ReportFetchTask. Load-more column requests pass to the background through a lock-guarded list.
 */
package com.zoho.creator.ui.report.kanban;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.appcompat.widget.Toolbar;
import androidx.collection.LruCache;
import androidx.core.view.MenuItemCompat;

import com.zoho.creator.framework.exception.ZCException;
import com.zoho.creator.framework.model.ZCSection;
import com.zoho.creator.framework.model.components.ZCComponent;
import com.zoho.creator.framework.model.components.ZCOpenUrl;
import com.zoho.creator.framework.model.components.form.ZCActionResult;
import com.zoho.creator.framework.model.components.report.ZCAction;
import com.zoho.creator.framework.model.components.report.ZCActionType;
import com.zoho.creator.framework.model.components.report.ZCKanbanColumn;
import com.zoho.creator.framework.model.components.report.ZCRecordAction;
import com.zoho.creator.framework.model.components.report.type.ZCReport;
import com.zoho.creator.framework.user.ZOHOUser;
import com.zoho.creator.framework.utils.ZCOfflineUtil;
import com.zoho.creator.framework.utils.ZOHOCreator;
import com.zoho.creator.framework.utils.ZOHOCreatorReportUtil;
import com.zoho.creator.ui.base.FontIconDrawable;
import com.zoho.creator.ui.base.OpenUrlValueHolder;
import com.zoho.creator.ui.base.ZCAsyncTask;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCTaskInvoker;
import com.zoho.creator.ui.base.interfaces.report.ZCViewInterface;
import com.zoho.creator.ui.report.base.InlineViewFragment;
import com.zoho.creator.ui.report.base.RecordItemLayoutBuilder;
import com.zoho.creator.ui.report.base.ReportFetchTask;
import com.zoho.creator.ui.report.base.ZCReportUIUtil;
import com.zoho.creator.ui.report.base.ZCViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply the layout, the selected record and the record ids for actions. This class
 * owns the task state, the menu, the bitmap cache and the handling of activity results.
 */
public abstract class KanbanViewBaseFragment extends InlineViewFragment implements ZCTaskInvoker, KanbanColumnFragment.KanbanColumnListener, ZCViewUtil.ZCViewCustomFilterHelper {

    /**
     * Resolved in onCreate from, in order: the fragment arguments, the inline dummy, the activity
     * intent, and then the global current component.
     */
    protected ZCComponent zcComponent;
    protected ZCBaseActivity mActivity;
    private ZOHOUser zohoUser;
    /**
     * Read from the "IS_CACHED" argument and passed to record reloads and to the refresh after
     * drag and drop.
     */
    private boolean isFromCached = false;
    /**
     * Written by each task start and read by doInBackground, disableActions and onPostExecute().
     * It starts at 1, so the first task loads the report.
     */
    protected int viewState = 1;
    private List<ZCSection> zcSections;
    /**
     * Display density, set in onCreateView; it stays 1 until then.
     */
    protected float scale = 1;
    protected Toolbar mToolbar;
    private PopupWindow popup;
    protected ZCActionResult updateResponse;
    protected ZCReport zcReport;
    protected ZCAsyncTask kanbanViewTask;
    protected ZCActionResult responseForViewActions;
    protected Display display;
    /**
     * Applied to every menu item in onPrepareOptionsMenu. It is false from a task start until
     * onPostExecute.
     */
    private boolean menuEnableState = false;
    /**
     * Holds only tasks started with state 7000, so several load-more tasks can be cancelled
     * together. kanbanViewTask holds only the most recent task of any state.
     */
    private List<ZCAsyncTask> kanbanViewTasks = new ArrayList();
    /**
     * Static, so all instances share it, and each onCreateView replaces it with an empty cache.
     */
    private static LruCache  <String,Bitmap> mMemoryCache;
    /**
     * Guarded by synchronized(this). loadMoreKanbanColumns appends to it, and doInBackground in
     * state 7000 takes the whole list and sets the field to null.
     */
    private List<ZCKanbanColumn> neededColumnsToLoad;
    /**
     * Set only when a task starts with state 13 and params; other states leave the previous value.
     */
    private Long customActionId;
    private String customActionLinkName = "";
    /**
     * When true, the first state-1 load reuses the report already held as the current view instead
     * of fetching. It is reset after that one use.
     */
    private boolean isViewAlreadyFetched = false;
    private RecordItemLayoutBuilder layoutBuilder;
    private View cacheRefreshView;
    /**
     * True when ZCOfflineUtil reports that this component should load from cache; it selects the
     * cached path on the first fetch.
     */
    private boolean shouldLoadFromReportCache = false;
    /**
     * True while the report on screen came from cache. onPostExecute(1) then starts a background
     * refresh and onLoadSuccess clears it.
     */
    private boolean isShowingCachedView = false;
    private OpenUrlValueHolder openUrlValueHolder;
    /**
     * Defaults to true, so a prefetched report counts as cached unless the arguments say
     * otherwise.
     */
    private boolean isFetchedViewFromCache = true;

    public KanbanViewBaseFragment() {
        System.currentTimeMillis();
    }

    public abstract void setSelectedRecordForRecordAction(int pos);
    public abstract List<String> getRecordIdsForActions();
    public abstract View getFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance);
    public abstract void refreshContentOnReload();
    public abstract void updateFragmentStateOnSuccessActivityResult(int requestCode, Intent data);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The cast requires the host activity to be a ZCBaseActivity.
        mActivity = (ZCBaseActivity) getActivity_2();
        isFetchedViewFromCache = true;
        Bundle bundle = getArguments();
        if(bundle != null) {
            isViewAlreadyFetched = bundle.getBoolean("IS_VIEW_ALREADY_FETCHED",false);
            isFetchedViewFromCache = bundle.getBoolean("IS_FETCHED_VIEW_FROM_CACHE",true);
            zcComponent = (ZCComponent) bundle.getParcelable("ZCCOMPONENT");
            // Each argument has a default, so a missing key leaves the usual behaviour in place.
            boolean isStoredView = bundle.getBoolean("IS_STORED_VIEW",false);
            isFromCached = bundle.getBoolean("IS_CACHED",false);
        }
        // Inline views use the dummy report and component set up by InlineViewFragment, not ones
        // passed in arguments.
        if(isInlineView) {
            zcReport = dummyZCReport;
        }
        if (zcComponent == null) {
            if(isInlineView) {
                zcComponent = dummyZCComponent;
            } else {
                // Not inline and nothing in arguments: try the activity intent, then the global
                // current component.
                zcComponent = (ZCComponent) mActivity.getIntent().getParcelableExtra("ZCCOMPONENT");
                if(zcComponent == null){
                    zcComponent = ZOHOCreator.INSTANCE.getCurrentComponent();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = (ZCBaseActivity) getActivity_2();
        scale = mActivity.getResources().getDisplayMetrics().density;
        display = mActivity.getWindowManager().getDefaultDisplay();
        // The view is inflated before the finish checks, so a view is returned even when the
        // activity is closing.
        View fragmentView = getFragmentView(inflater, container, savedInstanceState);
        // When the app has to restart from its splash screen, this activity is finished and no
        // further setup runs.
        if(ZCBaseUtil.startAppFromSplashIfAppKilled(mActivity)){
            mActivity.finish();
            return fragmentView;
        }
        if(zcComponent == null) {
            mActivity.finish();
            return fragmentView;
        }
        //Show Refresh bar or not
        if(zcComponent != null && ZCOfflineUtil.INSTANCE.shouldLoadFromCache(zcComponent)){
            shouldLoadFromReportCache = true;
        }
        zohoUser = (ZOHOUser) mActivity.getIntent().getParcelableExtra("ZOHOUSER");
        mToolbar = (Toolbar) mActivity.findViewById(R.id.toolBarStartScreen);
        if(mToolbar != null)
            ZCBaseUtil.changeToolbarDrawable(mActivity, mToolbar, false, true);
        // maxMemory is in kilobytes and a quarter of it becomes the cache budget: a 256 MB heap
        // gives 262144 KB, and so a 65536 KB cache.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        final int cacheSize = maxMemory / 4;
        mMemoryCache = new LruCache  <String,Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // The cache size will be measured in kilobytes rather than
                // number of items.
                return bitmap.getByteCount() / 1024;
            }
        };
        popup = new PopupWindow(mActivity);
        // The popup is half the screen's shorter side in either orientation: in landscape the
        // display height is the shorter dimension.
        if(mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            popup.setWidth(display.getHeight() / 2);
        } else {
            popup.setWidth(display.getWidth() / 2);
        }
        // The layout from getFragmentView must contain this view; the next lines dereference it
        // without a null check.
        cacheRefreshView = fragmentView.findViewById(R.id.reportcache_refreshnow_layout);
        cacheRefreshView.setClickable(true);
        cacheRefreshView.setEnabled(true);
        return fragmentView;
    }

    /**
     * Inline views set their navigation on the fragment's own view instead of the options menu.
     */
    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (isInlineView) {
           setInlineViewNavigationMenu(getFragmentView());
        } else {
            inflater.inflate(R.menu.navigation_menu, menu);
            // The inflated menu is cleared straight away, so the only possible item is the add
            // item with id 15, which onOptionsItemSelected and getAction match on.
            menu.clear();
            if(isAddRecordAllowed()) {
                MenuItemCompat.setShowAsAction(menu.add(0, 15, 0, mActivity.getResources().getString(R.string.ui_label_addrecord)).setIcon(new FontIconDrawable(mActivity, mActivity.getString(R.string.icon_add), 17, Color.WHITE)), MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
            }
        }
    }

    /**
     * True only when the report's navigation menu has at least one action of type ADD. A null
     * report or menu gives false and null entries are skipped.
     */
    private boolean isAddRecordAllowed() {
        boolean isRequired = false;
        if(zcReport != null && zcReport.getNavigationMenuAction() != null) {
            ZCRecordAction recordAction = zcReport.getNavigationMenuAction();
            if (recordAction != null) {
                for (ZCAction action : recordAction.getActions()) {
                    if (action != null) {
                        if (ZCActionType.ADD.equals(action.getType())) {
                            isRequired = true;
                            break;
                        }
                    }
                }
            }
        }
        return isRequired;
    }

    /**
     * Returns the first ADD action of the navigation menu for item id 15. Any other id, or a
     * missing report or menu, gives null.
     */
    private ZCAction getAction(int itemId, int actionIndex) {
        if(zcReport != null && zcReport.getNavigationMenuAction() != null) {
            ZCRecordAction recordAction = zcReport.getNavigationMenuAction();
            if (itemId == 15) {
                for (ZCAction action : recordAction.getActions()) {
                    if (action != null) {
                        if (ZCActionType.ADD.equals(action.getType())) {
                            return action;
                        }
                    }
                }
            }
        }
        return null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so a selection is consumed here even when its id is not 15.
        if(item.getItemId() == 15) {
            // The -1 positions mark an action that is not tied to any record or column.
            ZCViewUtil.executeAction(mActivity, this, getAction(item.getItemId(), item.getGroupId()), -1, -1, -1, null, zcReport, true, this);
        }
        return true;
    }

    /**
     * Runs on a worker thread; each branch only fetches or changes data, and onPostExecute applies
     * the result on the main thread.
     */
    @Override
    public void doInBackground() throws ZCException, CloneNotSupportedException {
        long startTime = System.currentTimeMillis();
        if (viewState == 1) {
            if(isViewAlreadyFetched){
                // The report was fetched before this fragment existed, so it is taken from the
                // global current view and the flag is cleared for later loads.
                isShowingCachedView = isFetchedViewFromCache;
                isViewAlreadyFetched = false;
                if (!isInlineView) {
                    zcReport = ZOHOCreator.INSTANCE.getCurrentView();
                }
            } else {
                isShowingCachedView = shouldLoadFromReportCache;
                try {
                    zcReport = ZOHOCreatorReportUtil.INSTANCE.getReportNew(ZCBaseUtil.isNetworkAvailable(mActivity), zcComponent, -1, shouldLoadFromReportCache);
                } catch (Exception exp) {
                    if(shouldLoadFromReportCache) {
                        zcReport = ZOHOCreatorReportUtil.INSTANCE.getReportNew(ZCBaseUtil.isNetworkAvailable(mActivity), zcComponent, -1, false);
                        isShowingCachedView = false;
                    } else {
                        throw  exp;
                    }
                }
            }
            // The record layout model is rebuilt after every full load, because it depends on the
            // report just fetched.
            layoutBuilder = new RecordItemLayoutBuilder(mActivity, zcReport, 1);
            layoutBuilder.buildLayoutModel();
        } else if (viewState == 7000) {
            List<ZCKanbanColumn> columnsToLoad;
            // Taking the list and nulling the field under the lock means load-more calls made
            // after this point start a new list for the next task.
            synchronized (this) {
                columnsToLoad = neededColumnsToLoad;
                neededColumnsToLoad = null;
            }
            if (columnsToLoad != null && columnsToLoad.size() > 0) {
                ZOHOCreatorReportUtil.INSTANCE.loadMoreKanbanColumns(zcComponent,zcReport, columnsToLoad,ZCBaseUtil.isNetworkAvailable(mActivity), isShowingCachedView);
                columnsToLoad.clear();
            }
        } else if (viewState == 7001 || viewState == 10) {
            if(zcReport != null) {
                zcReport.reloadRecords(ZCBaseUtil.isNetworkAvailable(mActivity), isFromCached, zcComponent);
            }
        } else if(viewState == 7002) {
            updateResponse = ZOHOCreatorReportUtil.INSTANCE.updateRecordInKanbanReport(ZCBaseUtil.isNetworkAvailable(mActivity), zcReport);
            // The columns are refreshed after a drag only when the update reported no error; the
            // source and target columns come from the report.
            if(updateResponse != null && !updateResponse.isError()) {
                zcReport.refreshKanbanColumnRecordsAfterDragAndDrop(zcReport.getFromKanbanColumnForUpdate(), zcReport.getToKanbanColumnForUpdate(), ZCBaseUtil.isNetworkAvailable(mActivity), isFromCached, zcComponent);
            }
        } else if(viewState == 4003) {
            // Without valid app details no sections are fetched, and zcSections keeps its previous
            // value.
            if(openUrlValueHolder != null && openUrlValueHolder.isAppDetailsValid()){
                zcSections = ZOHOCreator.getSectionList(openUrlValueHolder.getOpenUrlInfo().getZcApp(), ZCBaseUtil.isNetworkAvailable(mActivity));
                ZCBaseUtilKt.INSTANCE.checkAndAddComponentsIfRequired(openUrlValueHolder.getOpenUrlInfo().getZcApp(), zcSections, openUrlValueHolder.getOpenUrlInfo().getComponentLinkName());
            }
        } else {
            // Every other state, such as delete (3), duplicate (4) or custom action (13), runs
            // through the shared action helper with the subclass's record ids.
            responseForViewActions = ZCViewUtil.startAsyncTaskForActions(viewState, zcReport, mActivity, getRecordIdsForActions(), getCustomActionId(), zcComponent, customActionLinkName);
        }
        // Reached after every branch that finishes without throwing.
        ZCBaseUtil.storeZCObjectsForNotificationFlow(mActivity);
    }

    private Long getCustomActionId() {
        return customActionId;
    }

    @Override
    public void setValuesForOpenUrl(OpenUrlValueHolder openUrlValueHolder1, boolean isShowCrouton) {
        openUrlValueHolder = openUrlValueHolder1;
        viewState = 4003;
        ZCBaseUtil.setLoaderType(999);
        setShowCrouton(isShowCrouton);
        kanbanViewTask = new ZCAsyncTask(KanbanViewBaseFragment.this);
        kanbanViewTask.executeOnCustomSerialExecutor();
    }

    @Override
    public void setStateAndStartAsyncTask(int state, ZCViewInterface.ViewInterfaceMethodParam params) {
        // The state is assigned first, because setLoaders, disableActions and doInBackground all
        // read it.
        viewState = state;
        setLoaders(viewState);
        // The first load of an inline view shows the inline loader instead of the global one.
        if(viewState == 1 && isInlineView){
            showInlineLoading(getFragmentView());
        } else {
            setLoaderVisibility(viewState);
        }
        setElevationForToolbar(viewState);
        disableActions();
        if(params != null){
            setSelectedRecordForRecordAction(params.recordPosition);
            setRecordPosition(params.recordPosition);
            // Custom action details are stored only for state 13, for doInBackground to pass on.
            if(state == 13) {
                customActionId =  params.customActionId;
                customActionLinkName = params.customActionLinkName;
            }
        }
        // Before an update or a full reload, every tracked load-more task is cancelled and
        // dropped, so none of them can act on columns that are being rebuilt.
        if (state == 7002 || state == 7001 || state == 10) {
            while (kanbanViewTasks.size() > 0) {
                kanbanViewTasks.get(0).cancelAsyncTask();//Cancel other tasks
                kanbanViewTasks.remove(0);
            }
        }
        kanbanViewTask = new ZCAsyncTask(KanbanViewBaseFragment.this);
        // Only load-more tasks go into the list; other states are reachable only through
        // kanbanViewTask, which the next start overwrites.
        if(state == 7000)
        kanbanViewTasks.add(kanbanViewTask);
        kanbanViewTask.execute(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * States 7002, 3, 4, 13 and 10 use loader type 999 and the rest use 998. Only 7002, 3 and 4
     * set loader text here.
     */
    private void setLoaders(int state) {
        if (state == 7002 || state == 3 || state == 4 || state == 13 || state == 10) {
            ZCBaseUtil.setLoaderType(999);
            if (state == 7002) {
                ZCBaseUtil.setLoaderText(mActivity.getResources().getString(R.string.form_label_updating) + "...");
            } else if (state == 3) {
                ZCBaseUtil.setLoaderText(ZCViewUtil.getMessage(mActivity, zcReport,R.string.recordsummary_label_deleting));
            } else if (state == 4) {
                ZCBaseUtil.setLoaderText(ZCViewUtil.getMessage(mActivity, zcReport, R.string.recordsummary_label_duplicating));
            }
        } else {
            ZCBaseUtil.setLoaderType(998);
        }
    }

    /**
     * Load-more (7000) shows no global loader; every other state shows one.
     */
    private void setLoaderVisibility(int state) {
        if(state == 7000) {
            ZCBaseUtil.setShowLoading(false);
        } else {
            ZCBaseUtil.setShowLoading(true);
        }
    }

    /**
     * Full load (1) and reload (7001) give the toolbar elevation 4 and other states give 0.
     * onPostExecute sets it back to 0 for non-inline views.
     */
    private void setElevationForToolbar(int state){
        if(mToolbar != null && !isInlineView) {
            if(state == 1 || state == 7001){
                ZCViewUtil.setElevation(4,mToolbar,mActivity);
            } else {
                ZCViewUtil.setElevation(0,mToolbar,mActivity);
            }
        }
    }

    @Override public void onPrepareOptionsMenu(Menu menu) {
        if (menu != null) {
            // Apply the current enabled state to every menu item.
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                item.setEnabled(menuEnableState);
                if (item.getActionView() != null) {
                    item.getActionView().setEnabled(menuEnableState);
                }
            }
        }
        super.onPrepareOptionsMenu(menu);
    }

    /**
     * Load-more leaves the menu enabled, so column paging never locks the toolbar actions.
     */
    protected void disableActions() {
        if(viewState == 7000){
            return;//Ignore KANBAN_COLUMN_LOAD_MORE
        }
        menuEnableState = false;
        mActivity.supportInvalidateOptionsMenu();
    }

    /**
     * Walks the view tree depth first, setting the same enabled flag on each group and every
     * descendant; null is ignored.
     */
    protected void setEnabledPropertyForView(View view,boolean enable){
        if(view != null){
            if (view instanceof ViewGroup) {
                view.setEnabled(enable);
                ViewGroup vg = (ViewGroup) view;
                int childCount = vg.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    setEnabledPropertyForView(vg.getChildAt(i), enable);
                }
            } else {
                view.setEnabled(enable);
            }
        }
    }

    /**
     * The menu is rebuilt only when the flag actually changes from false to true.
     */
    protected void enableActions() {
        if (!menuEnableState) {
            menuEnableState = true;
            mActivity.supportInvalidateOptionsMenu();
        }
    }

    @Override
    public String getTypeConstantForIntent() {
        return "VIEW";
    }

    @Override
    public ZCReport getZCView() {
        return zcReport;
    }

    @Override
    public ZCViewInterface getZCViewInterface() {
        return this;
    }

    @Override
    public RecordItemLayoutBuilder getRecordItemLayoutBuilder() {
        return layoutBuilder;
    }

    @Override
    public boolean isOpenedAsPopup() {
        return false;
    }

    @Override
    public boolean isFromCached() {
        return isFromCached;
    }

    @Override
    public void setBulkActionMode(boolean mode, ZCAction action, Long customActionId, String linkName, String msg) {
        //Which View can define this method
    }

    @Override
    public void setRecordPosition(int position) {
        //Which View can define this method
    }

    /**
     * Queues the clicked column plus at most three more columns that are in state 7010, taken
     * nearest first: right, then left, at distances 1, 2 and so on. Each chosen column is marked
     * 7011. Example: six columns all in 7010, clicked index 2 gives 2, then 3 and 1 at distance 1,
     * then 4 at distance 2. With four columns chosen, the next candidate (0) makes the loop break.
     * Columns in any other state are skipped and do not count toward the limit.
     */
    protected void loadMoreKanbanColumns(ZCKanbanColumn clickedColumn, ZCTaskInvoker invoker){
        List<ZCKanbanColumn> columns = zcReport.getKanbanColumns();
        int columnIndex = columns.indexOf(clickedColumn);
        List<ZCKanbanColumn> neededColumns = new ArrayList<>();
        clickedColumn.setColumnFetchState(7011);
        neededColumns.add(clickedColumn);
        for (int i = 1; i < columns.size(); i++) {
            int leftColumnIndex = columnIndex - i;
            ZCKanbanColumn leftColumn = null;
            ZCKanbanColumn rightColumn = null;
            if(leftColumnIndex >= 0){
                leftColumn = columns.get(leftColumnIndex);
            }
            int rightColumnIndex = columnIndex + i;
            if(rightColumnIndex < columns.size()){
                rightColumn = columns.get(rightColumnIndex);
            }
            if(rightColumn != null){
                if(rightColumn.getColumnFetchState() == 7010){
                    if(neededColumns.size() < 4){
                        rightColumn.setColumnFetchState(7011);
                        neededColumns.add(rightColumn);
                    } else {
                        break;
                    }
                }
            }
            if(leftColumn != null){
                if(leftColumn.getColumnFetchState() == 7010){
                    if(neededColumns.size() < 4){
                        leftColumn.setColumnFetchState(7011);
                        neededColumns.add(leftColumn);
                    } else {
                        break;
                    }
                }
            }
        }
        // doInBackground takes this list in state 7000 and clears it after loading. A new
        // load-more adds to any list that has not been taken yet.
        synchronized (this) {
            if (neededColumnsToLoad == null) {
                neededColumnsToLoad = new ArrayList<>();
            }
            neededColumnsToLoad.addAll(neededColumns);
        }
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        for (int i =0;i < neededColumns.size();i++) {
            ZCKanbanColumn column = neededColumns.get(i);
            builder.append(column.getKanbanColumnKey());
            if(i != neededColumns.size() - 1){
                builder.append(", ");
            }
        }
        builder.append("]");
        // Starts a load-more task with no params, so no record selection is changed.
        setStateAndStartAsyncTask(7000, null);
    }

    @Override
    public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        if (getBitmapFromMemCache(key) == null) {
            if(key != null && bitmap != null) {
                mMemoryCache.put(key, bitmap);
            }
        }
    }

    @Override
    public Bitmap getBitmapFromMemCache(String key) {
        return mMemoryCache.get(key);
    }

    @Override
    public void onDestroy() {
        cancelAllAsyncTasks();
        super.onDestroy();
    }

    /**
     * Cancels the latest task and every tracked load-more task, then empties the list;
     * kanbanViewTask itself is not cleared.
     */
    public void cancelAllAsyncTasks() {
        if(kanbanViewTask != null) {
            kanbanViewTask.cancelAsyncTask();
        }
        for (int i = 0; i < kanbanViewTasks.size(); i++) {
            ZCAsyncTask task = kanbanViewTasks.get(i);
            task.cancelAsyncTask();
        }
        kanbanViewTasks.clear();
    }

    /**
     * Returning true tells the caller the back press was fully handled by finishing the activity.
     */
    @Override public boolean interceptBackPressed() {
        cancelAllAsyncTasks();
        mActivity.finish();
        return true;
    }

    @Override
    public void onPostExecute() {
       onPostExecute(viewState);
    }

    public void onPostExecute(int state){
        if (state == 1) {
            // Any pending open-URL entries on the component are run after a full load.
            if (zcComponent != null && zcComponent.getOpenUrlList().size() > 0) {
                ZCBaseUtil.openUrl("", mActivity, this, zohoUser, "", "", 25, zcComponent.getOpenUrlList());
            }
            // A cached report that is not the offline view is shown first and then refreshed in
            // the background. onLoadSuccess clears isShowingCachedView before calling
            // onPostExecute(1), so the refresh does not start again.
            if(isShowingCachedView && !zcReport.isShowingOfflineView()) {
                ReportFetchTask reportFetchTask = new ReportFetchTask(zcComponent, new ReportFetchTask.TaskInvokerInterface() {
                    @Override
                    public void onLoadStart() {
                        cacheRefreshView.setVisibility(View.VISIBLE);
                        cacheRefreshView.bringToFront();
                    }

                    @Override
                    public void onLoadSuccess(ZCReport report) {
                        // The fragment may have been detached while the fetch ran; in that case
                        // the result is dropped.
                        if (getActivity_2() == null) {
                            return;
                        }
                        zcReport = report;
                        ZOHOCreator.INSTANCE.setCurrentView(report);
                        isShowingCachedView = false;
                        ZCViewUtil.dismissRefreshBar(mActivity, cacheRefreshView);
                        onPostExecute(1);
                        ZCViewUtil.notifyReportUpdateObservers(report);
                    }

                    @Override
                    public void onLoadFailure(ZCException exp) {
                        ZCViewUtil.dismissRefreshBar(mActivity, cacheRefreshView);
                        ReportFetchTask.Companion.doExceptionHandling(exp, KanbanViewBaseFragment.this);
                    }
                });
                reportFetchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        } else if (state == 3) {
            handleActionAfterExecutingZCAction(ZCActionType.DELETE, responseForViewActions, false);
        } else if (state == 4) {
            handleActionAfterExecutingZCAction(ZCActionType.DUPLICATE, responseForViewActions, false);
        } else if (state == 13) {
            // Custom action results are handled only when the helper returned a response; delete
            // and duplicate are passed on even when it is null.
            if(responseForViewActions != null) {
                handleActionAfterExecutingZCAction(ZCActionType.CUSTOM_ACTION, responseForViewActions, false);
            }
        } else if (state == 4003) {
            // Opens the open-URL target with the fetched sections; the holder is cleared so that
            // it is used only once.
            ZCBaseUtil.setCurrentComponentForOpenUrlOtherApps(zcSections, mActivity,openUrlValueHolder);
            openUrlValueHolder = null;
        }
        if(!isInlineView)
            ZCViewUtil.setElevation(0,mToolbar,mActivity);
        // Runs for every state, undoing the disableActions call made when the task started.
        enableActions();
    }

    @Override
    public void onActivityResult(int request, int result, Intent data) {
        // With no activity, or when the popup open-URL case was handled, the screen closes and no
        // result processing is done.
        if(getActivity_2() == null || ZCBaseUtil.isOpenUrlInPopupSameWindowHandled(mActivity,result, data)) {
            mActivity.finish();
            return;
        }
        if(ZCBaseUtil.isScriptOpenUrlExecutedInPage(isInlineViewFlow(),getParentPageFragment(),data)) {
            return;
        }
        if (ZCBaseUtil.isScriptRefreshActionInPopupWindow(mActivity, this, data, result, request)) {
            return;
        }
        super.onActivityResult(request, result, data);
        // Request 21 puts this component and report back as the global current ones before
        // anything else reads them.
        if (request == 21) {
            ZOHOCreator.INSTANCE.setCurrentComponent(zcComponent);
            ZOHOCreator.INSTANCE.setCurrentView(zcReport);
            executePendingRelatedElementRefreshIfAny();
        }
        // On RESULT_OK, request 15 first refreshes related elements and then also reloads records
        // through the else-if chain. Request 10 either starts the returned intent and closes the
        // screen, or refreshes and hands the result to the subclass.
        if(result == Activity.RESULT_OK) {
            if (request == 15) {
                refreshRelatedElementsIfAvailableInPage();
            }
            if(request == 10) {
                if(data != null && data.getBooleanExtra("OPENURL_AND_FINISH_THIS",false)){
                    startActivity(data);
                    mActivity.finish();
                }else {
                    refreshRelatedElementsIfAvailableInPage();
                    updateFragmentStateOnSuccessActivityResult(request, data);
                }
            } else if (request == 11 || request == 15 || request == 22 || request == 13 || request == 21) {
                setStateAndStartAsyncTask(7001, null);
            }
        }
    }

    @Override
    public void onResume() {
        if(getActivity_2() == null){
            mActivity.finish();
            return;
        }
        if(zcReport != null) {
            ZOHOCreator.INSTANCE.setCurrentView(zcReport);
        }
        super.onResume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if(getActivity_2() == null){
            mActivity.finish();
            return;
        }
        // The popup width was computed for the old orientation, so an open popup is dismissed.
        if(popup != null)
            popup.dismiss();
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Looks only at the most recent task; the filter list is allowed when no task exists or that
     * task is not running.
     */
    @Override public boolean canShowCustomFilterList() {
        if (kanbanViewTask == null || kanbanViewTask.getStatus() != AsyncTask.Status.RUNNING) {
            return true;
        }
        return false;
    }

    @Override
    public void reloadComponent() {
        ZOHOCreator.INSTANCE.setCurrentComponent(zcComponent);
        ZOHOCreator.INSTANCE.setCurrentView(zcReport);
        setStateAndStartAsyncTask(7001, null);
    }

    /**
     * With no component the URLs are dropped.
     */
    public void setOpenUrlListInComp(List<ZCOpenUrl> openUrlList) {
        if (zcComponent != null) {
            zcComponent.addOpenUrlList(openUrlList);
        }
    }

    /**
     * The script's URLs are attached first, so that the reload and the following onPostExecute(1)
     * can open them.
     */
    @Override public void handleScriptRefresh(List<ZCOpenUrl> openUrlList) {
        setOpenUrlListInComp(openUrlList);
        reloadComponent();
    }

    @Override
    public View getViewToBeFrontForPrint() {
        return null;
    }

    /**
     * After the user confirms the action result, related elements are refreshed if asked and then
     * the subclass reloads its content, unless the callback says to skip the refresh.
     */
    private void handleActionAfterExecutingZCAction(ZCActionType actionType, ZCActionResult responseForViewActions, boolean needToShowToast) {
        ZCReportUIUtil.INSTANCE.handleActionResponse(mActivity, KanbanViewBaseFragment.this, zcReport, actionType, responseForViewActions, new ZCReportUIUtil.HandleActionHandlingCallback() {
            @Override
            public void onSuccessBtnClick(boolean skipRefresh, boolean isRelatedElementsToBeRefreshed) {
                if (skipRefresh) {
                    return;
                }
                checkAndExecuteRelatedElementRefresh(isRelatedElementsToBeRefreshed);
                refreshContentOnReload();
            }

            @Override public void beforeExecutingOpenUrl() {
            }
            @Override public boolean isFromHtmlView() {
                return false;
            }
        });
    }
}
