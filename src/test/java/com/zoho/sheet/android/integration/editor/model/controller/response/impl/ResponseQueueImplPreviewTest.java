/*
 * Checks the queue of server responses kept by action id: after the newest entry is removed, a
 * response with a higher id is still stored and counted.
 */
package com.zoho.sheet.android.integration.editor.model.controller.response.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.json.JSONObject;
import org.junit.Test;

/** The queue that holds server responses arriving out of order until their turn comes. */
public class ResponseQueueImplPreviewTest {

    @Test
    public void aResponseAddedAfterTheLastOneWasRemovedIsKept() throws Exception {
        ResponseQueueImplPreview queue = new ResponseQueueImplPreview(-1, -1, -1);
        queue.addResponse(4, new JSONObject().put("aid", 4));
        queue.addResponse(5, new JSONObject().put("aid", 5));
        queue.addResponse(6, new JSONObject().put("aid", 6));

        queue.removeResponse(6);
        queue.addResponse(7, new JSONObject().put("aid", 7));

        assertNotNull(queue.getResponse(7));
        // Ids 4 and 5 stay, 6 is gone and 7 is added, hence a size of 3.
        assertEquals(3, queue.getQueueSize());
    }
}
