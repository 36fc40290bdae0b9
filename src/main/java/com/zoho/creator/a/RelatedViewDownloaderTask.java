/*
 * Renders the fields of one record, or of every record in a related view, as two-column table rows
 * or custom ZML layouts inside a summary screen. doInBackground picks the view to show. For block
 * type 1 that is the current view; for block type 2 it is a related view, loaded once per view ID
 * and record ID and then cached. onPostExecute then appends one item per record to the given
 * container. constructTableLayout calls insertRowIntoTable once per column, and that method picks
 * a text, media, WebView or subform widget by field type. getRowForPrint and createViewForPrint
 * build single rows directly, scaled by setPrintProperties, without running the task.
 */
package com.zoho.creator.a;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.view.GestureDetectorCompat;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.Display;
import android.view.GestureDetector.OnDoubleTapListener;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.zoho.android.zmlpagebuilder.parser.ZMLPageComponentsBuilder;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageLayout;
import com.zoho.creator.jframework.Datablock;
import com.zoho.creator.jframework.FieldType;
import com.zoho.creator.jframework.ZCCell;
import com.zoho.creator.jframework.ZCComponent;
import com.zoho.creator.jframework.ZCException;
import com.zoho.creator.jframework.ZCField;
import com.zoho.creator.jframework.ZCRecord;
import com.zoho.creator.jframework.ZCRecordValue;
import com.zoho.creator.jframework.ZCRecordsDBHelper;
import com.zoho.creator.jframework.ZCTheme;
import com.zoho.creator.jframework.ZCURL;
import com.zoho.creator.jframework.ZCView;
import com.zoho.creator.jframework.ZOHOCreator;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Whitelist;
import org.w3c.dom.Node;

/**
 * The result type is the view whose records are rendered; a null result makes onPostExecute show
 * an error message instead. Like any AsyncTask an instance runs once, and both constructors must
 * supply an activity because init reads the inflater, density and display from it.
 */
public class RelatedViewDownloaderTask extends AsyncTask<String, Void, ZCView> {

	/**
	 * View whose columns and records feed the rendering. It is set by doInBackground, by
	 * setDatablockView, or to zcView by the second constructor. insertRowIntoTable also reads it
	 * to detect global-search result views.
	 */
	private ZCView datablockView;
	private Datablock datablock;
	private ZCRecord record;
	private Context context;
	private ZCActionBarActivity mActivity;
	/**
	 * Container that onPostExecute fills. When it is null onPostExecute draws nothing, which is
	 * the case with the second constructor. In bottom-summary mode its measured width replaces the
	 * display-based table width.
	 */
	private LinearLayout datablockSingleItemLinearLayout;
	/**
	 * View of the record being summarised. Its related-view map caches the results of
	 * doInBackground, and its owner and link names build image download URLs for subform entries.
	 */
	private ZCView zcView;
	private LayoutInflater inflater;
	/**
	 * These three values are passed to constructImageField only to choose margins. Type one gets
	 * 10, 9, 15, 7 dp; types two and three get 15, 5, 15, 15 dp.
	 */
	private static final int LAYOUT_TYPE_ONE = 1;
	private static final int LAYOUT_TYPE_TWO = 2;
	private static final int LAYOUT_TYPE_THREE = 3;
	/**
	 * When true, auto-number and section fields are left out of the cells, bare image src values
	 * are kept as written instead of becoming download URLs, and a missing image does not show the
	 * reload prompt.
	 */
	private boolean offline;
	/**
	 * Display density used to turn dp into pixels; for example a 28 dp minimum row height at
	 * density 3.0 becomes 84 px.
	 */
	private float scale;
	private HashMap<ZCField, String> hrefStrings = new HashMap<ZCField, String>();
	private Fragment frag;
	/**
	 * Passed through to the ZML layout builder for every custom-layout item this task builds.
	 */
	private int recordPosition;
	private RelativeLayout parentViewsProgressBarLayout;

	/**
	 * Copied once from the observer in the first constructor. When true, table widths come from
	 * the container's measured width, and every row that insertRowIntoTable adds reports its
	 * column layout params to the observer.
	 */
	private boolean isBottomSummaryView = false;
	/**
	 * Default display whose width, minus the theme's side padding on both sides, sizes the table
	 * columns.
	 */
	private Display display;

	private List<ViewGroup.LayoutParams> layoutOneParamsList;

	/**
	 * Set by setPrintProperties. When true, onPostExecute draws nothing and getRowForPrint routes
	 * video and audio fields to the text path. createViewForPrint then shows their trimmed file
	 * names.
	 */
	private boolean isFromPrint;
	/**
	 * Multiplier for text sizes and paddings in the print path; 1 keeps the screen sizes, while
	 * 0.5 turns a 15 sp value into 7.5 sp and a 12 sp name into 6 sp.
	 */
	private double printWidthRatio;
	/**
	 * Scales only the minimum row height in getRowForPrint, as 28 dp times density times this
	 * ratio.
	 */
	private double printHeightRatio;

	private BottomSummaryViewObserver bottomSummaryViewObserver;

	/**
	 * Lets a host keep table columns aligned across items. isBottomSummaryView is queried once, in
	 * the constructor. onNewTableColumnAdded is then called twice for every row that
	 * insertRowIntoTable adds: index 2 with the value-column params and index 1 with the
	 * name-column params.
	 */
	public interface BottomSummaryViewObserver {

		public abstract boolean isBottomSummaryView();

		public abstract void onNewTableColumnAdded(int columnIndex, ViewGroup.LayoutParams layoutParams);

	}

	/**
	 * Used for asynchronous rendering into datablockSingleItemLinearLayout. Print mode starts off
	 * and both ratios start at 1 until setPrintProperties changes them. A null observer leaves
	 * bottom-summary mode off.
	 */
	public RelatedViewDownloaderTask(LinearLayout datablockSingleItemLinearLayout, Context context, 
			Datablock datablock, ZCView zcView, ZCRecord record, boolean offline, Fragment frag, int recordPosition, 
			BottomSummaryViewObserver bottomSummaryViewObserver) {
		this.datablockSingleItemLinearLayout = datablockSingleItemLinearLayout;
		this.context = context;
		// The context is cast to ZCActionBarActivity, so callers must pass that activity type or
		// this line throws a ClassCastException.
		mActivity = (ZCActionBarActivity) context;
		this.datablock = datablock;
		this.zcView = zcView;
		this.record = record;
		this.offline = offline;
		this.frag = frag;
		this.recordPosition = recordPosition;

		isFromPrint = false;
		printWidthRatio = 1;
		printHeightRatio = 1;

		// The observer is stored only when non-null, and insertRowIntoTable calls it only while
		// isBottomSummaryView is true.
		if (bottomSummaryViewObserver != null) {
			this.bottomSummaryViewObserver = bottomSummaryViewObserver;
			isBottomSummaryView = bottomSummaryViewObserver.isBottomSummaryView();
		}

		// init reads from mActivity, so it has to run after mActivity has been assigned above.
		init();
	}

	/**
	 * Used when rows are built directly through getRowForPrint. No container is set, so executing
	 * this instance would return from onPostExecute without drawing. datablockView starts out
	 * equal to zcView.
	 */
	public RelatedViewDownloaderTask(ZCActionBarActivity mActivity, ZCRecord record, Fragment frag, ZCView zcView,
			Datablock datablock) {
		this.datablock = datablock;
		this.mActivity = mActivity;
		// Only the application context is kept here; every view in this class is still created
		// with mActivity.
		context = mActivity.getApplicationContext();
		this.record = record;
		this.frag = frag;
		this.zcView = zcView;
		datablockView = zcView;

		init();
	}

	/**
	 * Loads the inflater, density and default display from the activity. The builder methods below
	 * rely on all three fields being set.
	 */
	private void init() {
		inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		scale = mActivity.getResources().getDisplayMetrics().density;
		display = mActivity.getWindowManager().getDefaultDisplay();
	}

	/**
	 * Runs off the UI thread, and its arguments are not read. Block type 2 first checks the cache
	 * key viewID_recordID; view ID 42 and record 7 give 42_7. On a hit it returns the cached view;
	 * otherwise it loads the related view, online only when the network is available. Block type 1
	 * returns zcView itself, and any other block type returns null.
	 */
	@Override
	protected ZCView doInBackground(String... arg0) {

		if (datablock.getBlockType() == 2) {

			if (zcView.getRelatedDatablocksViewMap()
					.containsKey((datablock.getViewID() + "_" + record.getRecordId()))) {
				datablockView = zcView.getRelatedDatablocksViewMap()
						.get(datablock.getViewID() + "_" + record.getRecordId());
				return datablockView;
			}

			// Load failures are only printed. datablockView then keeps whatever value it held
			// before, and a null result makes onPostExecute show the error text.
			try {
				datablockView = ZOHOCreator.loadViewForRelatedDataBlock(zcView, datablock.getViewID(),
						record.getRecordId(), datablock.getIdentifier(), MobileUtil.isNetworkAvailable(mActivity));
			} catch (ZCException e) {
				e.printStackTrace();
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}

			// Only non-null views are cached, so a later task for the same view and record can try
			// the load again.
			if (datablockView != null) {
				zcView.addViewIntoRelatedDatablocksViewMap((datablock.getViewID() + "_" + record.getRecordId()),
						datablockView);
			}
			return datablockView;
		} else if (datablock.getBlockType() == 1) {
			datablockView = zcView;
			return datablockView;
		} else {
			return null;
		}
	}

	/**
	 * Replaces the view used when rows are built directly. onPostExecute works from the view
	 * passed by doInBackground instead.
	 */
	public void setDatablockView(ZCView datablockView) {
		this.datablockView = datablockView;
	}

