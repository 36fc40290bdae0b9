/*
 * Date picker that restyles its day, month and year spinners with the app's theme color and
 * typeface on API levels below 21. The constructor looks for the hosting Activity, following any
 * chain of ContextWrappers, because theme color and typeface are read from it. When no Activity is
 * found, or the context is null, the picker keeps the platform look.
 */
package com.zoho.creator.ui.report.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.DatePicker;
import android.widget.NumberPicker;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextStyle;

public class CustomDatePicker extends DatePicker {

	Activity activity = null;
	public CustomDatePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize(context);
	}

	private void initialize(Context context) {

		if(context == null) {
			return;
		}

		if(context instanceof Activity) {
			activity = (Activity) context;
		} else if(context instanceof ContextWrapper){
			// Unwraps the context chain until an Activity is found; leaves activity null if none.
			Context baseContext = ((ContextWrapper)context).getBaseContext();
			while(baseContext instanceof ContextWrapper && !(baseContext instanceof Activity)) {
				baseContext = ((ContextWrapper)baseContext).getBaseContext();
			}
			if(baseContext instanceof Activity) {
				activity = (Activity) baseContext;
			}
		}

		// Styling needs an Activity for the theme color and typeface, so without one the picker is
		// left as the platform draws it.
		if(activity == null) {
			return;
		}

		customizePicker();
	}

	/**
	 * The spinners are found through the platform's internal view ids "day", "month" and "year"
	 * from Resources.getSystem(). Any exception during lookup or styling is printed and leaves the
	 * picker partly or wholly unstyled.
	 */
	private void customizePicker() {
		int themeColor = ZCBaseUtil.getThemeColor(activity);
		Resources resources = Resources.getSystem();
		try{
			// Runs only below API 21; on newer levels the theme color is still read, but nothing
			// is changed.
			if(Build.VERSION.SDK_INT<21) {
				Typeface typeface = ZCViewUtil.getTypefaceManager().getTypeface(activity,ZCCustomTextStyle.NORMAL);
				NumberPicker dayPicker = (NumberPicker) findViewById(resources.getIdentifier("day", "id", "android"));
				ZCViewUtil.customizeNumberPicker(dayPicker, themeColor,typeface);
				NumberPicker monthPicker = (NumberPicker) findViewById(resources.getIdentifier("month", "id", "android"));
				ZCViewUtil.customizeNumberPicker(monthPicker, themeColor,typeface);
				NumberPicker yearPicker = (NumberPicker) findViewById(resources.getIdentifier("year", "id", "android"));
				ZCViewUtil.customizeNumberPicker(yearPicker, themeColor,typeface);
			}
		}catch(Exception e) {e.printStackTrace();}
	}
}
