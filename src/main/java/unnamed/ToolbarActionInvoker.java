/*
 * Zero-argument function that, depending on kind, either forwards a toolbar click to the listener
 * or does nothing, and always returns UnitValue.INSTANCE.
 */
package unnamed;

import com.zoho.creator.ui.base.compose.common.ToolbarUtil;

public final class ToolbarActionInvoker implements Function0 {
    public final int kind;
    public final ToolbarUtil.ToolbarActionListener listener;

    public ToolbarActionInvoker(ToolbarUtil.ToolbarActionListener toolbarActionListener, int i) {
        this.kind = i;
        this.listener = toolbarActionListener;
    }

    @Override // unnamed.Function0
    public final Object invoke() {
        int i = this.kind;
        ToolbarUtil.ToolbarActionListener toolbarActionListener = this.listener;
        UnitValue unitValue = UnitValue.INSTANCE;
        // Kinds 1 to 4 ignore the listener. Kinds 0 and 5, and any value outside 1 to 4, call
        // onActionClick when a listener is set, and a null listener is skipped without error.
        switch (i) {
            case 0:
                if (toolbarActionListener != null) {
                    toolbarActionListener.onActionClick();
                }
                return unitValue;
            case 1:
                return unitValue;
            case 2:
                return unitValue;
            case 3:
                return unitValue;
            case 4:
                return unitValue;
            case 5:
                if (toolbarActionListener != null) {
                    toolbarActionListener.onActionClick();
                }
                return unitValue;
            default:
                if (toolbarActionListener != null) {
                    toolbarActionListener.onActionClick();
                }
                return unitValue;
        }
    }
}
