/*
 * Callback that TimerImplPreview invokes when a timeout or interval tick fires.
 */
package com.zoho.sheet.android.integration.editor.model.controller.response;

public interface TimerListenerPreview {

    public void listen();
}
