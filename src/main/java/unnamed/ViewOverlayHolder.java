/*
 * Adds a hidden, non-drawing overlay view to a view group and keeps the overlay's inset states and
 * listeners. The constructor captures the group's solid background color and sets insets and
 * accessibility listeners on the overlay. It then inserts the overlay as the group's first child
 * at once, or defers that to an attach-state listener on a child whose attach state differs from
 * the group's.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class ViewOverlayHolder {
    /**
     * The group's color when its background is a ColorDrawable; otherwise 0.
     */
    public int backgroundColor;
    public Insets2 currentState;
    public final OverlayView overlayView;
    public Insets2 nextState;
    public final ArrayList listeners = new ArrayList();

    {
        // Both states start out as the same Insets2.EMPTY before the constructor body runs.
        Insets2 nwf = Insets2.EMPTY;
        nextState = nwf;
        currentState = nwf;
    }

    public ViewOverlayHolder(ViewGroup viewGroup) {
        Drawable background = viewGroup.getBackground();
        backgroundColor = background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : 0;

        Context context = viewGroup.getContext();
        OverlayView overlayView = new OverlayView(this, context, viewGroup);
        this.overlayView = overlayView;
        // 8 is View.GONE, so the overlay takes no layout space until it is made visible.
        overlayView.setVisibility(8);
        overlayView.setWillNotDraw(true);
        TaggedListenerAdapter listener = new TaggedListenerAdapter(this, 27);
        WeakHashMap tags = ViewHelper.TAGS;
        InsetsHelper.setOnApplyWindowInsetsListener(overlayView, listener);
        ViewHelper.setAccessibilityListener(overlayView, new OverlayInsetsListener(this));

        // last child whose attach state differs from the parent's
        View targetView = null;
        // Scanning backwards picks the highest-index child whose attach state differs from the
        // group's; for example, among children 0 to 2, index 2 is checked first.
        for (int i = viewGroup.getChildCount() - 1; i >= 0; i--) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt.isAttachedToWindow() != viewGroup.isAttachedToWindow()) {
                targetView = childAt;
                break;
            }
        }

        if (targetView == null) {
            // Index 0 puts the overlay first among the children, so it is drawn beneath the
            // others.
            viewGroup.addView(overlayView, 0);
        } else {
            targetView.addOnAttachStateChangeListener(new AttachStateListener(1, viewGroup, overlayView));
        }
    }
}
