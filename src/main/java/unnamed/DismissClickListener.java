/*
 * Click listener that dismisses the given ConnectionFilterFragment when its view is clicked.
 */
package unnamed;

import android.view.View;

import com.zoho.creator.ui.base.connection.ConnectionFilterFragment;

public final class DismissClickListener implements View.OnClickListener {
    public final int variant;
    public final ConnectionFilterFragment fragment;

    public DismissClickListener(ConnectionFilterFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The 0 branch and every other variant both call dismiss, so the variant value never
        // changes the behaviour.
        switch (this.variant) {
            case 0:
                this.fragment.dismiss();
                break;
            default:
                this.fragment.dismiss();
        }
    }
}