	/**
	 * Runs on the UI thread with the view returned by doInBackground and appends the rendered
	 * items to the container.
	 */
	@Override
	protected void onPostExecute(ZCView view) {

		// Print mode builds its rows through getRowForPrint, so nothing is drawn here.
		if (!isFromPrint) {
			if (datablockSingleItemLinearLayout == null) {
				return;
			}
			if (view != null) {
				Datablock currentDetailViewDatablock = null;

				// For related views the loaded view's first detail datablock decides which fields
				// and layout are used. If that view has none, the method returns before the
				// progress layout is hidden.
				if (datablock.getBlockType() == 2) {
					if (view.getDetailViewDatablocksList().size() > 0) {
						currentDetailViewDatablock = view.getDetailViewDatablocksList().get(0);
					}
				} else if (datablock.getBlockType() == 1) {
					currentDetailViewDatablock = datablock;
				}

				if (currentDetailViewDatablock == null) {
					return;
				}

				List<ZCCell> dataBlockCells = new ArrayList<ZCCell>();

				// Builds one cell for each field link name that resolves to a typed column of the
				// view. Names without such a column are skipped, so cell order follows the
				// datablock's field list.
				for (int j = 0; j < currentDetailViewDatablock.getDatablockFieldsStringList().size(); j++) {
					ZCField zcField = null;

					String fieldLinkName = currentDetailViewDatablock.getDatablockFieldsStringList().get(j);
					if (view != null) {
						zcField = view.getColumn(fieldLinkName);
					}

					if (zcField != null && zcField.getType() != null) {
						FieldType fieldType = zcField.getType();

						// Offline rendering leaves auto-number and section fields out of the
						// table.
						if (offline
								&& (fieldType.equals(FieldType.AUTO_NUMBER) || fieldType.equals(FieldType.SECTION))) {
							continue;
						}

						// Each cell carries the type constant, display name and link name;
						// insertRowIntoTable matches the link name against record values.
						ZCCell newCell;
						if (fieldType != null) {
							newCell = new ZCCell(zcField.getType().getFieldTypeIntegerConstant(),
									zcField.getDisplayName(), zcField.getFieldName());
						} else {
							newCell = new ZCCell(-1, zcField.getDisplayName(), zcField.getFieldName());
						}

						dataBlockCells.add(newCell);
					}
				}

				// Layout type -2 renders each record as a name/value table. Any other layout type
				// renders it through the datablock's custom ZML layout.
				if (currentDetailViewDatablock.getLayoutType() == -2) {

					if (datablock.getBlockType() == 1) {

						// Block type 1 shows the single record this task was created for, using
						// the task's own datablock layout type.
						addWithAnimation(datablockSingleItemLinearLayout,
								getDatablockSingleItemLayoutForRecord(dataBlockCells, record, datablock.getLayoutType(),
										null, null),
								mActivity, display);

					} else if (datablock.getBlockType() == 2) {

						// Adds one item per record of the related view with a 1 px grey line
						// between neighbours, so three records give three items and two lines.
						for (int i = 0; i < view.getRecords().size(); i++) {

							ZCRecord datablockRecord = view.getRecords().get(i);

							datablockSingleItemLinearLayout.addView(getDatablockSingleItemLayoutForRecord(dataBlockCells,
									datablockRecord, currentDetailViewDatablock.getLayoutType(), null, null));
							if (i != (view.getRecords().size() - 1)) {
								View lineView = new View(mActivity);
								// 1px
								lineView.setLayoutParams(new ViewGroup.LayoutParams(
										ViewGroup.LayoutParams.MATCH_PARENT, 1));
								lineView.setBackgroundColor(Color.GRAY);
								datablockSingleItemLinearLayout.addView(lineView);
							}

						}
						// A related view with no records shows a centred message at least 48 dp
						// tall instead of an empty container.
						if (view.getRecords().size() == 0) {
							ProximaNovaTextView noRecordsTextView = ZCViewUtil.createNewProximaNovaTextView(mActivity,
									mActivity.getResources().getColor(R.color.rec_summary_lft_col_txt_color_like_crm),
									ProximaNovaTextStyle.NORMAL, Gravity.CENTER,
									mActivity.getResources().getString(R.string.commonerror_norecordsfound), 14);
							noRecordsTextView.setMinHeight((int) (48 * scale));
							datablockSingleItemLinearLayout.addView(noRecordsTextView);
						}
					}

				} else {

					// The layout XML comes from this task's datablock. Only a first child named
					// panel is parsed; any other first child leaves pageLayout null.
					Node customLayoutNode = datablock.getCustomLayoutXmlNode();
					ZMLPageComponentsBuilder builderObj = new ZMLPageComponentsBuilder();
					builderObj.setActivity(mActivity);
					Node layoutNode = customLayoutNode.getFirstChild();

					ZCPageLayout pageLayout = null;

					if (layoutNode.getNodeName().equals("panel")) {
						pageLayout = builderObj.getLayoutObject(layoutNode);
					}

					if (datablock.getBlockType() == 1) {

						// Same single-record case as the table branch, but drawn with the parsed
						// ZML page layout.
						datablockSingleItemLinearLayout.addView(
								getDatablockSingleItemLayoutForRecord(dataBlockCells, record, currentDetailViewDatablock.getLayoutType(), builderObj, pageLayout));

					} else if (datablock.getBlockType() == 2) {
						for (int i = 0; i < view.getRecords().size(); i++) {

							ZCRecord datablockRecord = view.getRecords().get(i);

							datablockSingleItemLinearLayout.addView(getDatablockSingleItemLayoutForRecord(dataBlockCells,
									datablockRecord, currentDetailViewDatablock.getLayoutType(), builderObj, pageLayout));
							if (i != (view.getRecords().size() - 1)) {
								View lineView = new View(mActivity);
								// 1px
								lineView.setLayoutParams(new ViewGroup.LayoutParams(
										ViewGroup.LayoutParams.MATCH_PARENT, 1));
								lineView.setBackgroundColor(Color.GRAY);
								datablockSingleItemLinearLayout.addView(lineView);
							}

						}
						if (view.getRecords().size() == 0) {
							ProximaNovaTextView noRecordsTextView = ZCViewUtil.createNewProximaNovaTextView(mActivity,
									mActivity.getResources().getColor(R.color.rec_summary_lft_col_txt_color_like_crm),
									ProximaNovaTextStyle.NORMAL, Gravity.CENTER,
									mActivity.getResources().getString(R.string.commonerror_norecordsfound), 14);
							noRecordsTextView.setMinHeight((int) (48 * scale));
							datablockSingleItemLinearLayout.addView(noRecordsTextView);
						}
					}
				}

			} else {
				// A null view from doInBackground shows a centred error message at least 48 dp
				// tall.
				ProximaNovaTextView errorOccuredTextView = ZCViewUtil.createNewProximaNovaTextView(mActivity,
						mActivity.getResources().getColor(R.color.rec_summary_lft_col_txt_color_like_crm),
						ProximaNovaTextStyle.NORMAL, Gravity.CENTER,
						mActivity.getResources().getString(R.string.commonerror_erroroccured), 14);
				errorOccuredTextView.setMinHeight((int) (48 * scale));
				datablockSingleItemLinearLayout.addView(errorOccuredTextView);
			}

			// The parent's progress layout, if one was supplied, is hidden after the items or the
			// message have been added.
			if (parentViewsProgressBarLayout != null) {
				parentViewsProgressBarLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Inflates a fresh item that holds both a table and a ZML container and shows only one of
	 * them: the table for layout type -2, the ZML container otherwise. A null record leaves the
	 * visible part empty.
	 */
	private LinearLayout getDatablockSingleItemLayoutForRecord(List<ZCCell> dataBlockCells, ZCRecord record,
			int layoutType, ZMLPageComponentsBuilder builderObj, ZCPageLayout pageLayout) {
		LinearLayout datablockSingleRecordLayout = (LinearLayout) inflater
				.inflate(R.layout.datablock_single_record_layout, null);
		TableLayout table = (TableLayout) datablockSingleRecordLayout.findViewById(R.id.tablelayoutInRelatedDataBlock);
		LinearLayout zmlLayout = (LinearLayout) datablockSingleRecordLayout.findViewById(R.id.zmlLayout);

		if (layoutType == -2) {

			if (record != null) {
				List<ZCRecordValue> datablockRecValues = record.getValues();
				constructTableLayout(dataBlockCells, table, datablockRecValues, record);
			}
			// measure(0, 0) measures the table with unspecified width and height, so its size is
			// known before the item is attached.
			table.measure(0, 0);
			zmlLayout.setVisibility(View.GONE);
			table.setVisibility(View.VISIBLE);

		} else {

			if (record != null) {
				// The custom-layout branch needs a pageLayout, which exists only when the
				// datablock's layout node was a panel. It is switched out of record-listing mode
				// before the view is built.
				pageLayout.setRecordListing(false);
				View customLayoutFromZml = MobileUtil.constructRecordListingCustomLayoutFromZml(builderObj, zcView,
						mActivity, record, recordPosition, -1, pageLayout);
				// Fills the ZML views with this record's values, using the view resolved by
				// doInBackground or the constructor.
				MobileUtil.setRecordValuesForViews(customLayoutFromZml, record, mActivity, datablock, datablockView,
						false, false, true);

				// The width observer is attached only when the built view does not already carry
				// the adjust tag.
				if(customLayoutFromZml.getTag(R.id.adjust_tag) == null){
					builderObj.attachViewTreeObserverToListRow((ViewGroup) customLayoutFromZml, "width");
				}

				
				zmlLayout.addView(customLayoutFromZml);
			}
			table.setVisibility(View.GONE);
			zmlLayout.setVisibility(View.VISIBLE);
		}

		return datablockSingleRecordLayout;
	}

	/**
	 * Clears the table and adds one row per cell. When the theme asks for side padding,
	 * backgrounds follow row position: the first row gets top corners, the last gets bottom
	 * corners and rows between get none. A lone row gets the single-row pair. With no cells the
	 * table is hidden.
	 */
	public void constructTableLayout(List<ZCCell> cmp, TableLayout tl, List<ZCRecordValue> datablockRecValues,
			ZCRecord datablockRecord) {

		// Middle dividers are set only above API 16; older versions get no divider drawable here.
		if (Build.VERSION.SDK_INT > 16) {
			tl.setDividerDrawable(mActivity.getResources().getDrawable(R.drawable.dividerfortable));
			tl.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
		} else {
			tl.setDividerDrawable(null);
		}
		// Setting the padding for the table_layout;
		tl.setPadding((int) (0 * scale), (int) (10 * scale), (int) (0 * scale), (int) (10 * scale));

		Resources res = mActivity.getResources();
		Drawable drawable_tlft = res.getDrawable(R.drawable.rnd_cornr_tlft);
		Drawable drawable_trgt = res.getDrawable(R.drawable.rnd_cornr_trgt);
		Drawable drawable_blft = res.getDrawable(R.drawable.rnd_cornr_blft);
		Drawable drawable_brgt = res.getDrawable(R.drawable.rnd_cornr_brgt);
		Drawable drawable_snglft = res.getDrawable(R.drawable.rnd_crnr_sngl_lft);
		Drawable drawable_sngrgt = res.getDrawable(R.drawable.rnd_crnr_sngl_rgt);

		// Screen width minus the theme side padding on both sides. A 1080 px display with 8 dp
		// padding at density 3 gives 1080 - 48 = 1032 px.
		float tableWidth = display.getWidth() - (2 * (ZCTheme.getRecordSummaryLeftAndRightPaddingWidth() * scale));
		if(isBottomSummaryView){
			tableWidth = datablockSingleItemLinearLayout.getMeasuredWidth();
		}
		// The value column is two thirds of the width, and the int cast happens before the
		// multiply: 1032 gives 1032 * 2 / 3 = 688 px. insertRowIntoTable sizes the name column at
		// one third, 344 px.
		TableRow.LayoutParams params = new TableRow.LayoutParams((int) tableWidth * 2 / 3,
				ViewGroup.LayoutParams.MATCH_PARENT);

		tl.removeAllViews();
		tl.setVisibility(View.VISIBLE);
		int totalColumnSize = cmp.size();
		int startColumnFrom = 0;

		// For global-search result views whose first record value is the ID field, one column is
		// dropped and rows start at cell index 1, so four cells give rows for cells 1 to 3. This
		// reads the first record value, so that list must not be empty here.
		if (datablockView != null && datablockView.isGlobalSearchResultView()
				&& datablockRecValues.get(0).getField().getFieldName().equals("ID")) {
			--totalColumnSize;
			startColumnFrom = 1;
		}

		if (totalColumnSize > 0) {
			// A single row takes the one-row corner pair; below API 11 the _gb variants are loaded
			// instead.
			if (totalColumnSize == 1) {
				Drawable viewNameDrawable = drawable_snglft;
				if (Build.VERSION.SDK_INT < 11)
					viewNameDrawable = res.getDrawable(R.drawable.rnd_crnr_sngl_lft_gb);

				Drawable valueViewDrawable = drawable_sngrgt;
				if (Build.VERSION.SDK_INT < 11)
					valueViewDrawable = res.getDrawable(R.drawable.rnd_crnr_sngl_rgt_gb);

				insertRowIntoTable(tl, datablockRecValues, params, viewNameDrawable, valueViewDrawable,
						startColumnFrom, cmp, datablockRecord);
			} else {
				// For five cells starting at 0, row 0 takes the top corners, rows 1 to 3 take
				// none, and row 4 takes the bottom corners. With two cells, only the top and
				// bottom rows are added.
				if (ZCTheme.isRecordSummaryIsLeftAndRightPaddingRequired()) {
					insertRowIntoTable(tl, datablockRecValues, params, drawable_tlft, drawable_trgt, startColumnFrom,
							cmp, datablockRecord);

					for (int i = startColumnFrom + 1; i < (totalColumnSize + startColumnFrom - 1); i++) {
						insertRowIntoTable(tl, datablockRecValues, params, null, null, i, cmp, datablockRecord);
					}
					Drawable viewNameDrawable = drawable_blft;
					if (Build.VERSION.SDK_INT < 11)
						viewNameDrawable = res.getDrawable(R.drawable.rnd_cornr_blft_gb);

					Drawable valueViewDrawable = drawable_brgt;
					if (Build.VERSION.SDK_INT < 11)
						valueViewDrawable = res.getDrawable(R.drawable.rnd_cornr_brgt_gb);
					insertRowIntoTable(tl, datablockRecValues, params, viewNameDrawable, valueViewDrawable,
							(totalColumnSize + startColumnFrom - 1), cmp, datablockRecord);

				} else {
					// Without theme padding every row gets the default plain backgrounds chosen in
					// insertRowIntoTable.
					for (int i = startColumnFrom; i < (totalColumnSize + startColumnFrom); i++) {
						insertRowIntoTable(tl, datablockRecValues, params, null, null, i, cmp, datablockRecord);
					}
				}
			}
		} else {
			tl.setVisibility(View.GONE);
		}
	}

	/**
	 * Adds one TableRow for the cell at recPos: a name label built by createView, then a value
	 * widget chosen by field type. The record value is found by matching its field name to the
	 * cell's link name, and the first match wins.
	 */
	public void insertRowIntoTable(TableLayout tl, List<ZCRecordValue> datablockRecValues,
			ViewGroup.LayoutParams params, Drawable viewNameDrawable, Drawable valueViewDrawable, int recPos,
			List<ZCCell> colums, ZCRecord datablockRecord) {

		float tableWidth = display.getWidth() - (2 * (ZCTheme.getRecordSummaryLeftAndRightPaddingWidth() * scale));
		if(isBottomSummaryView){
			tableWidth = datablockSingleItemLinearLayout.getMeasuredWidth();
		}
		ZCRecordValue zcrecordValue = null;
		ZCField field = null;
		String fieldViewName = "";
		int posinZCRecordValues = -1;

		ZCCell column = colums.get(recPos);
		for (int k = 0; k < datablockRecValues.size(); k++) {
			zcrecordValue = datablockRecValues.get(k);
			if (zcrecordValue.getField().getFieldName().equals(column.getLinkName())) {
				field = zcrecordValue.getField();
				fieldViewName = column.getDisplayName();
				posinZCRecordValues = k;
				break;
			}
		}
		// Without a match this is the last value of the record
		ZCRecordValue recordValue = zcrecordValue;

		// An empty value list hides the whole table; the check below then returns without adding a
		// row.
		if (recordValue == null) {
			tl.setVisibility(View.GONE);
		}

		// No row is added when the cell's field is not among the record's values, or for the
		// global-search ID column at position 0.
		if (field == null || recordValue == null
				|| (datablockView != null && datablockView.isGlobalSearchResultView() && recPos == 0
						&& field.getFieldName().equals("ID")))
			return;

		TableRow tr = new TableRow(mActivity);

		// mutate gives this drawable its own state, so painting its inner layer white does not
		// change other drawables loaded from the same resource. The mutated copy then becomes the
		// table's divider.
		LayerDrawable divider = (LayerDrawable) mActivity.getResources().getDrawable(R.drawable.dividerfortable);
		divider.mutate();
		GradientDrawable item = (GradientDrawable) divider.findDrawableByLayerId(R.id.table_divider);
		String colour = "#FFFFFF";
		item.setColor(Color.parseColor(colour));
		tl.setDividerDrawable(divider);
		// Each row is at least 28 dp tall, which is 84 px at density 3.
		tr.setMinimumHeight((int) (28 * scale));
		ProximaNovaTextView tvFnam = new ProximaNovaTextView(mActivity, null);
		tvFnam.setTextColor(mActivity.getResources().getColor(R.color.rec_summary_lft_col_txt_color_like_crm));
		tvFnam.setTextStyle(ProximaNovaTextStyle.NORMAL);
		tvFnam.setGravity(Gravity.CENTER_VERTICAL);
		ViewGroup.LayoutParams paramsTvFnam = new TableRow.LayoutParams((int) (tableWidth / 3),
				ViewGroup.LayoutParams.MATCH_PARENT);
		
		// The observer gets the value params as column 2 and the name params as column 1 for every
		// row added.
		if(isBottomSummaryView){
			bottomSummaryViewObserver.onNewTableColumnAdded(2, params);
			bottomSummaryViewObserver.onNewTableColumnAdded(1, paramsTvFnam);
		}
		tvFnam.setLayoutParams(paramsTvFnam);
		// The name cell's background is the position's corner drawable, or reg_lft for middle
		// rows. In both cases the inner layer is mutated and painted white.
		if (viewNameDrawable != null) {
			LayerDrawable divideritem = (LayerDrawable) viewNameDrawable;
			divideritem.mutate();
			GradientDrawable itemforDivider = (GradientDrawable) divideritem.findDrawableByLayerId(R.id.item_for_divider);
			String colourvalueforDivier = "#FFFFFF";
			itemforDivider.setColor(Color.parseColor(colourvalueforDivier));
			tvFnam.setBackgroundDrawable(divideritem);
		} else {
			LayerDrawable divideritem = (LayerDrawable) mActivity.getResources().getDrawable(
					R.drawable.reg_lft);
			divideritem.mutate();
			GradientDrawable itemforDivider = (GradientDrawable) divideritem.findDrawableByLayerId(R.id.item_for_divider);
			String colourvalueforDivier = "#FFFFFF";
			itemforDivider.setColor(Color.parseColor(colourvalueforDivier));
			tvFnam.setBackgroundDrawable(divideritem);
		}
		if (recordValue.getDisplayValue() != null) {
			String extern = MimeTypeMap.getFileExtensionFromUrl(recordValue.getDisplayValue());
			String mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extern);
			if (mimetype != null) {
				String type = mimetype.split("\\/")[0];
			}
		}
		// The label text is the cell's display name. Passing isDisplayName as true sends it down
		// createView's plain branch at 12 sp.
		createView(tr, tvFnam, fieldViewName, field.getType(), true, field, posinZCRecordValues, datablockRecValues);

		// Photo, signature and video fields get an image cell. When the launching intent's FROM
		// extra is FORM, the value must also have a file value. With no FROM extra or any other
		// FROM value, the field type alone decides.
		if (((mActivity.getIntent().getStringExtra("FROM") != null
				&& mActivity.getIntent().getExtras().getString("FROM", "") .equals("FORM") && recordValue.getFileValue() != null)
				|| mActivity.getIntent().getStringExtra("FROM") == null || !mActivity.getIntent().getExtras()
					.getString("FROM", "") .equals("FORM"))
				&& field.getType() != null
				&& (FieldType.isPhotoField(field.getType()) || field.getType().equals(FieldType.SIGNATURE) || field
					.getType().equals(FieldType.VIDEO))) {

			LinearLayout tvFval = new LinearLayout(mActivity);

			tvFval.setLayoutParams(params);
			// setBgColor paints the record's background colour (white when transparent) and tints
			// the corner drawable. The next line overrides that colour with the default
			// value-column colour, and a corner drawable, when present, is reapplied last.
			setBgColor(tvFval, recordValue, valueViewDrawable);
			tvFval.setBackgroundColor(mActivity.getResources().getColor(R.color.rec_summary_rgt_col_bg_color));
			if (valueViewDrawable != null) {
				if (Build.VERSION.SDK_INT < 16)
					tvFval.setBackgroundDrawable(valueViewDrawable);
				else
					tvFval.setBackground(valueViewDrawable);
			}
			createImageView(tr, tvFval, recordValue, datablockRecord, tableWidth);

		} else if (field.getType() != null && field.getType().equals(FieldType.AUDIO)) {

			// Audio values use the shared media widget, centred and laid out horizontally. A
			// corner drawable becomes its background, otherwise the default value-column colour
			// does.
			LinearLayout tvFval = (LinearLayout) MobileUtil.getViewForMediaField(mActivity, recordValue, null,
					record.getRecordId(), isFromPrint);
			tvFval.setPadding((int) (10 * scale), (int) (9 * scale), (int) (15 * scale), (int) (7 * scale));
			tvFval.setGravity(Gravity.CENTER);
			tvFval.setOrientation(LinearLayout.HORIZONTAL);
			setBgColor(tvFval, recordValue, valueViewDrawable);
			if (valueViewDrawable != null) {
				if (Build.VERSION.SDK_INT < 16)
					tvFval.setBackgroundDrawable(valueViewDrawable);
				else
					tvFval.setBackground(valueViewDrawable);
			} else
				tvFval.setBackgroundResource(R.color.rec_summary_rgt_col_bg_color);

			tvFval.setLayoutParams(params);
			tr.addView(tvFval);
		} else if ((recordValue.getField().getType() != null && FieldType.SUB_FORM.equals(recordValue.getField()
				.getType())) || (recordValue.getField().isLinkedLookup())) {

			ZCField subField = recordValue.getField();
			// Keys are entry record IDs in insertion order. openSubformSummaryActivity turns a
			// 1-based position back into a key through this same order.
			LinkedHashMap<Long, String> subformValues = recordValue.getSubformEntriesKeyValueList();

			// If any entry contains an img tag, every entry is rendered through the WebView path;
			// otherwise all entries become selectable text.
			boolean isWebviewNeeded = false;

			for (Map.Entry<Long, String> entry : subformValues.entrySet()) {
				String subformEntryValue = entry.getValue();

				if (subformEntryValue.contains("<img src = \"") || subformEntryValue.contains("<img src=\"")) {
					isWebviewNeeded = true;
					break;
				}
			}

			if (!isWebviewNeeded) {

				// Entries are joined into HTML. Plain subforms, and any subform while the view is
				// shown offline, are appended as they are. Linked subforms and lookups are wrapped
				// in anchors whose href starts with the entry's 0-based position.
				int count = 0;
				StringBuilder subformDisplayValue = new StringBuilder();
				boolean isApplyLinkColorForText = false;
				for (Map.Entry<Long, String> entry : subformValues.entrySet()) {
					String subformEntryValue = entry.getValue();

					if (!(recordValue.getField().isLinkedSubform() || recordValue.getField().isLinkedLookup())
							|| zcView.isShowingOfflineView()) {
						subformDisplayValue.append(subformEntryValue);
					} else {
						isApplyLinkColorForText = true;

						// The href carries the entry's position ahead of the @ZCSep@ marker
						subformDisplayValue.append("<a href=\"" + count + "@ZCSep@"
								+ Html.fromHtml(subformEntryValue) + "\">" + Html.fromHtml(subformEntryValue)
								+ "</a>");
					}
					// Double breaks go only between entries, so three entries get two pairs of
					// breaks.
					if (count != (subformValues.size() - 1)) {
						subformDisplayValue.append("<br />");
						subformDisplayValue.append("<br />");
					}
					count++;
				}

				String displayString = subformDisplayValue.toString();
				// For handling textarea and multiple text
				displayString = displayString.replaceAll("\n", "<br />");

				ProximaNovaTextView tvFval = new ProximaNovaTextView(mActivity, null);

				tvFval.setLayoutParams(params);
				tvFval.setTextStyle(ProximaNovaTextStyle.NORMAL);

				tvFval.setTextColor(Color.parseColor("#232930"));
				tvFval.setTextIsSelectable(true);

				if (valueViewDrawable != null) {
					if (Build.VERSION.SDK_INT < 16)
						tvFval.setBackgroundDrawable(valueViewDrawable);
					else
						tvFval.setBackground(valueViewDrawable);
				}
				// The record's background colour spans the whole text, so the highlight follows
				// the text rather than the cell.
				CharSequence sequence = Html.fromHtml(displayString);
				SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
				BackgroundColorSpan backgrndColrSp = new BackgroundColorSpan(recordValue.getBgColor());
				strBuilder.setSpan(backgrndColrSp, 0, sequence.toString().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

				// Each anchor's URLSpan is replaced by a ClickableSpan. The position is the text
				// before @ZCSep, so href 2@ZCSep@Item yields 2 and opens the third entry. If
				// parsing fails, the span's own index is used. mailto links keep their original
				// URLSpan.
				URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);

				for (int i = 0; i < urls.length; i++) {

					URLSpan span = urls[i];
					int tempPos = i;
					String[] tokens = span.getURL().split("@ZCSep");
					if (tokens[0] != null) {
						try {
							tempPos = Integer.parseInt(tokens[0]);
						} catch (NumberFormatException e1) {
							e1.printStackTrace();
						}
					}
					// Copied into a final local so the click handler created below can use it.
					final int pos = tempPos;
					int start = strBuilder.getSpanStart(span);
					int end = strBuilder.getSpanEnd(span);
					int flags = strBuilder.getSpanFlags(span);
					ClickableSpan clicks = new ClickableSpan() {

						public void onClick(View view) {
							try {

								// Plain subforms, and views shown offline, open the span's URL.
								// Linked entries open the entry summary with the 1-based position
								// pos + 1.
								if (!(recordValue.getField().isLinkedSubform() || recordValue.getField()
										.isLinkedLookup()) || zcView.isShowingOfflineView()) {
									loadUrl(span.getURL());
								} else {
									
									openSubformSummaryActivity(pos+1, recordValue.getField(), zcView,
											datablockRecord, subformValues);
								}
							} catch (ZCException e) {
								e.printStackTrace();
							}
						}
					};

					if (!span.getURL().contains("mailto")) {
						strBuilder.setSpan(clicks, start, end, flags);
						strBuilder.removeSpan(span);
					}
				}
				tvFval.setText(strBuilder);
				tvFval.setMovementMethod(LinkMovementMethod.getInstance());
				tvFval.setLinksClickable(true);

				// Links use the record's text colour when one is applied, otherwise the theme link
				// colour from getLinkColor.
				if (recordValue.isTextColorApplied()) {
					tvFval.setLinkTextColor(recordValue.getTextColor());
				} else {
					tvFval.setLinkTextColor(getLinkColor(MobileUtil.getThemeColor(mActivity)));
				}

				// Linked entries colour the whole text like a link unless the record carries its
				// own text colour.
				if (isApplyLinkColorForText && !recordValue.isTextColorApplied()) {
					tvFval.setTextColor(getLinkColor(MobileUtil.getThemeColor(mActivity)));
				} else {
					tvFval.setTextColor(recordValue.getTextColor());
				}
				setConditionFormatingChanges(tvFval, recordValue);
				// Runs after setText, because stripUnderlines rebuilds spans from the text
				// currently in the view.
				stripUnderlines(tvFval);
				tvFval.setFocusable(true);
				tvFval.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
				tvFval.setPadding((int) (10 * scale), (int) (7 * scale), (int) (15 * scale), (int) (7 * scale));

				tr.addView(tvFval);

			} else {
				// Builds a full HTML page that loads the regular app font from the assets folder
				// through @font-face and lets long words break. Bold and italic tags wrap all
				// entries; underline and strike-through wrap each entry inside its div.
				String head = "<head><style>@font-face {font-family: 'normal';src: url('file:///android_asset/"
						+ MobileUtil.getTypefaceManager().getAssetsPath(ProximaNovaTextStyle.NORMAL)
						+ "');}body {font-family: 'normal';word-break: break-all; word-break: break-word;}</style></head>";

				String html = "<html>" + head + "<body style=\"font-family: normal\">";
				String htmlClosingTag = "</body></html>";
				String breakTag = "<br><br>";

				String formattingStartTags = "";
				String formattingEndTags = "";
				// End tags are prepended so they close in reverse order: bold and italic together
				// give <b><i> before the entries and </i></b> after them.
				if (recordValue.isBold()) {
					formattingStartTags += "<b>";
					formattingEndTags = "</b>" + formattingEndTags;
				}
				if (recordValue.isItalic()) {
					formattingStartTags += "<i>";
					formattingEndTags = "</i>" + formattingEndTags;
				}
				html += formattingStartTags;

				String underlineAndLineThroughStartTags = "";
				String underlineAndLineThroughEndTags = "";
				if (recordValue.isUnderLine()) {
					underlineAndLineThroughStartTags += "<u>";
					underlineAndLineThroughEndTags = "</u>" + underlineAndLineThroughEndTags;
				}
				if (recordValue.isLineThrough()) {
					underlineAndLineThroughStartTags += "<s>";
					underlineAndLineThroughEndTags = "</s>" + underlineAndLineThroughEndTags;
				}

				int bgColorInt = recordValue.getBgColor();
				int textColorInt = recordValue.getTextColor();

				String textColor;

				// Online linked entries are coloured with the theme link colour instead of the
				// record's text colour.
				if ((recordValue.getField().isLinkedSubform() || recordValue.getField().isLinkedLookup())
						&& !zcView.isShowingOfflineView()) {
					textColorInt = getLinkColor(MobileUtil.getThemeColor(mActivity));
				}
				// Drops alpha and writes six hex digits, so 0xFF336699 becomes #336699.
				textColor = String.format("#%06X", (0xFFFFFF & textColorInt));

				// Numbering starts at 1, matching the 1-based index that
				// openSubformSummaryActivity expects.
				int count = 1;
				for (Map.Entry<Long, String> entry : subformValues.entrySet()) {
					// Each entry is cleaned first. The cleaner writes attributes as src="…", which
					// the next step rewrites into the spaced form the scanner looks for.
					String subformEntryValue = toDisplayMarkup(entry.getValue());

					String subformEntryTag;

					if (subformEntryValue.contains("<img src = \"") || subformEntryValue.contains("<img src=\"")) {
						// Use one spacing of the img tag throughout
						subformEntryValue = subformEntryValue.replaceAll("<img src=\"", "<img src = \"");

						// Scans forward from index for the next img tag, reads its src up to the
						// closing quote, and rewrites every occurrence of that src followed by a
						// quote, adding a height and width of 100. The loop stops when no tag
						// remains after index or when index does not move.
						int index = 0;
						int t;

						do {
							t = index;
							String st = subformEntryValue.substring(index);
							if (!st.contains("<img src = \"")) {
								break;
							}
							int indexOfImgTag = st.indexOf("<img src = \"");

							String sub = st.substring((indexOfImgTag + "<img src = \"".length()),
									st.indexOf("\"", (indexOfImgTag + "<img src = \"".length())));

							// A src starting with / or the server URL becomes a download URL. It
							// is built from the last path segment (the file), the third from last
							// (field link name) and the record ID. /a/v/Photo/download/img.png
							// splits into six parts, giving img.png and Photo.
							if (sub.startsWith("/") || sub.startsWith(ZCURL.getCreatorServerURL())) {
								String relativePath = sub;
								if (sub.startsWith(ZCURL.getCreatorServerURL())) {
									relativePath = sub.substring(ZCURL.getCreatorServerURL().length());
								}

								String st1[] = relativePath.split("/");
								String filepath = st1[st1.length - 1] + "&zcDownloadType=image&fieldLinkName="
										+ st1[st1.length - 3] + "&recLinkID="
										+ datablockRecord.getRecordId();

								String urlForImg = ZOHOCreator.getFileUploadURL(filepath, zcView.getAppOwner(),
										zcView.getAppLinkName(), zcView.getComponentLinkName(), true, null, null);

								subformEntryValue = subformEntryValue.replace(sub + "\"", urlForImg
										+ "\" height=\"100\" width=\"100\"");
								index = index + indexOfImgTag + urlForImg.length();
							} else if (sub.startsWith("https://") || sub.startsWith("http://") || sub.contains("/")
									|| (zcView == null) || offline) {
								// Absolute http or https URLs, other paths containing a slash, a
								// null view or offline mode keep the src unchanged and only gain
								// the size attributes.
								subformEntryValue = subformEntryValue.replace(sub + "\"", sub
										+ "\" height=\"100\" width=\"100\"");
								index = index + indexOfImgTag + sub.length();
							} else {
								// A bare file name is turned into a download URL for this view's
								// app and component.
								subformEntryValue = subformEntryValue.replace(sub + "\"", ZOHOCreator
										.getFileUploadURL(sub, zcView.getAppOwner(), zcView.getAppLinkName(),
												zcView.getComponentLinkName(), true, null, null)
										+ "\" height=\"100\" width=\"100\"");
								index = index + indexOfImgTag + sub.length();
							}
						} while (t != index);

					}
					// Plain and offline entries become a coloured div. Linked entries also get an
					// underlined div whose onclick calls Component.openSubformSummary with this
					// entry's number.
					if (!(recordValue.getField().isLinkedSubform() || recordValue.getField().isLinkedLookup())
							|| zcView.isShowingOfflineView()) {
						subformEntryTag = "<div style=\"color:" + textColor + "\">" + 
									underlineAndLineThroughStartTags + subformEntryValue + 
									underlineAndLineThroughEndTags + "</div>";
					} else {

						// Anchors inside a linked entry lose their href, so a tap runs the div's
						// onclick instead of following the link.
						if (subformEntryValue.contains("href")) {
							Document doc = Jsoup.parse(subformEntryValue);
							for (Element aTagElement : doc.select("a")) {
								aTagElement.removeAttr("href");
							}
							subformEntryValue = doc.outerHtml();
						}

						subformEntryTag = "<div href=\"#\" style=\"color:" + textColor
								+ "\" onclick=\"Component.openSubformSummary(" + count + ")\"><u>"
								+ underlineAndLineThroughStartTags + subformEntryValue
								+ underlineAndLineThroughEndTags + "</u></div>";
					}

					// Break tags go only between entries, matching the text path.
					if (count != subformValues.size()) {
						subformEntryTag = subformEntryTag + breakTag;
					}
					
					html+=subformEntryTag;
					count++;
				}
				html+=formattingEndTags;
				html+=htmlClosingTag;

				LinearLayout tvFvalLinearLayout = new LinearLayout(mActivity);

				tvFvalLinearLayout.setLayoutParams(params);
				WebView webview = new WebView(mActivity);
				ViewGroup.LayoutParams webViewParam = new TableRow.LayoutParams((int) (2 * tableWidth / 3),
						ViewGroup.LayoutParams.WRAP_CONTENT);
				// isBlank ends true only when every entry is empty, and also for an empty map.
				// Once a non-empty entry is seen, the flag stays false.
				List<String> l = new ArrayList<String>(subformValues.values());
				boolean isBlank = true;
				for (int i = 0; i < subformValues.size(); i++) {
					if (isBlank && (l.get(i).equals("") || l.get(i).isEmpty())) {
						isBlank = true;
					} else {
						isBlank = false;
					}
				}

				// Both branches give the WebView two thirds of the table width with wrapped
				// height. Only the non-blank case also sets a 1 px scrollbar on API 16 and above.
				if (!isBlank) {
					webview.setLayoutParams(webViewParam);
					if (Build.VERSION.SDK_INT >= 16) {
						webview.setScrollBarSize(1);
					}
				} else {
					tvFnam.measure(0, 0);
					ViewGroup.LayoutParams webViewParams = new TableRow.LayoutParams((int) (2 * tableWidth / 3),
							ViewGroup.LayoutParams.WRAP_CONTENT);
					webview.setLayoutParams(webViewParams);
				}

				// Changes to apply default color for subform
				if (bgColorInt == 0) {
					// A background value of 0, fully transparent, falls back to the default
					// value-column colour; any other colour is used as given.
					webview.setBackgroundColor(mActivity.getResources().getColor(
							R.color.rec_summary_rgt_col_bg_color));
				} else {
					webview.setBackgroundColor(bgColorInt);
				}

				// White container, at least 28 dp tall, with 3 dp left padding. A corner drawable,
				// when given, replaces the white background.
				LinearLayout subformlinlay = new LinearLayout(mActivity);
				subformlinlay.setLayoutParams(params);
				subformlinlay.setBackgroundColor(Color.WHITE);
				subformlinlay.setGravity(Gravity.CENTER_VERTICAL);
				
				webview.getSettings().setDefaultFontSize(15);
				subformlinlay.setMinimumHeight((int) (28 * scale));
				subformlinlay.setPadding((int) (3 * scale), (int) (0 * scale), (int) (0 * scale),
						(int) (0 * scale));

				if (valueViewDrawable != null) {
					if (Build.VERSION.SDK_INT < 16)
						subformlinlay.setBackgroundDrawable(valueViewDrawable);
					else
						subformlinlay.setBackground(valueViewDrawable);
				}
				// JavaScript is needed for the onclick handlers that call the Component bridge
				// registered below.
				webview.getSettings().setJavaScriptEnabled(true);
				
				// Bridge exposed to the page as Component. The page's onclick handlers call
				// openSubformSummary with the 1-based entry number written into the HTML.
				class JavaScriptInterface {
					Context mContext;

					/** Instantiate the interface and set the context */
					JavaScriptInterface(Context c) {
						mContext = c;
					}

					/** Opens the summary of the subform entry at the given 1-based index */
					@JavascriptInterface
					public void openSubformSummary(int index) throws ZCException {
						
						openSubformSummaryActivity(index, recordValue.getField(), zcView,
								datablockRecord, subformValues);
					}

					@JavascriptInterface
					public void loadUrl(String urlString) {
						// Forwarded only when the hosting activity is a RecordsSummaryActivity;
						// otherwise the call does nothing.
						if (mActivity instanceof RecordsSummaryActivity) {
							((RecordsSummaryActivity) mActivity).loadUrl(urlString);
						}
					}
				}

				JavaScriptInterface javaScriptInterface = new JavaScriptInterface(mActivity);
				webview.addJavascriptInterface(javaScriptInterface, "Component");
				// The page is loaded without a base URL, which is why image sources were rewritten
				// to full URLs before this call.
				webview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);

				// The request interceptor is installed only for OAuth sessions, or for a portal
				// session with a signed-in user. If the user lookup throws, no interceptor is set
				// and the page loads without it.
				try {
					if (ZOHOCreator.oAuthImplementationEnabled
							|| (ZOHOCreator.getPortalID() != 0 && ZOHOCreator.getZohoUser(true) != null)) {
						webview.setWebViewClient(new WebViewClient() {

							@SuppressLint("NewApi")
							@Override
							public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
								return super.shouldInterceptRequest(view, request);

							}

							// Fetches the requested resource with the user's authorization header
							@Override
							public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
								// Only requests whose scheme and host match the configured server
								// are fetched here; every other URL loads normally.
								if (!isCreatorServerUrl(url)) {
									return super.shouldInterceptRequest(view, url);
								}
								String acToken = null;
								try {
									// OAuth sessions send the access token with its scheme prefix;
									// other sessions send the signed-in user's auth token as is.
									if (ZOHOCreator.oAuthImplementationEnabled) {
										acToken = "Zoho-oauthtoken " + ZOHOCreator.getZCOAuthHelper().getAccessToken();
									} else {
										acToken = ZOHOCreator.getZohoUser(true).getAuthToken();
									}

									OkHttpClient httpClient = new OkHttpClient();
									Request request = new Request.Builder().url(url.trim())
											.addHeader("Authorization", acToken).build();

									Response response = httpClient.newCall(request).execute();
									// The MIME type comes from the URL's extension. The response's
									// content-encoding header, or utf-8 when absent, is passed as
									// the encoding.
									return new WebResourceResponse(getMimeType(url), response.header("content-encoding",
											"utf-8"), response.body().byteStream());

								} catch (MalformedURLException e) {
									e.printStackTrace();
								} catch (IOException e) {
									e.printStackTrace();
								} catch (ZCException e) {
									e.printStackTrace();
								} catch (Exception e) {
									e.printStackTrace();
								}
								// After any failure null is returned, which lets the WebView load
								// the request itself.
								return null;
							}
						});
					}
				} catch (ZCException e1) {
					e1.printStackTrace();
				}

				subformlinlay.addView(webview);
				tr.addView(subformlinlay);
			}

		} else if (recordValue.getField().getType() != null && FieldType.FORMULA.equals(recordValue.getField().getType())
				&& recordValue.getDisplayValue().contains("<div")) {
			// Formula values that contain a div are rendered as HTML in a WebView two thirds of
			// the table wide, with JavaScript on and a 1 px scrollbar on API 16 and above.
			LinearLayout tvFvalLinearLayout = new LinearLayout(mActivity);

			tvFvalLinearLayout.setLayoutParams(params);
			String displayValue = recordValue.getDisplayValue();

			WebView webview = new WebView(mActivity);
			ViewGroup.LayoutParams webViewParam = new TableRow.LayoutParams((int) (2 * tableWidth / 3),
					ViewGroup.LayoutParams.WRAP_CONTENT);
			webview.setLayoutParams(webViewParam);
			webview.getSettings().setDefaultFontSize(15);
			webview.setBackgroundColor(mActivity.getResources().getColor(R.color.rec_summary_rgt_col_bg_color));

			if (valueViewDrawable != null) {
				if (Build.VERSION.SDK_INT < 16)
					webview.setBackgroundDrawable(valueViewDrawable);
				else
					webview.setBackground(valueViewDrawable);
			}
			webview.getSettings().setJavaScriptEnabled(true);
			
			if (Build.VERSION.SDK_INT >= 16) {
				webview.setScrollBarSize(1);
			}
			
			webview.loadDataWithBaseURL(null, displayValue, "text/html", "utf-8", null);
			tvFvalLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
			tvFvalLinearLayout.addView(webview);
			tr.addView(tvFvalLinearLayout);

		} else {
			String displayValue = recordValue.getDisplayValue();

			// Every other field type becomes a text value cell.
			constructValueViewForText(displayValue, params, field, recordValue, valueViewDrawable, tr, posinZCRecordValues, datablockRecValues);
		}

