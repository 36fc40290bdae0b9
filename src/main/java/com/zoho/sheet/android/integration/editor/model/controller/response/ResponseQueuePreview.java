/*
 * Exposes the last executed action id that ResponseManagerPreview reads and advances.
 */
package com.zoho.sheet.android.integration.editor.model.controller.response;

public interface ResponseQueuePreview {

    public long getLastExecutedActionId();

    public void setLastExecutedActionId(long lastExecutedActionId);
}
