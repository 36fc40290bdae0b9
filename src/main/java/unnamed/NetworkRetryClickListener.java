/*
 * Click handler that runs a callback only when ZCBaseUtil reports the app online. Otherwise it
 * shows the common no-network error toast instead.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.report.base.R;

public final class NetworkRetryClickListener implements View.OnClickListener {
    public final int mode;
    public final Invokable0 callback;
    public final Context context;

    public NetworkRetryClickListener(Context context, Invokable0 function0, int i) {
        this.mode = i;
        this.context = context;
        this.callback = function0;
    }

    @Override
    public final void onClick(View view) {
        Invokable0 function0 = this.callback;
        Context context = this.context;
        // Both mode branches contain the same code, so the mode value has no effect on what a
        // click does.
        switch (this.mode) {
            case 0:
                // Connectivity is checked on every click, not once. A tap after the network
                // returns runs the callback without building a new listener.
                if (ZCBaseUtil.isOnlineMode(context)) {
                    function0.invoke();
                    return;
                } else {
                    // Offline, the callback is not invoked; only the toast appears, built from the
                    // context's resources with the final argument 0.
                    ToastUtil.showToast(context.getResources(), R.string.commonerror_nonetwork, context, 0);
                    return;
                }
            default:
                if (ZCBaseUtil.isOnlineMode(context)) {
                    function0.invoke();
                    return;
                } else {
                    ToastUtil.showToast(context.getResources(), R.string.commonerror_nonetwork, context, 0);
                    return;
                }
        }
    }
}
