/*
 * Starts the stored Intent from the stored activity when run. Both mode branches make the same
 * startActivity call, so mode makes no difference in behaviour.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtilKt;

public final class StartActivityTask implements Runnable {

    public final int mode;
    public final Intent intent;
    public final ZCBaseActivity activity;

    public StartActivityTask(ZCBaseActivity activity, Intent intent, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void run() {
        Intent target;
        Context context;
        // Mode 0 and every other value reach an identical startActivity call. Because the context
        // is an activity, the launch joins that activity's task.
        switch (this.mode) {
            case 0:
                ZCBaseUtilKt baseUtil = ZCBaseUtilKt.INSTANCE;
                target = intent;
                context = activity;
                context.startActivity(target);
                break;
            default:
                ZCBaseUtilKt fallbackUtil = ZCBaseUtilKt.INSTANCE;
                target = intent;
                context = activity;
                context.startActivity(target);
                break;
        }
    }
}
