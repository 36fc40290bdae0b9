/*
 * Hosts a calendar report screen: it loads the report on a background task, then picks a month,
 * week, day or bookings child fragment and swaps it into the child container. onCreate reads the
 * fetch-state arguments, and onCreateView either renders an already fetched report straight away
 * or starts the load task. The load task's doInBackground and onPostExecute share the `state`
 * field and `zcReport`; only state 50 does any work. When the shown report came from the local
 * cache, onPostExecute starts a refresh fetch whose success replaces the report and runs
 * onPostExecute again. Most interface callbacks are passed on to whichever child fragment
 * currently sits in the container.
 */
package com.zoho.creator.ui.report.calendarreport;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.collection.LruCache;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zoho.creator.framework.exception.ZCException;
import com.zoho.creator.framework.model.ZCApplication;
import com.zoho.creator.framework.model.ZCTheme;
import com.zoho.creator.framework.model.components.ZCComponent;
import com.zoho.creator.framework.model.components.ZCComponentType;
import com.zoho.creator.framework.model.components.ZCOpenUrl;
import com.zoho.creator.framework.model.components.report.ZCAction;
import com.zoho.creator.framework.model.components.report.type.ZCReport;
import com.zoho.creator.framework.utils.ZCOfflineUtil;
import com.zoho.creator.framework.utils.ZOHOCreator;
import com.zoho.creator.framework.utils.ZOHOCreatorReportUtil;
import com.zoho.creator.ui.base.OpenUrlValueHolder;
import com.zoho.creator.ui.base.ZCAsyncTask;
import com.zoho.creator.ui.base.ZCAsyncTaskHelper;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.ZCFragment;
import com.zoho.creator.ui.base.ZCTaskInvokerExtended;
import com.zoho.creator.ui.base.interfaces.report.ZCViewInterface;
import com.zoho.creator.ui.report.base.InlineViewFragment;
import com.zoho.creator.ui.report.base.ReportFetchTask;
import com.zoho.creator.ui.report.base.ZCViewUtil;
import com.zoho.creator.ui.report.calendarreport.bookings.BookingsCalendarFragment;

import org.jetbrains.annotations.NotNull;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

/**
 * Host fragment for calendar reports; it is its own task invoker, so the ZCAsyncTask it creates
 * calls back into doInBackground and onPostExecute here.
 */
public class CalendarInitialFragment extends InlineViewFragment implements ZCTaskInvokerExtended, ZCViewUtil.ZCViewCustomFilterHelper {
    /**
     * Set in onCreateView and returned unchanged by getProgressBarId.
     */
    private int progressBarId;
    /**
     * Set in onCreateView and returned unchanged by getReloadPageId.
     */
    private int reloadPageId;
    /**
     * Fixed at construction from the global flag; when true, setupFragmentToBeLoaded always builds
     * a BookingsCalendarFragment, whatever view type is requested.
     */
    private final boolean isBookingsService;
    private ZCComponent zcComponent;
    private ZCReport zcReport;
    private ZCBaseActivity mactivity;
    /**
     * Read from the arguments in onCreate; when true and a current view exists, onCreateView
     * renders without a fetch and resets this to false, so a later onCreateView on the same
     * instance fetches again.
     */
    private boolean isViewAlreadyFetched;
    /**
     * Calendar handed to the report before rendering; onPostExecute may replace the report's
     * calendar with one set to a default date without touching this field.
     */
    private GregorianCalendar cal;
    private LinearLayout footerLayout;
    private LinearLayout footerActionAndTotalLayout;
    /**
     * Report-loading task; it stays null on the already-fetched path, so canShowCustomFilterList
     * then returns true.
     */
    private ZCAsyncTask calTask;

    /**
     * Selects the branch in doInBackground and onPostExecute; only 50 is handled, and any other
     * value makes both do nothing.
     */
    private int state;
    /**
     * Taken from the activity's GROUPPOSITION extra (default 0) and reset to 0 after a refresh
     * when it is not below the new report's group count.
     */
    private int groupPosition;

    private int themeColor;
    private Toolbar mToolbar;
    private View fragmentView;
    private LinearLayout monthDayLayout;

    /**
     * True when the offline utility says the component should load from cache; passed to
     * getReportNew as its cache argument.
     */
    private boolean shouldLoadFromReportCache;
    private View cacheRefreshView;
    /**
     * True while the displayed report came from the cache; onPostExecute uses it to start a
     * refresh, and it is cleared on the network fallback and on refresh success.
     */
    private boolean isShowingCachedView;
    /**
     * Defaults to true and is overridden by the IS_FETCHED_VIEW_FROM_CACHE argument; copied into
     * isShowingCachedView on the already-fetched path.
     */
    private boolean isFetchedViewFromCache;
    /**
     * One-shot flag set just before the post-refresh render; setupFragmentToBeLoaded consumes it
     * and tells the new child to hide its loader.
     */
    private boolean isTransitionFromReportCache;



