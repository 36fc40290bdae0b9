/*
 * Holds drawing settings shared by every annotation view (a static scale, a default shape size and
 * a corner-handle drawable), plus an inner view that renders one annotation shape. Callers
 * configure a DrawView through its setters: corner points for rectangles and ovals, start and end
 * points for lines and arrows, a color index, handle balls and focus state. onDraw then turns that
 * state into strokes, fills and handle images on the canvas. The view reads the enclosing
 * activity's scale, shapeSize and cornerBall, so it has to be created from an activity instance.
 * Area and length are forced to sentinel values while the view is marked non-editable.
 */
package com.zoho.creator.a;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class ImageAnnotateActivity extends ZCActionBarActivity {
	/**
	 * Multiplier for every stroke width, inset, arrow-head length and handle size. It is static,
	 * so all views share one value; at its default of 0, strokes become hairlines and handles have
	 * zero size.
	 */
	public static float scale = 0.0f;
	int circleX = 200;
	int circleY = 200;
	int circleRadius = 40;
	Drawable cornerBall = null;
	/**
	 * Default stroke size given to each new DrawView; onDraw picks insets for the values 2, 4, 6
	 * and 8.
	 */
	int shapeSize = 2;

	/*
	 * Draws one annotation shape (1 = rectangle, 2 = oval, 3 = line, 4 = arrow)
	 * and, while it has focus, its corner handles.
	 */
	@SuppressLint({ "ClickableViewAccessibility", "NewApi" })
	public class DrawView extends View {
		float pnts[];
		// Four corner points of a rectangle or oval; onDraw tests only the last slot for null
		// before reading all four.
		Point points[] = new Point[4];
		int groupId = -1;
		// Handle positions, drawn only while the view has focus; setColorBalls replaces the list
		// reference rather than copying it.
		private ArrayList<ColorBall> colorballs = new ArrayList<ColorBall>();
		private int balID = 0;
		boolean hasGainedFocus = true;
		// Both sizes come from the enclosing activity's window manager when the view is built, so
		// construction needs a live outer instance.
		int windowwidth = getWindowManager().getDefaultDisplay().getWidth();
		int windowheight = getWindowManager().getDefaultDisplay().getHeight();
		boolean isDraggable = false;
		private Paint paint;
		// 1 rectangle, 2 oval, 3 line, 4 arrow; only the two-argument constructor sets it, and the
		// others leave 1.
		int viewType = 1;
		Canvas canvas;
		int cx = 200;
		int cy = 200;
		int cr = 40;
		RectF r = new RectF(0, 0, 0, 0);
		int left = 0, right = 0, top = 0, bottom = 0;
		int thresoldX = 0, thresoldY = 0;
		Path path = new Path();
		Path arrowHeadPath = new Path();
		int arrowWidth = 0;
		int arrowHeight = 0;
		float area = 0;
		String colorCode = "#000000";
		int endPointX = 0, endPointY = 0, startPointX = 0, startPointY = 0;
		int width = 0, height = 0;
		int viewleft = 0, viewright = 0, viewtop = 0, viewbottom = 0;
		// Bounds of the arrow shaft padded by 30 unscaled pixels, recomputed on every arrow draw
		// and returned by getRectF.
		RectF rectF = new RectF();
		// Region built from the arrow shaft path and clipped to the padded bounds held in
		// tempRegion.
		Region region = new Region();
		Region tempRegion = new Region();

		Paint paintt = new Paint();
		PathMeasure pm = new PathMeasure();
		int position = 0;
		long time1 = 0;
		int colorType = 5;
		// Translucent companion of colorCode, kept in step by setColorCode(int) and used for the
		// focused fill.
		String transparentCode = "#20000000";
		// Captures the activity's shapeSize when this view is created; later changes to shapeSize
		// do not reach this field by themselves.
		int shapeSizeforEachElement = shapeSize;
		// -1 means no distance; setLength keeps it at -1 while the view is non-editable.
		float distFromTouchPoint = -1;
		boolean isNonEditableView = false;

		public DrawView(Context context, int xx) {
			super(context);
			paint = new Paint();
			setFocusable(true);
			canvas = new Canvas();
			viewType = xx;
		}

		public DrawView(Context c, int x1, int x2, int x3, int x4) {
			super(c);
			paint = new Paint();
			setFocusable(true);
			canvas = new Canvas();
		}

		public DrawView(Context context, AttributeSet attrs) {
			super(context, attrs);
			paint = new Paint();
			setFocusable(true);
			canvas = new Canvas();
		}

		public DrawView(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
		}

		// Stores the distance only for editable views, so non-editable views always report the -1
		// sentinel.
		public void setLength(float lgth) {
			if (!isNonEditableView) {
				distFromTouchPoint = lgth;
			} else {
				distFromTouchPoint = -1;
			}

		}

		public float getLength() {
			return distFromTouchPoint;
		}

		RectF getRectF() {
			return rectF;
		}

		public Paint getPaint() {
			return paint;
		}

		public void setColorBalls(ArrayList<ColorBall> ball_arraylist) {
			colorballs = ball_arraylist;
		}

		public ArrayList<ColorBall> getColorBalls() {
			return colorballs;
		}

		public void setCircleX(int valueX) {
			cx = valueX;
		}

		public void setCircleY(int valueY) {
			cy = valueY;
		}

		public void setCircleRadius(int valueR) {
			cr = valueR;
		}

		public void setArrowWidth(int value) {
			arrowWidth = value;
		}

		public int getArrowWidth() {
			return arrowWidth;
		}

		public void setArrowHeight(int value) {
			arrowHeight = value;
		}

		public int getArrowHeight() {
			return arrowHeight;
		}

		public void setPoints(Point[] points) {
			this.points = points;
		}

		public Point[] getPoints() {
			return points;
		}

		public void setHasGainedFocus(boolean value) {
			hasGainedFocus = value;
		}

		// Non-editable views always report an area of 0 regardless of the argument.
		void setArea(float arr) {
			if (!isNonEditableView) {
				area = arr;
			} else {
				area = 0;
			}
		}

		float getArea() {
			return area;
		}

		void setColorCode(String colorcode) {
			colorCode = colorcode;
		}

		void setStartPointX(int x) {
			startPointX = x;
		}

		void setStartPointY(int y) {
			startPointY = y;
		}

		void setEndPointX(int x) {
			endPointX = x;
		}

		void setEndPointY(int y) {
			endPointY = y;
		}

		Region getRegion() {
			return region;
		}

		Region getTempRegion() {
			return tempRegion;
		}

		// 1 = red, 2 = green, 3 = blue, 4 = yellow, 5 = black
		void setColorCode(int color) {
			// The index is stored even when it is outside 1 to 5, and in that case both color
			// strings keep their previous values.
			colorType = color;
			if (color == 1) {
				colorCode = "#FF0000";
				transparentCode = "#20FB1B2E";
			} else if (color == 2) {
				colorCode = "#0CFF00";
				transparentCode = "#2029FC2E";
			} else if (color == 3) {
				colorCode = "#013EFB";
				transparentCode = "#20364EFA";
			} else if (color == 4) {
				colorCode = "#FFFF09";
				transparentCode = "#20F7FD37";
			} else if (color == 5) {
				colorCode = "#000000";
				transparentCode = "#20000000";
			}
		}

		@Override
		protected void onDraw(Canvas canvas) {
			// One Paint serves every branch, and earlier draws leave it as FILL, FILL_AND_STROKE
			// or translucent, so it is reset here to a stroked outline in the solid color.
			paint.setAntiAlias(true);
			paint.setDither(true);
			paint.setStrokeJoin(Paint.Join.ROUND);
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(Color.parseColor(colorCode));
			if (viewType == 1) {
				// Only the fourth point is checked. The box then spans all four points; for
				// example, (10,50), (80,20), (30,90) and (60,40) give left 10, top 20, right 80
				// and bottom 90.
				if (points[3] != null) {
					left = points[0].x;
					top = points[0].y;
					right = points[0].x;
					bottom = points[0].y;
					for (int i = 1; i < points.length; i++) {
						left = left > points[i].x ? points[i].x
								: left;
						right = right < points[i].x ? points[i].x
								: right;
						top = top > points[i].y ? points[i].y
								: top;
						bottom = bottom < points[i].y ? points[i].y
								: bottom;
					}
					paint.setAntiAlias(true);
					paint.setDither(true);
					paint.setStrokeJoin(Paint.Join.ROUND);
					paint.setStyle(Paint.Style.STROKE);
					// While focused, a translucent filled rectangle is painted first so that the
					// solid outline drawn next sits on top of it.
					if (hasGainedFocus) {
						paint.setStyle(Paint.Style.FILL);
						paint.setStrokeWidth(2 * scale);
						paint.setColor(Color.parseColor(transparentCode));
						canvas.drawRect(left, top, right, bottom, paint);
					}

					paint.setStyle(Paint.Style.STROKE);
					paint.setStrokeWidth(shapeSizeforEachElement * scale);
					paint.setColor(Color.parseColor(colorCode));
					// The inset grows one scaled unit per size step (2→0, 4→1, 6→2, anything
					// else→3), roughly half the stroke width minus one, which keeps the centred
					// stroke near the box. For example, size 6 at scale 1 gives a 6 px stroke
					// inset 2 px.
					if (shapeSizeforEachElement == 2)
						canvas.drawRect(left, top, right, bottom, paint);
					else if (shapeSizeforEachElement == 4)
						canvas.drawRect(left + 1 * scale,
								top + 1 * scale, right - 1 * scale, bottom - 1 * scale, paint);
					else if (shapeSizeforEachElement == 6)
						canvas.drawRect(left + 2 * scale,
								top + 2 * scale, right - 2 * scale, bottom - 2 * scale, paint);
					else
						canvas.drawRect(left + 3 * scale,
								top + 3 * scale, right - 3 * scale, bottom - 3 * scale, paint);
					// Rectangle handles use the activity's cornerBall drawable. Each handle is a
					// square 20*scale wide centred on its ball; at scale 1.5 the bounds are the
					// ball position ±15.
					if (hasGainedFocus) {
						for (int i = 0; i < colorballs.size(); i++) {
							ColorBall ball = (ColorBall) colorballs.get(i);
							cornerBall.setBounds(ball.getX()
									- (int) (scale * 10),
									ball.getY() - (int) (scale * 10),
									ball.getX() + (int) (scale * 10),
									ball.getY() + (int) (scale * 10));
							cornerBall.draw(canvas);
						}
					}
				}
			} else if (viewType == 2) {
				paint.setStyle(Paint.Style.STROKE);
				paint.setColor(Color.parseColor(colorCode));
				paint.setStrokeWidth(2 * scale);
				if (points[3] != null) {
					left = points[0].x;
					top = points[0].y;
					right = points[0].x;
					bottom = points[0].y;
					for (int i = 1; i < points.length; i++) {
						left = left > points[i].x ? points[i].x
								: left;
						right = right < points[i].x ? points[i].x
								: right;
						top = top > points[i].y ? points[i].y
								: top;
						bottom = bottom < points[i].y ? points[i].y
								: bottom;
					}
					paint.setAntiAlias(true);
					paint.setDither(true);
					paint.setStrokeJoin(Paint.Join.ROUND);
					paint.setStyle(Paint.Style.STROKE);
					paint.setStrokeWidth(2 * scale);
					paint.setColor(Color.parseColor(colorCode));
					// While focused, the bounding box is outlined as a selection frame and a
					// translucent oval inset 3 scaled units is filled beneath it. The handles here
					// load a new cornerball drawable for each ball.
					if (hasGainedFocus) {
						canvas.drawRect(left, top, right, bottom, paint);
						paint.setStyle(Paint.Style.FILL);
						paint.setStrokeWidth(2 * scale);
						paint.setColor(Color.parseColor(transparentCode));
						r.left = left + 3 * scale;
						r.top = top + 3 * scale;
						r.right = right - 3 * scale;
						r.bottom = bottom - 3 * scale;
						canvas.drawOval(r, paint);

						for (int i = 0; i < colorballs.size(); i++) {
							ColorBall ball = (ColorBall) colorballs.get(i);
							Drawable rectOval = getResources().getDrawable( R.drawable.cornerball);
							rectOval.setBounds(
									ball.getX() - (int) (scale * 10),
									ball.getY() - (int) (scale * 10),
									ball.getX() + (int) (scale * 10),
									ball.getY() + (int) (scale * 10));

							rectOval.draw(canvas);
						}
					}
					paint.setStyle(Paint.Style.STROKE);
					paint.setStrokeWidth(shapeSizeforEachElement * scale);

					paint.setColor(Color.parseColor(colorCode));

					// The inset is 3, 4, 5 or 6 scaled units for sizes 2, 4, 6 and 8. Any other
					// size leaves r as last assigned, which is the focused fill oval or the bounds
					// from an earlier frame.
					if (shapeSizeforEachElement == 2) {
						r.left = left + 3.0f * scale;
						r.top = top + 3.0f * scale;
						r.right = right - 3.0f * scale;
						r.bottom = bottom - 3.0f * scale;
					} else if (shapeSizeforEachElement == 4) {
						r.left = left + 4.0f * scale;
						r.top = top + 4.0f * scale;
						r.right = right - 4.0f * scale;
						r.bottom = bottom - 4.0f * scale;
					} else if (shapeSizeforEachElement == 6) {
						r.left = left + 5.0f * scale;
						r.top = top + 5.0f * scale;
						r.right = right - 5.0f * scale;
						r.bottom = bottom - 5.0f * scale;
					} else if (shapeSizeforEachElement == 8) {
						r.left = left + 6.0f * scale;
						r.top = top + 6.0f * scale;
						r.right = right - 6.0f * scale;
						r.bottom = bottom - 6.0f * scale;
					}

					canvas.drawOval(r, paint);

				}

			} else if (viewType == 3) {

				// A focused line is first stroked in white three scaled units wider, so the
				// colored line drawn over it shows a white rim.
				if (hasGainedFocus) {

					paint.setStrokeWidth((shapeSizeforEachElement + 3) * scale);

					paint.setColor(Color.parseColor("#FFFFFF"));

					path.reset();
					path.setFillType(Path.FillType.EVEN_ODD);

					path.moveTo(startPointX, startPointY);
					path.lineTo(endPointX, endPointY);
					canvas.drawPath(path, paint);

					paint.setAntiAlias(true);
					paint.setDither(true);
					paint.setStrokeJoin(Paint.Join.ROUND);
					paint.setStyle(Paint.Style.STROKE);

					paint.setColor(Color.parseColor(colorCode));

				}

				// The colored line is drawn whether or not the view has focus; only the rim and
				// handles depend on focus.
				paint.setStrokeWidth(shapeSizeforEachElement * scale);

				path.reset();
				path.setFillType(Path.FillType.EVEN_ODD);
				path.moveTo(startPointX, startPointY);

				path.lineTo(endPointX, endPointY);
				canvas.drawPath(path, paint);
				if (hasGainedFocus) {
					for (int i = 0; i < colorballs.size(); i++) {
						ColorBall ball = colorballs.get(i);
						Drawable rectOval = getResources().getDrawable(R.drawable.cornerball);

						rectOval.setBounds(ball.getX() - (int) (scale * 10),
								ball.getY() - (int) (scale * 10),
								ball.getX() + (int) (scale * 10),
								ball.getY() + (int) (scale * 10));

						rectOval.draw(canvas);
					}
				}

			} else if (viewType == 4) {

				// The focused rim is a white shaft plus a white open head with 25-unit sides. Its
				// tip is pushed 3 scaled units past the end point along the shaft, so it surrounds
				// the colored head drawn next.
				if (hasGainedFocus) {

					paint.setStrokeWidth((shapeSizeforEachElement + 3) * scale);

					paint.setColor(Color.parseColor("#FFFFFF"));
					path.reset();
					arrowHeadPath.reset();
					path.setFillType(Path.FillType.EVEN_ODD);

					path.moveTo(startPointX, startPointY);

					path.lineTo(endPointX, endPointY);

					// Direction of the shaft in radians from start to end; the head's sides are
					// laid at this angle plus and minus 30 degrees (π/6).
					double angle = Math.atan2(endPointY - (float) startPointY,
							(float) endPointX - startPointX);
					canvas.drawPath(path, paint);

					paint.setStrokeWidth(shapeSizeforEachElement * scale);

					float pointX = (float) (endPointX + (3 * scale) * Math.cos(angle));

					float pointY = (float) (endPointY + (3 * scale) * Math.sin(angle));

					arrowHeadPath.setFillType(Path.FillType.EVEN_ODD);

					arrowHeadPath.moveTo(pointX, pointY);

					arrowHeadPath.lineTo(
							(float) (pointX - ((25 * scale) * Math.cos(angle - (Math.PI / 6)))),
							(float) (pointY - ((25 * scale) * Math.sin(angle - (Math.PI / 6)))));

					arrowHeadPath.lineTo(
							(float) (pointX - ((25 * scale) * Math.cos(angle + (Math.PI / 6)))),
							(float) (pointY - ((25 * scale) * Math.sin(angle + (Math.PI / 6)))));
					arrowHeadPath.lineTo(pointX,
							pointY);
					canvas.drawPath(arrowHeadPath, paint);

					paint.setAntiAlias(true);
					paint.setDither(true);
					paint.setStrokeJoin(Paint.Join.ROUND);
					paint.setStyle(Paint.Style.STROKE);

					paint.setColor(Color.parseColor(colorCode));

				}

				paint.setStrokeWidth(shapeSizeforEachElement * scale);

				path.reset();
				arrowHeadPath.reset();
				path.setFillType(Path.FillType.EVEN_ODD);

				path.moveTo(startPointX, startPointY);

				path.lineTo(endPointX, endPointY);

				double angle = Math.atan2(endPointY - (float) startPointY,
						(float) endPointX - startPointX);
				canvas.drawPath(path, paint);
				// The colored head is filled as well as stroked, unlike the rim, and the next
				// onDraw resets this style at its top.
				paint.setStyle(Paint.Style.FILL_AND_STROKE);

				arrowHeadPath.setFillType(Path.FillType.EVEN_ODD);
				// The head is a closed triangle with its tip at the end point and sides 20*scale
				// long. With start (0,0), end (100,0) and scale 1, the angle is 0 and the other
				// corners land near (82.7,10) and (82.7,-10).
				arrowHeadPath.moveTo(endPointX, endPointY);

				arrowHeadPath.lineTo(
						(float) (endPointX - ((20 * scale) * Math.cos(angle - (Math.PI / 6)))),
						(float) (endPointY - ((20 * scale) * Math.sin(angle - (Math.PI / 6)))));

				arrowHeadPath.lineTo(
						(float) (endPointX - ((20 * scale) * Math.cos(angle + (Math.PI / 6)))),
						(float) (endPointY - ((20 * scale) * Math.sin(angle + (Math.PI / 6)))));
				arrowHeadPath.close();
				canvas.drawPath(arrowHeadPath, paint);

				// The region is computed from the shaft path only, not from the head, inside a box
				// grown 30 pixels on every side.
				path.computeBounds(rectF, true);
				rectF.set(rectF.left - 30, rectF.top - 30, rectF.right + 30,
						rectF.bottom + 30);

				tempRegion.set((int) rectF.left, (int) rectF.top,
						(int) rectF.right, (int) rectF.bottom);
				region.setPath(path, tempRegion);
				path.close();
				if (hasGainedFocus) {

					for (int i = 0; i < colorballs.size(); i++) {
						ColorBall ball = colorballs.get(i);
						Drawable rectOval = getResources().getDrawable(R.drawable.cornerball);

						rectOval.setBounds(ball.getX() - (int) (scale * 10),
								ball.getY() - (int) (scale * 10),
								ball.getX() + (int) (scale * 10),
								ball.getY() + (int) (scale * 10));

						rectOval.draw(canvas);
					}
				}
			}

		}

		// Only later setLength and setArea calls are affected; values already stored keep what
		// they hold.
		public void setIsNonEditableView(boolean value) {
			isNonEditableView = value;
		}

		public boolean isNonEditableView() {
			return isNonEditableView;
		}
	}
}
