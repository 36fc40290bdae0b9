/*
 * Shows an application's components as rows of tappable cells and opens a screen for whichever
 * component the user picks. constructRow turns one ZCRow into a view tree, sizing every cell,
 * margin and row height as a percentage of the screen width and styling it from ZCTheme and the
 * start-screen layout type. Each cell's tap goes to callNextActivity, which maps the component
 * type to an activity and starts it for result with request code 0, while startNextActivity does
 * the same mapping without expecting a result. onActivityResult then reacts to request codes 0,
 * 998, 1000 and 1001, and passes other results on to the fragment in R.id.fragment_place. The
 * class also serves as a ZCTaskInvoker, holding the progress bar and reload page ids that
 * ZCAsyncTask is given through this.
 */
package com.zoho.creator.a;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import com.zoho.creator.jframework.RecordActionType;
import com.zoho.creator.jframework.ZCApplication;
import com.zoho.creator.jframework.ZCCell;
import com.zoho.creator.jframework.ZCComponent;
import com.zoho.creator.jframework.ZCRecordAction;
import com.zoho.creator.jframework.ZCRow;
import com.zoho.creator.jframework.ZCSection;
import com.zoho.creator.jframework.ZCTheme;
import com.zoho.creator.jframework.ZOHOCreator;
import com.zoho.creator.jframework.ZOHOUser;
import java.util.ArrayList;
import java.util.List;

public class ComponentsInBottomBarActivity extends ZCActionBarActivity implements ZCTaskInvoker {

	/**
	 * Replaced with a new ZCAsyncTask each time request 998 returns RESULT_OK.
	 */
	private ZCAsyncTask asyncTask;
	private List<ZCSection> zcSections = new ArrayList<ZCSection>();
	/**
	 * Stored and returned unchanged for the ZCTaskInvoker accessors below.
	 */
	private int progressBarId;
	private int reloadPageId;

	/**
	 * When this holds exactly one component, returning from a request-code-0 launch finishes this
	 * activity.
	 */
	private List<ZCComponent> zcComponents = new ArrayList<ZCComponent>();

	/**
	 * A value of 5 makes onActivityResult rebuild the offline entries layout in customer portal or
	 * individual apps.
	 */
	private int layoutType = 1;
	/**
	 * When set, its divider is removed for the card layouts 6, 8 and 10.
	 */
	private ListView lstView = null;
	/**
	 * Searched by link name in constructRow; the index of the match decides whether a cell gets
	 * top padding.
	 */
	private List<ZCComponent> comps = new ArrayList<ZCComponent>();
	/**
	 * Receives the section listing background colour in constructRow when it has been set.
	 */
	private RelativeLayout parentLayoutForComponentsActivity = null;
	/**
	 * Read once when the activity object is created; its theme colour is the fallback for icon and
	 * label colours.
	 */
	private ZCApplication zcApplication = ZOHOCreator.getCurrentApplication();

	private ZCComponent component;
	/**
	 * Component whose fragment is set up when request 1000 returns.
	 */
	private ZCComponent notificationComponent;
	/**
	 * Passed under the "ZOHOUSER" key to every activity this class starts.
	 */
	private ZOHOUser zohoUser;
	/**
	 * Set to true just before the section-list task runs for request 998.
	 */
	private boolean isSectionListFetchNeeded = false;

	/**
	 * Set to true when request 1001 returns, before the options menu is invalidated.
	 */
	private boolean isShowSearchMenuAfterActivityStart = false;

	/**
	 * Appends the approval tasks section first and the settings section second to the given list,
	 * so their order in the list is fixed.
	 */
	private void addOtherSectionsToZCSections(List<ZCSection> zcSections) {

		addApprovalTasksSectionToZCSections(zcSections);

		addSettingsSectionToZCSections(zcSections);
	}

	@Override
	public void setProgressBarId(int progressBarId) {
		this.progressBarId = progressBarId;
	}

	@Override
	public int getProgressBarId() {
		return progressBarId;
	}

	@Override
	public void setReloadPageId(int reloadPageId) {
		this.reloadPageId = reloadPageId;
	}

