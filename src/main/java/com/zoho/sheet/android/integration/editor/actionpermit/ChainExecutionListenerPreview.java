package com.zoho.sheet.android.integration.editor.actionpermit;

/**
 * Callback for a run of TestRunnerPreview checks: one method for when every check passes, one for
 * when a check blocks the action.
 */
public interface ChainExecutionListenerPreview {
//    interface If you want to get notify after the chain execution done
    void onChainCompleted();
    /**
     * The boolean result lets the listener decide whether the chain should go on;
     * DataValidationTestPreview uses it as its pass flag.
     */
    boolean onInterrupt(boolean isNeedtoShowToast, int resId);
}
