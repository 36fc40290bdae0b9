/*
 * Finishes popup animations in ImageAnnotationFragment, with the action code choosing which popup
 * is handled and what happens when the animation ends. Codes 0 to 3 hide the color, line, rect or
 * size popup and clear its animating flag. Codes 4, 9, 10 and every unlisted value bring a popup
 * to the front and clear its flag. Codes 5 to 8 only bring a popup to the front. Start, repeat and
 * cancel only null-check the animator.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

import com.zoho.creator.ui.form.ImageAnnotationFragment;

public final class VisibilityAnimatorListener2 implements Animator.AnimatorListener {
    /**
     * Selects the popup and end action. For example, 2 hides rectPopup, while 5 brings it to the
     * front without touching its flag.
     */
    public final int action;
    public final ImageAnnotationFragment formHost;

    public VisibilityAnimatorListener2(ImageAnnotationFragment imageAnnotationFragment, int i) {
        this.action = i;
        this.formHost = imageAnnotationFragment;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        // Cancelling changes no popup or flag here.
        int i = this.action;
        animator.getClass();
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
        int i = this.action;
        animator.getClass();
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        int i = this.action;
        animator.getClass();
    }


    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (this.action) {
            case 0:
                animator.getClass();

                View view = this.formHost.colorPopup;
                // getClass fails on a null popup field before it is hidden.
                view.getClass();

                // 8 is View.GONE, so the hidden popup also takes no layout space.
                view.setVisibility(8);
                this.formHost.isColorAnimating = false;
                return;
            case 1:
                animator.getClass();

                View view2 = this.formHost.linePopup;
                view2.getClass();

                view2.setVisibility(8);
                this.formHost.isLinePopupAnimatingFlag = false;
                return;
            case 2:
                animator.getClass();

                View view3 = this.formHost.rectPopup;
                view3.getClass();

                view3.setVisibility(8);
                this.formHost.isRectPopupAnimating = false;
                return;
            case 3:
                animator.getClass();

                View view4 = this.formHost.sizePopup;
                view4.getClass();

                view4.setVisibility(8);
                this.formHost.isSizeAnimating = false;
                return;
            case 4:
                animator.getClass();

                View view5 = this.formHost.rectPopup;
                view5.getClass();

                // Code 4 raises rectPopup above its siblings and clears its flag, unlike code 5,
                // which raises it but leaves isRectPopupAnimating unchanged.
                view5.bringToFront();
                this.formHost.isRectPopupAnimating = false;
                return;
            case 5:
                animator.getClass();

                View view6 = this.formHost.rectPopup;
                view6.getClass();

                view6.bringToFront();
                return;
            case 6:
                animator.getClass();

                View view7 = this.formHost.linePopup;
                view7.getClass();

                // Codes 6 to 8 only raise the popup, and their animating flags stay as they were.
                view7.bringToFront();
                return;
            case 7:
                animator.getClass();

                View view8 = this.formHost.colorPopup;
                view8.getClass();

                view8.bringToFront();
                return;
            case 8:
                animator.getClass();

                View view9 = this.formHost.sizePopup;
                view9.getClass();

                view9.bringToFront();
                return;
            case 9:
                animator.getClass();

                View view10 = this.formHost.linePopup;
                view10.getClass();

                view10.bringToFront();
                // Codes 9 and 10 act on the same popups as 6 and 7 but also clear the animating
                // flag.
                this.formHost.isLinePopupAnimatingFlag = false;
                return;
            case 10:
                animator.getClass();

                View view11 = this.formHost.colorPopup;
                view11.getClass();

                view11.bringToFront();
                this.formHost.isColorAnimating = false;
                return;
            default:
                // Every code not matched above, including 11, raises sizePopup and clears
                // isSizeAnimating.
                animator.getClass();

                View view12 = this.formHost.sizePopup;
                view12.getClass();

                view12.bringToFront();
                this.formHost.isSizeAnimating = false;

        }
    }
}
