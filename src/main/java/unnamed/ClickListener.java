/*
 * Routes RecyclerView scroll callbacks to one of several screens, chosen by an integer mode, and
 * casts the shared target to that screen's type. Most branches load more data when the list nears
 * its end, and loading flags and list-position checks decide when a fetch starts. Other branches
 * switch pull-to-refresh on or off, show or hide a back-to-top button, size fast-scroller thumbs,
 * or tell a calendar that scrolling stopped. onScrolled handles modes 0 to 6 and
 * onScrollStateChanged handles only mode 7. Every other mode falls through to the base class or
 * does nothing.
 */
package unnamed;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.common.ResourceStatus;
import com.zoho.creator.ui.report.base.comments.CommentsLayout;
import com.zoho.creator.ui.report.kanban.KanbanReportBaseFragment;
import com.zoho.creator.ui.report.kanban.KanbanTabStyle;
import com.zoho.creator.ui.report.kanban.NewThemeKanbanColumnFragment;
import com.zoho.creator.ui.report.listreport.ListReportAdapter;
import com.zoho.creator.ui.report.listreport.ListReportFragment;
import com.zoho.creator.ui.report.listreport.ListReportFragment2;
import com.zoho.creator.ui.report.listreport.TableReportHeaderStyle;

import java.util.ArrayList;

public final class ClickListener extends RecyclerScrollListener {
    // Selects which screen's scroll handling runs; target is that screen.
    public final int mode;
    public final Object target;

    /**
     * The target must be of the type that the mode's branch casts to. A mismatch is not caught
     * here: it fails with ClassCastException on the first scroll callback that reaches that
     * branch.
     */
    public ClickListener(Object target, int mode) {
        super();
        this.mode = mode;
        this.target = target;
    }

