/*
 * Declares a store of pending action objects: add one, take the next one out, and query the size
 * and whether it is empty.
 */
package com.zoho.sheet.android.integration.editor.model.controller.request;

import com.zoho.sheet.android.integration.editor.userAction.actionObject.ActionObjectPreview;

public interface RequestContainerPreview {

    public void add(ActionObjectPreview actionObject);

    public ActionObjectPreview retrieve();

    public int getSize();

    public boolean isEmpty();

}
