/*
 * Themes the image-annotation screen's tool bar and popups, keeps the annotation JSON across a
 * configuration change, clamps a pinch-zoom factor, and defines a text-holding layout and a bare
 * SurfaceView used by the activity. applyThemeAttributes picks one of three layout types from
 * ZCTheme and recolors views found by id, relying on the helper methods below to rewrite layers
 * inside their LayerDrawable backgrounds. TextRelativeLay instances write the activity's intercept
 * fields and read its popup flags, so touch state is shared across all of them through the
 * enclosing activity. The static scale turns unit sizes such as 0.5, 1 and 8 into pixels.
 */
package com.zoho.creator.a;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.zoho.creator.jframework.ZCTheme;
import com.zoho.creator.jframework.ZOHOCreator;

import java.util.ArrayList;

public class ImageAnnotateActivity extends ZCActionBarActivity {
	/**
	 * Shared by every instance and inner class; multiplies unit sizes into pixels, so it must be
	 * set before the theme or touch code reads it.
	 */
	public static float scale;
	int interceptmotionevent = 0;
	int actionDownInterceptX = 0;
	int actionDownInterceptY = 0;
	boolean isTextMoved = false;
	int interceptX = 0;

	int interceptY = 0;

	boolean isRectCircleWindowOpened = false;
	boolean isLineArrowWindowOpened = false;
	LinearLayout colorPopup = null;
	RelativeLayout sizePopup = null;
	
	/**
	 * Zoom factor kept by ScaleListener inside the range 0.6 to 1.5.
	 */
	float scalevalue = 0;
	
	
	int propertyBarSelectedPropertyColor = Color.parseColor("#E4E136");
	int propertyBarDefaultPropertyColor = Color.parseColor("#FFFFFF");
	
	Drawable colorPopUpSelectedColorBackgroundDrawable=null;
	/**
	 * Height in pixels reserved above the drawing area; applyThemeAttributes overwrites it per
	 * layout type.
	 */
	int heightReducedFromDeviceHeight=110;
	
