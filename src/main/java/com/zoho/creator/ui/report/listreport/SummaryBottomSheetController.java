/*
 * Shows a record's summary in a sheet that slides up from the bottom in portrait or in from the
 * side in landscape, over a list report. showSummary either closes the sheet when the same record
 * is tapped again, or sizes the sheet, sets up its reveal-action and overflow icons, swaps in a
 * new RecordSummaryFragment and animates the sheet open; removeSummary animates it closed. The
 * open record is kept in currentSummaryRecord and mirrored in each record's isSummaryShown flag,
 * and the adapter is told to redraw rows whose flag changes. onConfigurationChanged must run
 * before a summary is shown, because it looks up the action icons that showing needs.
 */
package com.zoho.creator.ui.report.listreport;

import com.zoho.creator.framework.model.components.report.type.ZCReport;
import android.animation.ValueAnimator;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.report.base.ReportActions;
import com.zoho.creator.ui.report.base.ReportUtils;

import java.util.Iterator;
import java.util.List;

import unnamed.ActionInfo;
import unnamed.ActionList;
import unnamed.ActivityFragmentHolder;
import unnamed.BottomSheetAnimatorUpdateListener;
import unnamed.BottomSheetRunnable;
import unnamed.CalendarDataGuard;
import unnamed.CustomizationInfo;
import unnamed.DispatchRunnable2;
import unnamed.FieldInfo;
import unnamed.GravityLayoutParams;
import unnamed.MediaUtils2;
import unnamed.MultiModeAnimatorListener;
import unnamed.RecordSummaryFragment;
import unnamed.RecordsFragmentState;
import unnamed.ReportViewModel;
import unnamed.SummaryBinder;
import unnamed.SummaryOverflowMenuClickListener;
import unnamed.TransitionState;
import unnamed.ViewAnimationHelper;
import unnamed.ViewPropertyAnimator2;

public final class SummaryBottomSheetController {
    public final ZCBaseActivity activity;
    public final BottomSheetLayout bottomSheetLayout;
    /**
     * Record whose summary is open, or null; showSummary compares against it to decide whether a
     * tap toggles the sheet closed.
     */
    public FieldInfo currentSummaryRecord;
    public final float density;
    public final ListReportFragment2 fragment;
    /**
     * While true, removeSummary returns without closing the sheet.
     */
    public boolean isUpdating;
    public final View contentView;
    public final TransitionState reportDataProvider;
    public final Display display;
    public final CustomizationInfo summaryAdapter;
    /**
     * Assigned in onConfigurationChanged, not the constructor; reading it before then throws an
     * uninitialized-property exception.
     */
    public ZCCustomTextView summaryFirstRevealActionIcon;
    public ZCCustomTextView summaryOverflowMenuIcon;

    public SummaryBottomSheetController(ZCBaseActivity activity, ListReportFragment2 fragment, TransitionState reportDataProvider, View contentView, BottomSheetLayout bottomSheetLayout, CustomizationInfo summaryAdapter) {
        this.activity = activity;
        this.fragment = fragment;
        this.reportDataProvider = reportDataProvider;
        this.contentView = contentView;
        this.bottomSheetLayout = bottomSheetLayout;
        this.summaryAdapter = summaryAdapter;
        // Converts the sheet size from pixels to dp when working out the animation duration.
        this.density = activity.getResources().getDisplayMetrics().density;
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        this.display = defaultDisplay;
    }

