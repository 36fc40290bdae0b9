/*
 * A ConstraintLayout base class that inflates the material_radial_view_group layout into itself.
 * Its background is a shape drawable with relative corner size 0.5 and a white fill. It reads a
 * circle radius attribute. Whenever a child is added or removed, it reposts one shared
 * UpdateRunnable on the view's handler. Subclasses implement setupChildren, which runs after
 * inflation finishes.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.R;

public abstract class RadialViewGroupBase extends ConstraintLayout {
    /**
     * Size in pixels from the materialCircleRadius attribute, or 0 when the attribute is not set.
     */
    public int circleRadius;
    public final MaterialShapeDrawable shapeDrawable;
    public final UpdateRunnable updateRunnable;

    public RadialViewGroupBase(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        LayoutInflater.from(context).inflate(R.layout.material_radial_view_group, this);
        MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable();
        this.shapeDrawable = materialShapeDrawable;
        RelativeSizeCorner relativeSizeCorner = new RelativeSizeCorner(0.5f);
        materialShapeDrawable.setShapeAppearanceModel(materialShapeDrawable.drawableState.shapeAppearanceModel.withCornerSize(relativeSizeCorner));
        // -1 is 0xFFFFFFFF, opaque white. setBackgroundColor below later changes this fill.
        materialShapeDrawable.setFillColor(ColorStateList.valueOf(-1));
        setBackground(materialShapeDrawable);
        // The TypedArray is recycled right after the radius is read, as the platform requires.
        TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.RadialViewGroup, i, 0);
        this.circleRadius = typedArrayObtainStyledAttributes.getDimensionPixelSize(R.styleable.RadialViewGroup_materialCircleRadius, 0);
        this.updateRunnable = new UpdateRunnable(this, 28);
        typedArrayObtainStyledAttributes.recycle();
    }

    @Override // android.view.ViewGroup
    public final void addView(View view, int i, ViewGroup.LayoutParams layoutParams) {
        super.addView(view, i, layoutParams);
        // A child without an id (View.NO_ID, -1) is given a generated unique id.
        if (view.getId() == -1) {
            view.setId(View.generateViewId());
        }
        Handler handler = getHandler();
        if (handler != null) {
            UpdateRunnable updateRunnable = this.updateRunnable;
            // Removing the pending runnable before posting it means several changes in one pass
            // cause a single run. getHandler() is null while the view is detached, and then
            // nothing is posted.
            handler.removeCallbacks(updateRunnable);
            handler.post(updateRunnable);
        }
    }

    @Override // android.view.View
    public final void onFinishInflate() {
        super.onFinishInflate();
        setupChildren();
    }

    @Override // android.view.ViewGroup
    public final void onViewRemoved(View view) {
        super.onViewRemoved(view);
        Handler handler = getHandler();
        if (handler != null) {
            UpdateRunnable updateRunnable = this.updateRunnable;
            handler.removeCallbacks(updateRunnable);
            handler.post(updateRunnable);
        }
    }

    @Override // android.view.View
    public final void setBackgroundColor(int i) {
        // Changes the shape drawable's fill instead of replacing the background, so the rounded
        // shape stays.
        this.shapeDrawable.setFillColor(ColorStateList.valueOf(i));
    }

    public abstract void setupChildren();
}
