/*
 * Builds the on-screen view for one form button described by a ZCButton and sends touches on it to
 * a ZCFormMethodsInterface. The theme's layout type picks one of two inflated layouts. Both
 * constructors store the button and an inflater, then call constructLayoutForButton, which styles
 * the button, attaches the shared touch listener, applies disabled and hidden state, and adds the
 * result as this view's only child. On finger-up the listener hands the button to the form through
 * keyboard, setButtonClickDone, setZCButton and, unless user-input handling is running,
 * doButtonClick, in that order. rebuildButtonLayout later reapplies disabled and hidden state from
 * the same ZCButton.
 */
package com.zoho.creator.a;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zoho.creator.jframework.ZCApplication;
import com.zoho.creator.jframework.ZCButton;
import com.zoho.creator.jframework.ZCButtonType;
import com.zoho.creator.jframework.ZCTheme;
import com.zoho.creator.jframework.ZOHOCreator;

public class ZCButtonLayout extends LinearLayout
{
	private ZCButton zcButton;
	private Context context;
	/**
	 * Stored only by the first constructor; the second leaves it at 0.
	 */
	int id=0;


	/**
	 * Root of whichever layout constructLayoutForButton inflated.
	 */
	View view = null;
	LayoutInflater inflater = null;
	private ZCFormMethodsInterface zcFormMethodInterface=null;
	/**
	 * Screen density factor used to turn dp into pixels; set at the start of
	 * constructLayoutForButton.
	 */
	float scale;
	/**
	 * Set only in the non-iOS branch, so it stays null for layout type 3 and rebuildButtonLayout
	 * then does nothing.
	 */
	LinearLayout button=null;

	int kind;

	/**
	 * This constructor never sets zcFormMethodInterface, so the listener ignores a touch on a
	 * button built here. The context must be an Activity or the cast below
	 * fails.
	 */
	public ZCButtonLayout(Context context, ZCButton button,int id) {
		super(context);
		this.zcButton=button;
		this.context=context;
		this.id=id;
		inflater = ((Activity) context).getLayoutInflater();
		constructLayoutForButton();
	}


	/**
	 * Use this constructor when touches should reach the form. The context must be an Activity
	 * here as well, for the same inflater cast.
	 */
	public ZCButtonLayout(Context context, ZCButton button, ZCFormMethodsInterface formInterface)
	{
		super(context);
		this.zcButton=button;
		this.context = context;
		inflater = ((Activity) context).getLayoutInflater();
		this.zcFormMethodInterface = formInterface;
		constructLayoutForButton();
	}


	public ZCButtonType getButtonType(){
		return zcButton.getButtonType();
	}

