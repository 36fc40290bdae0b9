/*
 * Reports animation phases to playerView by calling its i method. Every start passes 3. An end
 * passes 1 for animationType 0 and 2 for any other type. Each end also posts playerView.t onto
 * overlayView when playerView.C is true, then clears C.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class PlayerAnimatorListener extends AnimatorListenerAdapter {
    public final int animationType;
    public final androidx.media3.ui.l playerView;
    public final androidx.media3.ui.k overlayView;

    public PlayerAnimatorListener(androidx.media3.ui.l playerView, androidx.media3.ui.k overlayView, int animationType) {
        super();
        this.animationType = animationType;
        this.playerView = playerView;
        this.overlayView = overlayView;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int visibility;
        View overlay = this.overlayView;
        // Case 1 and the default case are identical; only type 0 passes 1 instead of 2.
        switch (this.animationType) {
            case 0:
                visibility = 1;
                this.playerView.i(visibility);
                // Clearing C right after the post means playerView.t is posted once per time the
                // flag is set, even if several animations end.
                if (playerView.C) {
                    overlay.post(playerView.t);
                    playerView.C = false;
                }
                break;
            case 1:
                visibility = 2;
                this.playerView.i(visibility);
                if (playerView.C) {
                    overlay.post(playerView.t);
                    playerView.C = false;
                }
                break;
            default:
                visibility = 2;
                this.playerView.i(visibility);
                if (playerView.C) {
                    overlay.post(playerView.t);
                    playerView.C = false;
                }
                break;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        int visibility;
        // Every branch passes 3, so the start handler does not depend on animationType.
        switch (this.animationType) {
            case 0:
                visibility = 3;
                this.playerView.i(visibility);
                break;
            case 1:
                visibility = 3;
                this.playerView.i(visibility);
                break;
            default:
                visibility = 3;
                this.playerView.i(visibility);
                break;
        }
    }
}
