/*
 * Rebuilds saved image annotations and hands the edited result back when the user is done.
 * parseCompJson reads a JSON array of components, turns their percentage geometry into pixels with
 * scaledWidth and scaledHeight, and sends each one to a builder that adds a child view to rel.
 * Text boxes are TextRelativeLay views tagged true and wrapping one EditText; shapes and lines are
 * DrawView children tagged false. The hit-test helpers measure how far a touch lies from a line,
 * an arrow, a rectangle, an ellipse or a text box, with tolerances in units of scale. The
 * toolbar's done button serialises the annotations, clears selection, captures parentlay as a
 * bitmap and returns through MobileUtil and the result Intent.
 */
package com.zoho.creator.a;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import com.zoho.creator.jframework.ZCRecordValue;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageAnnotateActivity extends ZCActionBarActivity {

	/**
	 * Multiplier for every fixed size in this code, such as minimum text box size, padding, arrow
	 * head length and hit tolerance; it is static, so all instances share it.
	 */
	public static float scale = 0;
	/**
	 * Container that holds every annotation view; hit-testing and the done button walk its
	 * children by index.
	 */
	RelativeLayout rel = null;
	int textCount = 0;
	/**
	 * The annotation the user is working on; the text watcher reads this field rather than the box
	 * it was created for.
	 */
	View currentView = null;
	/**
	 * Layout whose drawing cache becomes the annotated bitmap on done.
	 */
	RelativeLayout parentlay = null;
	/**
	 * Reused for measuring text, so each measurement overwrites the last.
	 */
	Rect editbounds = new Rect();
	int moreWidth = 0;
	/**
	 * Colour code 5 is the one convertHashCodeToColor gives black and any unknown colour.
	 */
	int currentlySelectedColor = 5;
	int textSize = 12;

	Bitmap bitmap = null;

	/**
	 * Displayed image size in pixels; stored positions are percentages of these.
	 */
	float scaledWidth = 0;
	float scaledHeight = 0;

	ZCRecordValue recValue = null;

	/**
	 * Fallback for components whose JSON has no "isnoneditable" key.
	 */
	private boolean isNonEditableImageAnnotation = false;

	/**
	 * Builds one text annotation at pixel position x,y. Width and height only set the corner
	 * points and the recorded bounds, because the box itself wraps its content. The thickness
	 * argument becomes the font size, and colorCode replaces the initial colour at the end.
	 */
	void constructTextView(float width, float height, float x, float y,
			String colorCode, String textSt, 
			final int thickness, boolean isNonEditableView) {
		textCount++;
		TextRelativeLay rel1 = new TextRelativeLay(this, 5);
		rel1.setBackgroundResource(0);
		// Starts from the current colour; the saved colour is applied once the box is in the
		// layout.
		rel1.setColorCode(currentlySelectedColor);

		final EditText view = new EditText(this);
		// Keeps an empty box at least 40 by 25 scaled units so it still has an area.
		view.setMinWidth((int) (40 * scale));
		view.setMinHeight((int) (25 * scale));
		view.setBackgroundResource(0);
		view.setGravity(Gravity.TOP);

		view.setText(textSt);

		view.setTextColor(Color.parseColor(rel1.colorCode));
		
		rel1.setIsNonEditableView(isNonEditableView);

		view.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				// a resized text box goes back to wrapping its content once the text is edited
				if (((Boolean) currentView.getTag())) {
					if (((TextRelativeLay) currentView).revertWidthHeight) {
						int left = ((RelativeLayout.LayoutParams) currentView
								.getLayoutParams()).leftMargin;
						int top = ((RelativeLayout.LayoutParams) currentView
								.getLayoutParams()).topMargin;
						// New params keep only the left and top margins, so the box stays in place
						// but returns to WRAP_CONTENT; clearing revertWidthHeight makes this
						// happen once per resize.
						RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.WRAP_CONTENT,
								RelativeLayout.LayoutParams.WRAP_CONTENT);
						l.setMargins(left, top, 0, 0);
						currentView.setLayoutParams(l);

						currentView.requestLayout();

						((TextRelativeLay) currentView).revertWidthHeight = false;
					}
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Records the pixel width of the whole text in moreWidth, only while the current
				// view is a text box.
				if (((Boolean) currentView.getTag())) {
					Paint paint = view.getPaint();
					paint.getTextBounds(s.toString(), 0, s.toString().length(),
							editbounds);
					moreWidth = editbounds.width();
				}
			}
		});

		rel1.setHasGainedFocus(false);

		// Corners go top-left, bottom-left, bottom-right, top-right; for x 10, y 20, width 100 and
		// height 30 they are (10,20), (10,50), (110,50), (110,20), and each ColorBall gets the
		// matching index j.
		ArrayList<ColorBall> list = new ArrayList<ColorBall>();
		Point[] points = new Point[4];
		points[0] = new Point();
		points[0].x = ((int) x);
		points[0].y = ((int) y);

		points[1] = new Point();
		points[1].x = ((int) x);
		points[1].y = ((int) (y + height));

		points[2] = new Point();
		points[2].x = ((int) (x + width));
		points[2].y = ((int) (y + height));

		points[3] = new Point();
		points[3].x = ((int) (x + width));
		points[3].y = ((int) y);

		int j = 0;
		for (Point pt : points) {
			ColorBall ball = new ColorBall(this, R.drawable.cornerball, pt, j);
			j++;
			list.add(ball);
		}

		rel1.setColorBalls(list);
		rel1.setPoints(points);

		RelativeLayout.LayoutParams textParam = null;
		rel1.textSize = textSize;
		view.setPadding((int) (6 * scale), (int) (3 * scale),
				(int) (6 * scale), (int) (3 * scale));
		view.setTextSize(textSize);
		rel1.setPadding((int) (2 * scale), (int) (2 * scale),
				(int) (2 * scale), (int) (2 * scale));

		textParam = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rel1.addView(view, textParam);

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Position inside rel comes only from the left and top margins.
		layoutParams.setMargins((int) x, (int) y, 0, 0);

		// Records the intended bounds separately, since the wrapped layout size can differ from
		// width and height.
		rel1.viewleft = (int) x;
		rel1.viewtop = (int) y;
		rel1.viewright = (int) (x + width);
		rel1.viewbottom = (int) (y + height);

		rel1.setColorBalls(list);
		rel1.setPoints(points);

		rel.addView(rel1, layoutParams);

		// The new box becomes current and is drawn above the others; tag true marks it as text for
		// code that walks rel.
		currentView = rel1;
		currentView.bringToFront();
		currentView.setTag(true);

		((TextRelativeLay) currentView).textSize = thickness;
		((EditText) ((TextRelativeLay) currentView).getChildAt(0)).setTextSize(thickness);
		// Type 5 routes the colour to the EditText instead of to a DrawView.
		convertHashCodeToColor(colorCode, currentView, 5);

	}
	/**
	 * Types 1 and 2 become shapes, 3 and 4 become lines, and any other value becomes a text box. A
	 * malformed entry throws JSONException and stops the loop, so the entries before it stay on
	 * screen.
	 */
	void parseCompJson(JSONArray compItems, int compType) throws JSONException {

		
		for (int i = 0; i < compItems.length(); i++) {
			JSONObject compObject = compItems.getJSONObject(i);

			// Each component starts black, thickness 2, with empty text and zero geometry unless
			// its JSON says otherwise.
			float height = 0;
			float width = 0;
			float x = 0;
			float y = 0;
			float endX = 0;
			float endY = 0;
			float startX = 0;
			float startY = 0;
			String colorCode = "#000000";
			String text = "";
			int thickness = 2;
			boolean isNonEditableView = false;
		        
			// An explicit per-component flag wins over the activity-wide default.
			if(compObject.has("isnoneditable"))	{				
				isNonEditableView =  compObject.getBoolean("isnoneditable");	
			}
			else if(isNonEditableImageAnnotation){
				isNonEditableView = true;				
			}
			
			if (compObject.has("thickness")) {
				thickness = compObject.getInt("thickness");
			}

			if (compObject.has("color")) {
				JSONObject colorObj = compObject.getJSONObject("color");
				if (colorObj.has("alpha")) {
					colorObj.getInt("alpha");
				}

				if (colorObj.has("colorcode")) {
					String hashCode = colorObj.getString("colorcode");
					colorCode = hashCode;
				}
			}

			if (compObject.has("frame")) {
				JSONObject frameObj = compObject.getJSONObject("frame");
				// shade boxes, circles and text use a frame; lines and arrows use end points
				if (compType == 1
						|| compType == 2
						|| compType == 5) {
					if (frameObj.has("height")) {
						height = (float) frameObj.getDouble("height");
					}

					if (frameObj.has("width")) {
						width = (float) frameObj.getDouble("width");
					}

					if (frameObj.has("x")) {
						x = (float) frameObj.getDouble("x");
					}

					if (frameObj.has("y")) {
						y = (float) frameObj.getDouble("y");
					}

				} else {
					// Unlike the frame keys above, these four are read without has(), so a line or
					// arrow missing one throws.
					endX = (float) frameObj.getDouble("endPointX");
					endY = (float) frameObj.getDouble("endPointY");
					startX = (float) frameObj.getDouble("startPointX");
					startY = (float) frameObj.getDouble("startPointY");
				}

			}

			if (compObject.has("textProperties")) {
				JSONObject textObj = compObject.getJSONObject("textProperties");
				// fontColor must exist when textProperties does; its colorcode overrides any
				// component colour read earlier.
				JSONObject fontColorObject = textObj.getJSONObject("fontColor");

				if (fontColorObject.has("alpha")) {
					fontColorObject.getDouble("alpha");
				}

				if (fontColorObject.has("colorcode")) {
					String hashCode = fontColorObject.getString("colorcode");
					colorCode = hashCode;
				}

				if (textObj.has("text")) {
					text = textObj.getString("text");
				}

				if (textObj.has("thickness")) {
					// Fractional thickness is truncated, so 14.7 becomes 14.
					thickness = (int) textObj.getDouble("thickness");
				}
			}

			// stored positions are percentages of the image size
			if (compType == 1
					|| compType == 2) {
				// With scaledWidth 800, a stored width of 50 gives 400 pixels and x of 25 gives
				// 200.
				constructShapeView(scaledWidth * (width / 100), scaledHeight
						* (height / 100), scaledWidth * (x / 100), scaledHeight
						* (y / 100), colorCode, compType, thickness, isNonEditableView);

			} else if (compType == 3
					|| compType == 4) {
				constructLineView(scaledWidth * (startX / 100), scaledHeight
						* (startY / 100), scaledWidth * (endX / 100),
						scaledHeight * (endY / 100), colorCode, compType,
						thickness, isNonEditableView);
			} else {
				constructTextView(scaledWidth * (width / 100), scaledHeight
						* (height / 100), scaledWidth * (x / 100), scaledHeight
						* (y / 100), colorCode, text, thickness, isNonEditableView);
			}
		}
	}

	/**
	 * Only these five exact uppercase strings map to codes 1 to 4; any other string, lowercase hex
	 * included, gives 5. compType 5 means currentView is a TextRelativeLay, and any other value
	 * means it is a DrawView.
	 */
	void convertHashCodeToColor(String colorCode, View currentView,
			int compType) {

		int val = 5;
		if (colorCode.equals("#FF0000")) {
			val = 1;
		} else if (colorCode.equals("#0CFF00")) {
			val = 2;
		} else if (colorCode.equals("#013EFB")) {
			val = 3;
		} else if (colorCode.equals("#FFFF09")) {
			val = 4;
		} else if (colorCode.equals("#000000")) {
			val = 5;
		}

		if (compType == 5) {
			((TextRelativeLay) currentView).setColorCode(val);
			((EditText) ((TextRelativeLay) currentView).getChildAt(0))
					.setTextColor(Color
							.parseColor(((TextRelativeLay) currentView).colorCode));
		} else {
			((DrawView) currentView).setColorCode(val);
			currentView.invalidate();
		}
	}

	/**
	 * Returns the distance from (x,y) to the foot of its perpendicular on the line through the two
	 * points, or -1 when that foot falls outside the segment's bounding box widened by
	 * boundaryValue. For (0,0) to (10,10) and point (10,0): origm 1, linec 0, m -1, perpc 10, foot
	 * (5,5), distance about 7.07.
	 */
	float isPointLieOnLine(float x1, float y1, float x2, float y2, float x, float y) {
		boolean isWithinBoundary = false;

	        // calculate the slope of the equation
		float origm = (y2 - y1)/(x2 - x1);
		float linec;
		float m;
		if (!Float.isNaN(origm) && !Float.isInfinite(origm)) {
	                // then find the 'c' factor of the first line; y = mx + c therefore c = y - mx
	                linec = y1 - (origm * x1);
	                // get negative reciprocal
	                m = -1/origm;
		}	            
		else {
			// A vertical segment, or two equal points, gives an infinite or NaN slope; linec then
			// holds x1, and the intersection branch below puts the foot at (x1, y).
			linec = x1;
			m = 0;
		}

		float perpc;
		if (!Float.isNaN(m) && !Float.isInfinite(m)) {
			perpc = y - (m * x);
		}
		else
			perpc = x;

		float intersectx;
		float intersecty;
		if(!Float.isNaN(origm) && !Float.isNaN(m) && !Float.isInfinite(origm) && !Float.isInfinite(m)) {	        
	            // next, calculate the intersect x and y values
	            intersectx = (perpc - linec) / (origm - m);
	            intersecty = origm * intersectx + linec;
	        }
		else if(!Float.isNaN(m)&&!Float.isInfinite(m)){
			// A horizontal segment makes m infinite, so the last branch puts the foot at (x, y1).
			intersecty = perpc;
			intersectx = x1;
		}
	        else {
	        	intersectx = perpc;
	        	intersecty = y1;
	        }
	        // distance from the point to the foot of the perpendicular
	        float distance = (float)Math.sqrt((intersectx - x) * (intersectx - x) + (intersecty - y) * (intersecty - y));

	        // check if the linePoint is between the start and the end point.
	        if(((intersectx>=x1-boundaryValue() && intersectx<=boundaryValue()+x2) || (intersectx<=boundaryValue()+x1 && intersectx>=x2-boundaryValue()))
	        		&& ((intersecty>=y1-boundaryValue() && intersecty<=boundaryValue()+y2) || (intersecty<=boundaryValue()+y1 && intersecty>=y2-boundaryValue())))
	        	isWithinBoundary = true;

		if (!isWithinBoundary)
			distance = -1;
	        return distance;
	    }
	    

	/**
	 * Gets the closest distance to a line, or for viewType 4 to the line and both arrow-head
	 * strokes. When view is not -1, it also stores on that DrawView in rel how far the touch lies
	 * beyond the stroke width. With shapeSizeforEachElement 4 and scale 2, a hit needs distance up
	 * to 28; distance 10 sets length 2 and distance 6 sets 0.
	 */
	boolean isPointLieOnLineArrow(int x1, int y1, int x2, int y2, int x, int y, int viewType, int view) {

		boolean isLying = false;
		float distance = 0;
		float minDistance = 0;
		if (viewType != 4) {
			distance = isPointLieOnLine(x1, y1, x2, y2, x, y);
			minDistance = distance;
		} else {

	        // Angle of the line toward its end point, where the arrow head is drawn.
	        double theta = Math.atan2(y2 - y1, x2 - x1);        
	        
	        minDistance = isPointLieOnLine(x1, y1, x2, y2, x, y);
	        
	        // the two strokes of the arrow head, 30 degrees either side of the line
	        float x3 =(float) (x2 - 20*scale * Math.cos(theta - 30.0/180*Math.PI));
	        float y3 =(float) (y2 - 20*scale * Math.sin(theta - 30.0/180*Math.PI)); 
	        float x4 =(float) (x2 - 20*scale * Math.cos(theta + 30.0/180*Math.PI));
	        float y4 =(float) (y2 - 20*scale * Math.sin(theta + 30.0/180*Math.PI));
	        
	        // -1 means the touch is off that stroke; any real distance replaces a -1 minimum.
	        float tempDistance = isPointLieOnLine(x3, y3, x2, y2, x, y);
	        if(tempDistance != -1){
	        	if(minDistance > tempDistance || minDistance == -1){
	        		minDistance = tempDistance;        		
	        	}
	        }
	        
	        tempDistance = isPointLieOnLine(x4, y4, x2, y2, x, y);
	        if(tempDistance != -1){
	        	if(minDistance > tempDistance || minDistance == -1){
	        		minDistance = tempDistance;        		
	        	}
	        }
	        
			
		}
		// -1 skips all DrawView updates and only the boolean is returned.
		if (view != -1) {
			int viewWidth = ((DrawView) rel.getChildAt(view)).shapeSizeforEachElement;
			if (minDistance != -1
					&& minDistance <= viewWidth * scale + 10 * scale) {
				isLying = true;
				if (minDistance <= viewWidth * scale) {
					((DrawView) rel.getChildAt(view)).setLength(0);
				} else {
					((DrawView) rel.getChildAt(view)).setLength(minDistance - viewWidth * scale);
				}
			} else {
				((DrawView) rel.getChildAt(view)).setLength(-1);
			}
		}
		return isLying;
	}

	/**
	 * Tolerance of 10 scaled units, added on both sides of a segment's bounding box.
	 */
	float boundaryValue() {
		return (10 * scale);
	}

	/**
	 * Returns a distance in pixels, or -1 when no distance applies. Type 1 (rectangle) takes the
	 * smallest gap to the lines through any edge, not clipped to the edge. For left 0, right 100,
	 * top 0, bottom 50 and point (90,20), the gaps are 90, 10, 20 and 30, giving 10.
	 */
	float findDistanceFromBorder(int left, int right,int top, int bottom, int x, int y, int viewType) {
		
		float distance = -1;
		if(viewType  == 1) {

			float newDistance = (float)Math.sqrt((left - x) * (left - x) + (y-y) * (y-y));

			distance = newDistance;
			newDistance = (float)Math.sqrt((right - x)*(right - x) + (y-y)*(y-y));
			if(newDistance != -1 && (distance > newDistance || distance == -1))
				distance = newDistance;
			
			newDistance = (float)Math.sqrt((top - y) * (top - y) + (x - x ) * (x - x));
			if(newDistance != -1 && (distance > newDistance || distance == -1))
				distance = newDistance;
			
			newDistance = (float)Math.sqrt((bottom - y ) * (bottom - y) + (x - x ) * (x - x));			
			if(newDistance != -1 && (distance > newDistance || distance == -1))
				distance = newDistance;
			
		}
		else if(viewType == 2) {

	        float center_x = (left + right)/2;
		    float center_y = (top + bottom)/2;
	        
	        float xp = 0;
	        float yp = 0;
	        
	        float xp1 = 0;
	        float yp1 = 0;
	        
	        // semi-axes of the ellipse
	        float radiusX = (right - left - 3*scale)/2;
	        radiusX = Math.abs(radiusX);
	        float radiusY = (bottom - top - 3*scale)/2;
	        radiusY = Math.abs(radiusY);
	        
	        float slope = 0;
	        float den = 0;
	        // intersect the line through the center and the point with the ellipse
	        if(!Float.isInfinite((y - center_y)/(x - center_x)) && !Float.isNaN((y - center_y)/(x - center_x)))
	        {
	        	// Substituting the line through the center into the ellipse puts the two crossings
	        	// at center_x plus or minus radiusX*radiusY/sqrt(den). With center (50,25),
	        	// radiusX 50, radiusY 25 and point (150,25), slope is 0 and the crossings are x
	        	// 100 and 0, so the result is 50.
	        	slope = (y - center_y)/(x - center_x);
		        float lineConst = center_y - slope * center_x;
		        float constOffset = (lineConst - center_y);
		        float constSum = (lineConst + slope * center_x);
		        den = ((float)Math.pow((radiusX*slope),2) + (float)Math.pow(radiusY,2));
		        
		        float num = (float)Math.sqrt(den - Math.pow(constSum,2) - Math.pow(center_y,2) + 2 * constSum*center_y);
		        xp = (float)(center_x * Math.pow(radiusY,2) - slope * Math.pow(radiusX,2) * constOffset + radiusX * radiusY * num) / den;
				xp1 = (float)(center_x * Math.pow(radiusY,2) - slope * Math.pow(radiusX,2) * constOffset - radiusX * radiusY * num) / den;
				yp = slope * xp + lineConst;
		        yp1 = slope * xp1 + lineConst;
	        	
	        }
	        
	        else {
				// A touch straight above, below or at the center has no finite slope, so the top
				// and bottom points of the ellipse are used.
				xp = center_x;
				yp = center_y + radiusY;
				xp1 = center_x;
				yp1 = center_y - radiusY;
			}
	        
	    	float newDistance1 = (float)Math.sqrt((x - xp)*(x-xp) + (y - yp)*(y - yp));
	    	
	    	float newDistance2 = (float)Math.sqrt((x - xp1)*(x-xp1) + (y - yp1)*(y - yp1));
	    	float newDistance = -1;
	    	if(newDistance1 < newDistance2)
	    		newDistance = newDistance1;
	    	else
		    	newDistance = newDistance2;
	    	
	    	// The ellipse case returns here and never gives -1.
	    	return newDistance;
            
		}
		
		else if(viewType == 5) {
		// Text boxes count only touches inside or on the box, as distance 0.
		if (x <= right && x >= left && y >= top && y <= bottom) {
			distance = 0;
		}
		else
			distance = -1;
		}
		return distance;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Keeps the display metrics MobileUtil holds in step with the new configuration.
		MobileUtil.changeDisplayMetricsForConfiguration(this, newConfig);
	}
	
	/**
	 * Wires the done and cancel buttons; with a null toolbar neither gets a listener.
	 */
	private void setListenerForToolbarButtons(Toolbar mToolbar) {
		
		if (mToolbar != null) {
			
			RelativeLayout relativeLayout = (RelativeLayout)mToolbar.findViewById(R.id.doneActionLayout);
			
			RelativeLayout imageCancel = (RelativeLayout)mToolbar.findViewById(R.id.backCancelActionLayout);
			
			ProximaNovaTextView backCancelActionTextView = (ProximaNovaTextView) imageCancel.findViewById(R.id.backCancelActionTextView);
			
			relativeLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent result = new Intent();
					String displayValue=null;
					// Two serialisations are built, false for display and true for comparison, and
					// both are stored on recValue.
					displayValue = constructJson(false);
					String compareValue = constructJson(true);
					// clear the selection before the drawing cache is captured
					for (int i = 0; i < rel.getChildCount(); i++) {
						// Every child of rel must carry a Boolean tag, since false means DrawView
						// and true means TextRelativeLay.
						if (!((Boolean) rel.getChildAt(i).getTag())) {
							((DrawView) rel.getChildAt(i)).hasGainedFocus = false;
							((DrawView) rel.getChildAt(i)).invalidate();
						} else {
							((TextRelativeLay) rel.getChildAt(i)).hasGainedFocus = false;
							((TextRelativeLay) rel.getChildAt(i)).setBackgroundResource(0);
						}
					}
					// The bitmap is captured only after focus is cleared, so selection markers
					// stay out of it; an empty display JSON skips the capture and reports DONE
					// false.
					if (displayValue.length() > 0) {
						parentlay.setDrawingCacheEnabled(true);
						parentlay.buildDrawingCache();
						Bitmap bm = Bitmap.createBitmap(parentlay.getDrawingCache());
						recValue.setAnnotateJson(displayValue, compareValue);
						MobileUtil.setUserObject("ANNOTATED_IMAGE", bm);
						result.putExtra("DONE", true);
					} else {
						recValue.setAnnotateJson(displayValue, compareValue);
						result.putExtra("DONE", false);
					}
					// Passes the caller's IS_CANCEL_REQUIRED extra back under a different key.
					result.putExtra("IS_IMAGE_SET_PROCESS", getIntent().getBooleanExtra("IS_CANCEL_REQUIRED", false));
					// The original bitmap is handed back whether or not anything was annotated.
					MobileUtil.setUserObject("BITMAPIMAGE", bitmap);
					setResult(RESULT_OK, result);
					finish();
				}
			});
			
			imageCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Cancel acts the same as the back key.
					onBackPressed();
				}
			});
		}
	}

}
