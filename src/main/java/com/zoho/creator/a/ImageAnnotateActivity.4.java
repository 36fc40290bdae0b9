/*
 * Part of an image-annotation screen: it keeps a canvas layout of shape views and text boxes,
 * drives the colour, size and delete controls for the selected one, and converts the annotations
 * to and from JSON. Every child of rel carries a Boolean tag: false marks a DrawView shape and
 * true marks a TextRelativeLay text box, and all methods cast on that tag. constructJson writes
 * positions as percentages of scaledWidth and scaledHeight, grouped by type code 1 to 5
 * (rectangle, circle, line, arrow, text). constructView reads the same keys back, and the
 * construct methods add views with the currentView field left pointing at the last view added.
 * Popup slide animations are guarded by running flags so overlapping hide calls are ignored.
 */
package com.zoho.creator.a;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageAnnotateActivity extends ZCActionBarActivity{
	
    /**
     * Pixel multiplier applied to every offset, padding and stroke width below, so layout values
     * scale with it.
     */
    public static float scale=0;
    RelativeLayout rel=null;
    int rectCount = 0;
	int circleCount = 0;
	int lineCount = 0;
	int arrowCount = 0;
	
	View currentView = null;
	
	PointF start = new PointF();
	
	LinearLayout compLayoutParent = null;
	
	boolean isRectCircleWindowOpened = false;
	boolean isLineArrowWindowOpened = false;
	
	LinearLayout colorPopup = null;
	RelativeLayout sizePopup = null;
	RelativeLayout colorInPropertiesBar = null;
	RelativeLayout sizeInPropertiesBar = null;
	ProximaNovaTextView deleteInPropertiesBar = null;
	
	boolean isColorWindowOpened = false;
	boolean isSizeWindowOpened = false;
	
	/**
	 * Colour index from 1 to 5 that new views start with; setAndResetPopupColors updates it when a
	 * valid index is selected.
	 */
	int currentlySelectedColor = 5;
	
	ProximaNovaTextView shapesizeicon = null;
	RelativeLayout textsizelayout = null;
	TextView textinprop = null;
	
	private boolean isColorAnimRunning = false;
	private boolean isSizeAnimRunning = false;
	
	/**
	 * Reference size that constructJson divides by to express positions as percentages, so both
	 * must be non-zero before serialising.
	 */
	float scaledWidth = 0;
	float scaledHeight = 0;
	
	private boolean isNonEditableImageAnnotation = false;
	
	Drawable colorPopUpSelectedColorBackgroundDrawable = null;
	int deviceWidthSmall = 0;
	void hideColorPopupWindow(){
		if(!isColorAnimRunning){
			compLayoutParent.bringToFront();
			// Slides the colour popup up by 166*scale pixels from its resting offset.
			ObjectAnimator objAnim= ObjectAnimator.ofFloat(colorPopup,"translationY",0f, (-(int) (166*scale)));
			objAnim.setDuration(200);
			// Calls made while this flag is set do nothing, so a second hide during the 200 ms
			// slide cannot start a competing animation.
			isColorAnimRunning = true;
			objAnim.start();
			isColorWindowOpened = false;
			
			objAnim.addListener(new Animator.AnimatorListener() {
				
				public void onAnimationStart(Animator arg0) {
					// Do nothing
				}

				public void onAnimationRepeat(Animator arg0) {
					// Do nothing
				}  

				// The popup stays visible until the slide ends; only then is it removed from
				// layout and the guard cleared.
				public void onAnimationEnd(Animator arg0) {
					colorPopup.setVisibility(View.GONE);
					isColorAnimRunning = false;
				}

				public void onAnimationCancel(Animator arg0) {
					// Do nothing 					
				}

			});
		}
	}

	void hideSizePopupWindow(){
		if(!isSizeAnimRunning){
			compLayoutParent.bringToFront();
			// Offset is minus the truncated (deviceWidthSmall/7 - 10*scale) times four, plus
			// (int)(0.5*scale); deviceWidthSmall/7 is integer division. Example: deviceWidthSmall
			// 700 and scale 2 give -(80*4)+1 = -319 pixels.
			ObjectAnimator objAnim= ObjectAnimator.ofFloat(sizePopup,"translationY",0f, (-(int) (((deviceWidthSmall)/7)-(10*scale))*4)+(int)(0.5*scale));
			objAnim.setDuration(200);
			isSizeAnimRunning = true;
			objAnim.start();
			isSizeWindowOpened = false;
			objAnim.addListener(new Animator.AnimatorListener() {

				public void onAnimationStart(Animator arg0) {
					// Do nothing
				}


				public void onAnimationRepeat(Animator arg0) {
					// Do nothing
				}                       

				public void onAnimationEnd(Animator arg0) {
					sizePopup.setVisibility(View.GONE);
					isSizeAnimRunning = false;
				}                       

				public void onAnimationCancel(Animator arg0) {
					// Do nothing
				}                       
			});
		}
	}

	void showPropertiesBar(){
		colorInPropertiesBar.setVisibility(View.VISIBLE);
		sizeInPropertiesBar.setVisibility(View.VISIBLE);
		deleteInPropertiesBar.setVisibility(View.VISIBLE);
		if(currentView!=null){
			// Unboxes the Boolean tag to choose between shape controls (size icon) and text
			// controls (text size layout showing the current textSize).
			if(!((boolean)currentView.getTag()))
			{
				shapesizeicon.setVisibility(View.VISIBLE);
				setAndResetPopupColors(((DrawView)currentView).colorType);
				textsizelayout.setVisibility(View.GONE);
			}
			else
			{
				shapesizeicon.setVisibility(View.GONE);
				textsizelayout.setVisibility(View.VISIBLE);
				setAndResetPopupColors(((TextRelativeLay)currentView).colorType);
				textinprop.setText(""+((TextRelativeLay)currentView).textSize);
			}
		}
	}

	void hidePropertiesBar(){
		// INVISIBLE rather than GONE keeps the bar's controls holding their layout space.
		colorInPropertiesBar.setVisibility(View.INVISIBLE);
		sizeInPropertiesBar.setVisibility(View.INVISIBLE);
		deleteInPropertiesBar.setVisibility(View.INVISIBLE);
	}

	/**
	 * Popup children 0 to 4 stand for colour indexes 1 to 5. The matching child gets the selected
	 * background and the rest get none; padding is set again after each background change because
	 * setting a background can replace a view's padding. An index outside 1 to 5 selects no child
	 * and leaves currentlySelectedColor unchanged.
	 */
	void setAndResetPopupColors(int color){
		for(int i=1;i<6;i++){
			if(i==color){
				currentlySelectedColor = color;//for setting color of new view
				((RelativeLayout)colorPopup.getChildAt(i-1)).setBackgroundDrawable(colorPopUpSelectedColorBackgroundDrawable);
				((RelativeLayout)colorPopup.getChildAt(i-1)).setPadding((int)(5*scale),(int)(5*scale), (int)(5*scale), (int)(5*scale));
				// The fifth swatch's inner circle swaps between a plain drawable when selected and
				// a stroked drawable otherwise.
				if(i==5){
					((RelativeLayout)colorPopup.getChildAt(i-1)).getChildAt(0).setBackgroundResource(R.drawable.circle_for_black_color);
				}
			}
			else{
				((RelativeLayout)colorPopup.getChildAt(i-1)).setBackgroundResource(0);
				colorPopup.getChildAt(i-1).setPadding((int)(5*scale),(int)(5*scale), (int)(5*scale), (int)(5*scale));
				if(i==5){
					((RelativeLayout)colorPopup.getChildAt(i-1)).getChildAt(0).setBackgroundResource(R.drawable.circle_for_black_color_with_stroke);
				}
			}
		}
		// Also recolours the colour indicator in the properties bar, so the popup and the bar stay
		// in step.
		setColorPopUpWindowBg(color);
	}

	void setSelectedColor(int color){
		if(currentView!=null){
			setAndResetPopupColors(color);
			// Shapes only need a redraw after the colour code changes; text boxes also need their
			// background and text colour updated by hand.
			if(!((boolean)currentView.getTag()))
			{
				((DrawView)currentView).setColorCode(color);
				currentView.invalidate();
			}
			else{
				((TextRelativeLay)currentView).setColorCode(color);
				if(((TextRelativeLay)currentView).getBackground() instanceof GradientDrawable){
					GradientDrawable gradientDrawable = (GradientDrawable) ((TextRelativeLay)currentView).getBackground();
					// Reads transparentCode and colorCode after setColorCode has run, filling the
					// box with the first and drawing a 1*scale pixel stroke and the text in the
					// second.
					gradientDrawable.setColor(Color.parseColor(((TextRelativeLay)currentView).transparentCode));
					gradientDrawable.setStroke((int)(1*scale),Color.parseColor(((TextRelativeLay)currentView).colorCode));
					((EditText)((TextRelativeLay)currentView).getChildAt(0)).setTextColor(Color.parseColor(((TextRelativeLay)currentView).colorCode));
				}
			}
		}
	}

	/**
	 * Indexes 1 to 4 map to fixed colours and every other value, index 5 included, takes the final
	 * branch.
	 */
	void setColorPopUpWindowBg(int i){
		int backgroundColor;
		if(i==1){
			backgroundColor = Color.parseColor("#FB1B2E");
		}
		else if(i==2){
			backgroundColor = Color.parseColor("#29FC2E");
		}
		else if(i==3){
			backgroundColor = Color.parseColor("#364EFA");
		}
		else if(i==4){
			backgroundColor = Color.parseColor("#F7FD37");
		}
		else{
			backgroundColor = Color.parseColor("#D9000000");
		}
		// Expects child 0 of colorInPropertiesBar to have a LayerDrawable background holding a
		// GradientDrawable under this layer id; only that layer is recoloured.
		LayerDrawable layerDrawable = (LayerDrawable) colorInPropertiesBar.getChildAt(0).getBackground();
		GradientDrawable gradientDrawable = 
				(GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.circle_for_color_in_property_bar_item);	
		gradientDrawable.setColor(backgroundColor);
	}
	
	private void hidePropertyBarPopups() {
		// Each popup is closed only when its flag says it is open, so the hide animations never
		// run for a closed popup.
		if(isLineArrowWindowOpened)
			hideLinePopupWindow();
		if(isRectCircleWindowOpened)
			hideRectPopupWindow();
		if(isColorWindowOpened){
			hideColorPopupWindow();
		}
		if(isSizeWindowOpened){
			hideSizePopupWindow();
		}
	}

	/**
	 * Returns an empty string when the canvas has no children. Otherwise each child becomes one
	 * JSON object string, collected per type, and the groups are joined by hand into one object.
	 * With one rectangle and one text box the result is
	 * {"rectangleViews":[...],"textViews":[...]}.
	 */
	String constructJson(boolean isTemporaryAnnotateJson) {
		String completeJson = "";	
		if(rel.getChildCount()>0){
			List<String> rectangleJson = new ArrayList<String>(); 
			List<String> circleJson = new ArrayList<String>();
			List<String> arrowJson = new ArrayList<String>(); 
			List<String> lineJson = new ArrayList<String>();

			List<String> textJson = new ArrayList<String>();

			for(int i=0;i<rel.getChildCount();i++){
				View v = rel.getChildAt(i);
				if(!(boolean)v.getTag())
				{
					// Types 1 and 2 store a frame. Example: left 150, right 450 and scaledWidth
					// 600 give x 25 and width 50, both percentages.
					if(((DrawView)v).viewType == 1 || ((DrawView)v).viewType == 2 ){
						
						float top = (((DrawView)v).top/scaledHeight)*100;
						float left  = (((DrawView)v).left/scaledWidth)*100;
						float w = ((((DrawView)v).right-((DrawView)v).left)/scaledWidth)*100;
						float h = ((((DrawView)v).bottom-((DrawView)v).top)/scaledHeight)*100;

						String colorcode = ((DrawView)v).colorCode;

						JSONObject responseJsonObj = new JSONObject();
						try{
							JSONObject colorJsonObj = new JSONObject();
							colorJsonObj.put("colorcode", colorcode);

							JSONObject frameJsonObj = new JSONObject();
							frameJsonObj.put("y",top);
							frameJsonObj.put("x",left);
							frameJsonObj.put("width",w);
							frameJsonObj.put("height",h);
							
							// The isnoneditable flag is written only for temporary JSON while
							// non-editable annotation is on, so saved output never carries it.
							if(isTemporaryAnnotateJson && isNonEditableImageAnnotation){
								responseJsonObj.put("isnoneditable", ((DrawView)v).isNonEditableView());
							}
							responseJsonObj.put("color",colorJsonObj);
							responseJsonObj.put("frame",frameJsonObj);
							
							responseJsonObj.put("thickness",((DrawView)v).shapeSizeforEachElement);

						}catch(JSONException e){
							e.printStackTrace();
						}
						if(((DrawView)v).viewType == 1){
							rectangleJson.add(responseJsonObj.toString());
						}
						else{
							circleJson.add(responseJsonObj.toString());
						}
						
					}else if(((DrawView)v).viewType == 3 || ((DrawView)v).viewType == 4){
						
						// Types 3 and 4 store their two end points as percentages instead of a
						// frame, each axis divided by its own reference size.
						float startPointY = (((DrawView)v).startPointY/scaledHeight)*100;
						float startPointX  = (((DrawView)v).startPointX/scaledWidth)*100;
						float endPointY = (((DrawView)v).endPointY/scaledHeight)*100;
						float endPointX  = (((DrawView)v).endPointX/scaledWidth)*100;



						String colorcode = ((DrawView)v).colorCode;

						JSONObject responseJsonObj = new JSONObject();
						try{
							JSONObject colorJsonObj = new JSONObject();
							colorJsonObj.put("colorcode", colorcode);

							JSONObject frameJsonObj = new JSONObject();
							frameJsonObj.put("startPointY",startPointY);
							frameJsonObj.put("startPointX",startPointX);
							frameJsonObj.put("endPointY",endPointY);
							frameJsonObj.put("endPointX",endPointX);
							if(isTemporaryAnnotateJson && isNonEditableImageAnnotation){
								responseJsonObj.put("isnoneditable", ((DrawView)v).isNonEditableView());
							}
							responseJsonObj.put("color",colorJsonObj);
							responseJsonObj.put("frame",frameJsonObj);
							responseJsonObj.put("thickness",((DrawView)v).shapeSizeforEachElement);

						}catch(JSONException e){
							e.printStackTrace();
						}
						if(((DrawView)v).viewType == 3){
							lineJson.add(responseJsonObj.toString());
						}
						else{
							arrowJson.add(responseJsonObj.toString());
						}
					}
				}
				else{
					
					// Text boxes take their position from the layout margins and their size from
					// the measured view, so a box that has not been laid out yet has width and
					// height 0.
					RelativeLayout.LayoutParams temp = (RelativeLayout.LayoutParams)(v).getLayoutParams();
					float top = (temp.topMargin/scaledHeight)*100;
					float left = (temp.leftMargin/scaledWidth)*100;
					float w = (((TextRelativeLay)v).getWidth()/scaledWidth)*100;
					float h = (((TextRelativeLay)v).getHeight()/scaledHeight)*100;
					String enteredText = ((EditText)((TextRelativeLay)v).getChildAt(0)).getText().toString();
					float textSize = ((TextRelativeLay)v).textSize;
					String colorcode = ((TextRelativeLay)v).colorCode;
					JSONObject responseJsonObj = new JSONObject();
					
					try{
						JSONObject fontColor = new JSONObject();
						fontColor.put("colorcode", colorcode);
						
						JSONObject textPropertiesJson = new JSONObject();
						textPropertiesJson.put("fontColor", fontColor);
						textPropertiesJson.put("text", enteredText);
						textPropertiesJson.put("thickness", textSize);

						JSONObject frameJsonObj = new JSONObject();
						frameJsonObj.put("y",top);
						frameJsonObj.put("x",left);
						frameJsonObj.put("width",w);
						frameJsonObj.put("height",h);
						
						if(isTemporaryAnnotateJson && isNonEditableImageAnnotation){
							responseJsonObj.put("isnoneditable", ((TextRelativeLay)v).isNonEditableView());
						}
						responseJsonObj.put("textProperties", textPropertiesJson);
						responseJsonObj.put("frame",frameJsonObj);

					}catch(JSONException e){
						e.printStackTrace();
					}
					textJson.add(responseJsonObj.toString());

				}
			}

			// List order fixes both the key order in the output and the index passed to
			// appendJson: 1 rectangles, 2 circles, 3 lines, 4 arrows, 5 texts.
			List<List<String>> jsonStringList = new ArrayList<List<String>>();
			jsonStringList.add(rectangleJson);
			jsonStringList.add(circleJson);
			jsonStringList.add(lineJson);
			jsonStringList.add(arrowJson);
			jsonStringList.add(textJson);

			completeJson = "{";
			boolean isShapeAvailable = false;
			for(int i=0; i< jsonStringList.size(); i++){
				if(jsonStringList.get(i).size()>0){
					isShapeAvailable = true;
					// Every non-empty group is followed by a comma; the last comma is cut off
					// below and replaced by the closing brace.
					completeJson = appendJson(completeJson, i+1, jsonStringList.get(i)) + ",";
				}
			}

			if(isShapeAvailable){
				completeJson = completeJson.substring(0,(completeJson.length()-1)) + "}";
			}

		}
		return  completeJson;
	}


	/**
	 * Maps index i to the array key, with any index outside 1 to 5 keeping the rectangleViews
	 * default. The strings in list are joined inside brackets with commas between them and none
	 * after the last. An empty list returns completeJson unchanged.
	 */
	String appendJson( String completeJson, int i, List<String> list){
		String shapeString = "rectangleViews";
		if (i == 1){
			shapeString = "rectangleViews";
			}
		else if(i == 2){
			shapeString = "circleViews";
			}
		else if(i == 3) {
			shapeString = "lineViews";
			}
		else if(i == 4){
			shapeString = "arrowViews";
			}
		else if(i == 5){
			shapeString = "textViews";
			}

		if(list.size()>0){
			completeJson += "\""+shapeString+"\":[";
			for(int j=0;j<list.size();j++){
				if(j!=(list.size()-1)){
					completeJson += list.get(j)+",";
				}
				else{
					completeJson += list.get(j);
				}
			}
			completeJson += "]";
		}
		return completeJson;
	}
	
	/**
	 * Each group goes to parseCompJson with the same type codes used when writing. Groups are read
	 * circles, rectangles, arrows, lines, then texts, and each view added is brought to front, so
	 * later groups are drawn on top. Invalid JSON is only logged, and groups parsed before the
	 * failure stay on the canvas.
	 */
	void constructView(String json){
		try
		{ 
			JSONObject parentJson = new JSONObject(json);
			if(parentJson.has("circleViews")){
				JSONArray compArray = parentJson.getJSONArray("circleViews");
				parseCompJson(compArray,2);
			}
			if(parentJson.has("rectangleViews")){
				JSONArray compArray = parentJson.getJSONArray("rectangleViews");
				parseCompJson(compArray,1);
			}
			if(parentJson.has("arrowViews")){
				JSONArray compArray = parentJson.getJSONArray("arrowViews");
				parseCompJson(compArray,4);
			}
			if(parentJson.has("lineViews")){
				JSONArray compArray = parentJson.getJSONArray("lineViews");
				parseCompJson(compArray,3);
			}

			if(parentJson.has("textViews")){
				JSONArray compArray = parentJson.getJSONArray("textViews");
				parseCompJson(compArray,5);
			}

		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}

	}
	
	/**
	 * Type codes other than 1 and 2 do nothing. Float arguments are truncated to int pixels. The
	 * parameter isNonEditableImageAnnotation hides the field of the same name, so the argument
	 * alone decides the view's flag.
	 */
	void constructShapeView(float width, float height, float left, float top,String color, int shapeType, int thickness, boolean isNonEditableImageAnnotation){
		if(shapeType == 1 || shapeType==2){
			if(shapeType == 1)
				rectCount++;
			else
				circleCount++;
			ArrayList<ColorBall> colorballs = new ArrayList<ColorBall>();
			// Corners run top-left, bottom-left, bottom-right, top-right. Example: left 10, top
			// 20, width 100, height 50 give (10,20), (10,70), (110,70), (110,20).
			Point[] P=new Point[4];
			P[0]=new Point();
			P[0].x=(int) left;
			P[0].y=(int) top;
			P[1]=new Point();
			P[1].x=(int) (left);
			P[1].y=(int) (top+height);
			P[2]=new Point();
			P[2].x=(int) (left+width);
			P[2].y=(int) (top+height);
			P[3]=new Point();
			P[3].x=(int) (left+width);
			P[3].y=(int) (top);

			int j = 0;
			for(Point pt:P){
				// Each corner gets a handle whose id is its index in P, from 0 to 3.
				colorballs.add(new ColorBall(this,R.drawable.cornerball, pt, j));
				j++;
			}
			DrawView view = new DrawView(this, shapeType);
			view.hasGainedFocus = false;
			view.viewleft = (int) left;
			view.viewtop = (int) top;
			view.viewright = (int) (left+width);
			view.viewbottom = (int) (top+height);
			// Starts from the current colour index; convertHashCodeToColor is then given the
			// stored colour string with mode 1.
			view.setColorCode(currentlySelectedColor);
			view.setColorBalls(colorballs);
			view.setPoints(P);
			RelativeLayout.LayoutParams lp = 
					new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
			view.setIsNonEditableView(isNonEditableImageAnnotation);
			rel.addView(view,lp);
			currentView = view;
			view.bringToFront();
			// The false tag marks the view as a shape, which is how constructJson and
			// showPropertiesBar pick the DrawView cast.
			currentView.setTag(false);
			((DrawView)currentView).shapeSizeforEachElement=thickness;
			convertHashCodeToColor(color,currentView,1);
		}
	}

	/**
	 * Works like constructShapeView but for codes 3 and 4, keeping just two end points, each with
	 * a handle with id 0 or 1. Other codes do nothing.
	 */
	void constructLineView(float startPointX, float startPointY, float endPointX, float endPointY,String color, int shapeType, int thickness, boolean isNonEditableImageAnnotation){
		if(shapeType == 3 || shapeType == 4){

			if(shapeType == 3)
				lineCount++;
			else
				arrowCount++;

			DrawView view = new DrawView(this, shapeType);
			view.hasGainedFocus = false;

			ArrayList<ColorBall> colorballs = new ArrayList<ColorBall>();
			Point[] P=new Point[2];
			P[0]=new Point();
			P[0].x = (int) startPointX;
			P[0].y = (int) startPointY;
			P[1]=new Point();
			P[1].x = (int) endPointX;
			P[1].y = (int) endPointY;
			int j = 0;
			for(Point pt:P){
				colorballs.add(new ColorBall(this,R.drawable.cornerball, pt, j));
				j++;
			}
			view.startPointX = (int) startPointX;
			view.startPointY = (int) startPointY;
			view.endPointX = (int) endPointX;
			view.endPointY = (int) endPointY;
			view.setColorBalls(colorballs);
			view.setPoints(P);
			view.setColorCode(currentlySelectedColor);
			view.setIsNonEditableView(isNonEditableImageAnnotation);
			RelativeLayout.LayoutParams lp = 
					new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);

			rel.addView(view,lp);
			view.bringToFront();
			// position takes the running lineCount even for arrows, so it is not a per-arrow
			// index.
			view.position = lineCount;
			currentView = view;
			currentView.setTag(false);
			((DrawView)currentView).shapeSizeforEachElement=thickness;
			// Mode 2 is passed here where shape views pass 1, so convertHashCodeToColor gets a
			// different mode for line and arrow views.
			convertHashCodeToColor(color,currentView,2);
		}
	}
}
