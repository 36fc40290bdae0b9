/*
 * Records the id of the last executed action and holds a singly linked list of responses keyed by
 * action id, with new responses appended at the tail. addResponse first calls isResponseAdded,
 * which finds any existing node for the id and fills its data if that is still null; only an id
 * not yet in the list gets a new node. getResponse, removeResponse, getQueueSize and tostring each
 * walk the list from header through ptr. isResponseInOrder and isActionNotExecuted compare an
 * incoming count with lastExecutedActionId.
 */
package com.zoho.sheet.android.integration.editor.model.controller.response.impl;

import com.zoho.sheet.android.integration.editor.model.controller.response.ResponseQueuePreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;

import org.json.JSONObject;

public class ResponseQueueImplPreview implements ResponseQueuePreview {
    long lastExecutedActionId;
    long maxRecievedIDByClient;

    public ResponseQueueImplPreview(long lastExecutedActionId, long receivedActionCount, long maxRecievedIDByClient) {
        this.lastExecutedActionId = lastExecutedActionId;
        this.maxRecievedIDByClient = maxRecievedIDByClient;
    }

    @Override
    public long getLastExecutedActionId() {
        return lastExecutedActionId;
    }

    @Override
    public void setLastExecutedActionId(long lastExecutedActionId) {
        this.lastExecutedActionId = lastExecutedActionId;
    }

    public long getMaxRecievedIDByClient() {
        return maxRecievedIDByClient;
    }

    
    public void setMaxRecievedIDByClient(long maxRecievedIDByClient) {
        this.maxRecievedIDByClient = maxRecievedIDByClient;
    }
    
    /**
     * Accepts a repeat of the last executed id or the next one: with lastExecutedActionId 5,
     * counts 5 and 6 give true, while 4 and 7 give false.
     */
    public boolean isResponseInOrder(long actionCount) {
        if((actionCount - getLastExecutedActionId()) == 1 || (actionCount - getLastExecutedActionId()) == 0) {
            return true;
        }
        return false;
    }

    /**
     * The comparison is strict, so a count equal to lastExecutedActionId counts as executed.
     */
    public boolean isActionNotExecuted(long actionCount) {
        if(actionCount > getLastExecutedActionId()) {
            return true;
        }
        return false;
    }

    /**
     * A node of the list; ptr points to the next node and is null at the tail.
     */
    public class Response {
        long actionID;
        JSONObject data;
        Response ptr;

        Response(JSONObject data, long actionID) {
            this.actionID = actionID;
            this.data = data;
            ptr = null;
        }
    }

    /**
     * Both are null when the list is empty; addResponse and removeResponse update them together so
     * that last is always the tail.
     */
    Response header = null, last = null;

    /**
     * A duplicate id never creates a second node, so ids stay unique in the list.
     */
    public void addResponse(long actionID, JSONObject data) {
        if (isResponseAdded(actionID, data)) {
            return;
        }
        Response r = new Response(data, actionID);
        if (header == null) {
            header = r;
            last = r;
        } else {
            last.ptr = r;
            last = r;
        }
    }

    /**
     * Returns the data of the first matching node, or null when the id is absent or its data is
     * not yet set.
     */
    public JSONObject getResponse(long actionID) {
        Response r = header;
        while (r != null) {
            if (r.actionID == actionID) {
                return r.data;
            }
            r = r.ptr;
        }
        return null;
    }

    /**
     * Unlinks only the first node with this id; an unknown id leaves the list unchanged. last is
     * moved back to the previous node when the tail is unlinked.
     */
    public void removeResponse(long actionID) {
        Response r = header;
        Response prev = null;
        while (r != null) {
            if (r.actionID == actionID) {
                if (prev == null) {
                    header = r.ptr;
                } else {
                    prev.ptr = r.ptr;
                }
                if (r == last) {
                    last = prev;
                }
                r.ptr = null;
                break;
            } else {
                prev = r;
                r = r.ptr;
            }
        }
    }

    public boolean isEmpty() {
        return getQueueSize() == 0 ? true : false;
    }

    /**
     * Walks the whole list on every call, so isEmpty also takes time in proportion to the list
     * length.
     */
    public int getQueueSize() {
        int size = 0;
        Response r = header;
        while (r != null) {
            r = r.ptr;
            size++;
        }
        return size;
    }

    /**
     * Returns true whenever the id is present. It fills a null data field as a side effect: for
     * node 7 with null data, the call (7, obj) stores obj and returns true.
     */
    public boolean isResponseAdded(long actionID, JSONObject data) {
        boolean isResponseAdded = false;
        Response r = header;
        while (r != null) {
            if (r.actionID == actionID) {
                isResponseAdded = true;
                if (r.data != null) {
                    isResponseAdded = true;
                } else {
                    r.data = data;
                    isResponseAdded = true;
                }
                break;
            }
            r = r.ptr;
        }
        return isResponseAdded;
    }

    /**
     * Logs each node's id and whether its data is set; it returns nothing.
     */
    public void tostring() {
        Response r = header;
        StringBuffer sb = new StringBuffer();
        while (r != null) {
            sb.append(r.actionID);
            sb.append(" > ");
            sb.append(r.data != null ? " received " : " null ");
            r = r.ptr;
        }
        ZSLoggerPreview.LOGD("ResponseQueue","tostring() :  "+sb.toString());
    }
}
