/*
 * A single RecyclerView scroll listener whose kind selects the screen. Kind 0 saves a nested row's
 * layout state when a fling starts. Kind 1 keeps a calendar strip's title and selection in step
 * with scrolling and snapping. Kind 2 gates pull-to-refresh on a notification list and loads the
 * next page at the bottom. Kind 3 gates pull-to-refresh on a components list. payload and source
 * hold per-kind objects that each branch casts back, so they must match the kind passed to the
 * constructor, or a ClassCastException follows.
 */
package unnamed;

import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.common.LiveDataExtensionKt;

import java.util.ArrayList;

// Shared scroll listener; kind selects which screen's behaviour runs.
public final class ScrollDispatchListener extends RecyclerScrollListener {
   /**
    * Pairings: kind 0 has source ItemViewHolder4 and payload ExpandableFilterAdapter; kind 1 has
    * CalendarFragment and e; kind 2 has LinearLayoutManager and NotificationListFragment; kind 3
    * has LinearLayoutManager and OneColumnComponentsFragment.
    */
   public final int kind;
   public final Object payload;
   public final Object source;

   public ScrollDispatchListener(int kind, Object payload, Object source) {
      this.kind = kind;
      this.payload = payload;
      this.source = source;
   }

   /**
    * This constructor always creates a kind 1 listener.
    */
   public ScrollDispatchListener(CalendarFragment fragment, com.google.android.material.datepicker.e items) {
      super();
      this.kind = 1;
      this.source = fragment;
      this.payload = items;
   }

