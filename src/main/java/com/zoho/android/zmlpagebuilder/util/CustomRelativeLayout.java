/*
 * A percent-based relative layout that paints its own border and can clip its content to rounded
 * corners. onDraw reads the border fields set beforehand. A single color draws a rectangle,
 * rounded rectangle or circle, while per-side colors draw separate edges only when neither a
 * corner radius nor a single color is set. setCornerRadius installs the clipping outline. For
 * toolbar titles, calculateAndSetMesuredWidthForTitleLayout measures without limits to record the
 * natural width, measureLayoutUsingParentMeasureSpecValues re-measures with the parent specs saved
 * by onMeasure, and getPositionLeftForToolbar sums left offsets up to the Toolbar.
 */
package com.zoho.android.zmlpagebuilder.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.percentlayout.widget.PercentRelativeLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

@SuppressLint("NewApi")
public class CustomRelativeLayout extends PercentRelativeLayout
{
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

	private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	
	/**
	 * Stroke width in pixels. Every shape is inset by half of it because strokes are centred on
	 * their path, which keeps the whole line inside the view.
	 */
	private int borderWidth;
	/**
	 * Zero, a fully transparent color, means unset; a nonzero value replaces the four side colors
	 * whenever there are no rounded corners.
	 */
	private int borderColor = 0;
	
	private int borderLeftColor = 0;
	private int borderTopColor = 0;
	private int borderRightColor = 0;
	private int borderBottomColor = 0;

	private int cornerRadius;
	private Path cornersMask;
	private static PorterDuffXfermode pdMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

    /**View width when view is measured for toolbar title */
    private int measuredWidthForToolbar = 0;

    /**Whether this layout is the parent layout of the toolbar title */
    private boolean isThisLayoutIsToolbarTitleParentLayout = false;

    /**
     * True only during calculateAndSetMesuredWidthForTitleLayout, so that its unconstrained pass
     * does not overwrite the saved parent specs.
     */
    private boolean isManualOnMeasureSpecValues = false;
    private int originalWidthMeasureSpec = 0;
    private int originalHeightMeasureSpec = 0;

	public CustomRelativeLayout(Context context) {
		super(context);
		// View groups skip onDraw by default; without this call no border would be painted. The
		// other constructors do the same.
		setWillNotDraw(false);

		
	}

