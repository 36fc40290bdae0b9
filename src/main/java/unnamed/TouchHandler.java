/*
 * Routes touch events for several unrelated views through one View.OnTouchListener: kind picks a
 * branch and value is cast to that branch's target. The branches run a drag-to-add gesture with
 * edge auto-scroll in a group day calendar and relay out a grid. They consume taps on a sticky
 * list header, time the gap between clicks and start item drags. Others dismiss annotation popups,
 * unfocus the selected shape, record where a touch began, and set a progress label before running
 * a form button's action. Returning true consumes the event; false lets the view's own handling
 * continue.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.core.widget.NestedScrollView;

import com.zoho.creator.customviews.customrecyclerview.CustomLinearLayoutManager;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.form.AnnotationShapeView2;
import com.zoho.creator.ui.form.ImageAnnotationFragment;
import com.zoho.creator.ui.form.R;
import com.zoho.creator.ui.report.calendarreport.CustomGridView;
import com.zoho.creator.ui.report.calendarreport.GroupDayFragment;

import java.util.Calendar;
import java.util.Date;

public final class TouchHandler implements View.OnTouchListener {
    /**
     * Picks the branch of onTouch. value must have the type that branch casts to, or a
     * ClassCastException follows.
     */
    public final int kind;
    public final Object value;

    public TouchHandler(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0: {
                GroupDayFragment groupDayFragment = (GroupDayFragment) this.value;
                // While no drag-to-add is in progress, this returns false and the scroll view
                // handles the event normally.
                if (!groupDayFragment.isFlinging) {
                    return false;
                }
                // ACTION_UP (1) resets the state to 900 and lets the parent intercept touches
                // again. It redraws the view and, if a listener is set, sends an add-record action
                // with the start date, end date and selected group. An unset scroll view or
                // calendar throws through throwUninitializedProperty.
                if (motionEvent.getActionMasked() == 1) {
                    groupDayFragment.initialScrollMinutes = 900;
                    if (groupDayFragment.isFlinging) {
                        groupDayFragment.isFlinging = false;
                        NestedScrollView view2 = groupDayFragment.verticalScrollView;
                        if (view2 == null) {
                            MediaUtils2.throwUninitializedProperty("verticalScrollView");
                            throw null;
                        }
                        view2.requestDisallowInterceptTouchEvent(false);
                        View view3 = groupDayFragment.verticalScrollView;
                        if (view3 == null) {
                            MediaUtils2.throwUninitializedProperty("verticalScrollView");
                            throw null;
                        }
                        view3.invalidate();
                        CalendarListener calendarListener = groupDayFragment.calendarListener;
                        if (calendarListener != null) {
                            CalendarAction calendarAction = CalendarAction.ADD_RECORD_ON_SELECTED_DATE;
                            Calendar calendar = groupDayFragment.startCalendar;
                            if (calendar == null) {
                                MediaUtils2.throwUninitializedProperty("addEventStartDate");
                                throw null;
                            }
                            Date time = calendar.getTime();
                            time.getClass();
                            Calendar calendar2 = groupDayFragment.endCalendar;
                            if (calendar2 == null) {
                                MediaUtils2.throwUninitializedProperty("addEventEndDate");
                                throw null;
                            }
                            Date time2 = calendar2.getTime();
                            time2.getClass();
                            calendarListener.onCalendarAction(calendarAction, new EventPayload(time, time2, groupDayFragment.selectedGroup));
                        }
                    }
                } else if (motionEvent.getActionMasked() == 2) {
                    // On ACTION_MOVE (2) the visible rect is refreshed first, so i2 below is the
                    // scroll view's current on-screen height.
                    View view4 = groupDayFragment.verticalScrollView;
                    if (view4 == null) {
                        MediaUtils2.throwUninitializedProperty("verticalScrollView");
                        throw null;
                    }
                    view4.getGlobalVisibleRect(groupDayFragment.getCachedRect());
                    float y = motionEvent.getY();
                    View view5 = groupDayFragment.verticalScrollView;
                    if (view5 == null) {
                        MediaUtils2.throwUninitializedProperty("verticalScrollView");
                        throw null;
                    }
                    // The touch y plus the view's top padding is the position tested against both
                    // edges below.
                    int paddingTop = (int) (y + view5.getPaddingTop());
                    int i2 = groupDayFragment.getCachedRect().bottom - groupDayFragment.getCachedRect().top;
                    float f = groupDayFragment.scrollOffsetX;
                    float f2 = groupDayFragment.hourHeight;
                    float[] touchPoint = groupDayFragment.touchPoint;
                    float f3;
                    float f4;
                    // Whichever of scrollOffsetX and hourHeight is larger decides which touchPoint
                    // entry is the bottom margin f4 and which is the top margin f3. hourHeight
                    // holds the y stored by the previous tracked move.
                    if (f > f2) {
                        f3 = touchPoint[0];
                        f4 = touchPoint[1];
                    } else {
                        f3 = touchPoint[1];
                        f4 = touchPoint[0];
                    }
                    View view6 = groupDayFragment.verticalScrollView;
                    if (view6 == null) {
                        MediaUtils2.throwUninitializedProperty("verticalScrollView");
                        throw null;
                    }
                    // scrollY is the bottom of the visible area minus margin f4. Example: scroll
                    // 100, visible height 800 and f4 50 give 850, so a touch at 860 enters state
                    // 901.
                    float scrollY = view6.getScrollY() + i2 - f4;
                    float f6 = paddingTop;
                    // Near the bottom or top edge the view auto-scrolls; otherwise the drag position is tracked.
                    if (scrollY < f6) {
                        // The runnable is posted only on the change into 901, so repeated move
                        // events do not queue it again. The event is consumed either way.
                        if (groupDayFragment.initialScrollMinutes != 901) {
                            groupDayFragment.initialScrollMinutes = 901;
                            Handler handler = groupDayFragment.uiHandler;
                            if (handler == null) {
                                MediaUtils2.throwUninitializedProperty("addEventHandler");
                                throw null;
                            }
                            Runnable runnable = groupDayFragment.scrollController;
                            if (runnable == null) {
                                MediaUtils2.throwUninitializedProperty("addEventRunnable");
                                throw null;
                            }
                            handler.postDelayed(runnable, 8L);
                        }
                        return true;
                    }
                    View view7 = groupDayFragment.verticalScrollView;
                    if (view7 == null) {
                        MediaUtils2.throwUninitializedProperty("verticalScrollView");
                        throw null;
                    }
                    // Mirror check for the top edge: when the scroll position plus margin f3 lies
                    // beyond the touch, the state becomes 902 and the same runnable is posted
                    // once.
                    if (view7.getScrollY() + f3 > f6) {
                        if (groupDayFragment.initialScrollMinutes != 902) {
                            groupDayFragment.initialScrollMinutes = 902;
                            Handler handler2 = groupDayFragment.uiHandler;
                            if (handler2 == null) {
                                MediaUtils2.throwUninitializedProperty("addEventHandler");
                                throw null;
                            }
                            Runnable runnable2 = groupDayFragment.scrollController;
                            if (runnable2 == null) {
                                MediaUtils2.throwUninitializedProperty("addEventRunnable");
                                throw null;
                            }
                            handler2.postDelayed(runnable2, 8L);
                        }
                        return true;
                    }
                    // Between both edges, auto-scroll is cleared back to 900. The touch y is kept
                    // in hourHeight and a redraw shows the new position.
                    groupDayFragment.initialScrollMinutes = 900;
                    groupDayFragment.hourHeight = y;
                    View view8 = groupDayFragment.verticalScrollView;
                    if (view8 == null) {
                        MediaUtils2.throwUninitializedProperty("verticalScrollView");
                        throw null;
                    }
                    view8.invalidate();
                    return true;
                }
                // Other actions, and ACTION_UP after its work above, return false so the scroll
                // view still receives them.
                return false;
            }
            // Every touch relays out the grid's children. Returning false lets the grid process
            // the event as usual.
            case 1:
                ((CustomGridView) this.value).relayoutChildren();
                return false;
            case 2: {
                CustomLinearLayoutManager customLinearLayoutManager = (CustomLinearLayoutManager) this.value;
                ItemSettings itemSettings = customLinearLayoutManager.stickyHeader;
                // Only ACTION_DOWN (0) is tested, and only while a sticky header exists. The hit
                // box starts at the view's screen location and spans the header's measured width
                // and offsetY plus its measured height. Example: view at (0, 200), offsetY 10 and
                // height 60 cover y from 200 up to 270, so a raw y of 250 is consumed.
                if (itemSettings != null && motionEvent.getActionMasked() == 0) {
                    int[] iArr = new int[2];
                    view.getLocationOnScreen(iArr);
                    float f7 = itemSettings.offsetY;
                    View viewA = itemSettings.getHeaderView();
                    viewA.getClass();
                    int measuredHeight = (int) (f7 + viewA.getMeasuredHeight());
                    View viewA2 = itemSettings.getHeaderView();
                    viewA2.getClass();
                    int measuredWidth = viewA2.getMeasuredWidth();
                    if (motionEvent.getRawX() >= iArr[0] && motionEvent.getRawX() < iArr[0] + measuredWidth
                            && motionEvent.getRawY() >= iArr[1] && motionEvent.getRawY() < iArr[1] + measuredHeight) {
                        return true;
                    }
                }
                return false;
            }
            case 3: {
                ClickTracker clickTracker = (ClickTracker) this.value;
                if (motionEvent.getAction() == 1) {
                    // Gap since the previous ACTION_UP, in uptime milliseconds. A negative gap or
                    // one over 300 clears recentClick before handleClick runs. Example: releases
                    // at 1000 and 1200 give 200, so handleClick still sees recentClick true.
                    long jUptimeMillis = SystemClock.uptimeMillis() - clickTracker.lastClickTime;
                    if (jUptimeMillis < 0 || jUptimeMillis > 300) {
                        clickTracker.recentClick = false;
                    }
                    clickTracker.handleClick();
                    // Both fields are set after handleClick, so the next release is measured from
                    // this one.
                    clickTracker.recentClick = true;
                    clickTracker.lastClickTime = SystemClock.uptimeMillis();
                }
                return false;
            }
            case 4: {
                RecordViewHolder recordViewHolder = (RecordViewHolder) this.value;
                // ACTION_DOWN starts dragging this holder through the listener's touchHelper, if a
                // listener is set. Returning true for every action consumes all touches on this
                // view.
                if (motionEvent.getActionMasked() == 0) {
                    ListenerKind listenerKind = recordViewHolder.listener;
                    if (listenerKind != null) {
                        listenerKind.touchHelper.startDrag(recordViewHolder);
                    }
                }
                return true;
            }
            case 5: {
                ImageAnnotationFragment imageAnnotationFragment = (ImageAnnotationFragment) this.value;
                // Any action runs these checks; each set flag makes the matching show method run
                // before the selected shape is handled.
                if (imageAnnotationFragment.isLinePopupAnimating) {
                    imageAnnotationFragment.showLinePopup();
                }
                if (imageAnnotationFragment.isRectPopupShown) {
                    imageAnnotationFragment.showRectPopup();
                }
                if (imageAnnotationFragment.isColorPanelAnimating) {
                    imageAnnotationFragment.showColorPanel();
                }
                if (imageAnnotationFragment.isSizePopupAnimating) {
                    imageAnnotationFragment.showSizePopup();
                }
                View view9 = imageAnnotationFragment.selectedShape;
                if (view9 != null) {
                    // The tag must be a Boolean: false means the shape is cast as an
                    // AnnotationShapeView2, true as a TextBoxView. A missing or non-Boolean tag
                    // throws.
                    Object tag = view9.getTag();
                    tag.getClass();
                    boolean zBooleanValue = ((Boolean) tag).booleanValue();
                    View view10 = imageAnnotationFragment.selectedShape;
                    if (!zBooleanValue) {
                        view10.getClass();
                        ((AnnotationShapeView2) view10).setArea(0.0f);
                        View view11 = imageAnnotationFragment.selectedShape;
                        view11.getClass();
                        // The shape is unfocused and redrawn only if it reports area 0 after
                        // setArea(0.0f). The property bar is hidden either way.
                        if (((AnnotationShapeView2) view11).getArea() == 0.0f) {
                            View view12 = imageAnnotationFragment.selectedShape;
                            view12.getClass();
                            ((AnnotationShapeView2) view12).setHasGainedFocus(false);
                            View view13 = imageAnnotationFragment.selectedShape;
                            view13.getClass();
                            view13.invalidate();
                        }
                        imageAnnotationFragment.hidePropertyBar();
                    } else {
                        view10.getClass();
                        ((TextBoxView) view10).setArea(0.0f);
                        View view14 = imageAnnotationFragment.selectedShape;
                        view14.getClass();
                        // A text box reporting area 0 loses focus, background and cursor, and the
                        // keyboard is hidden before its text length is checked.
                        if (((TextBoxView) view14).getArea() == 0.0f) {
                            View view15 = imageAnnotationFragment.selectedShape;
                            view15.getClass();
                            ((TextBoxView) view15).setHasGainedFocus(false);
                            View view16 = imageAnnotationFragment.selectedShape;
                            view16.getClass();
                            ((TextBoxView) view16).getChildAt(0).clearFocus();
                            View view17 = imageAnnotationFragment.selectedShape;
                            view17.getClass();
                            ((TextBoxView) view17).setBackground(null);
                            View view18 = imageAnnotationFragment.selectedShape;
                            view18.getClass();
                            View childAt = ((TextBoxView) view18).getChildAt(0);
                            childAt.getClass();
                            ((EditText) childAt).setCursorVisible(false);
                            imageAnnotationFragment.hideKeyboard();
                            View view19 = imageAnnotationFragment.selectedShape;
                            view19.getClass();
                            View childAt2 = ((TextBoxView) view19).getChildAt(0);
                            childAt2.getClass();
                            EditText editText = (EditText) childAt2;
                            View view20 = imageAnnotationFragment.selectedShape;
                            view20.getClass();
                            View childAt3 = ((TextBoxView) view20).getChildAt(0);
                            childAt3.getClass();
                            if (((EditText) childAt3).getText() != null) {
                                View view21 = imageAnnotationFragment.selectedShape;
                                view21.getClass();
                                View childAt4 = ((TextBoxView) view21).getChildAt(0);
                                childAt4.getClass();
                                // An empty text box is removed once it loses focus.
                                if (((EditText) childAt4).length() == 0) {
                                    ViewGroup viewGroup = imageAnnotationFragment.annotationContainer;
                                    if (viewGroup != null) {
                                        viewGroup.removeView(imageAnnotationFragment.selectedShape);
                                    }
                                }
                            }
                            imageAnnotationFragment.hidePropertyBar();
                        }
                    }
                }
                // Touches here are always consumed, whether or not a shape was selected.
                return true;
            }
            case 6: {
                TouchSession touchSession = (TouchSession) this.value;
                // ACTION_DOWN stores the raw screen position in swipeOffset. Returning false lets
                // the event continue to the view.
                if (motionEvent.getAction() == 0) {
                    touchSession.swipeOffset = new Pair3(motionEvent.getRawX(), motionEvent.getRawY());
                }
                return false;
            }
            case 7: {
                ListItemViewHolder listItemViewHolder = (ListItemViewHolder) this.value;
                // Same as kind 4 for list item holders: a drag starts on ACTION_DOWN when a
                // listener is set, and every action is consumed.
                if (motionEvent.getActionMasked() == 0) {
                    ListenerHolder listenerHolder = listItemViewHolder.recordListener;
                    if (listenerHolder != null) {
                        listenerHolder.touchHelper.startDrag(listItemViewHolder);
                    }
                }
                return true;
            }
            default: {
                SubmitButtonView submitButtonView = (SubmitButtonView) this.value;
                FormButton formButton = submitButtonView.config;
                FormActionCallbacks formActionCallbacks = submitButtonView.formListener;
                // A disabled button does nothing and returns false. Otherwise a label ending in
                // "..." is stored in ZCBaseUtil.sessionId before anything else.
                if (!formButton.isDisabled) {
                    // The updating label is chosen only for a SUBMIT button whose form template is
                    // non-null and has viewMode 3. Other SUBMIT buttons get the submitting label,
                    // DRAFT buttons the saving-draft label, and all others the loading label.
                    if (formButton.kind != ButtonKind.SUBMIT || formActionCallbacks.getFormTemplate() == null) {
                        if (formButton.kind == ButtonKind.SUBMIT) {
                            ZCBaseUtil.sessionId = ViewAndMathUtils.concat(submitButtonView.context.getResources().getString(R.string.form_label_submitting), "...");
                        } else if (formButton.kind == ButtonKind.DRAFT) {
                            ZCBaseUtil.sessionId = ViewAndMathUtils.concat(submitButtonView.context.getResources().getString(R.string.form_label_savingdraft), "...");
                        } else {
                            ZCBaseUtil.sessionId = ViewAndMathUtils.concat(submitButtonView.context.getResources().getString(R.string.ui_label_loading), "...");
                        }
                    } else {
                        FormTemplate formTemplateC = formActionCallbacks.getFormTemplate();
                        formTemplateC.getClass();
                        if (formTemplateC.viewMode == 3) {
                            ZCBaseUtil.sessionId = ViewAndMathUtils.concat(submitButtonView.context.getResources().getString(R.string.form_label_updating), "...");
                        } else if (formButton.kind == ButtonKind.SUBMIT) {
                            ZCBaseUtil.sessionId = ViewAndMathUtils.concat(submitButtonView.context.getResources().getString(R.string.form_label_submitting), "...");
                        } else if (formButton.kind == ButtonKind.DRAFT) {
                            ZCBaseUtil.sessionId = ViewAndMathUtils.concat(submitButtonView.context.getResources().getString(R.string.form_label_savingdraft), "...");
                        } else {
                            ZCBaseUtil.sessionId = ViewAndMathUtils.concat(submitButtonView.context.getResources().getString(R.string.ui_label_loading), "...");
                        }
                    }
                    // onButtonTouch runs for every action; the submit steps below run only on
                    // ACTION_UP (1).
                    formActionCallbacks.onButtonTouch();
                    if (motionEvent.getAction() == 1) {
                        formActionCallbacks.setSubmitting(true);
                        formActionCallbacks.setClickedButton(formButton);
                        formActionCallbacks.onBeforeSubmit();
                        // With tasks still pending, the global isSubmitting flag is set and the
                        // action disabled. The count is then read again, so performAction runs
                        // only if none are pending at that point.
                        if (formActionCallbacks.getPendingTaskCount() != 0) {
                            ZCBaseUtil.isSubmitting = true;
                            formActionCallbacks.setActionEnabled(false);
                        }
                        if (formActionCallbacks.getPendingTaskCount() == 0) {
                            formActionCallbacks.performAction(formButton, true);
                        }
                    }
                }
                // Returning false leaves the touch to the button's own handling.
                return false;
            }
        }
    }
}
