/*
 * Wraps a RoundedContainer and, at construction, gathers every leaf view in its tree that carries
 * a tag under has_dynamic_view_configuration into taggedViews, so later code can reach those views
 * without searching again.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.zoho.creator.zml.android.R;

import java.util.ArrayList;

public final class DynamicViewTracker extends androidx.recyclerview.widget.i {
    public final ArrayList taggedViews = new ArrayList();

    public DynamicViewTracker(RoundedContainer view) {
        super(view);
        collectTaggedViews(view, R.id.has_dynamic_view_configuration, taggedViews);
    }

    /**
     * Depth-first search in child order. A ViewGroup is never added itself, even if tagged; only
     * its descendants are checked. Example: [tagged TextView, LinearLayout[tagged ImageView]]
     * gives [TextView, ImageView].
     */
    public static void collectTaggedViews(ViewGroup viewGroup, int i, ArrayList arrayList) {
        int childCount = viewGroup.getChildCount();
        for (int i2 = 0; i2 < childCount; i2++) {
            View childAt = viewGroup.getChildAt(i2);
            if (childAt instanceof ViewGroup) {
                collectTaggedViews((ViewGroup) childAt, i, arrayList);
            } else if (childAt.getTag(i) != null) {
                arrayList.add(childAt);
            }
        }
    }
}
