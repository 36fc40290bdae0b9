package com.zoho.sheet.android.integration.editor.model.controller.request;

import com.zoho.sheet.android.integration.editor.userAction.actionObject.ActionObjectPreview;
import com.zoho.sheet.android.integration.editor.view.ViewControllerPreview;

/**
 * Queues actions and sends them to the server one at a time.
 */
public interface RequestManagerPreview {

    public void addRequest(final ViewControllerPreview viewController, final ActionObjectPreview actionObject); //takes in the action object that has to be sent to the server



}