	public CustomRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
			
	}

	public CustomRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setWillNotDraw(false);
	}
	
	

	@Override
	public void onDraw(@NonNull 
						Canvas canvas) {
		super.onDraw(canvas);
		
		// The color is reset on every pass because the per-side branch below changes it on this
		// shared paint.
		borderPaint.setColor(borderColor);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(borderWidth);
		
		int canvasWidth = getWidth();
		int canvasHeight = getHeight();
		
		if(cornerRadius>0) {
			// A square view whose radius is half its width is drawn as a circle. Otherwise the
			// corner radius is reduced by half the stroke so that the stroke's centre line follows
			// the clipping outline.
			if(cornerRadius==canvasWidth/2 && canvasWidth==canvasHeight) {
				canvas.drawOval(borderWidth/2, borderWidth/2, canvasWidth - borderWidth/2, canvasHeight -borderWidth/2, borderPaint);
			}else {
				canvas.drawRoundRect(borderWidth/2, borderWidth/2, canvasWidth - borderWidth/2, canvasHeight -borderWidth/2,  cornerRadius - borderWidth/2, cornerRadius -borderWidth/2, borderPaint);
			}
		}else {
			
			// With borderWidth 4 on a 100x50 view, the rectangle runs from (2, 2) to (98, 48).
			if(borderColor != 0) {
				
				canvas.drawRect(borderWidth/2, borderWidth/2, canvasWidth - borderWidth/2, canvasHeight -borderWidth/2, borderPaint);
				
			}else {
				
				// Each side is drawn only when its own color is nonzero and spans the full length,
				// so adjacent sides overlap at the corners and later sides paint over earlier ones
				// there.
				if(borderLeftColor != 0) {
					borderPaint.setColor(borderLeftColor);
					canvas.drawLine(borderWidth/2, canvasHeight, borderWidth/2, 0, borderPaint);
				}
				
				if(borderTopColor != 0) {
					borderPaint.setColor(borderTopColor);
					canvas.drawLine(0, borderWidth/2, canvasWidth, borderWidth/2, borderPaint);
				}
				
				if(borderRightColor != 0) {
					borderPaint.setColor(borderRightColor);
					canvas.drawLine(canvasWidth -borderWidth/2, canvasHeight, canvasWidth - borderWidth/2, 0, borderPaint);
				}
				
				if(borderBottomColor != 0) {
					borderPaint.setColor(borderBottomColor);
					canvas.drawLine(0, canvasHeight-borderWidth/2, canvasWidth, canvasHeight -borderWidth/2, borderPaint);
				}
			}
			
		}
	}
	
	
	
	public int getCornerRadius() {
		return cornerRadius;
	}

	public void setBorderWidth(int borderWidth) {
		this.borderWidth = borderWidth;
	}

	
	public void setBorderColor(int borderColor) {
		this.borderColor = borderColor;
	}
	
	public void setBorderLeftColor(int borderLeftColor) {
		this.borderLeftColor = borderLeftColor;
	}
	
	public void setBorderTopColor(int borderTopColor) {
		this.borderTopColor = borderTopColor;
	}
	
	public void setBorderRightColor(int borderRightColor) {
		this.borderRightColor = borderRightColor;
	}
	
	public void setBorderBottomColor(int borderBottomColor) {
		this.borderBottomColor = borderBottomColor;
	}
	

	public void setCornerRadius(int cornerRadius) {
		this.cornerRadius = cornerRadius;
		initCorners();
	}
	
	/**
	 * On API 21 and above, clipping uses a view outline whose provider reads cornerRadius and the
	 * view size each time the outline is computed. Below API 21 it builds a path from the current
	 * size with inverse fill, covering everything outside the rounded rectangle. A radius of zero
	 * or less restores the plain bounds outline.
	 */
	private void initCorners() {
		if(cornerRadius > 0) {
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
				setClipToOutline(true);
				ViewOutlineProvider vop= new ViewOutlineProvider() {
					@Override
					public void getOutline(View view, Outline outline) {
						if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
							if(cornerRadius>0) {
								outline.setRoundRect(0,0, view.getWidth(), view.getHeight(), cornerRadius);
							}else {
								if(cornerRadius==getWidth()/2 && getWidth()==getHeight()) {
									outline.setOval(0,0, view.getWidth(), view.getHeight());
								}else {
									outline.setRect(0,0, view.getWidth(), view.getHeight());
								}
							}
						}
					}
				};
				setOutlineProvider(vop);
			}else{
				cornersMask = new Path();
				cornersMask.addRoundRect(new RectF(0f, 0f, getWidth(),getHeight()), cornerRadius, cornerRadius, Path.Direction.CW);
				cornersMask.setFillType(Path.FillType.INVERSE_WINDING);
			}
		}else {
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					setOutlineProvider(ViewOutlineProvider.BOUNDS);
				}
			}
		}
	}
	
	@Override
	public void setBackground(Drawable background) {
		// Routes through setBackgroundDrawable, which also works on API levels older than
		// setBackground.
		setBackgroundDrawable(background);
	}

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Specs are saved only on passes driven by the parent;
        // measureLayoutUsingParentMeasureSpecValues replays them.
        if(!isManualOnMeasureSpecValues) {
            originalWidthMeasureSpec = widthMeasureSpec;
            originalHeightMeasureSpec = heightMeasureSpec;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Measures the layout with no width or height limit to learn its natural width for the toolbar
     * title. Afterwards the measured size reflects that pass until the layout is measured again,
     * for example through measureLayoutUsingParentMeasureSpecValues.
     */
    public void calculateAndSetMesuredWidthForTitleLayout() {

        isManualOnMeasureSpecValues = true;

        // Clears the cached measure state so that measure runs onMeasure instead of reusing the
        // previous result.
        forceLayout();

        //Measure layout for finding measured width for toolbar
        measure(0, 0);

        // The measure(0, 0) call above passes specs of mode UNSPECIFIED, so children take their
        // preferred sizes; the resulting width is stored here.
        setMesuredWidthForToolbar(getMeasuredWidth());

        isManualOnMeasureSpecValues = false;
    }

    /**
     * Repeats the last parent-driven measurement. If onMeasure has never run, both specs are 0 and
     * the pass is unconstrained.
     */
    public void measureLayoutUsingParentMeasureSpecValues() {
        forceLayout();
        measure(originalWidthMeasureSpec, originalHeightMeasureSpec);
    }

    public void setIsThisLayoutIsToolbarTitleParentLayout(boolean isThisLayoutIsToolbarTitleParentLayout) {
        this.isThisLayoutIsToolbarTitleParentLayout = isThisLayoutIsToolbarTitleParentLayout;
    }

    /**
     * Sets the measured width of this layout used for toolbar title alignment.
     * @param measuredWidthForToolbar view's measured width
     */
    public void setMesuredWidthForToolbar(int measuredWidthForToolbar) {
        this.measuredWidthForToolbar = measuredWidthForToolbar;
    }

    /**
     * Get measured width of this layout for toolbar alignment.
     */
    public int getMeasuredWidthForToolbar() {
        return measuredWidthForToolbar;
    }

    /**
     * Adds this layout's left position to the one reported by a parent CustomRelativeLayout, up to
     * the Toolbar that holds the outermost one. Returns -1 when no Toolbar is reached.
     */
    public int getPositionLeftForToolbar() {
        // Recursion stops at the first ancestor that is not a CustomRelativeLayout: a Toolbar
        // yields this layout's left, anything else -1.
        int left = -1;
        // With Toolbar, then layout A at left 16, then layout B at left 8, B gets 8 + 16 = 24.
        if(getParent() instanceof CustomRelativeLayout) {
            int parentLeft = ((CustomRelativeLayout) getParent()).getPositionLeftForToolbar();
            if(parentLeft != -1) {
                left = getLeft()+parentLeft;
            }
        } else if(getParent() instanceof Toolbar) {
            left = getLeft();
        }

        return left;
    }

}
