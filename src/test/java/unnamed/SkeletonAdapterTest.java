/*
 * Builds SkeletonAdapter in each of its modes and checks how many placeholder rows it reports and
 * which view it inflates for each view type. In the (count, orchestrator) list mode, the first row
 * is a header card and later rows are list rows. The (orchestrator, mode) constructor gives one
 * calendar placeholder for mode 0 and four item placeholders for mode 2. The last test checks
 * which run phases CalendarSkeletonLayout assigns to individual days.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The report loading skeleton: which placeholder each row gets. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class SkeletonAdapterTest {

    @Test
    public void listModeShowsHeaderCardThenListRows() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // The row count comes first here; in the calendar and item tests the mode comes second,
        // which selects the other constructor.
        SkeletonAdapter adapter = new SkeletonAdapter(8, new SkeletonOrchestrator());

        assertEquals(8, adapter.getItemCount());
        // Row 0 gets type 1, the header, and the last of the 8 rows gets type 2, a list row.
        assertEquals(1, adapter.getItemViewType(0));
        assertEquals(2, adapter.getItemViewType(7));
        assertTrue(adapter.onCreateViewHolder(parent, 1).itemView instanceof KanbanTitleSkeletonView);
        assertTrue(adapter.onCreateViewHolder(parent, 2).itemView instanceof KanbanSkeletonView);
    }

    @Test(expected = IllegalArgumentException.class)
    public void listModeRejectsUnknownViewType() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // Only types 1 and 2 exist in list mode, so 3 throws.
        new SkeletonAdapter(8, new SkeletonOrchestrator()).onCreateViewHolder(parent, 3);
    }

    @Test
    public void calendarAndItemModesShowOneAndFourPlaceholders() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // Mode 0 is the calendar placeholder and mode 2 the item list; both are inflated with view
        // type 0.
        SkeletonAdapter calendar = new SkeletonAdapter(new SkeletonOrchestrator(), 0);
        SkeletonAdapter items = new SkeletonAdapter(new SkeletonOrchestrator(), 2);

        assertEquals(1, calendar.getItemCount());
        assertTrue(calendar.onCreateViewHolder(parent, 0).itemView instanceof CalendarSkeletonLayout);
        assertEquals(4, items.getItemCount());
        assertTrue(items.onCreateViewHolder(parent, 0).itemView instanceof SkeletonItemLayout);
    }

    @Test
    public void calendarPlaceholderRunSpansFiveDaysOfTheFourthWeek() {
        // Day 24 starts the run and returns three cells, day 26 is the middle, day 28 ends it and
        // day 29 has none, so the run covers days 24 to 28.
        assertEquals(Arrays.asList(RecordingPhase.CONTINUOUS_START, RecordingPhase.NORMAL, RecordingPhase.NORMAL),
                CalendarSkeletonLayout.getDayCells(24));
        assertEquals(Arrays.asList(RecordingPhase.CONTINUOUS_MID), CalendarSkeletonLayout.getDayCells(26));
        assertEquals(Arrays.asList(RecordingPhase.CONTINUOUS_END), CalendarSkeletonLayout.getDayCells(28));
        assertTrue(CalendarSkeletonLayout.getDayCells(29).isEmpty());
    }
}
