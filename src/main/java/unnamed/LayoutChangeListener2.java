/*
 * A layout-change listener whose behaviour depends on which constructor built it. Mode 0 reports
 * the view to a VisibilityTracker on every layout pass in which the view is visible. Mode 1 runs
 * once: it removes itself from the ViewGroup, and then, if the ZMLPageFragment still has a host
 * and holds AR viewer widgets, it picks the first widget that can activate, unless some widget is
 * already active. It activates that widget only when the fragment's root component finds no AR
 * widget for the fragment and the widget's visible screen area overlaps the activity's content
 * view.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.zoho.creator.ui.base.ar.interfaces.ARViewerWidgetInterface;
import com.zoho.creator.ui.page.ZMLPageFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class LayoutChangeListener2 implements View.OnLayoutChangeListener {
    /**
     * Set to 0 by the VisibilityTracker constructor and to 1 by the fragment constructor;
     * onLayoutChange treats any nonzero value as the fragment form.
     */
    public final int mode;
    public final View view;
    /**
     * Holds either a VisibilityTracker or a ZMLPageFragment, and is cast back to one of them
     * according to mode.
     */
    public final Object target;

    public LayoutChangeListener2(ViewGroup view, ZMLPageFragment target) {
        this.mode = 1;
        this.view = view;
        this.target = target;
    }

    public LayoutChangeListener2(VisibilityTracker target, View view) {
        this.mode = 0;
        this.target = target;
        this.view = view;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int mode = this.mode;
        Object target = this.target;
        View view = this.view;
        switch (mode) {
            case 0:
                // This is checked on every layout change, so a view that stays visible is reported
                // again on each pass.
                if (view.getVisibility() == View.VISIBLE) {
                    ((VisibilityTracker) target).onViewVisible(view);
                }
                return;
            default:
                {
                    ((ViewGroup) view).removeOnLayoutChangeListener(this);
                    ZMLPageFragment fragment = (ZMLPageFragment) target;
                    if (fragment.getHost() != null) {
                        Collection<?> widgets = fragment.arViewerWidgets;
                        if (widgets != null && !widgets.isEmpty()) {
                            ArrayList<?> widgetList = fragment.arViewerWidgets;
                            ARViewerWidgetInterface selected = null;
                            if (widgetList != null) {
                                Iterator<?> iterator = widgetList.iterator();
                                ARViewerWidgetInterface firstReady = null;
                                // The scan stops at the first active widget and leaves selected
                                // null; otherwise, once the list is exhausted, selected is the
                                // first widget that can activate. For example, [ready, active]
                                // selects nothing, while [idle, ready] selects the second widget.
                                while (true) {
                                    if (!iterator.hasNext()) {
                                        selected = firstReady;
                                        break;
                                    }
                                    ARViewerWidgetInterface widget = (ARViewerWidgetInterface) iterator.next();
                                    // an already active widget means none is picked
                                    if (widget.isActive()) {
                                        break;
                                    }
                                    if (firstReady == null && widget.canActivate()) {
                                        firstReady = widget;
                                    }
                                }
                            }
                            if (selected != null) {
                                NestedComponentFragment root = NestedComponentFragment.getRootComponent(fragment);
                                // Activation goes ahead only when a root component exists and its
                                // tree search returns nothing for this fragment.
                                if (root != null && root.findArWidgetInTree(fragment) == null) {
                                    View widgetView = selected.getWidgetView();
                                    View contentView = fragment.getHostActivity().findViewById(android.R.id.content);
                                    if (widgetView != null && contentView != null) {
                                        Rect contentRect = new Rect();
                                        Rect widgetRect = new Rect();
                                        contentView.getGlobalVisibleRect(contentRect);
                                        widgetView.getGlobalVisibleRect(widgetRect);
                                        // The widget is activated only if its global visible
                                        // rectangle overlaps the content view's rectangle, so a
                                        // widget placed wholly outside the content area stays
                                        // inactive.
                                        if (Rect.intersects(contentRect, widgetRect)) {
                                            selected.activate();
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return;
                }
        }
    }
}
