/*
 * Builds the rows of a list of records and picks one of two layouts from the view that ZOHOCreator
 * reports as current. For a calendar view (report type 2 or type "calendar"), each row shows the
 * event title in the record's colours above a date or time range built from the event's dates. For
 * any other view, the upper text view shows the record's primary values and the lower one shows up
 * to three comma-separated secondary values. Each of those values is styled by
 * getPropertyAppliedSpannableStringBuilder from its colours and font flags.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.zoho.creator.jframework.ZCRecord;
import com.zoho.creator.jframework.ZCRecordValue;
import com.zoho.creator.jframework.ZCView;
import com.zoho.creator.jframework.ZOHOCreator;

import java.util.List;

public class CalenderViewArrayAdapter extends ArrayAdapter<ZCRecord> {

	/**
	 * Kept so getPropertyAppliedSpannableStringBuilder can load font files from the app's assets.
	 */
	private Context context;
	/**
	 * This is the same list object handed to the superclass, so positions passed to getView index
	 * the same records the adapter counts.
	 */
	private List<ZCRecord> zcRecords;
	private LayoutInflater inflater;

	public CalenderViewArrayAdapter(Context context, List<ZCRecord> zcRecords) {
		// The resource id is 0 because getView always inflates its own row layout and never relies
		// on the superclass's default view.
		super(context, 0, zcRecords);
		this.context = context;
		this.zcRecords = zcRecords;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused with all of its children, and only a missing row is inflated.
		View view = convertView;
		if (view == null) {
			view = inflater.inflate(R.layout.calender_list_view_item, null);
		}

		ProximaNovaTextView date_view = (ProximaNovaTextView) view
				.findViewById(R.id.list_item_entry_title_view);
		ProximaNovaTextView time_view = (ProximaNovaTextView) view
				.findViewById(R.id.list_item_entry_summary_view);

		// The current view is read on every call, so rows follow whichever view is current at the
		// moment the list is drawn.
		ZCView zcView = ZOHOCreator.getCurrentView();
		if (zcView != null && (zcView.getReportType() == 2
				|| zcView.getType().equals("calendar"))) {

			ZCRecord zcRecord = zcRecords.get(position);
			String event_date = zcRecord.getEventTitle();
			String startendTime;

			// An all-day event shows only its event date, for example "5 Mar", with no times.
			if (zcView.getIsAllDay()) {
				startendTime = (String) DateFormat
						.format("d MMM", zcRecords.get(position).getEventDate());
			} else {

				String start_time_local = (String) DateFormat.format("d MMM", zcRecords
						.get(position).getStartTime());
				String end_time_local = (String) DateFormat.format("d MMM", zcRecords
						.get(position).getEndTime());
				// Comparing the day-and-month strings picks the format. A start and end both on "5
				// Mar" give "09:00  -  10:30", while a start on "5 Mar" and an end on "6 Mar" give
				// "5 Mar, 22:00  -  6 Mar, 01:00".
				if (start_time_local.equals(end_time_local)) {

					String start_time_local_time = (String) DateFormat.format("kk:mm",
							zcRecords.get(position).getStartTime());
					String end_time_local_time = (String) DateFormat.format("kk:mm",
							zcRecords.get(position).getEndTime());

					startendTime = start_time_local_time + "  -  "
							+ end_time_local_time;
				} else {

					start_time_local = (String) DateFormat.format("d MMM, kk:mm",
							zcRecords.get(position).getStartTime());
					end_time_local = (String) DateFormat.format("d MMM, kk:mm",
							zcRecords.get(position).getEndTime());

					startendTime = start_time_local + "  -  " + end_time_local;
				}
			}

			if (date_view != null) {
				date_view.setBackgroundColor(Color.parseColor(zcRecord
						.getEventTitleBgColor()));
				date_view.setTextColor(Color.parseColor(zcRecord
						.getEventTitleTextColor()));
				// The title is parsed as HTML, so any markup in it appears as formatting rather
				// than as literal text.
				date_view.setText(Html.fromHtml(event_date));

				// Side padding is added only when the title's background parses to a colour other
				// than 0 (fully transparent black) and the title text is not empty. Otherwise the
				// text sits flush with the edges and keeps only its vertical padding.
				if (Color.parseColor(zcRecord.getEventTitleBgColor()) != 0
						&& date_view.getText() != null && date_view.getText().length() != 0) {
					date_view.setPadding(20, 10, 20, 10);
				} else {
					date_view.setPadding(0, 10, 0, 10);
				}
			}
			if (time_view != null)
				time_view.setText(Html.fromHtml(startendTime));

		} else {
			List<ZCRecordValue> zcRecordValues = zcRecords
					.get(position).getPrimaryValues(null);
			date_view.setText("");
			SpannableStringBuilder ssb = null;
			// Each pass replaces the whole text of the upper view, so the row ends up showing only
			// the last primary value.
			for (int recValueIndex = 0; recValueIndex < zcRecordValues.size(); recValueIndex++) {
				ZCRecordValue value = zcRecordValues.get(recValueIndex);
				SpannableStringBuilder primsb = new SpannableStringBuilder("" + value.getDisplayValue());
				SpannableStringBuilder primespannable = getPropertyAppliedSpannableStringBuilder(primsb, value, false);
				date_view.setText(primespannable);
			}
			List<ZCRecordValue> zcRecordSecondaryValues = zcRecords.get(position).getSecondaryValues(null);
			time_view.setText("");

			// The "," defaults are never displayed, because index 1 is only reached after index 0
			// has replaced ssb, and index 2 only after index 1 has replaced ssb1.
			ssb = new SpannableStringBuilder(",");
			SpannableStringBuilder ssb1 = new SpannableStringBuilder(",");
			SpannableStringBuilder ssb2 = new SpannableStringBuilder("");
			for (int recValueIndex = 0; recValueIndex < zcRecordSecondaryValues.size(); recValueIndex++) {
				ZCRecordValue value = zcRecordSecondaryValues.get(recValueIndex);
				// Every value except the last gets a trailing comma, so values "A", "B" become
				// "A," and "B". The spans cover only the display value's length, which leaves each
				// comma in the default style.
				if (recValueIndex + 1 < zcRecordSecondaryValues.size()) {
					ssb2 = new SpannableStringBuilder(value.getDisplayValue() + ",");
				} else {
					ssb2 = new SpannableStringBuilder(value.getDisplayValue());

				}
				SpannableStringBuilder spannable = getPropertyAppliedSpannableStringBuilder(ssb2, value, true);
				// only the first three secondary values are shown
				if (recValueIndex == 0) {
					ssb = spannable;
					time_view.setText(TextUtils.concat(ssb));
				}
				if (recValueIndex == 1) {
					ssb1 = spannable;
					time_view.setText(TextUtils.concat(ssb, ssb1));
				}
				if (recValueIndex == 2) {
					ssb2 = spannable;
					time_view.setText(TextUtils.concat(ssb, ssb1, ssb2));
				}
			}

		}

		return view;
	}

	/**
	 * Adds spans over the display value's length: text colour, background colour, the light face
	 * for secondary values, then a bold or italic face, underline and strike-through. It changes
	 * the builder it is given and returns that same builder, so the builder must begin with the
	 * display value.
	 */
	SpannableStringBuilder getPropertyAppliedSpannableStringBuilder(SpannableStringBuilder ssb, ZCRecordValue value, boolean isSecondaryValue) {
		BackgroundColorSpan bgcolorSpan = new BackgroundColorSpan(value.getBgColor());
		ForegroundColorSpan textcolorSpan = new ForegroundColorSpan(value
				.getTextColor());
		ssb.setSpan(textcolorSpan, 0, value.getDisplayValue().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		ssb.setSpan(bgcolorSpan, 0, value.getDisplayValue().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		Typeface tf;
		if (isSecondaryValue) {
			tf = Typeface.createFromAsset(context.getAssets(), ProximaNovaTextStyle.LIGHT.getFontName());
			ssb.setSpan(new ProximaNovaTypeFaceSpan("", tf), 0, value.getDisplayValue().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		}

		// The three branches exclude each other, so at most one of bold-italic, bold or italic is
		// added on top of any light face.
		if (value.isBold() && value.isItalic()) {

			tf = Typeface.createFromAsset(
					context.getAssets(), ProximaNovaTextStyle.BOLD_ITALIC
							.getFontName());
			ssb.setSpan(new ProximaNovaTypeFaceSpan("", tf), 0, value
					.getDisplayValue().length(),
					Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		} else if (value.isBold()) {
			tf = Typeface.createFromAsset(
					context.getAssets(), ProximaNovaTextStyle.BOLD
							.getFontName());
			ssb.setSpan(new ProximaNovaTypeFaceSpan("", tf), 0, value
					.getDisplayValue().length(),
					Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		} else if (value.isItalic()) {
			tf = Typeface.createFromAsset(
					context.getAssets(), ProximaNovaTextStyle.ITALIC
							.getFontName());
			ssb.setSpan(new ProximaNovaTypeFaceSpan("", tf), 0, value
					.getDisplayValue().length(),
					Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		}

		if (value.isUnderLine()) {
			UnderlineSpan underLineSpan = new UnderlineSpan();
			ssb.setSpan(underLineSpan, 0, value.getDisplayValue()
					.length(),
					Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		}
		if (value.isLineThrough()) {
			StrikethroughSpan lineThrough = new StrikethroughSpan();
			ssb.setSpan(lineThrough, 0, value.getDisplayValue()
					.length(),
					Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		}
		return ssb;
	}
}