   @Override
   public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      switch (this.kind) {
         case 0:
            ItemViewHolder4 holder = (ItemViewHolder4)this.source;
            // State 2 is SCROLL_STATE_SETTLING. The nested list's saved layout state, or null
            // without a layout manager, is stored on the row entry at the holder's adapter
            // position.
            if (newState == 2) {
               PagerSavedState rowState = (PagerSavedState)((ExpandableFilterAdapter)this.payload).rows.get(holder.getAdapterPosition());
               RecyclerView.LayoutManager layoutManager = holder.recyclerView.getLayoutManager();
               Parcelable savedState;
               if (layoutManager != null) {
                  savedState = layoutManager.onSaveInstanceState();
               } else {
                  savedState = null;
               }

               rowState.savedState = savedState;
            }

            // Kind 0 and the default case forward to the base listener; kind 1 does not.
            super.onScrollStateChanged(recyclerView, newState);
            break;
         case 1:
            com.google.android.material.datepicker.e items = (com.google.android.material.datepicker.e)this.payload;
            CalendarFragment fragment = (CalendarFragment)this.source;
            // State 0 is SCROLL_STATE_IDLE. The snapped view's adapter position becomes the
            // selection and the title. A position of -1 (NO_POSITION) skips that update, but
            // onSnapSettled still runs whenever a snap helper exists.
            if (newState == 0) {
               CenterSnapHelper snapHelper = fragment.snapHelper;
               if (snapHelper != null) {
                  View snapView = snapHelper.findSnapView((LinearLayoutManager)fragment.recyclerView.getLayoutManager());
                  if (snapView != null) {
                     int position = RecyclerView.P(snapView);
                     if (position != -1) {
                        fragment.selectedItem = items.b(position);
                        fragment.titleView.setText(items.b(position).c());
                        fragment.onPositionSelected(position);
                     }
                  }

                  fragment.onSnapSettled();
               }
            }
            break;
         default:
            super.onScrollStateChanged(recyclerView, newState);
            break;
      }

   }

   @Override
   public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      int kind = this.kind;
      boolean enable = true;
      Object source = this.source;
      Object payload = this.payload;
      switch (kind) {
         case 1:
            com.google.android.material.datepicker.e items = (com.google.android.material.datepicker.e)payload;
            CalendarFragment fragment = (CalendarFragment)source;
            RecyclerView calendarList = fragment.recyclerView;
            int position;
            // A leftward scroll (dx < 0) uses the first visible item and any other scroll the
            // last, so the title follows the leading edge; for example, dx = -12 with items 4 to 6
            // visible picks 4.
            if (dx < 0) {
               position = ((LinearLayoutManager)calendarList.getLayoutManager()).findFirstVisibleItemPosition();
            } else {
               position = ((LinearLayoutManager)calendarList.getLayoutManager()).findLastVisibleItemPosition();
            }

            // With a snap helper the selection is set only when scrolling goes idle; during
            // scrolling only the title and the position callback are updated.
            if (fragment.snapHelper == null) {
               fragment.selectedItem = items.b(position);
            }

            fragment.titleView.setText(items.b(position).c());
            fragment.onPositionSelected(position);
            return;
         case 2:
            LinearLayoutManager manager = (LinearLayoutManager)source;
            NotificationListFragment listFragment = (NotificationListFragment)payload;
            SwipeRefreshLayout refreshLayout = listFragment.swipeRefreshLayout;
            if (refreshLayout == null) {
               MediaUtils2.throwUninitializedProperty("swipeRefreshLayout");
               throw null;
            }

            // Pull-to-refresh is enabled only when autoRefresh is on and item 0 is fully visible,
            // which means the list is at its top.
            refreshLayout.setEnabled(listFragment.autoRefresh && manager.findFirstCompletelyVisibleItemPosition() == 0);
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter != null) {
               NotificationRfidViewModel viewModel = listFragment.viewModel;
               if (viewModel == null) {
                  MediaUtils2.throwUninitializedProperty("viewModel");
                  throw null;
               }

               ItemSelection data = viewModel.getNotificationData();
               // Paging is considered only when notification data exists and its active flag is
               // false.
               if (data != null && !data.active) {
                  SwipeRefreshLayout currentLayout = listFragment.swipeRefreshLayout;
                  if (currentLayout == null) {
                     MediaUtils2.throwUninitializedProperty("swipeRefreshLayout");
                     throw null;
                  }

                  // Load the next page once the last item is fully visible.
                  if (!currentLayout.c && manager.findLastCompletelyVisibleItemPosition() == adapter.getItemCount() - 1) {
                     NotificationRfidViewModel dataViewModel = listFragment.viewModel;
                     if (dataViewModel == null) {
                        MediaUtils2.throwUninitializedProperty("viewModel");
                        throw null;
                     }

                     ItemSelection currentData = dataViewModel.getNotificationData();
                     if (currentData != null) {
                        ArrayList loadedItems = currentData.items;
                        // hasPendingLoad is set before the launch, so repeated scroll events
                        // cannot start a second load while it stays true; an empty item list never
                        // triggers a load.
                        if (!loadedItems.isEmpty() && !listFragment.hasPendingLoad) {
                           listFragment.hasPendingLoad = true;
                           NotificationRfidViewModel propertiesViewModel = listFragment.viewModel;
                           if (propertiesViewModel == null) {
                              MediaUtils2.throwUninitializedProperty("viewModel");
                              throw null;
                           }

                           AsyncProperties properties = new AsyncProperties(propertiesViewModel);
                           // This load runs without the loading indicator and without the error
                           // UI.
                           properties.showLoading = false;
                           properties.showErrorUi = false;
                           NotificationRfidViewModel fetchViewModel = listFragment.viewModel;
                           if (fetchViewModel == null) {
                              MediaUtils2.throwUninitializedProperty("viewModel");
                              throw null;
                           }

                           // The id of the last loaded item is handed to ResourceFetchAction along
                           // with the view model's events.
                           String lastId = ((FetchRequest)ListUtils3.last(loadedItems)).id;
                           NotificationRfidViewModel eventsViewModel = listFragment.viewModel;
                           if (eventsViewModel == null) {
                              MediaUtils2.throwUninitializedProperty("viewModel");
                              throw null;
                           }

                           AbstractMarker2 events = eventsViewModel.events;
                           ResultChannel result = new ResultChannel();
                           CoroutineLauncher.launch(ViewModelScope.of(fetchViewModel), null, null, new ResourceFetchAction(fetchViewModel, properties, result, lastId, events, null), 3);
                           // The result channel is observed with listFragment as the owner through
                           // FragmentObserver2 kind 0.
                           LiveDataExtensionKt.observeResult(result, listFragment, new FragmentObserver2(listFragment, 0));
                        }
                     }
                  }
               }
            }

            return;
         case 3:
            SwipeRefreshLayout componentsLayout = ((OneColumnComponentsFragment)payload).swipeRefreshLayout;
            if (componentsLayout == null) {
               MediaUtils2.throwUninitializedProperty("swipeRefreshLayout");
               throw null;
            }

            // Touches the enabled state only while c is false, and then enables refresh exactly
            // when item 0 is fully visible.
            if (!componentsLayout.c) {
               componentsLayout.setEnabled(((LinearLayoutManager)source).findFirstCompletelyVisibleItemPosition() != 0 ? false : enable);
            }

            return;
         default:
            return;
      }
   }
}
