/*
 * Routes GestureDetector callbacks to one of several unrelated views, chosen by an integer mode
 * fixed at construction. Each callback switches on the mode, casts the shared target to the
 * matching type and acts on it directly; cases that do nothing fall back to the
 * SimpleOnGestureListener default. Mode 0 drives an ArcGaugeView2, 1 an IZAImageAnnotation, 2 an
 * OverlayEditorView, 3 a TwoFingerZoomGesture, 4 a TimelineEditorView, 5 a TouchImageView and 6 a
 * WeekView whose callbacks are cast to GroupDayFragment. Overlay editing depends on call order:
 * onDown records the prior selection and selects the touched widget, and onSingleTapUp compares
 * against that record. Timeline scrolling likewise needs onDown to clear the axis lock that
 * onScroll and onFling then set.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.core.widget.NestedScrollView;

import com.alamkanak.weekview.WeekView;
import com.ortiz.touch.TouchImageView;
import com.zoho.apptics.feedback.annotation.IZAImageAnnotation;
import com.zoho.creator.ui.base.TypefaceManager;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextStyle;
import com.zoho.creator.ui.report.base.ReportActions;
import com.zoho.creator.ui.report.calendarreport.GroupDayFragment;
import com.zoho.creator.ui.report.calendarreport.R;
import com.zoho.quartz.editor.ui.VideoEditorActivity;
import com.zoho.quartz.editor.ui.overlay.OverlayEditorView;
import com.zoho.quartz.editor.ui.timeline.TimelineEditorView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Objects;

/**
 * Gesture listener shared by several views; {@code mode} selects which kind of target it drives.
 */
