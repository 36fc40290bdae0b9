/*
 * Builds parts of a record detail screen: a record's background colour, conditional text
 * formatting, image fields with an offline fallback, and a top/bottom summary card made of one
 * section per cell. Tapping a text view runs the record's summary on-tap action, then copies the
 * view's text to the clipboard. Image filling runs through ZCAsyncTask, with this fragment as the
 * task invoker. A static state flag, shared by every instance, controls whether onPostExecute adds
 * the print summary table once the record position equals the page number.
 */
package com.zoho.creator.ui.report.base;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.zoho.creator.framework.exception.ZCException;
import com.zoho.creator.framework.model.ZCTheme;
import com.zoho.creator.framework.model.components.report.ZCAction;
import com.zoho.creator.framework.model.components.report.ZCCell;
import com.zoho.creator.framework.model.components.report.ZCRecord;
import com.zoho.creator.framework.model.components.report.ZCRecordActionType;
import com.zoho.creator.framework.model.components.report.ZCRecordValue;
import com.zoho.creator.framework.model.components.report.type.ZCReport;
import com.zoho.creator.framework.utils.ZOHOCreator;
import com.zoho.creator.ui.base.ZCAsyncTask;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextStyle;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.ZCFragment;
import com.zoho.creator.ui.base.ZCTaskInvoker;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ZCTaskInvoker so that ZCAsyncTask calls back into doInBackground, onPostExecute and
 * getContext on this fragment.
 */
