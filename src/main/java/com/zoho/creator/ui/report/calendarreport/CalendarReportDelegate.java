/*
 * Drives a calendar report screen that shows one group of events in a month, week or day view,
 * using a shared view model as the single store of mode, dates and event maps. Android lifecycle
 * callbacks come in through the host interfaces in a fixed order: onCreateView inflates the
 * layout, onViewCreated binds the Compose content and listeners, and onReportLoaded builds the
 * quick filter and applies the report's default view mode. After that, mode switches, date picks,
 * group selection and data loads all update the report's selection state and the view model, then
 * funnel through refreshCalendar. refreshCalendar republishes the selected group's events, the
 * week dates and the title text. User gestures from the composable views come back as callbacks
 * that open events, show day sheets or reload data.
 */
package com.zoho.creator.ui.report.calendarreport;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;

import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCComponentBaseFragment;
import com.zoho.creator.ui.base.common.PaddingValues;
import com.zoho.creator.ui.base.interfaces.EmbedViewParent;
import com.zoho.creator.ui.base.newthemeDatetimemonthscreens.DateTimeBottomSheetFragment;
import com.zoho.creator.ui.base.newthemeDatetimemonthscreens.MonthYearPickerBottomSheetFragment;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.report.base.ReportActions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import unnamed.AppHelper;
import unnamed.ActionList;
import unnamed.ActionType;
import unnamed.CalendarDataGuard;
import unnamed.CalendarEvent2;
import unnamed.CalendarEventCallbacks;
import unnamed.CalendarHost;
import unnamed.CalendarListener;
import unnamed.CalendarReportAction;
import unnamed.CalendarReportLambda;
import unnamed.CalendarReportLambda2;
import unnamed.CalendarSelectionState;
import unnamed.ColorPalette2;
import unnamed.ComposableLambda3;
import unnamed.ComposeContentLambda9;
import unnamed.ComposerEmpty;
import unnamed.ComposerImpl;
import unnamed.Composer;
import unnamed.CommentsState;
import unnamed.DatePickerViewModel;
import unnamed.DayEventList;
import unnamed.DraftSelectionReference;
import unnamed.EventCalendar;
import unnamed.FieldInfo;
import unnamed.FunctionBase;
import unnamed.FunctionReference;
import unnamed.HostActivity;
import unnamed.IntIterator;
import unnamed.IntProgressionIterator;
import unnamed.IntRange;
import unnamed.LayoutHost;
import unnamed.LazyValue;
import unnamed.LifecycleOwner;
import unnamed.MediaUtils2;
import unnamed.MonthPickerCallback;
import unnamed.MonthYearPair;
import unnamed.ParcelableItem2;
import unnamed.PreferenceUtils;
import unnamed.QuickFilterStyle;
import unnamed.RecordActionType;
import unnamed.RecordListenerInterface;
import unnamed.RecomposeScope;
import unnamed.ReportListController;
import unnamed.ReportOverlayController;
import unnamed.ReportViewModel;
import unnamed.ServiceFactory;
import unnamed.SheetDefaults;
import unnamed.StateFactory;
import unnamed.StringFormatter;
import unnamed.ThemeHolder;
import unnamed.ThemeColors;
import unnamed.ThemeWrapper;
import unnamed.TitleBarSheetFragment;
import unnamed.TriArgCallback;
import unnamed.TriggerLambda;
import unnamed.TwoArgFunction;
import unnamed.UnaryFunction;
import unnamed.ViewPanel;
import unnamed.MutableStateFlow;
import unnamed.LiveData;
import unnamed.ListUtil;
import unnamed.ListUtils3;
import unnamed.EmptyList;
import unnamed.BorderStyle;
import unnamed.RenderConfig;
import unnamed.FragmentAttachListener;
import unnamed.ActionInfo;

/**
 * Plays three host roles at once, so lifecycle, toolbar, header and action calls for the calendar
 * screen all arrive on this one object. The lateinit-style fields are read through null checks
 * that end in an exception when a field is still unset.
 */
public final class CalendarReportDelegate implements ViewPanel, LayoutHost, CalendarHost {
    /**
     * The fragment that hosts this delegate; its child fragment manager holds every bottom sheet
     * shown here, and refreshCalendar dismisses the day sheets from it.
     */
    public CalendarReportFragment calendarReportFragment;
    /**
     * Declared as DatePickerViewModel but also read into ReportViewModel locals, so the same
     * object holds both the report (selection state) and the calendar UI state flows.
     */
    public unnamed.DatePickerViewModel viewModel;
    /**
     * True when onCreateView's parent group is an EmbedViewParent; it is passed on to the month
     * grid in MonthContent.
     */
    public boolean isEmbedded;
    public Context fragmentContext;
    public ZCBaseActivity mActivity;
    public View fragmentView;
    public ReportOverlayController quickFilterPresenter;
    public ComposeView quickFilterComposeView;
    public View titleBarDivider;
    /**
     * The event group whose events are on screen; refreshCalendar tries to keep it across reloads
     * by matching group keys.
     */
    public EventCalendar selectedGroup;
    /**
     * Stays -1 until refreshCalendar or selectItem picks a group, after which it matches
     * selectionState.selectedPosition and the page index published to the view model.
     */
    public int selectedIndex = -1;
    public final LazyValue headerState;
    public CalendarDataGuard actionListener;
    /**
     * The dates of the current week, rebuilt as a new list by populateWeekDays; refreshCalendar
     * reads its first entry for the week title.
     */
    public ArrayList weekDates = new ArrayList();
    public final LazyValue eventsListViewHelper;

    /**
     * Both lazy holders are created here, but their objects come from their factories;
     * headerState's factory gets this delegate, the events helper's factory does not.
     */
    public CalendarReportDelegate() {
        ServiceFactory eventsFactory = new ServiceFactory(27);
        eventsListViewHelper = new LazyValue(eventsFactory);
        CalendarReportAction headerFactory = new CalendarReportAction(this, 3);
        headerState = new LazyValue(headerFactory);
    }

    /**
     * Copies the given instant into a fresh Calendar in the default time zone and stores it as the
     * selection state's selected date, so the state never shares the caller's Date.
     */
    public static void applyDate(Date date, CalendarSelectionState selectionState) {
        date.getClass();
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        selectionState.setSelectedDate(instance);
    }

    /**
     * Returns the object produced by the headerState holder, which was given this delegate at
     * construction.
     */
    @Override
    public final RecordListenerInterface getToolbarController() {
        return (RecordListenerInterface) headerState.getValue();
    }

    @Override
    public final void onStart() {
    }

