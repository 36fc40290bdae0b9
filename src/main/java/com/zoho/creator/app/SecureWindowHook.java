package com.zoho.creator.app;

import unnamed.CallbackHolder;

/**
 * The app's window hook (ZCBaseUtil.pendingCallback), set at start-up. The app marks none of its
 * windows secure, so a dialog about to show needs no preparation, and feedback by shake is
 * available wherever the user's shake setting allows it.
 */
public final class SecureWindowHook extends CallbackHolder {

    @Override
    public void onSecureDialogStart() {
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public boolean isShakeFeedbackAvailable() {
        return true;
    }
}
