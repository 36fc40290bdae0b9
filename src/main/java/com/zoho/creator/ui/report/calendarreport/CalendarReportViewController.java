/*
 * Manages the calendar report's view: it inflates the layout, swaps a month, week or day child
 * fragment into fragment_child_place for a given mode, and builds the footer. onHide looks up and
 * stores the cache-refresh view and the footer layout, so it must run before onShow, onDestroyView
 * and handleEvent, which use those fields. handleEvent builds the footer controller that onResume
 * later refreshes, and the footer reads its row count back from the child fragment through
 * CalendarReportFooterListener.
 */
package com.zoho.creator.ui.report.calendarreport;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zoho.creator.ui.report.base.ZCViewUtil;

import java.util.Objects;

import unnamed.BaseReport;
import unnamed.CalendarEvent2;
import unnamed.CalendarListener;
import unnamed.CalendarSelectionState;
import unnamed.CreatorApiClient;
import unnamed.FieldFormatter;
import unnamed.FontConfig;
import unnamed.MediaUtils2;
import unnamed.ReportFooterController;
import unnamed.ReportViewModel;
import unnamed.ViewComponent;
import unnamed.ViewModeMappings;
import unnamed.ViewPanel;

public final class CalendarReportViewController implements ViewPanel {

    public Context context;
    public CalendarReportFragment fragment;
    public CalendarReportViewModel viewModel;
    public View mFragmentView;
    public View cacheRefreshView;
    public LinearLayout footerLayout;
    public ReportFooterController footerController;

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        // The inflated root is kept in mFragmentView because onHide finds its views inside it.
        // attachToRoot is false, so the caller attaches the root.
        View customFormView = inflater.inflate(R.layout.activity_calender, container, false);

        this.mFragmentView = customFormView;