    /**
     * Sizes the sheet on first use, sets up the action icons for the record, marks the record as
     * shown and swaps in its summary fragment. The fragment transaction is committed at once if
     * the sheet is already open; otherwise it is handed to the opening animation.
     */
    private final void calculateAndSetHeightsAndPosition(CalendarDataGuard listener, FieldInfo record) {
        ReportViewModel reportViewModel = this.reportDataProvider;
        ZCReport reportRecordsLoader = (ZCReport) reportViewModel.getReportData();
        List records = reportRecordsLoader.getRecords();
        // Orientation 1 is Configuration.ORIENTATION_PORTRAIT; any other value, including
        // undefined, takes the landscape branch.
        boolean isPortrait = this.activity.getResources().getConfiguration().orientation == 1;
        // The sheet sizes are taken from the measured content only once
        if (isPortrait) {
            // Portrait: collapsed size is 40% of the content height and expanded size is half the
            // display height, e.g. content 1000 px and display 2000 px give 400 and 1000.
            int measuredHeight = (int) (this.contentView.getMeasuredHeight() * 0.4d);
            int height = this.display.getHeight() / 2;
            if (this.bottomSheetLayout.isFirstLayout) {
                BottomSheetLayout bottomSheetLayout = this.bottomSheetLayout;
                bottomSheetLayout.initialCollapsedSize = measuredHeight;
                bottomSheetLayout.collapsedSize = measuredHeight;
                bottomSheetLayout.initialExpandedSize = height;
                bottomSheetLayout.expandedSize = height;
                bottomSheetLayout.isFirstLayout = false;
            }
        } else {
            // Landscape takes both sizes from the content width: 1600 px wide content gives 640
            // collapsed and 800 expanded.
            int measuredWidth = (int) (this.contentView.getMeasuredWidth() * 0.4d);
            int measuredWidth2 = this.contentView.getMeasuredWidth() / 2;
            if (this.bottomSheetLayout.isFirstLayout) {
                BottomSheetLayout bottomSheetLayout2 = this.bottomSheetLayout;
                bottomSheetLayout2.initialCollapsedSize = measuredWidth;
                bottomSheetLayout2.collapsedSize = measuredWidth;
                bottomSheetLayout2.initialExpandedSize = measuredWidth2;
                bottomSheetLayout2.expandedSize = measuredWidth2;
                bottomSheetLayout2.isFirstLayout = false;
            }
        }
        ZCReport menuRecordsLoader = (ZCReport) reportViewModel.getReportData();
        ActionList revealActions = record.revealActions;
        // Both icons are hidden first so icons from an earlier record do not linger; when
        // revealActions is null this block is skipped and the icons keep their previous state.
        if (revealActions != null) {
            ZCCustomTextView zCCustomTextView = this.summaryFirstRevealActionIcon;
            if (zCCustomTextView == null) {
                // Throws when onConfigurationChanged has not yet assigned the icon.
                MediaUtils2.throwUninitializedPropertyAccessException("summaryNavigationFirstActionIcon");
                throw null;
            }
            zCCustomTextView.setVisibility(View.GONE);
            ZCCustomTextView zCCustomTextView2 = this.summaryOverflowMenuIcon;
            if (zCCustomTextView2 == null) {
                MediaUtils2.throwUninitializedPropertyAccessException("summaryBottomSheetNavigationMenuIcon");
                throw null;
            }
            zCCustomTextView2.setVisibility(View.GONE);
            if (!revealActions.actions.isEmpty()) {
                // When getFirstAction yields an action, it gets its own icon, which runs that
                // action on this record when clicked.
                ActionInfo revealFirstAction = ReportActions.getFirstAction(revealActions, true);
                if (revealFirstAction != null) {
                    ZCCustomTextView zCCustomTextView3 = this.summaryFirstRevealActionIcon;
                    if (zCCustomTextView3 == null) {
                        MediaUtils2.throwUninitializedPropertyAccessException("summaryNavigationFirstActionIcon");
                        throw null;
                    }
                    zCCustomTextView3.setText(ReportUtils.getActionIcon(revealFirstAction.action, this.activity));
                    ZCCustomTextView zCCustomTextView4 = this.summaryFirstRevealActionIcon;
                    if (zCCustomTextView4 == null) {
                        MediaUtils2.throwUninitializedPropertyAccessException("summaryNavigationFirstActionIcon");
                        throw null;
                    }
                    zCCustomTextView4.setOnClickListener(v -> listener.performAction(revealFirstAction, record, null));
                    ZCCustomTextView zCCustomTextView5 = this.summaryFirstRevealActionIcon;
                    if (zCCustomTextView5 == null) {
                        MediaUtils2.throwUninitializedPropertyAccessException("summaryNavigationFirstActionIcon");
                        throw null;
                    }
                    zCCustomTextView5.setVisibility(View.VISIBLE);
                }
                // The overflow menu appears when there is no standalone first action or when more
                // actions remain beyond it. firstActionCount tells the menu listener whether one
                // action already has its own icon: three actions with a first action give count 1,
                // and no first action gives 0.
                if (revealFirstAction == null || revealActions.actions.size() > 1) {
                    int firstActionCount = revealFirstAction != null ? 1 : 0;
                    ZCCustomTextView zCCustomTextView6 = this.summaryOverflowMenuIcon;
                    if (zCCustomTextView6 == null) {
                        MediaUtils2.throwUninitializedPropertyAccessException("summaryBottomSheetNavigationMenuIcon");
                        throw null;
                    }
                    zCCustomTextView6.setVisibility(View.VISIBLE);
                    ZCCustomTextView zCCustomTextView7 = this.summaryOverflowMenuIcon;
                    if (zCCustomTextView7 == null) {
                        MediaUtils2.throwUninitializedPropertyAccessException("summaryBottomSheetNavigationMenuIcon");
                        throw null;
                    }
                    zCCustomTextView7.setOnClickListener(new SummaryOverflowMenuClickListener(this, menuRecordsLoader, firstActionCount, revealActions, listener, record));
                }
            }
        }
        // Clears the flag on the previously shown record and notifies the adapter so that row
        // redraws before the new record takes over.
        FieldInfo fieldInfo = this.currentSummaryRecord;
        if (fieldInfo != null) {
            fieldInfo.isSummaryShown = false;
            this.summaryAdapter.notifyRecordChanged(fieldInfo);
            this.currentSummaryRecord = null;
        }
        this.currentSummaryRecord = record;
        record.isSummaryShown = true;
        // Any existing summary fragment is removed in its own committed transaction before the new
        // one is added below.
        Fragment oldSummaryFragment = getSummaryFragmentManager().findFragmentById(R.id.summary_fragment_container);
        if (oldSummaryFragment != null) {
            FragmentManager fragmentManager = getSummaryFragmentManager();
            BackStackRecord removeTransaction = new BackStackRecord(fragmentManager);
            removeTransaction.remove(oldSummaryFragment);
            removeTransaction.commit();
        }
        FieldInfo fieldInfo2 = this.currentSummaryRecord;
        this.summaryAdapter.notifyRecordChanged(fieldInfo2);
        // The total is the list size only when isLastReachedForReport is true; otherwise -1 marks
        // the total as unknown.
        int size = reportRecordsLoader.isLastReachedForReport() ? records.size() : -1;
        ListReportFragment2 listReportFragment = this.fragment;
        ActivityFragmentHolder activityFragmentHolder = new ActivityFragmentHolder(this.activity, listReportFragment);
        // 1-based position of the record in the loaded list; a record missing from the list gives
        // 0.
        int indexOf = records.indexOf(record) + 1;
        RecordSummaryFragment summaryFragment = new RecordSummaryFragment(reportViewModel, reportRecordsLoader, record, listener, activityFragmentHolder);
        summaryFragment.recordPosition = indexOf;
        summaryFragment.totalRecordCount = size;
        RecordsFragmentState fragmentState = new RecordsFragmentState(null);
        ZCBaseActivity zCBaseActivity = this.activity;
        fragmentState.background = zCBaseActivity.getDrawable(R.drawable.add_comment_layout_bg);
        summaryFragment.fragmentState = fragmentState;
        Bundle bundle = new Bundle();
        bundle.putBoolean("DYNAMIC_PARENT_LAYOUT", true);
        summaryFragment.setArguments(bundle);
        FragmentManager fragmentManager2 = getSummaryFragmentManager();
        BackStackRecord transaction = new BackStackRecord(fragmentManager2);
        transaction.replace(R.id.summary_fragment_container, summaryFragment, null);
        // State 0 is the closed sheet. It is marked open (1) and animated from 0 to its full
        // height in portrait or width in landscape, and the uncommitted transaction is passed
        // along with the animation's end action instead of being committed here.
        if (this.bottomSheetLayout.getBottomSheetState() == 0) {
            this.bottomSheetLayout.setBottomSheetState(1);
            if (isPortrait) {
                animateBottomSheet(0, this.bottomSheetLayout.getBottomSheetHeight(), getAnimationDuration(false), transaction);
                return;
            } else {
                animateBottomSheet(0, this.bottomSheetLayout.getBottomSheetWidth(), getAnimationDuration(true), transaction);
                return;
            }
        }
        // The sheet is already open, so the fragment swap happens immediately with no animation.
        transaction.commit();
    }

