/*
 * Time picker that restyles its hour, minute and AM/PM spinners with the app's theme color and
 * typeface on API levels below 21. The constructor stores the context and styles the picker right
 * away. It needs an Activity from that context, either directly or one wrapper level down, and
 * otherwise leaves the platform look.
 */
package com.zoho.creator.ui.report.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextStyle;

public class CustomTimePicker extends TimePicker {
	
	private Context context = null;
	public CustomTimePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize(context);
	}
	
	private void initialize(Context context) {
		// The context is stored first because customizePicker reads it from the field rather than
		// taking a parameter.
		this.context = context;
		customizePicker();
	}
	
	private void customizePicker() {
		// A null context ends styling before any type checks.
		if(context == null) {
			return;
		}
		Activity activity = null;
		if(context instanceof Activity) {
			activity = (Activity) context;
		} else if(context instanceof ContextWrapper && ((ContextWrapper)context).getBaseContext() instanceof Activity){
			// Unwraps one level of context when the base context is an Activity.
			activity = (Activity) ((ContextWrapper)context).getBaseContext();
		}
		// getThemeColor takes a non-null context, so without an Activity the picker stays unstyled.
		if(activity == null) {
			return;
		}
		int themeColor = ZCBaseUtil.getThemeColor(activity);
		// Spinners are looked up through the platform's internal ids from Resources.getSystem().
		Resources resources = Resources.getSystem();
		try{
			// Runs only below API 21; the spinners found by the ids "hour", "minute" and "amPm"
			// are styled. Any exception is printed and leaves the picker partly or wholly
			// unstyled.
			if(Build.VERSION.SDK_INT<21) {
				Typeface typeface = ZCViewUtil.getTypefaceManager().getTypeface(activity,ZCCustomTextStyle.NORMAL);
				NumberPicker minPicker = (NumberPicker) findViewById(resources.getIdentifier("hour", "id", "android"));
				ZCViewUtil.customizeNumberPicker(minPicker, themeColor,typeface);
				NumberPicker monthPicker = (NumberPicker) findViewById(resources.getIdentifier("minute", "id", "android"));
				ZCViewUtil.customizeNumberPicker(monthPicker, themeColor,typeface);
				NumberPicker amPmPicker = (NumberPicker) findViewById(resources.getIdentifier("amPm", "id", "android"));
				ZCViewUtil.customizeNumberPicker(amPmPicker, themeColor,typeface);
			}
		}catch(Exception e) {e.printStackTrace();}
	}
}
