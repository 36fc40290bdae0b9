/*
 * Wraps a View in a BaseViewHolder and adds no behaviour.
 */
package unnamed;

import android.view.View;

public final class SimpleViewHolder extends BaseViewHolder {
    public SimpleViewHolder(View view) {
        super(view);
    }
}
