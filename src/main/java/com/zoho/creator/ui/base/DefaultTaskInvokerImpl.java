/*
 * Supplies fixed task settings with no behaviour: no Context, not cancellable, and start and
 * finish hooks that do nothing.
 */
package com.zoho.creator.ui.base;

import android.content.Context;

public class DefaultTaskInvokerImpl implements ZCTaskInvoker {
    @Override // com.zoho.creator.ui.base.ZCTaskInvoker
    public final Context getContext() {
        return null;
    }

    @Override // com.zoho.creator.ui.base.ZCTaskInvoker
    public final int getMaxRetryCount() {
        return R.id.relativelayout_progressbar;
    }

    @Override // com.zoho.creator.ui.base.ZCTaskInvoker
    public final int getTaskPriority() {
        return R.id.networkerrorlayout;
    }

    @Override // com.zoho.creator.ui.base.ZCTaskInvoker
    public final boolean isCancelable() {
        return false;
    }

    @Override // com.zoho.creator.ui.base.ZCTaskInvoker
    public final void onTaskFinished() {
    }

    @Override // com.zoho.creator.ui.base.ZCTaskInvoker
    public final void onTaskStarted() {
    }
}
