/*
 * Shows a view's records in a swipe-menu list. It reacts to results from launched screens by
 * refreshing rows, reloading the records, passing data back or finishing the host activity. During
 * scrolling it turns adapter row updates off and on according to scroll speed, shows or hides a
 * back-to-top button, and starts the next page load once the last row is visible. Each load builds
 * a fresh ZCAsyncTask with this fragment as invoker. The integer state is set before the task
 * runs, and disableActions, enableActions and onScroll read it. The usual order is: set state,
 * call disableActions, then execute.
 */
package com.zoho.creator.a;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.zoho.creator.jframework.ZCComponent;
import com.zoho.creator.jframework.ZCRecord;
import com.zoho.creator.jframework.ZCView;
import com.zoho.creator.jframework.ZOHOCreator;
import com.zoho.creator.jframework.ZOHOUser;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the invoker for its own ZCAsyncTask runs, as the list's scroll listener, and as the
 * view interface for the record list.
 */
public class ViewFragment extends InlineViewFragment  implements ZCTaskInvoker, OnScrollListener,ZCViewInterface{

    private ZCActionBarActivity mactivity;
    private ZCComponent zcComponent = null;
    private SwipeMenuListView lstView = null;
    /**
     * In an inline view, this is the number of records actually handed to the adapter. onScroll
     * uses it in place of the list's own item count.
     */
    private int individualFlowRecordsCount;
    private int progressBarId;
    private int reloadPageId;
    private View shadowView;
    private ZCView zcView = null;
    private List<ZCRecord> zcRecords = null;
    /**
     * Row whose swipe menu may need closing. It is passed to smoothCloseMenu offset by one.
     */
    private int recordPosition = -1;
    private LinearLayout layoutButton = null;
    private RelativeLayout footer = null;
    private RelativeLayout footerErrMes = null;
    private ProgressBar footerProgressBar = null;
    private LinearLayout footerLoadMoreLayout;
    private boolean isOpenedAsPopup = false;
    private boolean isFromMap = false;
    private BaseAdapter viewAdap = null;

