/*
 * One animator update listener serving four unrelated animations, chosen by type at construction.
 * target and payload are cast differently in each case, so a caller must pair each type with the
 * matching objects or the casts fail.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;

import java.util.Iterator;

public final class MultiAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final int type;
    public final Object target;
    public final Object payload;

    public MultiAnimatorUpdateListener(int i, Object obj, Object obj2) {
        this.type = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.type) {
            case 0: {
                AppBarLayout appBarLayout = (AppBarLayout) this.target;
                ElevationDrawable elevationDrawable = (ElevationDrawable) this.payload;
                int i = AppBarLayout.B;
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                // Type 0: the animated Float becomes the elevation of the payload drawable and,
                // when the app bar's x drawable is an ElevationDrawable, of that drawable too.
                elevationDrawable.setElevation(floatValue);
                Drawable drawable = appBarLayout.x;
                if (drawable instanceof ElevationDrawable) {
                    ((ElevationDrawable) drawable).setElevation(floatValue);
                }
                // An element in either list r or s makes the update throw through
                // unexpectedElement, so both lists must be empty.
                Iterator it = appBarLayout.r.iterator();
                if (it.hasNext()) {
                    throw ToastUtil.unexpectedElement(it);
                }
                Iterator it2 = appBarLayout.s.iterator();
                if (it2.hasNext()) {
                    throw ToastUtil.unexpectedElement(it2);
                }
                return;
            }
            case 1: {
                Drawable drawable = (IndicatorDrawable) this.target;
                DrawableAnimator drawableAnimator = (DrawableAnimator) this.payload;
                // Type 1 invalidates only when the animator is active, its state is non-zero and
                // the drawable is visible.
                if (drawableAnimator.isActive(true) && drawableAnimator.state != 0 && drawable.isVisible()) {
                    drawable.invalidateSelf();
                }
                return;
            }
            case 2: {
                View view = (ViewGroup) this.target;
                View label = (TextView) this.payload;
                // Type 2 applies one integer to both the container height and the label's top
                // margin; a value of 120 sets height 120 and margin 120. The label's params must
                // be FrameLayout params.
                int intValue = ((Integer) AnimatorUtils.animatedValue(valueAnimator)).intValue();
                view.getLayoutParams().height = intValue;
                ViewGroup.LayoutParams layoutParams = label.getLayoutParams();
                layoutParams.getClass();
                ((FrameLayout.LayoutParams) layoutParams).topMargin = intValue;
                // requestLayout on the container makes the new height and margin take effect.
                view.requestLayout();
                return;
            }
            default:
                ((View) ((HostViewHolder) ((AnimationBinding) this.target).host).view.getParent()).invalidate();
                return;
        }
    }
}
