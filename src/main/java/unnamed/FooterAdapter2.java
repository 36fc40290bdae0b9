/*
 * Footer section adapter with no header rows. It shows one footer row while the selection state is
 * inactive and none while it is active. The only view type is 6001, and createView returns the
 * footer layout assigned in advance rather than inflating one.
 */
package unnamed;

import android.view.View;

public final class FooterAdapter2 implements FooterAdapterBase {

    public ItemSelection footerState;
    public View footerLayout;

    @Override
    public final int getHeaderCount() {
        return 0;
    }

    @Override
    public final int getItemCount() {
        // footerState must be assigned before this is called. An active selection hides the footer
        // by reporting 0 items.
        return !footerState.active ? 1 : 0;
    }

    @Override
    public final View createView(SectionSlot parent, int viewType) {
        // Any view type other than 6001 is reported through Failures.illegalState. If that call
        // returns, null is returned.
        if (viewType != 6001)
            Failures.illegalState();
        else {
            var footerView = footerLayout;
            if (footerView != null) {
                return footerView;
            }
            // Reports the unassigned footerLayout when it is still null at first use.
            CheckUtils.throwUninitialized("footerLayout");
            throw null;
        }
        return null;
    }

    @Override
    public final int getViewType(SectionSlot parent, int position) {
        return 6001;
    }

    @Override
    public final void bindFooter(View composeView, int position) {
        // Binding only checks the view for null; no data is written into it.
        composeView.getClass();
    }
}
