/*
 * Keeps a report CustomRecyclerView, which is also passed to the superclass constructor, and
 * builds a CalendarMonthAdapter from that view's context and the given callback.
 */
package unnamed;

import com.zoho.creator.ui.report.base.CustomRecyclerView;

import java.util.Objects;

public final class ReportRecyclerItemDecoration extends androidx.recyclerview.widget.i {
   public final CustomRecyclerView recyclerView;
   public final CalendarMonthAdapter helper;

   public ReportRecyclerItemDecoration(CustomRecyclerView recyclerView, CalendarState2 callback) {
      super(recyclerView);
      this.recyclerView = recyclerView;
      // A null context throws here, before the adapter is created.
      this.helper = new CalendarMonthAdapter(Objects.requireNonNull(recyclerView.getContext()), callback);
   }
}
