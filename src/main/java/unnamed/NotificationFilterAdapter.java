/*
 * Lists notification filters with a header row: position 0 shows the first filter, position 1 the
 * header, and each later position p shows filter p - 1. A single-filter list shows only that
 * filter, with no header. The constructor turns the chosen filter into an adapter position, and
 * binding checks the box at that position. Each row also gets a click listener holding the holder,
 * this adapter and its filter.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.ZCCustomTextView;

import java.util.List;

public final class NotificationFilterAdapter extends BaseRecyclerAdapter {
   public final Context context;
   public final List items;
   public final LayoutInflater inflater;
   /**
    * Adapter position of the checked row; -1 leaves every box unchecked.
    */
   public int selectedPosition;
   public MultiplexListener headerListener;

   public NotificationFilterAdapter(Context context, List items, NotificationFilterItem selectedFilter) {
      super();
      this.context = context;
      this.items = items;
      this.inflater = LayoutInflater.from(this.context);
      this.selectedPosition = -1;
      // Position 1 holds the header, so named filters are shifted by one
      if (selectedFilter instanceof UnreadFilterItem) {
         this.selectedPosition = 0;
      } else if (selectedFilter instanceof NamedFilterItem) {
         // Example: for filters [unread, A, B], A sits at index 1 and is shown at position 2.
         this.selectedPosition = items.indexOf(selectedFilter) + 1;
      }

   }

   @Override
   public final int getItemViewType(int position) {
      // Position 1 gets header type 0; every other position gets filter type 1.
      return position == 1 ? 0 : 1;
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      RecyclerView.ViewHolder holder;
      if (viewType == 0) {
         int layoutId = R.layout.notification_filter_list_header_layout;
         View view = this.inflater.inflate(layoutId, parent, false);
         holder = new ItemViewHolder5(view);
      } else {
         int layoutId = R.layout.notification_filter_list_item_layout;
         View view = this.inflater.inflate(layoutId, parent, false);
         holder = new NotificationFilterItemViewHolder(view);
      }

      return holder;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      // Header holders are left as inflated; only filter rows are bound.
      if (viewHolder instanceof NotificationFilterItemViewHolder) {
         List items = this.items;
         NotificationFilterItem item;
         if (position == 0) {
            item = (NotificationFilterItem)items.get(position);
         } else {
            if (position == 1) {
               // Position 1 is the header slot, so an item holder there is logged and left
               // unbound.
               Logger8.log("Filter not available");
               return;
            }

            item = (NotificationFilterItem)items.get(position - 1);
         }

         NotificationFilterItemViewHolder holder;
         boolean checked;
         if (item instanceof UnreadFilterItem) {
            holder = (NotificationFilterItemViewHolder)viewHolder;
            holder.titleView.setText(this.context.getString(R.string.ui_label_unread));
            // The divider shows only when more filters follow; 8 is View.GONE and 0 is
            // View.VISIBLE.
            if (this.items.size() == 1) {
               holder.divider.setVisibility(8);
            } else {
               holder.divider.setVisibility(0);
            }

            holder.subtitleView.setVisibility(8);
         } else if (item instanceof NamedFilterItem) {
            holder = (NotificationFilterItemViewHolder)viewHolder;
            TextView titleView = holder.titleView;
            ZCCustomTextView subtitleView = holder.subtitleView;
            NamedFilterItem namedFilter = (NamedFilterItem)item;
            titleView.setText(namedFilter.label);
            subtitleView.setText(namedFilter.content);
            // Named rows never show a divider but always show their content as a subtitle.
            holder.divider.setVisibility(8);
            subtitleView.setVisibility(0);
         }

         holder = (NotificationFilterItemViewHolder)viewHolder;
         checked = true;
         // The checked state is set on every bind, so a recycled holder does not carry over an
         // earlier tick.
         if (this.selectedPosition != position) {
            checked = false;
         }

         holder.checkBox.setChecked(checked);
         View itemView = viewHolder.itemView;
         DispatchClickListener clickListener = new DispatchClickListener(viewHolder, this, item, 29);
         itemView.setOnClickListener(clickListener);
      }
   }

   @Override
   public final int getItemCount() {
      // Example: three filters give four rows including the header; a single filter gives one row.
      return this.items.size() == 1 ? 1 : this.items.size() + 1;
   }
}
