/*
 * Builds the detail view of a single report record inside a fragment. The view is a two-column
 * table of field labels and values, a custom layout, or a message saying there are no fields.
 * constructTableLayout works out the table width, clears the old rows and adds one row per shown
 * field, giving the first and last rows corner drawables when the theme asks for side padding.
 * createView formats each cell by field type, making tel and mailto links or sending other anchors
 * to loadUrl, then sets padding by the row's position. The methods read zcRecValues, scale,
 * mActivity and hrefStrings with no null checks, so these must be set before any of them runs.
 */
package com.zoho.creator.ui.report.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.zoho.creator.framework.exception.ZCException;
import com.zoho.creator.framework.model.ZCTheme;
import com.zoho.creator.framework.model.components.form.ZCField;
import com.zoho.creator.framework.model.components.form.ZCFieldType;
import com.zoho.creator.framework.model.components.report.ZCCell;
import com.zoho.creator.framework.model.components.report.ZCRecord;
import com.zoho.creator.framework.model.components.report.ZCRecordValue;
import com.zoho.creator.framework.model.components.report.type.ZCReport;
import com.zoho.creator.framework.model.components.report.ZCTab;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.ZCFragment;
import com.zoho.creator.ui.base.ZCTaskInvoker;
import com.zoho.creator.ui.report.base.interfaces.ListReportInterface;
import java.util.HashMap;
import java.util.List;

import org.jsoup.Jsoup;

@SuppressLint({"NewApi", "ValidFragment"})

public class DetailViewFragment extends ZCFragment implements ZCTaskInvoker, View.OnClickListener, View.OnLongClickListener, RelatedViewDownloaderTask.BottomSummaryViewObserver {
	
	private ZCRecord zcRecord = null;
	private ZCReport zcReport;
	private ZCBaseActivity mActivity;
	private float tableWidth;
	private Display display;
	private LinearLayout summarylayout,customlayout;
	// Holds the record values; createView and setChangesToTextView index it by row count, and
	// print mode also takes the row total from it.
	private List<ZCRecordValue> zcRecValues;
	private TableLayout table;
	private Context context;
	private View v;
	private boolean isTableView,isFromPrint;
	private ZCCustomTextView noFieldsTextView;
	// Maps each field to the href of the first anchor in its value, or to an empty string when
	// there is none; click listeners read it at click time.
	private HashMap<ZCField, String> hrefStrings;
	private ZCFragment frag;
	// Multiplier from layout units to pixels; for example, 15*scale at scale 2.0 gives 30 px of
	// padding.
	float scale;





