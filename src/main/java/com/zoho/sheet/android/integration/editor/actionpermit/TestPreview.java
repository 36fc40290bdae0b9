/*
 * One link in an action-permit chain: doFilter either reports a block to the listener or calls the
 * runner's doFilter to continue, and TAG is the interface's simple name.
 */
package com.zoho.sheet.android.integration.editor.actionpermit;

import com.zoho.sheet.android.integration.editor.userAction.actionObject.ActionObjectPreview;

public interface TestPreview {
    public static final String TAG = createTag();
    static String createTag(){
        return TestPreview.class.getSimpleName();
    };
    void doFilter(int action, ActionObjectPreview actionObject, ChainExecutionListenerPreview interruptListener, TestRunnerPreview runner);

}