    /**
     * When to exceeds from, the sheet opens through an int animation from from to to, which the
     * update listener applies. Otherwise the sheet closes by translating by from pixels: along X
     * in landscape, negated in right-to-left mode, or along Y in portrait. Both paths run the same
     * start action and end with the action built around the transaction, which is null when
     * closing.
     */
    public final void animateBottomSheet(int from, int to, long duration, BackStackRecord transaction) {
        // Only orientation 2 (landscape) selects the X-axis handling; any other value uses Y.
        boolean z = this.activity.getResources().getConfiguration().orientation == 2;
        BottomSheetRunnable startAction = new BottomSheetRunnable(this, 0);
        DispatchRunnable2 dispatchRunnable2 = new DispatchRunnable2(4, this, transaction);
        if (to > from) {
            ValueAnimator valueAnimatorOfInt = ValueAnimator.ofInt(from, to);
            valueAnimatorOfInt.setDuration(duration);
            valueAnimatorOfInt.setInterpolator(new DecelerateInterpolator(1.5f));
            valueAnimatorOfInt.addUpdateListener(new BottomSheetAnimatorUpdateListener(z, this));
            valueAnimatorOfInt.addListener(new MultiModeAnimatorListener(5, startAction, dispatchRunnable2));
            valueAnimatorOfInt.start();
            return;
        }
        BottomSheetLayout view = this.bottomSheetLayout;
        if (z) {
            ViewPropertyAnimator2 viewPropertyAnimator2A = ViewAnimationHelper.animate(view);
            viewPropertyAnimator2A.translationX(view.isRtlMode ? -from : from);
            View view2 = (View) viewPropertyAnimator2A.view.get();
            // The start action is registered only if the wrapper still holds the view.
            if (view2 != null) {
                view2.animate().withStartAction(startAction);
            }
            viewPropertyAnimator2A.withEndAction(dispatchRunnable2);
            viewPropertyAnimator2A.setDuration(duration);
            viewPropertyAnimator2A.start();
            return;
        }
        ViewPropertyAnimator2 viewPropertyAnimator2A2 = ViewAnimationHelper.animate(view);
        viewPropertyAnimator2A2.translationY(from);
        View view3 = (View) viewPropertyAnimator2A2.view.get();
        if (view3 != null) {
            view3.animate().withStartAction(startAction);
        }
        viewPropertyAnimator2A2.withEndAction(dispatchRunnable2);
        viewPropertyAnimator2A2.setDuration(duration);
        viewPropertyAnimator2A2.start();
    }