		// The row is tagged with its field name, so callers can find a row by field.
		tr.setTag(field.getFieldName());
		tl.addView(tr);

	}

	
	/**
	 * Opens a summary screen for one subform entry. index is 1-based over the iteration order of
	 * subformValues, so 1 picks the first key; 0 or a value above the map's size throws. The field
	 * is also given the base view and the record ID.
	 */
	public void openSubformSummaryActivity(int index, ZCField zcField, ZCView zcView, ZCRecord datablockRecord, LinkedHashMap<Long, String> subformValues) throws ZCException{
		zcField.setBaseView(zcView);
		zcField.setBaseLookupRecID(datablockRecord.getRecordId());

		List<Long> subFormRecordValue = new ArrayList<Long>(subformValues.keySet());

		Intent intent = new Intent(mActivity, RecordsSummaryActivity.class);
		intent.putExtra("SUBFORM_REC_ID", subFormRecordValue.get(index - 1));
		intent.putExtra("LINKED_VIEW_APP_LINKNAME", zcField.getSubformAppLinkName());
		intent.putExtra("LINKED_VIEW_LINK_NAME", zcField.getSubformViewLinkName());
		intent.putExtra("LINK_SUB_VIEW_COMPONENT_ID", zcField.getLinkSubViewCompId());
		intent.putExtra("IS_LINKED_SUBFORM", zcField.isLinkedSubform());
		intent.putExtra("IS_INLINE_SUBFORM", zcField.isInlineSubform());
		intent.putExtra("LINKED_BASE_VIEW_LINK_NAME", zcField.getLinkedBaseViewLinkName());
		intent.putExtra("IS_SUBFORM_RECORD_SUMMAR", true);
		intent.putExtra("BASE_SUBFORM_FIELD_LINK_NAME", zcField.getFieldName());
		intent.putExtra("BASEFORM_REC_ID", datablockRecord.getRecordId());
		intent.putExtra("BASE_VIEW_LINK_NAME", zcView.getComponentLinkName());
		intent.putExtra("BASE_VIEW_APP_LINK_NAME", zcView.getAppLinkName());

		// The updated field object is handed to the new activity through the shared user-object
		// store under SUB_FIELD, not through the intent.
		MobileUtil.setUserObject("SUB_FIELD", zcField);
		
		mActivity.startActivity(intent);
	}
	
	/**
	 * Builds the value TextView for plain field types. It applies the currency prefix, stored-view
	 * date formatting, background and tap handling, then lets createView set the text and add the
	 * view to the row. It returns that same view.
	 */
	private ProximaNovaTextView constructValueViewForText(String displayValue, ViewGroup.LayoutParams params,
			final ZCField field, final ZCRecordValue recordValue, Drawable valueViewDrawable, TableRow tr,
			int posinZCRecordValues, List<ZCRecordValue> datablockRecValues) {

		ProximaNovaTextView tvFval = new ProximaNovaTextView(mActivity, null);
		tvFval.setLayoutParams(params);
		tvFval.setTextStyle(ProximaNovaTextStyle.NORMAL);

		if (field.getType() != null && field.getType().equals(FieldType.MULTI_LINE)) {
			tvFval.setSingleLine(false);
		}
		else if (field.getType() != null && field.getType().equals(FieldType.CURRENCY)) {
			// With symbol $ and value 12.50 the text becomes $ 12.50; an empty symbol or empty
			// value leaves the text unchanged.
			String symbol = field.getCurrencySymbol();
			if(symbol != null && !symbol.isEmpty() && displayValue != null && !displayValue.isEmpty()){
				displayValue = symbol +" "+ displayValue;
			}
		}

		int bgColor = recordValue.getBgColor();

		// For views opened from offline storage, date and date-time values are reformatted using
		// the DATE_FORMAT and TIME_ZONE saved for the current component's offline table.
		if (mActivity.getIntent().getBooleanExtra("STORED_VIEW", false)) {
			ZCRecordsDBHelper dBHelper = ZOHOCreator.getRecordDBHelper();
			HashMap<String, HashMap<String, String>> downloadedViewDetailsMap = dBHelper
					.getDownloadedViewDetails("view_details");
			ZCComponent zcComp = ZOHOCreator.getCurrentComponent();
			String tableName = zcComp.getOfflineStoredTableName();
			HashMap<String, String> currentViewDetails = downloadedViewDetailsMap.get(tableName);
			String dateFormat = currentViewDetails.get("DATE_FORMAT");
			String timeZone = currentViewDetails.get("TIME_ZONE");

			if (field.getType() != null && field.getType().equals(FieldType.DATE)) {
				displayValue = ZOHOCreator.convertLongtoDateString(displayValue, dateFormat, timeZone);
			}
			else if(field.getType() != null && field.getType().equals(FieldType.DATE_TIME)){
				displayValue = ZOHOCreator.convertLongTimetoDateTimeString(displayValue, dateFormat, timeZone);
			}
		}

		// A transparent background becomes white.
		if (bgColor == Color.parseColor("#00000000")) {
			bgColor = Color.parseColor("#ffffff");
		}

		// A corner drawable, when given, becomes the cell background.
		if (valueViewDrawable != null) {
			int iColor = bgColor;
			int red = (iColor & 0xFF0000) / 0xFFFF;
			int green = (iColor & 0xFF00) / 0xFF;
			int blue = iColor & 0xFF;

			float[] matrix = { 0, 0, 0, 0, red, 0, 0, 0, 0, green, 0, 0, 0, 0, blue, 0, 0, 0, 1, 0 };
			ColorFilter colorFilter = new ColorMatrixColorFilter(matrix);

			if (Build.VERSION.SDK_INT < 16)
				tvFval.setBackgroundDrawable(valueViewDrawable);
			else
				tvFval.setBackground(valueViewDrawable);
		}

		// For non-empty external-field values, a confirmed single tap opens DialogActivity and
		// hands over the record value through the shared user-object store under choiceValue.
		// Double taps are ignored.
		if (recordValue.getField().getType() != null
				&& FieldType.EXTERNAL_FIELD.equals(recordValue.getField().getType()) && displayValue != null
				&& !displayValue.isEmpty()) {

			GestureDetectorCompat mDetector = new GestureDetectorCompat(mActivity, new SimpleOnGestureListener());
			mDetector.setOnDoubleTapListener(new OnDoubleTapListener() {

				@Override
				public boolean onSingleTapConfirmed(MotionEvent e) {
					Intent intent = new Intent(mActivity, DialogActivity.class);
					intent.putExtra("ISFROMRECORDSUMMARY", true);
					MobileUtil.setUserObject("choiceValue", recordValue);
					mActivity.startActivity(intent);
					return false;
				}

				@Override
				public boolean onDoubleTap(MotionEvent e) {
					return false;
				}

				@Override
				public boolean onDoubleTapEvent(MotionEvent e) {
					return false;
				}
			});

			// The listener only feeds the detector and returns false, so the TextView still
			// receives the touch for selection and links.
			tvFval.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					mDetector.onTouchEvent(event);
					return false;
				}
			});

		}

		else if (recordValue.getField().getType() != null && FieldType.ADDRESS.equals(recordValue.getField().getType())
				&& (recordValue.getLatitude() != 0 || recordValue.getLongitude() != 0)) {
			// For addresses with at least one non-zero coordinate, a single tap plots the location
			// on a map. Latitude 12.5 and longitude 80.2 are passed as 12.5--zc--80.2.
			GestureDetectorCompat mDetector = new GestureDetectorCompat(mActivity, new SimpleOnGestureListener());
			mDetector.setOnDoubleTapListener(new OnDoubleTapListener() {

				@Override
				public boolean onSingleTapConfirmed(MotionEvent e) {
					MobileUtil.plotInMap(mActivity,
							recordValue.getLatitude() + "--zc--" + recordValue.getLongitude(),
							recordValue.getDisplayValue());
					return false;
				}

				@Override
				public boolean onDoubleTap(MotionEvent e) {
					return false;
				}

				@Override
				public boolean onDoubleTapEvent(MotionEvent e) {
					return false;
				}
			});

			tvFval.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					mDetector.onTouchEvent(event);
					return false;
				}
			});
		}

		// A null value is passed on as an empty string.
		createView(tr, tvFval, emptyCheck(displayValue), field.getType(), false, field, posinZCRecordValues,
				datablockRecValues);
		return tvFval;
	}

	/**
	 * Maps a URL's extension to the MIME type used for intercepted responses. Script, web-font and
	 * SVG types are fixed; for example a.woff2 gives application/font-woff2. Other extensions go
	 * to MimeTypeMap, which may return null.
	 */
	public String getMimeType(String url) {
		String type = null;
		String extension = MimeTypeMap.getFileExtensionFromUrl(url);
		if (extension != null) {
			if (extension.equals("js"))
				type = "text/javascript";
			else if (extension.equals("woff"))
				type = "application/font-woff";
			else if (extension.equals("woff2"))
				type = "application/font-woff2";
			else if (extension.equals("ttf"))
				type = "application/x-font-ttf";
			else if (extension.equals("eot"))
				type = "application/vnd.ms-fontobject";
			else if (extension.equals("svg"))
				type = "image/svg+xml";
			else {
				MimeTypeMap mime = MimeTypeMap.getSingleton();
				type = mime.getMimeTypeFromExtension(extension);
			}
		}
		return type;
	}

	/**
	 * Sets the text of t from viewdata according to the field type, then adds t to the row. Names
	 * always take the final plain branch. Values choose phone, address, rich-text, email, link,
	 * external-field or plain handling. recPos indexes datablockRecValues for formatting, not the
	 * cell list.
	 */
	@SuppressLint("NewApi")
	public void createView(TableRow tr, final TextView t, String viewdata, FieldType fType, boolean isDisplayName,
			final ZCField field, final int recPos,final List<ZCRecordValue> datablockRecValues) {
		t.setTextIsSelectable(true);

		boolean isLink = false;

		// Phone values are linkified only when the markup already contains an anchor.
		if (fType != null && !isDisplayName && fType.equals(FieldType.PHONE_NUMBER) ) {
			if(viewdata != null){
				if (viewdata.contains("<a href=")) {
					Linkify.addLinks(t, Linkify.PHONE_NUMBERS);
					isLink = true;
				}
				setChangesToTextView(t, viewdata, isDisplayName, datablockRecValues.get(recPos), false);
			}
		} else if (fType != null && !isDisplayName && fType == FieldType.ADDRESS) {
			// An address with both coordinates zero is shown as plain text; otherwise it is
			// link-coloured and made clickable.
			if(datablockRecValues.get(recPos).getLatitude() == 0 && datablockRecValues.get(recPos).getLongitude() == 0){
				setChangesToTextView(t, viewdata, isDisplayName, datablockRecValues.get(recPos), false);
			}
			else{
				setChangesToTextView(t, viewdata, isDisplayName, datablockRecValues.get(recPos), true);
				isLink = true;
				t.setClickable(true);
			}
		} else if (fType != null && !isDisplayName && fType == FieldType.RICH_TEXT) {

			// Rich text keeps its HTML spans, gets a background span over its whole length, and
			// follows the record's formatting. The text colour falls back to the default dark
			// colour when the record has none.
			CharSequence sequence = Html.fromHtml(viewdata);
			SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
			BackgroundColorSpan backgrndColrSp = new BackgroundColorSpan(datablockRecValues.get(recPos).getBgColor());
			strBuilder.setSpan(backgrndColrSp, 0, sequence.toString().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

			setConditionFormatingChanges(t, datablockRecValues.get(recPos));
			t.setFocusable(true);
			if (datablockRecValues.get(recPos).isTextColorApplied()) {
				t.setTextColor(datablockRecValues.get(recPos).getTextColor());
			} else {
				t.setTextColor(Color.parseColor("#232930"));
			}
			t.setText(strBuilder);
			t.setLinksClickable(true);
			t.setLinkTextColor(getLinkColor(MobileUtil.getThemeColor(mActivity)));
			stripUnderlines(t);

			isLink = true;
		} else if (fType != null && !isDisplayName && fType != FieldType.EXTERNAL_FIELD) {

			boolean isValidMail = Patterns.EMAIL_ADDRESS.matcher(viewdata).matches();
			if (viewdata != null && !viewdata.contains("<a href")
					&& (isValidMail || fType == FieldType.EMAIL)) {

				String emaildata = "<a href=\"mailto:" + viewdata + "\">" + viewdata + "</a>";
				Linkify.addLinks(t, Linkify.EMAIL_ADDRESSES);
				isLink = true;
				setChangesToTextView(t, emaildata, isDisplayName, datablockRecValues.get(recPos), true);
				
			} else if (viewdata != null && !isValidMail) {

				String urlString = "";
				// The first anchor's href is read with Jsoup, and the cell then shows the plain
				// text of the HTML in link colour.
				if(viewdata.contains("href")){
					Element link = Jsoup.parse(viewdata).select("a").first();
						if(link != null){
						urlString = link.attr("href");
					}
				}
				HashMap<ZCField, String> hrefStrings = new HashMap<ZCField, String>();
				hrefStrings.put(field, urlString);

				if (urlString != null && !urlString.isEmpty()) {
					setChangesToTextView(t, Html.fromHtml(viewdata).toString(), isDisplayName, datablockRecValues.get(recPos), true);
					isLink = true;

					// A confirmed single tap opens the extracted href through loadUrl. Because the
					// touch listener returns false, selection and other touch handling stay with
					// the TextView.
					GestureDetectorCompat mDetector = new GestureDetectorCompat(mActivity, new SimpleOnGestureListener());
					mDetector.setOnDoubleTapListener(new OnDoubleTapListener() {

						@Override
						public boolean onSingleTapConfirmed(MotionEvent e) {
							try {
								loadUrl(hrefStrings.get(field));
							} catch (ZCException e1) {
								e1.printStackTrace();
							}
							return false;
						}

						@Override
						public boolean onDoubleTap(MotionEvent e) {
							return false;
						}

						@Override
						public boolean onDoubleTapEvent(MotionEvent e) {
							return false;
						}
					});

					t.setOnTouchListener(new OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							mDetector.onTouchEvent(event);
							return false;
						}
					});

				} else {
					setChangesToTextView(t, viewdata, isDisplayName, datablockRecValues.get(recPos), false);
				}
			} else {
				setChangesToTextView(t, viewdata, isDisplayName, datablockRecValues.get(recPos), false);
			}

		} else if (fType != null && !isDisplayName && fType == FieldType.EXTERNAL_FIELD) {
			// External-field values are shown as link-coloured plain text; their tap handling was
			// set in constructValueViewForText.
			isLink = true;
			setChangesToTextView(t, Html.fromHtml(viewdata).toString(), isDisplayName, datablockRecValues.get(recPos), true);
		} else {
			setChangesToTextView(t, viewdata, isDisplayName, datablockRecValues.get(recPos), false);
		}

		// Names use 12 sp with wider left padding; values use 15 sp with wider right padding.
		if (isDisplayName) {
			t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			t.setPadding((int) (15 * scale), (int) (9 * scale), (int) (10 * scale), (int) (8 * scale));
		} else {
			t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			t.setPadding((int) (10 * scale), (int) (7 * scale), (int) (15 * scale), (int) (7 * scale));
		}
		// Name labels are right-aligned only when the theme asks for right alignment.
		if (isDisplayName && ZCTheme.getRecordSummaryContentTableTextAlignment() == Gravity.RIGHT) {
			t.setGravity(Gravity.RIGHT);
		}

		// The link movement method is set only for link cells, so taps on links reach their spans.
		if (isLink) {
			t.setMovementMethod(LinkMovementMethod.getInstance());
		}
		tr.addView(t);
	}

	/**
	 * Converts markup to styled text. Newlines and opening divs become breaks and closing divs are
	 * removed, so a\nb<div>c</div> is shown as three lines. Names are set as they are; values go
	 * through the shared property builder. Link colours and underline removal apply to both.
	 */
	private void setChangesToTextView(TextView t, String viewdata, boolean isDisplayName,
			ZCRecordValue zcRecordValue, boolean isApplyLinkcolor) {

		CharSequence trimmed = Html.fromHtml(viewdata.replaceAll("\n", "<br />").replaceAll("<div>", "<br />")
				.replaceAll("</div>", ""));
		if (isDisplayName) {
			t.setText(trimmed);
		} else {
			// Applies the record's formatting properties; isApplyLinkcolor passes the theme link
			// colour in for link cells.
			SpannableStringBuilder sb = MobileUtil.getPropertyAppliedSpannableStringBuilderForSummary(
					new SpannableStringBuilder(trimmed), trimmed.toString(), zcRecordValue, false, mActivity,
					isApplyLinkcolor, getLinkColor(MobileUtil.getThemeColor(mActivity)));
			t.setText(sb);
		}

		t.setLinksClickable(true);
		if (zcRecordValue.isTextColorApplied()) {
			t.setLinkTextColor(zcRecordValue.getTextColor());
		} else {
			t.setLinkTextColor(getLinkColor(MobileUtil.getThemeColor(mActivity)));
		}
		stripUnderlines(t);
		t.setFocusable(true);
	}

	/**
	 * Bold and italic pick the matching typeface, with both together giving bold italic. Underline
	 * and strike-through are added to the existing paint flags, so both can be active at once.
	 */
	private void setConditionFormatingChanges(TextView tvFval, ZCRecordValue recordValue) {
		if (recordValue.isBold() && recordValue.isItalic()) {
			MobileUtil.getTypefaceManager().applyTypeface(tvFval, ProximaNovaTextStyle.BOLD_ITALIC);
		} else if (recordValue.isBold()) {
			MobileUtil.getTypefaceManager().applyTypeface(tvFval, ProximaNovaTextStyle.BOLD);
		} else if (recordValue.isItalic()) {
			MobileUtil.getTypefaceManager().applyTypeface(tvFval, ProximaNovaTextStyle.ITALIC);
		}

		if (recordValue.isUnderLine()) {
			tvFval.setPaintFlags(tvFval.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		}

		if (recordValue.isLineThrough()) {
			tvFval.setPaintFlags(tvFval.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		}

	}

	/**
	 * Removes leading and trailing whitespace without copying spans away: "  ab " gives "ab", and
	 * a string of only whitespace gives an empty sequence.
	 */
	public CharSequence trim(CharSequence s) {
		int start = 0;
		int end = s.length();

		while (start < end && Character.isWhitespace(s.charAt(start))) {
			start++;
		}
		while (end > start && Character.isWhitespace(s.charAt(end - 1))) {
			end--;
		}
		return s.subSequence(start, end);
	}

	/**
	 * Returns the app theme colour, except that theme colour two is swapped for the material link
	 * colour.
	 */
	public int getLinkColor(int appColor) {
		int linkColor = appColor;
		if (appColor == mActivity.getResources().getColor(R.color.theme_color_two)) {
			linkColor = mActivity.getResources().getColor(R.color.material_text_link_color);
		}
		return linkColor;
	}

	/**
	 * Replaces every URLSpan with a copy that keeps the same URL and range but draws no underline.
	 * Other spans are copied over unchanged with the text.
	 */
	private void stripUnderlines(TextView textView) {
		Spannable s = new SpannableString(textView.getText());
		URLSpan[] spans = s.getSpans(0, s.length(), URLSpan.class);
		for (URLSpan span : spans) {
			int start = s.getSpanStart(span);
			int end = s.getSpanEnd(span);
			s.removeSpan(span);
			URLSpan spanNew = new URLSpanNoUnderline(span.getURL());
			s.setSpan(spanNew, start, end, 0);
		}
		textView.setText(s);
	}

	// To remove underlines
	private class URLSpanNoUnderline extends URLSpan {
		/**
		 * Keeps the URL, so clicking behaves like a normal URLSpan.
		 */
		public URLSpanNoUnderline(String url) {
			super(url);
		}

		/**
		 * The normal link styling is applied first, then the underline is turned off.
		 */
		@Override
		public void updateDrawState(TextPaint ds) {
			super.updateDrawState(ds);
			ds.setUnderlineText(false);
		}
	}

	/**
	 * Should be called before execute; the layout is hidden at the end of onPostExecute.
	 */
	public void setProgressBarLayout(RelativeLayout progressBarLayout) {
		parentViewsProgressBarLayout = progressBarLayout;
	}

	/**
	 * Should be called before execute or getRowForPrint. The ratios scale only the print-path
	 * sizes, and true makes onPostExecute skip drawing.
	 */
	public void setPrintProperties(boolean isFromPrint, double printWidthRatio, double printHeightRatio) {
		this.isFromPrint = isFromPrint;
		this.printWidthRatio = printWidthRatio;
		this.printHeightRatio = printHeightRatio;
	}

	// To set the Background colour by changing the colour of drawable

	private void setBgColor(View tvFval, ZCRecordValue recordValue, Drawable valueViewDrawable) {
		// A transparent background is replaced with white before painting.
		int bgColor = recordValue.getBgColor();

		if (bgColor == Color.parseColor("#00000000")) {
			bgColor = Color.parseColor("#ffffff");
		}
		tvFval.setBackgroundColor(bgColor);

		// A given corner drawable receives a colour filter whose matrix sets each RGB channel from
		// offsets derived from bgColor and keeps alpha. The drawable then replaces the plain
		// background. The filter is set on the passed instance, so it applies wherever that
		// drawable is drawn.
		if (valueViewDrawable != null) {
			int iColor = bgColor;
			int red = (iColor & 0xFF0000) / 0xFFFF;
			int green = (iColor & 0xFF00) / 0xFF;
			int blue = iColor & 0xFF;

			float[] matrix = { 0, 0, 0, 0, red, 0, 0, 0, 0, green, 0, 0, 0, 0, blue, 0, 0, 0, 1, 0 };

			ColorFilter colorFilter = new ColorMatrixColorFilter(matrix);
			valueViewDrawable.setColorFilter(colorFilter);
			if (Build.VERSION.SDK_INT < 16)
				tvFval.setBackgroundDrawable(valueViewDrawable);
			else
				tvFval.setBackground(valueViewDrawable);
		}
	}

	/**
	 * Builds an image or file cell with a small centred progress bar, then adds the column to the
	 * row. The content is built immediately when online. When offline it is built only from a
	 * cached bitmap or offline data; otherwise a reload prompt is shown.
	 */
	public void createImageView(TableRow tr, LinearLayout t, ZCRecordValue recordValue, ZCRecord datablockRecord, float tableWidth) {
		RelativeLayout rel = new RelativeLayout(mActivity);
		RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		ProgressBar progressBar = new ProgressBar(mActivity, null, android.R.attr.progressBarStyleSmall);
		// -1 is RelativeLayout.TRUE, which turns the centring rule on.
		rParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
		progressBar.setLayoutParams(rParams);
		rel.addView(progressBar);

		if (MobileUtil.isNetworkAvailable(mActivity)) {
			constructImageField(t, rel, recordValue, LAYOUT_TYPE_ONE, datablockRecord, tableWidth);
		} else {
			final View view = inflater.inflate(R.layout.networkerror_layout_loadmore, null);
			view.findViewById(R.id.imageViewReloadForNetwork).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// The reload tap retries only once the network is back; it then removes the
					// prompt and builds the image cell.
					if (MobileUtil.isNetworkAvailable(mActivity)) {
						t.removeView(view);
						constructImageField(t, rel, recordValue, LAYOUT_TYPE_ONE, datablockRecord, tableWidth);
					}
				}
			});
			Bitmap bitmap = null;

			// The fragment's memory cache is looked up by the display value, and only summary and
			// table fragments are asked.
			if (frag != null) {
				if (frag instanceof SummaryFragment) {
					bitmap = ((SummaryFragment) frag).getBitmapFromMemCache(recordValue.getDisplayValue());
				} else if (frag instanceof TableViewFragment) {
					bitmap = ((TableViewFragment) frag).getBitmapFromMemCache(recordValue.getDisplayValue());
				}
			}

			// Online views with nothing cached show the reload prompt with 20 px padding. Offline
			// views, or a cached bitmap, go straight to building the cell.
			if (bitmap == null && !offline && !zcView.isShowingOfflineView()) {
				t.setPadding(20, 20, 20, 20);
				t.addView(view);
			} else {
				constructImageField(t, rel, recordValue, LAYOUT_TYPE_ONE, datablockRecord, tableWidth);
			}
		}
		tr.addView(t);
	}

	/**
	 * Adds the progress layout, then the media widget or an empty padded label. Videos keep the
	 * progress layout visible until after their widget is added; other types hide it first and
	 * pass it to the media widget.
	 */
	private void constructImageField(LinearLayout columnlayout, RelativeLayout progressBarLayout,
			ZCRecordValue recordValue, int layoutType, ZCRecord datablockRecord, float tableWidth) {
		FieldType fieldType = recordValue.getField().getType();

		RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		rParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		columnlayout.addView(progressBarLayout, rParams);

		ImageView imageView = new ImageView(mActivity);
		ProximaNovaTextView emptyView = new ProximaNovaTextView(mActivity, null);
		emptyView.setPadding((int) (15 * scale), (int) (5 * scale), (int) (15 * scale), (int) (15 * scale));
		if (fieldType == FieldType.VIDEO) {
			if (recordValue.getDisplayValue() != null && recordValue.getDisplayValue().length() > 0) {
				LinearLayout.LayoutParams tvFvalViewParams = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				LinearLayout linlayForVideo = new LinearLayout(mActivity, null);
				LinearLayout.LayoutParams videoDownloadViewParams = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				LinearLayout tvFval = (LinearLayout) MobileUtil.getViewForMediaField(mActivity, recordValue, null,
						datablockRecord.getRecordId(), isFromPrint);
				linlayForVideo.setGravity(Gravity.CENTER);
				// Video margins are 10, 9, 15, 7 dp for layout type one and 15, 5, 15, 15 dp
				// otherwise.
				if (layoutType == LAYOUT_TYPE_ONE) {
					tvFvalViewParams.setMargins((int) (10 * scale), (int) (9 * scale), (int) (15 * scale),
							(int) (7 * scale));
				} else {
					tvFvalViewParams.setMargins((int) (15 * scale), (int) (5 * scale), (int) (15 * scale),
							(int) (15 * scale));
				}
				linlayForVideo.addView(tvFval, videoDownloadViewParams);
				columnlayout.addView(linlayForVideo, tvFvalViewParams);
			} else {
				columnlayout.addView(emptyView);
			}

			if (progressBarLayout != null) {
				progressBarLayout.setVisibility(View.GONE);
			}

		} else {
			if (progressBarLayout != null) {
				progressBarLayout.setVisibility(View.GONE);
			}

			LinearLayout tvFval = (LinearLayout) MobileUtil.getViewForMediaField(mActivity, recordValue,
					progressBarLayout, datablockRecord.getRecordId(), isFromPrint);

			if (recordValue.getDisplayValue() != null && recordValue.getDisplayValue().length() > 0) {
				/**
				 * Centres the file view
				 */
				LinearLayout linlayForVideo = new LinearLayout(mActivity, null);
				linlayForVideo.setGravity(Gravity.CENTER);

				LinearLayout.LayoutParams tvFvalViewParams = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

				// Takes the text after the last dot as the extension, so photo.jpg gives jpg. A
				// value with no dot yields the whole string.
				String fileExtension = recordValue.getDisplayValue().substring(
						recordValue.getDisplayValue().lastIndexOf(".") + 1);

				LinearLayout.LayoutParams fileViewParams;
				// Supported image formats keep their natural size; other files stretch across the
				// column.
				if (fileExtension != null && MobileUtil.supportedImageFormats.contains(fileExtension)) {
					fileViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);

				} else {
					fileViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
				}

				if (layoutType == LAYOUT_TYPE_TWO) {
					tvFvalViewParams.setMargins((int) (15 * scale), (int) (5 * scale), (int) (15 * scale),
							(int) (15 * scale));
				} else if (layoutType == LAYOUT_TYPE_THREE) {
					tvFvalViewParams.setMargins((int) (15 * scale), (int) (5 * scale), (int) (15 * scale),
							(int) (15 * scale));
				} else {
					tvFvalViewParams.setMargins((int) (10 * scale), (int) (9 * scale), (int) (15 * scale),
							(int) (7 * scale));
				}
				linlayForVideo.addView(tvFval, fileViewParams);
				columnlayout.addView(linlayForVideo, tvFvalViewParams);

			} else {
				// An empty value shows a blank label padded like text values.
				emptyView.setPadding((int) (10 * scale), (int) (9 * scale), (int) (15 * scale), (int) (7 * scale));
				columnlayout.addView(emptyView);
			}

		}

	}

	/**
	 * Maps null to an empty string and returns any other value unchanged, including an empty one.
	 */
	public String emptyCheck(String strChk) {
		if (strChk == null || strChk.isEmpty()) {
			return "";
		} else {
			return strChk;
		}
	}

	/**
	 * Cleans entry markup with Jsoup's relaxed tag list and keeps relative links relative, using
	 * the server URL (or an empty base) as the base URI. A null entry yields an empty string.
	 */
	private String toDisplayMarkup(String markup) {
		if (markup == null) {
			return "";
		}
		String serverUrl = ZCURL.getCreatorServerURL();
		return Jsoup.clean(markup, serverUrl != null ? serverUrl : "",
				Whitelist.relaxed().preserveRelativeLinks(true));
	}

	private boolean isCreatorServerUrl(String url) {
		String serverUrl = ZCURL.getCreatorServerURL();
		if (url == null || serverUrl == null) {
			return false;
		}
		Uri requestUri = Uri.parse(url.trim());
		Uri serverUri = Uri.parse(serverUrl.trim());
		return requestUri.getHost() != null && requestUri.getHost().equalsIgnoreCase(serverUri.getHost())
				&& requestUri.getScheme() != null && requestUri.getScheme().equalsIgnoreCase(serverUri.getScheme());
	}

	/**
	 * Opens the URL in a new window on the UI thread. runOnUiThread runs it at once when already
	 * on that thread and posts it otherwise. The activity's ZOHOUSER extra is passed along.
	 */
	public void loadUrl(final String urlString) throws ZCException {
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				MobileUtil.openUrl(urlString, mActivity, mActivity.getIntent().getParcelableExtra("ZOHOUSER"),
						"New window", "", 27, null);
			};
		});

	}

	/**
	 * Starts the map screen with the latitude and longitude string and the display address.
	 */
	public void plotInMap(String latLngString, String displayaddress) {
		Intent intent = new Intent(mActivity, ZCMapViewPlotAddress.class);
		intent.putExtra("ADDRESS_LAT_LNG", latLngString);
		intent.putExtra("DISPLAY_ADDRESS", displayaddress);
		mActivity.startActivity(intent);

	}
	
	/**
	 * Appends childLayout as the last child of parentLayout.
	 */
	private void addWithAnimation(LinearLayout parentLayout, LinearLayout childLayout, ZCActionBarActivity mActivity, Display display){
		parentLayout.addView(childLayout);
	}
	
	/**
	 * Builds one name/value row outside the task for the given table width, scaled by the print
	 * ratios. It does not use corner drawables or the bottom-summary observer, and it returns the
	 * row without adding it anywhere.
	 */
	public TableRow getRowForPrint(final ZCRecordValue recordValue, ZCRecord datablockRecord,float tableWidth) {
		
		final ZCField field = recordValue.getField(); 
		TableRow tr = new TableRow(mActivity);
		if (field == null || recordValue == null)
			return tr;

		tr.setMinimumHeight((int) (28 * scale *  printHeightRatio));
		ProximaNovaTextView tvFnam = new ProximaNovaTextView(mActivity, null);
		tvFnam.setTextColor(mActivity.getResources().getColor(R.color.rec_summary_lft_col_txt_color_like_crm));
		tvFnam.setTextStyle(ProximaNovaTextStyle.NORMAL);
		tvFnam.setGravity(Gravity.CENTER_VERTICAL);
		ViewGroup.LayoutParams paramsTvFnam = new TableRow.LayoutParams((int) (tableWidth / 3),
				ViewGroup.LayoutParams.MATCH_PARENT);
		tvFnam.setLayoutParams(paramsTvFnam);
		
		createViewForPrint(tr, tvFnam, true, recordValue);

		// Image, signature, file-upload values with a supported image extension, and video when
		// not printing all get an image cell.
		if (field.getType() != null && (field.getType().equals(FieldType.IMAGE) || field.getType().equals(FieldType.SIGNATURE)
				|| ((field.getType().equals(FieldType.VIDEO) && !isFromPrint)) || ( field.getType().equals(FieldType.FILE_UPLOAD) &&
						(recordValue.getDisplayValue() != null && recordValue.getDisplayValue().substring(recordValue.getDisplayValue().lastIndexOf(".") + 1)!= null &&
						MobileUtil.supportedImageFormats.contains(recordValue.getDisplayValue().substring(
						recordValue.getDisplayValue().lastIndexOf(".") + 1)))))) {

			LinearLayout tvFval = new LinearLayout(mActivity);
			ViewGroup.LayoutParams tvFvalParams = new TableRow.LayoutParams((int) tableWidth * 2 / 3,
					ViewGroup.LayoutParams.MATCH_PARENT);
			tvFval.setLayoutParams(tvFvalParams);
			tvFval.setBackgroundColor(mActivity.getResources().getColor(R.color.rec_summary_rgt_col_bg_color));
			// When printing a non-empty value that is not a signature, the row is at least 100 dp
			// tall so the picture has room.
			if (isFromPrint && !field.getType().equals(FieldType.SIGNATURE)
					&& (recordValue.getDisplayValue() != null && recordValue.getDisplayValue().length() > 0)) {
				
				tr.setMinimumHeight((int) (100 * scale));
			}

			createImageView(tr, tvFval, recordValue, datablockRecord, tableWidth);
		} else if (field.getType() != null && field.getType().equals(FieldType.AUDIO) && !isFromPrint  ) {

			// Audio gets the media widget only on screen; when printing, audio values fall through
			// to the text path.
			LinearLayout tvFval = (LinearLayout) MobileUtil.getViewForMediaField(mActivity, recordValue, null,
					datablockRecord.getRecordId(), isFromPrint);
			tvFval.setPadding((int) (10 * scale), (int) (9 * scale), (int) (15 * scale), (int) (7 * scale));
			tvFval.setGravity(Gravity.CENTER);
			tvFval.setOrientation(LinearLayout.HORIZONTAL);
			ViewGroup.LayoutParams tvFvalParams = new TableRow.LayoutParams((int) tableWidth * 2 / 3,
					ViewGroup.LayoutParams.MATCH_PARENT);
			tvFval.setLayoutParams(tvFvalParams);
			tr.addView(tvFval);
		} else if (field.getType() != null
				&& ( FieldType.SUB_FORM.equals(field.getType()) || (field.isLookup()))) {
			// Unlike the screen path, this branch tests isLookup, so every lookup is listed here.
			ZCField subField = recordValue.getField();

			ViewGroup.LayoutParams tvFvalParams = new TableRow.LayoutParams((int) tableWidth * 2 / 3,
					ViewGroup.LayoutParams.MATCH_PARENT);
			LinkedHashMap<Long, String> subformValues = recordValue.getSubformEntriesKeyValueList();

			boolean isWebviewNeeded = false;

			for (Map.Entry<Long, String> entry : subformValues.entrySet()) {
				String subformEntryValue = entry.getValue();

				if (subformEntryValue.contains("<img src = \"") || subformEntryValue.contains("<img src=\"")) {
					isWebviewNeeded = true;
					break;
				}
			}

			if (!isWebviewNeeded) {

				int count = 0;
				StringBuilder subformDisplayValue = new StringBuilder();
				boolean isApplyLinkColorForText = false;
				for (Map.Entry<Long, String> entry : subformValues.entrySet()) {
					String subformEntryValue = entry.getValue();

					if (!(recordValue.getField().isLinkedSubform() || recordValue.getField().isLinkedLookup())
							|| zcView.isShowingOfflineView()) {
						subformDisplayValue.append(subformEntryValue);
					} else {
						isApplyLinkColorForText = true;

						// Here the href holds only the entry text, so clicks use the span's index
						// as the position.
						subformDisplayValue.append("<a href=\"" + Html.fromHtml(subformEntryValue) + "\">"
								+ Html.fromHtml(subformEntryValue) + "</a>");
					}
					if (count != (subformValues.size() - 1)) {
						subformDisplayValue.append("<br />");
						subformDisplayValue.append("<br />");
					}
					count++;
				}

				String displayString = subformDisplayValue.toString();
				// For handling textarea and multiple text
				displayString = displayString.replaceAll("\n", "<br />");

				ProximaNovaTextView tvFval = new ProximaNovaTextView(mActivity, null);

				tvFval.setLayoutParams(tvFvalParams);
				tvFval.setTextStyle(ProximaNovaTextStyle.NORMAL);

				tvFval.setTextColor(Color.parseColor("#232930"));

				CharSequence sequence = Html.fromHtml(displayString);
				SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
				BackgroundColorSpan backgrndColrSp = new BackgroundColorSpan(recordValue.getBgColor());
				strBuilder.setSpan(backgrndColrSp, 0, sequence.toString().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

				URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);

				for (int i = 0; i < urls.length; i++) {
					URLSpan span = urls[i];
					// Spans are taken in text order, so i + 1 is the entry's 1-based position.
					final int pos = i;
					int start = strBuilder.getSpanStart(span);
					int end = strBuilder.getSpanEnd(span);
					int flags = strBuilder.getSpanFlags(span);
					ClickableSpan clicks = new ClickableSpan() {

						public void onClick(View view) {
							try {

								if (!(recordValue.getField().isLinkedSubform() || recordValue.getField()
										.isLinkedLookup()) || zcView.isShowingOfflineView()) {
									loadUrl(span.getURL());
								} else {
									// Linked entries open through the hosting
									// RecordsSummaryActivity; other activities ignore the click.
									if (mActivity instanceof RecordsSummaryActivity) {
										((RecordsSummaryActivity) mActivity).openSubformSummary(pos + 1,
												recordValue.getField(), zcView, datablockRecord, subformValues);
									}
								}
							} catch (ZCException e) {
								e.printStackTrace();
							}
						}
					};

					if (!span.getURL().contains("mailto")) {
						strBuilder.setSpan(clicks, start, end, flags);
						strBuilder.removeSpan(span);
					}
				}

				tvFval.setText(strBuilder);

				tvFval.setMovementMethod(LinkMovementMethod.getInstance());
				tvFval.setLinksClickable(true);

				if (recordValue.isTextColorApplied()) {
					tvFval.setLinkTextColor(recordValue.getTextColor());
				} else {
					tvFval.setLinkTextColor(getLinkColor(MobileUtil.getThemeColor(mActivity)));
				}

				if (isApplyLinkColorForText && !recordValue.isTextColorApplied()) {
					tvFval.setTextColor(getLinkColor(MobileUtil.getThemeColor(mActivity)));
				} else {
					tvFval.setTextColor(recordValue.getTextColor());
				}

				setConditionFormatingChanges(tvFval, recordValue);
				stripUnderlines(tvFval);
				tvFval.setFocusable(true);

				// Print text and padding scale with printWidthRatio: at 0.5 the text is 7 sp,
				// because the size is cast to int, and the left padding is 2.5 dp.
				if (isFromPrint) {
					tvFval.setTextSize(TypedValue.COMPLEX_UNIT_SP, (int) (15 * printWidthRatio));
					tvFval.setPadding((int) (5 * scale * printWidthRatio), (int) (scale * 3.5 * printWidthRatio),
							(int) (7.5 * scale * printWidthRatio), (int) (scale * 3.5 * printWidthRatio));
				} else {
					tvFval.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
					tvFval.setPadding((int) (5 * scale), (int) (scale * 3.5), (int) (7.5 * scale), (int) (scale * 3.5));

				}

				tr.addView(tvFval);

			} else {
				
				// Same page construction as the screen path in insertRowIntoTable, including img
				// rewriting and the Component bridge.
				String head = "<head><style>@font-face {font-family: 'normal';src: url('file:///android_asset/"
						+ MobileUtil.getTypefaceManager().getAssetsPath(ProximaNovaTextStyle.NORMAL)
						+ "');}body {font-family: 'normal';word-break: break-all; word-break: break-word;}</style></head>";

				String html = "<html>" + head + "<body style=\"font-family: normal\">";
				String htmlClosingTag = "</body></html>";
				String breakTag = "<br><br>";

				String formattingStartTags = "";
				String formattingEndTags = "";
				if (recordValue.isBold()) {
					formattingStartTags += "<b>";
					formattingEndTags = "</b>" + formattingEndTags;
				}
				if (recordValue.isItalic()) {
					formattingStartTags += "<i>";
					formattingEndTags = "</i>" + formattingEndTags;
				}
				html += formattingStartTags;

				String underlineAndLineThroughStartTags = "";
				String underlineAndLineThroughEndTags = "";
				if (recordValue.isUnderLine()) {
					underlineAndLineThroughStartTags += "<u>";
					underlineAndLineThroughEndTags = "</u>" + underlineAndLineThroughEndTags;
				}
				if (recordValue.isLineThrough()) {
					underlineAndLineThroughStartTags += "<s>";
					underlineAndLineThroughEndTags = "</s>" + underlineAndLineThroughEndTags;
				}

				int bgColorInt = recordValue.getBgColor();
				int textColorInt = recordValue.getTextColor();

				String textColor;

				if ((recordValue.getField().isLinkedSubform() || recordValue.getField().isLinkedLookup())
						&& !zcView.isShowingOfflineView()) {
					textColorInt = getLinkColor(MobileUtil.getThemeColor(mActivity));
				}
				textColor = String.format("#%06X", (0xFFFFFF & textColorInt));

				int count = 1;
				for (Map.Entry<Long, String> entry : subformValues.entrySet()) {
					String subformEntryValue = toDisplayMarkup(entry.getValue());

					String subformEntryTag;

					if (subformEntryValue.contains("<img src = \"") || subformEntryValue.contains("<img src=\"")) {
						// Use one spacing of the img tag throughout
						subformEntryValue = subformEntryValue.replaceAll("<img src=\"", "<img src = \"");

						int index = 0;
						int t;

						do {
							t = index;
							String st = subformEntryValue.substring(index);
							if (!st.contains("<img src = \"")) {
								break;
							}
							int indexOfImgTag = st.indexOf("<img src = \"");

							String sub = st.substring((indexOfImgTag + "<img src = \"".length()),
									st.indexOf("\"", (indexOfImgTag + "<img src = \"".length())));

							if (sub.startsWith("/") || sub.startsWith(ZCURL.getCreatorServerURL())) {
								String relativePath = sub;
								if (sub.startsWith(ZCURL.getCreatorServerURL())) {
									relativePath = sub.substring(ZCURL.getCreatorServerURL().length());
								}

								String st1[] = relativePath.split("/");
								String filepath = st1[st1.length - 1] + "&zcDownloadType=image&fieldLinkName="
										+ st1[st1.length - 3] + "&recLinkID="
										+ datablockRecord.getRecordId();

								String urlForImg = ZOHOCreator.getFileUploadURL(filepath, zcView.getAppOwner(),
										zcView.getAppLinkName(), zcView.getComponentLinkName(), true, null, null);

								subformEntryValue = subformEntryValue.replace(sub + "\"", urlForImg
										+ "\" height=\"100\" width=\"100\"");
								index = index + indexOfImgTag + urlForImg.length();
							} else if (sub.startsWith("https://") || sub.startsWith("http://") || sub.contains("/")
									|| (zcView == null) || offline) {
								subformEntryValue = subformEntryValue.replace(sub + "\"", sub
										+ "\" height=\"100\" width=\"100\"");
								index = index + indexOfImgTag + sub.length();
							} else {
								subformEntryValue = subformEntryValue.replace(sub + "\"", ZOHOCreator
										.getFileUploadURL(sub, zcView.getAppOwner(), zcView.getAppLinkName(),
												zcView.getComponentLinkName(), true, null, null)
										+ "\" height=\"100\" width=\"100\"");
								index = index + indexOfImgTag + sub.length();
							}
						} while (t != index);

					}
					if (!(recordValue.getField().isLinkedSubform() || recordValue.getField().isLinkedLookup())
							|| zcView.isShowingOfflineView()) {
						subformEntryTag = "<div style=\"color:" + textColor + "\">" + 
									underlineAndLineThroughStartTags + subformEntryValue + 
									underlineAndLineThroughEndTags + "</div>";
					} else {

						if (subformEntryValue.contains("href")) {
							Document doc = Jsoup.parse(subformEntryValue);
							for (Element aTagElement : doc.select("a")) {
								aTagElement.removeAttr("href");
							}
							subformEntryValue = doc.outerHtml();
						}

						subformEntryTag = "<div href=\"#\" style=\"color:" + textColor
								+ "\" onclick=\"Component.openSubformSummary(" + count + ")\"><u>"
								+ underlineAndLineThroughStartTags + subformEntryValue
								+ underlineAndLineThroughEndTags + "</u></div>";
					}

					if (count != subformValues.size()) {
						subformEntryTag = subformEntryTag + breakTag;
					}
					
					html+=subformEntryTag;
					count++;
				}
				html+=formattingEndTags;
				html+=htmlClosingTag;

				LinearLayout tvFvalLinearLayout = new LinearLayout(mActivity);

				tvFvalLinearLayout.setLayoutParams(tvFvalParams);
				WebView webview = new WebView(mActivity);
				ViewGroup.LayoutParams webViewParam = new TableRow.LayoutParams((int) (2 * tableWidth / 3),
						ViewGroup.LayoutParams.WRAP_CONTENT);
				List<String> l = new ArrayList<String>(subformValues.values());
				boolean isBlank = true;
				for (int i = 0; i < subformValues.size(); i++) {
					if (isBlank && (l.get(i).equals("") || l.get(i).isEmpty())) {
						isBlank = true;
					} else {
						isBlank = false;
					}
				}

				if (!isBlank) {
					webview.setLayoutParams(webViewParam);
					if (Build.VERSION.SDK_INT >= 16) {
						webview.setScrollBarSize(1);
					}
				} else {
					tvFnam.measure(0, 0);
					ViewGroup.LayoutParams webViewParams = new TableRow.LayoutParams((int) (2 * tableWidth / 3),
							ViewGroup.LayoutParams.WRAP_CONTENT);
					webview.setLayoutParams(webViewParams);
				}

				// Changes to apply default color for subform
				if (bgColorInt == 0) {
					webview.setBackgroundColor(mActivity.getResources().getColor(
							R.color.rec_summary_rgt_col_bg_color));
				} else {
					webview.setBackgroundColor(bgColorInt);
				}

				LinearLayout subformlinlay = new LinearLayout(mActivity);
				subformlinlay.setLayoutParams(tvFvalParams);
				subformlinlay.setBackgroundColor(Color.WHITE);
				subformlinlay.setGravity(Gravity.CENTER_VERTICAL);

				// In print mode the WebView font size, minimum height and left padding scale with
				// printWidthRatio; for example 0.5 gives an int font size of 7.
				if (isFromPrint) {

					webview.getSettings().setDefaultFontSize((int) (15 * printWidthRatio));
					subformlinlay.setMinimumHeight((int) (28 * scale * printWidthRatio));
					subformlinlay.setPadding((int) (3 * scale * printWidthRatio), (int) (0 * scale),
							(int) (0 * scale), (int) (0 * scale));
				} else {
					webview.getSettings().setDefaultFontSize(15);
					subformlinlay.setMinimumHeight((int) (28 * scale));
					subformlinlay.setPadding((int) (3 * scale), (int) (0 * scale), (int) (0 * scale),
							(int) (0 * scale));

				}

				webview.getSettings().setJavaScriptEnabled(true);
				
				// Same bridge as the screen path; the page's onclick handlers call
				// openSubformSummary with a 1-based entry number.
				class JavaScriptInterface {
					Context mContext;

					/** Instantiate the interface and set the context */
					JavaScriptInterface(Context c) {
						mContext = c;
					}

					/** Opens the summary of the subform entry at the given 1-based index */
					@JavascriptInterface
					public void openSubformSummary(int index) throws ZCException {
						
						openSubformSummaryActivity(index, recordValue.getField(), zcView,
								datablockRecord, subformValues);
					}

					@JavascriptInterface
					public void loadUrl(String urlString) {
						if (mActivity instanceof RecordsSummaryActivity) {
							((RecordsSummaryActivity) mActivity).loadUrl(urlString);
						}
					}
				}

				JavaScriptInterface javaScriptInterface = new JavaScriptInterface(mActivity);
				webview.addJavascriptInterface(javaScriptInterface, "Component");
				webview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);

				try {
					if (ZOHOCreator.oAuthImplementationEnabled
							|| (ZOHOCreator.getPortalID() != 0 && ZOHOCreator.getZohoUser(true) != null)) {
						// Installed only for OAuth or signed-in portal sessions, as in the screen
						// path.
						webview.setWebViewClient(new WebViewClient() {

							@SuppressLint("NewApi")
							@Override
							public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
								return super.shouldInterceptRequest(view, request);

							}

							// Fetches the requested resource with the user's authorization header
							@Override
							public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
								// Only requests to the configured server's scheme and host are
								// fetched with the authorization header.
								if (!isCreatorServerUrl(url)) {
									return super.shouldInterceptRequest(view, url);
								}
								String acToken = null;
								try {
									if (ZOHOCreator.oAuthImplementationEnabled) {
										acToken = "Zoho-oauthtoken " + ZOHOCreator.getZCOAuthHelper().getAccessToken();
									} else {
										acToken = ZOHOCreator.getZohoUser(true).getAuthToken();
									}

									OkHttpClient httpClient = new OkHttpClient();
									Request request = new Request.Builder().url(url.trim())
											.addHeader("Authorization", acToken).build();

									Response response = httpClient.newCall(request).execute();
									return new WebResourceResponse(getMimeType(url), response.header("content-encoding",
											"utf-8"), response.body().byteStream());

								} catch (MalformedURLException e) {
									e.printStackTrace();
								} catch (IOException e) {
									e.printStackTrace();
								} catch (ZCException e) {
									e.printStackTrace();
								} catch (Exception e) {
									e.printStackTrace();
								}
								return null;
							}
						});
					}
				} catch (ZCException e1) {
					e1.printStackTrace();
				}

				subformlinlay.addView(webview);
				tr.addView(subformlinlay);
			}

		} else if (recordValue.getField().getType() != null && FieldType.FORMULA.equals(recordValue.getField().getType())
				&& recordValue.getDisplayValue().contains("<div")) {
			// Formula values containing a div are shown in a WebView, with no corner drawable in
			// this path.
			LinearLayout tvFvalLinearLayout = new LinearLayout(mActivity);
			ViewGroup.LayoutParams tvFvalParams = new TableRow.LayoutParams((int) tableWidth * 2 / 3,
					ViewGroup.LayoutParams.MATCH_PARENT);

			tvFvalLinearLayout.setLayoutParams(tvFvalParams);
			String displayValue = recordValue.getDisplayValue();

			WebView webview = new WebView(mActivity);
			ViewGroup.LayoutParams webViewParam = new TableRow.LayoutParams((int) (2 * tableWidth / 3),
					ViewGroup.LayoutParams.WRAP_CONTENT);
			webview.setLayoutParams(webViewParam);
			webview.getSettings().setDefaultFontSize(15);
			webview.setBackgroundColor(mActivity.getResources().getColor(R.color.rec_summary_rgt_col_bg_color));

			webview.getSettings().setJavaScriptEnabled(true);
			if (Build.VERSION.SDK_INT >= 16) {
				webview.setScrollBarSize(1);
			}
			webview.loadDataWithBaseURL(null, displayValue, "text/html", "utf-8", null);
			tvFvalLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
			tvFvalLinearLayout.addView(webview);
			tr.addView(tvFvalLinearLayout);

		} else {

			// Text value cell two thirds of the given width; multi-line fields may wrap.
			ProximaNovaTextView tvFval = new ProximaNovaTextView(mActivity, null);
			ViewGroup.LayoutParams tvFvalParams = new TableRow.LayoutParams((int) tableWidth * 2 / 3,
					ViewGroup.LayoutParams.MATCH_PARENT);

			tvFval.setLayoutParams(tvFvalParams);
			tvFval.setTextStyle(ProximaNovaTextStyle.NORMAL);
			if (field.getType() != null && field.getType().equals(FieldType.MULTI_LINE)) {
				tvFval.setSingleLine(false);
			}

			if (field.getType() != null && FieldType.EXTERNAL_FIELD.equals(field.getType())
					&& recordValue.getDisplayValue() != null && !recordValue.getDisplayValue().isEmpty()) {
				// A plain click listener opens DialogActivity for non-empty external-field values,
				// with the record value handed over as choiceValue.
				tvFval.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mActivity, DialogActivity.class);
						intent.putExtra("ISFROMRECORDSUMMARY", true);
						MobileUtil.setUserObject("choiceValue", recordValue);
						mActivity.startActivity(intent);
					}
				});
			} else if (recordValue.getField().getType() != null
					&& FieldType.ADDRESS.equals(recordValue.getField().getType())
					&& (recordValue.getLatitude() != 0 || recordValue.getLongitude() != 0)) {
				// Addresses with a non-zero coordinate open the map on click using the
				// lat--zc--lng string.
				tvFval.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						MobileUtil.plotInMap(mActivity,
								recordValue.getLatitude() + "--zc--" + recordValue.getLongitude(),
								recordValue.getDisplayValue());
					}
				});
			}
			createViewForPrint(tr, tvFval, false, recordValue);
		}

		tr.setTag(field.getFieldName());
		return tr;

	}

	/**
	 * Print counterpart of createView. The text is the field's display name for labels or the
	 * value for value cells, and sizes and paddings are scaled by printWidthRatio. It adds t to
	 * the row.
	 */
	public void createViewForPrint(TableRow tr, TextView t, boolean isDisplayName, ZCRecordValue zcRecordValue) {

		
		ZCField field = zcRecordValue.getField();
		String viewdata;
		if(isDisplayName){
			viewdata = field.getDisplayName();
		}
		else{
			viewdata = emptyCheck(zcRecordValue.getDisplayValue());	
		}
		
		FieldType fType = field.getType();
		
		// Phone values are linkified when the markup contains an anchor, then formatted like plain
		// text.
		if (fType != null && !isDisplayName && fType.equals(FieldType.PHONE_NUMBER) && (viewdata != null)) {

			if (viewdata.contains("<a href=")) {
				Linkify.addLinks(t, Linkify.PHONE_NUMBERS);

			}
			setChangesToTextView(t, viewdata, isDisplayName, zcRecordValue, false);

		} 
		else if (fType != null && !isDisplayName && fType == FieldType.RICH_TEXT) {

			CharSequence sequence = Html.fromHtml(viewdata);
			SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
			BackgroundColorSpan backgrndColrSp = new BackgroundColorSpan(zcRecordValue.getBgColor());
			strBuilder.setSpan(backgrndColrSp, 0, sequence.toString().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

			setConditionFormatingChanges(t, zcRecordValue);
			t.setFocusable(true);
			if (zcRecordValue.isTextColorApplied()) {
				t.setTextColor(zcRecordValue.getTextColor());
			} else {
				t.setTextColor(Color.parseColor("#232930"));
			}
			t.setText(strBuilder);
			t.setLinksClickable(true);
			t.setLinkTextColor(getLinkColor(MobileUtil.getThemeColor(mActivity)));

			stripUnderlines(t);

		} 
		else if (fType != null && !isDisplayName && fType != FieldType.EXTERNAL_FIELD) {

			// Email detection follows createView: matching values, or EMAIL fields, without an
			// anchor become mailto links.
			boolean isValidMail = Patterns.EMAIL_ADDRESS.matcher(viewdata).matches();
			
			if (viewdata != null && !viewdata.contains("<a href")
					&& (isValidMail || fType == FieldType.EMAIL)) {

				String emaildata = "<a href=\"mailto:" + viewdata + "\">" + viewdata + "</a>";
				Linkify.addLinks(t, Linkify.EMAIL_ADDRESSES);
				setChangesToTextView(t, emaildata, isDisplayName, zcRecordValue, true);

			} else if (viewdata != null && !isValidMail) {

				String urlString = "";
				if (viewdata.contains("href")) {
					Document doc = Jsoup.parse(viewdata);
					Element link = doc.select("a").first();
					if (link != null) {
						urlString = link.attr("href");
					}
				}
				HashMap<ZCField, String> hrefStrings = new HashMap<ZCField, String>();
				hrefStrings.put(field, urlString);

				// Values with an href keep their markup and open the URL on a plain click rather
				// than through a gesture detector.
				if (urlString != null && !urlString.isEmpty()) {
					setChangesToTextView(t, viewdata, isDisplayName, zcRecordValue, true);
					t.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							try {
								loadUrl(hrefStrings.get(field));
							} catch (ZCException e) {
								e.printStackTrace();
							}
						}
					});

				} else {
					// For views opened from offline storage, dates are reformatted using the
					// stored table's date format and time zone.
					if (mActivity.getIntent().getBooleanExtra("STORED_VIEW", false)) {
						ZCRecordsDBHelper dBHelper = ZOHOCreator.getRecordDBHelper();
						HashMap<String, HashMap<String, String>> downloadedViewDetailsMap = dBHelper
								.getDownloadedViewDetails("view_details");
						String tableName = ZOHOCreator.getCurrentComponent().getOfflineStoredTableName();
						HashMap<String, String> currentViewDetails = downloadedViewDetailsMap.get(tableName);
						String dateFormat = currentViewDetails.get("DATE_FORMAT");
						String timeZone = currentViewDetails.get("TIME_ZONE");

						if (field.getType() != null && field.getType().equals(FieldType.DATE)) {
							viewdata = ZOHOCreator.convertLongtoDateString(viewdata, dateFormat, timeZone);
						}
						else if(field.getType() != null && field.getType().equals(FieldType.DATE_TIME)){
							viewdata = ZOHOCreator.convertLongTimetoDateTimeString(viewdata, dateFormat, timeZone);
						}
					}
					// With symbol $ and value 12.50 the text becomes $ 12.50.
					if(field.getType().equals(FieldType.CURRENCY)){
						String symbol = field.getCurrencySymbol();
						if(symbol != null && !symbol.isEmpty() && viewdata != null && !viewdata.isEmpty()){
							viewdata = symbol +" "+ viewdata;
						}
					}
					else if(field.getType().equals(FieldType.FILE_UPLOAD) || (isFromPrint &&(field.getType().equals(FieldType.VIDEO) ||  field.getType().equals(FieldType.AUDIO)))){
						// Keeps the text after the last slash, then after the first underscore:
						// /files/123_report.pdf gives 123_report.pdf, then report.pdf. With no
						// underscore, indexOf returns -1 and the whole name is kept.
						String fileName = viewdata.substring(viewdata.lastIndexOf("/")+1); 
						viewdata = fileName.substring(fileName.indexOf("_")+1); 
						
					}
					setChangesToTextView(t, viewdata, isDisplayName, zcRecordValue, false);
					t.setTextIsSelectable(true);
				}

			} else {
				setChangesToTextView(t, viewdata, isDisplayName, zcRecordValue, false);
				t.setTextIsSelectable(true);
			}

		} else if (fType != null && !isDisplayName && fType == FieldType.EXTERNAL_FIELD) {
			setChangesToTextView(t, Html.fromHtml(viewdata).toString(), isDisplayName, zcRecordValue, true);

		} else {
			setChangesToTextView(t, viewdata, isDisplayName, zcRecordValue, false);
		}

		// Names use 12 sp and values 15 sp, both multiplied by printWidthRatio, with paddings
		// scaled the same way.
		if (isDisplayName) {
			t.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) (12 * printWidthRatio));
			t.setPadding((int) (15 * scale * printWidthRatio), (int) (9 * scale * printWidthRatio),
					(int) (10 * scale * printWidthRatio), (int) (8 * scale * printWidthRatio));
		} else {
			t.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) (15 * printWidthRatio));
			t.setPadding((int) (5 * scale * printWidthRatio), (int) (scale * 3.5 * printWidthRatio),
					(int) (7.5 * scale * printWidthRatio), (int) (scale * 3.5 * printWidthRatio));
		}

		tr.addView(t);
	}
}
