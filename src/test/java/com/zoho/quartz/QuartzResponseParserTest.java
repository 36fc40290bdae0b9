/*
 * Feeds JSON strings, together with a fixed Product, to ResponseParser.parseQuartSessionInfo. It
 * checks either the QuartzSession that comes back or the error that is raised. A full reply maps
 * recordingIdentifier and startTime onto the session and keeps the product passed in. A reply
 * without startTime ends in a QuartzException carrying RESPONSE_ERROR.
 */
package com.zoho.quartz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.zoho.quartz.core.exception.ErrorCode;
import com.zoho.quartz.core.exception.QuartzException;
import com.zoho.quartz.core.model.Product;
import com.zoho.quartz.core.model.QuartzSession;
import com.zoho.quartz.core.parser.ResponseParser;

import org.junit.Test;

/** Starting a recording session: the server's reply becomes the session the recording belongs to. */
public class QuartzResponseParserTest {

    /**
     * Workspace key W1 is the value the first test reads back from the session's product.
     */
    private final Product product = new Product("creator", "android", "W1", "D1");

    @Test
    public void sessionReplyBecomesTheSession() {
        QuartzSession session = ResponseParser.INSTANCE.parseQuartSessionInfo(product,
                "{\"recordingIdentifier\":\"R9\",\"startTime\":1700000000000}");
        assertEquals("R9", session.getRecordingIdentifier());
        assertEquals(1700000000000L, session.getSessionStartTime());
        assertEquals("W1", session.getProduct().getWorkspaceKey());
    }

    @Test
    public void replyWithoutStartTimeIsAResponseError() {
        try {
            ResponseParser.INSTANCE.parseQuartSessionInfo(product, "{\"recordingIdentifier\":\"R9\"}");
            // fail throws AssertionError, which is an Error and not an Exception, so the catch
            // below does not swallow it.
            fail();
        } catch (Exception e) {
            // Kotlin declares no checked exception, so the QuartzException is caught as Exception
            assertEquals(ErrorCode.RESPONSE_ERROR, ((QuartzException) e).getErrorCode());
        }
    }
}