    /**
     * Does nothing unless the sheet is open (state 1) and no update is in progress; it clears the
     * record's flag, marks the sheet closed and animates from its current size to 0.
     */
    public final void removeSummary() {
        if (this.isUpdating || this.bottomSheetLayout.getBottomSheetState() != 1) {
            return;
        }
        FieldInfo fieldInfo = this.currentSummaryRecord;
        if (fieldInfo != null) {
            fieldInfo.isSummaryShown = false;
        }
        this.bottomSheetLayout.setBottomSheetState(0);
        boolean isPortrait = this.activity.getResources().getConfiguration().orientation == 1;
        if (isPortrait) {
            animateBottomSheet(this.bottomSheetLayout.getBottomSheetHeight(), 0, getAnimationDuration(false), null);
        } else {
            animateBottomSheet(this.bottomSheetLayout.getBottomSheetWidth(), 0, getAnimationDuration(true), null);
        }
    }

    // Duration grows with the sheet size in dp, capped at 250 ms
    public final long getAnimationDuration(boolean isLandScape) {
        // Example: a 1000 px sheet at density 2.5 is 400 dp, giving 240 ms; a 1500 px sheet gives
        // 360, which is capped to 250.
        double bottomSheetHeight = (isLandScape ? this.bottomSheetLayout.getBottomSheetWidth() : this.bottomSheetLayout.getBottomSheetHeight()) / this.density * 0.6d;
        return (long) (bottomSheetHeight > 250.0d ? 250.0d : bottomSheetHeight);
    }

    /**
     * Uses the report fragment's child manager so the summary fragment sits inside that fragment,
     * and falls back to the activity's support manager when there is none.
     */
    public final FragmentManager getSummaryFragmentManager() {
        FragmentManager childFragmentManager = this.fragment.getChildFragmentManager();
        if (childFragmentManager == null) {
            FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
            return supportFragmentManager;
        }
        return childFragmentManager;
    }

    /**
     * Tapping the record whose summary is already open closes the sheet; any other record is shown
     * in place of the current one.
     */
    public final void showSummary(CalendarDataGuard listener, FieldInfo record) {
        if (MediaUtils2.areEqual(this.currentSummaryRecord, record)) {
            removeSummary();
        } else {
            calculateAndSetHeightsAndPosition(listener, record);
        }
    }

