package com.zoho.creator.ui.report.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

//It depends on CustomRecyclerView to support load more functionality for the grouped recyclerView
public abstract class ExpandableRecyclerAdapter extends RecyclerView.Adapter {
	
	/**
	 * Pool of reusable position objects, capped at five entries by recyclePositionInfo; callers
	 * hand objects back once they are done with them.
	 */
	private ArrayList<ExpandableItemPositionInfo> positionCache = new ArrayList<ExpandableItemPositionInfo>(0);
	private ArrayList<ExpandedGroupInfo> groupInfoCache = new ArrayList<ExpandedGroupInfo>(0);
	/**
	 * Expanded groups in ascending group order, so their adapter ranges are ascending too; both
	 * binary searches depend on this ordering.
	 */
	private ArrayList<ExpandedGroupInfo> expandedGroupInfoList = new ArrayList<ExpandedGroupInfo>(0);
	/**
	 * When true, the next getVisibleItemCount rebuilds expandedGroupInfoList and
	 * expandedChildCount from isExpanded and getChildCount.
	 */
	private boolean isCacheCleared = true;
	private int expandedChildCount = 0;
	//load more view have to be initialized by the creating respective view
	private View loadMoreView = null;
		
	/**
	 * Inserts and removes shift adapter positions, so the cached group ranges are dropped and
	 * rebuilt on the next count.
	 */
	private RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
		
		@Override
	    public void onItemRangeInserted(int positionStart, int itemCount) {
			clearCacheData();
		}
		