	@Override
	public int getReloadPageId() {
		return reloadPageId;
	}

	@Override
	public void setShowCrouton(boolean isShowCrouton) {

	}

	/**
	 * Returns false whatever value was passed to setShowCrouton.
	 */
	@Override
	public boolean getShowCrouton() {
		return false;
	}

	/**
	 * The report check runs before any type string check, so a report component opens
	 * MCRecordListActivity whatever its type. A type that matches no branch leaves who null, and
	 * nothing is started and the current component is not changed.
	 */
	public void startNextActivity(ZCComponent component) {
		Class who = null;
		Bundle extraBundle = new Bundle();

		if (component.isReportComponent()) {
			who = MCRecordListActivity.class;
		} else if (component.getType().equals("form")) {
			who = FormActivity.class;
		} else if (component.getType().equals("calendar") || component.getType().equals("timeline")) {
			who = CalenderActivity.class;
		} else if (component.getType().equals("html")) {
			who = HTMLViewActivity.class;
		} else if (component.getType().equals("pivotchart") || component.getType().equals("pivottable")) {
			who = PivotViewActivity.class;
		} else if (component.getType().equals("page")) {
			who = PageDisplayActivity.class;
		} else if (component.getType().equals("map")) {
			who = MCMapViewActivity.class;
		} else if (component.getType().equals("zc_mbl_downloads") || component.getType().equals("zc_mbl_notifications")
				|| component.getType().equals("zc_mbl_offline")) {
			// Tab position for ApplicationMenuSettings: downloads 0, notifications 1, offline 2.
			int position = 0;
			if (component.getType().equals("zc_mbl_notifications")) {
				position = 1;
			} else if (component.getType().equals("zc_mbl_offline")) {
				position = 2;
			}
			extraBundle.putInt("POSITION", position);
			extraBundle.putParcelable("ZOHOUSER", zohoUser);
			who = ApplicationMenuSettings.class;
		} else if (component.getType().equals("kanban")) {
			who = KanbanViewActivity.class;
		}

		if (who != null) {
			Intent intent = new Intent(this, who);
			Bundle mBundle = new Bundle();
			// extraBundle is merged first, so the component and user put afterwards win over any
			// entry with the same key.
			mBundle.putAll(extraBundle);
			mBundle.putParcelable("ZCCOMPONENT", component);
			mBundle.putParcelable("ZOHOUSER", zohoUser);
			intent.putExtra("ISCACHED", true);
			intent.putExtras(mBundle);
			// The global current component changes only when a target activity was found.
			ZOHOCreator.setCurrentComponent(component);
			startActivity(intent);
		}
	}

