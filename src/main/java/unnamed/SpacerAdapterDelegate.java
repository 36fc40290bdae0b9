/*
 * Supplies blank spacer rows for a list adapter. Each holder wraps an empty View with a 10 dp
 * minimum height, converted to pixels for the parent's display, and binding draws no content.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.zoho.creator.ui.base.ZCBaseUtil;

public final class SpacerAdapterDelegate implements ViewHolderDelegate {

    @Override
    public final ItemViewHolder3 createViewHolder(ViewGroup parent, int viewType) {
        View view = new View(parent.getContext());
        // A minimum height, not a fixed one, so layout parameters can still make the spacer
        // taller.
        view.setMinimumHeight(ZCBaseUtil.dpToPxInt(parent.getContext(), 10));
        return new ItemViewHolder3(view, null);
    }

    @Override
    public final void bindViewHolder(ViewHolderScope binder, AdapterItem keyedNode, ItemViewHolder3 holder, BindingCallback item) {
        // A spacer has nothing to bind; only the item type is checked.
        KeyedNode item2 = (KeyedNode) keyedNode;
    }
}