    /**
     * Switches view mode and resynchronises the dates the views draw from. A null mode falls back
     * to MONTH. The report's own mode and selected date are updated only when a report is present,
     * and the picker calendar takes a clone of the selected date so later changes to the picker
     * calendar leave the report's date untouched. The method ends by publishing the day date and
     * the week start date and then running refreshCalendar.
     */
    @Override
    public final void onViewModeChanged(CalendarEvent2 calendarEvent) {
        HostActivity activity = this.mActivity;
        if (activity == null) {
            MediaUtils2.throwUninitializedProperty("mActivity");
            throw null;
        }
        // The options menu is rebuilt first, so menu items that depend on the mode reflect the new
        // one.
        activity.invalidateOptionsMenu();
        unnamed.DatePickerViewModel pickerModel = this.viewModel;
        if (pickerModel == null) {
            MediaUtils2.throwUninitializedProperty("viewModel");
            throw null;
        }
        pickerModel.setViewMode(calendarEvent == null ? CalendarEvent2.MONTH : calendarEvent);
        unnamed.ReportViewModel reportModel = this.viewModel;
        if (reportModel == null) {
            MediaUtils2.throwUninitializedProperty("viewModel");
            throw null;
        }
        // A null report here is allowed: mode and date syncing are skipped, but the dates below
        // are still republished from the picker calendar's current value.
        CalendarSelectionState selectionState = (CalendarSelectionState) reportModel.getReport();
        if (selectionState != null) {
            unnamed.DatePickerViewModel pickerModel2 = this.viewModel;
            if (pickerModel2 == null) {
                MediaUtils2.throwUninitializedProperty("viewModel");
                throw null;
            }
            // The report's mode is taken back from the view model rather than from the argument,
            // so the two can't disagree after the null-to-MONTH fallback.
            selectionState.setCurrentMode((CalendarEvent2) pickerModel2.viewMode.a.getValue());
            Calendar selectedDate = selectionState.getSelectedDate();
            if (selectedDate != null) {
                unnamed.DatePickerViewModel pickerModel3 = this.viewModel;
                if (pickerModel3 == null) {
                    MediaUtils2.throwUninitializedProperty("viewModel");
                    throw null;
                }
                Object cloned = selectedDate.clone();
                cloned.getClass();
                pickerModel3.calendar = (GregorianCalendar) cloned;
            }
        }
        unnamed.DatePickerViewModel pickerModel2 = this.viewModel;
        if (pickerModel2 == null) {
            MediaUtils2.throwUninitializedProperty("viewModel");
            throw null;
        }
        // dayState receives the picker calendar's current instant unchanged.
        Date time = pickerModel2.calendar.getTime();
        time.getClass();
        MutableStateFlow dayStateFlow = pickerModel2.dayState;
        dayStateFlow.getClass();
        dayStateFlow.n(null, time);
        unnamed.ReportViewModel reportModel2 = this.viewModel;
        if (reportModel2 == null) {
            MediaUtils2.throwUninitializedProperty("viewModel");
            throw null;
        }
        // firstDayOfWeek is read through requireReport, so unlike the block above this part
        // expects a loaded report.
        int selectedIndexValue = ((CalendarSelectionState) reportModel2.requireReport()).firstDayOfWeek;
        Calendar instance = Calendar.getInstance();
        unnamed.DatePickerViewModel pickerModel4 = this.viewModel;
        if (pickerModel4 == null) {
            MediaUtils2.throwUninitializedProperty("viewModel");
            throw null;
        }
        instance.setTime(pickerModel4.calendar.getTime());
        // Move back to the first day of the week that contains the current date.
        selectedIndexValue++;
        // Calendar.get(7) is DAY_OF_WEEK (Sunday 1 to Saturday 7). With firstDayOfWeek 1 the
        // target is 2, Monday: on a Wednesday (4) offset is -2 and the date moves back two days;
        // on a Sunday (1) offset is 1, which would move forward.
        int offset = selectedIndexValue - instance.get(7);
        // A positive offset would land in the next week, so seven is subtracted; shift therefore
        // ends up between -6 and 0 and the start is never after the current date. In the Sunday
        // case, 1 becomes -6, back to the previous Monday.
        int shift = offset > 0 ? offset - 7 : offset;
        // Field 5 is DAY_OF_MONTH; a result below 1 rolls into the previous month because Calendar
        // is lenient by default, so day 2 with shift -4 ends up near the end of the prior month.
        instance.set(5, instance.get(5) + shift);
        unnamed.DatePickerViewModel pickerModel5 = this.viewModel;
        if (pickerModel5 == null) {
            MediaUtils2.throwUninitializedProperty("viewModel");
            throw null;
        }
        Date time1 = instance.getTime();
        time1.getClass();
        MutableStateFlow monthStateFlow = pickerModel5.monthState;
        monthStateFlow.getClass();
        // monthState receives the computed week start, not the start of the month.
        monthStateFlow.n(null, time1);
        // Runs last so the group events, week dates and title are rebuilt against the new mode and
        // date set above.
        refreshCalendar();
    }

    /**
     * Needs onCreateView to have run, since every lookup goes through fragmentView; it also
     * expects the host fragment and view model to be set. It caches the quick filter view and
     * divider for onReportLoaded, gives the calendar ComposeView its content, passes the view
     * model to the events list helper, and ties report updates to the fragment's view lifecycle.
     */
    @Override
    public final void onViewCreated() {
        View fragView = this.fragmentView;
        if (fragView == null) {
            MediaUtils2.throwUninitializedProperty("mFragmentView");
            throw null;
        }
        View quickFilterView = fragView.findViewById(R.id.calendar_report_header_quick_filter_compose_view);
        quickFilterView.getClass();
        // Cached because onReportLoaded and refreshQuickFilter use this view later without looking
        // it up again.
        quickFilterComposeView = (ComposeView) quickFilterView;
        View fragView1 = this.fragmentView;
        if (fragView1 == null) {
            MediaUtils2.throwUninitializedProperty("mFragmentView");
            throw null;
        }
        View dividerView = fragView1.findViewById(R.id.report_titlebar_divider);
        dividerView.getClass();
        titleBarDivider = dividerView;
        View fragView2 = this.fragmentView;
        if (fragView2 == null) {
            MediaUtils2.throwUninitializedProperty("mFragmentView");
            throw null;
        }
        ComposeView calendarComposeView = (ComposeView) fragView2.findViewById(R.id.calendar_compose_view);
        CalendarReportLambda2 contentLambda = new CalendarReportLambda2(this, 4);
        // The Compose content comes from a lambda bound to this delegate, so everything drawn in
        // this view reads the same view model fields.
        calendarComposeView.setContent(new ComposableLambda3(891898549, true, contentLambda));
        View fragView3 = this.fragmentView;
        if (fragView3 == null) {
            MediaUtils2.throwUninitializedProperty("mFragmentView");
            throw null;
        }
        ((ComposeView) fragView3.findViewById(R.id.calendar_compose_view)).setNestedScrollingEnabled(true);
        // The helper is the same lazily held object that getHeaderController returns, so giving it
        // the view model here also equips the header controller.
        CalendarEventsListViewHelper listHelper = (CalendarEventsListViewHelper) eventsListViewHelper.getValue();
        unnamed.DatePickerViewModel pickerModel = this.viewModel;
        if (pickerModel == null) {
            MediaUtils2.throwUninitializedProperty("viewModel");
            throw null;
        }
        listHelper.getClass();
        listHelper.viewModel = pickerModel;
        androidx.fragment.app.o fragment = this.calendarReportFragment;
        if (fragment == null) {
            MediaUtils2.throwUninitializedProperty("calendarReportFragment");
            throw null;
        }
        // The listener is handed to the child fragment manager, where the bottom sheets shown by
        // this delegate are added.
        fragment.getChildFragmentManager().b(new FragmentAttachListener(this, 2));
        unnamed.ReportViewModel reportModel = this.viewModel;
        if (reportModel == null) {
            MediaUtils2.throwUninitializedProperty("viewModel");
            throw null;
        }
        LiveData updates = reportModel.reportUpdates;
        androidx.fragment.app.o fragment1 = this.calendarReportFragment;
        if (fragment1 == null) {
            MediaUtils2.throwUninitializedProperty("calendarReportFragment");
            throw null;
        }
        LifecycleOwner viewLifecycleOwner = fragment1.getViewLifecycleOwner();
        CalendarReportLambda eventLambda = new CalendarReportLambda(this, 14);
        // The updates are tied to getViewLifecycleOwner rather than to the fragment, so the
        // callback follows the view's lifetime, not the fragment's longer one.
        updates.e(viewLifecycleOwner, new unnamed.ObserverAdapter2(9, eventLambda));
    }

