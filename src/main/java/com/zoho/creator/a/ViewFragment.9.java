/*
 * A fragment that shows the records of a view as a swipe-menu list. It lets the user switch
 * between the view's default listing and its custom filters from a popup menu, leave
 * bulk-selection mode, and close the drawer or activity on back. Each load is started the same
 * way: set the integer state, then run a new ZCAsyncTask bound to this fragment. viewTask keeps
 * the latest task, so the filter menu stays closed while it runs and the task can be cancelled on
 * destroy or back. Bitmaps go into an LRU cache held in a static field, which every instance
 * shares.
 */
package com.zoho.creator.a;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.util.LruCache;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.PopupMenu;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.zoho.creator.jframework.ZCComponent;
import com.zoho.creator.jframework.ZCCustomFilter;
import com.zoho.creator.jframework.ZCGroup;
import com.zoho.creator.jframework.ZCOpenUrl;
import com.zoho.creator.jframework.ZCRecord;
import com.zoho.creator.jframework.ZCSection;
import com.zoho.creator.jframework.ZCView;
import com.zoho.creator.jframework.ZOHOCreator;
import com.zoho.creator.jframework.ZOHOUser;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the task invoker for ZCAsyncTask and as a scroll listener. It also serves as the view
 * interface that the rest of the screen calls to change state, record position and open-URL
 * values.
 */
public class ViewFragment extends InlineViewFragment implements ZCTaskInvoker, AbsListView.OnScrollListener, ZCViewInterface {

    /**
     * Static, so one cache of bitmaps keyed by string is shared by every ViewFragment instance and
     * outlives any single fragment.
     */
    private static LruCache<String, Bitmap> mMemoryCache;
    private ZCActionBarActivity mactivity;
    public ZOHOUser zohoUser = null;
    private View fragmentView = null;
    private Snackbar snackbar;
    private String appLinkName, appOwnerName;
    private String compLinkName, queryString;
    private boolean isOpenUrlContainsPage;
    private Display display;
    private LinearLayout footerMenuLayout;
    /**
     * -1 means no request code was passed in through setValuesforOpenUrl.
     */
    private int openUrlOtherAppRequestCode = -1;
    private String openUrlOtherAppWindowType;
    private boolean isOpenRecSummary = false;
    private MCSpriteImageDownloader mcSpriteImageDownloader = null;
    private boolean isRecordPdfOrPrint = false;
    private List<ZCOpenUrl> openUrlLsit = new ArrayList<>();
    private ZCComponent zcComponent = null;
    private SwipeMenuListView lstView = null;
    private ZCView zcView = null;
    private List<ZCRecord> zcRecords = null;
    private List<ZCGroup> zcGroups = null;
    /**
     * -1 means no row; onResume only closes a swipe menu when this holds a real position.
     */
    private int recordPosition = -1;
    private long customActionId = -1L;
    private LinearLayout layoutButton = null;
    private int actionsFlag = 0;
    private BaseAdapter viewAdap = null;
    private ZCAsyncTask viewTask = null;
    private String titleString = "";
    private boolean isScrolling = false;
    private boolean isOnBackPressed = false;
    private SwipeRefreshLayout swiperefreshview = null;
    /**
     * Chooses which load a new ZCAsyncTask performs. 1 is what setState("LOAD") maps to; the
     * filter menu sets 10 and executeUpdateAction sets 11.
     */
    private int state = 1;
    private PopupWindow popup = null;

