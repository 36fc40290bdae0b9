/*
 * Turns a toolbar action click into a call on the stored a27 callback, once for each click.
 */
package unnamed;

import com.zoho.creator.ui.base.compose.common.ToolbarUtil;

public final class ToolbarActionAdapter implements ToolbarUtil.ToolbarActionListener {
    public final a27 action;

    public ToolbarActionAdapter(a27 action) {
        this.action = action;
    }

    @Override
    public final void onActionClick() {
        this.action.invoke();
    }
}