		@Override
	    public void onItemRangeRemoved(int positionStart, int itemCount) {
			clearCacheData();
		}
	};
		
	public ExpandableRecyclerAdapter() {
		registerAdapterDataObserver(dataObserver);
	}
	
	protected static class ExpandableItemPositionInfo {
		protected int adapterPosition;
		protected int groupPosition;
		protected int childPosition;
		protected int viewType;
		protected ExpandedGroupInfo groupInfo;
		
		/**
		 * viewType is 1 for a group row and 2 for a child row; childPosition is -1 for group rows.
		 * groupInfo is non-null only when the group is expanded.
		 */
		private ExpandableItemPositionInfo(int adapterPosition, int groupPosition, int childPosition, int viewType, ExpandedGroupInfo groupInfo) {
			setValues(adapterPosition,groupPosition,childPosition,viewType,groupInfo);
		}
		
		private void setValues(int adapterPosition, int groupPosition, int childPosition, int viewType, ExpandedGroupInfo groupInfo) {
			this.adapterPosition = adapterPosition;
			this.groupPosition = groupPosition;
			this.childPosition = childPosition;
			this.viewType = viewType;
			this.groupInfo = groupInfo;
		}
	}
	
	protected static class ExpandedGroupInfo {
		protected int groupPosition;
		protected int groupAdapterPosition;
		protected int lastChildAdapterPosition;
		
		private ExpandedGroupInfo(int groupPosition,int groupAdapterPosition, int lastChildAdapterPosition) {
			setValues(groupPosition, groupAdapterPosition, lastChildAdapterPosition);
		}
		
		private void setValues(int groupPosition,int groupAdapterPosition, int lastChildAdapterPosition) {
			this.groupPosition = groupPosition;
			this.groupAdapterPosition = groupAdapterPosition;
			this.lastChildAdapterPosition = lastChildAdapterPosition;
		}
		
	}
	
	@Override
	public int getItemViewType(int adapterPosition) {
		int viewType = 0;
		
		// The load more row is always the last adapter position and is reported as type 2200,
		// outside the 1 and 2 range.
		if(isLoadMoreEnabled() && adapterPosition == getItemCount()-1) {
			return 2200;
		}
		
		ExpandableItemPositionInfo position = getItemPositionInfo(adapterPosition);
		
		if(isParentViewType(position.viewType)) {
			viewType = position.viewType;
			// An override of getParentViewType can change the type this method returns.
			viewType = getParentViewType(adapterPosition,viewType);
		} else if(isChildViewType(position.viewType)) {
			viewType = position.viewType;
			viewType = getChildViewType(adapterPosition,viewType);
		}
		
		// Returned to the pool before the method returns, so no caller keeps a reference to it.
		recyclePositionInfo(position);
		return viewType;
	}
		
	/**
	 * Get the position information of the item at the given adapter posion
	 * 
	 * @param adapterPosition
	 *            Adapter position of the item to be determined
	 * @return position information about the adapter position
	 */
	public ExpandableItemPositionInfo getItemPositionInfo(int adapterPosition) {
		int size = expandedGroupInfoList.size();
		if(size == 0) {
			// With nothing expanded, every row is a group row and the adapter position equals the
			// group position.
			return obtainPositionInfo(adapterPosition,adapterPosition,-1,1,null);
		}
		int high = size  - 1;
		int low = 0;
		int mid = 0;
		ExpandedGroupInfo groupInfo = null;
		
		while(low <= high) {
            // Searches the expanded ranges [groupAdapterPosition, lastChildAdapterPosition] for
            // the one holding the position.
            mid = ((high - low) / 2) + low;
            groupInfo = expandedGroupInfoList.get(mid);
            if(adapterPosition > groupInfo.lastChildAdapterPosition) {
            	//To find whether the adapter position exists between the next groupinfo in list
                low = mid + 1;
            } else if(adapterPosition < groupInfo.groupAdapterPosition) {
            	//To find whether the adapter position exists between the previous groupinfo in list
                high = mid - 1;
            } else if(adapterPosition == groupInfo.groupAdapterPosition) {
            	return obtainPositionInfo(adapterPosition,groupInfo.groupPosition,-1,1,groupInfo);
            } else {
            	//the adapter position falls within the children of this expanded group
            	return obtainPositionInfo(adapterPosition,groupInfo.groupPosition,adapterPosition - (groupInfo.groupAdapterPosition+1),2,groupInfo);
            }
        }
        
        //to find adapter position between the 2 groupinfo's which not available in list
        if(low > mid) {
        	groupInfo = expandedGroupInfoList.get(low-1);
        	// The position lies after expanded group low-1 and among collapsed groups. For
        	// example, last child at 7, group 2, position 9 gives group 2 + (9 - 7) = 4.
        	return obtainPositionInfo(adapterPosition,groupInfo.groupPosition + (adapterPosition - groupInfo.lastChildAdapterPosition),-1,1,null);
        } else if(high < mid) {
        	//to find adapter position before the next groupinfo which not available in list
        	groupInfo = expandedGroupInfoList.get(high+1);
        	// The position lies before the first expanded group and among collapsed groups. For
        	// example, that group is at adapter 5 as group 3, so position 2 gives group 3 - (5 -
        	// 2) = 0.
        	return obtainPositionInfo(adapterPosition,groupInfo.groupPosition - (groupInfo.groupAdapterPosition - adapterPosition),-1,1,null);
        }
        
		//The program should not reach here
		throw new IllegalArgumentException("ExpandableRecycler : Unable to find position info for adapter position "
							+ adapterPosition);
	}
	
	private ExpandedGroupInfo obtainExpandedGroupInfo(int groupPosition,int groupAdapterPosition,int lastChildAdapterPosition) {
		synchronized (groupInfoCache) {
			if(groupInfoCache.size() > 0) {
				ExpandedGroupInfo info = groupInfoCache.remove(0);
				info.setValues(groupPosition,groupAdapterPosition, lastChildAdapterPosition);
				return info;
			} else {
				return new ExpandedGroupInfo(groupPosition,groupAdapterPosition, lastChildAdapterPosition);
			}
		}
	}
	
	/**
	 * Every expanded group object goes back to the pool and the list is left empty, so the next
	 * count rebuilds it.
	 */
	private void recycleExpandedGroupInfo() {
		synchronized (groupInfoCache) {
			groupInfoCache.clear();
			groupInfoCache.addAll(expandedGroupInfoList);
			expandedGroupInfoList.clear();
		}
	}

	private ExpandableItemPositionInfo obtainPositionInfo(int adapterPosition, int groupPosition, int childPosition, int viewType, ExpandedGroupInfo groupInfo) {
		synchronized (positionCache) {
			if(positionCache.size() > 0) {
				ExpandableItemPositionInfo returnPositionInfo = positionCache.remove(0);
				returnPositionInfo.setValues(adapterPosition,groupPosition,childPosition,viewType,groupInfo);
				return returnPositionInfo;
			} else {
				return new ExpandableItemPositionInfo(adapterPosition,groupPosition,childPosition,viewType,groupInfo);
			}
		}
	}
	
	private void recyclePositionInfo(ExpandableItemPositionInfo position) {
		synchronized (positionCache) {
			//positionCache is restricted to 5 entries
			if(positionCache.size() < 5) {
				positionCache.add(position);
			}
		}
	}
	
	@Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == 2200) {
            // Every load more holder wraps the same loadMoreView instance.
            return new CustomRecyclerView.ItemViewHolder(loadMoreView);
        }
        return getViewHolder(parent, viewType);
    }
	
	@Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The load more row has no group or child to bind.
        if(holder.getItemViewType() == 2200) {
            return;
        }
		ExpandableItemPositionInfo positionInfo = getItemPositionInfo(position);
        onBindViewHolder(holder, positionInfo);
        // positionInfo is recycled right after binding, so subclasses must not keep it.
        recyclePositionInfo(positionInfo);
    }
	
	public abstract RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType);

	public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, ExpandableItemPositionInfo positionInfo);
	
	@Override
    public int getItemCount() {
        return getVisibleItemCount() + (isLoadMoreEnabled() ? 1 : 0);
    }

	/**
	 * Get the count of all items that are currently visible to the user
	 *
	 * @return Number of items visible to the user
	 * @param isSpanCount  true to leave out the load more item, else false.
	 */
	public int getItemsCount(boolean isSpanCount) {
		// Despite the name, true means the count leaves out the load more row.
		if(isSpanCount){
			return getVisibleItemCount();
		}
		return getItemCount();
	}
	
	/**
	 * Get the count of total items including the group items
	 * 
	 * @return Number of items visible to the user
	 */
	private int getVisibleItemCount() {
		int itemCount = 0;
		int groupCount = 0;
		if (!isCacheCleared) {
			groupCount = getGroupCount();
			itemCount += groupCount;
			itemCount += expandedChildCount;
		} else {
			groupCount = getGroupCount();
			expandedChildCount = 0;
			for (int i = 0; i < groupCount; i++) {
				//The following 3 statements cache the expanded groups and their child count
				if (isExpanded(i)) {
					// The group's adapter position is its index plus the children of earlier
					// expanded groups. For example, group 3 after a group with 4 children sits at
					// adapter 7, and with 2 children its last child is at 9.
					ExpandedGroupInfo groupInfo = obtainExpandedGroupInfo(i,i + expandedChildCount,i + expandedChildCount + getChildCount(i));
					// The difference between the two positions is exactly this group's child
					// count.
					expandedChildCount += groupInfo.lastChildAdapterPosition - groupInfo.groupAdapterPosition;
					expandedGroupInfoList.add(groupInfo);
				}
			}
			// The cache stays valid until clearCacheData runs, so any change to expanded state or
			// child counts has to go through a data notification.
			isCacheCleared = false;
			itemCount += groupCount;
			itemCount += expandedChildCount;
		}
		
		return itemCount;
	}
	
    /**
     * Implement this method to return whether the group at the given position is currently expanded or not.
     *
     * @param groupPosition
     *         The group to check
     *
     * @return true, if the group must be shown expanded, false otherwise
     */
	public abstract boolean isExpanded(int groupPosition);
	
	/**
	 * Implement this method to store whether the group at the given position is currently expanded or not.
	 *
	 * @param groupPosition
	 *         The group to update
	 * @param expanded
	 *         The new expanded state
	 */
	public abstract boolean setExpanded(int groupPosition, boolean expanded);
		
	/**
	 * Expand the group at the given adapter position if it is not already expanded
	 * 
	 * @param adapterPosition
	 *            The adapter position of the group to expand
	 */
	public void expandGroup(int adapterPosition) {
		ExpandableItemPositionInfo positionInfo = getItemPositionInfo(adapterPosition);
		//a group that is not yet expanded has no group info
		if(positionInfo.groupInfo == null) {
			// setExpanded is called before the notifications, so the insert observer clears the
			// cache and the next count picks up the new children.
			expandGroup(positionInfo);
		}
	}
	
	private void expandGroup(ExpandableItemPositionInfo positionInfo) {
		// Read before setExpanded, while the cached ranges still describe the collapsed layout.
		int visibleItemCountTillGroupIndex = getVisibleItemCountTillGroupIndex(positionInfo.groupPosition);
				
		//mark the group as expanded
		setExpanded(positionInfo.groupPosition, true);
	
        int childCount = getChildCount(positionInfo.groupPosition);
		notifyItemChanged(visibleItemCountTillGroupIndex);
		if(childCount > 0) {
			// The children are inserted right below the group row.
			notifyItemRangeInserted(visibleItemCountTillGroupIndex + 1, childCount);
		}
	}
		
	/**
	 * Get the count of all items that are currently visible till the given group index
	 * 
	 * @return Number of items visible to the user till the given group index
	 */
	public int getVisibleItemCountTillGroupIndex(int groupIndex) {
		// With nothing expanded before it, a group's adapter position equals its index.
		int resultIndex = groupIndex;
		int size = expandedGroupInfoList.size();	
		if(size == 0) {
			return resultIndex;
		}
		int high = size - 1;
		int low = 0;
		int mid = 0;
		ExpandedGroupInfo groupInfo = null;
		
		while(low <= high) {
            mid = ((high - low) / 2) + low;
            groupInfo = expandedGroupInfoList.get(mid);
            if(groupIndex > groupInfo.groupPosition) {
            	//To find whether the group index exists between the next groupinfo in list
                low = mid + 1;
            } else if(groupIndex < groupInfo.groupPosition){
            	//To find whether the group index exists between the previous groupinfo in list
                high = mid - 1;
            } else {
            	resultIndex = groupInfo.groupAdapterPosition;
            	return resultIndex;
            }
        }
        
        //to find adapter position between the 2 groupinfo's which not available in list
        if(low > mid) {
        	groupInfo = expandedGroupInfoList.get(low-1);
        	// For example, last child at 9 in group 3 gives group 5 at 9 + 5 - 3 = 11.
        	resultIndex = groupInfo.lastChildAdapterPosition + groupIndex - groupInfo.groupPosition;
        } else if(high < mid) {
        	//to find adapter position before the next groupinfo which not available in list
        	groupInfo = expandedGroupInfoList.get(high + 1);
        	// Counted backward from the next expanded group, since no expanded group comes before
        	// it.
        	resultIndex = groupInfo.groupAdapterPosition - (groupInfo.groupPosition -groupIndex);
        } else {
        	throw new IllegalArgumentException("ExpandableRecycler : Unable to find position info for adapter position "
					+ "for group Index" + groupIndex);
        }
				
		return resultIndex;
	}
		
	/**
	 * Get the count of children under the given group position
	 * 
	 * @param groupPosition
	 *            The group position
	 * @return Count of children under the group
	 */
	public abstract int getChildCount(int groupPosition);
	
	/**
	 * Get the count of all the group items in the grouped array
	 * 
	 * @return Count of group items
	 */
	public abstract int getGroupCount();
	
	/**
	 * Override this method and implement by a subclass if the adapter implementation will have different view types for parent item. Default is 1.
	 *
	 * @param adapterPosition
	 *         the position of the view type under consideration.
	 * @param viewType
	 *         the default view type(which is 1)
	 * @return integer to represent the view type
	 */
	protected int getParentViewType(int adapterPosition,int viewType) {
		return viewType;
	}
	
	/**
	 * Override this method and implement by a subclass if the adapter implementation will have different view types for child item. Default is 2.
	 *
	 * @param adapterPosition
	 *         the position of the view type under consideration.
	 * @param viewType
	 *         the default view type(which is 2)
	 * @return integer to represent the view type
	 */
	protected int getChildViewType(int adapterPosition,int viewType) {
		return viewType;
	}
	
	protected boolean isParentViewType(int viewTypeParam) {
		return viewTypeParam == 1;
	}
	
	protected boolean isChildViewType(int viewTypeParam) {
		return viewTypeParam == 2;
	}
		
	/**
	 * This is the entry point to use after changing expanded state or children outside the
	 * expandGroup path.
	 */
	public void notifyDataChanges() {
		clearCacheData();
		notifyDataSetChanged();
	}
	
	protected void clearCacheData() {
		recycleExpandedGroupInfo();
		expandedChildCount = 0;
		isCacheCleared = true;
	}

    public boolean isLoadMoreEnabled() {
        return loadMoreView != null;
    }

    public void setLoadMoreView(View loadMoreView) {
        this.loadMoreView = loadMoreView;
    }
}
