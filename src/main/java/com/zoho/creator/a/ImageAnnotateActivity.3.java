/*
 * An Android screen where shapes and text boxes are laid over a picture, and where saved
 * annotations can be rebuilt from JSON. rebuild turns each JSON array into a DrawView (rectangle,
 * circle, line, arrow) or a TextRelativeLay wrapping an EditText, and adds it to rel, scaling
 * percentage coordinates by imagewidth. On Done the children lose their focus styling, parentlay
 * is snapshotted into a bitmap, and the annotation JSON goes to recValue and the bitmap to
 * MobileUtil's object store before the result is set. Cancel and Back go through cancelEdit, which
 * asks for confirmation first when isModified is set. The two pop-up panels slide out of view with
 * guarded animations.
 */
package com.zoho.creator.a;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.zoho.creator.jframework.ZCRecordValue;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageAnnotateActivity extends ZCActionBarActivity
{

	/**
	 * Static multiplier applied to pixel sizes such as the text box padding and the pop-up slide
	 * distance; it stays 0 until assigned elsewhere.
	 */
	public static float scale = 0.0f;

	RelativeLayout rel = null;

	/**
	 * Count of text boxes; setpreviousViewToNormalState decrements it when it removes an empty
	 * box.
	 */
	int textCount = 0;

	/**
	 * Set from currentView whenever the current selection is reset, so both refer to the same view
	 * after that call.
	 */
	View previousView = null;

	View currentView = null;

	PointF start = new PointF();

	/**
	 * Pixel width used to turn stored percentages into positions; both x and y values are
	 * multiplied by it.
	 */
	float imagewidth = 0;

	RelativeLayout parentlay = null;

	LinearLayout compLayoutParent = null;

	boolean isRectCircleWindowOpened = false;

	boolean isLineArrowWindowOpened = false;

	RelativeLayout rectCirclePopUp = null;

	RelativeLayout linArrowPopUp = null;

	/**
	 * Set while the rectangle pop-up's hide animation runs, so a second hide cannot start until
	 * onAnimationEnd clears it.
	 */
	private boolean isRectAnimRunning = false;

	private boolean islineAnimRunning = false;

	/**
	 * Image size after sub-sampling, as computed by decodeBitmapFromFile.
	 */
	private int bmpWidth = 0, bmpHeight = 0;

	Bitmap bitmap = null;

	ImageView img1 = null;

	/**
	 * Shared scratch values written by spacing and midPoint on every call.
	 */
	float spacingX = 0;

	float spacingY = 0;

	float midPointX = 0;

	float midPointY = 0;

	ZCRecordValue recValue = null;

	Toolbar toolbar = null;

	private boolean isModified = false;

	int deviceWidthSmall = 0;

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int id = item.getItemId();
		switch(id)
		{
			case R.id.action_cancel:
				onBackPressed();
				break;
			case R.id.action_done:
				Intent intent = new Intent();	
				
				// Both JSON forms are built before the focus styling is removed below.
				String annotateJson = constructJson(false);
				String tempAnnotateJson = constructJson(true);
				// Every child of rel is assumed to carry a Boolean tag: false marks a DrawView,
				// true a TextRelativeLay; a missing tag would fail when unboxed.
				for(int i=0; i<rel.getChildCount(); i++)
				{
					if((Boolean) rel.getChildAt(i).getTag() == false)
					{
						((DrawView) rel.getChildAt(i)).hasGainedFocus = false;
						((DrawView) rel.getChildAt(i)).invalidate();
					}
					else
					{
						((TextRelativeLay) rel.getChildAt(i)).hasGainedFocus = false;
						((TextRelativeLay) rel.getChildAt(i)).setBackgroundResource(0);
					}
				}
				// An empty annotation string skips the snapshot and reports DONE as false, but
				// both JSON forms are still stored.
				if(annotateJson.length() > 0)
				{
					// buildDrawingCache draws parentlay with the focus styling already cleared
					// above, and createBitmap copies it into a bitmap that the activity then hands
					// off.
					parentlay.setDrawingCacheEnabled(true);
					parentlay.buildDrawingCache();
					Bitmap bm = Bitmap.createBitmap(parentlay.getDrawingCache());
					recValue.setAnnotateJson(annotateJson, tempAnnotateJson);
					MobileUtil.setUserObject("ANNOTATED_IMAGE", bm);
					intent.putExtra("DONE", true);
				}
				else
				{
					recValue.setAnnotateJson(annotateJson, tempAnnotateJson);
					intent.putExtra("DONE", false);
				}
				// The source bitmap is stored whether or not anything was annotated.
				MobileUtil.setUserObject("BITMAPIMAGE", bitmap);
				intent.putExtra("IS_IMAGE_SET_PROCESS",getIntent().getBooleanExtra("IS_CANCEL_REQUIRED",false));
				this.setResult(RESULT_OK, intent);
				finish();
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed()
	{
		// Only a modified session asks for confirmation; the positive button discards through
		// cancelEdit, and the negative one just closes the dialog.
		if(isModified)
		{
			final AlertDialog alert = MobileUtil.showAlertDialogWithPositiveAndNegativeButtons(ImageAnnotateActivity.this, "", ImageAnnotateActivity.this.getResources().getString(R.string.form_photoannotation_warning_allannotationsdiscard), ImageAnnotateActivity.this.getResources().getString(R.string.ui_label_ok));
			MobileUtil.getAlertDialogButton(alert, AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					cancelEdit();
					alert.dismiss();
				}
			});
			MobileUtil.getAlertDialogButton(alert, AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					alert.dismiss();
				}
			});
		}
		else
		{
			cancelEdit();
		}
	}

	private void cancelEdit()
	{
		Intent intent = new Intent();
		// DONE reflects whether an annotated image is already in the object store from an earlier
		// Done, not this session's edits.
		if(MobileUtil.getUserObject("ANNOTATED_IMAGE") != null) {
			intent.putExtra("DONE", true);
		}
		else {
			intent.putExtra("DONE", false);	
		}
		intent.putExtra("IS_IMAGE_SET_PROCESS",getIntent().getBooleanExtra("IS_CANCEL_REQUIRED",false));
		// Three outcomes: an on-load call returns result code 1 with an empty file path and the
		// FIELD_ID passed through; otherwise IS_CANCEL_REQUIRED gives RESULT_CANCELED; anything
		// else gives RESULT_OK with DONE.
		if (getIntent().hasExtra("IS_ONLOAD_CALL")&&getIntent().getExtras().getBoolean("IS_ONLOAD_CALL")) {
			Intent intentData = new Intent();
			intentData.putExtra("CAPTURED_IMAGE_FILE_PATH", "");
			if (getIntent().hasExtra("FIELD_ID")) {
				intentData.putExtra("FIELD_ID", getIntent().getExtras().getString("FIELD_ID"));
			}
			setResult(1, intentData);
		}
		else if(getIntent().hasExtra("IS_CANCEL_REQUIRED")&&getIntent().getBooleanExtra("IS_CANCEL_REQUIRED",false)) {
			this.setResult(RESULT_CANCELED, intent);
		}
		else {
			this.setResult(RESULT_OK, intent);
		}
		finish();
	}

	private void dumpEvent(MotionEvent event)
	{
		String names[] = { "DOWN", "UP", "MOVE", "CANCEL", "OUTSIDE", "POINTER_DOWN", "POINTER_UP", "7?", "8?", "9?" };
		StringBuilder sb = new StringBuilder();
		int action = event.getAction();
		// Masking drops the pointer index bits, so a POINTER_DOWN for the second finger still maps
		// to the "POINTER_DOWN" entry of names.
		int actionCode = action & MotionEvent.ACTION_MASK;
		sb.append("event ACTION_").append(names[actionCode]);
		if(actionCode == MotionEvent.ACTION_POINTER_DOWN || actionCode == MotionEvent.ACTION_POINTER_UP)
		{
			sb.append("(pid ").append(action >> MotionEvent.ACTION_POINTER_ID_SHIFT);
			sb.append(")");
		}
		sb.append("[");
		for(int i = 0; i < event.getPointerCount(); i++)
		{
			sb.append("#").append(i);
			sb.append("(pid ").append(event.getPointerId(i));
			sb.append(")=").append((int) event.getX(i));
			sb.append(",").append((int) event.getY(i));
			if(i + 1 < event.getPointerCount())
				sb.append(";");
		}
		sb.append("]");
	}

	/**
	 * Distance between the first two pointers, e.g. (0,0) and (30,40) gives 50; the event must
	 * hold at least two pointers.
	 */
	private float spacing(MotionEvent event)
	{

		spacingX = event.getX(0) - event.getX(1);
		spacingY = event.getY(0) - event.getY(1);

		return (float) Math.sqrt(spacingX * spacingX + spacingY * spacingY);

	}

	/**
	 * Sets point to the average of the first two pointers, e.g. (0,0) and (30,40) gives (15,20).
	 */
	private void midPoint(PointF point, MotionEvent event)
	{
		midPointX = event.getX(0) + event.getX(1);
		midPointY = event.getY(0) + event.getY(1);
		point.set(midPointX / 2, midPointY / 2);
	}

	@SuppressLint("NewApi")
	public Bitmap decodeBitmapFromFile(String imagePost, int reqWidth, int reqHeight)
	{

		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// This first pass reads only the dimensions and allocates no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imagePost, options);

		bmpHeight = options.outHeight;
		bmpWidth = options.outWidth;
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		// Calculate inSampleSize
		int inSampleSize = 1;

		// Height picks the factor first, then width can raise it: a 4000x3000 file with a
		// 1000x1000 limit gets round(3.0)=3, then 4000/3=1333 is still too wide, so round(4.0)=4,
		// leaving bmpWidth 1000 and bmpHeight 750.
		if(bmpHeight > reqHeight)
		{
			inSampleSize = Math.round((float) bmpHeight / (float) reqHeight);
		}
		int expectedWidth = bmpWidth / inSampleSize;

		if(expectedWidth > reqWidth)
		{
			inSampleSize = Math.round((float) bmpWidth / (float) reqWidth);
		}
		options.inSampleSize = inSampleSize;
		options.inJustDecodeBounds = false;
		bmpHeight = bmpHeight / inSampleSize;
		bmpWidth = bmpWidth / inSampleSize;
		return BitmapFactory.decodeFile(imagePost, options);
	}

	public void setBitmap(Bitmap bitmap)
	{
		// A null bitmap leaves the current image unchanged.
		if(bitmap != null)
			img1.setImageBitmap(bitmap);
	}

	void rebuild(String json)
	{
		JSONObject parentJsonObj;

		try
		{
			// Arrays are rebuilt in the order arrows, circles, lines, rectangles, text, so later
			// types end up above earlier ones. A JSONException stops the rest, but views added
			// before it stay on screen.
			parentJsonObj = new JSONObject(json);
			if(parentJsonObj.has("arrowViews"))
				constructViewProperties(parentJsonObj.getJSONArray("arrowViews"), 4);

			if(parentJsonObj.has("circleViews"))
				constructViewProperties(parentJsonObj.getJSONArray("circleViews"), 2);
			if(parentJsonObj.has("lineViews"))
				constructViewProperties(parentJsonObj.getJSONArray("lineViews"), 3);
			if(parentJsonObj.has("rectangleViews"))
				constructViewProperties(parentJsonObj.getJSONArray("rectangleViews"), 1);
			if(parentJsonObj.has("textViews"))
				constructViewProperties(parentJsonObj.getJSONArray("textViews"), 5);

		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * viewType codes: 1 rectangle, 2 circle, 3 line, 4 arrow, 5 text. A missing frame leaves every
	 * coordinate at 0.
	 */
	void constructViewProperties(JSONArray views, int viewType) throws JSONException
	{
		for(int i = 0; i < views.length(); i++)
		{
			JSONObject viewObj = (JSONObject) views.get(i);
			double frameHeight = 0.0;
			double frameWidth = 0.0;
			double frameXPoint = 0.0;
			double frameYPoint = 0.0;
			double eP_X = 0.0;
			double eP_Y = 0.0;
			double sP_X = 0.0;
			double sP_Y = 0.0;
			String colorCode="";
			String text = "";
			if(viewObj.has("color"))
			{
				JSONObject colorObj = viewObj.getJSONObject("color");
				colorObj.getDouble("alpha");
				colorCode = colorObj.getString("colorcode");

			}
			if(viewObj.has("frame"))
			{
				JSONObject frameObj = viewObj.getJSONObject("frame");

				// Box-shaped views store x, y, width and height; lines and arrows store start and
				// end points instead.
				if(viewType == 2 || viewType == 1 || viewType == 5)
				{
					frameHeight = frameObj.getDouble("height");
					frameWidth = frameObj.getDouble("width");
					frameXPoint = frameObj.getDouble("x");
					frameYPoint = frameObj.getDouble("y");

				}
				else
				{
					eP_X = frameObj.getDouble("endPointX");
					eP_Y = frameObj.getDouble("endPointY");
					sP_X = frameObj.getDouble("startPointX");
					sP_Y = frameObj.getDouble("startPointY");

				}
			}
			if(viewObj.has("textProperties"))
			{
				JSONObject textObj = viewObj.getJSONObject("textProperties");
				JSONObject fontColorObject = textObj.getJSONObject("fontColor");
				if (fontColorObject.has("alpha")){
					fontColorObject.getDouble("alpha");
				}
				if (fontColorObject.has("colorcode")){
					// A font colour under textProperties replaces any colour read from "color".
					colorCode = fontColorObject.getString("colorcode");
				}
				if(textObj.has("text"))
					text = textObj.getString("text");
			}
			// For lines and arrows the start and end points travel through the width, height, x
			// and y parameters in that order, and addViewToParent reads them back the same way.
			if(viewType == 1 || viewType == 2)
				addViewToParent(frameWidth, frameHeight, frameXPoint, frameYPoint, viewType, colorCode);
			else if(viewType == 3 || viewType == 4)
				addViewToParent(sP_X, sP_Y, eP_X, eP_Y, viewType, colorCode);
			else
				addEditTextViewToParent(frameWidth, frameHeight, frameXPoint, frameYPoint, viewType, colorCode, text);
		}
	}

	/**
	 * Adds the view to rel, makes it currentView and brings it to the front, so views built later
	 * draw on top.
	 */
	void addViewToParent(double frameWidth, double frameHeight, double frameXPoint, double frameYPoint, int viewType, String colorCode)
	{
		DrawView view = null;
		view = new DrawView(ImageAnnotateActivity.this, viewType);
		view.setHasGainedFocus(false);
		view.setColorCode(colorCode);
		if(viewType == 1 || viewType == 2)
		{
			ArrayList<ColorBall> colorballs = new ArrayList<ColorBall>();
			Point colorBallPoints[] = new Point[4];
			int j = 0;
			colorBallPoints[0] = new Point();
			// Percentages become pixels against the image width, e.g. x=10 and imagewidth=800 give
			// 80 px, and y=25 gives 200 px even though it is vertical. Corners go top-left,
			// bottom-left, bottom-right, top-right, numbered 0 to 3 for their ColorBall handles.
			colorBallPoints[0].x = (int) (frameXPoint * .01 * imagewidth);
			colorBallPoints[0].y = (int) (frameYPoint * .01 * imagewidth);
			colorBallPoints[1] = new Point();
			colorBallPoints[1].x = (int) (frameXPoint * .01 * imagewidth);
			colorBallPoints[1].y = (int) (frameYPoint * .01 * imagewidth) + (int) (frameHeight * .01 * imagewidth);
			colorBallPoints[2] = new Point();
			colorBallPoints[2].x = (int) (frameXPoint * .01 * imagewidth) + (int) (frameWidth * .01 * imagewidth);
			colorBallPoints[2].y = (int) (frameYPoint * .01 * imagewidth) + (int) (frameHeight * .01 * imagewidth);
			colorBallPoints[3] = new Point();
			colorBallPoints[3].x = (int) (frameXPoint * .01 * imagewidth) + (int) (frameWidth * .01 * imagewidth);
			colorBallPoints[3].y = (int) (frameYPoint * .01 * imagewidth);

			for(Point corner : colorBallPoints)
			{
				colorballs.add(new ColorBall(ImageAnnotateActivity.this, R.drawable.cornerball, corner, j++));
			}
			view.setColorBalls(colorballs);
			view.setPoints(colorBallPoints);
		}
		else
		{
			// These parameters carry the start and end points here: width and height are the start
			// x and y, x and y are the end.
			view.setStartPointX((int) (frameWidth * .01 * imagewidth));
			view.setStartPointY((int) (frameHeight * .01 * imagewidth));
			view.setEndPointX((int) (frameXPoint * .01 * imagewidth));
			view.setEndPointY((int) (frameYPoint * .01 * imagewidth));
		}
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rel.addView(view, layoutParams);
		currentView = view;

		view.bringToFront();
	}

	@SuppressLint("NewApi")
	void addEditTextViewToParent(double frameWidth, double frameHeight, double frameXPoint, double frameYPoint, int viewType, String colorCode, String text)
	{
		// The EditText sits inside a TextRelativeLay, which carries the corner handles and colour,
		// and the pair is added to rel as one unit.
		TextRelativeLay textParentLay = new TextRelativeLay(this, viewType);
		EditText view = new EditText(this);
		view.setGravity(Gravity.TOP);
		textParentLay.setHasGainedFocus(false);
		textParentLay.setColorCode(colorCode);
		if(viewType == 5)
		{
			ArrayList<ColorBall> colorballs = new ArrayList<ColorBall>();
			Point colorBallPoints[] = new Point[4];
			int j = 0;
			colorBallPoints[0] = new Point();
			colorBallPoints[0].x = (int) (frameXPoint * .01 * imagewidth);
			colorBallPoints[0].y = (int) (frameYPoint * .01 * imagewidth);
			colorBallPoints[1] = new Point();
			colorBallPoints[1].x = (int) (frameXPoint * .01 * imagewidth);
			colorBallPoints[1].y = (int) (frameYPoint * .01 * imagewidth) + (int) (frameHeight * .01 * imagewidth);
			colorBallPoints[2] = new Point();
			colorBallPoints[2].x = (int) (frameXPoint * .01 * imagewidth) + (int) (frameWidth * .01 * imagewidth);
			colorBallPoints[2].y = (int) (frameYPoint * .01 * imagewidth) + (int) (frameHeight * .01 * imagewidth);
			colorBallPoints[3] = new Point();
			colorBallPoints[3].x = (int) (frameXPoint * .01 * imagewidth) + (int) (frameWidth * .01 * imagewidth);
			colorBallPoints[3].y = (int) (frameYPoint * .01 * imagewidth);

			for(Point corner : colorBallPoints)
			{
				colorballs.add(new ColorBall(ImageAnnotateActivity.this, R.drawable.cornerball, corner, j++));
			}
			textParentLay.setColorBalls(colorballs);
			textParentLay.setPoints(colorBallPoints);
		}
		view.setText(text);
		// setBackground exists only from API 16, so older devices use the older setter to clear
		// the EditText's background.
		if(Build.VERSION.SDK_INT < 16)
		{
			view.setBackgroundDrawable(null);
		}
		else
		{
			view.setBackground(null);
		}
		int padding = (int) (2 * scale);

		textParentLay.setPadding(padding, padding, padding, padding);
		// The inner EditText is 20 px smaller in each direction than its frame, e.g. width 50 with
		// imagewidth 800 gives a 400 px frame and a 380 px EditText.
		RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams((int) (frameWidth * .01 * imagewidth)-20, (int) (frameHeight * .01 * imagewidth)-20);

		textParentLay.addView(view, layoutParams1);
		RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams((int) (frameWidth * .01 * imagewidth), (int) (frameHeight * .01 * imagewidth));
		// The frame is placed by margins from rel's top-left corner, in the same
		// percentage-of-width units as its size.
		layoutParam.leftMargin = (int) (frameXPoint * .01 * imagewidth);
		layoutParam.topMargin = (int) (frameYPoint * .01 * imagewidth);
		rel.addView(textParentLay, layoutParam);

		view.bringToFront();
	}

	// M E T H O D S

	public int getStatusBarHeight()
	{
		int result = 0;
		// Looks up the platform's status bar height resource by name and returns 0 when it is not
		// found.
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if(resourceId > 0)
		{
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	/**
	 * Hit test with a 10 px tolerance against the infinite line through the two points; where the
	 * point falls along the line is not checked.
	 */
	public boolean isPointOnLine(float pX, float pY, float pX1, float pY1, float mPointerX, float mPointerY)
	{
		boolean isPointOnLine = false;
		// Nearly vertical lines, with x values under 10 px apart, would give a huge or infinite
		// slope, so only the horizontal distance to pX is compared.
		if(Math.abs(pX - pX1) < 10)
		{
			if(Math.abs(mPointerX - pX) < 10)
			{
				isPointOnLine = true;
			}
		}
		else
		{
			// Otherwise the vertical gap to y = slope*x + intercept is compared: for (0,0) to
			// (100,50), slope 0.5 and intercept 0, so the pointer (40,25) is 5 px off and counts
			// as on the line.
			float slope = (pY1 - pY) / (pX1 - pX);
			float yIntercept = pY - slope * pX;

			if(Math.abs((slope * mPointerX + yIntercept - mPointerY)) < 10)
			{
				isPointOnLine = true;
			}
		}
		return isPointOnLine;
	}

	// U T I L I T Y M E T H O D S

	private int dp2px(int dp)
	{
		// Converts density-independent pixels using the display density and truncates, e.g. 10 dp
		// at density 3.0 gives 30 px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}

	private void hideKeyboard()
	{
		final View currentfocusedview = getCurrentFocus();
		if(currentfocusedview != null)
		{
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(currentfocusedview.getWindowToken(), 0);
		}
	}

	/**
	 * Clears the selection styling of currentView. For a text box it also drops the cursor, focus
	 * and keyboard, and removes the box from rel when its text is empty.
	 */
	void setpreviousViewToNormalState()
	{
		previousView = currentView;
		if(previousView != null)
		{
			if((Boolean) previousView.getTag() == false)
			{
				((DrawView) previousView).setHasGainedFocus(false);
				previousView.invalidate();
			}
			else
			{
				((TextRelativeLay) previousView).setHasGainedFocus(false);
				((TextRelativeLay) previousView).setBackgroundResource(0);
				((TextRelativeLay) previousView).getChildAt(0).clearFocus();
				((TextRelativeLay) previousView).isKeyBoardShown = false;
				((EditText) ((TextRelativeLay) previousView).getChildAt(0)).setCursorVisible(false);
				hideKeyboard();
				// previousView and currentView are the same object here, since the first line of
				// the method made them so.
				if(((EditText) ((TextRelativeLay) previousView).getChildAt(0) == null) || (((EditText) ((TextRelativeLay) currentView).getChildAt(0)).getText() != null && ((EditText) ((TextRelativeLay) currentView).getChildAt(0)).length() == 0))
				{
					textCount--;
					rel.removeView(currentView);
				}
			}
		}
	}

	void hideRectPopupWindow()
	{
		// While a hide animation is running, further calls do nothing, and the open flag is
		// cleared at once rather than at the end.
		if(!isRectAnimRunning)
		{
			compLayoutParent.bringToFront();
			// Slides the panel up by about two button heights, e.g. deviceWidthSmall 1080 and
			// scale 3 give (int)(154-30)=124, times 2 is 248, plus (int)1.5=1, ending at -247.
			ObjectAnimator objAnim = ObjectAnimator.ofFloat(rectCirclePopUp, "translationY", new float[] { 0, -((int) ((deviceWidthSmall / 7) - 10 * scale) * 2) + ((int) (.5 * scale)) });
			objAnim.setDuration(200);
			isRectAnimRunning = true;
			objAnim.start();
			isRectCircleWindowOpened = false;
			objAnim.addListener(new Animator.AnimatorListener()
			{

				@Override
				public void onAnimationStart(Animator arg0)
				{
				}

				@Override
				public void onAnimationRepeat(Animator arg0)
				{
				}

				@Override
				public void onAnimationEnd(Animator arg0)
				{
					// Visibility becomes GONE only after the slide completes, so the panel stays
					// visible while it moves.
					rectCirclePopUp.setVisibility(View.GONE);
					isRectAnimRunning = false;
				}

				@Override
				public void onAnimationCancel(Animator arg0)
				{
				}
			});
		}
	}

	void hideLinePopupWindow()
	{
		if(!islineAnimRunning)
		{
			compLayoutParent.bringToFront();
			// Same slide as the rectangle pop-up, but the half-scale term is inside the negation,
			// so the same numbers end at -249.
			ObjectAnimator objAnim = ObjectAnimator.ofFloat(linArrowPopUp, "translationY", new float[] { 0, -(((int) ((deviceWidthSmall / 7) - 10 * scale) * 2) + ((int) (.5 * scale))) });
			objAnim.setDuration(200);
			islineAnimRunning = true;
			objAnim.start();
			isLineArrowWindowOpened = false;
			// The toolbar is also raised here, after compLayoutParent, so it stays above the
			// sliding panel.
			toolbar.bringToFront();
			objAnim.addListener(new Animator.AnimatorListener()
			{

				@Override
				public void onAnimationStart(Animator arg0)
				{
				}

				@Override
				public void onAnimationRepeat(Animator arg0)
				{
				}

				@Override
				public void onAnimationEnd(Animator arg0)
				{
					linArrowPopUp.setVisibility(View.GONE);
					islineAnimRunning = false;
				}

				@Override
				public void onAnimationCancel(Animator arg0)
				{
				}
			});
		}
	}
}
