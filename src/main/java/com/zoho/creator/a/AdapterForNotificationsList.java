/*
 * Binds ZCNotification items to list rows showing the title, the HTML message, a relative
 * timestamp and, outside production, an environment label. Each raw timestamp is parsed with the
 * strict dateFormat and re-rendered through dayDateFormat as "dd-MMM-yyyy hh:mm a". getDateString
 * then turns that into today, yesterday, a weekday or a day and month, followed by the time. Row
 * views are reused through a ViewHolder kept in each view's tag.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zoho.creator.framework.model.ZCEnvironment;
import com.zoho.creator.framework.model.ZCNotification;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AdapterForNotificationsList extends ArrayAdapter<ZCNotification>{

	private List<ZCNotification> notificationList = new ArrayList<ZCNotification>();
	private LayoutInflater inflator;
	private Context context;
	private DateFormat dateFormat;
	private DateFormat dayDateFormat;

	/**
	 * Holds the row's child views so that a recycled row skips the findViewById lookups.
	 */
	private class ViewHolder{
		View environmentSepDotView;
		TextView environmentText;
		TextView subTitle;
		TextView title;
		TextView timeStampTxt;

	}

	public AdapterForNotificationsList(Context context,List<ZCNotification> notificationList) {
		super(context,0, notificationList);
		this.context = context;
		this.notificationList=notificationList;
		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		dateFormat=new SimpleDateFormat("E MMM dd HH:mm:ss z yyyy",Locale.ENGLISH );
		dateFormat.setLenient(false);
		dayDateFormat=new SimpleDateFormat("dd-MMM-yyyy hh:mm a",Locale.US);

		dayDateFormat.setLenient(false);
	}

	@Override
	public ZCNotification getItem(int position) {
		return notificationList.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		if (convertView == null) {
			convertView = inflator.inflate(R.layout.list_item_notification, null);
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.textViewNotificationText);
			holder.subTitle = (TextView) convertView.findViewById(R.id.textViewSubtitleNotificationText);
			holder.timeStampTxt = (TextView) convertView.findViewById(R.id.textViewNotificationTimeStamp);
			holder.environmentSepDotView = (View) convertView.findViewById(R.id.dotViewNotificationLayout);
			holder.environmentText = (TextView) convertView.findViewById(R.id.textViewNotificationEnvironment);

			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}

		ZCNotification notification=notificationList.get(position);
		String inputDateStr = notification.getTimeStamp();

		Date date = null;

		if(inputDateStr!=null){
			// The IST abbreviation is replaced by its +05:30 offset before parsing with the z
			// pattern.
			inputDateStr=inputDateStr.replace("IST", "+05:30");
		}

		try {
			if(inputDateStr!=null){
				date = dateFormat.parse(inputDateStr);
			}
		} catch (ParseException e) {
			Log.e("AdapterForNotification", e.getMessage());
		}
		// If parsing failed, the raw string goes on to getDateString. A raw string in the input
		// pattern starts with a weekday, so its date parse there fails and the row shows an empty
		// time. A null timestamp also gives an empty string.
		String timeStampStr=date!=null?dayDateFormat.format(date):(inputDateStr!=null?inputDateStr:"");

		timeStampStr=getDateString(timeStampStr);
		
		holder.subTitle.setText(Html.fromHtml(notification.getNotificationMessage()));
		holder.title.setText(notification.getTitle());
		holder.timeStampTxt.setText(timeStampStr);
		
		if(notification.getEnvironment()==ZCEnvironment.PRODUCTION){
			holder.environmentSepDotView.setVisibility(View.GONE);
			holder.environmentText.setVisibility(View.GONE);
		}else{
			holder.environmentSepDotView.setVisibility(View.VISIBLE);
			holder.environmentText.setVisibility(View.VISIBLE);
			holder.environmentText.setText(NewAdapterForNotificationList.getStringForEnvironment(context, notification.getEnvironment()));
		}
		

		return convertView;
	}

	/**
	 * Expects the dayDateFormat layout: token 0 is the date, token 1 the time and token 2 AM or
	 * PM. For "05-Jan-2015 02:30 PM" viewed on 05-Jan-2015, the result is the today label, the at
	 * label and "02:30 PM"; three days later it starts with the short weekday name instead; from
	 * five days on, or for a future date, it starts with "05 Jan". Any date parse failure returns
	 * an empty string.
	 */
	private String getDateString(String timeStamp){
		String[] timeStampStrArr=timeStamp.split(" ");
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy",Locale.US);
		Date date1;
		Date date2;
		String currentDateString = getCurrentTime("dd-MMM-yyyy");
		String date = timeStampStrArr[0];
		String result = "";

		try {
			date1 = sdf.parse(currentDateString);
			date2 = sdf.parse(date);
			result = "";
			// Both dates are parsed at midnight, so the rounded day difference is whole; diff 0 means
			// today and 1 means yesterday. A future date gives a negative value and falls to the
			// last branch.
			long diff=date1.getTime() - date2.getTime();
			// Rounding also absorbs daylight-saving shifts: a 23-hour gap between the two
			// midnights rounds to 1 day.
			diff=Math.round(diff/(1000.0 * 60 * 60 * 24));
			if(diff==0){
				result=context.getResources().getString(R.string.recordlisting_customsearch_label_today)+" "+context.getResources().getString(R.string.ui_label_at)+" "+timeStampStrArr[1]+" "+timeStampStrArr[2];
			}else if(diff==1){
				result=context.getResources().getString(R.string.recordlisting_customsearch_label_yesterday)+" "+context.getResources().getString(R.string.ui_label_at)+" "+timeStampStrArr[1]+" "+timeStampStrArr[2];
			}else if(diff>1 && diff<5){
				// This format and sdf2 below use the default locale, unlike the US locale of sdf.
				SimpleDateFormat format = new SimpleDateFormat("EEE");
				Date dateObj = sdf.parse(date);
				String dateStr = timeStamp!=null?format.format(dateObj):"";
				result=dateStr+" "+context.getResources().getString(R.string.ui_label_at)+" "+timeStampStrArr[1]+" "+timeStampStrArr[2];
			}else{
				SimpleDateFormat sdf2 = new SimpleDateFormat("dd MMM");
				Date dateObj = sdf.parse(date);
				String dateStr = timeStamp!=null?sdf2.format(dateObj):"";
				result=dateStr+" "+context.getResources().getString(R.string.ui_label_at)+" "+timeStampStrArr[1]+" "+timeStampStrArr[2];
			}
		} catch (ParseException e) {
			Log.e("AdapterForNotification", e.getMessage());
		}
		return result;
	}

	/**
	 * Gets today's date by formatting now with Date.toString, parsing it back in this pattern and
	 * formatting it in the requested pattern. On a parse failure it returns empty, which makes
	 * getDateString return empty.
	 */
	private static String getCurrentTime(String timeFormat){
		DateFormat dateFormat = new SimpleDateFormat("E MMM dd HH:mm:ss Z yyyy",Locale.US);
		Date date = new Date(System.currentTimeMillis());
		Date currentDate=null;
		try {
			String currentdate = date.toString();
			currentDate = dateFormat.parse(currentdate);
		} catch (ParseException e) {
			e.printStackTrace();

		}
		return currentDate!=null?new SimpleDateFormat(timeFormat,Locale.US).format(currentDate):"";
	}
}