@SuppressLint({ "NewApi", "ValidFragment" })
public class DetailViewFragment extends ZCFragment implements
		ZCTaskInvoker, View.OnClickListener, View.OnLongClickListener,RelatedViewDownloaderTask.BottomSummaryViewObserver {
	private ZCBaseActivity mActivity;
	// 1: idle, 1001: cancelled
	private static int state = 1;
	private ZCRecord zcRecord = null;
	private LayoutInflater inflater;
	private List<ZCRecordValue> imgRecValues = new ArrayList<ZCRecordValue>();
	private ZCAsyncTask imgFillTask = null;
	// Static, so the list is shared by every instance of this fragment rather than held per
	// record.
	private static List<ZCAsyncTask> imgFillingTaskList = new ArrayList<ZCAsyncTask>();
	private int recordPosition;
	// These positions, with recordPosition, are passed unchanged to the more-actions dialog in
	// onClick.
	private int groupPosition, positionOfRecordInGroup;
	// Reset to false inside the posted runnable in onPostExecute, so a print summary table is
	// added only once.
	private boolean isFromPrint = false;
	private ZCReport zcReport;
	private ZCFragment frag;
	private int pagenumber;
	private LinearLayout customlayout;
	private LinearLayout summarylayout;
	private ZCCustomTextView noFieldsTextView;
	private TableLayout table;

	/**
	 * To apply the Background color.
	 * 
	 * @param recLay
	 *            The Record layout instance.
	 * @param recordValue
	 *            ZCRecordValue instance.
	 * @param sectionDraw
	 *            The drawable instance for applying the color to the previous
	 *            background.
	 */
	private void setBgColor(LinearLayout recLay, ZCRecordValue recordValue,
			Drawable sectionDraw) {
		// Fully transparent (parseColor of "#00000000" is 0) is treated as white, so records with
		// no colour get a white background.
		int bgColor = recordValue.getBgColor();
		if (bgColor == Color.parseColor("#00000000")) {
			bgColor = Color.parseColor("#ffffff");
		}
		recLay.setBackgroundColor(bgColor);
		if (sectionDraw != null) {
			// Row-major 4x5 colour matrix: the RGB scale entries are zero, so output RGB comes
			// only from the offsets at indices 4, 9 and 14, and alpha is kept (index 18 is 1). The
			// integer divisions scale each channel to 0–255. For white 0xffffff: 0xff0000/0xffff =
			// 255, 0xff00/0xff = 255, and blue is 0xff = 255.
			float[] mat = { 0, 0, 0, 0, (bgColor & 0xff0000) / 0xffff, 0, 0, 0,
					0, (bgColor & 0x00ff00) / 0xff, 0, 0, 0, 0,
					(bgColor & 0x0000ff), 0, 0, 0, 1f, 0 };
			sectionDraw.setColorFilter(new ColorMatrixColorFilter(mat));
			// Replaces the plain colour set above with the tinted section drawable.
			recLay.setBackgroundDrawable(sectionDraw);
		}
	}

	private void setConditionFormatingChanges(int index_cell,
			ZCCustomTextView textView, ZCRecordValue ZCRecordValue) {
		// Text colour is always applied, but the style is changed only when bold or italic is set,
		// so otherwise the view keeps its current style.
		textView.setTextColor(ZCRecordValue.getTextColor());
		if (ZCRecordValue.isBold() && ZCRecordValue.isItalic()) {
			textView.setTextStyle(ZCCustomTextStyle.BOLD_ITALIC);
		} else if (ZCRecordValue.isBold()) {
			textView.setTextStyle(ZCCustomTextStyle.BOLD);
		} else if (ZCRecordValue.isItalic()) {
			textView.setTextStyle(ZCCustomTextStyle.ITALIC);
		}
		if (ZCRecordValue.isUnderLine()) {
			// ORs the underline flag into the existing paint flags, as the strikethrough step below
			// does, so both can show together.
			textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		}
		// Strikethrough is ORed in as well, so it keeps any underline set just above.
		if (ZCRecordValue.isLineThrough()) {
			int flags = textView.getPaintFlags();
			flags |= Paint.STRIKE_THRU_TEXT_FLAG;
			textView.setPaintFlags(flags);
		}
	}

	// Online, the field is built at once, with progressLayout passed along. Offline, a reload view
	// is shown unless the list fragment's memory cache holds a bitmap for the value's display
	// value. In every branch, imageLayout is added to the row.
	public void createImageView(TableRow row, final LinearLayout imageLayout,
			String value, boolean isImage, final ZCRecordValue recordValue) {
		final RelativeLayout progressLayout = new RelativeLayout(mActivity);
		RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		ProgressBar progressBar = new ProgressBar(mActivity, null,
				android.R.attr.progressBarStyleSmall);
		progressParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		progressBar.setLayoutParams(progressParams);
		progressLayout.addView(progressBar);
		if (ZCBaseUtil.isNetworkAvailable(mActivity)) {
			constructImageField(imageLayout, progressLayout, recordValue, 1);
		} else {
			final View networkErrorView = inflater.inflate(
					R.layout.networkerror_layout_loadmore, null);
			networkErrorView.findViewById(R.id.imageViewReloadForNetwork)
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View reloadView) {
							// The reload tap does nothing while the network is still unavailable,
							// so the error view stays until a later tap succeeds.
							if (ZCBaseUtil.isNetworkAvailable(mActivity)) {
								imageLayout.removeView(networkErrorView);
								constructImageField(imageLayout, progressLayout, recordValue, 1);
							}
						}
					});
			// Offline: the image can still be shown if it is cached in memory.
			Bitmap cachedBitmap = null;
			if (frag != null && frag instanceof DetailViewListFragment) {
				cachedBitmap = ((DetailViewListFragment) frag)
						.getBitmapFromMemCache(recordValue.getDisplayValue());
			}
			if (cachedBitmap != null) {
				constructImageField(imageLayout, progressLayout, recordValue, 1);
			} else {
				imageLayout.setPadding(20, 20, 20, 20);
				imageLayout.addView(networkErrorView);
			}
		}
		row.addView(imageLayout);
	}

	// Returns the string unchanged when it is non-empty, and "" for both null and empty input, so
	// callers never receive null.
	public String emptyCheck(String string) {

		if (string != null) {
			if (!string.isEmpty()) {
				return string;
			} else {
				return "";
			}
		} else {
			return "";
		}
	}

	// The task starts only when the network is available. Resetting the shared state to 1 lets
	// onPostExecute proceed past its cancelled check.
	private void imageFillingTask() {
		if (ZCBaseUtil.isNetworkAvailable(mActivity)) {
			imgFillTask = new ZCAsyncTask(this);
			state = 1;
			imgFillTask.executeOnCustomSerialExecutor();
		}
	}

	


	@Override
	public void onClick(View v) {
		// Refreshes zcReport from the current view before it is handed to the more-actions dialog
		// below.
		zcReport = ZOHOCreator.INSTANCE.getCurrentView();
		//For summary click handling
		if (zcRecord.getOnTapRecordActionInSummary() != null && zcRecord.getOnTapRecordActionInSummary().getRecordActionType() != ZCRecordActionType.DO_NOTHING) {
			if(zcRecord.getOnTapRecordActionInSummary().getRecordActionType() == ZCRecordActionType.SHOW_HEADER_OR_PERFORM_ACTION) {
				if(frag != null && frag instanceof DetailViewListFragment){
					((DetailViewListFragment)frag).executeAction((ZCAction) zcRecord.getOnTapRecordActionInSummary().getActions().get(0));
				}
			} else {
				ZCViewUtil.setMoreActionsDialog(mActivity, null, zcRecord.getOnTapRecordActionInSummary(), zcRecord, 0, recordPosition, groupPosition, positionOfRecordInGroup,null, zcReport, false);
			}
		}
		//Copy the clicked text to the clipboard
		try {
			// Runs on every click, whatever the action above did. Any exception, such as a view
			// that is not a TextView failing the cast, is swallowed, so the copy fails silently.
			ClipboardManager clipboard = (ClipboardManager) mActivity
					.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(((TextView) v).getText());
		} catch (Exception e) {
		}

	}

	@Override
	public void onPostExecute() {
		// A value of 1001 marks the task as cancelled, so no summary table is added.
		if (state == 1001) {
			return;
		}
		if (state == 1) {
			if(table != null ) {
				if (recordPosition == pagenumber && isFromPrint) {
					// Posting defers the call until the table's message queue runs, after the
					// current layout work.
					table.post(new Runnable() {
						@Override
						public void run() {
							ZCViewUtil.addRecordSummaryTable(table);
							isFromPrint = false;
						}
					});
				}
			} else {
				if (imgRecValues.size() == 0 && recordPosition == pagenumber && isFromPrint) {
					ZCViewUtil.addRecordSummaryTable(table);
				}
			}
		}
	}

	@Override
	public Context getContext() {
		return mActivity;
	}

	@Override
	public void doInBackground() throws ZCException,
			CloneNotSupportedException {
		// Needs imgFillTask to have been created by imageFillingTask first. Apart from this
		// cancellation check, the background step does no work.
		if (imgFillTask.isCancelled()) {
			// Image Filling Task has been Cancelled.
			return;
		}
	}



	// Each cell gets its own nested section, filled by constructFields in mode 2, inside a card
	// whose rounded or flat background follows the theme's left/right padding flag. The method
	// returns the outer layout and also toggles the fragment's summarylayout, table, customlayout
	// and noFieldsTextView, so those fields must already be set.
	public RelativeLayout constructTopBottomSummary(List<ZCCell> cells,
			List<ZCRecordValue> imgRecValues){
		LayoutInflater layoutInflater = (LayoutInflater) mActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(R.layout.recorditemlayout, null);
		RelativeLayout recordLayout = (RelativeLayout) view
				.findViewById(R.id.overallparentlayout);
		LinearLayout recordlinLayout = (LinearLayout) view
				.findViewById(R.id.parentlinLayout);
		LinearLayout.LayoutParams tableParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		if(ZCTheme.INSTANCE.isRecordSummaryIsLeftAndRightPaddingRequired()) {
			recordlinLayout.setBackgroundResource(R.drawable.rnd_crnr_summarylay);
		} else {
			recordlinLayout.setBackgroundResource(R.drawable.flat_crnr_summarylay);
		}
		// With no cells, the content layouts are hidden and only the no-fields message shows; the
		// empty card is still returned.
		if (cells.size() == 0) {
			this.summarylayout.setVisibility(View.GONE);
			this.table.setVisibility(View.GONE);
			this.customlayout.setVisibility(View.GONE);
			this.noFieldsTextView
					.setVisibility(View.VISIBLE);
		}
		for (int i = 0; i < cells.size(); i++) {
			this.noFieldsTextView.setVisibility(View.GONE);
			View sectionView = layoutInflater.inflate(R.layout.sectionitemlayout,
					null);
			RelativeLayout secrl = (RelativeLayout) sectionView
					.findViewById(R.id.relativelayout);
			View sectionViewWithLin = layoutInflater.inflate(
					R.layout.sectionitemlayoutwithlin, null);
			RelativeLayout.LayoutParams sectionlin = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			RelativeLayout rl = (RelativeLayout) sectionViewWithLin
					.findViewById(R.id.rellinlayout);
			LinearLayout.LayoutParams contentParam;
			ZCCell cell = cells.get(i);

			View fieldView = layoutInflater.inflate(
					R.layout.records_summary_topbottom_child_layout, null);
			LinearLayout childLayout = (LinearLayout) fieldView;
			constructFields(cell, childLayout,2);

			// Example with 3 cells: indices 0 and 1 get a bottom border as dividers, and index 2
			// gets the rounded white background to close the card.
			if (i != cells.size() - 1) {
				childLayout.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.bottomborderforsummary));
			} else {
				childLayout.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.rnd_crnr_white_bg));
			}

			contentParam = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// Nesting order: field view into the inner section's layout, that into the outer
			// section, and the outer section into the card's linear layout.
			rl.addView(fieldView, contentParam);
			secrl.addView(sectionViewWithLin, sectionlin);
			recordlinLayout.addView(sectionView, tableParams);
		
		}
		return recordLayout;
	}
}