	@Override
	public View getFragmentView(){
		return v;
	}
	
	
	// Hides the table, summary and empty-state views, then fills a new View with the record's
	// values and adds it to the custom layout.
	private void setViewForCustomLayout(ZCTab zcTab) {
		noFieldsTextView.setVisibility(View.GONE);
		summarylayout.removeAllViews();
		table.setVisibility(View.GONE);
		customlayout.setVisibility(View.VISIBLE);
		customlayout.removeAllViews();
		summarylayout.setVisibility(View.GONE);

		// Any exception while filling is printed, and the custom layout is left empty.
		try {
			zcTab.getCustomLayoutXML();
			View view = new View(mActivity);
			ZCViewUtil.setRecordValuesForViews(view, zcRecord,mActivity, frag, this, false, zcReport);
			customlayout.addView(view);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void constructTableLayout(List<ZCCell> array) {
		
		// On API levels above 16 a divider drawable is shown between rows; on older levels no
		// divider is set.
		if(android.os.Build.VERSION.SDK_INT > 16){
			table.setDividerDrawable(getResources().getDrawable(R.drawable.dividerfortable));
			table.setShowDividers(TableLayout.SHOW_DIVIDER_MIDDLE);
		}else{
			table.setDividerDrawable(null);
		}
		
		
		Drawable tlft=getResources().getDrawable(R.drawable.rnd_cornr_tlft);
		Drawable trgt=getResources().getDrawable(R.drawable.rnd_cornr_trgt);
		Drawable blft=getResources().getDrawable(R.drawable.rnd_cornr_blft);
		Drawable brgt=getResources().getDrawable(R.drawable.rnd_cornr_brgt);
		Drawable sngl_lft=getResources().getDrawable(R.drawable.rnd_crnr_sngl_lft);
		Drawable sngl_rgt=getResources().getDrawable(R.drawable.rnd_crnr_sngl_rgt);
		
		
		
		// In landscape table view the width comes from the bottom-sheet header of the table
		// fragment; otherwise it is the display width. Both subtract padding on each side, e.g.
		// 1080 − 2*2.0*16 = 1016.
		if (isTableView&&getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE) {
			tableWidth=ZCReportUIDelegate.getHelper (ListReportInterface.class).getHeaderLayoutWidthForBottomSheetFromTableViewFragment (frag)-(2*scale*ZCTheme.INSTANCE.getRecordSummaryLeftAndRightPaddingWidth ());
		}
		else {
			tableWidth=display.getWidth()-2*scale*ZCTheme.INSTANCE.getRecordSummaryLeftAndRightPaddingWidth ();
		}
		
		// The cast applies before the multiplication, so the width is truncated first and then
		// divided as integers: (int)1016*2/3 = 2032/3 = 677.
		TableRow.LayoutParams layoutParams=new TableRow.LayoutParams((int) tableWidth*2/3,TableRow.LayoutParams.MATCH_PARENT);
		table.removeAllViews();
		table.setVisibility(View.VISIBLE);
		summarylayout.setVisibility(View.GONE);
		summarylayout.removeAllViews();
		// Print mode counts rows from zcRecValues; otherwise it counts the cells passed in.
		int size = 0;
		if (!isFromPrint) {
			size = array.size();
		}else{
			size = zcRecValues.size();
		}
		int marginCount = 0;
		// Global search results carry a leading ID value that is not shown
		if (zcReport != null && zcReport.isGlobalSearchResultView() && zcRecValues.get(0).getField().getFieldName().equals("ID")) {
			// Dropping one row and starting the index at 1 skips the ID value at position 0.
			size = size-1;
			marginCount = marginCount+1;
		}
		if(size>0){
			noFieldsTextView.setVisibility(View.GONE);
			// A lone row gets the single-row left and right drawables; below API 11 the _gb
			// variants are used instead.
			if (size == 1) {
				insertRowIntoTable(layoutParams,Build.VERSION.SDK_INT<11?getResources().getDrawable(R.drawable.rnd_crnr_sngl_lft_gb)
						:sngl_lft,Build.VERSION.SDK_INT<11?getResources().getDrawable(R.drawable.rnd_crnr_sngl_rgt_gb):sngl_rgt, marginCount, array);
			} else if(ZCTheme.INSTANCE.isRecordSummaryIsLeftAndRightPaddingRequired()){
				// The first row gets the top corners, the middle rows get none and the last row
				// gets the bottom corners. With marginCount 0 and size 4: row 0 top, rows 1–2
				// plain, row 3 bottom. With size 2 the middle loop does not run.
				insertRowIntoTable(layoutParams, tlft, trgt, marginCount,array);
				
				for(int i=marginCount+1;i<marginCount+size-1;i++){
					insertRowIntoTable(layoutParams,null,null, i,array);	
				}
				
				insertRowIntoTable(layoutParams,Build.VERSION.SDK_INT<11?getResources().getDrawable(R.drawable.rnd_cornr_blft_gb): blft,Build.VERSION.SDK_INT<11?getResources().getDrawable(R.drawable.rnd_cornr_brgt_gb): brgt,marginCount+size-1,array);
			}else{
				// Without side padding, every row is inserted with no corner drawables.
				for(int i=marginCount;i<marginCount+size;i++){ 
					insertRowIntoTable(layoutParams,null,null, i,array);
				}
			}

			
			// Called only after all rows are in the table.
			imageFillingTask();
		}else{
			// With no rows to show, only the no-fields message stays visible.
			summarylayout.setVisibility(View.GONE);
			table.setVisibility(View.GONE);
			customlayout.setVisibility(View.GONE);
			noFieldsTextView.setVisibility(View.VISIBLE);
		}
	}

	// Trims whitespace at both ends, as judged by Character.isWhitespace, and returns a
	// subSequence so any spans are kept. For example, "  ab \n" becomes "ab"; an all-whitespace
	// input moves start up to end and gives an empty sequence.
	public static CharSequence trim(CharSequence s) {
		int start = 0;
		int end = s.length();
		if (end > 0) {
			while (start < end && Character.isWhitespace(s.charAt(start))) {
				start++;
			}
			while (end > start && Character.isWhitespace(s.charAt(end - 1))) {
				end--;
			}
		}
		return s.subSequence(start, end);
	}

	@SuppressLint("NewApi")
	public void createView(TableRow row, TextView textView, String data,
			final ZCFieldType zcFieldType, boolean isHeader, final ZCField     zcField,int count) {
		
		// Header cells skip every type branch and only get the plain formatting.
		if (zcFieldType != null && !isHeader && zcFieldType.equals(ZCFieldType.PHONE_NUMBER)) {
			boolean isMatches = android.util.Patterns.PHONE.matcher(data).matches();
			// A value with a dot is never linked as a phone number, even if the pattern matches.
			if (data.contains(".")) {
				isMatches = false;
			}
			if (data != null && !data.contains("<a href=") && isMatches) {
				// Values that already hold an anchor are not wrapped again.
				data = "<a href=tel:" + data + ">" + data + "</a>";
				textView.setText(Html.fromHtml(data));
				Linkify.addLinks(textView, Linkify.PHONE_NUMBERS);
				textView.setLinkTextColor(getLinkColor(ZCBaseUtil.getThemeColor(mActivity)));
				stripUnderlines(textView);
				textView.setOnClickListener(this);
				textView.setOnLongClickListener(this);
			} else {
				setChangesToTextView(textView, data, count, isHeader);
			}
		} else if(zcFieldType != null && !isHeader && zcFieldType == ZCFieldType.RICH_TEXT){

			setChangesToTextView(textView, data,count,isHeader);
		} else if(zcFieldType != null && !isHeader && zcFieldType != ZCFieldType.EXTERNAL_FIELD){
			// Every other non-external type is tested as an email; an EMAIL field is linked even
			// when the pattern fails.
			boolean isMatches = android.util.Patterns.EMAIL_ADDRESS.matcher(data).matches();
			if (data != null && !data.contains("<a href") && (isMatches || zcFieldType == ZCFieldType.EMAIL)) {
				data = "<a href=\"mailto:" + data + "\">" + data + "</a>";
				textView.setText(Html.fromHtml(data));
				Linkify.addLinks(textView, Linkify.EMAIL_ADDRESSES);
				textView.setLinkTextColor(getLinkColor(ZCBaseUtil.getThemeColor(mActivity)));
				textView.setTextColor(getLinkColor(ZCBaseUtil.getThemeColor(mActivity)));
				stripUnderlines(textView);
				textView.setOnClickListener(this);
				textView.setOnLongClickListener(this);
			}
			else if (data != null && !isMatches) {
				// Only the first anchor counts. Its href is stored per field, so a later call for
				// the same field changes the URL an earlier listener opens.
				org.jsoup.nodes.Document doc = Jsoup.parse(data);
				org.jsoup.nodes.Element link = doc.select("a").first();
				String href = (link != null) ? link.attr("href") : "";
				hrefStrings.put(zcField,href);
				if (href != null && !href.isEmpty()) {
					textView.setFocusable(true);
					textView.setTextColor(getLinkColor(ZCBaseUtil.getThemeColor(mActivity)));
					// The text is set as a plain string, so the HTML link spans are lost; link
					// colour is given to the whole text instead.
					textView.setText(Html.fromHtml(data).toString());
					textView.setMovementMethod(LinkMovementMethod.getInstance());
					textView.setLinksClickable(true);
					textView.setLinkTextColor(getLinkColor(ZCBaseUtil.getThemeColor(mActivity)));
					textView.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							
							try {
								loadUrl(hrefStrings.get(zcField));
							} catch (ZCException e) {
								e.printStackTrace();
							}
							
						}
					});
				} else {

					// Values with no href get the shared formatting, are made selectable and use
					// this fragment's click handlers.
					setChangesToTextView(textView, data, count, isHeader);
					textView.setTextIsSelectable(true);
					textView.setOnClickListener(this);
					textView.setOnLongClickListener(this);
				}

				
				
			}else{
				setChangesToTextView(textView, data, count, isHeader);
				textView.setTextIsSelectable(true);
				textView.setOnClickListener(this);
				textView.setOnLongClickListener(this);
			}
		}else if(zcFieldType != null && !isHeader && zcFieldType == ZCFieldType.EXTERNAL_FIELD){
			// The HTML is stripped here, and setChangesToTextView parses the resulting plain text
			// again.
			textView.setTextColor(getLinkColor(ZCBaseUtil.getThemeColor(mActivity)));
			data = Html.fromHtml(data).toString();
			setChangesToTextView(textView, data, count, isHeader);
		}else{
			setChangesToTextView(textView, data, count, isHeader);  
		}