	/**
	 * Layout type 3 recolors icons, popups and color swatches with the application theme color;
	 * type 1 adds a shadowed scroll background and an 8 * scale top margin; any other type only
	 * sets the reserved height. Every branch ends with colorPopUpSelectedColorBackgroundDrawable
	 * set.
	 */
	public void applyThemeAttributes() {
		
		if(ZCTheme.getLayoutType()==3){
			
			int lightGreyColor = Color.parseColor("#B2B2B2");
			int lightGrey = Color.parseColor("#D9000000");
			int actionBarColor = Color.parseColor(ZCTheme.getTitleBarColor());
			int themeColor = MobileUtil.getThemeColor(ZOHOCreator.getCurrentApplication().getThemeColor(),this);
			propertyBarDefaultPropertyColor = Color.parseColor("#000000");
			propertyBarSelectedPropertyColor = themeColor;
			
			ProximaNovaTextView rectCircleShape = (ProximaNovaTextView) findViewById(R.id.rectcircleshape);
			ProximaNovaTextView lineArrowShape = (ProximaNovaTextView) findViewById(R.id.linearrowshape);
			ProximaNovaTextView textShape = (ProximaNovaTextView) findViewById(R.id.textshape);
			RelativeLayout colorInPropertiesBarChild = (RelativeLayout) findViewById(R.id.colorinpropertiesbarchild);
			ProximaNovaTextView shapeImageIcon = (ProximaNovaTextView) findViewById(R.id.shapeimageicon);
			TextView textSizeNum=(TextView) findViewById(R.id.textsizenum);
			ProximaNovaTextView textSizeIcon = (ProximaNovaTextView) findViewById(R.id.textsizeicon);
			ProximaNovaTextView delete = (ProximaNovaTextView) findViewById(R.id.delete);
			

			rectCircleShape.setTextColor(themeColor);
			lineArrowShape.setTextColor(themeColor);
			textShape.setTextColor(themeColor);
			shapeImageIcon.setTextColor(themeColor);
			textSizeNum.setTextColor(themeColor);
			textSizeIcon.setTextColor(themeColor);
			delete.setTextColor(themeColor);
			
			LayerDrawable colorInPropertiesBarChildDrawable = (LayerDrawable)colorInPropertiesBarChild.getBackground();
			GradientDrawable circleForColorItemDrawable = (GradientDrawable)colorInPropertiesBarChildDrawable.findDrawableByLayerId(R.id.circle_for_color_in_property_bar_item);
			// The stroke width truncates, so with scale 0.75 it becomes 0 pixels.
			circleForColorItemDrawable.setStroke((int) (1 * scale), themeColor);
			
			RelativeLayout rectCirclePopup = (RelativeLayout) findViewById(R.id.rectcirclepopup);
			RelativeLayout lineArrowPopup = (RelativeLayout) findViewById(R.id.linearrowpopup);
			LinearLayout colorPopup = (LinearLayout) findViewById(R.id.colorpopup);
			RelativeLayout sizePopup = (RelativeLayout) findViewById(R.id.sizepopup);
			
			int strokeColor = Color.parseColor("#B2B2B2");
			changePopUpDrawable(rectCirclePopup.getBackground(), actionBarColor, strokeColor);
			changePopUpDrawable(lineArrowPopup.getBackground(), actionBarColor, strokeColor);
			changePopUpDrawable(colorPopup.getBackground(), actionBarColor, strokeColor);
			changePopUpDrawable(sizePopup.getBackground(), actionBarColor, strokeColor);
			
			
			ProximaNovaTextView rectShape = (ProximaNovaTextView) findViewById(R.id.rectshape);
			ProximaNovaTextView circleShape = (ProximaNovaTextView) findViewById(R.id.circleshape);
			View dummyview = (View) findViewById(R.id.dummyview);
			
			rectShape.setTextColor(themeColor);
			circleShape.setTextColor(themeColor);
			dummyview.setBackgroundColor(lightGreyColor);
			
			ProximaNovaTextView lineshape = (ProximaNovaTextView) findViewById(R.id.lineshape);
			ProximaNovaTextView arrowShape = (ProximaNovaTextView) findViewById(R.id.arrowshape);
			View dummyview1 = (View) findViewById(R.id.dummyview1);
			
			arrowShape.setTextColor(themeColor);
			lineshape.setTextColor(themeColor);
			dummyview1.setBackgroundColor(lightGreyColor);
			
			View low = (View) findViewById(R.id.low);
			TextView lowText = (TextView) findViewById(R.id.lowtext);
			View view1 = (View) findViewById(R.id.view1);
			
			View medium = (View) findViewById(R.id.medium);
			TextView mediumText = (TextView) findViewById(R.id.mediumtext);
			View view2 = (View) findViewById(R.id.view2);
			
			View high = (View) findViewById(R.id.high);
			TextView highText = (TextView) findViewById(R.id.hightext);
			View view3 = (View) findViewById(R.id.view3);
			
			View veryHigh = (View) findViewById(R.id.veryhigh);
			TextView veryhighText = (TextView) findViewById(R.id.veryhightext);
			
			
			low.setBackgroundColor(lightGrey);
			medium.setBackgroundColor(lightGrey);
			high.setBackgroundColor(lightGrey);
			veryHigh.setBackgroundColor(lightGrey);
			
			view1.setBackgroundColor(lightGreyColor);
			view2.setBackgroundColor(lightGreyColor);
			view3.setBackgroundColor(lightGreyColor);
			
			
			lowText.setTextColor(themeColor);
			mediumText.setTextColor(themeColor);
			highText.setTextColor(themeColor);
			veryhighText.setTextColor(themeColor);
			
			RelativeLayout red = (RelativeLayout) findViewById(R.id.red);
			RelativeLayout green = (RelativeLayout) findViewById(R.id.green);
			RelativeLayout blue = (RelativeLayout) findViewById(R.id.blue);
			RelativeLayout yellow = (RelativeLayout) findViewById(R.id.yellow);
			RelativeLayout black = (RelativeLayout) findViewById(R.id.black);
			
			Drawable circleForColorDrawable = getResources().getDrawable(R.drawable.circle_for_color);
			// One mutated drawable instance is given to all five swatch views, so they share one
			// state.
			colorPopUpSelectedColorBackgroundDrawable = changeColorPopUpItemDrawable(circleForColorDrawable,actionBarColor, themeColor);
			red.setBackgroundDrawable(colorPopUpSelectedColorBackgroundDrawable);
			green.setBackgroundDrawable(colorPopUpSelectedColorBackgroundDrawable);
			blue.setBackgroundDrawable(colorPopUpSelectedColorBackgroundDrawable);
			yellow.setBackgroundDrawable(colorPopUpSelectedColorBackgroundDrawable);
			black.setBackgroundDrawable(colorPopUpSelectedColorBackgroundDrawable);
			
			
			
			// With a title bar height of 48 this gives 48 + 1 + 50 + 1 = 100; the type 1 branch
			// gives 107 and the other branch 99.
			heightReducedFromDeviceHeight=ZCTheme.getTitleBarHeight()+1+50+1;
		}
		else{
			if(ZCTheme.getLayoutType()==1){
				LinearLayout linLay = (LinearLayout) findViewById(R.id.linearlayout_scrollview);
				Resources resources = getResources();
				Drawable backgroundDrawable = resources.getDrawable(R.drawable.custom_shadow_drawable);
				LayerDrawable layerDrawable = (LayerDrawable) backgroundDrawable;
				// mutate gives this drawable its own state, so recoloring it leaves other
				// drawables loaded from the same resource unchanged.
				layerDrawable.mutate();
				GradientDrawable colorDrawable = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.custom_shadow_drawable_view_background);
				colorDrawable.setColor(Color.parseColor("#ececec"));
				linLay.setBackgroundDrawable(backgroundDrawable);
				RelativeLayout parentLay = (RelativeLayout) findViewById(R.id.parentlay);
				ViewGroup.MarginLayoutParams parentLayParams = (ViewGroup.MarginLayoutParams) parentLay.getLayoutParams();
				parentLayParams.topMargin = (int) (8 * scale);
				heightReducedFromDeviceHeight=ZCTheme.getTitleBarHeight()+1+50+8;
			}else{
				heightReducedFromDeviceHeight=ZCTheme.getTitleBarHeight()+1+50;
			}
			colorPopUpSelectedColorBackgroundDrawable = getResources().getDrawable(R.drawable.circle_for_color);
		}
	}
	/**
	 * Expects a LayerDrawable holding the two round-corner popup item ids; otherwise the cast or
	 * the later setColor fails.
	 */
	public void changePopUpDrawable(Drawable popUpDrawableToChange,int popUpColor,int strokeColor){
		LayerDrawable roundCornerPopUpBgDrawable = ((LayerDrawable)popUpDrawableToChange);
		GradientDrawable roundBgItemToChangeColor = (GradientDrawable)roundCornerPopUpBgDrawable.findDrawableByLayerId(R.id.round_crnr_popupbg_item);
		roundBgItemToChangeColor.setColor(popUpColor);
		GradientDrawable roundBgBoderItemToChangeColor = (GradientDrawable)roundCornerPopUpBgDrawable.findDrawableByLayerId(R.id.round_crnr_popupbg_border_item);
		roundBgBoderItemToChangeColor.setColor(strokeColor);
		// With scale 2 the inset is 1 pixel; with scale 1 it truncates to 0, so the lower layer is
		// fully covered.
		int inset=(int) (0.5 * scale);
		// Insets the second layer on the left, right and bottom only, so the layer beneath shows
		// as a thin edge on those three sides but not at the top.
		roundCornerPopUpBgDrawable.setLayerInset(1, inset, 0, inset, inset); 
	}
	/**
	 * Recolors the fill and stroke of the circle item and returns the same, now mutated, object it
	 * was given.
	 */
	public Drawable changeColorPopUpItemDrawable(Drawable colorPopUpItemDrawable,int colorPopUpItemBackGroundColor, int strokeColor){
		//contains circleforColor elements
		LayerDrawable colorPopUpItemLayerDrawable = ((LayerDrawable)colorPopUpItemDrawable);
		colorPopUpItemLayerDrawable.mutate();
		GradientDrawable circleForColorForPopUpItemDrawable = (GradientDrawable)colorPopUpItemLayerDrawable.findDrawableByLayerId(R.id.circle_for_color_item);
		circleForColorForPopUpItemDrawable.setColor(colorPopUpItemBackGroundColor);
		circleForColorForPopUpItemDrawable.setStroke((int) (1 * ImageAnnotateActivity.scale), strokeColor);
		return colorPopUpItemLayerDrawable;
	}
	
	/**
	 * In layout type 3 the bar gets a two-layer background whose top layer is raised 0.5 * scale
	 * from the bottom, leaving a grey line along the lower edge; at scale 3 that line is 1 pixel.
	 */
	public void setPropertyBarBackgroundColor(LinearLayout propertiesbarlay,int color){
		if(ZCTheme.getLayoutType()==3){
			GradientDrawable outerBg = new GradientDrawable();
			outerBg.setColor(Color.parseColor("#b2b2b2"));
			
			GradientDrawable innerBg = new GradientDrawable();
			innerBg.setColor(color);
			
			Drawable[] array = new Drawable[2];
			array[0] = outerBg;
			array[1] = innerBg;
			
			LayerDrawable propLayers = new LayerDrawable(array);
			propLayers.setLayerInset(1, 0, 0, 0, (int)(0.5 * scale));
			propertiesbarlay.setBackgroundDrawable(propLayers);
		}else{
			propertiesbarlay.setBackgroundColor(color);
		}
	}
	
	@Override
	protected void onToggleOfflineAndOnlineMode(boolean isOfflineModePrev,boolean isOfflineModeNow) {
		//NA
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Built and stored before super is called, so the JSON is in the bundle when the state is
		// saved.
		String constructjson = constructJson(true);//temporary annotation json, kept across the configuration change
		outState.putString("TEMP_ANNOTATE_JSON_DURING_CONFIG", constructjson);
		super.onSaveInstanceState(outState);
	}
	
	private class ScaleListener extends
			ScaleGestureDetector.SimpleOnScaleGestureListener {
		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			// The factor multiplies the running value; if scalevalue is still 0 the product stays
			// 0 and the clamp lifts it to 0.6.
			scalevalue *= detector.getScaleFactor();
			// For example 1.2 * 1.5 = 1.8 is cut to 1.5, and 0.7 * 0.8 = 0.56 is raised to 0.6.
			scalevalue = Math.max(0.6f, Math.min(scalevalue, 1.5f));
			return true;
		}
	}
	/**
	 * Its first child must be an EditText, since touch handling casts getChildAt(0) to one.
	 */
	public class TextRelativeLay extends RelativeLayout {

		Canvas canvas;
		Point[] points = new Point[4];
		int groupId = -1;
		private ArrayList<ColorBall> colorballs = new ArrayList<ColorBall>();
		private int balID = 0;
		boolean hasGainedFocus = true;
		/**
		 * Display size is captured once when the view is built and is not refreshed after
		 * rotation.
		 */
		int windowwidth = getWindowManager().getDefaultDisplay().getWidth();
		int windowheight = getWindowManager().getDefaultDisplay().getHeight();
		boolean isDraggable = false;
		int viewType = 1;
		int cx = 200;
		int cy = 200;
		int cr = 40;
		RectF r = new RectF(0, 0, 0, 0);
		int left = 0;
		int right = 0;
		int top = 0;
		int bottom = 0;
		int thresoldX = 0;
		int thresoldY = 0;
		Path path = new Path();
		Path arrowHeadPath = new Path();
		int arrowWidth = 0;
		int arrowHeight = 0;
		float area = 0;
		String colorCode = "#000000";
		Path p = null;
		int viewleft = 0;
		int viewright = 0;
		int viewtop = 0;
		int viewbottom = 0;
		int tempLeft = 0;
		int tempTop = 0;
		boolean focusEditText = false;
		boolean revertWidthHeight = false;
		int tempHeight = 0;
		boolean isKeyBoardShown = false;
		String transparentCode = "#20000000";
		int textSize = 12;
		int colorType = 5;
		float distFromTouchPoint = -1;
		
		boolean isNonEditableView = false;

		Paint paint;

		public TextRelativeLay(Context context, int viewType) {
			super(context);
			setWillNotDraw(false);
			paint = new Paint();
			setFocusable(true);
			this.viewType = viewType;
		}
		
		/**
		 * Each type from 1 to 5 sets an opaque color and its low-alpha counterpart; any other
		 * value changes colorType but leaves both codes as they were.
		 */
		void setColorCode(int colorType){
			this.colorType = colorType;
			if(colorType==1){
				colorCode = "#FF0000";
				transparentCode = "#20FB1B2E";
			}else if(colorType==2){
				colorCode = "#0CFF00";
				transparentCode = "#2029FC2E";
			}else if(colorType==3){
				colorCode = "#013EFB";
				transparentCode = "#20364EFA";
			}else if(colorType==4){
				colorCode = "#FFFF09";
				transparentCode = "#20F7FD37";
			}else if(colorType==5){
				colorCode = "#000000";
				transparentCode = "#20000000";
			}
		}

		/**
		 * A non-editable view always stores -1, whatever length is passed.
		 */
		public void setLength(float distFromTouchPoint) {
			if(!isNonEditableView){
				this.distFromTouchPoint  = distFromTouchPoint;
			}else{
				this.distFromTouchPoint  = -1;
			}
		}

		public float getLength() {
			return distFromTouchPoint;
		}

		public Paint getTextViewPaint(){
			return paint;
		}

		public void setColorBalls(ArrayList<ColorBall> colorballs) {
			this.colorballs = colorballs;
		}

		public ArrayList<ColorBall> getColorBalls() {
			return this.colorballs;
		}
		
		public void setPoints(Point[] points) {
			this.points = points;
		}

		public Point[] getPoints() {
			return this.points;
		}

		public void setHasGainedFocus(boolean hasGainedFocus){
			this.hasGainedFocus = hasGainedFocus;
		}
		
		/**
		 * A non-editable view always stores 0 as its area.
		 */
		void setArea(float area) {
			if(!isNonEditableView){
				this.area = area;
			}else{
				this.area = 0;
			}
		}

		float getArea() {
			return area;
		}

		void setColorCode(String colorCode) {
			this.colorCode = colorCode;
		}
		
		@Override
		protected void onDraw(Canvas canvas) {
			paint.setAntiAlias(true);
			paint.setDither(true);
			paint.setStrokeJoin(Paint.Join.ROUND);
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(Color.parseColor(colorCode));
		}

		@Override
		public boolean onInterceptTouchEvent(MotionEvent event) {
			// Every event also updates the activity-wide fields, so the last touched
			// TextRelativeLay's values are the ones held there.
			interceptmotionevent = event.getAction();
			focusEditText = false;
			interceptX = (int) event.getX();
			interceptY = (int) event.getY();
			switch (interceptmotionevent) {
			case MotionEvent.ACTION_UP:
				// Only after a drag past the threshold does a focused view show the cursor when
				// the finger lifts.
				if (hasGainedFocus&&isTextMoved) {//the view already has focus and the pointer moved past the threshold
						((EditText) this.getChildAt(0)).setCursorVisible(true);
					return true;
				}
				
				break;
			case MotionEvent.ACTION_DOWN:
				// A touch down closes whichever shape popup is open, then records the start point
				// used by the move threshold.
				if (isLineArrowWindowOpened) {
					hideLinePopupWindow();
				}
				if (isRectCircleWindowOpened) {
					hideRectPopupWindow();
				}
				actionDownInterceptX = (int) event.getX();
				actionDownInterceptY = (int) event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				// With scale 2 the threshold is 16 pixels: a move from (100, 100) to (110, 120)
				// has dy 20 and marks the text as moved.
				if (Math.abs(interceptX-actionDownInterceptX)>(8*scale)||Math.abs(interceptY-actionDownInterceptY)>(8*scale)) {
					isTextMoved = true;
				
					if (hasGainedFocus) {
						((EditText) this.getChildAt(0)).setCursorVisible(true);
						return true;
					}
				}
				break;
			case MotionEvent.ACTION_SCROLL:
				break;
			}
			// An unfocused view keeps the EditText cursor hidden for any action that reaches this
			// point.
			if (!hasGainedFocus)
				((EditText) this.getChildAt(0)).setCursorVisible(false);
			
			return true;
		}
		
		public void setIsNonEditableView(boolean isNonEditableView){
			this.isNonEditableView = isNonEditableView;
		}
		
		public boolean isNonEditableView(){
			return this.isNonEditableView;
		}
	}

	/**
	 * Keeps its SurfaceHolder and registers a callback whose three methods are empty, so surface
	 * creation, change and destruction cause no work here.
	 */
	class SView extends SurfaceView {
		Context c = null;
		SurfaceHolder holder = null;

		SView(Context c) {
			super(c);
			this.c = c;
			init();
		}

		void init() {
			holder = getHolder();
			new Canvas();
			holder.addCallback(new SurfaceHolder.Callback() {

				@Override
				public void surfaceDestroyed(SurfaceHolder holder) {

				}

				@Override
				public void surfaceCreated(SurfaceHolder holder) {

				}

				@Override
				public void surfaceChanged(SurfaceHolder holder, int format,
						int width, int height) {

				}
			});
		}

	}
}
