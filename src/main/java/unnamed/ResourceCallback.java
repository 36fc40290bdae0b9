/*
 * Wraps a fragment host and a view into a one-argument callback. Each Resource it receives is
 * passed to the shared resource-state handler along with the host's activity, the view and the
 * host.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.common.Resource;

public final class ResourceCallback implements UnaryFunction {
    /**
     * Every kind value leads to the same handler call in invoke.
     */
    public final int kind;
    public final View view;
    public final ChatAgentHistoryFragment host;

    public ResourceCallback(final ChatAgentHistoryFragment host, final View view, int kind) {
        this.kind = kind;
        this.host = host;
        this.view = view;
    }
    
    @Override
    public final Object invoke(final Object value) {
        int kind = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        final View view = this.view;
        final Fragment fragment = this.host;
        final Resource resource = (Resource) value;
        switch (kind) {
            case 0: {
                FragmentActivity activity = fragment.requireActivity();
                ZCBaseUtilKt.INSTANCE.handleResourceState((HostActivity) activity, fragment, view, resource, null);
                return unit;
            }
        }
        // Kinds other than 0 reach this call, which is identical to case 0.
        FragmentActivity activity = fragment.requireActivity();
        ZCBaseUtilKt.INSTANCE.handleResourceState((HostActivity) activity, fragment, view, resource, null);
        return unit;
    }
}
