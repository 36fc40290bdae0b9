/*
 * Drawable animation callback whose behaviour is picked by kind, with the view cast to the type
 * that kind expects. Kinds 0 and 1 act on a progress indicator view when the animation ends. Kind
 * 2 tints the animated drawable from a ViewState3's tint list. Repeats do nothing.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;

public final class ViewUpdater {

    public final int kind;

    public final View view;

    public AnimationCallbackAdapter animationCallback;

    public ViewUpdater(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    public void onAnimationStart(Drawable drawable) {
        switch (this.kind) {
            // At start the drawable gets a single colour: the one the tint list gives for the
            // view's current state set, or the list's default colour.
            case 2:
                ViewState3 viewState = (ViewState3) this.view;
                ColorStateList colorStateList = viewState.tintList;
                if (colorStateList != null) {
                    drawable.setTint(colorStateList.getColorForState(viewState.stateSet, colorStateList.getDefaultColor()));
                }
                return;
            default:
                return;
        }
    }

    public final void onAnimationEnd(Drawable drawable) {
        switch (this.kind) {
            // Kind 0 leaves indeterminate mode, then calls the indicator's a method with its b
            // field.
            case 0:
                com.google.android.material.progressindicator.a indicator = (com.google.android.material.progressindicator.a) this.view;
                indicator.setIndeterminate(false);
                indicator.a(indicator.b);
                return;
            case 1:
                com.google.android.material.progressindicator.a indicator2 = (com.google.android.material.progressindicator.a) this.view;
                // Kind 1 sets visibility to the stored h value only while g is false.
                if (!indicator2.g) {
                    indicator2.setVisibility(indicator2.h);
                }
                return;
            default:
                // Every other kind, 2 included, puts the whole tint list back on the drawable at
                // the end, so it follows later state changes instead of keeping the single start
                // colour.
                ColorStateList tintList = ((ViewState3) this.view).tintList;
                if (tintList != null) {
                    drawable.setTintList(tintList);
                }
                return;
        }
    }

    public final void onAnimationRepeat(Drawable drawable) {
    }
}
