/*
 * A view that hosts a composable function held in observable state. setContent validates the
 * function, stores it, sets the flag that getShouldCreateCompositionOnAttachedToWindow reports,
 * and calls f() at once if the view is already attached. renderContent later reads that state
 * during composition and invokes the function when one is set.
 */
package unnamed;

import android.content.Context;

public final class ComposeHostView extends SettingsStore implements LayoutItem {
    public final MutableState2 content = StateFactory.r(null);
    public boolean shouldCreateComposition;

    public ComposeHostView(Context context) {
        super(context, null);
        context.getClass();
    }

    @Override // unnamed.LayoutItem
    public final void renderContent(int i, gk3 composer) {
        a67 composerImpl = (a67) composer;
        composerImpl.a0(70453394);
        // Adds 4 to the incoming flags when the composer reports this instance changed, otherwise
        // 2.
        int changed = (composerImpl.h(this) ? 4 : 2) | i;
        if (!composerImpl.P(changed & 1, (changed & 3) != 2)) {
            composerImpl.S();
        } else {
            TwoArgFunction twoArgFunction = (TwoArgFunction) this.content.getValue();
            if (twoArgFunction == null) {
                // Each branch opens a group with its own key, so the null and non-null content
                // paths stay separate in the composition.
                composerImpl.Y(-1361908153);
            } else {
                composerImpl.Y(-1013763846);
                twoArgFunction.invoke(composerImpl, 0);
            }
            composerImpl.p(false);
        }
        f2d recomposeScope = composerImpl.s();
        if (recomposeScope != null) {
            // The dispatcher captures this view and the original flags so the scope can run
            // rendering again later.
            recomposeScope.d = new ComposeLambdaDispatcher(this, i, 27);
        }
    }

    @Override // android.view.View
    public CharSequence getAccessibilityClassName() {
        return ComposeHostView.class.getName();
    }

    @Override // unnamed.SettingsStore
    public boolean getShouldCreateCompositionOnAttachedToWindow() {
        return this.shouldCreateComposition;
    }

    public final void setContent(TwoArgFunction content) {
        // Throws on null content before any state is changed.
        content.getClass();
        this.shouldCreateComposition = true;
        this.content.setValue(content);
        if (isAttachedToWindow()) {
            f();
        }
    }
}
