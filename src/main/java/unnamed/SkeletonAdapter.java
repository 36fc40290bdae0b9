/*
 * Supplies placeholder loading rows to a RecyclerView in a mode fixed at construction. Mode 0
 * builds a calendar month page, mode 1 a KanbanTitleSkeletonView at position 0 followed by
 * KanbanSkeletonView rows, and any other mode inflated report cards. Each view is built in
 * onCreateViewHolder and wrapped in a SkeletonItemViewHolder, after its SkeletonLayout container,
 * when present, gets the shared SkeletonOrchestrator. Binding only checks the holder, and in mode
 * 1 the view type from getItemViewType picks the layout.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.customviews.skeleton.SkeletonLayout;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.report.base.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class SkeletonAdapter extends RecyclerView.Adapter {

    /**
     * Selects the layout family in every adapter callback: 0 is the calendar page, 1 the
     * title-plus-column rows, and any other value a report card.
     */
    public final int mode;
    /**
     * Row count reported for every mode.
     */
    public final int itemCount;
    public final SkeletonOrchestrator orchestrator;

    /**
     * Mode 2 reports four rows and every other mode one. For example, (orchestrator, 0) yields a
     * single calendar page and (orchestrator, 3) a single report card.
     */
    public SkeletonAdapter(SkeletonOrchestrator orchestrator, int mode) {
        this.mode = mode;
        // Rejects a null orchestrator with NullPointerException before it is stored.
        orchestrator.getClass();
        switch (mode) {
            case 2:
                this.itemCount = 4;
                this.orchestrator = orchestrator;
                return;
            default:
                this.itemCount = 1;
                this.orchestrator = orchestrator;
                return;
        }
    }

    /**
     * Always mode 1 with the caller's count: 0 shows nothing, 1 only the title row, and 5 the
     * title plus four column rows.
     */
    public SkeletonAdapter(int itemCount, SkeletonOrchestrator orchestrator) {
        this.mode = 1;
        orchestrator.getClass();
        this.itemCount = itemCount;
        this.orchestrator = orchestrator;
    }

    @Override
    public final int getItemCount() {
        // Every branch returns the same count.
        switch (mode) {
            case 0:
                return itemCount;
            case 1:
                return itemCount;
            default:
                return itemCount;
        }
    }

    @Override
    public int getItemViewType(int position) {
        switch (mode) {
            case 1:
                // Position 0 gets view type 1 and every later position type 2, the only two values
                // the mode-1 branch of onCreateViewHolder accepts; other modes use the adapter
                // default of 0.
                return position == 0 ? 1 : 2;
            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Placeholders show no data, so binding only checks the holder: a SkeletonItemViewHolder
        // cast in modes other than 1, and a null check in mode 1.
        switch (mode) {
            case 0:
                ((SkeletonItemViewHolder) holder).getClass();
                return;
            case 1:
                holder.getClass();
                return;
            default:
                ((SkeletonItemViewHolder) holder).getClass();
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        int currentMode = mode;
        SkeletonOrchestrator skeletonOrchestrator = orchestrator;
        switch (currentMode) {
            case 0: {
                viewGroup.getClass();
                Context context = viewGroup.getContext();
                // The calendar page is a single item that fills its parent; all of its content
                // below is built in code, not inflated.
                CalendarSkeletonLayout calendarSkeletonLayout = new CalendarSkeletonLayout(Objects.requireNonNull(context), null);
                ThemeHolder themeDetails = ContextExtensionsKt.findThemeDetails(context);
                // Without theme details the page stays empty, since every placeholder colour comes
                // from the theme, but attaching the orchestrator is still tried below.
                if (themeDetails != null) {
                    calendarSkeletonLayout.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    ZCBaseUtilKt zCBaseUtilKt = ZCBaseUtilKt.INSTANCE;
                    ThemeColorGroups themeColors = themeDetails.getColors();
                    ThemeColorRoles backgroundPalette = themeColors.backgroundColors;
                    // Day circles and event bars take the border group's stroke colour.
                    ThemeColorRoles skeletonPalette = themeColors.border;
                    calendarSkeletonLayout.setBackground(ZCBaseUtilKt.createStrokedDrawable(backgroundPalette.getBackgroundColor(), 0, 0, 0, 0));
                    // Root container of the page, kept in the layout's skeletonLayout field; it is
                    // added to the page only at the end, after its content is complete.
                    SkeletonLayout skeletonLayout = new SkeletonLayout(Objects.requireNonNull(calendarSkeletonLayout.getContext()));
                    skeletonLayout.setId(R.id.calendar_skeleton_container);
                    skeletonLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    calendarSkeletonLayout.skeletonLayout = skeletonLayout;
                    // The scrolling column holds, from top to bottom, the header bar pair, the
                    // weekday row and six week rows.
                    NestedScrollView nestedScrollView = new NestedScrollView(calendarSkeletonLayout.getContext(), null);
                    nestedScrollView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    nestedScrollView.setNestedScrollingEnabled(true);
                    // The placeholder grid takes no touches.
                    nestedScrollView.setOnTouchListener((v, event) -> true);
                    LinearLayout linearLayout = new LinearLayout(calendarSkeletonLayout.getContext());
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    // This 12 dp top padding is the first term of gridTop below.
                    linearLayout.setPadding(0, calendarSkeletonLayout.toDp(12), 0, 0);
                    nestedScrollView.addView(linearLayout);
                    skeletonLayout.addView(nestedScrollView);
                    // Header: two 74 x 14 dp bars at the start and end of one row, then a 38 dp
                    // bottom margin; the bar height and the margin both reappear in gridTop.
                    FrameLayout frameLayout = new FrameLayout(calendarSkeletonLayout.getContext());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.bottomMargin = calendarSkeletonLayout.toDp(38);
                    layoutParams.setMarginStart(calendarSkeletonLayout.toDp(20));
                    layoutParams.setMarginEnd(calendarSkeletonLayout.toDp(16));
                    frameLayout.setLayoutParams(layoutParams);
                    // The start and end bars share size and the rounded themed background; only
                    // their gravity differs.
                    View view = new View(calendarSkeletonLayout.getContext());
                    ViewGroup.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(calendarSkeletonLayout.toDp(74), calendarSkeletonLayout.toDp(14));
                    ((FrameLayout.LayoutParams) layoutParams2).gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                    view.setLayoutParams(layoutParams2);
                    view.setBackground(calendarSkeletonLayout.createRoundedBackground(themeDetails));
                    frameLayout.addView(view);
                    View view2 = new View(calendarSkeletonLayout.getContext());
                    ViewGroup.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(calendarSkeletonLayout.toDp(74), calendarSkeletonLayout.toDp(14));
                    ((FrameLayout.LayoutParams) layoutParams3).gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                    view2.setLayoutParams(layoutParams3);
                    view2.setBackground(calendarSkeletonLayout.createRoundedBackground(themeDetails));
                    frameLayout.addView(view2);
                    linearLayout.addView(frameLayout);
                    // Seven equal-weight cells, each with a centred 24 x 14 dp label, followed by
                    // a 35 dp bottom margin.
                    LinearLayout weekdayRow = new LinearLayout(calendarSkeletonLayout.getContext());
                    weekdayRow.setOrientation(LinearLayout.HORIZONTAL);
                    LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams4.bottomMargin = calendarSkeletonLayout.toDp(35);
                    weekdayRow.setLayoutParams(layoutParams4);
                    for (int day = 0; day < 7; day++) {
                        FrameLayout weekdayCell = new FrameLayout(calendarSkeletonLayout.getContext());
                        weekdayCell.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
                        View weekdayLabel = new View(calendarSkeletonLayout.getContext());
                        ViewGroup.LayoutParams layoutParams5 = new FrameLayout.LayoutParams(calendarSkeletonLayout.toDp(24), calendarSkeletonLayout.toDp(14));
                        ((FrameLayout.LayoutParams) layoutParams5).gravity = Gravity.CENTER_HORIZONTAL;
                        weekdayLabel.setLayoutParams(layoutParams5);
                        weekdayLabel.setBackground(calendarSkeletonLayout.createRoundedBackground(themeDetails));
                        weekdayCell.addView(weekdayLabel);
                        weekdayRow.addView(weekdayCell);
                    }
                    linearLayout.addView(weekdayRow);
                    float cornerRadius = calendarSkeletonLayout.toDp(4);
                    int minRowHeight = calendarSkeletonLayout.toDp(64);
                    // Heights are in pixels from toDp. The day circle row is 6 + 24 + 6 dp = 36
                    // dp, and each event line is a 4 dp top margin plus a 14 dp bar = 18 dp; these
                    // must match the views built below.
                    int dayCircleHeight = calendarSkeletonLayout.toDp(6) + calendarSkeletonLayout.toDp(24);
                    int rowBaseHeight = calendarSkeletonLayout.toDp(6) + dayCircleHeight;
                    int eventRowHeight = calendarSkeletonLayout.toDp(4) + calendarSkeletonLayout.toDp(14);
                    // Content height of each week row: base height plus the tallest day's event bars
                    ArrayList contentHeights = new ArrayList(6);
                    // Day cells are indexed week * 7 + day, 0 to 41. For example, a week whose
                    // busiest day has 2 events gives 36 + 2 x 18 = 72 dp.
                    for (int week = 0; week < 6; week++) {
                        int weekOffset = week * 7;
                        int size = CalendarSkeletonLayout.getDayCells(weekOffset).size();
                        for (int day = 1; day < 7; day++) {
                            int size2 = CalendarSkeletonLayout.getDayCells(day + weekOffset).size();
                            if (size < size2) {
                                size = size2;
                            }
                        }
                        contentHeights.add(Integer.valueOf((size * eventRowHeight) + rowBaseHeight));
                    }
                    ArrayList rowHeights = new ArrayList(6);
                    for (int row = 0; row < 6; row++) {
                        // Rows are at least 64 dp: a week with one event needs 36 + 18 = 54 dp and
                        // is raised to 64, while a 72 dp week keeps 72.
                        rowHeights.add(Integer.valueOf(Math.max(minRowHeight, ((Number) contentHeights.get(row)).intValue())));
                    }
                    LinearLayout weeksContainer = new LinearLayout(calendarSkeletonLayout.getContext());
                    weeksContainer.setOrientation(LinearLayout.VERTICAL);
                    weeksContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    // Week rows collected for the deferred task posted at the end.
                    ArrayList weekRows = new ArrayList();
                    for (int week = 0; week < 6; week++) {
                        LinearLayout weekRow = new LinearLayout(calendarSkeletonLayout.getContext());
                        weekRow.setOrientation(LinearLayout.VERTICAL);
                        // Each week row gets the clamped height computed above as a fixed height.
                        weekRow.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ((Number) rowHeights.get(week)).intValue()));
                        LinearLayout dayCirclesRow = new LinearLayout(calendarSkeletonLayout.getContext());
                        dayCirclesRow.setOrientation(LinearLayout.HORIZONTAL);
                        dayCirclesRow.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        dayCirclesRow.setPadding(0, calendarSkeletonLayout.toDp(6), 0, calendarSkeletonLayout.toDp(6));
                        // Seven equal-weight cells, each with a centred 24 dp circle in the border
                        // stroke colour.
                        for (int day = 0; day < 7; day++) {
                            FrameLayout dayCell = new FrameLayout(calendarSkeletonLayout.getContext());
                            dayCell.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
                            int circleSize = calendarSkeletonLayout.toDp(24);
                            View dayCircle = new View(calendarSkeletonLayout.getContext());
                            ViewGroup.LayoutParams layoutParams6 = new FrameLayout.LayoutParams(circleSize, circleSize);
                            ((FrameLayout.LayoutParams) layoutParams6).gravity = Gravity.CENTER_HORIZONTAL;
                            dayCircle.setLayoutParams(layoutParams6);
                            ZCBaseUtilKt zCBaseUtilKt2 = ZCBaseUtilKt.INSTANCE;
                            dayCircle.setBackground(ZCBaseUtilKt.createStrokedDrawable(skeletonPalette.getStrokeColor(), 0, ZCBaseUtil.dpToPxInt(calendarSkeletonLayout.getContext(), 34), 0, 0));
                            dayCell.addView(dayCircle);
                            dayCirclesRow.addView(dayCell);
                        }
                        weekRow.addView(dayCirclesRow);
                        // Event shape lists for this week's seven days. The maximum is recomputed
                        // here to decide how many event lines the row gets, which matches the
                        // count used for contentHeights.
                        ArrayList weekCells = new ArrayList(7);
                        for (int day = 0; day < 7; day++) {
                            weekCells.add(CalendarSkeletonLayout.getDayCells((week * 7) + day));
                        }
                        Iterator cellsIterator = weekCells.iterator();
                        int maxEvents = ((List) cellsIterator.next()).size();
                        while (cellsIterator.hasNext()) {
                            int eventCount = ((List) cellsIterator.next()).size();
                            if (maxEvents < eventCount) {
                                maxEvents = eventCount;
                            }
                        }
                        // One line per event slot. Days with fewer events get an empty cell, so
                        // every column keeps its width and bars stay aligned by slot.
                        for (int line = 0; line < maxEvents; line++) {
                            LinearLayout eventLine = new LinearLayout(calendarSkeletonLayout.getContext());
                            eventLine.setOrientation(LinearLayout.HORIZONTAL);
                            LinearLayout.LayoutParams layoutParams7 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, calendarSkeletonLayout.toDp(14));
                            layoutParams7.topMargin = calendarSkeletonLayout.toDp(4);
                            eventLine.setLayoutParams(layoutParams7);
                            for (int day = 0; day < 7; day++) {
                                List dayShapes = (List) weekCells.get(day);
                                boolean hasEvent = line < dayShapes.size();
                                RecordingPhase cellShape = hasEvent ? (RecordingPhase) dayShapes.get(line) : null;
                                FrameLayout eventCell = new FrameLayout(calendarSkeletonLayout.getContext());
                                LinearLayout.LayoutParams layoutParams8 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
                                // On the first and last columns a 4 dp margin insets the bar from
                                // the grid edge. The exceptions are start margin 0 for
                                // CONTINUOUS_MID and CONTINUOUS_END and end margin 0 for
                                // CONTINUOUS_MID and CONTINUOUS_START, so those bars reach the
                                // edge.
                                if (day == 0 && hasEvent) {
                                    layoutParams8.setMarginStart((cellShape == RecordingPhase.CONTINUOUS_MID || cellShape == RecordingPhase.CONTINUOUS_END) ? 0 : calendarSkeletonLayout.toDp(4));
                                }
                                if (day == 6 && hasEvent) {
                                    layoutParams8.setMarginEnd((cellShape == RecordingPhase.CONTINUOUS_MID || cellShape == RecordingPhase.CONTINUOUS_START) ? 0 : calendarSkeletonLayout.toDp(4));
                                }
                                eventCell.setLayoutParams(layoutParams8);
                                if (hasEvent) {
                                    // NORMAL bars get a 1 dp side inset and other shapes none, so
                                    // bars in neighbouring cells touch and read as one continuous
                                    // bar.
                                    int horizontalMargin = cellShape == RecordingPhase.NORMAL ? calendarSkeletonLayout.toDp(1) : 0;
                                    int verticalMargin = calendarSkeletonLayout.toDp(1);
                                    View eventBar = new View(calendarSkeletonLayout.getContext());
                                    ViewGroup.LayoutParams layoutParams9 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                    ((ViewGroup.MarginLayoutParams) layoutParams9).setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);
                                    eventBar.setLayoutParams(layoutParams9);
                                    float[] radii;
                                    // Radii follow setCornerRadii order (top-left, top-right,
                                    // bottom-right, bottom-left, two values each). Ordinal 0
                                    // rounds all four corners, 1 the left side, 2 none and 3 the
                                    // right side; the switch depends on RecordingPhase's
                                    // declaration order, and any other ordinal throws.
                                    switch (cellShape.ordinal()) {
                                        case 0:
                                            radii = new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius};
                                            break;
                                        case 1:
                                            radii = new float[]{cornerRadius, cornerRadius, 0.0f, 0.0f, 0.0f, 0.0f, cornerRadius, cornerRadius};
                                            break;
                                        case 2:
                                            radii = new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f};
                                            break;
                                        case 3:
                                            radii = new float[]{0.0f, 0.0f, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0.0f, 0.0f};
                                            break;
                                        default:
                                            throw new IllegalStateException("Unknown cell shape " + cellShape);
                                    }
                                    ZCBaseUtilKt zCBaseUtilKt3 = ZCBaseUtilKt.INSTANCE;
                                    int barColor = skeletonPalette.getStrokeColor();
                                    GradientDrawable gradientDrawable = new GradientDrawable();
                                    gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                                    gradientDrawable.setCornerRadii(radii);
                                    gradientDrawable.setColor(barColor);
                                    gradientDrawable.mutate();
                                    eventBar.setBackground(gradientDrawable);
                                    eventCell.addView(eventBar);
                                }
                                eventLine.addView(eventCell);
                            }
                            weekRow.addView(eventLine);
                        }
                        weeksContainer.addView(weekRow);
                        weekRows.add(weekRow);
                    }
                    linearLayout.addView(weeksContainer);
                    // gridTop is where the week rows start in the column: 12 top padding + 14
                    // header bar + 38 header margin + 14 weekday label + 35 weekday margin = 113
                    // dp. It must change whenever any of those sizes changes.
                    int topPadding = calendarSkeletonLayout.toDp(12);
                    int headerBottom = calendarSkeletonLayout.toDp(14) + topPadding;
                    int headerSpacing = calendarSkeletonLayout.toDp(38) + headerBottom;
                    int weekdayBottom = calendarSkeletonLayout.toDp(14) + headerSpacing;
                    int gridTop = calendarSkeletonLayout.toDp(35) + weekdayBottom;
                    // Posted to the scroll view's message queue so the task runs later, carrying
                    // the grid top, minimum row height, week rows, content heights and container
                    // it works with.
                    nestedScrollView.post(new ResizeItemsTask(nestedScrollView, gridTop, minRowHeight, weekRows, contentHeights, weeksContainer));
                    calendarSkeletonLayout.addView(skeletonLayout);
                }
                // Attachment is tried even when the themed content was not built; a null container
                // is skipped.
                SkeletonLayout skeletonContainer = calendarSkeletonLayout.getSkeletonContainer();
                if (skeletonContainer != null) {
                    skeletonContainer.setOrchestrator(skeletonOrchestrator);
                }
                return new SkeletonItemViewHolder(calendarSkeletonLayout);
            }
            case 1:
                viewGroup.getClass();
                // Only view types 1 and 2 are valid here; anything else throws
                // IllegalArgumentException.
                if (viewType != 1) {
                    if (viewType != 2) {
                        throw new IllegalArgumentException("Invalid viewType");
                    }
                    // View type 2: every row after the title.
                    KanbanSkeletonView skeletonListLayout = new KanbanSkeletonView(Objects.requireNonNull(viewGroup.getContext()));
                    SkeletonLayout skeletonLayout2 = skeletonListLayout.getSkeletonContainer();
                    if (skeletonLayout2 != null) {
                        skeletonLayout2.setOrchestrator(skeletonOrchestrator);
                    }
                    return new SkeletonItemViewHolder(skeletonListLayout);
                }
                // View type 1: the title row at position 0.
                KanbanTitleSkeletonView skeletonCardLayout = new KanbanTitleSkeletonView(Objects.requireNonNull(viewGroup.getContext()));
                SkeletonLayout skeletonLayout3 = skeletonCardLayout.getSkeletonContainer();
                if (skeletonLayout3 != null) {
                    skeletonLayout3.setOrchestrator(skeletonOrchestrator);
                }
                return new SkeletonItemViewHolder(skeletonCardLayout);
            default: {
                viewGroup.getClass();
                Context context = viewGroup.getContext();
                // Report card placeholder with 16 dp side margins and 8 dp vertical margins, its
                // content inflated from report_skeleton_loader_item_layout directly into the card.
                SkeletonItemLayout skeletonItemLayout = new SkeletonItemLayout(Objects.requireNonNull(context), null);
                ThemeHolder themeDetails = ContextExtensionsKt.findThemeDetails(context);
                if (themeDetails != null) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    marginLayoutParams.setMargins(ZCBaseUtil.dpToPx(16.0f, skeletonItemLayout.getContext()), ZCBaseUtil.dpToPxInt(skeletonItemLayout.getContext(), 8), ZCBaseUtil.dpToPx(16.0f, skeletonItemLayout.getContext()), ZCBaseUtil.dpToPxInt(skeletonItemLayout.getContext(), 8));
                    skeletonItemLayout.setLayoutParams(marginLayoutParams);
                    LayoutInflater.from(skeletonItemLayout.getContext()).inflate(R.layout.report_skeleton_loader_item_layout, skeletonItemLayout);
                    ZCBaseUtilKt zCBaseUtilKt4 = ZCBaseUtilKt.INSTANCE;
                    // The card background uses the theme's surface background colour. The title,
                    // subtitle and two data placeholders each get their own rounded background, so
                    // all four ids must exist in the inflated layout.
                    skeletonItemLayout.setBackground(ZCBaseUtilKt.createStrokedDrawable(themeDetails.getColors().surface.getBackgroundColor(), 0, ZCBaseUtil.dpToPxInt(skeletonItemLayout.getContext(), 16), 0, 0));
                    View titleView = skeletonItemLayout.findViewById(R.id.title_skeleton);
                    View subtitleView = skeletonItemLayout.findViewById(R.id.subtitle_skeleton);
                    View firstDataView = skeletonItemLayout.findViewById(R.id.data1_skeleton);
                    View secondDataView = skeletonItemLayout.findViewById(R.id.data2_skeleton);
                    titleView.setBackground(skeletonItemLayout.createRoundedBackground(themeDetails));
                    subtitleView.setBackground(skeletonItemLayout.createRoundedBackground(themeDetails));
                    firstDataView.setBackground(skeletonItemLayout.createRoundedBackground(themeDetails));
                    secondDataView.setBackground(skeletonItemLayout.createRoundedBackground(themeDetails));
                }
                SkeletonLayout skeletonLayout4 = skeletonItemLayout.getSkeletonContainer();
                if (skeletonLayout4 != null) {
                    skeletonLayout4.setOrchestrator(skeletonOrchestrator);
                }
                return new SkeletonItemViewHolder(skeletonItemLayout);
            }
        }
    }

}