    private final void ignoreScroll(RecyclerView recyclerView, int dx, int dy) {
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only mode 7 reacts to scroll-state changes, and every other mode keeps the base class
        // behaviour.
        switch (mode) {
            case 7:
                // Dereferences recyclerView so that a null view fails here with
                // NullPointerException.
                recyclerView.getClass();
                // State 0 is RecyclerView.SCROLL_STATE_IDLE, so the calendar is told only once the
                // list comes to rest, not while it is dragged or settling.
                if (newState == 0) {
                    CalendarView.getScrollHelper((CalendarView) target).onScrollStopped();
                    return;
                }
                return;
            default:
                super.onScrollStateChanged(recyclerView, newState);
                return;
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // recordCount stays -1 when there is no loader or record list, which fails every
        // recordCount > 0 check below. pastRecords starts at 1 and is cleared in mode 5 when the
        // last visible row lies inside the records and footer rows.
        int recordCount = -1;
        int pastRecords = 1;
        switch (mode) {
            case 0:
                // Mode 0 loads pages into an approvals list and needs a LinearLayoutManager and an
                // ApprovalTasksAdapter. The getClass calls make a missing manager or adapter fail
                // at once.
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                layoutManager.getClass();
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                adapter.getClass();
                RecordAdapter recordAdapter = (ApprovalTasksAdapter) adapter;
                int findLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                ApprovalTasksListFragment approvalTasksListFragment = (ApprovalTasksListFragment) target;
                ReportViewModel4 reportViewModel4 = approvalTasksListFragment.viewModel;
                if (reportViewModel4 == null) {
                    // If viewModel is not yet set, this throws instead of continuing, and the same
                    // guard comes before each later read.
                    MediaUtils2.throwUninitializedProperty("viewModel");
                    throw null;
                }
                Resource resource = (Resource) reportViewModel4.pageResource.d();
                ReportPage reportPage = resource != null ? (ReportPage) resource.data : null;
                // Fetches only when the current page exists, is not marked allLoaded, and the very
                // last adapter row is visible. For example, with 25 rows, position 24 must be
                // showing.
                if (reportPage != null && !reportPage.allLoaded && findLastVisibleItemPosition == recordAdapter.getItemCount() - 1) {
                    ReportViewModel4 reportViewModel42 = approvalTasksListFragment.viewModel;
                    if (reportViewModel42 == null) {
                        MediaUtils2.throwUninitializedProperty("viewModel");
                        throw null;
                    }
                    Resource resource2 = (Resource) reportViewModel42.pageResource.d();
                    // Skips the request while a page is still LOADING, so repeated scroll
                    // callbacks near the end do not stack up fetches.
                    if ((resource2 != null ? resource2.status : null) != ResourceStatus.LOADING) {
                        ReportViewModel4 reportViewModel43 = approvalTasksListFragment.viewModel;
                        if (reportViewModel43 == null) {
                            MediaUtils2.throwUninitializedProperty("viewModel");
                            throw null;
                        }
                        // Builds the page request with showProgress off, pointing at the layout's
                        // network-error and progress views.
                        AsyncProperties asyncProperties = new AsyncProperties(reportViewModel43);
                        asyncProperties.networkErrorLayoutId = R.id.networkerrorlayout;
                        asyncProperties.progressLayoutId = R.id.relativelayout_progressbar;
                        asyncProperties.requestCode = 998;
                        asyncProperties.showProgress = false;
                        ReportViewModel4 reportViewModel44 = approvalTasksListFragment.viewModel;
                        if (reportViewModel44 == null) {
                            MediaUtils2.throwUninitializedProperty("viewModel");
                            throw null;
                        }
                        // The page was non-null above, and these getClass checks throw if it has
                        // been cleared since then.
                        Object value = reportViewModel44.pageResource.d();
                        value.getClass();
                        Object data = ((Resource) value).data;
                        data.getClass();
                        ReportPage reportPage2 = (ReportPage) data;
                        String str = reportViewModel44.requestKey;
                        // The next request starts at the page's nextIndex, which is passed as both
                        // index arguments.
                        int startIndex = reportPage2.nextIndex;
                        reportViewModel44.fetchPage(asyncProperties, str, startIndex, startIndex);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                // Mode 1 checks the top first. Reaching position 0 loads earlier comments and
                // returns, so the bottom is not checked in the same callback.
                CommentsLayout commentsLayout = (CommentsLayout) target;
                if (!commentsLayout.loadingPrevious) {
                    LinearLayoutManager linearLayoutManager2 = commentsLayout.layoutManager;
                    if (linearLayoutManager2 == null) {
                        MediaUtils2.throwUninitializedProperty("layoutManager");
                        throw null;
                    }
                    if (linearLayoutManager2.findFirstVisibleItemPosition() == 0) {
                        commentsLayout.loadPreviousComments();
                        return;
                    }
                }
                // Loads later comments when the last adapter row is at or before the last visible
                // position, unless a next load is already running.
                if (!commentsLayout.loadingNext) {
                    ExpandableRecyclerAdapter expandableRecyclerAdapter = commentsLayout.commentsAdapter;
                    if (expandableRecyclerAdapter == null) {
                        MediaUtils2.throwUninitializedProperty("commentsAdapter");
                        throw null;
                    }
                    int itemCount4 = expandableRecyclerAdapter.getItemCount() - 1;
                    LinearLayoutManager linearLayoutManager3 = commentsLayout.layoutManager;
                    if (linearLayoutManager3 == null) {
                        MediaUtils2.throwUninitializedProperty("layoutManager");
                        throw null;
                    }
                    if (itemCount4 <= linearLayoutManager3.findLastVisibleItemPosition()) {
                        commentsLayout.loadNextComments();
                        return;
                    }
                    return;
                }
                return;
            case 2:
                // Mode 2 recomputes the fast scroller's per-axis visibility and thumb geometry
                // from the RecyclerView's scroll offsets and ranges on every scroll.
                FastScroller fastScroller = (FastScroller) target;
                int computeHorizontalScrollOffset = recyclerView.computeHorizontalScrollOffset();
                int computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset();
                int minRange = fastScroller.edgeMargin;
                int computeVerticalScrollRange = fastScroller.recyclerView.computeVerticalScrollRange();
                int height = fastScroller.recyclerViewHeight;
                // An axis gets a scrollbar only when its content is longer than the view and the
                // view is at least edgeMargin long. For example, with edgeMargin 48 and height
                // 1000, a range of 3000 shows it and a range of 900 does not.
                fastScroller.verticalVisible = computeVerticalScrollRange - height > 0 && height >= minRange;
                int computeHorizontalScrollRange = fastScroller.recyclerView.computeHorizontalScrollRange();
                int width = fastScroller.recyclerViewWidth;
                fastScroller.horizontalVisible = computeHorizontalScrollRange - width > 0 && width >= minRange;
                boolean verticalVisible = fastScroller.verticalVisible;
                // With no scrollable axis, the scroller goes back to state 0, and setState is
                // called only if it is not already there.
                if (!verticalVisible && !fastScroller.horizontalVisible) {
                    int currentState = fastScroller.state;
                    if (currentState != 0) {
                        fastScroller.setState(0);
                        return;
                    }
                    return;
                }
                if (verticalVisible) {
                    float heightValue = height;
                    // The thumb centre scales the visible midpoint by height over range. For
                    // example, offset 500, height 1000 and range 3000 give (500 + 500) * 1000 /
                    // 3000 = 333.
                    fastScroller.verticalThumbCenterY = (int) (((computeVerticalScrollOffset + (heightValue / 2.0f)) * heightValue) / computeVerticalScrollRange);
                    // The thumb length is height squared over range, using integer division and
                    // capped at the height. For example, 1000 * 1000 / 3000 = 333, and a range
                    // equal to the height gives the full 1000.
                    fastScroller.verticalThumbHeight = Math.min(height, (height * height) / computeVerticalScrollRange);
                }
                if (fastScroller.horizontalVisible) {
                    float widthValue = width;
                    // The horizontal thumb uses the same formulas with the width and the
                    // horizontal offset and range.
                    fastScroller.horizontalThumbCenterX = (int) (((computeHorizontalScrollOffset + (widthValue / 2.0f)) * widthValue) / computeHorizontalScrollRange);
                    fastScroller.horizontalThumbWidth = Math.min(width, (width * width) / computeHorizontalScrollRange);
                }
                int scrollerState = fastScroller.state;
                // States 0 and 1 move to 1, and any other state is left unchanged by scrolling.
                if (scrollerState == 0 || scrollerState == 1) {
                    fastScroller.setState(1);
                    return;
                }
                return;
            case 3:
                // Mode 3 loads more cards into a kanban column and needs a RecordListAdapter and a
                // LinearLayoutManager.
                RecyclerView.Adapter adapter2 = recyclerView.getAdapter();
                adapter2.getClass();
                RecordListAdapter recordListAdapter = (RecordListAdapter) adapter2;
                RecyclerView.LayoutManager layoutManager2 = recyclerView.getLayoutManager();
                layoutManager2.getClass();
                LinearLayoutManager linearLayoutManager4 = (LinearLayoutManager) layoutManager2;
                KanbanColumnFragment kanbanColumnFragment = (KanbanColumnFragment) target;
                CategorizedView kanbanView = (CategorizedView) kanbanColumnFragment.getViewModel().getReportModel();
                int size = kanbanColumnFragment.columnCards.size();
                RecordListingFooterAdapter dragAdapter = kanbanColumnFragment.dragAdapter;
                // Every guard must hold: no drag in progress, a report model, at least one card, a
                // column that is not loading, and a footer adapter that is not showing its loader.
                // The last fully visible position must also be within the final two rows; for
                // example, 20 items trigger at position 18 or 19.
                if (!kanbanColumnFragment.isDragging && kanbanView != null && size > 0 && !kanbanColumnFragment.getKanbanColumn().loading && dragAdapter != null && !dragAdapter.showingLoader && linearLayoutManager4.findLastCompletelyVisibleItemPosition() >= recordListAdapter.getItemCount() - 2) {
                    kanbanColumnFragment.loadColumnData();
                    return;
                }
                return;
            case 4:
                // Mode 4 repeats mode 3 for the new-theme column and also controls
                // pull-to-refresh.
                RecyclerView.Adapter adapter3 = recyclerView.getAdapter();
                adapter3.getClass();
                RecordListAdapter recordListAdapter2 = (RecordListAdapter) adapter3;
                RecyclerView.LayoutManager layoutManager3 = recyclerView.getLayoutManager();
                layoutManager3.getClass();
                LinearLayoutManager linearLayoutManager5 = (LinearLayoutManager) layoutManager3;
                int findFirstCompletelyVisibleItemPosition = linearLayoutManager5.findFirstCompletelyVisibleItemPosition();
                NewThemeKanbanColumnFragment newThemeKanbanColumnFragment = (NewThemeKanbanColumnFragment) target;
                SwipeRefreshLayout swipeRefreshLayout = newThemeKanbanColumnFragment.swipeRefreshLayout;
                if (swipeRefreshLayout == null) {
                    MediaUtils2.throwUninitializedProperty("swipeRefreshLayout");
                    throw null;
                }
                // The enabled state is recomputed only while the swipe layout's c flag is false.
                // Swipe stays on only if the parent kanban config's elevated flag is set and the
                // first fully visible position is 0 or -1 (-1 means no fully visible row, as in an
                // empty list).
                if (!swipeRefreshLayout.c) {
                    boolean swipeEnabled = ((KanbanTabStyle) ((KanbanReportBaseFragment) newThemeKanbanColumnFragment.getParentReportFragment()).getReportConfig()).elevated;
                    SwipeRefreshLayout swipeRefreshLayout2 = newThemeKanbanColumnFragment.swipeRefreshLayout;
                    if (swipeRefreshLayout2 == null) {
                        MediaUtils2.throwUninitializedProperty("swipeRefreshLayout");
                        throw null;
                    }
                    swipeRefreshLayout2.setEnabled(swipeEnabled && findFirstCompletelyVisibleItemPosition <= 0);
                }
                CategorizedView categorizedView = (CategorizedView) newThemeKanbanColumnFragment.getViewModel().getReportModel();
                int size2 = newThemeKanbanColumnFragment.columnCards.size();
                RecordListingFooterAdapter recordListingFooterAdapter = newThemeKanbanColumnFragment.dragAdapter;
                // Uses the same load-more guards as mode 3, applied to this fragment's cards and
                // footer adapter.
                if (!newThemeKanbanColumnFragment.isDragging && categorizedView != null && size2 > 0 && !newThemeKanbanColumnFragment.getKanbanColumn().loading && recordListingFooterAdapter != null && !recordListingFooterAdapter.showingLoader && linearLayoutManager5.findLastCompletelyVisibleItemPosition() >= recordListAdapter2.getItemCount() - 2) {
                    newThemeKanbanColumnFragment.loadColumnData();
                    return;
                }
                return;
            case 5:
                // Mode 5 runs a list report in order: it enables or disables pull-to-refresh,
                // loads the next batch, then updates the back-to-top button.
                RecyclerView.Adapter adapter4 = recyclerView.getAdapter();
                adapter4.getClass();
                RecordListAdapter recordListAdapter3 = (RecordListAdapter) adapter4;
                RecyclerView.LayoutManager layoutManager4 = recyclerView.getLayoutManager();
                layoutManager4.getClass();
                LinearLayoutManager linearLayoutManager6 = (LinearLayoutManager) layoutManager4;
                int findFirstCompletelyVisibleItemPosition2 = linearLayoutManager6.findFirstCompletelyVisibleItemPosition();
                ListReportFragment listReportFragment = (ListReportFragment) target;
                SwipeRefreshLayout swipeRefreshLayout3 = listReportFragment.swipeRefreshView;
                if (swipeRefreshLayout3 == null) {
                    MediaUtils2.throwUninitializedProperty("swiperefreshview");
                    throw null;
                }
                if (!swipeRefreshLayout3.c) {
                    // Pull-to-refresh is allowed only when the report config enables it and the
                    // list is at its top.
                    swipeRefreshLayout3.setEnabled(((ReportConfig) listReportFragment.getReportConfig()).pullToRefreshEnabled && findFirstCompletelyVisibleItemPosition2 <= 0);
                }
                ReportRecordsLoader reportRecordsLoader = (ReportRecordsLoader) listReportFragment.getViewModel().getReportModel();
                if (reportRecordsLoader != null) {
                    ArrayList arrayList = reportRecordsLoader.records;
                    if (arrayList != null) {
                        recordCount = arrayList.size();
                    }
                }
                // filterController serves as the footer adapter here, and its loader and error
                // flags gate both loading and the button.
                RecordListingFooterAdapter recordListingFooterAdapter2 = listReportFragment.filterController;
                if (reportRecordsLoader != null) {
                    SwipeRefreshLayout swipeRefreshLayout4 = listReportFragment.swipeRefreshView;
                    if (swipeRefreshLayout4 == null) {
                        MediaUtils2.throwUninitializedProperty("swiperefreshview");
                        throw null;
                    }
                    // Requests more records only when there is at least one record, more are still
                    // to load, the footer is idle, and the exact last row is fully visible. Unlike
                    // mode 6, it does not return after the request, so the button logic below
                    // still runs.
                    if (!swipeRefreshLayout4.c && recordCount > 0) {
                        if (!reportRecordsLoader.isAllLoaded() && recordListingFooterAdapter2 != null && !recordListingFooterAdapter2.showingLoader && linearLayoutManager6.findLastCompletelyVisibleItemPosition() == recordListAdapter3.getItemCount() - 1) {
                            listReportFragment.refreshFromServer();
                        }
                    }
                }
                // When back-to-top is disabled, control skips to the step that hides the button.
                if (((ReportConfig) listReportFragment.getReportConfig()).backToTopEnabled) {
                    boolean footerBusy = recordListingFooterAdapter2 != null && (recordListingFooterAdapter2.showingError || recordListingFooterAdapter2.showingLoader);
                    // pastRecords becomes 0 when there is no footer adapter or the last visible
                    // row is inside the records plus footer rows. For example, 50 records and 1
                    // footer row give a bound of 50, so position 51 keeps it at 1.
                    if (recordListingFooterAdapter2 == null || linearLayoutManager6.findLastVisibleItemPosition() <= (recordListingFooterAdapter2.getFooterCount() + recordCount) - 1) {
                        pastRecords = 0;
                    }
                    // The button is shown only when the list has scrolled past the first row and
                    // has records. The exception is a view past the records and footer while the
                    // footer is busy and more may still load.
                    if (findFirstCompletelyVisibleItemPosition2 <= 0 || recordCount <= 0 || (pastRecords != 0 && footerBusy && (reportRecordsLoader == null || !reportRecordsLoader.isAllLoaded()))) {
                        // At exactly the top with records, the button fades out. In the other hide
                        // cases, such as no fully visible row or no records, it is hidden at once.
                        if (findFirstCompletelyVisibleItemPosition2 != 0 || reportRecordsLoader == null || recordCount <= 0) {
                            FrameLayout frameLayout = listReportFragment.backToTopLayout;
                            if (frameLayout == null) {
                                MediaUtils2.throwUninitializedProperty("backToTopLayout");
                                throw null;
                            }
                            // Visibility 8 is View.GONE, and setVisibility is skipped when the
                            // button is already gone.
                            if (frameLayout.getVisibility() != 8) {
                                FrameLayout frameLayout2 = listReportFragment.backToTopLayout;
                                if (frameLayout2 != null) {
                                    frameLayout2.setVisibility(8);
                                    return;
                                } else {
                                    MediaUtils2.throwUninitializedProperty("backToTopLayout");
                                    throw null;
                                }
                            }
                            return;
                        }
                        FrameLayout frameLayout3 = listReportFragment.backToTopLayout;
                        if (frameLayout3 == null) {
                            MediaUtils2.throwUninitializedProperty("backToTopLayout");
                            throw null;
                        }
                        // Fades only a VISIBLE button, taking alpha from 1 to 0 over 500 ms with
                        // acceleration. AnimationEndListener receives the fragment, the layout and
                        // the loader for the end of the fade.
                        if (frameLayout3.getVisibility() == 0) {
                            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                            alphaAnimation.setInterpolator(new AccelerateInterpolator());
                            alphaAnimation.setDuration(500);
                            alphaAnimation.setAnimationListener(new AnimationEndListener(listReportFragment, frameLayout3, reportRecordsLoader));
                            frameLayout3.startAnimation(alphaAnimation);
                            return;
                        }
                        return;
                    }
                    FrameLayout frameLayout4 = listReportFragment.backToTopLayout;
                    if (frameLayout4 != null) {
                        // Shows the button by switching it from GONE to VISIBLE (0), and leaves it
                        // as is in any other visibility.
                        if (frameLayout4.getVisibility() == 8) {
                            FrameLayout frameLayout5 = listReportFragment.backToTopLayout;
                            if (frameLayout5 != null) {
                                frameLayout5.setVisibility(0);
                                return;
                            } else {
                                MediaUtils2.throwUninitializedProperty("backToTopLayout");
                                throw null;
                            }
                        }
                        return;
                    }
                    MediaUtils2.throwUninitializedProperty("backToTopLayout");
                    throw null;
                }
                // With back-to-top disabled, the button is forced to GONE.
                FrameLayout frameLayout6 = listReportFragment.backToTopLayout;
                if (frameLayout6 == null) {
                    MediaUtils2.throwUninitializedProperty("backToTopLayout");
                    throw null;
                }
                if (frameLayout6.getVisibility() != 8) {
                    FrameLayout frameLayout7 = listReportFragment.backToTopLayout;
                    if (frameLayout7 != null) {
                        frameLayout7.setVisibility(8);
                        return;
                    } else {
                        MediaUtils2.throwUninitializedProperty("backToTopLayout");
                        throw null;
                    }
                }
                return;
            case 6:
                // Mode 6 handles the second list report. Pull-to-refresh depends on the config's
                // showHeaderDivider flag, and loading goes through refreshRecords with
                // stickyHeaderHelper as the footer adapter; this mode has no back-to-top button.
                RecyclerView.Adapter adapter5 = recyclerView.getAdapter();
                adapter5.getClass();
                ListReportAdapter listReportAdapter = (ListReportAdapter) adapter5;
                RecyclerView.LayoutManager layoutManager5 = recyclerView.getLayoutManager();
                layoutManager5.getClass();
                LinearLayoutManager linearLayoutManager7 = (LinearLayoutManager) layoutManager5;
                int findFirstCompletelyVisibleItemPosition3 = linearLayoutManager7.findFirstCompletelyVisibleItemPosition();
                ListReportFragment2 listReportFragment2 = (ListReportFragment2) target;
                SwipeRefreshLayout swipeRefreshLayout5 = listReportFragment2.swipeRefreshView;
                if (swipeRefreshLayout5 == null) {
                    MediaUtils2.throwUninitializedProperty("swiperefreshview");
                    throw null;
                }
                if (!swipeRefreshLayout5.c) {
                    swipeRefreshLayout5.setEnabled(((TableReportHeaderStyle) listReportFragment2.getReportConfig()).showHeaderDivider && findFirstCompletelyVisibleItemPosition3 <= 0);
                }
                ReportRecordsLoader reportRecordsLoader2 = (ReportRecordsLoader) listReportFragment2.getViewModel().getReportModel();
                if (reportRecordsLoader2 != null) {
                    ArrayList arrayList2 = reportRecordsLoader2.records;
                    if (arrayList2 != null) {
                        recordCount = arrayList2.size();
                    }
                }
                RecordListingFooterAdapter recordListingFooterAdapter3 = listReportFragment2.stickyHeaderHelper;
                if (reportRecordsLoader2 != null) {
                    SwipeRefreshLayout swipeRefreshLayout6 = listReportFragment2.swipeRefreshView;
                    if (swipeRefreshLayout6 == null) {
                        MediaUtils2.throwUninitializedProperty("swiperefreshview");
                        throw null;
                    }
                    if (!swipeRefreshLayout6.c && recordCount > 0) {
                        // Uses the same load-more test as mode 5, checked against the
                        // ListReportAdapter's last row.
                        if (!reportRecordsLoader2.isAllLoaded() && recordListingFooterAdapter3 != null && !recordListingFooterAdapter3.showingLoader && linearLayoutManager7.findLastCompletelyVisibleItemPosition() == listReportAdapter.getItemCount() - 1) {
                            listReportFragment2.refreshRecords();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            // Mode 7 and unknown modes ignore scroll movement.
            default:
                return;
        }
    }
}
