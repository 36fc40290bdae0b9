package com.zoho.apptics

import com.zoho.apptics.core.network.AppticsResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * How a server reply becomes the status the retry rules act on: an expired session token is
 * retried once with a fresh token, anything unreadable counts as a failed delivery.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class AppticsResponseTest {

    @Test
    fun expiredSessionTokenIsRecognised() {
        val response = AppticsResponse("""{"result":"failure","error_code":"SESSION_TOKEN_EXPIRED"}""")
        assertFalse(response.isSuccess)
        assertEquals(AppticsResponse.StatusCodes.SESSION_TOKEN_EXPIRED, response.statusCode)
    }

    @Test
    fun unreadableReplyIsAFailure() {
        val response = AppticsResponse("<html>502</html>")
        assertFalse(response.isSuccess)
        assertEquals(AppticsResponse.StatusCodes.UNKNOWN_FAILURE, response.statusCode)
    }
}
