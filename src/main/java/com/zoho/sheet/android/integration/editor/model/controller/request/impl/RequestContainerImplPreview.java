/*
 * Implements the request container as a first-in, first-out queue backed by a LinkedList, so
 * actions come out in the order they were added.
 */
package com.zoho.sheet.android.integration.editor.model.controller.request.impl;

import com.zoho.sheet.android.integration.editor.model.controller.request.RequestContainerPreview;
import com.zoho.sheet.android.integration.editor.userAction.actionObject.ActionObjectPreview;

import java.util.LinkedList;
import java.util.Queue;

public class RequestContainerImplPreview implements RequestContainerPreview {


    /**
     * Actions are added at the tail and polled from the head.
     */
    Queue<ActionObjectPreview> requestQueue;

    public RequestContainerImplPreview(){

        this.requestQueue = new LinkedList<ActionObjectPreview>();

    }

    @Override
    public void add(ActionObjectPreview action) {
        requestQueue.add(action);
    }

    @Override
    public ActionObjectPreview retrieve() {

        // Returns null on an empty queue instead of throwing. RequestManagerImplPreview checks
        // isEmpty before calling this.
        if(!requestQueue.isEmpty())
            return requestQueue.poll();
        return null;
    }

    @Override
    public int getSize() {
        return requestQueue.size();
    }

    @Override
    public boolean isEmpty() {
        return requestQueue.isEmpty();
    }
}
