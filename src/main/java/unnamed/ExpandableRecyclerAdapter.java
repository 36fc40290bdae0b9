/*
 * Flattens leading headers, groups, their children and footers, and trailing extra items into one
 * RecyclerView position list. When the cache is marked dirty, getItemCount rebuilds a sorted list
 * of rectangles, one for each expanded group. getPositionInfo and getGroupFlatPosition
 * binary-search that list to map an adapter position to a group and child, and to map a group back
 * to its adapter position. Since the lookups read only that cached list, getItemCount must run
 * after resetExpandedGroups and before any lookup. PositionInfo and rectangle objects are pooled,
 * under locks on their pool lists, and reused.
 */
package unnamed;

import android.util.SparseBooleanArray;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class ExpandableRecyclerAdapter extends BaseRecyclerAdapter {
   /**
    * Child plus footer rows across all expanded groups; valid only while isDirty is false.
    */
   public int expandedItemCount;
   /**
    * Expanded groups in ascending order: left is the group index, top the adapter position of its
    * group row, right the position of its last child or footer row, bottom its footer count.
    */
   public final ArrayList<IntRect> expandedGroups = new ArrayList<>(0);
   /**
    * Holds up to five PositionInfo objects returned after use, handed out again by
    * obtainPositionInfo.
    */
   public final ArrayList<PositionInfo> positionInfoPool = new ArrayList<>(0);
   /**
    * Rectangles released by resetExpandedGroups, reused by the next rebuild in getItemCount.
    */
   public final ArrayList<IntRect> groupInfoPool = new ArrayList<>(0);
   public boolean isDirty = true;
   /**
    * Expansion state used for any group with no entry in expandedStates.
    */
   public boolean defaultExpanded = true;
   public final SparseBooleanArray expandedStates = new SparseBooleanArray();
   public final AdapterChangeObserver dataObserver = new AdapterChangeObserver(this, 2);

   public abstract int getGroupCount();

   public abstract int getChildCount(int groupPosition);

   public int getChildViewType(int viewType, IntRect groupInfo, int childPosition) {
      return viewType;
   }

   public int getFooterCount(int groupPosition) {
      return 0;
   }

   public int getHeaderCount() {
      return 0;
   }

   public int getExtraItemCount() {
      return 0;
   }

   public int getGroupViewType(int position, int type) {
      return type;
   }

   public boolean isChildType(int type) {
      return type == 2;
   }

   public abstract void bindPositionViewHolder(RecyclerView.ViewHolder holder, PositionInfo positionInfo);

   /**
    * Returns type 1 for a group row and type 2 for a child row, with childPosition running on
    * through the footer rows after the children. Header rows come back as type 1 with a negative
    * group index: with one header, position 0 gives group -1.
    */
   public final PositionInfo getPositionInfo(int position) {
      ArrayList<IntRect> expandedGroups = this.expandedGroups;
      int high = expandedGroups.size();
      // With nothing expanded, every row past the headers is a group row, so the group index is
      // the position minus the header count.
      if (high == 0) {
         return this.obtainPositionInfo(position, position - this.getHeaderCount(), -1, 1, null);
      }
      high--;
      int low = 0;
      int mid = 0;
      // Binary search over the expanded groups by adapter position
      while (low <= high) {
         mid = low + (high - low) / 2;
         IntRect groupInfo = expandedGroups.get(mid);
         int end = groupInfo.right;
         if (position > end) {
            low = mid + 1;
            continue;
         }
         int start = groupInfo.top;
         if (position < start) {
            high = mid - 1;
            continue;
         }
         if (position == start) {
            return this.obtainPositionInfo(position, groupInfo.left, -1, 1, groupInfo);
         }
         if (position <= end) {
            int groupPosition = groupInfo.left;
            // The child index starts at zero on the row just after the group row; top 1 and
            // position 3 give child 1.
            start++;
            return this.obtainPositionInfo(position, groupPosition, position - start, 2, groupInfo);
         }
      }

      // The position lies outside every expanded range, so it is a collapsed group row or a
      // header; its index is counted from the nearest expanded group on one side.
      int groupPosition;
      // Low moved past mid, so the entry before low is the nearest expanded group above; group 0
      // spanning rows 1 to 4 puts position 5 at group 5 - 4 + 0 = 1.
      if (low > mid) {
         low--;
         IntRect groupInfo = expandedGroups.get(low);
         int left = groupInfo.left;
         groupPosition = position - groupInfo.right + left;
      } else {
         if (high >= mid) {
            Logger3.log(StringFormatter.concat(position, "ExpandableRecycler : Unable to find position info for adapter position "));
            return null;
         }
         // The entry after high is the nearest expanded group below; group 2 with its row at 3
         // puts position 1 at group 2 - (3 - 1) = 0.
         high++;
         IntRect groupInfo = expandedGroups.get(high);
         groupPosition = groupInfo.left - (groupInfo.top - position);
      }
      return this.obtainPositionInfo(position, groupPosition, -1, 1, null);
   }

   /**
    * Inverse of getPositionInfo for group rows: returns the adapter position of the group's own
    * row, read from the cached expandedGroups.
    */
   public final int getGroupFlatPosition(int position) {
      ArrayList<IntRect> expandedGroups = this.expandedGroups;
      int high = expandedGroups.size();
      if (high == 0) {
         return this.getHeaderCount() + position;
      }
      high--;
      int low = 0;
      int mid = 0;
      // Binary search over the expanded groups by group position
      while (low <= high) {
         mid = low + (high - low) / 2;
         IntRect groupInfo = expandedGroups.get(mid);
         int left = groupInfo.left;
         if (position > left) {
            low = mid + 1;
            continue;
         }
         if (position >= left) {
            return groupInfo.top;
         }
         high = mid - 1;
      }

      int adapterPosition;
      int offset;
      // Counts on from the last row of the previous expanded group; group 0 ending at row 4 puts
      // group 1 at 4 + 1 - 0 = 5.
      if (low > mid) {
         low--;
         IntRect groupInfo = expandedGroups.get(low);
         adapterPosition = groupInfo.right + position;
         offset = groupInfo.left;
      } else {
         if (high >= mid) {
            Logger3.log(StringFormatter.concat(position, "ExpandableRecycler : Unable to find position info for adapter position for group Index"));
            return 0;
         }
         // Counts back from the row of the next expanded group; group 2 at row 3 puts group 0 at 3
         // - (2 - 0) = 1.
         high++;
         IntRect groupInfo = expandedGroups.get(high);
         adapterPosition = groupInfo.top;
         offset = groupInfo.left - position;
      }
      return adapterPosition - offset;
   }

   /**
    * Records the state only; row counts change only after resetExpandedGroups marks the cache
    * dirty and getItemCount runs again.
    */
   public void setGroupExpanded(int groupPosition, boolean expanded) {
      this.expandedStates.put(groupPosition, expanded);
   }

   public boolean isGroupExpanded(int groupPosition) {
      return this.expandedStates.get(groupPosition, this.defaultExpanded);
   }

   /**
    * The flat position is read before the state changes, so it comes from the layout with the
    * group still collapsed. The group row is then refreshed and its children and footers are
    * announced as inserted just below it, unless there are none.
    */
   public final void expandGroup(PositionInfo positionInfo) {
      int pos = this.getGroupFlatPosition(positionInfo.groupPosition);
      this.setGroupExpanded(positionInfo.groupPosition, true);
      int itemCount = this.getChildCount(positionInfo.groupPosition) + this.getFooterCount(positionInfo.groupPosition);
      this.notifyItemChanged(pos);
      if (itemCount > 0) {
         this.notifyItemRangeInserted(pos + 1, itemCount);
      }
   }

   /**
    * The pool is cleared first, so it keeps only the latest set of rectangles; marking the cache
    * dirty makes the next getItemCount rebuild the list.
    */
   public final void resetExpandedGroups() {
      synchronized (this.groupInfoPool) {
         this.groupInfoPool.clear();
         this.groupInfoPool.addAll(this.expandedGroups);
         this.expandedGroups.clear();
      }
      this.expandedItemCount = 0;
      this.isDirty = true;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // The PositionInfo returns to the pool right after binding, so bindPositionViewHolder must
      // not keep it.
      PositionInfo positionInfo = this.getPositionInfo(position);
      this.bindPositionViewHolder(holder, positionInfo);
      this.recyclePositionInfo(positionInfo);
   }

   @Override
   public final int getItemCount() {
      int headerCount = this.getHeaderCount();
      int extraItemCount = this.getExtraItemCount();
      int groupCount;
      int expandedCount;
      if (!this.isDirty) {
         groupCount = this.getGroupCount();
         expandedCount = this.expandedItemCount;
      } else {
         // The rebuild appends to expandedGroups, so it relies on the list being empty, as it is
         // after construction or resetExpandedGroups.
         groupCount = this.getGroupCount();
         this.expandedItemCount = 0;
         for (int groupPosition = 0; groupPosition < groupCount; groupPosition++) {
            if (this.isGroupExpanded(groupPosition)) {
               // The group row comes after the headers, one row for each earlier group and the
               // rows of earlier expanded groups. With one header and group 0 holding 3 children,
               // start is 1 and end is 4; a group 1 with 2 children then starts at 3 + 1 + 1 = 5
               // and ends at 7.
               int start = this.expandedItemCount + groupPosition + headerCount;
               int footerCount = this.getFooterCount(groupPosition);
               int end = this.getChildCount(groupPosition) + start + footerCount;
               IntRect groupInfo;
               synchronized (this.groupInfoPool) {
                  if (this.groupInfoPool.size() > 0) {
                     groupInfo = this.groupInfoPool.remove(0);
                     groupInfo.left = groupPosition;
                     groupInfo.top = start;
                     groupInfo.right = end;
                     groupInfo.bottom = footerCount;
                  } else {
                     groupInfo = new IntRect();
                     groupInfo.left = groupPosition;
                     groupInfo.top = start;
                     groupInfo.right = end;
                     groupInfo.bottom = footerCount;
                  }
               }
               int count = this.expandedItemCount;
               this.expandedItemCount = groupInfo.right - groupInfo.top + count;
               this.expandedGroups.add(groupInfo);
            }
         }
         this.isDirty = false;
         expandedCount = this.expandedItemCount;
      }
      return groupCount + expandedCount + headerCount + extraItemCount;
   }

   @Override
   public final int getItemViewType(int position) {
      PositionInfo positionInfo = this.getPositionInfo(position);
      int type = positionInfo.type;
      int viewType;
      // By default group rows map to view type 1 and child rows to 2, since each hook returns the
      // type it is given; any other type maps to 0.
      if (type == 1) {
         viewType = this.getGroupViewType(position, type);
      } else if (this.isChildType(type)) {
         int childType = positionInfo.type;
         IntRect groupInfo = positionInfo.groupInfo;
         if (groupInfo == null) {
            ErrorReporter.report(ListUtil.concat("Group info not available in expandable adapter for group position:", ", adapter position:", positionInfo.groupPosition, positionInfo.adapterPosition));
            return 0;
         }
         viewType = this.getChildViewType(childType, groupInfo, positionInfo.childPosition);
      } else {
         viewType = 0;
      }

      this.recyclePositionInfo(positionInfo);
      return viewType;
   }

   @Override
   public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
      this.registerAdapterDataObserver(this.dataObserver);
   }

   /**
    * Takes a pooled object when one exists; every field is overwritten, so nothing from an earlier
    * lookup carries over.
    */
   public final PositionInfo obtainPositionInfo(int adapterPosition, int groupPosition, int childPosition, int type, IntRect groupInfo) {
      PositionInfo positionInfo;
      synchronized (this.positionInfoPool) {
         if (this.positionInfoPool.size() > 0) {
            positionInfo = this.positionInfoPool.remove(0);
            positionInfo.adapterPosition = adapterPosition;
            positionInfo.groupPosition = groupPosition;
            positionInfo.childPosition = childPosition;
            positionInfo.type = type;
            positionInfo.groupInfo = groupInfo;
         } else {
            positionInfo = new PositionInfo();
            positionInfo.adapterPosition = adapterPosition;
            positionInfo.groupPosition = groupPosition;
            positionInfo.childPosition = childPosition;
            positionInfo.type = type;
            positionInfo.groupInfo = groupInfo;
         }
      }
      return positionInfo;
   }

   public final void recyclePositionInfo(PositionInfo positionInfo) {
      synchronized (this.positionInfoPool) {
         if (this.positionInfoPool.size() < 5) {
            this.positionInfoPool.add(positionInfo);
         }
      }
   }
}
