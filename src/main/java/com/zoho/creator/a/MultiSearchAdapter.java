/*
 * Lists search columns in a RecyclerView. Columns that already carry a search condition come
 * first, then a "choose a field" header row, then the remaining columns. setZcColumns builds the
 * ordered list and records how many condition columns there are, and getItemViewType treats the
 * row at that count as the header. onBindViewHolder fills header and item rows from that same
 * list. Item holders pick up the row-click and delete-icon listeners when they are created, so
 * both listeners must be set before the RecyclerView creates its rows.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.zoho.creator.jframework.ZCColumn;
import com.zoho.creator.jframework.ZCCondition;

import java.util.ArrayList;
import java.util.List;

public class MultiSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
	 * onBindViewHolder.
	 */
	private static final int SECTION_HEADER = 0;
	private static final int ITEM = 1;
	
	private Context context = null;
	private LayoutInflater layoutInflater = null;
	private List<ZCColumn> zcColumns = new ArrayList<ZCColumn>();
	/**
	 * Number of columns with a condition; it is also the list index of the header row when at
	 * least one column lacks a condition.
	 */
	private int searchConditionCount = 0;
	private OnMultiSearchItemClickListener onMultiSearchItemClickListener = null;
	 /**
	  * Left, top, right and bottom header padding in pixels, converted from 20, 8, 15 and 8 dp in
	  * the constructor; a header at position 0 uses a larger top value instead of index 1.
	  */
	 int padding[] = new int[4];
	private OnCheckBoxClickListener onCheckBoxClickListener = null;
	/**
	 * Set by the constructor and applied to each row's delete icon when its holder is built.
	 */
	int themeColor = Color.GRAY;
	int textLeftPadding = 0;
	
	/**
	 * The column list passed in is rearranged in place by setZcColumns, and the context is used
	 * for the inflater and every dp conversion.
	 */
	MultiSearchAdapter(Context context,List<ZCColumn> zcColumns,int themeColor){
		this.context = context;
		setZcColumns(zcColumns);
		layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		padding[0] = MobileUtil.dp2px(20, context);
		padding[1] = MobileUtil.dp2px(8, context);
		padding[2] = MobileUtil.dp2px(15, context);
		padding[3] = MobileUtil.dp2px(8, context);
		textLeftPadding = MobileUtil.dp2px(15, context);
		this.themeColor = themeColor;
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder = null;
		
		switch (viewType) {
		case SECTION_HEADER:
			holder = new MultiSearchHeaderViewHolder(getSectionHeaderView());
			break;
		case ITEM:
			MultiSearchItemViewHolder itemViewHolder = new MultiSearchItemViewHolder(layoutInflater.inflate(R.layout.multisearch_singleitem_layout, parent, false));
			// Listeners are read here, once per holder, so a listener set after rows already exist
			// does not reach those rows.
			itemViewHolder.setOnclickListener(onMultiSearchItemClickListener);
			itemViewHolder.setCheckBoxLayoutclickListener(onCheckBoxClickListener);
			if(Build.VERSION.SDK_INT < 16){
				itemViewHolder.checkBoxContainer.setPadding(MobileUtil.dp2px(20, context), 0, 0, 0);
			}
			
			holder = itemViewHolder;
			break;
		}
		
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		switch (getItemViewType(position)) {
		case SECTION_HEADER:
			MultiSearchHeaderViewHolder viewHolder = (MultiSearchHeaderViewHolder) holder;
			viewHolder.sectionHeaderTextView.setText(context.getString(R.string.multisearch_label_chooseafield));
			// The header can only be at position 0 when no column has a condition; it then gets 18
			// dp of top padding instead of 8 dp.
			if(position == 0){
				viewHolder.sectionHeaderTextView.setPadding(padding[0], MobileUtil.dp2px(18, context), padding[2], padding[3]);
			}
			
			else{
				viewHolder.sectionHeaderTextView.setPadding(padding[0], padding[1],padding[2], padding[3]);
			}
			break;
		case ITEM:
			MultiSearchItemViewHolder mViewHolder = (MultiSearchItemViewHolder) holder;
			// Stored so the delete-icon click can report which row it belongs to.
			mViewHolder.position = position;
			RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) mViewHolder.itemView.getLayoutParams();
			// The first row gets extra top space and the last row extra bottom space; the layout
			// params object is mutated in place, so every branch sets both margins to undo values
			// left by an earlier binding of a recycled holder.
			if(position == 0){
				params.topMargin = MobileUtil.dp2px(20, context);
				params.bottomMargin = MobileUtil.dp2px(10, context);
			}
			
			else if(position == (zcColumns.size() - 1)){
				params.topMargin = 0;
				params.bottomMargin = MobileUtil.dp2px(20, context);
			}
			
			else{
				params.bottomMargin = MobileUtil.dp2px(10, context);
				params.topMargin = 0;
			}
			
			// Item positions never reach the null header entry, which sits at
			// searchConditionCount.
			ZCColumn zcColumn = zcColumns.get(position);
			mViewHolder.fieldNameTextView.setText(zcColumn.getDisplayName());
			// Columns without a condition show only their name, with the delete icon and condition
			// text hidden; the padding is set the same way in both branches.
			if(zcColumn.getCondition() == null){
				mViewHolder.deleteIconContainer.setVisibility(View.GONE);
				mViewHolder.conditionValueTextView.setVisibility(View.GONE);
				mViewHolder.fieldNameTextView.setPadding(textLeftPadding, 0, 0,0);
				mViewHolder.conditionValueTextView.setPadding(textLeftPadding, 0, 0,0);
			}
			
			else{
				mViewHolder.deleteIconContainer.setVisibility(View.VISIBLE);
				mViewHolder.conditionValueTextView.setVisibility(View.VISIBLE);
				mViewHolder.conditionValueTextView.setText(getSearchValue(zcColumn));
				mViewHolder.fieldNameTextView.setPadding(textLeftPadding, 0, 0,0);
				mViewHolder.conditionValueTextView.setPadding(textLeftPadding, 0, 0,0);
			}
			break;
		}		
	}

	@Override
	public int getItemCount() {
		return zcColumns == null ? 0 : zcColumns.size();
	}
	
	@Override
    public int getItemViewType(int position){
        // If every column has a condition, searchConditionCount equals the list size, no position
        // matches it, and no header row is shown.
        return position == searchConditionCount ? SECTION_HEADER : ITEM;
    }
	
	// Moves columns that have a condition to the front; a null entry after them marks the section header.
	public void setZcColumns(List<ZCColumn> zcColumns){
		this.zcColumns.clear();
		// A null list leaves the adapter with no rows.
		if(zcColumns != null){
			
			searchConditionCount = 0;
			// Removing the column at i and reinserting it at searchConditionCount keeps the order
			// within each group. For [A, B*, C, D*] (* has a condition) the list becomes [B*, D*,
			// A, C], and the null inserted at index 2 gives [B*, D*, null, A, C], with the header
			// at position 2. The caller's own list is what gets rearranged and receives the null.
			for(int i = 0; i < zcColumns.size(); i ++){
				ZCColumn zcColumn = zcColumns.get(i);
				if(zcColumn.getCondition() != null){
					if(searchConditionCount != i){
						zcColumns.remove(i);
						zcColumns.add(searchConditionCount,zcColumn);
					}

					++searchConditionCount;
				}
			}
			
			// When every column has a condition there is nothing left to choose, so no header
			// entry is added.
			if(searchConditionCount != zcColumns.size()){
				zcColumns.add(searchConditionCount, null);
			}
			this.zcColumns.addAll(zcColumns);
		}
	}
	
	public int getSearchConditionCount(){
		return searchConditionCount;
	}
	
	private View getSectionHeaderView(){
		ProximaNovaTextView sectionHeaderTextview = new ProximaNovaTextView(context,null);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		sectionHeaderTextview.setPadding(MobileUtil.dp2px(20, context), MobileUtil.dp2px(8, context), MobileUtil.dp2px(15, context), MobileUtil.dp2px(8, context));
		sectionHeaderTextview.setLayoutParams(params);
		return sectionHeaderTextview;
	}
	

	/**
	 * Returns null for an out-of-range position and also for the header row, whose list entry is
	 * null.
	 */
	public ZCColumn getItem(int position) {
		return zcColumns != null && position > -1 && position < zcColumns.size() ? zcColumns.get(position) : null;
	}

	
	public void setOnItemClickListener(OnMultiSearchItemClickListener onMultiSearchItemClickListener){
		this.onMultiSearchItemClickListener = onMultiSearchItemClickListener;
	}
	
	/**
	 * Builds the condition summary from the operator's display text. Operators taking several
	 * values add a space and the values joined with ", "; operators taking one value add a space
	 * and that value; any other operator shows its text alone. A column without a condition yields
	 * an empty string.
	 */
	private String getSearchValue(ZCColumn zcColumn){
		String searchValue = "";
		if(zcColumn != null && zcColumn.getCondition() != null){
			searchValue = MobileUtil.getSearchOperatorString(context,zcColumn.getCondition().getOperator(), zcColumn.getType());
			if(ZCCondition.isMultipleValueSupportedOperator(zcColumn.getCondition().getOperator())){
				searchValue += " "+MobileUtil.getListAsString(zcColumn.getCondition().getValues(), ", ", false);
			}
			
			else if(ZCCondition.isSearchValueBasedCondition(zcColumn.getCondition().getOperator())){
				searchValue += " "+zcColumn.getCondition().getValue();
			}
		}
		return searchValue;
	}
	
	/**
	 * The whole item view is the text view built by getSectionHeaderView, so the constructor casts
	 * itemView directly.
	 */
	public static class MultiSearchHeaderViewHolder extends RecyclerView.ViewHolder{
		
		ProximaNovaTextView sectionHeaderTextView = null;
		
		public MultiSearchHeaderViewHolder(View itemView) {
			super(itemView);
			sectionHeaderTextView = (ProximaNovaTextView) itemView;
		}
	}
	
	/**
	 * Non-static so the constructor can read the adapter's themeColor for the delete icon.
	 */
	public class MultiSearchItemViewHolder extends RecyclerView.ViewHolder{
		
		ProximaNovaTextView fieldNameTextView = null, conditionValueTextView = null;
		CheckBox checkBox = null;
		/**
		 * Refreshed on every bind; stays -1 until the holder is first bound.
		 */
		public int position = -1;
		FrameLayout  checkBoxContainer,deleteIconContainer;
		
		public MultiSearchItemViewHolder(View itemView) {
			super(itemView);
			fieldNameTextView = (ProximaNovaTextView) itemView.findViewById(R.id.fieldName_textview);
			conditionValueTextView = (ProximaNovaTextView) itemView.findViewById(R.id.search_condition_textview);
			checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
			checkBoxContainer = (FrameLayout) itemView.findViewById(R.id.checkBox_container);
			deleteIconContainer = (FrameLayout) itemView.findViewById(R.id.delete_icon_container);
			
			 ProximaNovaTextView deleteIcon = (ProximaNovaTextView) deleteIconContainer.findViewById(R.id.search_condition_delete_icon);
			 deleteIcon.setTextColor(themeColor);
		}
		
		public void setOnclickListener(final OnMultiSearchItemClickListener onMultiSearchItemClickListener) {
			// With a null listener, no click handler is attached to the row.
			if(onMultiSearchItemClickListener != null){
				itemView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						onMultiSearchItemClickListener.onItemClick(v);
					}
				});
			}
		}
		
		
		public void setCheckBoxLayoutclickListener(final OnCheckBoxClickListener onCheckBoxClickListener) {
			// Unlike the row click, a null listener here explicitly clears the delete icon's
			// handler.
			if(onCheckBoxClickListener == null){
				deleteIconContainer.setOnClickListener(null);
			}
			
			else{
				deleteIconContainer.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Reads position at click time, so it reports the row the holder is
						// currently bound to, along with that row's checkbox.
						onCheckBoxClickListener.onCheckboxClick(v,checkBox,position);
					}
				});
			}
		}
	}
	
	public interface OnMultiSearchItemClickListener {
	    void onItemClick(View view);
	}
	
	public void setOnCheckBoxClickListener(OnCheckBoxClickListener onCheckBoxClickListener){
		this.onCheckBoxClickListener = onCheckBoxClickListener;
	}
	
	public interface OnCheckBoxClickListener {
	    void onCheckboxClick(View view,CheckBox checkBox,int position);
	}
}