public final class MultiTargetGestureListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * Picks the branch each callback takes; a value a callback does not handle reaches the
     * superclass default, which does nothing and returns false.
     */
    public final int mode;

    /**
     * Cast to the type the mode implies on every event, so a mismatched target and mode fail with
     * ClassCastException on the first event that mode handles.
     */
    public final Object target;

    /**
     * Both values are final, so one listener instance serves one target in one mode for its whole
     * life.
     */
    public MultiTargetGestureListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Stays true unless the image view is mid-gesture, in which case the outer listener's
        // answer is returned instead.
        boolean handled = true;
        switch (this.mode) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                break;
            case 5:
                TouchImageView imageView = (TouchImageView) this.target;
                boolean consumed = false;
                // An optional double-tap listener held by the view sees the tap first; its answer
                // is only returned when no zoom animation is started.
                GestureDetector.OnDoubleTapListener doubleTapListener = imageView.z;
                if (doubleTapListener != null) {
                    consumed = doubleTapListener.onDoubleTap(e);
                }
                // The zoom animation is posted only when the view's touch state is
                // TouchState.NONE, and the tap then counts as handled even if the outer listener
                // declined it.
                if (imageView.d == TouchState.NONE) {
                    // Chooses between two of the view's stored values: when the first equals the
                    // second, the third becomes the target, otherwise the second does; the
                    // animation is centred on the tap point.
                    float targetZoom = imageView.a == imageView.e ? imageView.f : imageView.e;
                    imageView.postOnAnimation(new ZoomAnimation(imageView, targetZoom, e.getX(), e.getY(), false));
                } else {
                    handled = consumed;
                }
                return handled;
            case 6:
                break;
            case 7:
                // Throws NullPointerException for a null event; the coordinates read afterwards
                // are discarded and mode 7 always reports the tap as consumed.
                e.getClass();
                e.getX();
                e.getY();
                return true;
        }
        return super.onDoubleTap(e);
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        switch (this.mode) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                Object zoomTarget = this.target;
                // Action code 0 is MotionEvent.ACTION_DOWN, so only the second tap's down event
                // sets the flag and records the focus point; its move and up events are still
                // reported as consumed.
                if (e.getActionMasked() == 0) {
                    ((TwoFingerZoomGesture) zoomTarget).rotating = true;
                    ((TwoFingerZoomGesture) zoomTarget).focusPoint = new PointF(e.getX(), e.getY());
                }
                return true;
            case 4:
                break;
            case 5:
                TouchImageView imageView = (TouchImageView) this.target;
                GestureDetector.OnDoubleTapListener doubleTapListener = imageView.z;
                // With no listener on the view the event is left unconsumed.
                return doubleTapListener != null ? doubleTapListener.onDoubleTapEvent(e) : false;
            case 6:
                break;
        }
        return super.onDoubleTapEvent(e);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        switch (this.mode) {
            case 0:
                e.getClass();
                return false;
            case 1:
                break;
            case 2:
                e.getClass();
                OverlayEditorView overlayView = (OverlayEditorView) this.target;
                // Records the selection from before this touch; onSingleTapUp opens the text
                // editor only if this still equals the selection, so a first tap on a widget only
                // selects it and a second tap edits it.
                overlayView.anchorWidget = overlayView.getSelectedWidget();
                ArrayList<OverlayElement> widgets = overlayView.overlayWidgets;
                widgets.getClass();
                // Search from the topmost widget down for one under the touch point.
                Iterator iterator = new ReversedListView(widgets).iterator();
                OverlayElement touchedWidget;
                while (true) {
                    // The reversed view's iterator wraps a ListIterator, which is walked with
                    // hasPrevious and previous until a hit or the list runs out.
                    ListIterator listIterator = (ListIterator) ((ReversedIterator) iterator).listIterator;
                    if (!listIterator.hasPrevious()) {
                        touchedWidget = null;
                        break;
                    }
                    touchedWidget = (OverlayElement) listIterator.previous();
                    // Widgets with isPressed set are skipped, such as a text widget marked pressed
                    // when onSingleTapUp opens its edit dialog; a hit needs the point inside the
                    // widget's own area.
                    if (!touchedWidget.isPressed && touchedWidget.containsPoint(e.getX(), e.getY())) {
                        break;
                    }
                }
                // A touch on empty space changes nothing here; deselection is left to
                // onSingleTapUp.
                if (touchedWidget != null) {
                    for (OverlayElement widget : widgets) {
                        // Only widgets equal to the touched one end up active; every other widget
                        // in the list has the flag cleared before the redraw.
                        widget.isActive = MediaUtils2.areEqual(widget, touchedWidget);
                    }
                    overlayView.invalidate();
                    // The selection listener hears only real changes, and selectedWidget is
                    // updated after the call, so during the call the view still holds the previous
                    // selection.
                    if (!MediaUtils2.areEqual(overlayView.selectedWidget, touchedWidget)) {
                        Reloadable reloadable = overlayView.selectionListener;
                        if (reloadable != null) {
                            ((OverlaySelectionHandler) reloadable).onWidgetSelectionChanged(touchedWidget, true);
                        }
                        overlayView.selectedWidget = touchedWidget;
                    }
                }
                // The down event is claimed whether or not a widget was hit, so the detector goes
                // on to report the tap or scroll.
                return true;
            case 3:
                break;
            case 4:
                e.getClass();
                Object timelineTarget = this.target;
                ((TimelineEditorView) timelineTarget).scrollDirection = 0;
                OverScroller scroller = ((TimelineEditorView) timelineTarget).scroller;
                // A touch stops a running fling where it is and schedules a redraw, so the content
                // does not keep moving under the finger.
                if (!scroller.isFinished()) {
                    scroller.forceFinished(true);
                    ((TimelineEditorView) timelineTarget).postInvalidateOnAnimation();
                }
                return true;
            case 5:
                break;
            case 6:
                // WeekView mode claims every down event without further work.
                return true;
        }
        return super.onDown(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        switch (this.mode) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                e2.getClass();
                Object timelineTarget = this.target;
                OverScroller scroller = ((TimelineEditorView) timelineTarget).scroller;
                int defaultDirection = TimelineEditorView.DEFAULT_SCROLL_DIRECTION;
                int maxScrollX = ((TimelineEditorView) timelineTarget).getHorizontalScrollRange();
                // Vertical range is content height minus visible height, and 0 when vertical
                // scrolling is off or the content fits; e.g. 1500 px of content in a 1000 px box
                // gives 500.
                int maxScrollY = (!((TimelineEditorView) timelineTarget).isVerticalScrollEnabled || ((TimelineEditorView) timelineTarget).contentHeight <= ((TimelineEditorView) timelineTarget).contentBounds.height()) ? 0 : ((TimelineEditorView) timelineTarget).contentHeight - ((int) ((TimelineEditorView) timelineTarget).contentBounds.height());
                // With nothing to scroll on either axis the fling is not consumed.
                if (maxScrollX == 0 && maxScrollY == 0) {
                    return false;
                }
                // Lock the gesture to one axis: 1 horizontal, 2 vertical.
                if (((TimelineEditorView) timelineTarget).scrollDirection == 0) {
                    ((TimelineEditorView) timelineTarget).scrollDirection = Math.abs(velocityX) > Math.abs(velocityY) ? 1 : 2;
                }
                // Example: velocities (-800, 300) lock horizontal since 800 > 300, and equal
                // magnitudes lock vertical. Once locked, a fling along the other axis is ignored
                // until the next onDown, and a locked axis with no range still consumes the fling.
                if (((TimelineEditorView) timelineTarget).scrollDirection == 1) {
                    if (maxScrollX <= 0) {
                        return true;
                    }
                    // Velocity is negated because the scroll offset moves opposite to the finger;
                    // x is bounded by the view's min and max helpers and y by 0 and maxScrollY.
                    scroller.fling(((TimelineEditorView) timelineTarget).getScrollX(), ((TimelineEditorView) timelineTarget).getScrollY(), -((int) velocityX), 0, TimelineEditorView.getMinScrollX((TimelineEditorView) timelineTarget), TimelineEditorView.getMaxScrollX((TimelineEditorView) timelineTarget), 0, maxScrollY);
                } else if (maxScrollY <= 0) {
                    return true;
                } else {
                    scroller.fling(((TimelineEditorView) timelineTarget).getScrollX(), ((TimelineEditorView) timelineTarget).getScrollY(), 0, -((int) velocityY), TimelineEditorView.getMinScrollX((TimelineEditorView) timelineTarget), TimelineEditorView.getMaxScrollX((TimelineEditorView) timelineTarget), 0, maxScrollY);
                }
                ((TimelineEditorView) timelineTarget).postInvalidateOnAnimation();
                return true;
            case 5:
                TouchImageView imageView = (TouchImageView) this.target;
                FlingRunnable flingRunnable = imageView.k;
                // A previous fling runnable, if it has a scroller, is stopped first:
                // TouchImageView.c resets the view's touch state to NONE and the inner
                // OverScroller is forced to finish, so the old fling ends before the new one
                // starts.
                if (flingRunnable != null && (DelegateHolder) flingRunnable.scroller != null) {
                    TouchImageView.c((TouchImageView) flingRunnable.imageView, TouchState.NONE);
                    ((OverScroller) ((DelegateHolder) flingRunnable.scroller).overScroller).forceFinished(true);
                }
                // The new runnable is stored back on the view before posting, so a later fling
                // finds and stops it; the superclass result, false, is returned either way.
                imageView.postOnAnimation(imageView.k = new FlingRunnable(imageView, (int) velocityX, (int) velocityY));
                return super.onFling(e1, e2, velocityX, velocityY);
            case 6:
                break;
        }
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        switch (this.mode) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                e.getClass();
                // A long press starts a DRAG gesture on the timeline, whereas a tap up passes
                // TRIM.
                TimelineEditorView.handleTouchGesture((TimelineEditorView) this.target, e, TimelineGesture.DRAG);
                return;
            case 5:
                ((TouchImageView) this.target).performLongClick();
                return;
            case 6:
                super.onLongPress(e);
                WeekView weekView = (WeekView) this.target;
                eventSearch:
                {
                    // Event hit-testing runs only when an event long-press callback is set;
                    // otherwise control falls through to the empty-slot check below.
                    if (weekView.a2 != null) {
                        ArrayList eventRects = weekView.y;
                        if (eventRects != null) {
                            // Reverses the view's own list in place, then stops at the first
                            // rectangle whose bounds strictly contain the point; rectangles
                            // without bounds are skipped and a point exactly on an edge misses.
                            Collections.reverse(eventRects);
                            Iterator iterator = eventRects.iterator();
                            WeekEventRect eventRect;
                            do {
                                if (!iterator.hasNext()) {
                                    // No event under the point: leave the labelled block and try
                                    // the empty-slot branch.
                                    break eventSearch;
                                }
                                eventRect = (WeekEventRect) iterator.next();
                            } while (eventRect.bounds == null || !(e.getX() > eventRect.bounds.left)
                                    || !(e.getX() < eventRect.bounds.right) || !(e.getY() > eventRect.bounds.top)
                                    || !(e.getY() < eventRect.bounds.bottom));
                            EventLongPressCallback longPressCallback = weekView.a2;
                            WeekEvent event = eventRect.event;
                            // The callback is cast to GroupDayFragment; the edit runs only for a
                            // loaded, edit-enabled report and an event backed by exactly one
                            // record.
                            GroupDayFragment fragment = (GroupDayFragment) longPressCallback;
                            ReportViewModel viewModel = fragment.viewModel;
                            if (viewModel == null) {
                                // An unset viewModel throws rather than continuing; the same guard
                                // recurs for each such fragment field below.
                                MediaUtils2.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            CalendarReportModel report = (CalendarReportModel) viewModel.getReportOrNull();
                            if (report != null && report.isEditEnabled && event.records.size() == 1) {
                                // The fragment's current position is stored on the report before
                                // the edit action runs.
                                report.lastPosition = fragment.currentPosition;
                                RecordActionHandler actionHandler = fragment.actionHandler;
                                if (actionHandler != null) {
                                    // Builds an EDIT action labelled from the ui_label_edit
                                    // string, with an empty third argument, and runs it on the
                                    // single record.
                                    ReportAction editAction = new ReportAction(ActionType.EDIT,
                                            Objects.requireNonNull(fragment.getSafeContext().getString(R.string.ui_label_edit)), "");
                                    Object record = event.records.get(0);
                                    actionHandler.performAction(editAction, (ReportRecord) record, null);
                                }
                            }
                            // Constant 0 is HapticFeedbackConstants.LONG_PRESS; feedback is given
                            // whenever an event was hit, even if no edit started.
                            weekView.performHapticFeedback(0);
                            return;
                        }
                    }
                }
                // Touches outside this band, or any long press when no empty-slot callback is set,
                // end here with no effect; the band spans 24 rows of weekView.J below a header
                // offset summed from view fields.
                if (weekView.c2 != null && e.getX() > weekView.x && e.getY() > weekView.h + weekView.U * 2 + weekView.p
                        && e.getY() < weekView.h + weekView.U * 2 + weekView.p + weekView.J * 24) {
                    float touchX = e.getX();
                    float touchY = e.getY();
                    PointF origin = weekView.k;
                    // Counts whole column steps to the left of the origin; e.g. origin.x -250 with
                    // a step of 100 gives -ceil(-2.5) = 2, so startPixel starts 50 px left of
                    // weekView.x and dayNumber at 3.
                    int leftDays = (int) -Math.ceil(origin.x / (weekView.m + weekView.O));
                    float startPixel = (weekView.m + weekView.O) * leftDays + origin.x + weekView.x;
                    int dayNumber = leftDays + 1;
                    Calendar calendar;
                    // Find the day column under the touch point and the time within it.
                    while (true) {
                        // Scans at most weekView.T + 1 columns; if none contains the touch x the
                        // calendar stays null and the long press does nothing more.
                        if (dayNumber > weekView.T + leftDays + 1) {
                            calendar = null;
                            break;
                        }
                        float dayStart = weekView.x;
                        // Each column's start is clipped so it does not lie left of weekView.x; a
                        // column whose clipped width is zero or less is skipped.
                        if (!(startPixel < dayStart)) {
                            dayStart = startPixel;
                        }
                        float dayWidth = weekView.m;
                        float dayEnd = dayWidth + startPixel;
                        if (!(dayEnd - dayStart > 0.0F) || !(touchX > dayStart) || !(touchX < dayEnd)) {
                            startPixel += dayWidth + weekView.O;
                            dayNumber++;
                            continue;
                        }
                        // The date is today plus dayNumber - 1 days; e.g. dayNumber 3 gives two
                        // days after today.
                        calendar = DateHelper.today();
                        calendar.add(Calendar.DATE, dayNumber - 1);
                        // Converts the touch y into pixels below the grid offset, then whole hours
                        // and leftover minutes; with hourHeight 120 and 330 px, hour = 2 and
                        // minute = 90 * 60 / 120 = 45.
                        float pixelsFromTop = touchY - origin.y - weekView.h - weekView.U * 2 - weekView.e / 2.0F - weekView.p;
                        int hourHeight = weekView.J;
                        float hourHeightF = hourHeight;
                        int hour = (int) (pixelsFromTop / hourHeightF);
                        calendar.add(Calendar.HOUR, hour);
                        calendar.set(Calendar.MINUTE, (int) ((pixelsFromTop - hourHeight * hour) * 60.0F / hourHeightF));
                        break;
                    }
                    // The computed calendar only gates this branch; the selection start and end
                    // times below are copied from the view model's selected date instead.
                    if (calendar != null) {
                        weekView.performHapticFeedback(0);
                        EmptySlotLongPressCallback emptySlotCallback = weekView.c2;
                        float pressY = e.getY();
                        // The callback is again cast to GroupDayFragment; pressY is taken before
                        // any setup runs.
                        GroupDayFragment fragment = (GroupDayFragment) emptySlotCallback;
                        ReportViewModel viewModel = fragment.viewModel;
                        LazyValue timeTextPaint = fragment.timeTextPaint;
                        if (viewModel == null) {
                            MediaUtils2.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        // With adding disabled the slot selection is cancelled and the scroll view
                        // may intercept touches again.
                        if (((CalendarReportModel) viewModel.getReport()).isAddEnabled) {
                            // Paints, sizes, handler and runnable are built once per fragment; the
                            // flag makes later long presses reuse them.
                            if (!fragment.isAddEventSetUp) {
                                fragment.isAddEventSetUp = true;
                                fragment.getSelectionBounds()[0] = 0.0F;
                                fragment.getSelectionBounds()[1] = 0.0F;
                                ((Paint) fragment.selectorPaint.getValue())
                                        .setColor(fragment.getSafeContext().getColor(R.color.calendar_dayview_addevent_selector_color));
                                fragment.selectorStrokeWidth = ZCBaseUtil.dpToPx(fragment.getSafeContext(), 2);
                                fragment.selectorCornerRadius = ZCBaseUtil.dpToPx(fragment.getSafeContext(), 2);
                                fragment.labelPaddingX = ZCBaseUtil.dpToPx(fragment.getSafeContext(), 15);
                                fragment.labelPaddingY = ZCBaseUtil.dpToPx(fragment.getSafeContext(), 10);
                                Paint timePaint = (Paint) timeTextPaint.getValue();
                                // Colour -1 is opaque white as an ARGB int.
                                timePaint.setColor(-1);
                                timePaint.setTextSize(fragment.getSafeContext().getResources()
                                        .getDimension(R.dimen.dayview_addevent_timelimit_textsize));
                                timePaint.setTypeface(TypefaceManager.INSTANCE.getTypeface(fragment.getSafeContext(), ZCCustomTextStyle.SEMI_BOLD));
                                Paint.FontMetrics fontMetrics = ((Paint) timeTextPaint.getValue()).getFontMetrics();
                                fragment.timeTextHeight = (int) (fontMetrics.descent - fontMetrics.ascent);
                                fragment.timeTextHeight = (int) ((Paint) timeTextPaint.getValue()).getTextSize();
                                (fragment.timeTextOffsets = new float[2])[0] = ZCBaseUtil.dpToPx(fragment.getSafeContext(), 3);
                                float[] timeTextOffsets = fragment.timeTextOffsets;
                                float textHeight = fragment.timeTextHeight;
                                timeTextOffsets[1] = fragment.labelPaddingY * 2.0F + textHeight;
                                fragment.dividerWidth = ZCBaseUtil.dpToPx(fragment.getSafeContext(), 1);
                                // The auto-scroll handler posts to the main thread, where views
                                // may be changed.
                                fragment.autoScrollHandler = new Handler(Looper.getMainLooper());
                                fragment.autoScrollRunnable = new FragmentRunnable(fragment, 7);
                            }
                            float[] selectionBounds = fragment.getSelectionBounds();
                            WeekView dayWeekView = fragment.mWeekView;
                            if (dayWeekView == null) {
                                MediaUtils2.throwUninitializedPropertyAccessException("mWeekView");
                                throw null;
                            }
                            // gridTop includes the week view's origin y, so the press is measured
                            // against where the grid currently sits.
                            float gridTop = dayWeekView.h + dayWeekView.U * 2 + dayWeekView.k.y + dayWeekView.p;
                            int offsetFromGrid = (int) (pressY - (int) (dayWeekView.e / 2.0F + gridTop));
                            int snapOffset = dayWeekView.J;
                            // Position inside the hour row; with snapOffset 120 and offsetFromGrid
                            // 310, offsetInHour is 70 and hourStartY lies 70 px above the press.
                            int offsetInHour = offsetFromGrid % snapOffset;
                            float hourStartY = pressY - offsetInHour;
                            // Snap to the hour start, the half hour or the next hour by quarter.
                            int quarter = offsetInHour / (snapOffset / 4);
                            // With 120 px rows the quarter is offsetInHour / 30: 0..29 snaps to
                            // the row start, 30..89 to the half (+60), and 90..119 to the next row
                            // (+120).
                            if (quarter == 0) {
                                snapOffset = 0;
                            } else if (quarter == 1 || quarter == 2) {
                                snapOffset /= 2;
                            }
                            selectionBounds[0] = hourStartY + snapOffset;
                            // The snapped top is also kept in selectionAnchorY, separate from the
                            // bounds array that later code may change.
                            fragment.selectionAnchorY = fragment.getSelectionBounds()[0];
                            float selectionTop = fragment.getSelectionBounds()[0];
                            WeekView dayWeekView2 = fragment.mWeekView;
                            if (dayWeekView2 == null) {
                                MediaUtils2.throwUninitializedPropertyAccessException("mWeekView");
                                throw null;
                            }
                            // minSelectionBottom lies a quarter of the hour height below the top
                            // and the initial bottom half an hour height below; e.g. 120 px rows
                            // give 30 and 60 px. The duration field starts at 900.
                            fragment.minSelectionBottom = selectionTop + dayWeekView2.getHourHeight() / 4;
                            fragment.selectionDurationSeconds = 900;
                            float[] selectionBounds2 = fragment.getSelectionBounds();
                            float selectionTop2 = fragment.getSelectionBounds()[0];
                            WeekView dayWeekView3 = fragment.mWeekView;
                            if (dayWeekView3 == null) {
                                MediaUtils2.throwUninitializedPropertyAccessException("mWeekView");
                                throw null;
                            }
                            selectionBounds2[1] = selectionTop2 + dayWeekView3.getHourHeight() / 2;
                            CalendarViewModel calendarViewModel = fragment.viewModel;
                            if (calendarViewModel == null) {
                                MediaUtils2.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            // Start and end are separate clones of the selected date, so changing
                            // either leaves the other and the view model's Calendar untouched.
                            Object startTime = calendarViewModel.selectedDate.clone();
                            fragment.selectionStartTime = (Calendar) startTime;
                            CalendarViewModel calendarViewModel2 = fragment.viewModel;
                            if (calendarViewModel2 == null) {
                                MediaUtils2.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            Object endTime = calendarViewModel2.selectedDate.clone();
                            fragment.selectionEndTime = (Calendar) endTime;
                            View scrollView = fragment.verticalScrollView;
                            if (scrollView == null) {
                                MediaUtils2.throwUninitializedPropertyAccessException("verticalScrollView");
                                throw null;
                            }
                            // Redraws the scroll view so the new selection is drawn.
                            scrollView.invalidate();
                            fragment.isSelectingSlot = true;
                            NestedScrollView nestedScrollView = fragment.verticalScrollView;
                            if (nestedScrollView == null) {
                                MediaUtils2.throwUninitializedPropertyAccessException("verticalScrollView");
                                throw null;
                            }
                            // Keeps the NestedScrollView from intercepting the following move
                            // events while a slot is being selected.
                            nestedScrollView.requestDisallowInterceptTouchEvent(true);
                            return;
                        }
                        fragment.isSelectingSlot = false;
                        NestedScrollView nestedScrollView = fragment.verticalScrollView;
                        if (nestedScrollView == null) {
                            MediaUtils2.throwUninitializedPropertyAccessException("verticalScrollView");
                            throw null;
                        }
                        nestedScrollView.requestDisallowInterceptTouchEvent(false);
                        return;
                    }
                    return;
                }
                return;
        }
        super.onLongPress(e);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        switch (this.mode) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                e2.getClass();
                // Same range and axis-lock rules as onFling, applied to each scroll step with the
                // distance GestureDetector reports.
                TimelineEditorView timelineView = (TimelineEditorView) this.target;
                OverScroller scroller = timelineView.scroller;
                int defaultDirection = TimelineEditorView.DEFAULT_SCROLL_DIRECTION;
                int maxScrollX = timelineView.getHorizontalScrollRange();
                int maxScrollY = (!timelineView.isVerticalScrollEnabled || timelineView.contentHeight <= timelineView.contentBounds.height()) ? 0 : timelineView.contentHeight - ((int) timelineView.contentBounds.height());
                if (maxScrollX == 0 && maxScrollY == 0) {
                    return false;
                }
                // Lock the gesture to one axis: 1 horizontal, 2 vertical.
                if (timelineView.scrollDirection == 0) {
                    timelineView.scrollDirection = Math.abs(distanceX) > Math.abs(distanceY) ? 1 : 2;
                }
                if (timelineView.scrollDirection == 1) {
                    if (maxScrollX > 0) {
                        int nowX = timelineView.getScrollX();
                        // The distance is truncated to whole pixels and clamped to the view's
                        // bounds; e.g. scrollX 100, distance 50.7 and a maximum of 120 give a move
                        // of 20.
                        int dxToScroll = (int) distanceX;
                        int potentialNewX = nowX + dxToScroll;
                        if (potentialNewX > TimelineEditorView.getMaxScrollX(timelineView)) {
                            dxToScroll = TimelineEditorView.getMaxScrollX(timelineView) - nowX;
                        } else if (potentialNewX < TimelineEditorView.getMinScrollX(timelineView)) {
                            dxToScroll = TimelineEditorView.getMinScrollX(timelineView) - nowX;
                        }
                        if (dxToScroll != 0) {
                            // The step goes through the scroller with zero duration; a move
                            // clamped to 0 skips both the scroll and the redraw.
                            scroller.startScroll(nowX, timelineView.getScrollY(), dxToScroll, 0, 0);
                            timelineView.postInvalidateOnAnimation();
                        }
                    }
                } else if (maxScrollY > 0) {
                    int nowY = timelineView.getScrollY();
                    int dyToScroll = (int) distanceY;
                    int potentialNewY = nowY + dyToScroll;
                    // Vertical bounds are 0 and maxScrollY; e.g. scrollY 20 with distance -50 is
                    // clamped to -20, landing at 0.
                    if (potentialNewY > maxScrollY) {
                        dyToScroll = maxScrollY - nowY;
                    } else if (potentialNewY < 0) {
                        dyToScroll = 0 - nowY;
                    }
                    if (dyToScroll != 0) {
                        scroller.startScroll(timelineView.getScrollX(), nowY, 0, dyToScroll, 0);
                        timelineView.postInvalidateOnAnimation();
                    }
                }
                // Consumed even when the locked axis has no range, so the other axis does not move
                // during this gesture.
                return true;
            case 5:
                break;
            case 6:
                break;
        }
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        switch (this.mode) {
            case 0:
                break;
            case 1:
                e.getClass();
                IZAImageAnnotation annotation = (IZAImageAnnotation) this.target;
                // Tap handling is delegated to the annotation's view model, then the view redraws
                // to show the result.
                annotation.getViewModel().handleTap(e);
                annotation.invalidate();
                return true;
            case 2:
                break;
            case 3:
                break;
            case 4:
                break;
            case 5:
                TouchImageView imageView = (TouchImageView) this.target;
                GestureDetector.OnDoubleTapListener doubleTapListener = imageView.z;
                // The view's optional double-tap listener takes confirmed single taps when
                // present; otherwise the tap becomes an ordinary click.
                return doubleTapListener != null ? doubleTapListener.onSingleTapConfirmed(e) : imageView.performClick();
            case 6:
                WeekView weekView = (WeekView) this.target;
                ArrayList eventRects = weekView.y;
                // Needs both the event list and a click callback; rectangles are searched after
                // the same in-place reversal as in onLongPress, and a miss returns the superclass
                // result with no sound.
                if (eventRects != null && weekView.Z1 != null) {
                    Collections.reverse(eventRects);
                    Iterator iterator = eventRects.iterator();
                    WeekEventRect eventRect;
                    do {
                        if (!iterator.hasNext()) {
                            return super.onSingleTapConfirmed(e);
                        }
                        eventRect = (WeekEventRect) iterator.next();
                    } while (eventRect.bounds == null || !(e.getX() > eventRect.bounds.left) || !(e.getX() < eventRect.bounds.right)
                            || !(e.getY() > eventRect.bounds.top) || !(e.getY() < eventRect.bounds.bottom));
                    EventClickCallback clickCallback = weekView.Z1;
                    WeekEvent event = eventRect.event;
                    GroupDayFragment fragment = (GroupDayFragment) clickCallback;
                    // Beyond the click sound, nothing happens unless the fragment is attached to
                    // an activity, the event has records and the report is loaded.
                    if (fragment.getActivity() != null && event.records != null) {
                        ReportViewModel viewModel = fragment.viewModel;
                        if (viewModel == null) {
                            MediaUtils2.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        CalendarReportModel report = (CalendarReportModel) viewModel.getReportOrNull();
                        if (report != null) {
                            // Each qualifying tap is tracked under this event name before any
                            // action runs.
                            ZCBaseUtil.trackEvent(event, "CALENDER_DAYVIEW_MOREEVENTS");
                            report.lastPosition = fragment.currentPosition;
                            int size = event.records.size();
                            ArrayList records = event.records;
                            if (size == 1) {
                                if (records.get(0) != null) {
                                    ReportRecord record = (ReportRecord) event.records.get(0);
                                    RecordActions recordActions = record.recordActions;
                                    // Only a record with at least one action and a behaviour other
                                    // than DO_NOTHING reacts; otherwise the tap just plays the
                                    // click sound.
                                    if (recordActions != null && recordActions.behavior != TapBehavior.DO_NOTHING && recordActions.actions.size() > 0) {
                                        // A single custom action or the header-or-action behaviour runs the first action directly.
                                        runFirstAction:
                                        {
                                            // SHOW_HEADER_OR_PERFORM_ACTION skips this block and
                                            // runs the first action below, as does a lone
                                            // CUSTOM_ACTION through the break; every other case
                                            // goes through ReportActions.performRecordActions with
                                            // the whole action set.
                                            if (record.recordActions.behavior != TapBehavior.SHOW_HEADER_OR_PERFORM_ACTION) {
                                                if (record.recordActions.actions.size() == 1) {
                                                    if (((ReportAction) record.recordActions.actions.get(0)).type == ActionType.CUSTOM_ACTION) {
                                                        break runFirstAction;
                                                    }
                                                }
                                                Context context = fragment.getSafeContext();
                                                ReportViewModel viewModel2 = fragment.viewModel;
                                                if (viewModel2 == null) {
                                                    MediaUtils2.throwUninitializedPropertyAccessException("viewModel");
                                                    throw null;
                                                }
                                                ReportModel currentReport = (ReportModel) viewModel2.getReport();
                                                CalendarActionHandler calendarActionHandler = fragment.actionHandler;
                                                ReportActions.performRecordActions(context, currentReport, calendarActionHandler, record.recordActions, record);
                                                // Constant 0 is SoundEffectConstants.CLICK.
                                                weekView.playSoundEffect(0);
                                                return super.onSingleTapConfirmed(e);
                                            }
                                        }
                                        RecordActionHandler actionHandler = fragment.actionHandler;
                                        if (actionHandler != null) {
                                            // Runs the first action directly when the fragment has
                                            // an action handler; without one the tap only plays
                                            // the sound.
                                            actionHandler.performAction((ReportAction) record.recordActions.actions.get(0), record, null);
                                        }
                                    }
                                }
                            } else if (records.size() > 1) {
                                // Several records open the events list with the selected date, the
                                // fragment's position and this event's id; without an action
                                // handler nothing opens.
                                CalendarActionHandler calendarActionHandler = fragment.actionHandler;
                                if (calendarActionHandler != null) {
                                    CalendarNavigation navigation = CalendarNavigation.SHOW_EVENTS_LIST;
                                    CalendarViewModel calendarViewModel = fragment.viewModel;
                                    if (calendarViewModel == null) {
                                        MediaUtils2.throwUninitializedPropertyAccessException("viewModel");
                                        throw null;
                                    }
                                    Date time = calendarViewModel.selectedDate.getTime();
                                    int position = fragment.currentPosition;
                                    Long eventId = event.id;
                                    calendarActionHandler.navigate(navigation, new EventsListArgs(time, position, eventId, null));
                                }
                            }
                        }
                    }
                    weekView.playSoundEffect(0);
                    return super.onSingleTapConfirmed(e);
                }
                return super.onSingleTapConfirmed(e);
            case 7:
                break;
        }
        return super.onSingleTapConfirmed(e);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        switch (this.mode) {
            case 0:
                e.getClass();
                Object gaugeTarget = this.target;
                // The gauge's own touch handling decides whether the tap is consumed.
                return ((ArcGaugeView2) gaugeTarget).handleTouch(e);
            case 1:
                break;
            case 2:
                e.getClass();
                OverlayEditorView overlayView = (OverlayEditorView) this.target;
                ArrayList<OverlayElement> widgets = overlayView.overlayWidgets;
                widgets.getClass();
                // Search from the topmost widget down for one under the touch point.
                Iterator iterator = new ReversedListView(widgets).iterator();
                OverlayElement tappedWidget;
                while (true) {
                    ListIterator listIterator = (ListIterator) ((ReversedIterator) iterator).listIterator;
                    if (!listIterator.hasPrevious()) {
                        tappedWidget = null;
                        break;
                    }
                    tappedWidget = (OverlayElement) listIterator.previous();
                    if (!tappedWidget.isPressed && tappedWidget.containsPoint(e.getX(), e.getY())) {
                        break;
                    }
                }
                OverlayElement selectedWidget = overlayView.selectedWidget;
                if (tappedWidget != null) {
                    // Editing needs a second tap: onDown already made the touched widget selected,
                    // so anchorWidget equals selectedWidget only when it was selected before this
                    // touch began.
                    if (tappedWidget.equals(selectedWidget) && MediaUtils2.areEqual(overlayView.anchorWidget, overlayView.selectedWidget)) {
                        Reloadable reloadable = overlayView.selectionListener;
                        if (reloadable != null) {
                            OverlaySelectionHandler selectionHandler = (OverlaySelectionHandler) reloadable;
                            // Only text widgets open an editor; for other widgets the repeated tap
                            // does nothing.
                            if (tappedWidget instanceof TextWidgetView) {
                                ToolbarManager toolbarManager = ((VideoEditorActivity) selectionHandler.host).toolbarManager;
                                if (toolbarManager == null) {
                                    MediaUtils2.throwUninitializedPropertyAccessException("toolbarManager");
                                    throw null;
                                }
                                TextWidgetView textWidget = (TextWidgetView) tappedWidget;
                                OverlayData overlayData = textWidget.boundsProvider;
                                TextOverlayData textData = (TextOverlayData) overlayData;
                                // Marking the widget pressed excludes it from the hit search here
                                // and in onDown, and refreshOverlay redraws it.
                                if (!textWidget.isPressed) {
                                    textWidget.isPressed = true;
                                }
                                textWidget.refreshOverlay();
                                String title = textData.title;
                                VideoEditorActivity activity = (VideoEditorActivity) toolbarManager.activity;
                                OverlayEditorView overlayEditorView = activity.overlayEditorView;
                                if (overlayEditorView == null) {
                                    MediaUtils2.throwUninitializedPropertyAccessException("overlayEditorView");
                                    throw null;
                                }
                                float scaleFactor = overlayEditorView.getOverlayScaleFactor();
                                // The dialog's text is scaled by the overlay scale factor and its
                                // edit field sized to the width of the preview rectangle.
                                int editTextWidth = activity.getPreviewRect(true).width();
                                // The title is captured before the dialog opens and handed to the
                                // callback together with the manager, the widget and its data.
                                TextEditCallback listener = new TextEditCallback(toolbarManager, textWidget, textData, title, 9);
                                TextInputDialogFragment textDialog = new TextInputDialogFragment();
                                textDialog.initialData = textData;
                                textDialog.textSizeScale = scaleFactor;
                                textDialog.listener = listener;
                                textDialog.editTextWidth = editTextWidth;
                                // Shown with no tag through the toolbar manager's fragment
                                // manager.
                                textDialog.show(toolbarManager.fragmentManager, (String) null);
                            }
                        }
                    }
                } else if (selectedWidget != null) {
                    // Tapping empty space deselects: the listener is told the old widget lost
                    // selection, then selectedWidget is cleared.
                    Reloadable reloadable2 = overlayView.selectionListener;
                    if (reloadable2 != null) {
                        ((OverlaySelectionHandler) reloadable2).onWidgetSelectionChanged(selectedWidget, false);
                    }
                    overlayView.selectedWidget = null;
                }
                // Every tap up is consumed in this mode, whether it hit, edited or deselected.
                return true;
            case 3:
                break;
            case 4:
                e.getClass();
                Object timelineTarget = this.target;
                // A tap up on the timeline passes TRIM, whereas a long press passes DRAG.
                TimelineEditorView.handleTouchGesture((TimelineEditorView) timelineTarget, e, TimelineGesture.TRIM);
                return true;
            case 5:
                break;
            case 6:
                break;
            case 7:
                break;
        }
        return super.onSingleTapUp(e);
    }
}
