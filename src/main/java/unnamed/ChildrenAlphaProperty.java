/*
 * Animatable float property for a ViewGroup that stores its value in a view tag and applies it as
 * the alpha of each direct child; reading returns the stored tag, or 1.0 if none was set.
 */
package unnamed;

import android.util.Property;
import android.view.ViewGroup;

import com.google.android.material.R;

public final class ChildrenAlphaProperty extends Property {
    public static final ChildrenAlphaProperty CHILDREN_ALPHA = new ChildrenAlphaProperty(Float.class, "childrenAlpha");

    public ChildrenAlphaProperty(Class c, String name) {
        super(c, name);
    }

    @Override
    public final Object get(Object o) {
        Float alpha = (Float) ((ViewGroup) o).getTag(R.id.mtrl_internal_children_alpha_tag);
        if (alpha != null) {
            return alpha;
        }
        return 1.0F;
    }

    @Override
    public final void set(Object target, Object value) {
        ViewGroup viewGroup = (ViewGroup) target;
        Float alpha = (Float) value;
        float floatValue = alpha;
        // get reads this tag back, not any child's alpha, so children added after set keep their
        // own alpha.
        viewGroup.setTag(R.id.mtrl_internal_children_alpha_tag, alpha);

        int count = viewGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            viewGroup.getChildAt(i).setAlpha(floatValue);
        }
    }
}
