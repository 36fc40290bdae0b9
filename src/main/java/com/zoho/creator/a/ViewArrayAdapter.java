/*
 * Fills each list row from one record, in one of two modes chosen by the current view's type. In a
 * calendar view the title shows the event title in its own colours, and the first summary shows
 * the start-to-end time. Otherwise the first primary value goes to the title and up to three
 * secondary values go to the summary views. setTextProps styles each of these from the value's
 * colours and font flags, and clearText blanks any summary view the row does not use. Rows are
 * recycled, so colours, padding, margins and text are set again on every call.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import com.zoho.creator.jframework.FieldType;
import com.zoho.creator.jframework.ZCComponent;
import com.zoho.creator.jframework.ZCRecord;
import com.zoho.creator.jframework.ZCRecordValue;
import com.zoho.creator.jframework.ZCView;
import com.zoho.creator.jframework.ZOHOCreator;

import java.util.HashMap;
import java.util.List;

public class ViewArrayAdapter extends ArrayAdapter<ZCRecord> {

	private Context context;

	private List<ZCRecord> zcRecords;
	private LayoutInflater inflater;

	public ViewArrayAdapter(Context context,List<ZCRecord> zcRecords) {
		super(context, 0, zcRecords);

		this.context = context;
		this.zcRecords = zcRecords;

		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	class ViewHolder {
		ProximaNovaTextView title = null;
		ProximaNovaTextView summary1= null;
		ProximaNovaTextView summarycomma1= null;
		ProximaNovaTextView summary2= null;
		ProximaNovaTextView summarycomma2= null;
		ProximaNovaTextView summary3= null;
		/**
		 * Stores the title's bottom margin as inflated from the layout, saved once so a row can
		 * restore it after it has been shrunk to 5.
		 */
		int titleBottomMargin = 0;
	}
	
	@Override
	public View getView(int index, View view, ViewGroup parent) {

		View v = view;
		final ViewHolder holder;
		// Views are looked up only when a row is first inflated; recycled rows reuse the holder
		// stored in their tag.
		if (v == null) {
			v = inflater.inflate(R.layout.list_view_item, null);
			holder = new ViewHolder();
			holder.title = (ProximaNovaTextView) v.findViewById(R.id.list_item_entry_title);
			holder.summary1 = (ProximaNovaTextView) v.findViewById(R.id.list_item_entry_summary1);
			holder.summarycomma1 = (ProximaNovaTextView) v.findViewById(R.id.list_item_entry_summary_comma1);
			holder.summary2 = (ProximaNovaTextView) v.findViewById(R.id.list_item_entry_summary2);
			holder.summarycomma2 = (ProximaNovaTextView) v.findViewById(R.id.list_item_entry_summary_comma2);
			holder.summary3 = (ProximaNovaTextView) v.findViewById(R.id.list_item_entry_summary3);
			holder.titleBottomMargin = ((RelativeLayout.LayoutParams) holder.title.getLayoutParams()).bottomMargin;
			v.setTag(holder);
		}

		else {
			holder = (ViewHolder) v.getTag();
		}

		ZCView zcView = ZOHOCreator.getCurrentView();
		// These flags are recomputed for each row. A value counts as coloured when its background
		// colour is not 0.
		boolean isPrimaryHasBgColor=false;
		boolean isSecHasBgColor=false;
		// A missing current view or view type falls through to the value-based layout.
		if (zcView != null && zcView.getType() != null && zcView.getType().equals("calendar")) {
			ZCRecord record = zcRecords.get(index);
			String strPrim = record.getEventTitle(); 
			String strSec;
			// When start and end share the same day and month, only times are shown, such as
			// "09:30  -  11:00". Otherwise each end carries its day and month, such as "3 Jan,
			// 09:30  -  4 Jan, 10:00".
			if(DateFormat.format("d MMM", zcRecords.get(index).getStartTime()).equals(DateFormat.format("d MMM", zcRecords.get(index).getEndTime()))){
				strSec = (String) DateFormat.format("kk:mm", zcRecords.get(index).getStartTime())+"".concat("  -  ").concat((String) DateFormat.format("kk:mm", zcRecords.get(index).getEndTime()));
			}
			else{
				strSec =  (String) DateFormat.format("d MMM, kk:mm", zcRecords.get(index).getStartTime())+"".concat("  -  ").concat((String) DateFormat.format("d MMM, kk:mm", zcRecords.get(index).getEndTime()));
			}
			holder.title.setBackgroundColor(Color.parseColor(record.getEventTitleBgColor()));
			holder.title.setTextColor(Color.parseColor(record.getEventTitleTextColor()));
			holder.title.setText(Html.fromHtml(strPrim));
			
			// A colour of 0 counts as no background. A coloured, non-empty title gets 20 px of
			// side padding so its text sits inside the colour band.
			if(Color.parseColor(record.getEventTitleBgColor())!=0 && holder.title.getText()!=null && holder.title.getText().length()!=0){
				holder.title.setPadding(20, 10, 20, 10);
			}
			else{
				holder.title.setPadding(0, 10, 0, 10);
			}
			
			holder.summary1.setText(Html.fromHtml(strSec));
			
			// Calendar rows use only the title and the first summary view.
			holder.summarycomma1.setVisibility(View.GONE);
			holder.summary2.setVisibility(View.GONE);
			holder.summarycomma2.setVisibility(View.GONE);
			holder.summary3.setVisibility(View.GONE);
		}
		else{
			// Only the first primary value is shown; any further values are ignored.
			List<ZCRecordValue> zcRecValues = zcRecords.get(index).getPrimaryValues(null);

			if (zcRecValues.size() > 0)
			{
				setTextProps(zcRecValues.get(0),holder.title,true);
				if(zcRecValues.get(0).getBgColor()!=0){
					isPrimaryHasBgColor=true;
				}
			}
			else {
				clearText(holder.title);
			}

			List<ZCRecordValue> zcSecRecValues = zcRecords.get(index).getSecondaryValues(null);


			// The comma views follow the count of secondary values: 3 values show both commas, 2
			// show one, and 1 or 0 show none. For 1 or 0 values the unused summary views are
			// cleared.
			if(zcSecRecValues.size()==3){
				holder.summarycomma2.setVisibility(View.VISIBLE);
				holder.summarycomma1.setVisibility(View.VISIBLE);

				setTextProps(zcSecRecValues.get(0),holder.summary1,false);
				setTextProps(zcSecRecValues.get(1),holder.summary2,false);
				setTextProps(zcSecRecValues.get(2),holder.summary3,false);
				if(zcSecRecValues.get(0).getBgColor()!=0 || zcSecRecValues.get(1).getBgColor()!=0 || zcSecRecValues.get(2).getBgColor()!=0){
					isSecHasBgColor=true;
				}
			}
			else if(zcSecRecValues.size()==2){
				holder.summarycomma1.setVisibility(View.VISIBLE);
				holder.summarycomma2.setVisibility(View.GONE);

				setTextProps(zcSecRecValues.get(0),holder.summary1,false);
				setTextProps(zcSecRecValues.get(1),holder.summary2,false);
				if(zcSecRecValues.get(0).getBgColor()!=0 || zcSecRecValues.get(1).getBgColor()!=0){
					isSecHasBgColor=true;
				}
			}
			else if(zcSecRecValues.size()==1){
				holder.summarycomma1.setVisibility(View.GONE);
				holder.summarycomma2.setVisibility(View.GONE);

				setTextProps(zcSecRecValues.get(0),holder.summary1,false);
				clearText(holder.summary2);
				clearText(holder.summary3);
				if(zcSecRecValues.get(0).getBgColor()!=0){
					isSecHasBgColor=true;
				}
			}
			else if(zcSecRecValues.size()==0){
				holder.summarycomma1.setVisibility(View.GONE);
				holder.summarycomma2.setVisibility(View.GONE);
				clearText(holder.summary1);
				clearText(holder.summary2);
				clearText(holder.summary3);
			}
			
			holder.summarycomma1.setPadding(0, 10, 0, 10);
			holder.summarycomma2.setPadding(0, 10, 0, 10);
			// A small bottom margin separates the two coloured bands. Otherwise the layout's own
			// margin is restored.
			if(isPrimaryHasBgColor && isSecHasBgColor){
				RelativeLayout.LayoutParams primParams = (RelativeLayout.LayoutParams) holder.title.getLayoutParams();
				primParams.bottomMargin=5;
				holder.title.setLayoutParams(primParams);
				holder.title.requestLayout();
			}
			else{
				RelativeLayout.LayoutParams primParams = (RelativeLayout.LayoutParams) holder.title.getLayoutParams();
				primParams.bottomMargin=holder.titleBottomMargin;
				holder.title.setLayoutParams(primParams);
				holder.title.requestLayout();
			}
		}
		return v;
	}
	/**
	 * Copies one value's look onto a view: background and text colour, a font style from the bold
	 * and italic flags, underline and strike-through paint flags, then the decoded text and
	 * matching padding. Unstyled primary text is NORMAL and unstyled secondary text is LIGHT, so
	 * summaries read lighter than the title.
	 */
	void setTextProps(ZCRecordValue zcRecValue,ProximaNovaTextView tView,boolean isPrimary){
		tView.setBackgroundColor(zcRecValue.getBgColor());
		tView.setTextColor(zcRecValue.getTextColor());
		if(zcRecValue.isBold() && zcRecValue.isItalic()){
			tView.setTextStyle(ProximaNovaTextStyle.BOLD_ITALIC);
		}else if(zcRecValue.isBold()){
			tView.setTextStyle(ProximaNovaTextStyle.BOLD);
		}
		else if(zcRecValue.isItalic()){
			tView.setTextStyle(ProximaNovaTextStyle.ITALIC);
		}else{
			if(isPrimary){
				tView.setTextStyle(ProximaNovaTextStyle.NORMAL);
			}
			else{
				tView.setTextStyle(ProximaNovaTextStyle.LIGHT);
			}
			
		}
		if(zcRecValue.isUnderLine() && zcRecValue.isLineThrough()){
			// setPaintFlags replaces the whole flag set, so the branch that passes 0 removes any
			// underline or strike-through left by a recycled row.
			tView.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
		}else if(zcRecValue.isUnderLine()){
			tView.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
		}else if(zcRecValue.isLineThrough()){
			tView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		}else{
			tView.setPaintFlags(0);
		}
		// fromHtml strips markup and decodes entities, and the result is kept as plain text.
		String toSet = Html.fromHtml(zcRecValue.getDisplayValue()).toString();
		
		// External-field values are decoded a second time, so "&amp;lt;b&amp;gt;" becomes
		// "&lt;b&gt;" and then "<b>".
		if(zcRecValue.getField()!=null && zcRecValue.getField().getType().equals(FieldType.EXTERNAL_FIELD)){
			toSet=Html.fromHtml(toSet).toString();
		}
		
		// The context must be an AppCompatActivity. When its intent marks a stored view, date and
		// date-time values are converted with the date format and time zone saved for the current
		// component's offline table. That table must have an entry in the downloaded view details.
		if(((AppCompatActivity)context).getIntent().getBooleanExtra("STORED_VIEW", false)){
			ZCComponent zcComp=ZOHOCreator.getCurrentComponent();
			String tableName=zcComp.getOfflineStoredTableName();
			HashMap<String, HashMap<String, String>> downloadedViewDetailsMap = ZOHOCreator.getRecordDBHelper().getDownloadedViewDetails("view_details");
			HashMap<String,String> currentViewDetails=downloadedViewDetailsMap.get(tableName);
			String dateFormat=currentViewDetails.get("DATE_FORMAT");
			String timeZone=currentViewDetails.get("TIME_ZONE");
			// getField() is null-checked here, as in the branch above.
			if(zcRecValue.getField()!=null && zcRecValue.getField().getType()!=null && zcRecValue.getField().getType().equals(FieldType.DATE)){
				toSet=ZOHOCreator.convertLongtoDateString(toSet, dateFormat,timeZone);
			}else if(zcRecValue.getField()!=null && zcRecValue.getField().getType()!=null && zcRecValue.getField().getType().equals(FieldType.DATE_TIME)){
				toSet=ZOHOCreator.convertLongTimetoDateTimeString(toSet, dateFormat,timeZone);
			}
		} 
		
		
		
		tView.setText(toSet);
		// Padding is chosen after setText so that it sees the final text; an empty coloured value
		// gets no side padding.
		if(zcRecValue.getBgColor()!=0 && tView.getText()!=null && tView.getText().length()!=0){
			tView.setPadding(20, 10, 20, 10);
		}
		else{
			tView.setPadding(0, 10, 0, 10);
		}
	}

	/**
	 * Blanks a view and removes its background and side padding, so a recycled row shows nothing
	 * from its previous record.
	 */
	private void clearText(ProximaNovaTextView tView){
		tView.setText("");
		tView.setBackgroundColor(0);
		tView.setPadding(0, 10, 0, 10);
	}
}