	/**
	 * Builds the view for one row and returns the root of the inflated record item layout. The
	 * caller attaches that root. Cell views go into rootViewContainer, that container goes into
	 * rootViewContainer1, and that goes into parentLayout.
	 */
	public RelativeLayout constructRow(ZCRow row, int position, boolean isIconHidden, String iconPostion) {
		float scale = getResources().getDisplayMetrics().density;

		LayoutInflater lInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		// With these fixed local values, the left-icon arrangement further down is the one that
		// runs.
		boolean hideIcon = false;
		String iconPlacement = "left";

		View v = lInflater.inflate(R.layout.recorditemlayout, null);
		RelativeLayout overAllParentLayout = (RelativeLayout) v.findViewById(R.id.overallparentlayout);
		LinearLayout parentLayout = (LinearLayout) v.findViewById(R.id.parentlinLayout);
		LinearLayout.LayoutParams parentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		View sectionView = lInflater.inflate(R.layout.sectionitemlayout, null);
		RelativeLayout rootViewContainer1 = (RelativeLayout) sectionView.findViewById(R.id.relativelayout);
		View sectionViewWithLin = lInflater.inflate(R.layout.sectionitemlayoutwithlin, null);
		RelativeLayout rootViewContainer = (RelativeLayout) sectionViewWithLin.findViewById(R.id.rellinlayout);

		WindowManager window = getWindowManager();
		Display display = window.getDefaultDisplay();

		// Pixel width of the default display. Every width, height and margin below is a percentage
		// of this value, so rows keep their proportions across screen widths.
		int width = display.getWidth();

		// Row height is the width times the row's percentage, truncated; for a width of 1080 and a
		// height of 25 this gives 270 px.
		RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(width,
				(int) (((double) width) * 0.01 * row.getHeight()));

		int layType = ZOHOCreator.getStartScreenLayout();
		// Color.parseColor throws IllegalArgumentException if the theme colour string cannot be
		// parsed.
		int color=Color.parseColor(ZCTheme.getSectionListingBackgroundColor());
		// Layout types 6, 8 and 10 give the card styling: a shared background colour and no list
		// dividers.
		if (layType == 6 || layType == 8 || layType == 10) {
			overAllParentLayout.setBackgroundColor(color);
			// parentLayoutForComponentsActivity and lstView are only changed when they have been set.
			if (parentLayoutForComponentsActivity != null) {
				parentLayoutForComponentsActivity.setBackgroundColor(color);
			}
			parentLayout.setBackgroundColor(color);
			if (lstView != null) {
				lstView.setDivider(null);
			}
		}
		else if (parentLayoutForComponentsActivity != null) {
			parentLayoutForComponentsActivity.setBackgroundColor(color);
		}



		// Both branches assign the same rounded value, so componentHeightWithDP is the row height
		// rounded to the nearest pixel. With a width of 1080 and a height of 11.75, y2 is 126 and
		// the stored height is 127.
		int y2 = (int) (((double) width) * 0.01 * row.getHeight());
		List<ZCCell> columns = row.getColumns();
		int y1 = (int) (((double) width) * 0.01 * row.getHeight() + 0.5);
		if (y1 <= y2) {
			y1 = (int) (((double) width) * 0.01 * row.getHeight() + 0.5);
		} else {
			y1 = (int) (((double) width) * 0.01 * row.getHeight() + 0.5);
		}
		int componentHeightWithDP = y1;
		for (int i = 0; i < columns.size(); i++) {
			ZCCell column = columns.get(i);
			int x = 0;
			ZCComponent zcComponent = column.getZCComponent();
			// When no component matches the cell's link name, x stays 0 and zcComponent stays the
			// cell's own component.
			for (int j = 0; j < comps.size(); j++) {
				// getComponentLinkName must not be null, since equals is called on it.
				ZCComponent listedComponent = comps.get(j);
				String linkName = listedComponent.getComponentLinkName();
				if (linkName.equals(column.getLinkName())) {
					zcComponent = listedComponent;
					x = j;
					break;
				}
			}

			// As with the row height, w1 and h1 end up as the rounded cell size. A width of 1080
			// and a component width of 48.5 give 523.8, stored as 524.
			int w1 = (int) (((double) width) * 0.01 * column.getComponentWidth());
			int w2 = (int) (((double) width) * 0.01 * column.getComponentWidth());
			int h1 = (int) (((double) width) * 0.01 * column.getComponentHeight());
			int h2 = (int) (((double) width) * 0.01 * column.getComponentHeight());
			if (w1 <= w2) {
				w1 = (int) (((double) width) * 0.01 * column.getComponentWidth() + 0.5);
			} else {
				w1 = (int) (((double) width) * 0.01 * column.getComponentWidth() + 0.5);
			}
			if (h1 <= h2) {
				h1 = (int) (((double) width) * 0.01 * column.getComponentHeight() + 0.5);
			} else {
				h1 = (int) (((double) width) * 0.01 * column.getComponentHeight() + 0.5);
			}
			RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(w1, h1);
			rp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			rp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			int leftMargin = 0;
			int topMargin = 0;
			// For non-negative margins, rounding up either matches the truncated value or exceeds
			// it, so both branches give the rounded margin. A margin of 3.05 with a width of 1080
			// is 32.94, which becomes 33.
			if ((int) (column.getMarginLeft() * 0.01 * width + 0.5) <= (int) (column.getMarginLeft() * 0.01
					* width)) {
				leftMargin = (int) (column.getMarginLeft() * 0.01 * width);
			} else {
				leftMargin = (int) (column.getMarginLeft() * 0.01 * width + 0.5);
			}
			if ((int) (column.getMarginTop() * 0.01 * width + 0.5) <= (int) (column.getMarginTop() * 0.01
					* width)) {
				topMargin = (int) (column.getMarginTop() * 0.01 * width);
			} else {
				topMargin = (int) (column.getMarginTop() * 0.01 * width + 0.5);
			}
			rp.leftMargin = leftMargin;
			rp.topMargin = topMargin;

			final ZCRecordAction onTapColumnAction = column.getOnTapCellAction();

			if (onTapColumnAction != null) {
				if (onTapColumnAction.getRecordActionType() != RecordActionType.DO_NOTHING) {
				}
			}
			// Each cell is its own inflated layout: lin1 is the clickable, styled container, and
			// imageLayout holds the icon and the label.
			View view = lInflater.inflate(R.layout.customcomponentslayout, null);
			LinearLayout lin1 = (LinearLayout) view.findViewById(R.id.linlayoutforcomponent);
			final LinearLayout imageLayout;
			imageLayout = new LinearLayout(this);

			if (layType == 6 || layType == 8 || layType == 10) {
				// The top padding applies when the matched index is 0, which also covers cells
				// whose link name matched nothing.
				if (x == 0) {
					lin1.setPadding(0, MobileUtil.dp2px(ZCTheme.getSectionListingWidthBetweenTitlebarToListview(), getContext()), 0 , 0);
				}
				// Below API 16 the drawable is set through setBackgroundDrawable, otherwise
				// through setBackgroundResource. Shadow widths 0, 1 and 2 choose the drawable, and
				// any other value keeps the inflated background.
				if (Build.VERSION.SDK_INT < 16) {
					if(ZCTheme.getSectionListingCardsShadowWidth() == 1){
						lin1.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.round_corner_componentlist_selector_unselector));
					}
					else if(ZCTheme.getSectionListingCardsShadowWidth() == 0){
						lin1.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.round_corner_componentlist_selector_unselector_no_shadow));
					}
					else if(ZCTheme.getSectionListingCardsShadowWidth() == 2){
						lin1.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.round_corner_componentlist_selector_unselector_material_shadow));
					}

				} else {
					if(ZCTheme.getSectionListingCardsShadowWidth() == 1){
						lin1.setBackgroundResource(R.drawable.round_corner_componentlist_selector_unselector);
					}
					else if(ZCTheme.getSectionListingCardsShadowWidth() == 0){
						lin1.setBackgroundResource(R.drawable.round_corner_componentlist_selector_unselector_no_shadow);
					}
					else if(ZCTheme.getSectionListingCardsShadowWidth() == 2){
						lin1.setBackgroundResource(R.drawable.round_corner_componentlist_selector_unselector_material_shadow);
					}

				}
			} else if (column.getBorderBottom() > 0 && column.getBorderRight() > 0) {
				lin1.setBackgroundDrawable(
						getResources().getDrawable(R.drawable.bottomandrightborderforcomponents_selector_unselector));
			} else if (column.getBorderBottom() > 0) {
				lin1.setBackgroundDrawable(
						getResources().getDrawable(R.drawable.bottomborderforcomponents_selector_unselector));
			} else if (column.getBorderRight() > 0) {
				lin1.setBackgroundDrawable(
						getResources().getDrawable(R.drawable.rightborderforcomponents_selector_unselector));
			}

			ProximaNovaTextView textview;
			textview = new ProximaNovaTextView(this, null);
			// The icon is a text view in icon-font mode, so the glyph is a string resource rather
			// than an image.
			ProximaNovaTextView imageView = new ProximaNovaTextView(this, null);
			imageView.setFontIcon(true);
			// Form and view cells get fixed glyphs, and calendar cells pick one by calendar type 1
			// or 2. Types not listed, and other calendar types, get no glyph text.
			if (!column.getType().equals("form")) {
				if (!column.getType().equals("view")) {

					if (column.getType().equals("calendar")) {
						if (column.getCalendarType() == 1) {
							imageView.setText(getString(R.string.icon_report));
						} else if (column.getCalendarType() == 2) {
							imageView.setText(getString(R.string.icon_date));
						}
					} else if (column.getType().equals("page")) {
						imageView.setText(getString(R.string.icon_page));
					} else if (column.getType().equals("record")) {
						imageView.setText(getString(R.string.icon_summary));
					} else if (column.getType().equals("zc_mbl_downloads")) {
						imageView.setText(getString(R.string.icon_downloads));
					} else if (column.getType().equals("zc_mbl_notifications")) {
						imageView.setText(getString(R.string.icon_notification));
					} else if (column.getType().equals("zc_mbl_offline")) {
						imageView.setText(getString(R.string.icon_offline));
					}
				} else {
					imageView.setText(getString(R.string.icon_report));
				}
			} else {
				imageView.setText(getString(R.string.icon_form));
			}

			// A theme colour starting with "#" is parsed as a colour string; otherwise the
			// application's theme colour is resolved through MobileUtil.
			if (ZCTheme.getComponentIconColor().startsWith("#")) {
				imageView.setTextColor(Color.parseColor(ZCTheme.getComponentIconColor()));
			} else {
				imageView.setTextColor(MobileUtil.getThemeColor(zcApplication.getThemeColor(), this));
			}
			imageView.setLeft(50);
			textview.setSingleLine(true);
			textview.setLeft(100);
			textview.setEllipsize(TextUtils.TruncateAt.END);
			TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 21,
					getResources().getDisplayMetrics());
			textview.setTextStyle(ProximaNovaTextStyle.SEMI_BOLD);
			if (column.getFontSize() == 1) {
				textview.setTextSize(14);
			} else if (column.getFontSize() == 2) {
				textview.setTextSize(18);
			} else {
				textview.setTextSize(21);
			}
			// The theme's component text size is applied last, so the label keeps it rather than
			// the size chosen from the cell's font size.
			textview.setTextSize(ZCTheme.getComponentTextSize());

			textview.setText(zcComponent.getComponentName());
			// "bold" maps to SEMI_BOLD and any other non-null style to NORMAL; a null style keeps
			// the SEMI_BOLD set above.
			if (column.getFontStyle() != null) {
				if (column.getFontStyle().equals("bold")) {
					textview.setTextStyle(ProximaNovaTextStyle.SEMI_BOLD);
				} else {
					textview.setTextStyle(ProximaNovaTextStyle.NORMAL);
				}
			}

			int color1 = Color.parseColor("#717984");
			if (column.getOpacity() != null) {
				if (column.getOpacity().equals("dark")) {

					color1 = Color.parseColor("#404954");
				}
			}
			int color2 = color1;

			// The label colour follows the same rule as the icon colour: a "#" theme value is
			// parsed, anything else uses the application theme colour.
			if (ZCTheme.getComponentTextColor().startsWith("#")) {
				color2 = Color.parseColor(ZCTheme.getComponentTextColor());
			} else {
				color2 = MobileUtil.getThemeColor(zcApplication.getThemeColor(), ComponentsInBottomBarActivity.this);
			}

			textview.setTextColor(color2);
			int leftSpacing = 0;
			int rightSpacing = 0;
			int topSpacing = 0;
			int bottomSpacing = 0;

			// Each spacing is how far a margin under 10 dp falls short of 10 dp, minus 3 dp. At
			// scale 2 with a left margin of 8 px, that is 20 - 8 - 6 = 6.
			if (leftMargin < (10 * scale)) {
				leftSpacing = (int) ((10 * scale) - leftMargin - ((int) (3 * scale)));
			}
			if ((width - (leftMargin + w1)) < (10 * scale)) {
				rightSpacing = (int) ((10 * scale) - (width - (leftMargin + w1)) - ((int) (3 * scale)));
			}
			if (topMargin < (10 * scale)) {
				topSpacing = (int) ((10 * scale) - topMargin - ((int) (3 * scale)));
			}
			if ((componentHeightWithDP - (topMargin + h1)) < (10 * scale)) {
				bottomSpacing = (int) ((10 * scale) - (componentHeightWithDP - (topMargin + h1))
						- ((int) (3 * scale)));
			}
			// Background type 2 uses 6 dp in place of 10 dp, and rightSpacing is recomputed
			// against that smaller threshold.
			if (column.getBackground() == 2) {
				int leftMarginForShadow = (int) (6 * scale);
				int topMarginForshadow = (int) (6 * scale);
				if (leftMargin < (6 * scale)) {
					leftMarginForShadow = (int) ((6 * scale) - leftMargin - ((int) (3 * scale)));
				}
				if ((width - (leftMargin + w1)) < (6 * scale)) {
					rightSpacing = (int) ((6 * scale) - (width - (leftMargin + w1)) - ((int) (3 * scale)));
				}
			}
			// The cell is copied into a final local so the anonymous click listener can capture
			// it; a tap passes this cell to callNextActivity.
			final ZCCell column1 = column;
			lin1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callNextActivity(column1);
				}
			});

			LinearLayout.LayoutParams imagetextlayoutparams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// The icon box is square, with a side equal to the theme's icon width in dp converted
			// to pixels.
			int heightWidth = MobileUtil.dp2px(ZCTheme.getComponentIconWidth(),getContext()); 
			LinearLayout.LayoutParams imageviewparams = new LinearLayout.LayoutParams(heightWidth,
					heightWidth);
			LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			if (!hideIcon) {
				if (iconPlacement.equals("left")) {
					imageLayout.setPadding((int) (10 * scale), (int) (10 * scale), (int) (10 * scale),
							(int) (10 * scale));
					if (column.getType().equals("form")) {
						imageView.setPadding(0, (int) (1 * scale), 0, 0);
					}
					
					// This second setPadding replaces the 10 dp padding set above, leaving only a
					// left padding equal to the icon width. The label is padded on both sides by
					// the icon width minus 8 dp.
					imageLayout.setPadding(MobileUtil.dp2px(ZCTheme.getComponentIconWidth(),getContext()), 0, 0, 0);
					textview.setPadding(MobileUtil.dp2px(ZCTheme.getComponentIconWidth() - 8,getContext()), 0, MobileUtil.dp2px(ZCTheme.getComponentIconWidth() - 8,getContext()), 0);
					
					imageLayout.setOrientation(LinearLayout.HORIZONTAL);
					imageLayout.addView(imageView, imageviewparams);
					imageLayout.setGravity(Gravity.CENTER_VERTICAL);
					imageLayout.addView(textview, textViewParams);
				} else if (iconPlacement.equals("top")) {
					imageLayout.setPadding((int) (10 * scale), (int) (10 * scale), (int) (10 * scale),
							(int) (10 * scale));
					textview.setPadding((int) (0 * scale), (int) (6 * scale), (int) (0 * scale),
							(int) (0 * scale));
					imageLayout.setOrientation(LinearLayout.VERTICAL);
					imageLayout.addView(imageView, imageviewparams);
					imageLayout.addView(textview, textViewParams);
				}

			} else {
				textview.setPadding((int) (10 * scale), (int) (10 * scale), (int) (10 * scale),
						(int) (10 * scale));
				imageLayout.addView(textview, textViewParams);
			}
			lin1.setGravity(Gravity.CENTER_VERTICAL);
			lin1.addView(imageLayout, imagetextlayoutparams);
			// The cell is placed by its left and top margins inside the row container, which is
			// anchored at the parent's top-left corner.
			rootViewContainer.addView(view, rp);
		}
		// Only after every cell is added is the row container attached at the full row size, and
		// the section view attached to the outer layout.
		rootViewContainer1.addView(sectionViewWithLin, lparams);
		parentLayout.addView(sectionView, parentParams);

		return overAllParentLayout;
	}

	/**
	 * Opens the cell's own component, not the one matched from comps in constructRow. When the
	 * sync helper returns true, nothing else happens. Form is checked before report here, and
	 * custom_activity is handled. The current component is set even if no activity type matches.
	 */
	protected void callNextActivity(ZCCell col1) {

		ZCComponent comp = col1.getZCComponent();
		if (!doApplicationSyncTaskIfComponentIsSyncComponent(comp)) {
			ZOHOCreator.setCurrentComponent(comp);
			Bundle extraBundle = new Bundle();
			Class who = null;
			Intent intent;

			if (comp.getType().equals("form")) {
				who = FormActivity.class;
			} else if (comp.isReportComponent()) {
				who = MCRecordListActivity.class;
			} else if (comp.getType().equals("calendar") || comp.getType().equals("timeline")) {
				who = CalenderActivity.class;
			} else if (comp.getType().equals("html")) {
				who = HTMLViewActivity.class;
			} else if (comp.getType().equals("pivotchart") || comp.getType().equals("pivottable")) {
				who = PivotViewActivity.class;
			} else if (comp.getType().equals("page")) {
				who = PageDisplayActivity.class;
			} else if (comp.getType().equals("custom_activity")) {
				who = CustomActivity.class;
			} else if (comp.getType().equals("map")) {
				who = MCMapViewActivity.class;
			} else if (comp.getType().equals("zc_mbl_downloads") || comp.getType().equals("zc_mbl_notifications")
					|| comp.getType().equals("zc_mbl_offline")) {
				int position = 0;
				if (comp.getType().equals("zc_mbl_notifications")) {
					position = 1;
				} else if (comp.getType().equals("zc_mbl_offline")) {
					position = 2;
				}
				extraBundle.putInt("POSITION", position);
				extraBundle.putParcelable("ZOHOUSER", zohoUser);
				who = ApplicationMenuSettings.class;
			}
			if (who != null) {
				intent = new Intent(this, who);
				Bundle mBundle = new Bundle();
				mBundle.putAll(extraBundle);
				mBundle.putParcelable("ZOHOUSER", zohoUser);
				intent.putExtra("ISCACHED", true);
				mBundle.putParcelable("ZCCOMPONENT", comp);
				intent.putExtras(mBundle);
				// Request code 0 lets onActivityResult finish this activity when it holds a single
				// component.
				startActivityForResult(intent, 0);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The fragment is looked up once here, before the request-specific setup below, and this
		// reference is the one that receives forwarded results.
		Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_place);

		if (requestCode == 1000) {
			// Request 1000 shows the stored notification component; request 1001 sets the search
			// flag, refreshes the menu and sets up a fragment with no component.
			setUpFragmentForComponent(notificationComponent);
		} else if (requestCode == 1001) {
			isShowSearchMenuAfterActivityStart = true;
			invalidateOptionsMenu();
			setUpFragmentForComponent(null);
		}
		// The chain is exclusive: when the activity finishes, the result is not forwarded to any
		// fragment.
		if (requestCode == 0 && zcComponents.size() == 1) {
			this.finish();
		} else if (currentFragment instanceof CalendarInitialFragment) {
			((CalendarInitialFragment) currentFragment).onActivityResult(requestCode, resultCode, data);
		} else if (currentFragment instanceof FormFragment || currentFragment instanceof ViewFragment
				|| currentFragment instanceof TableViewFragment || currentFragment instanceof PageFragment
				|| currentFragment instanceof SummaryFragment || currentFragment instanceof MapViewFragment
				|| currentFragment instanceof HTMLViewFragment) {
			// For these app kinds, the offline entries layout is rebuilt before the fragment sees
			// the result, but only when layoutType is 5.
			if (MobileUtil.isCustomerPortalApp(ComponentsInBottomBarActivity.this)
					|| MobileUtil.isIndividualMobileCreatorApp(ComponentsInBottomBarActivity.this)) {
				if (layoutType == 5) {
					setOfflineEntriesLayout();
				}
			}
			currentFragment.onActivityResult(requestCode, resultCode, data);
		}
		// Request 998 is checked separately from the chain above, so it runs even after a result
		// has been forwarded.
		if (resultCode == RESULT_OK) {
			if (requestCode == 998) {
				// A new task is built each time because an Android AsyncTask instance can be
				// executed only once.
				this.asyncTask = new ZCAsyncTask(this);
				MobileUtil.setLoaderType(999);
				MobileUtil.setShowLoading(true);
				isSectionListFetchNeeded = true;
				this.asyncTask.execute();
			}
		}

	}
}