    /**
     * Only sets the initial flags; fetching is decided later from the arguments and the offline
     * cache check.
     */
    public CalendarInitialFragment(){
        this.isViewAlreadyFetched = false;
        this.shouldLoadFromReportCache = false;
        this.isShowingCachedView = false;
        this.isFetchedViewFromCache = true;
        this.isTransitionFromReportCache = false;
        this.isBookingsService = ZOHOCreator.INSTANCE.isBookingsService();
    }

    // Get max available VM memory, exceeding this amount will throw an
    // OutOfMemory exception. Stored in kilobytes as LruCache takes an
    // int in its constructor.
    static int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

    // Use 1/8th of the available memory for this memory cache.
    static int cacheSize = maxMemory / 8;

    /**
     * Static, so one cache is shared by every instance of this fragment in the process. Example:
     * with a 256 MB heap, maxMemory is 262144 KB and cacheSize is 32768 KB; a 1000x1000 ARGB_8888
     * bitmap is 4,000,000 bytes, or 3906 KB, so about eight such bitmaps fit before the least
     * recently used ones are evicted.
     */
    private static LruCache<String, Bitmap> mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
        @Override
        protected int sizeOf(String key, Bitmap bitmap) {
            // The cache size will be measured in kilobytes rather than
            // number of items.
            return bitmap.getByteCount() / 1024;
        }
    };

    /**
     * Returns before enabling the options menu when the app is being restarted from the splash
     * screen, so no menu is built for a screen that is about to be replaced.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(ZCBaseUtil.startAppFromSplashIfAppKilled(getActivity()))
            return;
        setHasOptionsMenu(true);
        // Reset before reading the arguments so that the default of true holds when no arguments
        // were supplied.
        isFetchedViewFromCache = true;
        if (getArguments() != null) {
            isViewAlreadyFetched = getArguments().getBoolean("IS_VIEW_ALREADY_FETCHED", false);
            isFetchedViewFromCache = getArguments().getBoolean("IS_FETCHED_VIEW_FROM_CACHE",true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The host activity is cast to ZCBaseActivity, so this fragment can only be attached to
        // such an activity.
        mactivity = (ZCBaseActivity) getActivity();
        ContentResolver cr = mactivity.getContentResolver();
        float fontScale = Settings.System.getFloat(cr, Settings.System.FONT_SCALE, 1);
        fragmentView = inflater.inflate(R.layout.activity_calender, container, false);
        // Inline embedding uses the dummy component supplied by the parent and shows the inline
        // loader until onPostExecute finishes it.
        if(isInlineView){
            zcComponent = dummyZCComponent;
            showInlineLoading(fragmentView);
        }else{
            zcComponent = ZOHOCreator.INSTANCE.getCurrentComponent();
        }

        // Without a component, or when the app restarts from the splash screen, the bare inflated
        // layout is returned and no load starts.
        if(!ZCBaseUtil.startAppFromSplashIfAppKilled(mactivity) && zcComponent != null ) {
            setProgressBarId(R.id.relativelayout_progressbar);
            setReloadPageId(R.id.networkerrorlayout);
            mToolbar = (Toolbar) mactivity.findViewById(R.id.toolBarStartScreen);
            mactivity.toggleOfflineAndOnlineModeOnNetworkChange(ZCBaseUtil.isNetworkAvailable(mactivity));
            // The default theme color is used as a fallback and is replaced by the current
            // application's theme color when an application is set.
            themeColor = ZCBaseUtil.getThemeColor(1, mactivity);

            ZCApplication zcApp = ZOHOCreator.INSTANCE.getCurrentApplication();
            if(zcApp != null){
                themeColor = ZCBaseUtil.getThemeColor(zcApp.getThemeColor(),mactivity);
            }

            // Only a full-screen report owns the activity toolbar title; inline reports set their
            // own title in onPostExecute.
            if(!isInlineView){
                TextView title = (ZCCustomTextView) mactivity.findViewById(R.id.actionBarTitle);
                title.setText(zcComponent.getComponentName());
                title.setSelected(true);
                ZCBaseUtil.changeToolbarDrawable(mactivity, mToolbar, false,true);
            }
            this.groupPosition = mactivity.getIntent().getIntExtra("GROUPPOSITION", 0);

            // Decides whether the first load asks getReportNew for the cached copy.
            if(zcComponent != null && ZCOfflineUtil.INSTANCE.shouldLoadFromCache(zcComponent)) {

                shouldLoadFromReportCache = true;
            }

            // The cache refresh bar is made clickable up front; the refresh callbacks in
            // onPostExecute show and dismiss it.
            cacheRefreshView = fragmentView.findViewById(R.id.reportcache_refreshnow_layout);
            cacheRefreshView.setClickable(true);
            cacheRefreshView.setEnabled(true);
            monthDayLayout = (LinearLayout) fragmentView.findViewById(R.id.month_and_day_layout);
            footerLayout = (LinearLayout) fragmentView.findViewById(R.id.footer_for_group_elements);
            // Both footers start hidden, and onPostExecute shows the one that fits the report.
            monthDayLayout.setVisibility(View.GONE);
            footerLayout.setVisibility(View.GONE);
            footerActionAndTotalLayout = (LinearLayout)fragmentView.findViewById(R.id.footer_with_actions_and_total);
            footerActionAndTotalLayout.setVisibility(View.GONE);
            RelativeLayout monthLayout = (RelativeLayout) fragmentView.findViewById(R.id.monthlayout);
            RelativeLayout dayLayout = (RelativeLayout) fragmentView.findViewById(R.id.daylayout);
            cal = (GregorianCalendar) GregorianCalendar.getInstance();
            HashMap<Integer, Boolean> dayLyRunVal = new HashMap<>();
            dayLyRunVal.put(0, true);
            dayLyRunVal.put(1, false);
            HashMap<Integer, Boolean> monthLyRunVal = new HashMap<>();
            monthLyRunVal.put(0, false);
            monthLyRunVal.put(1, false);

            // Fast path for a report fetched before this fragment was created: onPostExecute runs
            // synchronously on the UI thread and no task is created. isShowingCachedView mirrors
            // whether that report came from the cache, so a refresh still follows when it did.
            if(isViewAlreadyFetched && ZOHOCreator.INSTANCE.getCurrentView() != null) {
                isShowingCachedView = isFetchedViewFromCache;
                isViewAlreadyFetched = false;
                if(isInlineView) {
                    zcReport = dummyZCReport;
                }else{
                    zcReport = ZOHOCreator.INSTANCE.getCurrentView();
                }
                // Render report state
                state = 50;
                // The report gets the shared calendar before rendering, just as doInBackground
                // does on the task path.
                zcReport.setCalendarInstance(cal);

                ZCBaseUtil.storeZCObjectsForNotificationFlow(mactivity);
                onPostExecute();
            }else{
                // On the task path the cache flag is known before loading, and doInBackground
                // clears it if the cache read fails.
                isShowingCachedView = shouldLoadFromReportCache;
                calTask = new ZCAsyncTask(this);
                // The state must be set before the task runs, because doInBackground switches on
                // it.
                state = 50;
                ZCBaseUtil.setLoaderType(998);
                calTask.executeOnCustomSerialExecutor();
            }
        }
        return fragmentView;
    }

    /**
     * Cancels this fragment's task and the child's task before finishing the activity; returning
     * true tells the caller that the back press is handled.
     */
    @Override
    public boolean interceptBackPressed() {
        cancelAllAsyncTask();
        mactivity.finish();
        return true;
    }

    /**
     * Searches the activity's fragment manager, not the child manager, and returns the first
     * visible fragment in list order, or null when none is visible.
     */
    public Fragment getVisibleFragment(){
        FragmentManager fragmentManager = mactivity.getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        if(fragments != null){
            for(Fragment fragment : fragments){
                if(fragment != null && fragment.isVisible())
                    return fragment;
            }
        }
        return null;
    }

    /**
     * Ignored until a component has been set in onCreateView.
     */
    public void setOpenUrlListInComp(List<ZCOpenUrl> openUrlList){

        if(zcComponent != null){
            zcComponent.addOpenUrlList(openUrlList);
        }
    }

    /**
     * The task id is ignored; every task run by this fragment does the same work.
     */
    @Override
    public void doInBackground(int taskId, ZCAsyncTaskHelper zcAsyncTaskHelper) throws ZCException, CloneNotSupportedException {
        doInBackground();
    }

    /**
     * Runs on the task's background thread and fills zcReport for onPostExecute.
     */
    @Override
    public void doInBackground() throws ZCException, CloneNotSupportedException {
        switch (state) {
            case 50: {
                try {
                    try {
                        // Example: when shouldLoadFromReportCache is true and the cached read
                        // throws, the catch below retries with the cache flag false and marks the
                        // view as not cached, so onPostExecute starts no refresh; when it is
                        // false, the exception is rethrown to the task.
                        zcReport = (ZCReport) ZOHOCreatorReportUtil.INSTANCE.getReportNew(ZCBaseUtil.isNetworkAvailable(mactivity), zcComponent, -1,shouldLoadFromReportCache);
                    }catch (Exception e){
                        if(shouldLoadFromReportCache){
                            zcReport = (ZCReport) ZOHOCreatorReportUtil.INSTANCE.getReportNew(ZCBaseUtil.isNetworkAvailable(mactivity), zcComponent, -1,false);
                            isShowingCachedView = false;
                        }else {
                            throw e;
                        }
                    }
                    if(zcReport!=null) {
                        zcReport.setCalendarInstance(cal);
                    }
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        // Runs after every background pass, whatever the state.
        ZCBaseUtil.storeZCObjectsForNotificationFlow(mactivity);
    }

    @Override
    public void onPostExecute(int taskId) {
        onPostExecute();
    }


    @Override
    public void onPostExecute() {
        // The task can finish after the fragment has been detached; touching views or the child
        // fragment manager then would fail.
        if(!isAdded()){
            return;
        }
        switch (state) {
            case 50:
                // A failed load leaves the container empty; no child fragment is added.
                if(zcReport == null){
                    break;
                }
                if(isInlineView){
                    finishInlineLoading(fragmentView);
                    setInlineViewTitle(fragmentView,zcReport);
                    fragmentView.findViewById(R.id.calendar_view_container).setVisibility(View.VISIBLE);
                }
                // Bookings always render in month type, and setupFragmentToBeLoaded ignores the -1
                // argument for bookings.
                if(isBookingsService) {
                    zcReport.setCalendarReportType(5);
                    setupFragmentToBeLoaded(-1);
                }
                else {
                    monthDayLayout.setVisibility(View.GONE);
                // A fresh load takes its default date from the component and a cached report takes
                // it from the report itself; the local calendar shadows the field, so the shared
                // calendar is left untouched.
                if (!isShowingCachedView) {
                    if (zcComponent.getDefaultDate() != null) {
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(zcComponent.getDefaultDate());
                        zcReport.setCalendarInstance(cal);
                    }
                }else{
                    if (zcReport.getDefaultDate() != null) {
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(zcReport.getDefaultDate());
                        zcReport.setCalendarInstance(cal);
                    }
                }
                // 5 = month, 6 = week, 7 = day
                zcReport.setCalendarReportType(5);
                // Any default view type other than week or day leaves the month type (5) set just
                // above.
                if (zcReport.getDefaultViewType().equals("week")) {
                    zcReport.setCalendarReportType(6);
                } else if (zcReport.getDefaultViewType().equals("day")) {
                    zcReport.setCalendarReportType(7);
                }
                // Custom filter controls are added only when the report defines at least one
                // filter.
                if (zcReport != null && zcReport.getCustomFilters().size()>0) {
                    ZCViewUtil.setCustomFilterView(this, zcReport, mactivity, isInlineView, fragmentView, zcHtmlTag);
                }
                // The month, week and day tab footer appears when the shared footer-icons flag is
                // on or the component is a timeline; otherwise the action and total footer is
                // shown instead.
                if (ZCViewUtil.calendarFooterViewIconsVisible || zcComponent.getType() == ZCComponentType.TIMELINE) {
                    footerLayout.setVisibility(View.VISIBLE);
                    footerLayout.bringToFront();
                    LinearLayout tabMonth = (LinearLayout) fragmentView.findViewById(R.id.group_month_layout);
                    LinearLayout tabWeek = (LinearLayout) fragmentView.findViewById(R.id.group_week_layout);
                    LinearLayout tabDay = (LinearLayout) fragmentView.findViewById(R.id.group_day_layout);

                    // Ripple backgrounds exist from Lollipop on; older devices get a plain
                    // selector drawable.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        ZCBaseUtil.setBackgroundDrawable(tabMonth,mactivity.getResources().getDrawable(R.drawable.footer_ripple_background, null));
                        ZCBaseUtil.setBackgroundDrawable(tabWeek,mactivity.getResources().getDrawable(R.drawable.footer_ripple_background, null));
                        ZCBaseUtil.setBackgroundDrawable(tabDay,mactivity.getResources().getDrawable(R.drawable.footer_ripple_background, null));
                    } else {
                        ZCBaseUtil.setBackgroundDrawable(tabMonth,mactivity.getResources().getDrawable(R.drawable.footer_selector_background));
                        ZCBaseUtil.setBackgroundDrawable(tabWeek,mactivity.getResources().getDrawable(R.drawable.footer_selector_background));
                        ZCBaseUtil.setBackgroundDrawable(tabDay,mactivity.getResources().getDrawable(R.drawable.footer_selector_background));
                    }
                    View footerShadowView = fragmentView.findViewById(R.id.footer_menu_shadow_view);


                    // A timeline is forced to day type (7), and no tab is made visible here for
                    // it.
                    if(zcComponent != null && (zcComponent.getType().equals(ZCComponentType.TIMELINE))){
                        footerLayout.setVisibility(View.VISIBLE);
                        footerActionAndTotalLayout.setVisibility(View.GONE);
                        zcReport.setCalendarReportType(7);
                    }else{
                        // Each allowed view type shows its own tab, and any one of them also shows
                        // the footer shadow.
                        if(zcReport.getAllowedCalendarViewsList().contains("month")){
                            tabMonth.setVisibility(View.VISIBLE);
                            footerShadowView.setVisibility(View.VISIBLE);
                        }

                        if(zcReport.getAllowedCalendarViewsList().contains("week")){
                            tabWeek.setVisibility(View.VISIBLE);
                            footerShadowView.setVisibility(View.VISIBLE);
                        }

                        if(zcReport.getAllowedCalendarViewsList().contains("day")){
                            tabDay.setVisibility(View.VISIBLE);
                            footerShadowView.setVisibility(View.VISIBLE);

                        }
                    }
                    // The first child is loaded with the type resolved above, and only then are
                    // the tab listeners attached.
                    setupFragmentToBeLoaded(zcReport.getCalendarReportType());
                    tabMonth.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the tab that is already selected does nothing, so the
                            // current child is not rebuilt.
                            if(zcReport.getCalendarReportType() != 5) {
                                zcReport.setCalendarReportType(5);
                                setupFragmentToBeLoaded(zcReport.getCalendarReportType());
                            }
                        }
                    });

                    tabWeek.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(zcReport.getCalendarReportType() != 6) {
                                zcReport.setCalendarReportType(6);
                                setupFragmentToBeLoaded(zcReport.getCalendarReportType());
                            }
                        }
                    });

                    tabDay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(zcReport.getCalendarReportType() != 7) {
                                zcReport.setCalendarReportType(7);
                                setupFragmentToBeLoaded(zcReport.getCalendarReportType());
                            }
                        }
                    });
                } else {
                    // Without tabs the report keeps the type chosen from its default view, and the
                    // action and total footer is brought in front of the content.
                    footerLayout.setVisibility(View.GONE);
                    footerActionAndTotalLayout.setVisibility(View.VISIBLE);
                    footerActionAndTotalLayout.bringToFront();
                    // The white background applies only when the theme's section listing type
                    // equals 100.
                    if(ZCTheme.INSTANCE.getSectionListingType() == 100){
                        footerActionAndTotalLayout.setBackgroundColor(Color.WHITE);
                    }
                    setupFragmentToBeLoaded(zcReport.getCalendarReportType());

                }

                }
                // A report shown from the cache, and not as an offline view, is fetched again in
                // the background. On success the callback clears isShowingCachedView before
                // calling onPostExecute again, which is what stops the second pass from starting
                // yet another refresh.
                if(isShowingCachedView && !zcReport.isShowingOfflineView()){
                    new ReportFetchTask(zcComponent,new ReportFetchTask.TaskInvokerInterface() {
                        @Override
                        public void onLoadStart() {
                            // The refresh bar stays visible until success or failure dismisses it.
                            cacheRefreshView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onLoadSuccess(@NotNull ZCReport report) {
                            // The fetch can outlive the fragment's attachment; without an activity
                            // the new report is dropped.
                            if(getActivity() == null){
                                return;
                            }
                            zcReport = report;
                            // Example: with 3 groups and groupPosition 5, the position falls back
                            // to 0 and is stored in the field, so later refreshes also use 0.
                            if(zcReport.getGroups().size() > groupPosition){
                                zcReport.setCalendarReportGroupPosition(groupPosition);
                            }else{
                                groupPosition = 0;
                                zcReport.setCalendarReportGroupPosition(groupPosition);
                            }
                            // The global current view is replaced so that other screens reading it
                            // see the fresh report.
                            ZOHOCreator.INSTANCE.setCurrentView(report);
                            isShowingCachedView = false;
                            ZCViewUtil.dismissRefreshBar(mActivity,cacheRefreshView);
                            // Set before onPostExecute so that the child built during this render
                            // gets HIDE_LOADER_FOR_CACHE_TRANSITION.
                            isTransitionFromReportCache = true;
                            onPostExecute();
                            // Observers are notified only after this fragment has rendered the new
                            // report.
                            ZCViewUtil.notifyReportUpdateObservers(report);

                        }

                        @Override
                        public void onLoadFailure(@NotNull ZCException exception) {
                            ZCViewUtil.dismissRefreshBar(mActivity,cacheRefreshView);
                            // On failure the cached report stays on screen, and error handling is
                            // passed on with this fragment as the context.
                            ReportFetchTask.Companion.doExceptionHandling(exception, CalendarInitialFragment.this);
                        }
                    }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }

                break;

        }

    }


    /**
     * Called from onCreateView with the progress bar layout id.
     */
    public void setProgressBarId(int progressBarId) {
        this.progressBarId = progressBarId;
    }

    @Override
    public int getProgressBarId() {
        return progressBarId;
    }

    /**
     * Called from onCreateView with the network error layout id.
     */
    public void setReloadPageId(int reloadPageId) {
        this.reloadPageId = reloadPageId;
    }

    @Override
    public int getReloadPageId() {
        return reloadPageId;
    }

    /**
     * The checks run in order: a handled open-URL popup finishes the activity, a script open-URL
     * run inside a page stops here, and any other result goes to the calendar utility together
     * with the current child.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (ZCBaseUtil.isOpenUrlInPopupSameWindowHandled(mactivity, resultCode, data)) {
            mactivity.finish();
            return;
        }
        if(ZCBaseUtil.isScriptOpenUrlExecutedInPage(isInlineViewFlow(), getParentPageFragment(),data)){
            return;
        }
        FragmentManager fm = getChildFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.fragment_child_place);
        ZCCalendarUtil.onActivityResultOfReports(requestCode, resultCode, data, mactivity, fragment,(ZCFragment) fragment,true);
    }

    /**
     * Builds the child for a view type and replaces the container's content with it; when the
     * footer icons are shown, it also restyles the tabs so that the selected one stands out.
     */
    public void setupFragmentToBeLoaded(int type) {
        CalendarChildFragment displayedFragment = null;
        if(isBookingsService){
            displayedFragment = new BookingsCalendarFragment();
        }else {
            if (ZCViewUtil.calendarFooterViewIconsVisible) {
                TextView groupMonthImg = (ZCCustomTextView) fragmentView.findViewById(R.id.group_month_image);
                ZCCustomTextView groupMonthTxt = (ZCCustomTextView) fragmentView.findViewById(R.id.group_month_text);
                TextView groupWeekImg = (ZCCustomTextView) fragmentView.findViewById(R.id.group_week_image);
                ZCCustomTextView groupWeekTxt = (ZCCustomTextView) fragmentView.findViewById(R.id.group_week_text);
                TextView groupDayImg = (ZCCustomTextView) fragmentView.findViewById(R.id.group_day_image);
                ZCCustomTextView groupDayTxt = (ZCCustomTextView) fragmentView.findViewById(R.id.group_day_text);
                // ARGB color with alpha 0x8C (140 of 255), about 55 percent opaque black, used for
                // the tabs that are not selected.
                int defaultColor = Color.parseColor("#8C000000");
                switch (type) {
                    // The selected tab gets the theme color, an 18sp icon and a 14dp label; the
                    // other two get the default color, a 16sp icon and a 12dp label.
                    case 5: {
                        displayedFragment = new CalendarGroupMonthViewFragment();
                        groupMonthImg.setTextSize(18);
                        groupMonthImg.setTextColor(themeColor);
                        groupMonthTxt.setTextColor(themeColor);
                        groupMonthTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12+2);

                        groupWeekImg.setTextSize(16);
                        groupWeekImg.setTextColor(defaultColor);
                        groupWeekTxt.setTextColor(defaultColor);
                        groupWeekTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

                        groupDayImg.setTextSize(16);
                        groupDayTxt.setTextColor(defaultColor);
                        groupDayImg.setTextColor(defaultColor);
                        groupDayTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

                        break;
                    }
                    case 6: {
                        displayedFragment = new CalendarGroupWeekViewFragment();

                        groupMonthImg.setTextSize(16);
                        groupMonthImg.setTextColor(defaultColor);
                        groupMonthTxt.setTextColor(defaultColor);
                        groupMonthTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

                        groupWeekImg.setTextSize(18);
                        groupWeekImg.setTextColor(themeColor);
                        groupWeekTxt.setTextColor(themeColor);
                        groupWeekTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12+2);

                        groupDayImg.setTextSize(16);
                        groupDayImg.setTextColor(defaultColor);
                        groupDayTxt.setTextColor(defaultColor);
                        groupDayTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                        break;
                    }
                    case 7: {
                        displayedFragment = new CalendarGroupDayViewFragment();
                        groupMonthImg.setTextSize(16);
                        groupMonthImg.setTextColor(defaultColor);
                        groupMonthTxt.setTextColor(defaultColor);
                        groupMonthTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

                        groupWeekImg.setTextSize(16);
                        groupWeekImg.setTextColor(defaultColor);
                        groupWeekTxt.setTextColor(defaultColor);
                        groupWeekTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

                        groupDayImg.setTextSize(18);
                        groupDayImg.setTextColor(themeColor);
                        groupDayTxt.setTextColor(themeColor);
                        groupDayTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12+2);

                        break;
                    }
                }
            }
            else{
                // This branch reads the type from zcReport instead of the argument, so the
                // report's type must be set before the call, as every caller in this fragment
                // does.
                switch (zcReport.getCalendarReportType()){
                    case 5:
                        displayedFragment = new CalendarGroupMonthViewFragment();
                        break;
                    case 6:
                        displayedFragment = new CalendarGroupWeekViewFragment();
                        break;
                    case 7:
                        displayedFragment = new CalendarGroupDayViewFragment();
                        break;
                }

            }
        }
        // Any unmatched type, such as -1 outside bookings, falls back to the month view.
        if(displayedFragment == null){
            displayedFragment = new CalendarGroupMonthViewFragment();
        }
        // Lets the child call back into this fragment for the component, the report and the task
        // state.
        displayedFragment.setParentZCViewInterface(this);
        // The child fragment manager can only be used while this fragment is attached; otherwise
        // nothing is shown.
        if (isAdded()) {
            Bundle bundle = new Bundle();
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            // The flag is consumed here so that only the first child after a cache refresh hides
            // its loader.
            if (isTransitionFromReportCache) {
                isTransitionFromReportCache = false;
                bundle.putBoolean("HIDE_LOADER_FOR_CACHE_TRANSITION", true);
                fragmentTransaction.setCustomAnimations(R.animator.short_fade_in, R.animator.short_fade_out);
            }else{
                fragmentTransaction.setCustomAnimations(R.animator.short_fade_in, R.animator.short_fade_out);

            }


            displayedFragment.setArguments(bundle);
            fragmentTransaction.replace(R.id.fragment_child_place, displayedFragment);
            // Allowing state loss lets a late callback replace the child after the state has been
            // saved, without an IllegalStateException; such a change is not restored after
            // recreation.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }



    @Override
    public View getFragmentView() {
        return fragmentView;
    }


    /**
     * Type tag that this report type supplies for intents.
     */
    @Override
    public String getTypeConstantForIntent() {
        return "CAL";
    }

    /**
     * Returning false leaves the record summary display to the default handling.
     */
    @Override
    public boolean handleDisplayRecordSummary(int position, int displayOption, int isOpenedFrom) {
        return false;
    }

    @Override
    public boolean isOpenedAsPopup() {
        return false;
    }


    /**
     * The menu is built only for a full-screen report whose component has an offline form link;
     * the navigation menu must hold at least two items, the second with a submenu.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (zcComponent != null
                && zcComponent.getOfflineFormLinkName() != null
                && !isInlineView) {
            inflater.inflate(R.menu.navigation_menu, menu);
            PopupWindow popupWindow = new PopupWindow(getActivity());
            ZCCalendarUtil.addMenuOptions(menu, mactivity, this, this,
                    -1, null, menu.getItem(1).getSubMenu(), popupWindow, null,true);
        }
    }

    @Override
    public void onDestroy() {
        // Tasks are cancelled before the fragment is destroyed so that their callbacks do not
        // outlive it.
        cancelAllAsyncTask();
        super.onDestroy();
    }

    /**
     * Returns true only when the child is exactly a month, week or day fragment and its current
     * task was cancelled; a bookings child or a subclass is not matched. The return value is not
     * used by the callers shown.
     */
    private boolean cancelAllAsyncTask() {
        boolean destroyCalled = true;
        // A task that is still pending or running is interrupted if needed.
        if (calTask != null && calTask.getStatus() != AsyncTask.Status.FINISHED) {
            calTask.cancel(true);
        }
        if (mactivity != null) {
            Fragment visibleFragment = getChildFragmentManager().findFragmentById(R.id.fragment_child_place);
            if (visibleFragment != null) {
                if (visibleFragment.getClass() == CalendarGroupMonthViewFragment.class) {
                    ((CalendarGroupMonthViewFragment) visibleFragment).getCurrentTask().cancel(true);
                    return destroyCalled;
                }else if (visibleFragment.getClass() == CalendarGroupWeekViewFragment.class) {
                    ((CalendarGroupWeekViewFragment) visibleFragment).getCurrentTask().cancel(true);
                    return destroyCalled;
                }else if (visibleFragment.getClass() == CalendarGroupDayViewFragment.class) {
                    ((CalendarGroupDayViewFragment) visibleFragment).getCurrentTask().cancel(true);
                    return destroyCalled;
                }
            }
        }
        return false;
    }

    @Override
    public void setShowCrouton(boolean showCrouton) {

    }

    @Override
    public boolean getShowCrouton() {
        return false;
    }

    @Override
    public void setBulkActionMode(boolean isInActionMode,ZCAction zcAction,Long userId,String autoGenFormLinkName,String componentName) {
    }

    public void showOrHideFooterLayout(boolean isShow) {
        if (footerLayout != null)
            if (isShow)
                footerLayout.setVisibility(View.GONE);
            else
                footerLayout.setVisibility(View.GONE);

    }


    /**
     * The first bitmap stored for a key is kept and later ones are ignored; null keys and bitmaps
     * are skipped, because LruCache rejects nulls.
     */
    @Override
    public void addBitmapToMemoryCache(String key, Bitmap bitmap) {

        if (key != null && getBitmapFromMemCache(key) == null && bitmap != null) {
            mMemoryCache.put(key, bitmap);
        }

    }


    /**
     * LruCache throws on a null key, so callers must pass a non-null key.
     */
    @Override
    public Bitmap getBitmapFromMemCache(String key) {
        return mMemoryCache.get(key);
    }

    /**
     * Only a CalendarChildFragment child receives the values; with any other child, or an empty
     * container, they are dropped.
     */
    @Override
    public void setValuesForOpenUrl(OpenUrlValueHolder openUrlValues, boolean isTaskFromOpenUrlLink){
        FragmentManager fm = getChildFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.fragment_child_place);
        if(fragment instanceof CalendarChildFragment){
            ((CalendarChildFragment)fragment).setValuesForOpenUrl(openUrlValues,isTaskFromOpenUrlLink);
        }
    }

    /**
     * The new URLs are stored on the component before the reload, so the reload can see them.
     */
    @Override
    public void handleScriptRefresh(List<ZCOpenUrl> openUrlList) {
        setOpenUrlListInComp(openUrlList);
        reloadComponent();
    }

    @Override
    public ZCComponent getZCComponent() {
        return zcComponent;
    }



    @Override
    public ZCReport getZCView() {
        return zcReport;
    }

    /**
     * The menu is refreshed after every task, whether or not it failed.
     */
    @Override
    public void onAsyncTaskFinished(int taskId, ZCException zCException) {
        invalidateOptionsMenu();
    }

    /**
     * Skipped before onCreateView or after detachment, when there is no activity menu to refresh.
     */
    public void invalidateOptionsMenu() {
        if(mactivity != null && isAdded()){
            mactivity.invalidateOptionsMenu();
        }
    }

    /**
     * Reload runs through the current child with the utility's refresh state.
     */
    @Override
    public void reloadComponent() {
        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(R.id.fragment_child_place);
        ZCCalendarUtil.runSelectedStateInFragmentOrActivity(mactivity, fragment, true, 1001);
    }


    /**
     * Uses instanceof, unlike cancelAllAsyncTask, so subclasses of the child types also receive
     * the position.
     */
    @Override
    public void setRecordPosition(int recordPosition) {
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.fragment_child_place);
        if(fragment instanceof CalendarGroupMonthViewFragment) {
            ((CalendarGroupMonthViewFragment) fragment).setRecordPosition(recordPosition);
        }else  if(fragment instanceof CalendarGroupWeekViewFragment) {
            ((CalendarGroupWeekViewFragment) fragment).setRecordPosition(recordPosition);
        }else  if(fragment instanceof CalendarGroupDayViewFragment) {
            ((CalendarGroupDayViewFragment) fragment).setRecordPosition(recordPosition);
        }else if(fragment instanceof BookingsCalendarFragment){
            ((BookingsCalendarFragment) fragment).setRecordPosition(recordPosition);
        }
    }

    /**
     * Filters are allowed unless the initial load is running; a pending or finished task, or no
     * task at all, returns true.
     */
    @Override
    public boolean canShowCustomFilterList() {
        if (calTask == null || calTask.getStatus() != AsyncTask.Status.RUNNING)
            return true;
        else return false;
    }


    /**
     * The state and parameters go to the current child's own task runner; with no matching child
     * nothing runs.
     */
    @Override
    public void setStateAndStartAsyncTask(int taskState,ZCViewInterface.ViewInterfaceMethodParam param) {

        FragmentManager fm = getChildFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.fragment_child_place);
        if(fragment instanceof CalendarGroupMonthViewFragment) {
            ((CalendarGroupMonthViewFragment) fragment).runAsyncTaskInState(taskState,param);
        }else  if(fragment instanceof CalendarGroupWeekViewFragment) {
            ((CalendarGroupWeekViewFragment) fragment).runAsyncTaskInState(taskState,param);
        }else  if(fragment instanceof CalendarGroupDayViewFragment) {
            ((CalendarGroupDayViewFragment) fragment).runAsyncTaskInState(taskState,param);
        }else if(fragment instanceof BookingsCalendarFragment){
            ((BookingsCalendarFragment) fragment).runAsyncTaskInState(taskState,param);
        }
    }


    /**
     * The specific child types are checked before the general CalendarChildFragment; null is
     * returned when the container holds no calendar child.
     */
    @Override
    public View getViewToBeFrontForPrint() {
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.fragment_child_place);
        if(fragment instanceof CalendarGroupMonthViewFragment) {
            return ((CalendarGroupMonthViewFragment) fragment).getViewToBeFrontForPrint();
        }else  if(fragment instanceof CalendarGroupWeekViewFragment) {
            return ((CalendarGroupWeekViewFragment) fragment).getViewToBeFrontForPrint();
        }else  if(fragment instanceof CalendarGroupDayViewFragment) {
            return ((CalendarGroupDayViewFragment) fragment).getViewToBeFrontForPrint();
        }else if(fragment instanceof BookingsCalendarFragment){
            return ((BookingsCalendarFragment) fragment).getViewToBeFrontForPrint();
        }else if(fragment instanceof CalendarChildFragment) {
            return ((CalendarChildFragment) fragment).getViewToBeFrontForPrint();
        }
        return null;
    }
}
