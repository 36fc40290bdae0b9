/*
 * One pager listener whose behaviour is fixed by dispatchType, with target cast to whatever type
 * that mode expects. Mode 0 uses a calendar view, mode 1 a list of listeners (the no-arg
 * constructor), mode 2 a records detail fragment, mode 3 a pager state handler, mode 4 a dots
 * position, mode 5 an indicator view group and mode 6 a lightbox activity. Modes a callback does
 * not handle fall back to the superclass for scroll-state and scroll events, and do nothing on
 * selection. A target whose type does not fit the mode throws ClassCastException on its first
 * dispatch.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.libraries.places.widget.internal.photoviewer.PageSelectionIndicator;
import com.google.android.libraries.places.widget.internal.photoviewer.PlacesLightboxActivity;
import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.ViewModelEvent;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.common.ResourceStatus;
import com.zoho.creator.ui.report.calendarreport.bookings.CollapsibleCalendarView;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;

public final class PageChangeDispatcher extends PageChangeListener2 {
    // Selects which page-change behaviour is applied to target.
    public final int dispatchType;
    /**
     * Its runtime type must match dispatchType, because each callback casts it afresh.
     */
    public final Object target;

    public PageChangeDispatcher() {
        this.dispatchType = 1;
        // The fan-out list starts empty with room for three listeners, and dispatch goes through
        // it in list order.
        this.target = new ArrayList(3);
    }

    public PageChangeDispatcher(Object target, int i) {
        this.dispatchType = i;
        this.target = target;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
        int i2 = this.dispatchType;
        Object obj = this.target;
        switch (i2) {
            case 0:
                // The calendar is refreshed on scroll state only when it settles to 0, the idle
                // state, whereas a page selection refreshes it at once.
                if (i == 0) {
                    CollapsibleCalendarView.handlePageChange((CollapsibleCalendarView) obj);
                    return;
                }
                return;
            case 1:
                try {
                    // Dispatch walks a live iterator, so a listener that adds or removes callbacks
                    // mid-dispatch raises ConcurrentModificationException. That exception is
                    // reported through failStateWithCause with an explanatory message instead of
                    // being ignored. The other two callbacks fan out the same way.
                    Iterator it = ((ArrayList) obj).iterator();
                    while (it.hasNext()) {
                        ((PageChangeListener2) it.next()).onPageScrollStateChanged(i);
                    }
                } catch (ConcurrentModificationException e) {
                    MultiFunctionAdapter.failStateWithCause("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
                return;
            case 3:
                ((PagerStateHandler) obj).onPageChanged(false);
                return;
            default:
                super.onPageScrollStateChanged(i);
                return;
        }
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
        int i3 = this.dispatchType;
        Object obj = this.target;
        switch (i3) {
            case 1:
                try {
                    Iterator it = ((ArrayList) obj).iterator();
                    while (it.hasNext()) {
                        ((PageChangeListener2) it.next()).onPageScrolled(i, f, i2);
                    }
                } catch (ConcurrentModificationException e) {
                    MultiFunctionAdapter.failStateWithCause("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
                return;
            case 4:
                // Mode 4 keeps the superclass handling and then moves the dots by page plus
                // fraction; for example, halfway from page 2 to page 3 gives (2, 0.5).
                super.onPageScrolled(i, f, i2);
                ((DotsPosition) obj).updatePosition(i, f);
                return;
            default:
                super.onPageScrolled(i, f, i2);
                return;
        }
    }

    @Override
    public final void onPageSelected(int i) {
        int i2 = this.dispatchType;
        Object obj = this.target;
        switch (i2) {
            case 0:
                CollapsibleCalendarView.handlePageChange((CollapsibleCalendarView) obj);
                return;
            case 1:
                try {
                    Iterator it = ((ArrayList) obj).iterator();
                    while (it.hasNext()) {
                        ((PageChangeListener2) it.next()).onPageSelected(i);
                    }
                } catch (ConcurrentModificationException e) {
                    MultiFunctionAdapter.failStateWithCause("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
                return;
            case 2:
                // Mode 2 records the new position, rebuilds the options menu and refreshes the
                // menu for the selected record, and may start loading more records. Every read of
                // viewModel re-checks it and throws through throwUninitializedProperty, so the
                // fragment must set viewModel before any page is selected.
                RecordsDetailFragment recordsDetailFragment = (RecordsDetailFragment) obj;
                SessionViewModel sessionViewModel = recordsDetailFragment.viewModel;
                if (sessionViewModel == null) {
                    MediaUtils2.throwUninitializedProperty("viewModel");
                    throw null;
                }
                sessionViewModel.currentPosition = i;
                // The options menu is invalidated so it is rebuilt for the newly selected record.
                // requireActivity throws if the fragment is not attached.
                recordsDetailFragment.requireActivity().invalidateOptionsMenu();
                ReportViewModel reportViewModel = recordsDetailFragment.viewModel;
                if (reportViewModel == null) {
                    MediaUtils2.throwUninitializedProperty("viewModel");
                    throw null;
                }
                FieldFormatter fieldFormatter = (FieldFormatter) reportViewModel.getFieldFormatter();
                // Without a field formatter, only the position update and menu invalidation
                // happen, and no load-more is attempted.
                if (fieldFormatter != null) {
                    MenuHelperProvider menuHelperProvider = recordsDetailFragment.menuHelper;
                    if (menuHelperProvider != null) {
                        SessionViewModel sessionViewModel2 = recordsDetailFragment.viewModel;
                        if (sessionViewModel2 == null) {
                            MediaUtils2.throwUninitializedProperty("viewModel");
                            throw null;
                        }
                        ListViewModelProvider listViewModelProvider = sessionViewModel2.listProvider;
                        // A missing listProvider makes the enabled flag false and the current item
                        // null.
                        boolean zC = listViewModelProvider != null ? listViewModelProvider.isEnabled() : false;
                        SessionViewModel sessionViewModel3 = recordsDetailFragment.viewModel;
                        if (sessionViewModel3 == null) {
                            MediaUtils2.throwUninitializedProperty("viewModel");
                            throw null;
                        }
                        ListViewModelProvider listViewModelProvider2 = sessionViewModel3.listProvider;
                        menuHelperProvider.updateMenu(fieldFormatter, zC, listViewModelProvider2 != null ? listViewModelProvider2.getItem(i) : null);
                    }
                    ReportViewModel reportViewModel2 = recordsDetailFragment.viewModel;
                    if (reportViewModel2 == null) {
                        MediaUtils2.throwUninitializedProperty("viewModel");
                        throw null;
                    }
                    // The latest event's Resource is read so that a second load is not started
                    // while one is LOADING. A missing event counts as not loading.
                    ViewModelEvent viewModelEvent = (ViewModelEvent) reportViewModel2.resourceEvent.getValue();
                    Resource resource = viewModelEvent != null ? (Resource) viewModelEvent.content : null;
                    SessionViewModel sessionViewModel4 = recordsDetailFragment.viewModel;
                    if (sessionViewModel4 == null) {
                        MediaUtils2.throwUninitializedProperty("viewModel");
                        throw null;
                    }
                    // Load-more is attempted only while hasMore() is true and the index equals
                    // items.size(), e.g. index 20 with 20 loaded items, and no load is already in
                    // flight.
                    if (sessionViewModel4.hasMore()) {
                        SessionViewModel sessionViewModel5 = recordsDetailFragment.viewModel;
                        if (sessionViewModel5 == null) {
                            MediaUtils2.throwUninitializedProperty("viewModel");
                            throw null;
                        }
                        if (i == sessionViewModel5.getItems().size() && (resource == null || resource.status != ResourceStatus.LOADING)) {
                            SessionViewModel sessionViewModel6 = recordsDetailFragment.viewModel;
                            if (sessionViewModel6 == null) {
                                MediaUtils2.throwUninitializedProperty("viewModel");
                                throw null;
                            }
                            AsyncProperties asyncProperties = new AsyncProperties(sessionViewModel6);
                            // The load runs quietly with no loading indicator and loadType 1.
                            // Online mode is read from the fragment context at the moment of
                            // launch.
                            asyncProperties.showLoading = false;
                            asyncProperties.loadType = 1;
                            SessionViewModel sessionViewModel7 = recordsDetailFragment.viewModel;
                            if (sessionViewModel7 == null) {
                                MediaUtils2.throwUninitializedProperty("viewModel");
                                throw null;
                            }
                            Context context = recordsDetailFragment.fragmentContext;
                            if (context == null) {
                                MediaUtils2.throwUninitializedProperty("fragmentContext");
                                throw null;
                            }
                            boolean onlineMode = ZCBaseUtil.isOnlineMode(context);
                            CoroutineLauncher.launch$default(ViewModelScope.of(sessionViewModel7), null, null, new AsyncLoadTask(sessionViewModel7, asyncProperties, onlineMode, null), 3);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 3:
                ((PagerStateHandler) obj).onPageChanged(false);
                return;
            case 5:
                // Only the child at index i is marked selected and all others are cleared. For
                // example, i = 2 with 4 children selects only child 2, and an i outside the range
                // clears them all.
                ViewGroup group = (PageSelectionIndicator) obj;
                int childCount = group.getChildCount();
                int i3 = 0;
                while (i3 < childCount) {
                    group.getChildAt(i3).setSelected(i3 == i);
                    i3++;
                }
                return;
            case 6:
                PlacesLightboxActivity placesLightboxActivity = (PlacesLightboxActivity) obj;
                SourceProvider4[] sourceProvider4Arr = PlacesLightboxActivity.l;
                placesLightboxActivity.I(i);
                // The field h is incremented and i set to the new page only when the page differs
                // from the stored i, so reselecting the same page leaves both unchanged.
                if (i != placesLightboxActivity.i) {
                    placesLightboxActivity.h++;
                    placesLightboxActivity.i = i;
                    return;
                }
                return;
            default:
                return;
        }
    }
}
