/*
 * Extends a ripple layout from the material ripple library to clip its content to rounded corners
 * or a pill shape, draw an optional rectangular border, and intercept only touches that no
 * clickable child can take. On Lollipop and later, clipping uses an outline provider. On older
 * versions, draw erases everything outside a stored corner path inside an offscreen layer. The
 * older path is built from the view's size at the time setCornerRadius or setRoundedCorners is
 * called. Touch interception searches the wrapped child's tree at the touch point.
 */
package com.zoho.android.zmlpagebuilder.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import androidx.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import com.balysv.materialripple.MaterialRippleLayout;

public class CustomMaterialRippleLayout extends MaterialRippleLayout {
    /**
     * One CLEAR mode shared by all instances; painting with it erases the pixels under the shape.
     */
    private static PorterDuffXfermode pdMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

    private Path cornersMask;
    private int cornerRadius;
    private int borderColor;
    /**
     * Null means no border is drawn.
     */
    private Integer borderWidth = null;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int maxHeight = 0;

    /**
     * Left and top inset of the outline's rounded rectangle.
     */
    private int extraPadding;

    public CustomMaterialRippleLayout(Context context) {
        super(context);
    }

    public CustomMaterialRippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomMaterialRippleLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // The masked branch runs only on versions up to KitKat Watch and only once the view has a
        // size. All other cases take the plain branch, which is the only one that draws the
        // border.
        if(getWidth() > 0 && getHeight() > 0 && Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {
            // Before Lollipop, clear the area outside the rounded corners mask
            int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
            super.draw(canvas);
            paint.setXfermode(pdMode);
            canvas.drawPath(cornersMask, paint);
            canvas.restoreToCount(saveCount);
            // Resets the shared paint so later draws are not in clear mode.
            paint.setXfermode(null);
        } else {
            super.draw(canvas);

            if(borderWidth != null){
                borderPaint.setColor(borderColor);
                borderPaint.setStyle(Paint.Style.STROKE);
                borderPaint.setStrokeWidth(borderWidth);

                int viewWidth = getWidth();
                int viewHeight = getHeight();

                // Insetting by half the stroke keeps the whole stroke inside the bounds. Integer
                // division rounds down, so a width of 3 insets by 1.
                canvas.drawRect(borderWidth/2, borderWidth/2, viewWidth - (borderWidth/2), viewHeight - (borderWidth/2), borderPaint);
            }


        }
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        initCorners();
    }

    public void setExtraPaddingForElevation(int extraPadding){
        this.extraPadding = extraPadding;
    }

    private void initCorners() {
        if(cornerRadius > 0) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                setClipToOutline(true);
                ViewOutlineProvider viewOutlineProvider = new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // A square view whose radius is half its width is outlined as an oval.
                            // For example, a 96x96 view with radius 48 becomes a circle.
                            if (cornerRadius == getWidth()/2 && getWidth() == getHeight()) {
                                outline.setOval(0, 0, view.getWidth(), view.getHeight());
                            }
                            else if(cornerRadius > 0) {
                                // The rectangle starts at extraPadding on the left and top but
                                // ends at the full width and height. The radius used is
                                // cornerRadius plus 4px.
                                outline.setRoundRect(extraPadding, extraPadding, view.getWidth(), view.getHeight(), cornerRadius + 4);
                            }
                            else{
                                outline.setRect(0, 0, view.getWidth(), view.getHeight());
                            }

                        }
                    }
                };
                this.setOutlineProvider(viewOutlineProvider);
            } else {
                // Built from the current width and height. When called before layout, both are 0.
                cornersMask = new Path();
                cornersMask.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), cornerRadius, cornerRadius, Path.Direction.CW);
                cornersMask.setFillType(Path.FillType.INVERSE_WINDING);
            }
        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                setOutlineProvider(ViewOutlineProvider.BOUNDS);
            }
        }
    }

    public void setRoundedCorners(){
        initRoundedCorners();
    }

    /**
     * Uses a radius of half the height, so the ends are semicircles. For example, a height of 40
     * gives a radius of 20.
     */
    private void initRoundedCorners() {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                setClipToOutline(true);
                ViewOutlineProvider viewOutlineProvider = new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            int viewWidth = view.getWidth();
                            int viewHeight = view.getHeight();
                            outline.setRoundRect(extraPadding, extraPadding, view.getWidth(), view.getHeight(), view.getHeight() / 2);
                        }
                    }
                };
                this.setOutlineProvider(viewOutlineProvider);
            } else {
                cornersMask = new Path();
                cornersMask.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), getHeight() / 2, getHeight() / 2, Path.Direction.CW);
                cornersMask.setFillType(Path.FillType.INVERSE_WINDING);
            }

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returns true, so this layout takes the touch, only when no clickable view lies under the
        // point. Otherwise the event reaches the children.
        return !findClickableViewInChild(super.getChildView(), (int) event.getX(), (int) event.getY());
    }

    // Checks whether the touch point hits a clickable view inside the wrapped child
    private boolean findClickableViewInChild(final View view, final int x, final int y) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                Rect rect = new Rect();
                child.getHitRect(rect);
                // The first child in index order whose hit rectangle holds the point decides the
                // result. Nested ripple layouts do not count as clickable themselves but their
                // contents are searched, using coordinates shifted into the child's space.
                if (rect.contains(x, y)) {
                    boolean isClickable = child.isEnabled() && (child.isClickable() || child.isLongClickable() || child.isFocusableInTouchMode());
                    return (!(child instanceof CustomMaterialRippleLayout) && isClickable) || findClickableViewInChild(child, x - rect.left, y - rect.top);
                }
            }
        } else if (view != super.getChildView()) {
            // A leaf other than the wrapped child counts when it is enabled and clickable,
            // long-clickable or focusable in touch mode.
            return view.isEnabled() && (view.isClickable() || view.isLongClickable() || view.isFocusableInTouchMode());
        }
        // Reached for the wrapped child when it is a leaf, or for any group where no child
        // contains the point. Here only focusable-in-touch-mode counts.
        return view.isFocusableInTouchMode();
    }
    @Override
    public void setBackground (Drawable drawable) {
        // Routes through setBackgroundDrawable, which exists on all API levels.
        setBackgroundDrawable(drawable);
    }


    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    /**
     * Passing null turns the border off.
     */
    public void setBorderWidth(Integer width){
        borderWidth = width;
    }

    public Integer getBorderWidth(){
        return borderWidth;
    }

    /**
     * Takes effect only while a border width is set.
     */
    public void setBorderColor(int color){
        borderColor = color;
    }
}
