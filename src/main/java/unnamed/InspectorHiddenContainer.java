/*
 * Hosts one HostedChildView and records it in both lists. The container measures itself to zero,
 * places nothing, and ignores layout requests from itself and from its children.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.compose.ui.R;

import java.util.ArrayList;

/**
 * Zero-sized container that is hidden from the layout inspector and ignores layout requests.
 */
public final class InspectorHiddenContainer extends ViewGroup {
    public final int maxChildren = 5;
    public final ArrayList items = new ArrayList();
    public final ArrayList childViews = new ArrayList();
    public final ComponentExtras lock = new ComponentExtras(17);
    public int state;

    public InspectorHiddenContainer(Context context) {
        super(context);
        // Lets children draw outside the container's zero-sized bounds.
        this.setClipChildren(false);
        HostedChildView iView = new HostedChildView(context);
        this.addView(iView);
        this.items.add(iView);
        this.childViews.add(iView);
        this.state = 1;
        this.setTag(R.id.hide_in_inspector_tag, true);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.setMeasuredDimension(0, 0);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    @Override
    public final void requestLayout() {
    }
}
