/*
 * Builds a CheckBox whose box and tick are drawn in code instead of taken from the platform style.
 * Each constructor first works out the unchecked and checked colours and border from the theme
 * and, when an application is open, from ZCTheme settings. It then builds two layered drawables, a
 * rounded box with a tick bitmap inset inside it, and installs them as a checked/unchecked state
 * list.
 */
package com.zoho.creator.a;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.CheckBox;

import com.zoho.creator.jframework.ZCTheme;
import com.zoho.creator.jframework.ZOHOCreator;

public class CustomCheckBox extends CheckBox{
    /**
     * Defaults used when the ZCTheme overrides in initCheckBox are skipped; the selected box
     * colour is replaced by the theme colour in every case.
     */
    int chkBoxBackgroundColor = Color.TRANSPARENT;
	int selectedChkBoxBackgroundColor = Color.BLUE;
	int borderColor = Color.GRAY;
	int borderWidth = 1;
	int tickMarkColor = Color.TRANSPARENT;
	int selectedTickMarkColor = Color.WHITE;
	
	public CustomCheckBox(Context context) {
		super(context);
		initCheckBox();
	}

	public CustomCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		initCheckBox();
	}

	public CustomCheckBox(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initCheckBox();
	}
	
	/**
	 * The four-argument View constructor exists only from API level 21, hence the lint
	 * suppression.
	 */
	@SuppressLint("NewApi")
	public CustomCheckBox(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		initCheckBox();
	}
	
	/**
	 * Must finish setting every colour field before initializeWorkForCustomCheckBox reads them.
	 */
	private void initCheckBox() {
		TypedValue outValue = new TypedValue();
		// Falls back to the app's own appThemeColor attribute when colorPrimary is not defined;
		// outValue.data is then read as a packed colour int.
		boolean isAttribFound = getContext().getTheme().resolveAttribute(R.attr.colorPrimary, outValue, true);
		if ( !isAttribFound ) {
			getContext().getTheme().resolveAttribute(R.attr.appThemeColor, outValue, true);
		}
	    int themeColor = outValue.data;
	    selectedChkBoxBackgroundColor = themeColor;
		// ZCTheme overrides apply only when an application is loaded and the host is not one of
		// the four listed activities; the context is then cast to Activity, so other non-Activity
		// contexts would fail here.
		if (ZOHOCreator.getCurrentApplication() != null && !(getContext() instanceof SplashScreen) && !(getContext() instanceof ZohoCreatorLogin) && !(getContext() instanceof ZohoBoxDashBoardActivity) && !(getContext() instanceof AvailableAppsListActivity)) {
			selectedTickMarkColor = MobileUtil.getThemeColor(ZOHOCreator.getCurrentApplication().getThemeColor(), (Activity)getContext());
			selectedChkBoxBackgroundColor = selectedTickMarkColor;
			// Selected colours are overridden only when the setting starts with "#", while the
			// three settings below are parsed unconditionally, and Color.parseColor throws
			// IllegalArgumentException on an unparsable value.
			if ( ZCTheme.getFilterGroupScreenSelectedCheckBoxbackgroundColor().startsWith("#") ) {
				selectedChkBoxBackgroundColor = Color.parseColor(ZCTheme.getFilterGroupScreenSelectedCheckBoxbackgroundColor());
			}
			if ( ZCTheme.getFilterGroupScreenSelectedTickMarkColor().startsWith("#") ) {
				selectedTickMarkColor = Color.parseColor(ZCTheme.getFilterGroupScreenSelectedTickMarkColor());
			}
			borderColor = Color.parseColor(ZCTheme.getFilterGroupScreenCheckBoxBorderColor());
			borderWidth = ZCTheme.getFilterGroupScreenCheckBoxBorderWidth();
			chkBoxBackgroundColor = Color.parseColor(ZCTheme.getFilterGroupScreenCheckBoxBackgroundColor());
		}
		initializeWorkForCustomCheckBox();
	}
	
	private void initializeWorkForCustomCheckBox() {
		float deviceScale = getContext().getResources().getDisplayMetrics().density;
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), -1);
		// Replaces any width set earlier with the ZCTheme width converted to pixels, e.g. 1 at
		// density 2.0 gives 2 px.
		borderWidth = (int) ( ZCTheme.getFilterGroupScreenCheckBoxBorderWidth() * deviceScale);
		GradientDrawable chkBoxGradientDrawable = new GradientDrawable();
		chkBoxGradientDrawable.setColor(chkBoxBackgroundColor);
		chkBoxGradientDrawable.setCornerRadius(2 * deviceScale);
		chkBoxGradientDrawable.setStroke(borderWidth, borderColor);
		
		// A mutable ARGB_8888 copy is needed because a Canvas can only draw into a mutable bitmap;
		// the same source is copied twice so each state gets its own.
		Bitmap tickMarkBitamp = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		Canvas tickMarkCanvas = new Canvas(tickMarkBitamp);
		// CLEAR mode erases every pixel whatever the colour, so the unchecked state shows no tick.
		tickMarkCanvas.drawColor(tickMarkColor, PorterDuff.Mode.CLEAR);
		BitmapDrawable tickMarkDrawable = new BitmapDrawable(getResources(), tickMarkBitamp);
		
		GradientDrawable selChkBoxGradientDrawable = new GradientDrawable();
		selChkBoxGradientDrawable.setColor(selectedChkBoxBackgroundColor);
		selChkBoxGradientDrawable.setCornerRadius(2 * deviceScale);
		selChkBoxGradientDrawable.setStroke(borderWidth, selectedChkBoxBackgroundColor);
		
		Bitmap selTickMarkBitamp = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		Canvas selTickMarkCanvas = new Canvas(selTickMarkBitamp);
		// SRC_ATOP paints the colour only where the bitmap is already opaque, recolouring the tick
		// shape while keeping its transparent background.
		selTickMarkCanvas.drawColor(selectedTickMarkColor, PorterDuff.Mode.SRC_ATOP);
		BitmapDrawable selTickMarkDrawable = new BitmapDrawable(getResources(), selTickMarkBitamp);
		
		// Inset between box edge and tick, e.g. density 3.0 gives 9 px on each side.
		int gap = (int) (3 * deviceScale);
		
		LayerDrawable layerDrawable = new LayerDrawable(new Drawable[] {chkBoxGradientDrawable, tickMarkDrawable});
		layerDrawable.setLayerInset(1, gap, gap, gap, gap);
		LayerDrawable selLayerDrawable = new LayerDrawable(new Drawable[] {selChkBoxGradientDrawable, selTickMarkDrawable});
		selLayerDrawable.setLayerInset(1, gap, gap, gap, gap);
		StateListDrawable stateListDrawable = new StateListDrawable();
		
		// The checked state must be added first: StateListDrawable uses the first matching entry,
		// and the empty state set matches every state.
		stateListDrawable.addState(new int[] {android.R.attr.state_checked}, selLayerDrawable);
		stateListDrawable.addState(new int[] {}, layerDrawable);
		setButtonDrawable(stateListDrawable);
	}
	
}
