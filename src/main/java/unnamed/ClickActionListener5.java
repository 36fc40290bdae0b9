/*
 * Click listener for the owning footer adapter whose action code chooses the callback on
 * sizeHelper: code 0 calls onStop, any other code calls onStart, and a null sizeHelper makes the
 * click do nothing.
 */
package unnamed;

import android.view.View;

public final class ClickActionListener5 implements View.OnClickListener {
    public final int action;
    public final RecordListingFooterAdapter owner;

    public ClickActionListener5(RecordListingFooterAdapter owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // sizeHelper is read from the owner on every click rather than captured up front, so a
        // value set or cleared after construction is honored.
        switch (this.action) {
            case 0:
                LoadRetryCallbacks lifecycleCallbacks2 = this.owner.sizeHelper;
                if (lifecycleCallbacks2 != null) {
                    lifecycleCallbacks2.onStop();
                }
                return;
            default:
                LoadRetryCallbacks lifecycleCallbacks22 = this.owner.sizeHelper;
                if (lifecycleCallbacks22 != null) {
                    lifecycleCallbacks22.onStart();
                }
                return;
        }
    }
}
