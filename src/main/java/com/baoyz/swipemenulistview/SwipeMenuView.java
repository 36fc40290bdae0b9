package com.baoyz.swipemenulistview;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zoho.creator.ui.base.TypefaceManager;

import java.util.List;

/**
 * The actions of a swipe menu laid out side by side behind a row (SwipeMenuLayout slides it in).
 * An action's title is the child tagged "textView", which SwipeMenuLayout looks up to place it.
 */
public class SwipeMenuView extends LinearLayout implements View.OnClickListener {

	public interface OnSwipeItemClickListener {
		void onItemClick(SwipeMenuView view, SwipeMenu menu, int index);
	}

	private SwipeMenu mMenu;
	private SwipeMenuLayout mLayout;
	private OnSwipeItemClickListener onItemClickListener;
	private int position;

	public SwipeMenuView(SwipeMenu menu) {
		super(menu.getContext());
		mMenu = menu;
		setOrientation(HORIZONTAL);
		List<SwipeMenuItem> items = menu.getMenuItems();
		for (int i = 0; i < items.size(); i++) {
			addItem(items.get(i), i, i == items.size() - 1);
		}
	}

	/**
	 * Each action fills the menu's height at its own width; a divider of the item's width and colour
	 * follows every action but the last.
	 */
	private void addItem(SwipeMenuItem item, int index, boolean isLast) {
		LinearLayout itemLayout = new LinearLayout(getContext());
		itemLayout.setId(index);
		itemLayout.setOrientation(VERTICAL);
		itemLayout.setGravity(item.getGravity());
		itemLayout.setBackground(item.getBackground());
		itemLayout.setOnClickListener(this);
		addView(itemLayout, new LayoutParams(item.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
		if (item.getIcon() != null) {
			ImageView iconView = new ImageView(getContext());
			iconView.setImageDrawable(item.getIcon());
			itemLayout.addView(iconView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		if (item.getTitle() != null && item.getTitle().length() > 0) {
			TextView titleView = new TextView(getContext());
			titleView.setTag("textView");
			titleView.setText(item.getTitle());
			titleView.setGravity(item.getTextGravity());
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
			titleView.setTextColor(item.getTitleColor());
			if (item.getTextStyle() != null) {
				TypefaceManager.Companion.applyTypeface(titleView, item.getTextStyle());
			}
			itemLayout.addView(titleView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		if (!isLast && item.getDividerWidth() > 0) {
			View divider = new View(getContext());
			divider.setBackgroundColor(item.getDividerColor());
			addView(divider, new LayoutParams(item.getDividerWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}

	/**
	 * An action counts only while the row's menu is open.
	 */
	@Override
	public void onClick(View v) {
		if (onItemClickListener != null && (mLayout == null || mLayout.isOpen())) {
			onItemClickListener.onItemClick(this, mMenu, v.getId());
		}
	}

	public SwipeMenu getSwipeMenu() {
		return mMenu;
	}

	public SwipeMenuLayout getLayout() {
		return mLayout;
	}

	public void setLayout(SwipeMenuLayout layout) {
		this.mLayout = layout;
	}

	public OnSwipeItemClickListener getOnSwipeItemClickListener() {
		return onItemClickListener;
	}

	public void setOnSwipeItemClickListener(OnSwipeItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	/**
	 * The list position of the row this menu belongs to.
	 */
	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}
}