    /**
     * Looks up the sheet's icons, keeps the two action icons for later use, and lays out the sheet
     * again for the new orientation.
     */
    public final void onConfigurationChanged(Configuration newConfig) {
        ViewGroup.LayoutParams layoutParams = this.bottomSheetLayout.getLayoutParams();
        GravityLayoutParams sheetLayoutParams = (GravityLayoutParams) layoutParams;
        View viewFindViewById = this.bottomSheetLayout.findViewById(R.id.bottom_sheet_right_drag_icon_layout);
        ZCCustomTextView zCCustomTextView = (ZCCustomTextView) this.bottomSheetLayout.findViewById(R.id.dragicon_summary_bottom_sheet);
        ZCCustomTextView zCCustomTextView2 = (ZCCustomTextView) this.bottomSheetLayout.findViewById(R.id.overflow_summary_bottom_sheet);
        this.summaryOverflowMenuIcon = zCCustomTextView2;
        View viewFindViewById2 = this.bottomSheetLayout.findViewById(R.id.summary_first_reveal_action_icon);
        this.summaryFirstRevealActionIcon = (ZCCustomTextView) viewFindViewById2;
        // Portrait: full width (-1 is MATCH_PARENT), the sheet's own height and gravity 80
        // (Gravity.BOTTOM), with the top drag icon shown and the side drag handle hidden.
        if (newConfig.orientation == 1) {
            this.bottomSheetLayout.setIsLandscapeMode(false);
            sheetLayoutParams.width = -1;
            sheetLayoutParams.height = this.bottomSheetLayout.getBottomSheetHeight();
            sheetLayoutParams.gravity = 80;
            viewFindViewById.setVisibility(View.GONE);
            zCCustomTextView.setVisibility(View.VISIBLE);
        } else {
            // Landscape: the sheet's own width, full height and gravity 8388613 (Gravity.END),
            // with the side drag handle shown and RTL mode set so closing translates in the
            // matching direction.
            this.bottomSheetLayout.setIsLandscapeMode(true);
            sheetLayoutParams.width = this.bottomSheetLayout.getBottomSheetWidth();
            sheetLayoutParams.height = -1;
            sheetLayoutParams.gravity = 8388613;
            viewFindViewById.setVisibility(View.VISIBLE);
            zCCustomTextView.setVisibility(View.GONE);
            this.bottomSheetLayout.setRTLMode(ZCBaseUtil.isRTL(this.activity));
        }
        // Only a visible sheet (0 is View.VISIBLE) is laid out again right away.
        if (this.bottomSheetLayout.getVisibility() == 0) {
            this.bottomSheetLayout.requestLayout();
        }
    }

    /**
     * Syncs the open summary with changed report data by finding its record in the current list,
     * matching on the underlying record.
     */
    public final void refreshSummary(CalendarDataGuard listener) {
        Fragment summaryFragment = getSummaryFragmentManager().findFragmentById(R.id.summary_fragment_container);
        if (summaryFragment instanceof RecordSummaryFragment) {
            RecordSummaryFragment recordSummaryFragment = (RecordSummaryFragment) summaryFragment;
            FieldInfo fieldInfo = recordSummaryFragment.record;
            if (fieldInfo != null) {
                ZCReport reportRecordsLoader = (ZCReport) this.reportDataProvider.getReportData();
                List list = ReportUtils.getRecords(reportRecordsLoader);
                Iterator it = list.iterator();
                int position = 0;
                // position counts from 1: a match at the third item with 10 records fully loaded
                // gives position 3 of 10.
                while (it.hasNext()) {
                    position++;
                    FieldInfo fieldInfo2 = (FieldInfo) it.next();
                    if (MediaUtils2.areEqual(fieldInfo2.record, fieldInfo.record)) {
                        // A different object for the same record means the list holds a new
                        // instance, so the summary is rebuilt for it through showSummary.
                        if (fieldInfo2 != fieldInfo) {
                            showSummary(listener, fieldInfo2);
                            return;
                        }
                        // Same object: only the position and total are updated, and the navigation
                        // and content are refreshed in place.
                        recordSummaryFragment.recordPosition = position;
                        recordSummaryFragment.totalRecordCount = reportRecordsLoader.isLastReachedForReport() ? list.size() : -1;
                        SummaryBinder summaryBinder = recordSummaryFragment.getBinder();
                        View view = recordSummaryFragment.getView();
                        int recordPosition = recordSummaryFragment.recordPosition;
                        int totalRecordCount = recordSummaryFragment.totalRecordCount;
                        summaryBinder.navigation.update(view, recordPosition, totalRecordCount);
                        SummaryBinder summaryBinder2 = recordSummaryFragment.getBinder();
                        View view2 = recordSummaryFragment.getView();
                        summaryBinder2.refresh(view2);
                        return;
                    }
                }
                // The record is no longer in the list, so the sheet is closed.
                removeSummary();
            }
        }
    }
}
