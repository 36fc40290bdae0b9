/*
 * Tracks which bound view holder shows each tracked account item, for either a list or a
 * components pagination listener chosen by the constructor. On each bind of a tracked AccountInfo2
 * item it records the holder, then sweeps the map. Any entry whose item is no longer tracked gets
 * a change notification posted to the listener's handler for its adapter position and is then
 * removed. Untracked or non-account items leave the map untouched.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ViewportObserver extends BindObserver {

   // Selects which listener type drives the tracking
   public final int kind;
   public final PaginationCallback listener;
   public final HashMap holders;

   public ViewportObserver(ComponentsPaginationListener listener) {
      super();
      this.kind = 1;
      this.listener = listener;
      this.holders = new HashMap();
   }

   @Override
   public final void onBind(ItemViewHolder holder, ChannelConfig item) {
      int kind = this.kind;
      HashMap holders = this.holders;
      PaginationCallback listener = this.listener;
      switch(kind) {
      case 0: {
         ListPaginationListener pagination = (ListPaginationListener) listener;
         holder.getClass();
         item.getClass();
         if(item instanceof AccountInfo2 && pagination.isTracked((AccountInfo2)item)) {
            // The put replaces the holder only when it differs by equals, so rebinding the same
            // holder to an item changes nothing.
            ItemViewHolder previous = (ItemViewHolder)holders.get(item);
            if(previous == null || !previous.equals(holder)) {
               holders.put(item, holder);
            }

            // The sweep runs on every tracked bind; removal goes through the iterator so the map
            // is not modified outside the iteration.
            Iterator iterator = holders.entrySet().iterator();

            while(iterator.hasNext()) {
               Map.Entry entry = (Map.Entry)iterator.next();
               if(!pagination.isTracked((AccountInfo2)entry.getKey())) {
                  androidx.recyclerview.widget.i value = (ItemViewHolder)entry.getValue();
                  androidx.recyclerview.widget.d bindingAdapter = value.getBindingAdapter();
                  // Holders no longer attached to an adapter are dropped without a notification.
                  if(bindingAdapter != null) {
                     int bindingAdapterPosition = value.getBindingAdapterPosition();
                     // The third argument, 0 here and 1 in the components branch, and the type of
                     // posted task are the only differences between the two branches.
                     ItemChangeNotifier notifier = new ItemChangeNotifier(bindingAdapter, bindingAdapterPosition, 0);
                     pagination.handler.post(new PostedTask(notifier, 2));
                  }

                  iterator.remove();
               }
            }
         }
         return;
      }
      default: {
         ComponentsPaginationListener pagination = (ComponentsPaginationListener) listener;
         holder.getClass();
         item.getClass();
         if(item instanceof AccountInfo2 && pagination.isTracked((AccountInfo2)item)) {
            ItemViewHolder previous = (ItemViewHolder)holders.get(item);
            if(previous == null || !previous.equals(holder)) {
               holders.put(item, holder);
            }

            Iterator iterator = holders.entrySet().iterator();

            while(iterator.hasNext()) {
               Map.Entry entry = (Map.Entry)iterator.next();
               if(!pagination.isTracked((AccountInfo2)entry.getKey())) {
                  androidx.recyclerview.widget.i value = (ItemViewHolder)entry.getValue();
                  androidx.recyclerview.widget.d bindingAdapter = value.getBindingAdapter();
                  if(bindingAdapter != null) {
                     int bindingAdapterPosition = value.getBindingAdapterPosition();
                     ItemChangeNotifier notifier = new ItemChangeNotifier(bindingAdapter, bindingAdapterPosition, 1);
                     pagination.handler.post(new TaskRunnable8(notifier, 8));
                  }

                  iterator.remove();
               }
            }
         }
         return;
      }
      }
   }

   public ViewportObserver(ListPaginationListener listener) {
      super();
      this.kind = 0;
      this.listener = listener;
      this.holders = new HashMap();
   }
}
