/*
 * Draws a bitmap inside a view, scaled and placed according to the mode and alignment fields.
 * onBoundsChange reads the view's measured size, sets the clip rectangle and the drawable bounds,
 * and rebuilds imageMatrix from one uniform scale plus a translation. draw then clips to that
 * rectangle and applies the matrix around the normal bitmap drawing. Until a bounds change with a
 * non-zero view size has built the matrix, draw renders without one.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

public final class ViewBitmapDrawable extends BitmapDrawable {
    /** Whether tiled bitmaps are scaled by the bitmap density relative to 160 dpi. */
    public boolean scaleByDensity;
    /** Scale mode: 100 fits the bitmap inside the view, 101 fills the view, 102 tiles. */
    public int scaleMode;
    /** Horizontal alignment: 201 centers, 202 aligns to the end, other values align to the start. */
    public int horizontalAlign;
    /** Vertical alignment: 201 centers, 202 aligns to the end, other values align to the start. */
    public int verticalAlign;

    public final View view;
    public Matrix imageMatrix;
    /**
     * Covers the view's measured size, so anything drawn outside the view is cut off.
     */
    public final Rect clipRect;


    public ViewBitmapDrawable(View view, Resources resources, Bitmap bitmap) {
        super(resources, bitmap);
        this.view = view;
        this.scaleMode = 101;
        this.horizontalAlign = 201;
        this.verticalAlign = 201;
        this.clipRect = new Rect();
    }

    @Override
    public void draw(Canvas canvas) {
        // The first save and the finally block restore the canvas even if drawing throws.
        int saveCount = canvas.save();
        canvas.clipRect(this.clipRect);
        try {
            if (this.imageMatrix == null) {
                super.draw(canvas);
            } else {
                // The count is taken before the second save, so restoring to it removes the
                // concatenated matrix before the outer restore.
                int matrixSaveCount = canvas.getSaveCount();
                canvas.save();
                canvas.concat(this.imageMatrix);
                super.draw(canvas);
                canvas.restoreToCount(matrixSaveCount);
            }
        } finally {
            canvas.restoreToCount(saveCount);
        }
    }

    /** Sizes the drawable to the view's measured size and rebuilds the scale and translation matrix. */
    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        View view = this.view;
        float viewWidth = (float) view.getMeasuredWidth();
        float viewHeight = (float) view.getMeasuredHeight();
        int viewWidthInt = (int) viewWidth;
        int viewHeightInt = (int) viewHeight;
        // The clip is updated before the zero-size check, so an empty view also gets an empty
        // clip.
        this.clipRect.set(0, 0, viewWidthInt, viewHeightInt);
        if (viewHeight == 0.0F || viewWidth == 0.0F) {
            this.setBounds(0, 0, 0, 0);
            return;
        }
        float intrinsicWidth = (float) this.getIntrinsicWidth();
        float intrinsicHeight = (float) this.getIntrinsicHeight();
        float translateX = 0.0F;
        float translateY = 0.0F;
        float scaleX = 1.0F;
        // The matrix is reused once created and reset here, so no scale or translation carries
        // over from the previous layout.
        Matrix matrix = this.imageMatrix;
        if (matrix == null) {
            this.imageMatrix = new Matrix();
        } else {
            matrix.reset();
        }
        switch (this.scaleMode) {
            case 101:
                this.setBounds(0, 0, (int) intrinsicWidth, (int) intrinsicHeight);
                // Compares aspect ratios by cross-multiplying. For example, a 200x100 bitmap in a
                // 100x100 view gives 20000 > 10000, so fill mode scales by height (100/100 = 1)
                // and the bitmap overflows horizontally.
                if (intrinsicWidth * viewHeight > viewWidth * intrinsicHeight) {
                    scaleX = viewHeight / intrinsicHeight;
                    switch (this.horizontalAlign) {
                        case 201:
                            translateX = LayoutMath.alignOffset(intrinsicWidth, scaleX, viewWidth, 0.5f);
                            break;
                        case 202:
                            // End alignment pushes the overflow off the start edge. In the 200x100
                            // example this gives 100 - 200 * 1 = -100.
                            translateX = viewWidth - intrinsicWidth * scaleX;
                    }
                } else {
                    scaleX = viewWidth / intrinsicWidth;
                    switch (this.verticalAlign) {
                        case 201:
                            translateY = LayoutMath.alignOffset(intrinsicHeight, scaleX, viewHeight, 0.5f);
                            break;
                        case 202:
                            translateY = viewHeight - intrinsicHeight * scaleX;
                    }
                }
                break;
            case 100:
                this.setBounds(0, 0, (int) intrinsicWidth, (int) intrinsicHeight);
                // Fit mode reverses the choice. The same wider bitmap scales by width (100/200 =
                // 0.5) and is then aligned vertically in the leftover space.
                if (intrinsicWidth * viewHeight > viewWidth * intrinsicHeight) {
                    scaleX = viewWidth / intrinsicWidth;
                    switch (this.verticalAlign) {
                        case 201:
                            translateY = LayoutMath.alignOffset(intrinsicHeight, scaleX, viewHeight, 0.5f);
                            break;
                        case 202:
                            translateY = viewHeight - intrinsicHeight * scaleX;
                    }
                } else {
                    scaleX = viewHeight / intrinsicHeight;
                    switch (this.horizontalAlign) {
                        case 201:
                            translateX = LayoutMath.alignOffset(intrinsicWidth, scaleX, viewWidth, 0.5f);
                            break;
                        case 202:
                            translateX = viewWidth - intrinsicWidth * scaleX;
                    }
                }
                break;
            case 102:
                boolean tileModeXRepeat = getTileModeX() == Shader.TileMode.REPEAT;
                boolean tileModeYRepeat = getTileModeY() == Shader.TileMode.REPEAT;
                // With density scaling, a bitmap at 320 dpi gets a scale of 320 / 160 = 2. Tiling
                // never translates.
                if (this.scaleByDensity) {
                    scaleX = (float) this.getBitmap().getDensity() / 160f;
                }
                // An axis that repeats spans the view's full size, and an axis that does not keeps
                // the bitmap's intrinsic size.
                if (tileModeXRepeat && tileModeYRepeat) {
                    this.setBounds(0, 0, viewWidthInt, viewHeightInt);
                } else if (tileModeXRepeat) {
                    this.setBounds(0, 0, viewWidthInt, (int) intrinsicHeight);
                } else if (tileModeYRepeat) {
                    this.setBounds(0, 0, (int) intrinsicWidth, viewHeightInt);
                } else {
                    this.setBounds(0, 0, (int) intrinsicWidth, (int) intrinsicHeight);
                }
        }
        // A scale mode outside 100 to 102 sets no bounds here and leaves the matrix at scale 1
        // with no translation.
        matrix = this.imageMatrix;
        matrix.setScale(scaleX, scaleX);
        matrix = this.imageMatrix;
        // The translation is applied after the scale, so the offsets are in view pixels rather
        // than bitmap pixels.
        matrix.postTranslate(FloatRounding.round(translateX), FloatRounding.round(translateY));
    }
}
