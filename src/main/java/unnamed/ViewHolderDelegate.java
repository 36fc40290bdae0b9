/*
 * Declares two steps: create an ItemViewHolder3 for a parent and view type, then bind it with a
 * scope, config and callback.
 */
package unnamed;

import android.view.ViewGroup;

public interface ViewHolderDelegate {
    ItemViewHolder3 createViewHolder(ViewGroup parent, int viewType);
    void bindViewHolder(ViewHolderScope scope, ChannelConfig config, ItemViewHolder3 holder, BindingCallback callback);
}
