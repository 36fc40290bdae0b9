/*
 * Forwards each click to an OfflineSetupFragment3 by calling its showOfflineSetupFragment.
 */
package unnamed;

import android.view.View;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final OfflineSetupFragment3 target;

    public ClickDispatcher(OfflineSetupFragment3 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 and every other kind call the same method, so the value of kind does not change
        // the outcome.
        switch (this.kind) {
            case 0:
                this.target.showOfflineSetupFragment();
                return;
            default:
                this.target.showOfflineSetupFragment();
        }
    }
}
