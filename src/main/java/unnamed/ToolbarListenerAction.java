/*
 * No-argument action that calls onTap on the captured toolbar listener when it is non-null, then
 * returns vlg.a. Both kind branches do the same, so kind does not change the behaviour, and a null
 * listener makes the call do nothing.
 */
package unnamed;

import com.zoho.creator.ui.base.compose.common.ToolbarUtil;

public final class ToolbarListenerAction implements a27 {
    public final int kind;
    public final ToolbarUtil.ToolbarListener listener;

    public ToolbarListenerAction(ToolbarUtil.ToolbarListener listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        vlg unit = vlg.a;
        ToolbarUtil.ToolbarListener listener = this.listener;
        switch (kind) {
            case 0:
                if (listener != null) {
                    listener.onTap();
                }
                return unit;
            default:
                if (listener != null) {
                    listener.onTap();
                }
                return unit;
        }
    }
}
