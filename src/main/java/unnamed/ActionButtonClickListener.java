/*
 * Click handler for a bottom sheet's action buttons that reports the sheet's current fragment back
 * to the sheet's container helper. The action code chosen at construction decides what is
 * reported. Code 0 passes the fragment with no result. Any other code also passes the result
 * holder taken from that fragment. In both branches, a current fragment that doesn't implement
 * ActionFragmentListener is reported as null, together with a null result.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.zoho.creator.ui.base.interfaces.BasicActionFragmentContainerHelper;
import com.zoho.creator.ui.base.viewutil.BasicActionBottomSheetFragment;

public final class ActionButtonClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 reports without a result, and every other value reports
     * with the listener's result holder.
     */
    public final int action;
    public final BasicActionBottomSheetFragment fragment;

    public ActionButtonClickListener(BasicActionBottomSheetFragment basicActionBottomSheetFragment, int i) {
        this.action = i;
        this.fragment = basicActionBottomSheetFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                {
                    BasicActionBottomSheetFragment owner = this.fragment;
                    Fragment current = owner.getFragmentContainerHelper().getCurrentFragment();
                    // The fragment is passed on only when it implements ActionFragmentListener;
                    // otherwise both arguments are null.
                    if ((current instanceof BasicActionFragmentContainerHelper.ActionFragmentListener
                            ? (BasicActionFragmentContainerHelper.ActionFragmentListener) current : null) != null) {
                        owner.getFragmentContainerHelper().onActionResult(current, null);
                        return;
                    } else {
                        owner.getFragmentContainerHelper().onActionResult(null, null);
                        return;
                    }
                }
            default:
                {
                    BasicActionBottomSheetFragment owner = this.fragment;
                    Fragment current = owner.getFragmentContainerHelper().getCurrentFragment();
                    BasicActionFragmentContainerHelper.ActionFragmentListener listener =
                            current instanceof BasicActionFragmentContainerHelper.ActionFragmentListener
                                    ? (BasicActionFragmentContainerHelper.ActionFragmentListener) current : null;
                    if (listener != null) {
                        // For example, action 1 with a listener fragment reports that fragment
                        // together with its getResultHolder() value.
                        owner.getFragmentContainerHelper().onActionResult(current, listener.getResultHolder());
                        return;
                    }
                    owner.getFragmentContainerHelper().onActionResult(null, null);
                    return;
                }
        }
    }
}
