/*
 * Transition listener that swaps view visibility. In e it calls C with itself, then sets
 * hiddenView to GONE and every view in shownViews to VISIBLE. In d it calls C and then a with
 * itself, and the other callbacks do nothing.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

public final class TransitionVisibilityListener implements TransitionCallbacks {
    public final View hiddenView;
    public final ArrayList shownViews;

    public TransitionVisibilityListener(View view, ArrayList arrayList) {
        this.hiddenView = view;
        this.shownViews = arrayList;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void c() {
    }

    @Override
    public final void d(androidx.transition.d dVar) {
        dVar.C(this);
        dVar.a(this);
    }

    // Hides the single view and shows the listed ones.
    @Override
    public final void e(androidx.transition.d dVar) {
        dVar.C(this);
        // 8 is View.GONE, and the 0 set in the loop below is View.VISIBLE.
        this.hiddenView.setVisibility(8);
        ArrayList arrayList = this.shownViews;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            ((View) arrayList.get(i)).setVisibility(0);
        }
    }

    @Override
    public final void f(androidx.transition.d dVar) {
    }
}