    /**
     * Runs once the report has loaded and depends on onViewCreated having set
     * quickFilterComposeView and titleBarDivider. It keeps the listener for later record actions,
     * builds the quick filter controller, starts the view in the report's default mode and, when
     * theme colors are on, styles the header.
     */
    @Override
    public final void onReportLoaded(CalendarListener listener) {
        listener.getClass();
        actionListener = listener;
        // Setting host links the listener back to this delegate in the other direction as well.
        listener.host = this;
        unnamed.ReportViewModel reportModel = this.viewModel;
        if (reportModel == null) {
            MediaUtils2.throwUninitializedProperty("viewModel");
            throw null;
        }
        ParcelableItem2 parcelable = reportModel.getReport();
        parcelable.getClass();
        CalendarSelectionState selectionState = (CalendarSelectionState) parcelable;
        Context context = this.fragmentContext;
        if (context == null) {
            MediaUtils2.throwUninitializedProperty("fragmentContext");
            throw null;
        }
        ComposeView composeView = this.quickFilterComposeView;
        if (composeView == null) {
            MediaUtils2.throwUninitializedProperty("quickFilterComposeView");
            throw null;
        }
        ZCComponentBaseFragment fragment = this.calendarReportFragment;
        if (fragment == null) {
            MediaUtils2.throwUninitializedProperty("calendarReportFragment");
            throw null;
        }
        // A style set in the fragment's custom properties wins; only when it is null is a default
        // built from the app theme.
        QuickFilterStyle style = ((CalendarHeaderStyle) fragment.getCustomProperties()).quickFilterStyle;
        if (style == null) {
            Context context1 = this.fragmentContext;
            if (context1 == null) {
                MediaUtils2.throwUninitializedProperty("fragmentContext");
                throw null;
            }
            // With no theme details the style stays null and the controller is built with a null
            // style.
            ThemeHolder themeHolder = ContextExtensionsKt.findThemeDetails(context1);
            if (themeHolder == null) {
                style = null;
            } else {
                ComposableLambda3 background = PreferenceUtils.quickFilterBackground;
                // The default quick filter has 20 units of horizontal padding, none on top and 8
                // at the bottom, and takes its stroke color, width and corner radius from the
                // theme's primary border.
                PaddingValues values = new PaddingValues(20, 0, 20, 8);
                BorderStyle borderStyle = (BorderStyle) ((ThemeWrapper) themeHolder.palette.borders).primary;
                int strokeColor = borderStyle.strokeColor;
                int strokeWidth = borderStyle.strokeWidth;
                int radius = borderStyle.cornerRadius;
                RenderConfig renderConfig = new RenderConfig(strokeColor, strokeWidth, radius, radius, strokeWidth, radius);
                style = new QuickFilterStyle(background, values, renderConfig);
            }
        }
        // A new controller is built on each report load, replacing any earlier one;
        // refreshQuickFilter renders whichever is current.
        this.quickFilterPresenter = new ReportOverlayController(context, selectionState, listener, composeView, style);
        unnamed.ReportViewModel reportModel2 = this.viewModel;
        if (reportModel2 == null) {
            MediaUtils2.throwUninitializedProperty("viewModel");
            throw null;
        }
        ParcelableItem2 parcelable1 = reportModel2.getReport();
        parcelable1.getClass();
        CalendarEvent2 currentMode = ((CalendarSelectionState) parcelable1).defaultViewMode;
        unnamed.DatePickerViewModel pickerModel = this.viewModel;
        if (pickerModel == null) {
            MediaUtils2.throwUninitializedProperty("viewModel");
            throw null;
        }
        // The default mode is set on the view model and the report state together so both start in
        // step before the first render.
        pickerModel.setViewMode(currentMode);
        selectionState.currentMode = currentMode;
        ReportOverlayController presenter = this.quickFilterPresenter;
        if (presenter != null) {
            presenter.render();
        }
        ZCComponentBaseFragment fragment2 = this.calendarReportFragment;
        if (fragment2 == null) {
            MediaUtils2.throwUninitializedProperty("calendarReportFragment");
            throw null;
        }
        // Header theming runs only when the custom properties ask for theme colors; otherwise the
        // method ends after the render.
        if (((CalendarHeaderStyle) fragment2.getCustomProperties()).useThemeColors) {
            ComposeView composeView1 = this.quickFilterComposeView;
            if (composeView1 == null) {
                MediaUtils2.throwUninitializedProperty("quickFilterComposeView");
                throw null;
            }
            Context context2 = this.fragmentContext;
            if (context2 == null) {
                MediaUtils2.throwUninitializedProperty("fragmentContext");
                throw null;
            }
            composeView1.setBackgroundColor(((ColorPalette2) ContextExtensionsKt.getThemeDetails(context2).palette.background).color);
            View divider = this.titleBarDivider;
            if (divider == null) {
                MediaUtils2.throwUninitializedProperty("titleBarDivider");
                throw null;
            }
            // Visibility 0 is View.VISIBLE; a divider that is already showing is left untouched,
            // so the padding below is added at most once.
            if (divider.getVisibility() != 0) {
                ActionList actionList = selectionState.headerActions;
                if (actionList != null) {
                    ArrayList actions = actionList.actions;
                    if (actions != null && !actions.isEmpty()) {
                        for (ActionInfo actionInfo : (ArrayList<ActionInfo>) actions) {
                            // Only a header action of type FILTER shows the divider; the loop
                            // returns at the first one, so later FILTER actions are never looked
                            // at.
                            if (actionInfo.type == ActionType.FILTER) {
                                View divider1 = this.titleBarDivider;
                                if (divider1 == null) {
                                    MediaUtils2.throwUninitializedProperty("titleBarDivider");
                                    throw null;
                                }
                                Context context3 = this.fragmentContext;
                                if (context3 == null) {
                                    MediaUtils2.throwUninitializedProperty("fragmentContext");
                                    throw null;
                                }
                                divider1.setBackgroundColor(((BorderStyle) ((ThemeWrapper) ContextExtensionsKt.getThemeDetails(context3).palette.borders).secondary).dividerColor);
                                divider1.setVisibility(0);
                                ComposeView composeView2 = this.quickFilterComposeView;
                                if (composeView2 == null) {
                                    MediaUtils2.throwUninitializedProperty("quickFilterComposeView");
                                    throw null;
                                }
                                int paddingLeft = composeView2.getPaddingLeft();
                                ZCBaseActivity activity1 = this.mActivity;
                                if (activity1 == null) {
                                    MediaUtils2.throwUninitializedProperty("mActivity");
                                    throw null;
                                }
                                // Only the top padding changes, to 16 dp converted to pixels for
                                // the activity's display; left, right and bottom keep their
                                // current values.
                                int paddingTop = ZCBaseUtil.dpToPxInt(activity1, 16);
                                ComposeView composeView3 = this.quickFilterComposeView;
                                if (composeView3 == null) {
                                    MediaUtils2.throwUninitializedProperty("quickFilterComposeView");
                                    throw null;
                                }
                                int paddingRight = composeView3.getPaddingRight();
                                ComposeView composeView4 = this.quickFilterComposeView;
                                if (composeView4 == null) {
                                    MediaUtils2.throwUninitializedProperty("quickFilterComposeView");
                                    throw null;
                                }
                                composeView2.setPadding(paddingLeft, paddingTop, paddingRight, composeView4.getPaddingBottom());
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the lazily held events list helper, which onViewCreated has already given the view
     * model.
     */
    @Override
    public final ReportListController getHeaderController() {
        return (CalendarEventsListViewHelper) eventsListViewHelper.getValue();
    }

    @Override
    public final void onStop() {
    }

    /**
     * Re-renders the controller built in onReportLoaded; calling this before that method has run
     * fails on the null check.
     */
    @Override
    public final void refreshQuickFilter() {
        ReportOverlayController presenter = this.quickFilterPresenter;
        presenter.getClass();
        presenter.render();
    }

    /**
     * Must run before onViewCreated, which finds all its views through the fragmentView stored
     * here.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group) {
        // Embedding is decided only by the parent's type; any other or a null parent counts as not
        // embedded.
        isEmbedded = (group instanceof EmbedViewParent ? (EmbedViewParent) group : null) != null;
        // Passing false inflates against the parent's layout params without adding the view to it,
        // leaving the fragment framework to attach it.
        View view = inflater.inflate(R.layout.activity_calendar_compose, group, false);
        view.getClass();
        fragmentView = view;
        return view;
    }

    /**
     * Composes the day view. Six callbacks bound to this delegate are built, each stored in the
     * composer and rebuilt only when the check on this delegate reports a change or the stored
     * slot still holds the ComposerEmpty marker. They go to renderCalendarPanel together with the
     * view model inside a ThemeColors bundle. When the composer's skip check fails, the body is
     * left out via S.
     */
    public final void DayContent(int flags, Composer composer) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.a0(434329442);
        int changed = (impl.h(this) ? 4 : 2) | flags;
        if (impl.P(changed & 1, (changed & 3) != 2)) {
            boolean changed1 = impl.h(this);
            Object o1 = impl.M();
            AppHelper empty = ComposerEmpty.a;
            if (changed1 || o1 == empty) {
                o1 = new CalendarReportLambda2(this, 3);
                impl.i0(o1);
            }
            TwoArgFunction q = (TwoArgFunction) o1;
            boolean changed2 = impl.h(this);
            Object o2 = impl.M();
            if (changed2 || o2 == empty) {
                o2 = new CalendarReportLambda(this, 7);
                impl.i0(o2);
            }
            UnaryFunction c = (UnaryFunction) o2;
            boolean changed3 = impl.h(this);
            Object o3 = impl.M();
            if (changed3 || o3 == empty) {
                o3 = new ComposeContentLambda9(this, 2);
                impl.i0(o3);
            }
            TriArgCallback r = (TriArgCallback) o3;
            boolean changed4 = impl.h(this);
            Object o4 = impl.M();
            if (changed4 || o4 == empty) {
                o4 = new CalendarReportLambda(this, 8);
                impl.i0(o4);
            }
            UnaryFunction c1 = (UnaryFunction) o4;
            boolean changed5 = impl.h(this);
            Object o5 = impl.M();
            if (changed5 || o5 == empty) {
                o5 = new CalendarReportLambda(this, 9);
                impl.i0(o5);
            }
            UnaryFunction c2 = (UnaryFunction) o5;
            boolean changed6 = impl.h(this);
            Object o6 = impl.M();
            if (changed6 || o6 == empty) {
                // The time-range callback is a reference to this delegate's
                // onWeekDayTimeRangeSelected taking a Date and two ints, the same target
                // WeekContent passes to the week screen.
                FunctionReference ref = new FunctionReference(3, this, CalendarReportDelegate.class, "onWeekDayTimeRangeSelected", "onWeekDayTimeRangeSelected(Ljava/util/Date;II)V", 0, 3);
                impl.i0(ref);
                o6 = ref;
            }
            TriArgCallback r1 = (TriArgCallback) (FunctionBase) o6;
            unnamed.DatePickerViewModel pickerModel = this.viewModel;
            if (pickerModel == null) {
                MediaUtils2.throwUninitializedProperty("viewModel");
                throw null;
            }
            // The order of the six callbacks in ThemeColors decides which gesture reaches which
            // handler, so reordering them here rewires the day view.
            CalendarReportKt.renderCalendarPanel(pickerModel, new ThemeColors(q, c, r, c1, c2, r1), impl, 8);
        } else {
            impl.S();
        }
        // When a scope is returned, it is given a CalendarReportLambda2 that captures flags and
        // this delegate, so the same function can be run again with the same arguments.
        RecomposeScope scope = impl.s();
        if (scope != null) {
            scope.d = new CalendarReportLambda2(flags, 5, this);
        }
    }

    /**
     * Composes the month grid through SheetDefaults.a, passing the view model, six callbacks and
     * isEmbedded. The callbacks are cached in the composer the same way as in DayContent. The
     * long-press callback is a reference to onMonthGridCellLongClicked, which opens the day sheet
     * for a date that has events.
     */
    public final void MonthContent(int flags, Composer composer) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.a0(1627136940);
        int changed = (impl.h(this) ? 4 : 2) | flags;
        if (impl.P(changed & 1, (changed & 3) != 2)) {
            unnamed.DatePickerViewModel pickerModel = this.viewModel;
            if (pickerModel == null) {
                MediaUtils2.throwUninitializedProperty("viewModel");
                throw null;
            }
            boolean changed1 = impl.h(this);
            Object o1 = impl.M();
            AppHelper empty = ComposerEmpty.a;
            if (changed1 || o1 == empty) {
                o1 = new CalendarReportLambda2(this, 1);
                impl.i0(o1);
            }
            TwoArgFunction q = (TwoArgFunction) o1;
            // TriggerLambda does not capture this delegate, so unlike the others it is rebuilt
            // only when the slot holds the ComposerEmpty marker, never when the delegate changes.
            Object o2 = impl.M();
            if (o2 == empty) {
                o2 = new TriggerLambda(18);
                impl.i0(o2);
            }
            TwoArgFunction q1 = (TwoArgFunction) o2;
            boolean changed2 = impl.h(this);
            Object o3 = impl.M();
            if (changed2 || o3 == empty) {
                o3 = new CalendarReportLambda(this, 4);
                impl.i0(o3);
            }
            UnaryFunction c1 = (UnaryFunction) o3;
            boolean changed3 = impl.h(this);
            Object o4 = impl.M();
            if (changed3 || o4 == empty) {
                o4 = new CalendarReportLambda(this, 5);
                impl.i0(o4);
            }
            UnaryFunction c2 = (UnaryFunction) o4;
            boolean changed4 = impl.h(this);
            Object o5 = impl.M();
            if (changed4 || o5 == empty) {
                DraftSelectionReference ref = new DraftSelectionReference(1, this, CalendarReportDelegate.class, "onMonthGridCellLongClicked", "onMonthGridCellLongClicked(Ljava/util/Date;)V", 0, 5);
                impl.i0(ref);
                o5 = ref;
            }
            UnaryFunction c3 = (UnaryFunction) (FunctionBase) o5;
            boolean changed5 = impl.h(this);
            Object o6 = impl.M();
            if (changed5 || o6 == empty) {
                o6 = new CalendarReportLambda(this, 6);
                impl.i0(o6);
            }
            // isEmbedded is read directly on each composition, so it needs to be set by
            // onCreateView before this content is first composed.
            SheetDefaults.a(pickerModel, q, q1, c1, c2, c3, (UnaryFunction) o6, isEmbedded, impl, 392);
        } else {
            impl.S();
        }
        RecomposeScope scope = impl.s();
        if (scope != null) {
            scope.d = new CalendarReportLambda2(flags, 2, this);
        }
    }

    /**
     * Records which record the summary refers to when a RECORD_SUMMARY action runs; every other
     * action type is ignored here. It returns false in every case.
     */
    @Override
    public final boolean onActionPerformed(ActionInfo actionInfo, ArrayList list) {
        actionInfo.getClass();
        if (actionInfo.type == ActionType.RECORD_SUMMARY) {
            unnamed.ReportViewModel reportModel = this.viewModel;
            String label;
            if (reportModel == null) {
                MediaUtils2.throwUninitializedProperty("viewModel");
                throw null;
            }
            CalendarSelectionState selectionState = (CalendarSelectionState) reportModel.requireReport();
            // The record id comes from the FieldInfo that ListUtils3.r0 picks from the list; when
            // that is null the stored summaryRecordId becomes null, clearing any earlier one.
            FieldInfo fieldInfo = (FieldInfo) ListUtils3.r0(list);
            label = null;
            selectionState.summaryRecordId = fieldInfo != null ? fieldInfo.recordId : label;
        }
        return false;
    }

    /**
     * Rejects nothing and handles nothing: it only checks that the action is non-null and returns
     * false.
     */
    @Override
    public final boolean onActionSelected(ActionInfo actionInfo) {
        actionInfo.getClass();
        return false;
    }

    /**
     * Composes the week screen through CalendarReportScreen.Content with six callbacks cached in
     * the composer like those in DayContent. The time-range callback is the same
     * onWeekDayTimeRangeSelected reference the day view uses, so a range chosen in either view
     * reaches one handler.
     */
    public final void WeekContent(int flags, Composer composer) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.a0(293605626);
        int changed = (impl.h(this) ? 4 : 2) | flags;
        if (impl.P(changed & 1, (changed & 3) != 2)) {
            unnamed.DatePickerViewModel pickerModel = this.viewModel;
            if (pickerModel == null) {
                MediaUtils2.throwUninitializedProperty("viewModel");
                throw null;
            }
            boolean changed1 = impl.h(this);
            Object o1 = impl.M();
            AppHelper empty = ComposerEmpty.a;
            if (changed1 || o1 == empty) {
                FunctionReference ref = new FunctionReference(3, this, CalendarReportDelegate.class, "onWeekDayTimeRangeSelected", "onWeekDayTimeRangeSelected(Ljava/util/Date;II)V", 0, 4);
                impl.i0(ref);
                o1 = ref;
            }
            FunctionBase js = (FunctionBase) o1;
            boolean changed2 = impl.h(this);
            Object o2 = impl.M();
            if (changed2 || o2 == empty) {
                o2 = new CalendarReportLambda(this, 11);
                impl.i0(o2);
            }
            UnaryFunction c1 = (UnaryFunction) o2;
            boolean changed3 = impl.h(this);
            Object o3 = impl.M();
            if (changed3 || o3 == empty) {
                o3 = new CalendarReportLambda2(this, 6);
                impl.i0(o3);
            }
            TwoArgFunction q = (TwoArgFunction) o3;
            boolean changed4 = impl.h(this);
            Object o4 = impl.M();
            if (changed4 || o4 == empty) {
                o4 = new CalendarReportLambda(this, 12);
                impl.i0(o4);
            }
            UnaryFunction c2 = (UnaryFunction) o4;
            boolean changed5 = impl.h(this);
            Object o5 = impl.M();
            if (changed5 || o5 == empty) {
                o5 = new CalendarReportLambda2(this, 7);
                impl.i0(o5);
            }
            TwoArgFunction q1 = (TwoArgFunction) o5;
            boolean changed6 = impl.h(this);
            Object o6 = impl.M();
            if (changed6 || o6 == empty) {
                o6 = new CalendarReportLambda(this, 13);
                impl.i0(o6);
            }
            UnaryFunction c3 = (UnaryFunction) o6;
            TriArgCallback r = (TriArgCallback) js;
            // The callback order in CalendarEventCallbacks differs from DayContent's ThemeColors,
            // so each bundle has to be filled to match its own constructor.
            CalendarReportScreen.Content(pickerModel, new CalendarEventCallbacks(c1, q, c2, q1, c3, r), impl, 8);
        } else {
            impl.S();
        }
        RecomposeScope scope = impl.s();
        if (scope != null) {
            scope.d = new CalendarReportLambda2(flags, 8, this);
        }
    }

    /**
     * Picks the content for the current view mode from the view model's viewMode state, so a new
     * mode composes the matching view. Each branch is wrapped in its own keyed group, giving DAY,
     * MONTH and WEEK separate composition groups.
     */
    public final void  CalendarContent(int flags, Composer composer) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.a0(-1399331943);
        int changed = (impl.h(this) ? 4 : 2) | flags;
        if (impl.P(changed & 1, (changed & 3) != 2)) {
            unnamed.DatePickerViewModel pickerModel = this.viewModel;
            if (pickerModel == null) {
                MediaUtils2.throwUninitializedProperty("viewModel");
                throw null;
            }
            // The mode is read through StateFactory.c on the viewMode state with this composer
            // rather than read once, so the branch follows mode changes.
            CalendarEvent2 value = (CalendarEvent2) StateFactory.c(pickerModel.viewMode, impl).getValue();
            switch (value) {
                case DAY:
                    impl.Y(-433223225);
                    DayContent(changed & 0xe, impl);
                    impl.p(false);
                    break;
                case MONTH:
                    impl.Y(-433227955);
                    MonthContent(changed & 0xe, impl);
                    impl.p(false);
                    break;
                case WEEK:
                    impl.Y(-433225496);
                    WeekContent(changed & 0xe, impl);
                    impl.p(false);
                    break;
                default:
                    // A mode other than DAY, MONTH or WEEK ends in the exception built by
                    // StringFormatter.e, so a new mode value needs its own branch here.
                    throw StringFormatter.e(impl, -433230221, false);
            }
        } else {
            impl.S();
        }
        RecomposeScope scope = impl.s();
        if (scope != null) {
            scope.d = new CalendarReportLambda2(flags, 0, this);
        }
    }

    /**
     * Applies a date chosen in a picker. The date goes into the report, a clone goes into the
     * picker calendar, and then either a redraw or a reload follows. If no pendingRange is set, or
     * the picker's month and year equal the pending range, refreshCalendar is enough; otherwise
     * the report is loaded again.
     */
    public final void onCalendarDateSet(Calendar calendar) {
        calendar.getClass();
        unnamed.ReportViewModel reportModel = this.viewModel;
        if (reportModel == null) {
            MediaUtils2.throwUninitializedProperty("viewModel");
            throw null;
        }
        CalendarSelectionState selectionState = (CalendarSelectionState) reportModel.requireReport();
        selectionState.setSelectedDate(calendar);
        unnamed.DatePickerViewModel pickerModel = this.viewModel;
        if (pickerModel == null) {
            MediaUtils2.throwUninitializedProperty("viewModel");
            throw null;
        }
        Calendar calendar1 = selectionState.getSelectedDate();
        calendar1.getClass();
        // A clone is kept so that moving the picker calendar later does not change the report's
        // selected date.
        Object cloned = calendar1.clone();
        cloned.getClass();
        pickerModel.calendar = (GregorianCalendar) cloned;
        if (selectionState.pendingRange != null) {
            unnamed.DatePickerViewModel pickerModel1 = this.viewModel;
            if (pickerModel1 == null) {
                MediaUtils2.throwUninitializedProperty("viewModel");
                throw null;
            }
            int month = pickerModel1.calendar.get(2);
            MonthYearPair pending = selectionState.pendingRange;
            pending.getClass();
            // Both values come from Calendar, so month is zero-based. With pending month 5 and a
            // picked date in month 5 but another year, the month check passes, the year check
            // fails, and the method falls through to the reload.
            if (month == pending.month.intValue()) {
                unnamed.DatePickerViewModel pickerModel2 = this.viewModel;
                if (pickerModel2 == null) {
                    MediaUtils2.throwUninitializedProperty("viewModel");
                    throw null;
                }
                int year = pickerModel2.calendar.get(1);
                MonthYearPair pending2 = selectionState.pendingRange;
                pending2.getClass();
                if (year == pending2.year.intValue()) {
                    refreshCalendar();
                    return;
                }
            }
            unnamed.DatePickerViewModel pickerModel3 = this.viewModel;
            if (pickerModel3 == null) {
                MediaUtils2.throwUninitializedProperty("viewModel");
                throw null;
            }
            // Load failures show in the layout with id networkerrorlayout; progress keeps its
            // default since showProgress isn't changed here, unlike in fetchData.
            AsyncProperties properties = new AsyncProperties(pickerModel3);
            properties.networkErrorLayoutId = R.id.networkerrorlayout;
            unnamed.DatePickerViewModel pickerModel4 = this.viewModel;
            if (pickerModel4 == null) {
                MediaUtils2.throwUninitializedProperty("viewModel");
                throw null;
            }
            androidx.fragment.app.o fragment = this.calendarReportFragment;
            if (fragment == null) {
                MediaUtils2.throwUninitializedProperty("calendarReportFragment");
                throw null;
            }
            // The network state is read from the fragment's activity and passed to the load as a
            // flag.
            pickerModel4.loadReport(properties, ZCBaseUtil.isNetworkAvailable(fragment.getActivity()));
            return;
        }
        refreshCalendar();
    }

    /**
     * Handles a long press on a month cell. The date becomes the report's selected date even when
     * it has no events. If it has events, they go into the view model and a bottom sheet titled
     * with the date lists them.
     */
    public final void onMonthGridCellLongClicked(Date date) {
        date.getClass();
        unnamed.ReportViewModel reportModel = this.viewModel;
        if (reportModel == null) {
            MediaUtils2.throwUninitializedProperty("viewModel");
            throw null;
        }
        applyDate(date, (CalendarSelectionState) reportModel.requireReport());
        unnamed.DatePickerViewModel pickerModel = this.viewModel;
        if (pickerModel == null) {
            MediaUtils2.throwUninitializedProperty("viewModel");
            throw null;
        }
        // Events are looked up in the view model's date map with the Date as key; HashMap uses
        // Date.equals, which compares exact milliseconds, so a date with another time of day finds
        // nothing.
        HashMap value = (HashMap) ((CommentsState) pickerModel.properties.getValue()).getValue();
        List list;
        // A null map and a missing key are treated alike, as an empty list.
        if (value == null || (list = (List) value.get(date)) == null) {
            list = EmptyList.a;
        }
        // With no events nothing is shown; the selected date was still updated above.
        if (!list.isEmpty()) {
            DayEventList dayEvents = new DayEventList(list, date, date);
            unnamed.DatePickerViewModel pickerModel1 = this.viewModel;
            if (pickerModel1 == null) {
                MediaUtils2.throwUninitializedProperty("viewModel");
                throw null;
            }
            // The sheet gets no events directly; its list is read from settings on the view model,
            // so this must be set before show.
            pickerModel1.settings = dayEvents;
            // The title uses the device's DateFormat, so the month name follows the user's locale,
            // for example day, full month name and four-digit year.
            CharSequence sequence = DateFormat.format("d MMMM, yyyy", date);
            sequence.getClass();
            String title = (String) sequence;
            TitleBarSheetFragment sheet = new TitleBarSheetFragment();
            sheet.title = title;
            androidx.fragment.app.o fragment = this.calendarReportFragment;
            if (fragment == null) {
                MediaUtils2.throwUninitializedProperty("calendarReportFragment");
                throw null;
            }
            // The sheet is added to the child fragment manager, which is where refreshCalendar
            // later looks for TitleBarSheetFragment instances to dismiss.
            sheet.show(fragment.getChildFragmentManager(), "CalendarReportListBottomSheetFragment");
            return;
        }
    }

    /**
     * Switches to the event group at index. The delegate fields, the report's selectedPosition,
     * the page index and the event map all change together, so the views see one consistent group.
     * The index must be within selectedItems or ArrayList.get throws IndexOutOfBoundsException.
     */
    public final void selectItem(int index) {
        unnamed.ReportViewModel reportModel = this.viewModel;
        if (reportModel == null) {
            MediaUtils2.throwUninitializedProperty("viewModel");
            throw null;
        }
        CalendarSelectionState selectionState = (CalendarSelectionState) reportModel.requireReport();
        selectedIndex = index;
        this.selectedGroup = (EventCalendar) selectionState.selectedItems.get(index);
        selectionState.selectedPosition = index;
        unnamed.DatePickerViewModel pickerModel = this.viewModel;
        if (pickerModel == null) {
            MediaUtils2.throwUninitializedProperty("viewModel");
            throw null;
        }
        // Publishing the page index keeps a pager on the screen aligned with the chosen group.
        MutableStateFlow indexFlow = pickerModel.pageIndexState;
        Integer integer = index;
        indexFlow.getClass();
        indexFlow.n(null, integer);
        unnamed.DatePickerViewModel pickerModel1 = this.viewModel;
        if (pickerModel1 == null) {
            MediaUtils2.throwUninitializedProperty("viewModel");
            throw null;
        }
        EventCalendar group = this.selectedGroup;
        group.getClass();
        HashMap eventsByDate = group.eventsByDate;
        eventsByDate.getClass();
        MutableStateFlow propertiesFlow = pickerModel1.propertiesState;
        propertiesFlow.getClass();
        // The map put into propertiesState is the same one onMonthGridCellLongClicked reads from
        // the properties state when a cell is pressed.
        propertiesFlow.n(null, eventsByDate);
        MonthYearPair pending = selectionState.pendingRange;
        // With a pending month and year set, that month of the new group is loaded too; without
        // one the method ends after publishing the map.
        if (pending != null) {
            unnamed.DatePickerViewModel pickerModel2 = this.viewModel;
            if (pickerModel2 == null) {
                MediaUtils2.throwUninitializedProperty("viewModel");
                throw null;
            }
            pickerModel2.loadMonth(pending.month.intValue(), pending.year.intValue());
            return;
        }
    }

    /**
     * Runs the record actions for an event tapped on a given date. Without a loaded report it does
     * nothing. Otherwise it resets two intent extras, makes the date the selected date when the
     * record has actions, and runs the actions either one by one or through ReportActions.
     */
    public final void openEvent(FieldInfo fieldInfo, Date date) {
        fieldInfo.getClass();
        date.getClass();
        unnamed.ReportViewModel reportModel = this.viewModel;
        if (reportModel == null) {
            MediaUtils2.throwUninitializedProperty("viewModel");
            throw null;
        }
        CalendarSelectionState selectionState = (CalendarSelectionState) reportModel.getReport();
        if (selectionState != null) {
            Activity activity = this.mActivity;
            if (activity == null) {
                MediaUtils2.throwUninitializedProperty("mActivity");
                throw null;
            }
            // The extras are written before any action check, so they change on the activity's
            // intent even when the record has no actions.
            activity.getIntent().putExtra("CALENDAR_EVENT_ID", -1L);
            Activity activity1 = this.mActivity;
            if (activity1 == null) {
                MediaUtils2.throwUninitializedProperty("mActivity");
                throw null;
            }
            activity1.getIntent().putExtra("FROM_INDEX_IN_RECORDSLIST", 0);
            ActionList actionList = fieldInfo.recordActions;
            if (actionList != null) {
                // The date is applied before the DO_NOTHING and empty-list checks, so tapping an
                // event moves the selected date even when no action follows.
                applyDate(date, selectionState);
                if (actionList.actionType != RecordActionType.DO_NOTHING && !actionList.actions.isEmpty()) {
                    // Cases: SHOW_HEADER_OR_PERFORM_ACTION, or exactly one CUSTOM_ACTION, take the
                    // direct path in the else branch; anything else, for example two actions under
                    // another type, goes to executeRecordActions.
                    if (actionList.actionType != RecordActionType.SHOW_HEADER_OR_PERFORM_ACTION && (actionList.actions.size() != 1 || ((ActionInfo) actionList.actions.get(0)).type != ActionType.CUSTOM_ACTION)) {
                        CalendarDataGuard guard = actionListener;
                        if (guard != null) {
                            Context context = this.fragmentContext;
                            if (context == null) {
                                MediaUtils2.throwUninitializedProperty("fragmentContext");
                                throw null;
                            }
                            // Needs the listener kept by onReportLoaded; before that it is null
                            // and this branch does nothing.
                            ReportActions.executeRecordActions(context, selectionState, guard, actionList, fieldInfo);
                            return;
                        }
                    } else {
                        CalendarDataGuard guard = actionListener;
                        if (guard != null) {
                            // Only the first action is run, with a null third argument; any
                            // further actions in the list are not run on this path.
                            guard.performAction((ActionInfo) actionList.actions.get(0), fieldInfo, null);
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts a data load. Online, the report is fetched again without the progress indicator.
     * Offline, the progress flag is cleared 100 ms later on the main thread and an event is
     * emitted on eventsChannel instead. In both cases isRangeState is set first.
     */
    public final void fetchData() {
        unnamed.DatePickerViewModel pickerModel = this.viewModel;
        if (pickerModel == null) {
            MediaUtils2.throwUninitializedProperty("viewModel");
            throw null;
        }
        AsyncProperties properties = new AsyncProperties(pickerModel);
        // showProgress is false, so a background refresh here does not cover the calendar with a
        // progress view.
        properties.showProgress = false;
        properties.networkErrorLayoutId = R.id.networkerrorlayout;
        unnamed.DatePickerViewModel pickerModel1 = this.viewModel;
        if (pickerModel1 == null) {
            MediaUtils2.throwUninitializedProperty("viewModel");
            throw null;
        }
        // isRangeState is set to true before the online check, so it holds whether or not a
        // network load starts.
        MutableStateFlow isRangeState = pickerModel1.isRangeState;
        Boolean b = Boolean.TRUE;
        isRangeState.getClass();
        isRangeState.n(null, b);
        ZCBaseActivity activity = this.mActivity;
        if (activity == null) {
            MediaUtils2.throwUninitializedProperty("mActivity");
            throw null;
        }
        boolean online = ZCBaseUtil.isNetworkAvailable(activity);
        unnamed.DatePickerViewModel pickerModel2 = this.viewModel;
        // The network check uses the activity, so mActivity must be set before this method is
        // called.
        if (online) {
            if (pickerModel2 == null) {
                MediaUtils2.throwUninitializedProperty("viewModel");
                throw null;
            }
            pickerModel2.loadReport(properties, true);
            return;
        }
        if (pickerModel2 == null) {
            MediaUtils2.throwUninitializedProperty("viewModel");
            throw null;
        }
        // Offline: the progress is hidden 100 ms later, not at once.
        final unnamed.DatePickerViewModel progressModel = pickerModel2;
        // The Runnable posts to the main looper, so the state update happens on the main thread
        // whatever thread calls fetchData.
        new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(() -> progressModel.isLoadingState.setValue(Boolean.FALSE), 100L);
        unnamed.DatePickerViewModel pickerModel3 = this.viewModel;
        if (pickerModel3 == null) {
            MediaUtils2.throwUninitializedProperty("viewModel");
            throw null;
        }
        // Observers of the view model's events refresh the shown events from the loaded report.
        pickerModel3.eventsChannel.tryEmit(kotlin.Unit.INSTANCE);
    }

    /**
     * Rebuilds everything the calendar draws from the current report and view mode. Open day
     * sheets are dismissed first, since their lists may no longer match. A missing report stops
     * the method after that. Otherwise it reselects a group, republishes its events, page index,
     * selected date and all-day flag, fills the week and day data the mode needs, and finally sets
     * the title text.
     */
    public final void refreshCalendar() {
        androidx.fragment.app.o fragment = this.calendarReportFragment;
        if (fragment == null) {
            MediaUtils2.throwUninitializedProperty("calendarReportFragment");
            throw null;
        }
        // Dismissal runs only while the fragment is added, since a detached fragment has no usable
        // child fragment manager.
        if (fragment.isAdded()) {
            androidx.fragment.app.o fragment1 = this.calendarReportFragment;
            if (fragment1 == null) {
                MediaUtils2.throwUninitializedProperty("calendarReportFragment");
                throw null;
            }
            List fragments = fragment1.getChildFragmentManager().c.f();
            fragments.getClass();
            for (androidx.fragment.app.o child : (List<androidx.fragment.app.o>) fragments) {
                if (child instanceof TitleBarSheetFragment) {
                    ((TitleBarSheetFragment) child).dismiss();
                }
            }
        }
        unnamed.DatePickerViewModel pickerModel = this.viewModel;
        if (pickerModel == null) {
            MediaUtils2.throwUninitializedProperty("viewModel");
            throw null;
        }
        unnamed.ReportViewModel reportModel = pickerModel;
        CalendarSelectionState selectionState = (CalendarSelectionState) reportModel.getReport();
        // The sheets have already been dismissed at this point, so a null report still closes
        // them.
        if (selectionState == null) {
            return;
        }
        ArrayList groups = selectionState.selectedItems;
        EventCalendar group = this.selectedGroup;
        int groupIndex;
        // Keep the previously selected group if it is still present, otherwise fall back to the first one.
        if (group != null) {
            List groupEvents = group.groupKeys;
            Iterator iterator = groups.iterator();
            groupIndex = 0;
            while (true) {
                if (!iterator.hasNext()) {
                    groupIndex = -1;
                    break;
                }
                EventCalendar candidate = (EventCalendar) iterator.next();
                // Groups match when their key lists, joined by joinWithSeparator, give the same
                // string; a group with empty keys on either side never matches. For keys [A, B]
                // against [A, B] the loop stops at that index.
                if (!candidate.groupKeys.isEmpty() && !groupEvents.isEmpty() && CalendarEventHelper.joinWithSeparator(candidate.groupKeys).equals(CalendarEventHelper.joinWithSeparator(groupEvents))) {
                    break;
                }
                groupIndex++;
            }
            // No match leaves -1, which falls back to the first group.
            if (groupIndex < 0) {
                groupIndex = 0;
            }
        } else {
            groupIndex = 0;
        }
        selectedIndex = groupIndex;
        // selectedItems must not be empty: index 0 is used even when there are no groups, and
        // ArrayList.get then throws IndexOutOfBoundsException.
        this.selectedGroup = (EventCalendar) groups.get(groupIndex);
        int position = selectionState.selectedPosition = selectedIndex;
        unnamed.DatePickerViewModel pickerModel1 = this.viewModel;
        if (pickerModel1 == null) {
            MediaUtils2.throwUninitializedProperty("viewModel");
            throw null;
        }
        HashMap eventsByDate = ((EventCalendar) groups.get(position)).eventsByDate;
        eventsByDate.getClass();
        MutableStateFlow propertiesFlow = pickerModel1.propertiesState;
        propertiesFlow.getClass();
        propertiesFlow.n(null, eventsByDate);
        MonthYearPair pending = selectionState.pendingRange;
        // As in selectItem, a pending month and year set on the report triggers a load of that
        // month.
        if (pending != null) {
            unnamed.DatePickerViewModel pickerModel2 = this.viewModel;
            if (pickerModel2 == null) {
                MediaUtils2.throwUninitializedProperty("viewModel");
                throw null;
            }
            pickerModel2.loadMonth(pending.month.intValue(), pending.year.intValue());
        }
        unnamed.DatePickerViewModel pickerModel3 = this.viewModel;
        if (pickerModel3 == null) {
            MediaUtils2.throwUninitializedProperty("viewModel");
            throw null;
        }
        // yearState gets the result of ListUtils3.Z0 applied to the whole group list, not just the
        // selected group.
        pickerModel3.yearState.m(ListUtils3.Z0(groups));
        unnamed.DatePickerViewModel pickerModel4 = this.viewModel;
        if (pickerModel4 == null) {
            MediaUtils2.throwUninitializedProperty("viewModel");
            throw null;
        }
        int index = selectedIndex;
        MutableStateFlow pageIndexFlow = pickerModel4.pageIndexState;
        Integer integer = index;
        pageIndexFlow.getClass();
        pageIndexFlow.n(null, integer);
        unnamed.DatePickerViewModel pickerModel5 = this.viewModel;
        if (pickerModel5 == null) {
            MediaUtils2.throwUninitializedProperty("viewModel");
            throw null;
        }
        Date time = pickerModel5.calendar.getTime();
        time.getClass();
        // The selected date comes from the picker calendar, which onViewModeChanged and
        // onCalendarDateSet keep in step with the report.
        pickerModel5.setSelectedDate(time);
        unnamed.DatePickerViewModel pickerModel6 = this.viewModel;
        if (pickerModel6 == null) {
            MediaUtils2.throwUninitializedProperty("viewModel");
            throw null;
        }
        // The local's name aside, the value is the report's allDayEnabled flag, published to
        // isAllDayState.
        boolean isEmbeddedValue = selectionState.allDayEnabled;
        MutableStateFlow allDayFlow = pickerModel6.isAllDayState;
        Boolean b = isEmbeddedValue;
        allDayFlow.getClass();
        allDayFlow.n(null, b);
        unnamed.DatePickerViewModel pickerModel7 = this.viewModel;
        if (pickerModel7 == null) {
            MediaUtils2.throwUninitializedProperty("viewModel");
            throw null;
        }
        CalendarEvent2 value = (CalendarEvent2) pickerModel7.viewMode.a.getValue();
        // MONTH needs no week or day data; WEEK needs the week dates; every other mode, DAY
        // included, needs both the week dates and the event list for the selected date.
        switch (value) {
            case MONTH:
                break;
            case WEEK:
                populateWeekDays();
                break;
            default:
                populateWeekDays();
                EventCalendar group1 = this.selectedGroup;
                group1.getClass();
                // The list from getEventsForSelectedDate is copied into a new ArrayList before
                // publishing, so later changes to that copy can't reach the helper's result.
                List eventsForDate = CalendarEventHelper.getEventsForSelectedDate(selectionState, group1.eventsByDate);
                ArrayList eventsList = new ArrayList(eventsForDate);
                unnamed.DatePickerViewModel pickerModel8 = this.viewModel;
                if (pickerModel8 == null) {
                    MediaUtils2.throwUninitializedProperty("viewModel");
                    throw null;
                }
                MutableStateFlow startDateFlow = pickerModel8.startDateState;
                startDateFlow.getClass();
                startDateFlow.n(null, eventsList);
                break;
        }
        unnamed.DatePickerViewModel pickerModel9 = this.viewModel;
        if (pickerModel9 == null) {
            MediaUtils2.throwUninitializedProperty("viewModel");
            throw null;
        }
        // The WEEK title reads weekDates, which populateWeekDays has just rebuilt in the switch
        // above; other modes use the picker calendar's month.
        if (pickerModel9.viewMode.a.getValue() == CalendarEvent2.WEEK) {
            CharSequence sequence = DateFormat.format("dd MMM", (Date) weekDates.get(0));
            sequence.getClass();
            String startText = (String) sequence;
            // The range title has the form day and short month, a dash, then day, short month and
            // year; the second date is the entry ListUtil.k picks from weekDates with the value 1.
            CharSequence sequence1 = DateFormat.format("dd MMM, yyyy", (Date) ListUtil.k(1, weekDates));
            sequence1.getClass();
            String rangeText = ListUtil.r(startText, " - ", (String) sequence1);
            unnamed.DatePickerViewModel pickerModel10 = this.viewModel;
            if (pickerModel10 == null) {
                MediaUtils2.throwUninitializedProperty("viewModel");
                throw null;
            }
            MutableStateFlow searchFlow = pickerModel10.searchTextState;
            searchFlow.getClass();
            searchFlow.n(null, rangeText);
            return;
        }
        unnamed.DatePickerViewModel pickerModel11 = this.viewModel;
        if (pickerModel11 == null) {
            MediaUtils2.throwUninitializedProperty("viewModel");
            throw null;
        }
        // Month and day views share the month-and-year title taken from the picker calendar, so a
        // day view shows its month, not the day.
        CharSequence sequence = DateFormat.format("MMMM, yyyy", pickerModel11.calendar);
        sequence.getClass();
        String monthText = (String) sequence;
        MutableStateFlow searchFlow = pickerModel11.searchTextState;
        searchFlow.getClass();
        searchFlow.n(null, monthText);
    }

    /**
     * Fills weekDates with consecutive days starting at the week start before the picker
     * calendar's date, publishes them to weekDatesState and resets the selected date from the
     * picker calendar. It works on a copy Calendar, so the picker calendar itself is not moved.
     */
    public final void populateWeekDays() {
        // A new list is created each time, so a list handed out earlier keeps its old dates and is
        // not changed by the rebuild.
        weekDates = new ArrayList();
        unnamed.ReportViewModel reportModel = this.viewModel;
        if (reportModel == null) {
            MediaUtils2.throwUninitializedProperty("viewModel");
            throw null;
        }
        int selectedIndexValue = ((CalendarSelectionState) reportModel.requireReport()).firstDayOfWeek;
        Calendar instance = Calendar.getInstance();
        unnamed.DatePickerViewModel pickerModel = this.viewModel;
        if (pickerModel == null) {
            MediaUtils2.throwUninitializedProperty("viewModel");
            throw null;
        }
        instance.setTime(pickerModel.calendar.getTime());
        // Start from the first day of the current week and collect seven consecutive days.
        int offset = selectedIndexValue + 1 - instance.get(7);
        // The same rule as in onViewModeChanged: a forward offset is turned into a move back, so
        // shift stays between -6 and 0.
        int shift = offset > 0 ? offset - 7 : offset;
        instance.set(5, instance.get(5) + shift);
        ArrayList dates = weekDates;
        Date time = instance.getTime();
        time.getClass();
        dates.add(time);
        // Each step of this loop moves one day forward and appends that date after the week start.
        Iterator iterator = new IntRange(2, 7, 1).iterator();
        while (((IntProgressionIterator) iterator).c) {
            ((IntIterator) iterator).nextInt();
            // Day-of-month overflow is normalised by the lenient Calendar, so day 31 plus one
            // becomes the first of the next month, and month and year advance as needed.
            instance.set(5, instance.get(5) + 1);
            ArrayList dates2 = weekDates;
            Date time1 = instance.getTime();
            time1.getClass();
            dates2.add(time1);
        }
        unnamed.DatePickerViewModel pickerModel1 = this.viewModel;
        if (pickerModel1 == null) {
            MediaUtils2.throwUninitializedProperty("viewModel");
            throw null;
        }
        ArrayList dates3 = weekDates;
        pickerModel1.weekDatesState.m(dates3);
        unnamed.DatePickerViewModel pickerModel2 = this.viewModel;
        if (pickerModel2 == null) {
            MediaUtils2.throwUninitializedProperty("viewModel");
            throw null;
        }
        Date time2 = pickerModel2.calendar.getTime();
        time2.getClass();
        // The selected date is set from the picker calendar, not from any of the computed week
        // dates.
        pickerModel2.setSelectedDate(time2);
    }

    /**
     * Opens a picker that fits the current mode: a month and year sheet in MONTH mode, a date
     * sheet otherwise. The start value is the report's selected date, or the current time when
     * there is no report or no selected date. The chosen value reaches this delegate through the
     * callbacks set on each sheet.
     */
    public final void showDatePicker() {
        Date date;
        unnamed.ReportViewModel reportModel = this.viewModel;
        if (reportModel == null) {
            MediaUtils2.throwUninitializedProperty("viewModel");
            throw null;
        }
        CalendarSelectionState selectionState = (CalendarSelectionState) reportModel.getReport();
        Calendar instance = Calendar.getInstance();
        if (selectionState != null) {
            Calendar selectedDate = selectionState.getSelectedDate();
            // If the report has no selected date, the current time is used.
            date = selectedDate != null ? selectedDate.getTime() : instance.getTime();
        } else {
            date = instance.getTime();
        }
        // The format uses Locale.US so the short month names are the same ones the date sheet is
        // told to parse with "date_format", whatever the device locale.
        CharSequence sequence = new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(date);
        sequence.getClass();
        String dateText = (String) sequence;
        unnamed.DatePickerViewModel pickerModel = this.viewModel;
        if (pickerModel == null) {
            MediaUtils2.throwUninitializedProperty("viewModel");
            throw null;
        }
        // In MONTH mode the text is parsed back into instance; the format drops the time of day,
        // so the result is midnight of that day in the default time zone.
        if (pickerModel.viewMode.a.getValue() == CalendarEvent2.MONTH) {
            java.text.DateFormat format = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
            // Formatting always produces text, so this check does not skip the parse in practice;
            // a ParseException is logged and instance keeps the current time.
            if (dateText.length() > 0) {
                try {
                    Date parsed = format.parse(dateText);
                    parsed.getClass();
                    instance.setTime(parsed);
                } catch (ParseException e) {
                    String message = e.getMessage();
                    Log.e("CalendarChildFrag", message == null ? "" : message);
                }
            }
            // Calendar.MONTH is zero-based, so the sheet receives, for example, 0 for the first
            // month of the year.
            int year = instance.get(1);
            int month = instance.get(2);
            MonthYearPickerBottomSheetFragment fragment = new MonthYearPickerBottomSheetFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("month", month);
            bundle.putInt("year", year);
            bundle.putBoolean("showTodayView", true);
            fragment.setArguments(bundle);
            // The callback captures the starting month and year along with this delegate.
            fragment.onMonthYearSelected = new MonthPickerCallback(month, year, this);
            fragment.onDismissCallback = new CalendarReportAction(this, 4);
            androidx.fragment.app.o fragmentManagerOwner = this.calendarReportFragment;
            if (fragmentManagerOwner == null) {
                MediaUtils2.throwUninitializedProperty("calendarReportFragment");
                throw null;
            }
            // The tag "MonthYearPicker" distinguishes this sheet from the date sheet, which uses
            // "BottomSheetTag" below.
            fragment.show(fragmentManagerOwner.getChildFragmentManager(), "MonthYearPicker");
            return;
        }
        // Outside MONTH mode a date-only sheet is shown, started at the formatted text and told to
        // use the same "dd-MMM-yyyy" pattern so it can read that text.
        DateTimeBottomSheetFragment fragment = new DateTimeBottomSheetFragment();
        Bundle bundle = new Bundle();
        bundle.putString("picker_type", "DATE");
        bundle.putString("initial_value", dateText);
        bundle.putBoolean("is24HourFormat", true);
        bundle.putString("date_format", "dd-MMM-yyyy");
        bundle.putBoolean("showTodayView", true);
        fragment.setArguments(bundle);
        // The chosen date comes back through a lambda bound to this delegate, and composeHost is a
        // second action bound to it as well.
        fragment.onMonthYearSelected = new CalendarReportLambda(this, 2);
        fragment.composeHost = new CalendarReportAction(this, 2);
        androidx.fragment.app.o fragmentManagerOwner = this.calendarReportFragment;
        if (fragmentManagerOwner == null) {
            MediaUtils2.throwUninitializedProperty("calendarReportFragment");
            throw null;
        }
        fragment.show(fragmentManagerOwner.getChildFragmentManager(), "BottomSheetTag");
    }

    /**
     * Sets the view model's selected date to the start of today on this device. The report's
     * selected date and the picker calendar are not touched.
     */
    public final void setTimeToStartOfDay() {
        unnamed.DatePickerViewModel pickerModel = this.viewModel;
        if (pickerModel == null) {
            MediaUtils2.throwUninitializedProperty("viewModel");
            throw null;
        }
        Calendar instance = Calendar.getInstance();
        // Fields 11, 12, 13 and 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND; zeroing all
        // four gives 00:00:00.000 of today in the default time zone.
        instance.set(11, 0);
        instance.set(12, 0);
        instance.set(13, 0);
        instance.set(14, 0);
        Date time = instance.getTime();
        time.getClass();
        pickerModel.setSelectedDate(time);
    }
}