    /**
     * True only when an active network exists and reports connected; a null active network gives
     * false. It needs mactivity to be set already.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) mactivity
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * The menu entries carry an order. The component name is at order 0 and filter i is at order i
     * + 1, so the click handler maps an order back to list index order - 1. With filters [A, B],
     * picking B gives order 2 and selects index 1.
     */
    private void setCustomFilterView(final ZCView zcView) {

        final List<ZCCustomFilter> zcCustomFilters;
        List<String> custFiltersList = new ArrayList<String>();
        custFiltersList.add(zcView.getComponentName());
        zcCustomFilters = zcView.getCustomFilters();
        float density = getContext().getResources().getDisplayMetrics().density;
        Display display = mactivity.getWindowManager().getDefaultDisplay();
        display.getWidth();
        for (int i = 0; i < zcCustomFilters.size(); i++) {
            custFiltersList.add(zcCustomFilters.get(i).getName());
        }

        final ProximaNovaTextView view1;
        View dummyview;
        // An inline view puts the filter title in the fragment's own title text; otherwise the
        // activity's action bar title is used, and the popup anchors to a separate dummy view.
        if (isInlineView) {
            view1 = (ProximaNovaTextView) fragmentView.findViewById(R.id.individual_view_title_textview);
            setDropDownIconToCustomFilter(view1);
            dummyview = view1;
        } else {
            view1 = (ProximaNovaTextView) mactivity.findViewById(R.id.actionBarTitle);
            setTitleView(100);
            dummyview = mactivity.findViewById(R.id.dummyview_for_popup_location);
        }
        // The dummy anchor view is made visible in both modes.
        mactivity.findViewById(R.id.dummyview_for_popup_location).setVisibility(View.VISIBLE);
        int i = 0;
        final CustomTypefaceSpan mcRegularTypeface = new CustomTypefaceSpan(ProximaNovaTextStyle.NORMAL.getName(), MobileUtil.getTypefaceManager().getTypeface(getContext(), ProximaNovaTextStyle.NORMAL));
        final PopupMenu popupMenu = new PopupMenu(getContext(), dummyview, Gravity.CENTER);
        final SpannableStringBuilder normaled = new SpannableStringBuilder(zcView.getComponentName());
        normaled.setSpan(mcRegularTypeface, 0, normaled.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // i++ gives the component name order 0; the loop below starts i again at 0 and adds one to
        // each filter's order.
        popupMenu.getMenu().add(0, 0, i++, normaled);
        for (i = 0; i < zcCustomFilters.size(); i++) {
            SpannableStringBuilder normaledNext = new SpannableStringBuilder(zcCustomFilters.get(i).getName());
            normaledNext.setSpan(mcRegularTypeface, 0, normaledNext.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            popupMenu.getMenu().add(0, 0, i + 1, normaledNext);
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            // Order 0 clears the selected filter; any other order selects the matching filter. The
            // records are cleared and the adapter notified before the task starts, so the old rows
            // vanish during the reload. State 10 marks this as a filter reload.
            public boolean onMenuItemClick(MenuItem item) {
                ZOHOCreator.setCurrentView(zcView);
                titleString = item.getTitle().toString();
                view1.setText(item.getTitle().toString());
                if (item.getOrder() == 0) {
                    zcView.setSelectedCustomFilter(null);
                } else {
                    ZCCustomFilter custFil = zcCustomFilters.get(item.getOrder() - 1);
                    zcView.setSelectedCustomFilter(custFil);
                }
                actionsFlag = 1;
                if (actionsFlag != 0) {
                    state = 10;
                    zcView.clearRecords();
                    viewAdap.notifyDataSetChanged();
                    disableActions();
                    viewTask = new ZCAsyncTask(ViewFragment.this);
                    viewTask.execute();
                }
                return false;
            }
        });

        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The menu opens only when no task exists or the last one is not running, so the
                // filter cannot change in the middle of a load.
                if(viewTask == null || viewTask.getStatus() != AsyncTask.Status.RUNNING) {
                    popupMenu.show();
                }
            }
        });

        // Outside inline mode, tapping anywhere on the toolbar's custom layout opens the same
        // menu, under the same running-task check.
        if (!isInlineView && mactivity.findViewById(R.id.tool_bar_custom_layout) != null) {
            mactivity.findViewById(R.id.tool_bar_custom_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (viewTask == null || viewTask.getStatus() != AsyncTask.Status.RUNNING) {
                        popupMenu.show();
                    }
                }
            });
        }
    }

    /**
     * An entry already under this key is left as it is. Null keys or bitmaps are skipped, because
     * Android's LruCache rejects nulls in put.
     */
    public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        if (getBitmapFromMemCache(key) == null) {
            if (key != null && bitmap != null)
                mMemoryCache.put(key, bitmap);
        }
    }

    public Bitmap getBitmapFromMemCache(String key) {
        return mMemoryCache.get(key);
    }

    public static LruCache<String, Bitmap> getCacheBitmaps() {
        return mMemoryCache;
    }

    /**
     * Returns the cache's size as measured by its own sizing rule, not always a count of bitmaps.
     */
    public int getCacheSize() {
        return mMemoryCache.size();
    }

    /**
     * The checks are separate ifs, not an else chain. "LINK_NAME_ERROR" gives 8, "OPENURL" gives
     * 20 and "LOAD" gives 1; any other string leaves state unchanged. A null argument throws,
     * because equals is called on it.
     */
    public void setState(String state) {
        if (state.equals("LINK_NAME_ERROR")) {
            this.state = 8;
        } if(state.equals("OPENURL")) {
            this.state = 20;
        } if(state.equals("LOAD")) {
            this.state = 1;
        }
    }

    public void setState(int state) {
        this.state = state;
    }
    /**
     * cancel(true) lets the running load be interrupted, so it does not report back to a destroyed
     * fragment; a snackbar still on screen is dismissed too.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(viewTask != null) {
            viewTask.cancel(true);
        }
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
    }
    /**
     * When the fragment is no longer attached, the cached activity is finished. Otherwise
     * mactivity is refreshed from getActivity first, because every later step uses it.
     */
    @Override
    public void onResume() {
        if (getActivity() == null) {
            mactivity.finish();
        } else {
            super.onResume();
            mactivity = (ZCActionBarActivity) getActivity();
            // When the app's configuration has drifted from the system's, the system configuration
            // is applied again through onConfigurationChanged.
            if (MobileUtil.isAppConfigurationDifferentFromSystem(mactivity)) {
                onConfigurationChanged(Resources.getSystem().getConfiguration());
            }
            
//          Runs only when the record page was left in print mode.
            if(fragmentView.findViewById(R.id.printLinearLayout).getVisibility() == View.VISIBLE) {
                fragmentView.findViewById(R.id.printLinearLayout).setVisibility(View.GONE);
                changeBulkActionScreenToNormalScreen();
            } 

            // doCloseMenu is a static one-shot flag. It is cleared even when no row is known, so a
            // later resume does not close a menu again.
            if (MobileUtil.doCloseMenu) {
                if (lstView != null && recordPosition != -1) {
                    lstView.smoothCloseMenu(recordPosition);
                }
                MobileUtil.doCloseMenu = false;
            }
            // Makes this fragment's view the current one again, since another screen may have set
            // a different current view while this one was in the background.
            if (zcView != null) {
                ZOHOCreator.setCurrentView(zcView);
            }
            // The flag is cleared before reload so a later resume does not reload a second time.
            if(getRefreshAfterPrint()) {
                setRefreshAfterPrint(false);
                reload();
            }
        }

    }

    /**
     * Converts density-independent pixels using the screen metrics, with the cast dropping any
     * fraction. At density 1.5, 15 dp gives 22.5 and returns 22.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public void setActionsFlag(int actionsFlag) {
        this.actionsFlag = actionsFlag;
    }

    /**
     * State 11 marks the load as an update action; the new task replaces any earlier one in
     * viewTask.
     */
    public void executeUpdateAction() {
        this.state = 11;
        viewTask = new ZCAsyncTask(this);
        viewTask.execute();
    }

    public void setRecordPosition(int recordPosition) {
        this.recordPosition = recordPosition;
    }

    public void setCustomId(long customActionId) {
        this.customActionId = customActionId;
    }

    public SwipeMenuListView getListView() {
        return lstView;
    }

    /**
     * Does nothing unless the view is in bulk-action mode. It leaves that mode, re-enables the
     * footer, refreshes the options menu and rebuilds the adapter from the view's records. Empty
     * groups give the plain adapter and non-empty groups give the grouped one. With no records or
     * null groups, the previous adapter is set again.
     */
    public void changeBulkActionScreenToNormalScreen() {
        if(zcView != null && zcView.isBulkActionScreen()) {
            MobileUtil.isBulkActionToRecordListing=true;    

            if(zcView != null) {
                zcView.setBulkActionScreen(false, null);
                onBulkActionModeChange(false, true);
            }
            if(footerMenuLayout != null) {
                setEnabledPropertyForView(footerMenuLayout, true);
            }
            mactivity.invalidateOptionsMenu();
            zcRecords = MobileUtil.getRecords(zcView);
            if (zcRecords != null && !zcRecords.isEmpty() && zcGroups != null && zcGroups.isEmpty()) {
                viewAdap = getViewAdapter(false);
            } else if (zcRecords != null && !zcRecords.isEmpty() && zcGroups != null && !zcGroups.isEmpty()) {
                viewAdap = getViewAdapter(true);
            }

            // The multiselect animation is turned on for this setAdapter call only. The posted
            // runnable turns it off after the list's next pass on the UI thread.
            lstView.setRunAnimationForMultiselect(true);
            lstView.setAdapter(viewAdap);
            lstView.post(new Runnable() {
                @Override
                public void run() {
                    lstView.setRunAnimationForMultiselect(false);
                }
            });
        }
    }
    
    /**
     * In bulk-action mode, back only returns to the normal list, as
     * changeBulkActionScreenToNormalScreen does, and also recomputes header visibility for the
     * screen width. Otherwise it closes the drawer after a delay, or cancels the load when there
     * is no drawer, and then finishes the activity.
     */
    @SuppressLint("NewApi")
    public void onBackPressed(final DrawerLayout mSlideHolder) {
        if(zcView != null && zcView.isBulkActionScreen()) {
            MobileUtil.isBulkActionToRecordListing=true; 

            if(zcView != null) {
                zcView.setBulkActionScreen(false, null);
                onBulkActionModeChange(false, true);
            }
            if(footerMenuLayout != null) {
                // Header visibility is recomputed from the display width only when a footer menu
                // exists.
                changeHeaderMenuVisibility(zcView,display.getWidth());
                setEnabledPropertyForView(footerMenuLayout, true);
            }
            mactivity.invalidateOptionsMenu();
            zcRecords = MobileUtil.getRecords(zcView);
            if (zcRecords != null && !zcRecords.isEmpty() && zcGroups != null && zcGroups.isEmpty()) {
                viewAdap = getViewAdapter(false);
            } else if (zcRecords != null && !zcRecords.isEmpty() && zcGroups != null && !zcGroups.isEmpty()) {
                viewAdap = getViewAdapter(true);
            }

            lstView.setRunAnimationForMultiselect(true);
            lstView.setAdapter(viewAdap);
            lstView.post(new Runnable() {
                @Override
                public void run() {
                    lstView.setRunAnimationForMultiselect(false);
                }
            });
        }   else {
            // Clears the static flag, so later code sees this back press as a plain exit and not a
            // return from bulk mode.
            MobileUtil.isBulkActionToRecordListing=false;

            if (mSlideHolder != null) {
                if (isScrolling) {
                    // Stop the running fling of the list before closing the drawer
                    try {
                        Field field = AbsListView.class.getDeclaredField("mFlingRunnable");
                        field.setAccessible(true);
                        Object flingRunnable = field.get(lstView);
                        if (flingRunnable != null) {
                            @SuppressWarnings("rawtypes")
                            Class runnableClass = Class.forName("android.widget.AbsListView$FlingRunnable");
                            Method endFling;
                            endFling = runnableClass.getDeclaredMethod("endFling");
                            endFling.setAccessible(true);
                            endFling.invoke(flingRunnable);
                        }
                    } catch (Exception e) {
                    }
                        // While the list was scrolling, the drawer closes after 500 ms, giving the
                        // stopped fling time to settle; otherwise it closes after 150 ms.
                        new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            // The drawer is left open when MobileUtil reports the screen came from
                            // a receiver.
                            if (!MobileUtil.isFromReceiver()) {
                                mSlideHolder.closeDrawer(Gravity.START);

                                if (mactivity != null) {
                                    if (mactivity.findViewById(R.id.slidingDrawerStartScreen) != null) {
                                        mactivity.findViewById(R.id.slidingDrawerStartScreen).requestFocus();
                                    }

                                }

                            }
                        }
                    }, 500);
                } else {
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            if (!MobileUtil.isFromReceiver()) {
                                // isOnBackPressed is set only on this non-scrolling path, just
                                // before the drawer closes.
                                isOnBackPressed = true;
                                mSlideHolder.closeDrawer(Gravity.START);

                                if (mactivity != null) {
                                    if (mactivity.findViewById(R.id.slidingDrawerStartScreen) != null) {
                                        mactivity.findViewById(R.id.slidingDrawerStartScreen).requestFocus();
                                    }

                                }

                            }
                        }
                    }, 150);
                }

            } else {

                // With no drawer, a running load is cancelled and the activity finishes with
                // RESULT_CANCELED. It finishes only when a task exists; the finish below runs in
                // every case.
                if (viewTask != null) {
                    viewTask.cancel(true);
                    mactivity.setResult(Activity.RESULT_CANCELED);
                    mactivity.finish();
                }
            }
            // Pending sprite image downloads are cancelled before the activity finishes.
            if(mcSpriteImageDownloader != null) {
                mcSpriteImageDownloader.cancelAllTasks();
            }
            mactivity.finish();
        }
    }
    
    public void dismissSnackBar() {
        if(snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
    }

    public ZOHOUser getZohoUser() {
        return zohoUser;
    }

    /**
     * Lets the task replace the fragment's reference, so later running-status checks and cancels
     * reach the task that is really active.
     */
    public void setCurrentTask(ZCAsyncTask viewTask) {
        this.viewTask = viewTask;
    }

    /**
     * Any open popup is dismissed, because it was placed using the old screen metrics. The header
     * menu and list are then rebuilt for the new configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (getActivity() == null) {
            mactivity.finish();
        }else{
            super.onConfigurationChanged(newConfig);
            MobileUtil.changeDisplayMetricsForConfiguration(mactivity,newConfig);
            if (popup != null && popup.isShowing()) {
                popup.dismiss();
            }
            recreateHeaderMenu();
        }
    }

    /**
     * Header visibility and the banner are refreshed only when both the button layout and the list
     * exist; the list is rebuilt whenever a view is loaded.
     */
    public void recreateHeaderMenu(){
        if (zcView != null) {

            if(layoutButton != null){
                if(lstView != null){
                    changeHeaderMenuVisibility(zcView,mactivity.getWindowManager().getDefaultDisplay().getWidth());
                    MobileUtil.getBannerView(layoutButton, zcView, getContext());
                }
            }
            buildListView();
        }
    }

    public void setOpenURlList(List<ZCOpenUrl> openUrlList) {
        this.openUrlLsit = openUrlList;
    }

    /**
     * Every open-URL value is stored before the task is created and run, so the load sees the
     * complete set. The state string is mapped through setState(String), so an unknown string
     * keeps the previous state.
     */
    public void setValuesforOpenUrl(boolean isOpenUrlContainsPage,String state, String queryStr,String compLinkName,String appLinkName,String appOwnerName, boolean showCrouton, int requestCode, String openUrlOtherAppWindowType, boolean isOpenRecSummary, boolean isRecordPdfOrPrint, List<ZCOpenUrl> openUrlList) {
        setOpenUrlContainsPage(isOpenUrlContainsPage);
        setState(state);
        setQueryString(queryStr);
        setComponentLinkName(compLinkName);
        setAppLinkName(appLinkName);
        setAppOwner(appOwnerName);
        setShowCrouton(showCrouton);
        setOpenUrlOtherAppRequestCode(requestCode);
        setOpenUrlOtherAppWindowType(openUrlOtherAppWindowType);
        setIsOpenRecordSummary(isOpenRecSummary);
        setIsRecordPdfOrPrint(isRecordPdfOrPrint);
        setOpenURlList(openUrlList);
        viewTask = new ZCAsyncTask(ViewFragment.this);
        viewTask.execute();
    }

    void setOpenUrlContainsPage(boolean isOpenUrlContainsPage) {
        this.isOpenUrlContainsPage = isOpenUrlContainsPage;
    }

    boolean isOpenUrlContainsPage() {
        return isOpenUrlContainsPage;
    }

    void setAppLinkName(String appLinkName) {
        this.appLinkName = appLinkName;
    }
    void setAppOwner(String appOwnerName){
        this.appOwnerName = appOwnerName;
    }

    void setQueryString(String queryStr) {
        this.queryString = queryStr;
    }

    void setComponentLinkName(String compLinkName) {
        this.compLinkName = compLinkName;
    }

    public void setOpenUrlOtherAppRequestCode(int requestCode) {
        this.openUrlOtherAppRequestCode = requestCode;
    }

    public void setOpenUrlOtherAppWindowType(String openUrlOtherAppWindowType) {
        this.openUrlOtherAppWindowType = openUrlOtherAppWindowType;
    }

    public void setIsOpenRecordSummary(boolean isOpenRecSummary) {
        this.isOpenRecSummary = isOpenRecSummary;
    }

    public void setIsRecordPdfOrPrint(boolean isRecordPdfOrPrint) {
        this.isRecordPdfOrPrint = isRecordPdfOrPrint;
    }
    public void setSnackbar( Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    //      Stops the refresh indicator and re-enables the list and actions.
    public void resetPullToRefreshAction(){
        if(swiperefreshview != null){
            swiperefreshview.setRefreshing(false);
        }
        if (lstView != null){
            lstView.setEnabled(true);
        }
        if(!MobileUtil.isNetworkAvailable(mactivity) && zcComponent != null && zcComponent.getOfflineFormLinkName() != null){
            zcView = ZOHOCreator.getCurrentView();
        }
        // enableActions runs only while the fragment still holds an activity.
        if (mactivity != null) {
            enableActions();
        }
    }

    /**
     * Works on a copy, so the caller's list is not changed. It drops sections that are hidden or
     * have no components. After each removal i steps back so the shifted element is checked: with
     * [hidden S0, visible S1], S0 is removed, i goes to -1 and then 0, and S1 is checked and kept.
     */
    private  List<ZCSection> removehiddenSections(List<ZCSection> zcSectionsWithHiddenFields){
        List<ZCSection> zcSectionsWithoutHiddenFields = new ArrayList<>(zcSectionsWithHiddenFields);
        if(zcSectionsWithoutHiddenFields != null){
            for (int i = 0; i < zcSectionsWithoutHiddenFields.size(); i++){
                if (zcSectionsWithoutHiddenFields.get(i).isHidden() || zcSectionsWithoutHiddenFields.get(i).getComponents().size() == 0) {
                    zcSectionsWithoutHiddenFields.remove(i);
                    i--;

                }
            }
        }
        return zcSectionsWithoutHiddenFields;
    }
}