    /**
     * A new task is created for every load because an AsyncTask instance can be executed only
     * once.
     */
    private ZCAsyncTask viewTask = null;
    public ZOHOUser zohoUser = null;
    private boolean isScrolling = false;
    /**
     * While set, blocks one automatic page load in onScroll. The end of the next onScroll call
     * clears it.
     */
    private boolean isOnBackPressed = false;
    private SwipeRefreshLayout swiperefreshview = null;
    private FrameLayout backToTopLayout = null;
    /**
     * Tells the task and the enable/disable helpers which kind of load is running. This code sets
     * 6 for paging, 7 and 9 for reloads, 17 and 19.
     */
    private int state = 1;
    /**
     * A value of -1 means no other-app request is pending, and onActivityResult then ignores this
     * code.
     */
    private int openUrlOtherAppRequestCode = -1;
    /**
     * Flipped by disableActions and enableActions. Each flip is followed by invalidateOptionsMenu
     * so the options menu gets rebuilt.
     */
    private boolean menuEnableState = false;
    private LinearLayout footerMenuLayout;
    private MCSpriteImageDownloader mcSpriteImageDownloader = null;
    private int lastFirstVisibleItem = 0;
    /**
     * The footer switches between these two: lastFooterparams for the end-of-list footer with both
     * spinner and load-more hidden, loadMoreFooterparams while the next page is fetched.
     */
    AbsListView.LayoutParams lastFooterparams = null;
    AbsListView.LayoutParams loadMoreFooterparams = null;
    /**
     * While true, onScroll skips speed throttling and onScrollStateChanged skips its idle refresh.
     * It is cleared once the first visible item is 0.
     */
    private boolean isSmoothScrollToTop = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The host activity is finished when the fragment is detached or when the popup helper has
        // already consumed the result.
        if (getActivity() == null || MobileUtil.isOpenUrlInPopupSameWindowHandled(mactivity, resultCode, data)) {
            mactivity.finish();
        } else {
            // Brings back the component saved by storeCurrentComponentForOpenUrl before an
            // open-url launch.
            restoreCurrentComponentForOpenUrl();
            if (zcView != null && zcView.getOfflineFormLinkName() != null) {
                if (!zcComponent.equals(ZOHOCreator.getCurrentComponent())) {
                    ZOHOCreator.setCurrentComponent(zcComponent);
                    ZOHOCreator.setCurrentView(zcView);
                }
                // For offline forms, nothing further runs unless an adapter exists and the offline
                // view is being shown.
                if (viewAdap == null || !zcView.isShowingOfflineView()) {
                    return;
                }
            }
            // A cancelled request 7 is passed straight to the superclass handler.
            if (zcView != null && requestCode == 7 && resultCode == mactivity.RESULT_CANCELED) {
                super.onActivityResult(requestCode, resultCode, data);
                return;
            }
            if (data != null && data.hasExtra("PRINT_OPEN_URL")) {
                String openurl = data.getStringExtra("PRINT_OPEN_URL");
                storeCurrentComponentForOpenUrl();
                MobileUtil.openUrl(openurl, mactivity, zohoUser, "New window", "",
                        1008, false, null, false, this, null, false);
            } else if (requestCode == 104) {
                // Request 104 re-checks the overlay permission. Only when it is granted does a
                // load run, with state 17 and loader type 999. disableActions is not called on
                // this path.
                if (MobileUtil.checkDrawOverOtherAppsPermission(mactivity, this, 1, 104,false)) {
                    viewTask = new ZCAsyncTask(this);
                    MobileUtil.setLoaderType(999);
                    MobileUtil.setLoaderText(mactivity.getResources().getString(R.string.downloadsoffline_label_preparing));
                    state = 17;
                    viewTask.execute();
                }
            } else if (resultCode == mactivity.RESULT_OK && isOpenedAsPopup && data != null &&
                data.getBooleanExtra("IS_SCRIPT_REFRESH", false)) {
                Intent newdata = new Intent();
                newdata.putExtra("IS_SCRIPT_REFRESH", true);
                mactivity.setResult(mactivity.RESULT_OK, newdata);
                mactivity.finish();
            } else if (data != null && mactivity.getIntent().getBooleanExtra("ISFROMHTMLVIEW", false) && data.hasExtra("script_openurl") && !data.getStringExtra("script_openurl").isEmpty()) {
                Intent dataIntent = new Intent();
                dataIntent.putExtra("script_openurl", data.getStringExtra("script_openurl"));
                mactivity.setResult(mactivity.RESULT_OK, dataIntent);
                mactivity.finish();
            } else if (zcView != null) {
                // Codes 21 and 20, or the stored other-app code when it is set, point the current
                // component back at this fragment's component before the view is set.
                if (((requestCode == 21) || (requestCode == 20) || (requestCode == openUrlOtherAppRequestCode) && (openUrlOtherAppRequestCode != -1)) && (zcComponent != null )) {
                    ZOHOCreator.setCurrentComponent(zcComponent);
                }
                ZOHOCreator.setCurrentView(zcView);
                // Request 18 OK only redraws the rows. If the close flag is set, the swipe menu is
                // closed 200 ms later and the flag is reset inside the runnable.
                if (resultCode == mactivity.RESULT_OK && requestCode == 18) {
                    viewAdap.notifyDataSetChanged();

                    if (MobileUtil.doCloseMenu) {
                        Handler handler = new Handler();

                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                lstView.smoothCloseMenu(recordPosition + 1);
                                MobileUtil.doCloseMenu = false;
                            }
                        }, 200);
                    }
                } else if (resultCode == mactivity.RESULT_OK && requestCode == 14) {
                    // Request 14 OK clears the records and reloads with state 7. Actions stay
                    // disabled while the task runs.
                    state = 7;
                    zcView.clearRecords();
                    viewTask = new ZCAsyncTask(this);
                    disableActions();
                    viewTask.execute();
                } else if (resultCode == mactivity.RESULT_OK && requestCode == 22) {
                    // Request 22 also notifies the adapter right after clearing, so the list is
                    // empty before the fetch starts.
                    state = 9;
                    zcView.clearRecords();
                    viewAdap.notifyDataSetChanged();
                    viewTask = new ZCAsyncTask(this);
                    disableActions();
                    viewTask.execute();
                }else if (resultCode == mactivity.RESULT_OK && requestCode == 10) {
                    // Request 10 OK re-reads the records. An empty result rebuilds the list view
                    // instead of only notifying the adapter.
                    zcRecords = MobileUtil.getRecords(zcView);
                    updateRecordsCount();
                    if (zcRecords.isEmpty()) {
                        buildListView();
                        enableActions();
                    } else {
                        // A group-by adapter is replaced with a newly built one rather than
                        // notified.
                        if (viewAdap instanceof MCGroupByArrayAdapter) {
                            viewAdap = getViewAdapter(true);
                            lstView.setAdapter(viewAdap);
                        } else {
                            viewAdap.notifyDataSetChanged();
                            if (!isInlineView) {
                                // In a non-inline view the footer is dropped. It is re-added with
                                // end-of-list params only when the last page is reached and the
                                // list is scrolled past its first row.
                                if (lstView.getFooterViewsCount() > 0) {
                                    lstView.removeFooterView(footer);
                                    if(lstView.getFooterViewsCount()==0 && isLastReached() && lstView.getFirstVisiblePosition()>0)
                                    {
                                        footer.setLayoutParams(lastFooterparams);
                                        footerProgressBar.setVisibility(View.GONE);
                                        footerLoadMoreLayout.setVisibility(View.GONE);
                                        lstView.addFooterView(footer);
                                    }
                                }
                            } else {
                                // Clamps the shown count to the records available. For example, a
                                // count of 10 with 7 records becomes 7, and the adapter gets
                                // records 0 to 6.
                                if(individualFlowRecordsCount>zcRecords.size())
                                    individualFlowRecordsCount=zcRecords.size();
                                List<ZCRecord> listToFetch = new ArrayList<>(zcRecords);
                                listToFetch=listToFetch.subList(0,individualFlowRecordsCount);
                                ((MCRecordListAdapter) viewAdap).setRecords(listToFetch);
                                viewAdap.notifyDataSetChanged();
                                // The footer is removed once the last page is reached and added
                                // back when more pages remain and it is absent.
                                if (isLastReached())
                                    lstView.removeFooterView(footer);
                                else if(lstView.getFooterViewsCount()==0)
                                    lstView.addFooterView(footer);
                            }
                        }
                    }

                }
                else if (!isInlineView && (resultCode == mactivity.RESULT_CANCELED) &&
                    (requestCode == 14 || requestCode == 13 || requestCode == 11 || requestCode == 12 || requestCode == 15 || requestCode == 16 || requestCode == 10)) {
                    zcRecords = MobileUtil.getRecords(zcView);
                    if (data != null && data.getBooleanExtra("IS_ERROR_OCCURED", false) && zcRecords.isEmpty()) {
                        state = 7;
                        viewAdap.notifyDataSetChanged();
                        viewTask = new ZCAsyncTask(this);
                        disableActions();
                        viewTask.execute();
                        return;
                    }
                    if (zcRecords.isEmpty()) {
                        buildListView();
                    }
                    viewAdap.notifyDataSetChanged();
                    // The scroll listener is attached again so paging and back-to-top handling
                    // keep working.
                    lstView.setOnScrollListener(this);
                } else if (requestCode == 17) {
                    // Request 17 only returns from the bulk action screen.
                    changeBulkActionScreenToNormalScreen();
                } else if (requestCode != 1008 && requestCode != 21) {
                    // Any other code except 1008 and 21 reloads with state 9 on RESULT_OK, unless
                    // the code is 333. Request 7 first leaves bulk action mode.
                    if ((resultCode == mactivity.RESULT_OK) && (requestCode != 333)) {
                        if (zcView != null && requestCode == 7 && resultCode == mactivity.RESULT_OK) {
                            zcView.setBulkActionScreen(false, null);
                            onBulkActionModeChange(false, false);
                        }
                        if (layoutButton != null) {
                            layoutButton.setVisibility(View.GONE);
                        }
                        state = 9;
                        zcView.clearRecords();
                        viewAdap.notifyDataSetChanged();
                        viewTask = new ZCAsyncTask(this);
                        disableActions();
                        viewTask.execute();
                    }
                } else {
                    // Codes 1008 and 21 point the framework back at this component and view, then
                    // reload.
                    if (zcComponent != null) {
                        ZOHOCreator.setCurrentComponent(zcComponent);
                        ZOHOCreator.setCurrentView(zcView);
                    }
                    reload();
                }
            }
        }
    }

    /**
     * Handles three cases. With loader type 1000 or state 6, the footer menu stays visible but is
     * disabled. With state 19 or loader type 999, the footer is left untouched. In every other
     * case the footer menu and its shadow are hidden.
     */
    public void disableActions() {
        menuEnableState = false;
        mactivity.invalidateOptionsMenu();
        if(MobileUtil.getLoaderType() == 1000 || state == 6){
            if (footerMenuLayout != null) {
                setEnabledPropertyForView(footerMenuLayout, false);
            }
        }else if(state == 19 || MobileUtil.getLoaderType() == 999)
        {
            
        }
        
        else{
            
            footerMenuLayout.setVisibility(View.GONE);
            shadowView.setVisibility(View.GONE);
        }
    }

    /**
     * Recurses through the view tree, because setEnabled on a ViewGroup does not reach its
     * children.
     */
    private void setEnabledPropertyForView(View view, boolean isEnabled) {
        if (view != null) {
            if (view instanceof ViewGroup) {
                view.setEnabled(isEnabled);
                int childCount = ((ViewGroup) view).getChildCount();
                for (int i = 0; i < childCount; i++) {
                    setEnabledPropertyForView(((ViewGroup) view).getChildAt(i), isEnabled);
                }
            } else
                view.setEnabled(isEnabled);
        }
    }

    /**
     * With loader type 1000 or state 6, the footer is re-enabled in place, and state 19 leaves it
     * untouched. Otherwise it is re-enabled and then hidden when there are no records, or shown
     * unless the view is inline, opened from a map or an integration form.
     */
    private void enableActions() {
        menuEnableState = true;
        mactivity.invalidateOptionsMenu();
        if (MobileUtil.getLoaderType() == 1000 || state == 6) {
            if (footerMenuLayout != null)
                setEnabledPropertyForView(footerMenuLayout, true);
        } else if(state == 19){
            
        }else {
             if (footerMenuLayout != null && !footerMenuLayout.isEnabled()) {
                setEnabledPropertyForView(footerMenuLayout, true);
            }
            if (isNoRecordsAvailable()) {
                footerMenuLayout.setVisibility(View.GONE);
                shadowView.setVisibility(View.GONE);
            } else {
                if(!isInlineView && !isFromMap && !zcView.isIntegrationForm()) {
                    footerMenuLayout.setVisibility(View.VISIBLE);
                    shadowView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Stores the progress bar id that the task invoker reads back through getProgressBarId.
     */
    @Override
    public void setProgressBarId(int progressBarId) {
        this.progressBarId = progressBarId;
    }

    @Override
    public int getProgressBarId() {
        return progressBarId;
    }

    /**
     * Stores the reload page id that the task invoker reads back through getReloadPageId.
     */
    @Override
    public void setReloadPageId(int reloadPageId) {
        this.reloadPageId = reloadPageId;
    }

    @Override
    public int getReloadPageId() {
        return reloadPageId;
    }

    /**
     * The value passed here is discarded, and getShowCrouton always reports false.
     */
    @Override
    public void setShowCrouton(boolean mShowCrouton) {
    }

    @Override
    public boolean getShowCrouton() {
        return false;
    }

    /**
     * Runs only when the layout is visible and fades alpha from 1 to 0 over 500 ms. The animation
     * itself leaves visibility unchanged, so the end listener decides: hide when the list's
     * scrollY is 0, or keep it visible when the last page is reached.
     */
    private void fadeOutAndHideImage(final FrameLayout img) {
        if (img.getVisibility() == View.VISIBLE) {
            Animation fadeOut = new AlphaAnimation(1, 0);
            fadeOut.setInterpolator(new AccelerateInterpolator());
            fadeOut.setDuration(500);

            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationEnd(Animation animation) {
                    if (lstView.getScrollY() == 0) {
                        img.setVisibility(View.GONE);
                    } else {
                        if (isLastReached())
                            img.setVisibility(View.VISIBLE);
                    }
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationStart(Animation animation) {
                }
            });

            img.startAnimation(fadeOut);
        }
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // When scrolling stops, row updates are turned back on and the adapter redrawn, so rows
        // passed over during a fast scroll are refreshed.
        if(scrollState==OnScrollListener.SCROLL_STATE_IDLE && !isSmoothScrollToTop && viewAdap != null)
        {
            if(viewAdap instanceof MCRecordListAdapter) {
                ((MCRecordListAdapter) viewAdap).setUpdateListItems(true);
                viewAdap.notifyDataSetChanged();
            }
            else if(viewAdap instanceof MCGroupByArrayAdapter)
            {
                ((MCGroupByArrayAdapter) viewAdap).setUpdateListItems(true);
                viewAdap.notifyDataSetChanged();
            }
        }

        if (scrollState != OnScrollListener.SCROLL_STATE_IDLE) {

            // Any movement, whether touch scroll or fling, marks a scroll on the list.
            lstView.setScrollDetected(true);
        }
        // Only a fling counts as scrolling here. A touch scroll sets isScrolling to false.
        if (scrollState == OnScrollListener.SCROLL_STATE_FLING) {
            isScrolling = true;
        } else {
            isScrolling = false;
        }
    }

    /**
     * Track the first visible item and time of the last position change, for the speed measure in
     * onScroll.
     */
    private int previousFirstVisibleItem = 0;
    private long previousEventTime = 0;
    private double speed = 0.0;
    private double absSpeed = 0.0;

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // In an inline view the total becomes the shown record count plus one for headers and one
        // for footers. For example, 20 records with a header and a footer give 22.
        if (isInlineView) {
            totalItemCount = individualFlowRecordsCount;
            if (lstView.getHeaderViewsCount() > 0) {
                totalItemCount++;
            }
            if (lstView.getFooterViewsCount() > 0) {
                totalItemCount++;
            }
        }
        // Speed is measured in items per second and then per screenful. Moving from item 10 to 16
        // in 200 ms gives 30 items per second; with 6 rows visible, absSpeed is 5. That is not
        // above 5, so updates stay on.
        if(!isSmoothScrollToTop && previousFirstVisibleItem != firstVisibleItem ) {
            long currTime = System.currentTimeMillis();
            long timeToScroll = currTime - previousEventTime;
            long numberOfElementsScrolled = Math.abs(previousFirstVisibleItem - firstVisibleItem);
            speed = ((double) numberOfElementsScrolled / timeToScroll) * 1000;
            absSpeed = speed / visibleItemCount;
            if (viewAdap != null) {
                if (viewAdap instanceof MCRecordListAdapter) {
                    // Updates are switched off only away from both ends of the list. With 6
                    // visible rows and 100 items, that means a first visible item from 11 to 82
                    // combined with absSpeed above 5.
                    if (firstVisibleItem >= visibleItemCount + 5 && firstVisibleItem < totalItemCount - (visibleItemCount * 2 + 5)) {
                        if (absSpeed > 5) {
                            ((MCRecordListAdapter) viewAdap).setUpdateListItems(false);
                        } else {
                            ((MCRecordListAdapter) viewAdap).setUpdateListItems(true);
                        }
                    } else {
                        ((MCRecordListAdapter) viewAdap).setUpdateListItems(true);
                    }
                } else if (viewAdap instanceof MCGroupByArrayAdapter) {
                    if (firstVisibleItem >= visibleItemCount + 5 && firstVisibleItem < totalItemCount - (visibleItemCount * 2 + 5)) {
                        if (absSpeed > 5) {
                            ((MCGroupByArrayAdapter) viewAdap).setUpdateListItems(false);
                        } else {
                            ((MCGroupByArrayAdapter) viewAdap).setUpdateListItems(true);
                        }
                    } else {
                        ((MCGroupByArrayAdapter) viewAdap).setUpdateListItems(true);
                    }
                }
            }

            // Updated only when the first visible item changes, so the next interval is measured
            // from the last actual move.
            previousFirstVisibleItem = firstVisibleItem;
            previousEventTime = currTime;

        }

        if (firstVisibleItem == 0)
            isSmoothScrollToTop = false;

        // When this equals the total item count, the bottom of the list is visible.
        int loadedItems = firstVisibleItem + visibleItemCount;

        if (!isInlineView) {
            // Shows back-to-top once past the first row, unless the bottom row is the loading or
            // error footer, or always once every item is loaded on the last page.
            if (firstVisibleItem > 0 && lstView.getChildCount() > 1
                    && (lstView.getFooterViewsCount() == 0 || (view.getChildAt(visibleItemCount - 1) != footer && view.getChildAt(visibleItemCount - 1) != footerErrMes) || (loadedItems == totalItemCount && totalItemCount > 0 && isLastReached()))) {
                if (backToTopLayout.getVisibility() == View.GONE) {
                    if (!isInlineView) {
                        backToTopLayout.setVisibility(View.VISIBLE);
                    }
                }
            }  else if (firstVisibleItem == 0 && totalItemCount > 1 && lstView.getVisibility() == View.VISIBLE) {
                fadeOutAndHideImage(backToTopLayout);
            } else {
                backToTopLayout.setVisibility(View.GONE);
            }
        }

        if (swiperefreshview != null && !swiperefreshview.isRefreshing()) {
            if(mcSpriteImageDownloader!=null) {
                // Passes the midpoint of the first visible item and the visible count. For
                // example, first 10 and 6 visible gives 8.
                mcSpriteImageDownloader.downloadImagesIfRequired((firstVisibleItem + visibleItemCount) / 2);
            }
            if (loadedItems == totalItemCount) {
                // A new page is requested only after the previous task has finished and not
                // straight after a back press.
                if (!isOnBackPressed && viewTask.getStatus() == AsyncTask.Status.FINISHED) {
                    if (!isLastReached() && !isInlineView) {
                        backToTopLayout.setVisibility(View.GONE);
                        if (lstView.getFooterViewsCount() == 0) {
                            footer.setLayoutParams(loadMoreFooterparams);
                            footerProgressBar.setVisibility(View.VISIBLE);
                            lstView.addFooterView(footer);
                        }
                        // A global search result view uses state 19, so disableActions leaves the
                        // footer menu alone. Other views use state 6 with the footer disabled.
                        if (zcView != null && zcView.isGlobalSearchResultView())
                            state = 19;
                        else {
                            state = 6;
                            disableActions();
                        }
                        viewTask = new ZCAsyncTask(this);
                        MobileUtil.setShowLoading(false);
                        setShowCrouton(true);
                        viewTask.execute();
                    } else if (isInlineView) {
                        if (!isLastReached()) {
                            backToTopLayout.setVisibility(View.GONE);
                            footerLoadMoreLayout.setVisibility(View.VISIBLE);
                            footerProgressBar.setVisibility(View.GONE);
                            if (lstView.getFooterViewsCount() == 0)
                                lstView.addFooterView(footer);
                        } else {
                            if (lstView.getFooterViewsCount() > 0) {
                                lstView.removeFooterView(footer);
                            }
                        }
                    }
                    else if (isLastReached() && firstVisibleItem != 0) {
                        if (footerProgressBar.getVisibility() == View.VISIBLE || footerLoadMoreLayout.getVisibility() == View.VISIBLE) {
                            if (lstView.getFooterViewsCount() > 0) {
                                lstView.removeFooterView(footer);
                            }
                            footer.setLayoutParams(lastFooterparams);
                            footerProgressBar.setVisibility(View.GONE);
                            footerLoadMoreLayout.setVisibility(View.GONE);
                            lstView.addFooterView(footer);
                        } else {
                            if (lstView.getFooterViewsCount() == 0) {
                                footer.setLayoutParams(lastFooterparams);
                                footerProgressBar.setVisibility(View.GONE);
                                footerLoadMoreLayout.setVisibility(View.GONE);
                                lstView.addFooterView(footer);
                            }
                        }
                    }
                }
            }
        } else {
            // During a pull refresh of an inline view, the spinner shows while a state 6 task is
            // running. Otherwise the load-more button shows.
            if (!isLastReached() && isInlineView) {
                backToTopLayout.setVisibility(View.GONE);
                if (state == 6 && viewTask != null && viewTask.getStatus() == AsyncTask.Status.RUNNING) {
                    footerLoadMoreLayout.setVisibility(View.GONE);
                    footerProgressBar.setVisibility(View.VISIBLE);
                } else {
                    footerLoadMoreLayout.setVisibility(View.VISIBLE);
                    footerProgressBar.setVisibility(View.GONE);
                }

            }
        }
        int number = view.getFirstVisiblePosition();
        if (number == 0 && zcView != null && !zcView.isGlobalSearchResultView()) {
            // Pull-to-refresh is enabled only with row 0 first and its top at or below the list's
            // top edge. A top of -12 disables it.
            int topRowVerticalPosition =
                    (view == null || view.getChildCount() == 0) ?
                            0 : view.getChildAt(0).getTop();
            // Pull-to-refresh also stays off in bulk action mode, inline views, views opened from
            // a map and global search results.
            if ((lstView.isAllowPullToRefresh() && !zcView.isBulkActionScreen()) && !isInlineView && !isFromMap) {
                swiperefreshview.setEnabled(topRowVerticalPosition>=0);
                lstView.setCanSwipeRefreshLayoutEnable(topRowVerticalPosition>=0);
            } else {
                swiperefreshview.setEnabled(false);
                lstView.setCanSwipeRefreshLayoutEnable(false);
            }
        } else {
            swiperefreshview.setEnabled(false);
            lstView.setCanSwipeRefreshLayoutEnable(false);
        }
        // A back press therefore suppresses paging for exactly one onScroll call.
        if (isOnBackPressed)
            isOnBackPressed = false;

        lastFirstVisibleItem = firstVisibleItem;
    }

}