	private void constructLayoutForButton() 
	{
		/* This is used to scale pixcel as per the screen density*/
		scale = getContext().getResources().getDisplayMetrics().density;

		LinearLayout linearlayout = new LinearLayout(getContext());
		linearlayout.setOrientation(LinearLayout.VERTICAL);

		// Touch listener for the form button
		OnTouchListener touchListener = new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Submit is detected by display name and update by link name; anything else gets
				// the generic loading text.
				if(zcButton.getName().equalsIgnoreCase("submit")){
					MobileUtil.setLoaderText(getResources().getString(R.string.form_label_submitting)+"...");
				}else if(zcButton.getLinkName().equalsIgnoreCase("update")){
					MobileUtil.setLoaderText(getResources().getString(R.string.form_label_updating)+"...");
				}else{
					MobileUtil.setLoaderText(getResources().getString(R.string.ui_label_loading)+"...");
				}

				if(zcFormMethodInterface == null) return false;
				zcFormMethodInterface.keyboard();
				// Only the finger-up event triggers the click; down and move events stop after
				// keyboard().
				if(event.getAction() == MotionEvent.ACTION_UP)
				{
					zcFormMethodInterface.setButtonClickDone(true);
					zcFormMethodInterface.setZCButton(zcButton);
					// While an on-user-input script is running, the button is recorded as clicked
					// but doButtonClick is not called here.
					if(!zcFormMethodInterface.isOnUserInputRunning())
						zcFormMethodInterface.doButtonClick(zcButton);
				}
				return false;
			}
		};

		//For IOS mode
		if(ZCTheme.getLayoutType() == 3)
		{

			view = inflater.inflate(R.layout.ios_button_layout,null);
			LinearLayout layoutForButton = (LinearLayout) view.findViewById(R.id.layoutForButton);
			LinearLayout buttonLayout = (LinearLayout) view.findViewById(R.id.buttonLayout);
			GradientDrawable drawable = new GradientDrawable();
			ProximaNovaTextView buttonTextView = (ProximaNovaTextView) view.findViewById(R.id.buttonTextView);

			// Falls back to the action bar colour when no current application is set.
			int themeColorId = getResources().getColor(R.color.actionbar_bg_color);
			ZCApplication zcApp = ZOHOCreator.getCurrentApplication();
			if(zcApp != null){
				themeColorId = MobileUtil.getThemeColor(zcApp.getThemeColor(), (Activity) getContext());
			}

			//Submit button
			if(zcButton.getButtonType() == ZCButtonType.SUBMIT || zcButton.getButtonType() == ZCButtonType.BUTTON){
				drawable.setShape( GradientDrawable.RECTANGLE);
				// Dp values are rounded to the nearest whole pixel: a border width of 1 at density
				// 1.5 gives (int)(1.5+0.5) = 2 px. Color.parseColor throws if the theme colour is
				// not valid hex.
				drawable.setStroke((int) (ZCTheme.getSubmitButtonBorderWidth() * scale + 0.5f) , themeColorId);
				drawable.setColor(Color.parseColor("#"+ZCTheme.getSubmitButtonColor()));
				drawable.setCornerRadius(ZCTheme.getSubmitButtonCornerRadius() * scale + 0.5f);
				buttonTextView.setTextColor(themeColorId);
				buttonTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, ZCTheme.getSubmitButtonTextSize());
			}else{//Reset button
				drawable.setShape( GradientDrawable.RECTANGLE);
				drawable.setStroke((int) (ZCTheme.getResetButtonBorderWidth() * scale + 0.5f) , themeColorId);
				drawable.setColor(Color.parseColor("#"+ZCTheme.getResetButtonColor()));
				drawable.setCornerRadius(ZCTheme.getResetButtonCornerRadius()*scale +0.5f);
				buttonTextView.setTextColor(themeColorId);
				buttonTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, ZCTheme.getResetButtonTextSize());
			}

			buttonLayout.setBackgroundDrawable(drawable);
			buttonTextView.setText(zcButton.getName());
			buttonLayout.setOnTouchListener(touchListener);

			if (zcButton.isDisabled()) {
				// Goes from full opacity to 0.2, so a disabled button shows at 20% alpha.
				final AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.2F);
				alpha.setDuration(0); // Make animation instant
				alpha.setFillAfter(true); // Tell it to persist after the animation ends
				buttonLayout.startAnimation(alpha);
				buttonLayout.setEnabled(false);
			} else {
				buttonLayout.setEnabled(true);
				buttonLayout.clearAnimation();
			}

			if (zcButton.isHidden())
			{
				buttonLayout.setVisibility(View.GONE);
			} else {
				{
					buttonLayout.setVisibility(View.VISIBLE);
				}
			}

			// Adds layoutForButton, the container around buttonLayout, not the inflated root.
			linearlayout.addView(layoutForButton);

		}else{
			view = inflater.inflate(R.layout.layout_for_button_submit,null);
			
			LinearLayout linearLayoutForSubmitButton = (LinearLayout) view.findViewById(R.id.linearlayoutForBtnSubmit);
			button = (LinearLayout) view.findViewById(R.id.buttonSubmit);
			ProximaNovaTextView buttonTextView = (ProximaNovaTextView) view.findViewById(R.id.buttonTextView);

			button.setGravity(Gravity.CENTER);
			buttonTextView.setText(zcButton.getName());
			// 15 dp of horizontal padding; at density 2 this is 30 px on each side.
			buttonTextView.setPadding((int)(15*scale),0, (int)(15*scale), 0);
			buttonTextView.setGravity(Gravity.CENTER);

			int submitButtonBackGroundId;
			button.setFocusable(true);
			button.setFocusableInTouchMode(true);
			if(ZCTheme.getLayoutType() == 2){
				submitButtonBackGroundId = R.drawable.classic_submit_button_bg;
			}else{
				submitButtonBackGroundId =  R.drawable.material_button_bg;
				// The cast requires the button's parent in the inflated layout to be a
				// RelativeLayout. Margins are 6 dp, e.g. (int)(6*2+0.5) = 12 px at density 2.
				RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) button.getLayoutParams();
				param.setMargins((int)(6*scale+0.5f), 0, (int)(6*scale+0.5f), 0);
				button.setLayoutParams(param);
			}
			if(zcButton.getButtonType() == ZCButtonType.SUBMIT || zcButton.getButtonType() == ZCButtonType.BUTTON){
				button.setBackgroundDrawable(getContext().getResources().getDrawable(submitButtonBackGroundId));
			}else{
				// Reset-style buttons use the material reset background and 6 dp margins whatever
				// the layout type.
				int resetButtonBackgroundID = R.drawable.material_reset_button_bg;
				RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) button.getLayoutParams();
				param.setMargins((int)(6*scale+0.5f), 0, (int)(6*scale+0.5f), 0);
				button.setLayoutParams(param);
				button.setBackgroundDrawable(getContext().getResources().getDrawable(resetButtonBackgroundID));
			}
			// Overrides the true set above, leaving the button focusable only outside touch mode.
			button.setFocusableInTouchMode(false);
			button.setOnTouchListener(touchListener);
			if(zcButton.isDisabled()){
				final AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.2F);
				alpha.setDuration(0); // Make animation instant
				alpha.setFillAfter(true); // Tell it to persist after the animation ends
				button.startAnimation(alpha);
				button.setEnabled(false);
			}
			else{
				button.setEnabled(true);
				linearLayoutForSubmitButton.clearAnimation();
			}
			if (zcButton.isHidden()) {
				button.setVisibility(View.GONE);
			}else{
				button.setVisibility(View.VISIBLE);
			}
			// The inner container and the outer one are both added with match-parent width and
			// height.
			LayoutParams params = idleLinearlayoutParams();
			linearlayout.addView(linearLayoutForSubmitButton, params);
		}
		addView(linearlayout, idleLinearlayoutParams());
	}


	@SuppressWarnings("deprecation")
	private LinearLayout.LayoutParams idleLinearlayoutParams() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		return params;
	}



	/**
	 * Call this after the ZCButton's disabled or hidden flags change. It reuses the existing view
	 * rather than inflating again, and it only has an effect for non-iOS layouts, because button
	 * is null otherwise.
	 */
	public void rebuildButtonLayout()
	{
		// updates the enabled state and visibility of the button

		if(button!=null)
		{
			if (zcButton.isDisabled()) {
				final AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.2F);
				alpha.setDuration(0); // Make animation instant
				alpha.setFillAfter(true); // Tell it to persist after the animation ends
				button.startAnimation(alpha);
				button.setEnabled(false);
			}
			else{
				button.setEnabled(true);
				button.clearAnimation();
			}
			if (zcButton.isHidden()) {
				button.setVisibility(View.GONE);
			}else{
				button.setVisibility(View.VISIBLE);
			}
		}	
	}

	public ZCButton getButton(){
		return zcButton;
	}
}
