/*
 * Each setter only stores its value and nothing is checked; SwipeMenuView reads these fields once,
 * while it builds the action's views, to set sizes, colours, gravity and typeface.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

import com.zoho.creator.ui.base.TextStyle;

/**
 * One action of a swipe menu: its width, background, icon and title, and the gap (divider) that
 * follows it.
 */
public class SwipeMenuItem {

	private Context mContext;
	private String title;
	private Drawable icon;
	private Drawable background;
	private int titleColor = Color.WHITE;
	/**
	 * SwipeMenuView applies this in sp units, so the default of 16 grows or shrinks with the
	 * device's font size setting.
	 */
	private int titleSize = 16;
	/**
	 * Stays 0 until set, and SwipeMenuView uses it as the action's layout width, so an action
	 * whose width is never set takes no room.
	 */
	private int width;
	/**
	 * SwipeMenuView adds a divider only when this is above 0 and the action is not the last one in
	 * the menu.
	 */
	private int dividerWidth;
	/**
	 * With the transparent default, a divider that has a width but no colour leaves an empty gap.
	 */
	private int dividerColor = Color.TRANSPARENT;
	/**
	 * Positions the icon and title inside the action's vertical layout; textGravity below applies
	 * only inside the title view.
	 */
	private int gravity = Gravity.CENTER;
	private int textGravity = Gravity.CENTER;
	private TextStyle textStyle;

	public SwipeMenuItem(Context context) {
		mContext = context;
	}

	/**
	 * A null or empty title means SwipeMenuView creates no title view for the action.
	 */
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Drawable getIcon() {
		return icon;
	}

	/**
	 * Null leaves the action without an image view.
	 */
	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public Drawable getBackground() {
		return background;
	}

	public void setBackground(Drawable background) {
		this.background = background;
	}

	public int getTitleColor() {
		return titleColor;
	}

	public void setTitleColor(int titleColor) {
		this.titleColor = titleColor;
	}

	public int getTitleSize() {
		return titleSize;
	}

	/**
	 * In sp.
	 */
	public void setTitleSize(int titleSize) {
		this.titleSize = titleSize;
	}

	public int getWidth() {
		return width;
	}

	/**
	 * In pixels.
	 */
	public void setWidth(int width) {
		this.width = width;
	}

	public int getDividerWidth() {
		return dividerWidth;
	}

	public void setDividerWidth(int dividerWidth) {
		this.dividerWidth = dividerWidth;
	}

	public int getDividerColor() {
		return dividerColor;
	}

	public void setDividerColor(int dividerColor) {
		this.dividerColor = dividerColor;
	}

	public int getGravity() {
		return gravity;
	}

	public void setGravity(int gravity) {
		this.gravity = gravity;
	}

	public int getTextGravity() {
		return textGravity;
	}

	public void setTextGravity(int textGravity) {
		this.textGravity = textGravity;
	}

	public TextStyle getTextStyle() {
		return textStyle;
	}

	/**
	 * Null keeps the default typeface; otherwise SwipeMenuView applies this style through
	 * TypefaceManager.
	 */
	public void setTextStyle(TextStyle textStyle) {
		this.textStyle = textStyle;
	}
}
