/*
 * Recolors the icons in an annotation activity's radio layout so that one of them shows as
 * selected. Each ImageView yielded by ArrayIterator over the layout carries its numeric id as its
 * tag. The view whose tag equals the passed id gets the theme's selected-state color. Every other
 * view gets the normal bottom-bar icon color. Both tints use SRC_ATOP.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zoho.apptics.feedback.R;
import com.zoho.apptics.feedback.ui.IZAImageAnnotationActivity;

public final class RadioIconTinter extends AbstractFunctionBase implements UnaryFunction {
    public final IZAImageAnnotationActivity activity;

    public RadioIconTinter(IZAImageAnnotationActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1) {
        // A null id is allowed and leaves every icon in the unselected color.
        Integer currentId = (Integer) p1;
        LinearLayout radioLayout = this.activity.radioLayout;
        // Invoking this while the activity's radioLayout is still null fails with an
        // uninitialized-property exception.
        if (radioLayout == null) {
            MediaUtils2.throwUninitializedPropertyAccessException("radioLayout");
            throw null;
        }
        ArrayIterator arrayIterator = new ArrayIterator(radioLayout, 9);

        while (arrayIterator.hasNext()) {
            ImageView view = (ImageView) (View) arrayIterator.next();
            TypedValue typedValue = new TypedValue();
            // Each tag must be a decimal integer string: a missing tag or non-numeric text throws
            // here, before any tint is applied to that view.
            int viewId = Integer.parseInt(view.getTag().toString());
            if (currentId == null || viewId != currentId.intValue()) {
                view.getContext().getTheme().resolveAttribute(R.attr.feedbackBottomBarIconColor, typedValue, true);
                view.setColorFilter(typedValue.data, PorterDuff.Mode.SRC_ATOP);
            } else {
                TypedValue typedValue1 = new TypedValue();
                view.getContext().getTheme().resolveAttribute(R.attr.feedbackBottomBarIconSelectedStateColor, typedValue1, true);
                view.setColorFilter(typedValue1.data, PorterDuff.Mode.SRC_ATOP);
            }
        }

        // The result carries no data; only the change to the views matters.
        return UnitValue.INSTANCE;
    }
}
