/*
 * Feeds a RecyclerView a fixed grid of 42 day cells for one month. setMonth stores a copy of the
 * month moved to its 1st, the weekday of that 1st and the month length, and getDateAt turns each
 * cell position into a date from those values. A full bind sets selection, today,
 * neighbouring-month visibility and the event count from the shared CalendarState2. A payload bind
 * applies a partial update instead: separator alpha, cell alpha or an event-count refresh with
 * animation. setMonth must run before any bind, because every read of month fails while it is
 * unset.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.ui.report.calendarreport.bookings.CollapsibleCalendarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class CalendarMonthAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Shared state read on every bind: selected time, today, event counts, day properties,
     * highlight flag and calendar mode.
     */
    public final CalendarState2 state;
    /**
     * Handed to each holder only when the holder is created, so changing it later reaches only
     * holders created afterwards.
     */
    public CollapsibleCalendarView calendarView;
    /**
     * The first day of the displayed month; only setMonth sets it.
     */
    public Calendar month;
    /**
     * The Calendar.DAY_OF_WEEK of the 1st, from 1 to 7, so the 1st sits at grid position
     * firstDayOffset - 1.
     */
    public int firstDayOffset;
    /**
     * The month length; it stays 30 until setMonth replaces it with the actual maximum.
     */
    public int daysInMonth;

    public CalendarMonthAdapter(Context context, CalendarState2 calendarState2) {
        calendarState2.getClass();
        this.context = context;
        this.state = calendarState2;
        this.daysInMonth = 30;
    }

    // Получение календаря по позиции
    public final Calendar getDateAt(Calendar calendar, int position) {
        // A Calendar passed in is reused and changed in place; otherwise month is cloned. Either
        // way it is reset to month's instant, so only the day offset below decides the result.
        Calendar targetCalendar = calendar;

        if (targetCalendar == null) {
            Calendar mainMonth = month;
            if (mainMonth == null) {
                MediaUtils2.throwUninitializedProperty("mMonth");
                throw null;
            }
            Object obj = mainMonth.clone();
            obj.getClass();
            targetCalendar = (Calendar) obj;
        }

        Calendar mainMonth = month;
        if (mainMonth == null) {
            MediaUtils2.throwUninitializedProperty("mMonth");
            throw null;
        }
        targetCalendar.setTimeInMillis(mainMonth.getTimeInMillis());

        // Настраиваем день в календаре
        targetCalendar.add(5, (position + 1) - firstDayOffset);
        return targetCalendar;
    }

    // Установка текущего месяца
    public final void setMonth(Calendar calendar) {
        // Cloning keeps the caller's Calendar unchanged when its day is reset below.
        Object obj = calendar.clone();
        obj.getClass();
        month = (Calendar) obj;

        // Сброс на первый день месяца
        month.set(5, 1);

        // Only the day is reset, so the time of day from the argument carries into every cell
        // date.
        Calendar mainMonth = month;
        if (mainMonth == null) {
            MediaUtils2.throwUninitializedProperty("mMonth");
            throw null;
        }
        // Число недель в месяце (результат не используется)
        mainMonth.getActualMaximum(4);

        mainMonth = month;
        if (mainMonth == null) {
            MediaUtils2.throwUninitializedProperty("mMonth");
            throw null;
        }
        // День недели первого числа месяца
        firstDayOffset = mainMonth.get(7);

        mainMonth = month;
        if (mainMonth == null) {
            MediaUtils2.throwUninitializedProperty("mMonth");
            throw null;
        }
        // Количество дней в месяце
        daysInMonth = mainMonth.getActualMaximum(5);
    }

    /**
     * 42 cells cover any month: at most 6 leading days plus 31 days is 37.
     */
    @Override
    public final int getItemCount() {
        // 6 недель по 7 дней
        return 42;
    }

    /**
     * Only the first payload is applied, as a Pair3 of command name and value. Empty payloads or
     * other holder types go to super, which runs the full two-argument bind below.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        viewHolder.getClass();
        payloads.getClass();
        if ((viewHolder instanceof AnimationTask) && !payloads.isEmpty()) {
            // Пытаемся достать данные из полезной нагрузки
            Object payloadObj = payloads.get(0);
            payloadObj.getClass();

            Pair3 payload = (Pair3) payloadObj;
            Object payloadValue = payload.second;

            // String.valueOf turns a null command into "null", which matches no case and is
            // ignored.
            switch (String.valueOf(payload.first)) {
                case "SET_SEPERATOR_ALPHA": {
                    AnimationTask animationTask = (AnimationTask) viewHolder;
                    CalendarDayView dayView = animationTask.dayView;
                    payloadValue.getClass();
                    dayView.setSeperatorAlpha(((Float) payloadValue).floatValue());
                    return;
                }
                case "UPDATE_EVENT_COUNT_WITH_ANIMATION": {
                    AnimationTask animationTask = (AnimationTask) viewHolder;
                    // The holder's stored Calendar is reused for this position, and the count is
                    // looked up by its exact millisecond instant; a missing entry counts as 0.
                    Calendar calendar = getDateAt(animationTask.date, position);
                    Date date = calendar.getTime();
                    long timeInMillis = date.getTime();

                    AnimatedIntegerMap animatedIntegerMap = state.eventCounts;
                    Integer countValue = (Integer) animatedIntegerMap.get(timeInMillis);
                    int count = countValue != null ? countValue.intValue() : 0;
                    boolean isEmptyDay = count <= 0;

                    CalendarDayView dayView = animationTask.dayView;
                    dayView.count = count;

                    // A zero count is redrawn at once, with no animation.
                    if (isEmptyDay) {
                        dayView.invalidate();
                    }

                    // A positive count with an AnimationQueue payload adds the holder to the
                    // queue's holder list and runs a 300 ms accelerating animation from 0 to 1.
                    // Otherwise the count is stored and no redraw is asked for here.
                    if (!isEmptyDay && (payloadValue instanceof AnimationQueue)) {
                        AnimationQueue animationQueue = (AnimationQueue) payloadValue;

                        boolean isAnimationTask = viewHolder instanceof AnimationTask;
                        if (!isAnimationTask) return;

                        ((ArrayList) animationQueue.holders.getValue()).add(viewHolder);
                        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
                        animator.setDuration(300L);
                        animator.setInterpolator(new AccelerateInterpolator(1.5f));

                        // Слушатель кадров анимации для текущей ячейки
                        animator.addUpdateListener(new AnimatorUpdateDispatcher(animationTask, 2));

                        // Слушатель состояния анимации
                        animator.addListener(new AnimatorListener(3, animationQueue, animationTask));
                        animator.start();
                    }
                    return;
                }
                case "SET_CELL_ALPHA": {
                    AnimationTask animationTask = (AnimationTask) viewHolder;
                    View itemView = animationTask.dayView;
                    payloadValue.getClass();
                    itemView.setAlpha(((Float) payloadValue).floatValue());
                    return;
                }
                case "TRANSITION_CELL_ANIMATION": {
                    throw ErrorMessages.classCastError(payloadValue);
                }
                default:
                    // Игнорируем неизвестные команды
            }
        } else {
            super.onBindViewHolder(viewHolder, position, payloads);
        }
    }

    // Создание ячейки для дня
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        parent.getClass();

        // Every cell receives the shared day properties from state when it is created.
        CalendarDayView dayView = new CalendarDayView(context);
        dayView.setProperties(state.dayProperties);

        AnimationTask holder = new AnimationTask(dayView);
        holder.calendarView = calendarView;

        return holder;
    }

    // Заполнение данными
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        viewHolder.getClass();

        if (!(viewHolder instanceof AnimationTask)) return;

        AnimationTask animationTask = (AnimationTask) viewHolder;
        CalendarDayView view = animationTask.dayView;

        // The holder's previous Calendar is overwritten in place and stored back below, so
        // view.day and animationTask.date end up as one object.
        Calendar cellDate = getDateAt(animationTask.date, position); // day cell date
        // A zero-based day index, where 0 is the 1st. With daysInMonth 30, index 29 is the 30th
        // and 30 already belongs to the next month.
        int dayOfMonth = (position + 1) - firstDayOffset;
        boolean isOutsideOfThisMonth = (dayOfMonth < 0 || dayOfMonth >= daysInMonth);

        // Дата выбрана
        boolean isSelected = (cellDate.getTimeInMillis() == state.selectedTime);

        // Сегодняшний день
        Object todayObj = state.today.getValue();
        todayObj.getClass();
        boolean isToday = CalendarState2.isSameDay((Calendar) todayObj, cellDate);

        // Selection needs an exact millisecond match with state.selectedTime, and its highlight
        // also needs state.highlightSelected.
        view.setHighlightSelected(isSelected && state.highlightSelected);
        view.setSelectedDateBackgroundAlpha(1.0f);

        // Видимость дат соседнего месяца
        if (isOutsideOfThisMonth && state.calendarMode == 200) {
            // Only in mode 200 are neighbouring-month cells hidden and disabled. The else branch
            // restores both because holders are recycled between positions.
            View ae = viewHolder.itemView;
            ae.setAlpha(0.0f);
            ae.setEnabled(false);
        } else {
            View ae = viewHolder.itemView;
            ae.setAlpha(1.0f);
            ae.setEnabled(true);
        }

        // Обновляем данные во ViewHolder
        animationTask.date = cellDate;

        // Настраиваем представление
        view.setToday(isToday);
        view.setDateSelected(isSelected);

        long timeInMillis = cellDate.getTime().getTime();
        AnimatedIntegerMap animatedIntegerMap = state.eventCounts;
        Integer countValue = (Integer) animatedIntegerMap.get(timeInMillis);
        int count = countValue != null ? countValue.intValue() : 0;

        view.day = cellDate;

        // The count falls back to 0 when the day has no entry; invalidate redraws the cell with
        // the new day and count.
        view.count = count;
        view.invalidate();
    }
}
