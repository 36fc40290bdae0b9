/*
 * Abstract bridge for running fragment transitions on a framework whose transition objects travel
 * as plain Object. Subclasses supply the abstract operations, and the base class gives no-op or
 * pass-through defaults. Its static helpers gather the transition-named views of a view tree and
 * compute a view's bounds in screen coordinates by applying each ancestor's scroll, matrix and
 * position.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public abstract class TransitionImpl {
    public abstract void addTargets(Object objTarget, ArrayList arrayList);

    public abstract void addTargetView(View view, Object objTarget);

    public abstract void beginDelayedTransition(ViewGroup sceneRoot, Object objTransition);

    public abstract boolean canHandle(Object objTransition);

    public abstract Object cloneTransition(Object objTransition);

    public abstract Object copyTransition(Object objTransition);

    public abstract Object mergeTransitions(Object objTransition, Object objTransition2, Object transition3);

    public abstract void scheduleTransitionStart(androidx.fragment.app.o fragment, Object objTransition, TransitionListener listener, Runnable runnable);

    public abstract void setEpicenterRect(Object objTransition, Rect epicenter);

    public abstract void setEpicenterView(Object objTransition, View view, ArrayList arrayList);

    public abstract void replaceTargets(Object objTransition, View view, ArrayList targets);

    public abstract void setNameOverrides(View view, Object objTransition);

    public abstract void setSharedElementTargets(Object objTransition, ArrayList arrayList, ArrayList arrayList2);

    public abstract void setupSharedElements(Object sceneRoot, Object objTransition, ArrayList arrayList, Object objTransition2, ArrayList arrayList2);

    public abstract boolean isSupported();

    public abstract boolean hasTransition(Object objTransition);

    public abstract Object wrapTransitionSet(Object objTransition, Object objTransition2);


    public void clearTransition(Object obj) {
    }

    public Object prepareTransition(ViewGroup sceneRoot, Object obj) {
        // By default no transition is prepared and null is returned.
        return null;
    }

    /**
     * By default the runnable runs at once, cast to DelayedRunnable, while listener and
     * switchRunnable go unused; a runnable of another type throws ClassCastException.
     */
    public void runDelayed(Object obj, TransitionListener listener, SwitchRunnable switchRunnable, Runnable runnable) {
        ((DelayedRunnable) runnable).run();
    }

    public void setTargetsEmpty(Object obj, DelayedDismissRunnable dismissRunnable) {
    }

    public void setTransitionProgress(Object obj, float f) {
    }



    public static boolean isNullOrEmpty(List list) {
        return list == null || list.isEmpty();
    }

    /**
     * Appends view and its transition-named descendants to list, skipping views already among the
     * entries present on entry.
     */
    public static void captureTransitioningViews(View view, List list) {
        int size = list.size();
        // If view itself is already in the list, nothing is added.
        for (int i = 0;  i < size; i++) {
            if (list.get(i) == view) {
                return;
            }
        }
        WeakHashMap viewMap = ViewHelper.viewMap;
        // A view without a transition name is not added, and the loop below then has no new
        // entries to walk, so none of its descendants are collected.
        if (view.getTransitionName() != null) {
            list.add(view);
        }
        // The list doubles as a breadth-first queue: only entries added by this call are walked,
        // and named children appended on the way are walked too, while unnamed children are
        // neither added nor descended into. Each child is checked for duplicates only against the
        // first size entries.
        for (int i = size; i < list.size(); i++) {
            View view2 = (View) list.get(i);
            if (view2 instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view2;
                int childCount = viewGroup.getChildCount();
                for (int i2 = 0; i2 < childCount; i2++) {
                    View childAt = viewGroup.getChildAt(i2);
                    int i3 = 0;
                    while (true) {
                        if (i3 >= size) {
                            if (childAt.getTransitionName() != null) {
                                list.add(childAt);
                            }
                            break;
                        } else if (list.get(i3) == childAt) {
                            break;
                        } else {
                            i3++;
                        }
                    }
                }
            }
        }
    }

    public static void getBoundsOnScreen(View view, Rect rectOutBounds) {
        // A detached view leaves rectOutBounds unchanged.
        if (!view.isAttachedToWindow()) {
            return;
        }
        RectF rectF = new RectF();
        rectF.set(0.0f, 0.0f, view.getWidth(), view.getHeight());
        // The view's own matrix is applied before offsetting by its left and top; each ancestor
        // then subtracts its scroll, applies its matrix and adds its position, up to the first
        // parent that is not a View.
        view.getMatrix().mapRect(rectF);
        rectF.offset(view.getLeft(), view.getTop());
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            View view2 = (View) parent;
            rectF.offset(-view2.getScrollX(), -view2.getScrollY());
            view2.getMatrix().mapRect(rectF);
            rectF.offset(view2.getLeft(), view2.getTop());
        }
        int[] iArr = new int[2];
        view.getRootView().getLocationOnScreen(iArr);
        // The root view's screen location is added last and the edges are rounded; a 100x50 view
        // at (10,0) inside a parent at (20,0) with no scroll, identity matrices and root at screen
        // (0,80) gives (30,80,130,130).
        rectF.offset(iArr[0], iArr[1]);
        rectOutBounds.set(Math.round(rectF.left), Math.round(rectF.top), Math.round(rectF.right), Math.round(rectF.bottom));
    }
}
