/*
 * Supplies the pages of a paged calendar, each page a seven-column grid RecyclerView driven by a
 * CalendarMonthAdapter. A page position becomes a date by offsetting baseCalendar by whole weeks
 * or months relative to basePosition. The Calendar objects are cached per position and reused.
 * Each bind records which holder shows which position, so selectPage can later find the grid
 * adapter of a page. Payload binds move a page vertically or refresh event counts without
 * rebinding its month.
 */
package unnamed;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.ui.report.base.CustomRecyclerView;
import com.zoho.creator.ui.report.calendarreport.R;
import com.zoho.creator.ui.report.calendarreport.bookings.CalendarPagerAdapter$CustomGridLayoutManager;
import com.zoho.creator.ui.report.calendarreport.bookings.CollapsibleCalendarView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CalendarPagerAdapter extends RecyclerView.Adapter {

    public final Context           context;
    /**
     * Per-position Calendar instances; their values are recomputed on every lookup, so the cache
     * saves only allocation.
     */
    public final SparseArray       calendarCache;
    /**
     * Maps each bound holder to the position it last showed; a recycled holder overwrites its
     * earlier entry.
     */
    public final HashMap           pagePositions;
    public Calendar                baseCalendar;
    /**
     * Starts at 200, month paging; 201 switches to week paging with a vertical offset on the grid.
     */
    public int                     viewMode;
    public CollapsibleCalendarView calendarView;
    public CalendarMonthAdapter    currentGridAdapter;
    /**
     * Position that shows baseCalendar itself; every other position is an offset from it.
     */
    public int                     basePosition;
    public int                     pageCount;
    /**
     * Height of one grid row, used in week mode to lift the grid so the chosen week sits at the
     * top.
     */
    public int                     cellHeight;
    public final CalendarState2    config;

    public CalendarPagerAdapter(Context context, CalendarState2 config) {
        this.context       = context;
        this.config        = config;
        this.calendarCache  = new SparseArray();
        this.pagePositions  = new HashMap();
        this.viewMode       = 200;
    }

    public final void selectPage(int position) {
        // Gathers every holder currently mapped to this position, in the order the HashMap yields
        // them, and takes the first.
        LinkedHashMap selectedPages = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) this.pagePositions.entrySet()) {
            int viewHolderValue = ((Number)entry.getValue()).intValue();
            if (viewHolderValue == position) {
                selectedPages.put(entry.getKey(), entry.getValue());
            }
        }

        CalendarPageViewHolder pageViewHolder =
                (CalendarPageViewHolder)ListUtils3.first((Iterable) selectedPages.keySet());
        // Works only after a holder has been bound to this position, since the lookup depends on
        // pagePositions.
        currentGridAdapter = pageViewHolder.gridAdapter;
    }

    public final Calendar getCalendarForPosition(int position) {
        SparseArray calendarCache = this.calendarCache;
        Calendar targetCal = (Calendar)calendarCache.get(position);
        if (targetCal == null) {
            Calendar baseCal = this.baseCalendar;
            baseCal.getClass();
            Object clone = baseCal.clone();
            clone.getClass();
            targetCal = (Calendar) clone;
            calendarCache.put(position, targetCal);
        }

        Calendar baseCal = this.baseCalendar;
        baseCal.getClass();
        // The cached instance still carries the previous call's offset, so it is reset to the base
        // time before each offset is applied.
        targetCal.setTimeInMillis(baseCal.getTimeInMillis());
        int viewMode = this.viewMode;
        int basePosition = this.basePosition;
        // Mode 201 pages by weeks, otherwise pages are months
        if (viewMode == 201) {
            // Field 5 is DAY_OF_MONTH: with basePosition 100, position 102 lands 14 days after the
            // base date.
            targetCal.add(5, (position - basePosition) * 7);
            return targetCal;
        }

        // Field 2 is MONTH; add keeps the day of month but clamps it to the target month's length.
        targetCal.add(2, position - basePosition);
        int month = targetCal.get(2);
        Calendar monthBase = this.baseCalendar;
        monthBase.getClass();
        // When the target falls in another month of another year (field 1, YEAR), the day is reset
        // to 1. A different month in the same year keeps the clamped day.
        if (month != monthBase.get(2)) {
            int year = targetCal.get(1);
            Calendar yearBase = this.baseCalendar;
            yearBase.getClass();
            if (year != yearBase.get(1)) {
                targetCal.set(5, 1);
            }
        }

        return targetCal;
    }

    public final float getPageOffset(int position) {
        if (this.viewMode == 201) {
            // Field 4 is WEEK_OF_MONTH: week 3 with cellHeight 120 gives -240, lifting the grid
            // two rows.
            int weekOfMonth = this.getCalendarForPosition(position).get(4);
            return this.cellHeight * -1.0F * (weekOfMonth - 1);
        }
        return 0.0F;
    }

    @Override
    public final int getItemCount() {
        return this.pageCount;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        holder.getClass();
        payloads.getClass();
        // Only the first payload is read. Its a field names the update and its b field carries
        // that update's data.
        if (!payloads.isEmpty() && holder instanceof CalendarPageViewHolder) {
            Object firstPayload = payloads.get(0);
            firstPayload.getClass();
            jyb updateType = (jyb) firstPayload;
            Object data = updateType.b;
            Object payload = updateType.a;

            // Moves the page's grid to the Float it carries, without rebinding.
            if (String.valueOf(payload).equals("TRANSITION_Y")) {
                View view = ((CalendarPageViewHolder)holder).recyclerView;
                data.getClass();
                view.setY((Float) data);
                return;
            }
            if (String.valueOf(payload).equals("TRANSITION_CELL_ANIMATION")) {
                throw ErrorMessages.classCastError(data);
            }
            if (String.valueOf(payload).equals("UPDATE_EVENT_COUNT_WITH_ANIMATION")) {
                data.getClass();
                int selectedPosition = (Integer) data;
                CalendarPageViewHolder pageViewHolder = (CalendarPageViewHolder)holder;
                CalendarMonthAdapter monthAdapter = pageViewHolder.gridAdapter;
                monthAdapter.getClass();
                // Refreshes all 42 cells (six rows of seven). Only the page at the selected
                // position gets the custom animator; other pages refresh unanimated.
                monthAdapter.notifyItemRangeChanged(0, 42,
                        new jyb("UPDATE_EVENT_COUNT_WITH_ANIMATION",
                        position == selectedPosition ? pageViewHolder.recyclerView.getCustomItemAnimator() : null));
            }
            return;
        }
        // Empty payloads or other holder types fall through to the normal full bind.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        parent.getClass();
        Context context = this.context;
        CustomRecyclerView recyclerView = new CustomRecyclerView(context, null);
        CalendarState2 config = this.config;
        recyclerView.setCustomItemAnimator(new AnimationQueue(config.animationState));
        // The stock item animator is switched off; cell animations run through the custom animator
        // built from config.animationState.
        recyclerView.setItemAnimator(null);
        recyclerView.setId(R.id.calendar_grid_recycler);
        context.getClass();
        recyclerView.setLayoutManager(new CalendarPagerAdapter$CustomGridLayoutManager(7));
        // 2 is View.OVER_SCROLL_NEVER.
        recyclerView.setOverScrollMode(2);
        recyclerView.setLayoutParams(new MarginParams(-1, -1));
        CalendarPageViewHolder pageViewHolder = new CalendarPageViewHolder(recyclerView, config);
        // calendarView is copied when the holder is created, so holders made before it is assigned
        // keep null.
        pageViewHolder.gridAdapter.calendarView = this.calendarView;
        return pageViewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.getClass();
        if (holder instanceof CalendarPageViewHolder) {
            // Recorded before the month is set so selectPage can find this holder for the
            // position.
            this.pagePositions.put(holder, position);
            Calendar monthCal = this.getCalendarForPosition(position);
            CalendarPageViewHolder pageViewHolder = (CalendarPageViewHolder)holder;
            CalendarMonthAdapter monthAdapter = pageViewHolder.gridAdapter;
            CustomRecyclerView recyclerView = pageViewHolder.recyclerView;
            // The first bind attaches the month adapter; later binds reuse it and request a full
            // refresh.
            if (recyclerView.getAdapter() == null) {
                monthAdapter.setMonth(monthCal);
                recyclerView.setAdapter(monthAdapter);
            } else {
                monthAdapter.getClass();
                monthAdapter.setMonth(monthCal);
                monthAdapter.notifyDataSetChanged();
            }

            // Same offset as getPageOffset. Month mode resets Y to 0 because the view may be
            // recycled from a week-mode page.
            if (this.viewMode == 201) {
                int weekOfMonth = monthCal.get(4);
                recyclerView.setY(this.cellHeight * -1.0F * (weekOfMonth - 1));
                return;
            }
            recyclerView.setY(0.0F);
        }
    }
}