        return customFormView;
    }

    @Override
    public final void onShow() {
        Context context = this.context;
        View view = this.cacheRefreshView;
        // A null cacheRefreshView means onHide has not run yet, and the call ends in an exception.
        if (view == null) {
            MediaUtils2.throwUninitializedProperty("cacheRefreshView");
            throw null;
        }
        ZCViewUtil.dismissRefreshBar(context, view);
    }

    @Override
    public final void bindModel(CalendarEvent2 mode) {
        CreatorApiClient client = CreatorApiClient.instance;
        int index;
        // A null mode maps to -1; otherwise ViewModeMappings turns the mode's ordinal into a
        // branch index. Index 1 picks the week view and 2 GroupDayFragment, while 3 and any other
        // value, null included, fall back to the month view.
        if (mode == null) {
            index = -1;
        } else {
            index = ViewModeMappings.ORDINAL_INDEX[mode.ordinal()];
        }
        Fragment newFragment;
        if (index == 1) {
            newFragment = new WeekCalendarFragment();
        } else if (index == 2) {
            newFragment = new GroupDayFragment();
        } else if (index == 3) {
            newFragment = new CalendarMonthFragment();
        } else {
            newFragment = new CalendarMonthFragment();
        }

        // If the fragment has not been added, nothing is swapped and this mode change is dropped.
        if (this.fragment.isAdded()) {
            Bundle bundle = new Bundle();

            FragmentManager zcChildFragmentManager = this.fragment.getChildFragmentManager();
            FragmentTransaction beginTransaction = zcChildFragmentManager.beginTransaction();

            CalendarReportFragment calendarFragment = this.fragment;

            // A pending refresh is used up here: the flag is cleared and the child is told to hide
            // its loader for the cache transition, with no fade. A normal switch instead fades the
            // old child out and the new one in.
            if (calendarFragment.isRefreshPending) {
                calendarFragment.isRefreshPending = false;
                bundle.putBoolean("HIDE_LOADER_FOR_CACHE_TRANSITION", true);
            } else {
                beginTransaction.setCustomAnimations(R.animator.short_fade_in, R.animator.short_fade_out, 0, 0);
            }

            this.fragment.addReportArguments(bundle);
            this.fragment.addCalendarArguments(bundle);
            newFragment.setArguments(bundle);
            beginTransaction.replace(R.id.fragment_child_place, newFragment, null);
            // commitAllowingStateLoss lets the swap go through even after the host has saved its
            // state, though the swap can then be lost when that state is restored.
            beginTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    public final void onHide() {
        View fragmentView = this.mFragmentView;
        if (fragmentView == null) {
            MediaUtils2.throwUninitializedProperty("mFragmentView");
            throw null;
        }
        // Both views are looked up in the inflated layout, so createView must have run first. The
        // footer is reset to no rotation and made visible (0 is View.VISIBLE).
        View findViewById = fragmentView.findViewById(R.id.reportcache_refreshnow_layout);
        findViewById.getClass();
        this.cacheRefreshView = findViewById;
        View fragmentView2 = this.mFragmentView;
        if (fragmentView2 == null) {
            MediaUtils2.throwUninitializedProperty("mFragmentView");
            throw null;
        }
        View findViewById2 = fragmentView2.findViewById(R.id.footer_with_actions_and_total);
        findViewById2.getClass();
        LinearLayout inflate = (LinearLayout) findViewById2;
        this.footerLayout = inflate;
        inflate.setRotation(0.0f);
        LinearLayout linearLayout = this.footerLayout;
        linearLayout.setVisibility(0);

        View view = this.cacheRefreshView;
        if (view == null) {
            MediaUtils2.throwUninitializedProperty("cacheRefreshView");
            throw null;
        }

        view.setClickable(true);

        View view2 = this.cacheRefreshView;
        if (view2 == null) {
            MediaUtils2.throwUninitializedProperty("cacheRefreshView");
            throw null;
        }

        view2.setEnabled(true);
    }

    @Override
    public final void handleEvent(CalendarListener eventListener) {
        ReportViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            MediaUtils2.throwUninitializedProperty("viewModel");
            throw null;
        }

        BaseReport report = viewModel.getReport();
        // The report is cast to CalendarSelectionState, so a view model holding any other report
        // type fails here with ClassCastException.
        FieldFormatter calendarReport = (CalendarSelectionState) report;

        LinearLayout linearLayout = this.footerLayout;
        linearLayout.setVisibility(0);

        this.footerLayout.bringToFront();

        // The footer gets the calendar footer background color only when FontConfig.textSizeSmall
        // equals 100.
        if (FontConfig.textSizeSmall == 100) {
            View view = this.footerLayout;
            if (view != null) {
                view.setBackgroundColor(this.context.getColor(R.color.calendar_bottombar_layout_footer_background_color));
            }
        }

        Context appContext = this.context;

        ReportViewModel viewModel2 = this.viewModel;
        ViewComponent resourceData = null;
        if (viewModel2 != null) {
            resourceData = viewModel2.component;
        }

        LinearLayout linearLayout2 = this.footerLayout;
        // Each call creates a new controller that replaces the earlier one, and the footer
        // listener gives it the summary dispatch and the live row count. Old footer views are
        // removed before bind fills the layout again.
        ReportFooterController footerController = new ReportFooterController(appContext,
                Objects.requireNonNull(resourceData), calendarReport, calendarReport.footerActions, eventListener,
                Objects.requireNonNull(linearLayout2), new CalendarReportFooterListener(this, eventListener));

        this.footerController = footerController;

        linearLayout2.removeAllViews();

        ReportFooterController controller = this.footerController;
        controller.getClass();
        controller.bind();
    }

    @Override
    public final void onDestroyView() {
        View view = this.cacheRefreshView;
        if (view == null) {
            MediaUtils2.throwUninitializedProperty("cacheRefreshView");
            throw null;
        }

        view.setVisibility(0);
    }

    @Override
    public final void onResume() {
        // The controller is null until handleEvent has built the footer; until then, resume skips
        // the refresh.
        ReportFooterController aggregateFooter = this.footerController;
        if (aggregateFooter != null) {
            aggregateFooter.refresh();
        }
    }
}
