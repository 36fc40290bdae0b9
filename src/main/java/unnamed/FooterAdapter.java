/*
 * Supplies at most one footer view to a sectioned list. The item count is one while the load state
 * says not everything has loaded, and zero after that. There are never any headers.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

public final class FooterAdapter implements FooterAdapterBase {
    public LoadStateHolder loadState;
    public LinearLayout footerView;

    @Override
    public final void bindView(View view, int i) {
        view.getClass();
    }

    @Override
    public final int getItemCount() {
        return !this.loadState.allLoaded ? 1 : 0;
    }

    @Override
    public final int getHeaderCount() {
        return 0;
    }

    @Override
    public final View createView(SectionSlot slot, int i) {
        slot.getClass();
        if (slot == SectionSlot.FOOTER) {
            return this.footerView;
        }
        // Any slot other than FOOTER is logged as an error and yields a null view.
        Logger8.logError("Unsupported Header/Footer");
        return null;
    }

    @Override
    public final int getHeight(SectionSlot slot, int i) {
        slot.getClass();
        return 6000;
    }
}