		// A single row gets tall top and bottom padding; the first row gets a tall top, the last a
		// tall bottom and middle rows short padding on both. For example, a middle header cell at
		// scale 2.0 gets 30, 18, 20, 16 px.
		if (isHeader) {
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			if (zcRecValues.size() == 1) {
				textView.setPadding((int)(15*scale), (int)(19*scale),(int)(10*scale), (int)(18*scale));
			}else if(count == 0){
				textView.setPadding((int)(15*scale), (int)(19*scale),(int)(10*scale), (int)(8*scale));
			}else if(count == (zcRecValues.size()-1)){
				textView.setPadding((int)(15*scale), (int)(9*scale),(int)(10*scale), (int)(18*scale));
			}else{
				textView.setPadding((int)(15*scale), (int)(9*scale),(int)(10*scale), (int)(8*scale));
			}
		} else {
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			if (zcRecValues.size() == 1) {
				textView.setPadding((int)(10*scale), (int)(17*scale),(int)(15*scale), (int)(17*scale));
			}else if(count == 0){
				textView.setPadding((int)(10*scale), (int)(17*scale),(int)(15*scale), (int)(7*scale));
			}else if(count == (zcRecValues.size()-1)){
				textView.setPadding((int)(10*scale), (int)(7*scale),(int)(15*scale), (int)(17*scale));
			}else{
				textView.setPadding((int)(10*scale), (int)(7*scale),(int)(15*scale), (int)(7*scale));
			}
		}
		// A content alignment value of 5 right-aligns the header cells only.
		if(isHeader && ZCTheme.INSTANCE.getRecordSummaryContentTableTextAlignment() == 5) {
			textView.setGravity(Gravity.RIGHT);
		}
		row.addView(textView);
	}

	
	// Parses and trims the HTML. Header cells are shown as is, while value cells get the
	// formatting of zcRecValues.get(count), so count must be a valid index into that list.
	private void setChangesToTextView(TextView textView, String data, int count, boolean isHeader) {
		CharSequence htmlString = trim(Html.fromHtml(data));
		if (isHeader) {
			textView.setText(htmlString);
		} else {
			SpannableStringBuilder builder = new SpannableStringBuilder(htmlString);
			ZCViewUtil.getPropertyAppliedSpannableStringBuilderForSummary(builder, htmlString.toString(),zcRecValues.get(count), false, context);
			textView.setText(builder);
		}
		textView.setLinksClickable(true);
		textView.setMovementMethod(LinkMovementMethod.getInstance());

		textView.setLinkTextColor(getLinkColor(ZCBaseUtil.getThemeColor(mActivity)));
		stripUnderlines(textView);
		textView.setFocusable(true);
	}

	// Unlike the four-argument form, this overload neither trims the text nor applies the
	// record-value formatting.
	private void setChangesToTextView(TextView textView, String data) {

		textView.setText(Html.fromHtml(data));

		textView.setMovementMethod(LinkMovementMethod.getInstance());
		textView.setLinksClickable(true);
		textView.setLinkTextColor(getLinkColor(ZCBaseUtil.getThemeColor(mActivity)));
		stripUnderlines(textView);
		textView.setFocusable(true);
	}
}
