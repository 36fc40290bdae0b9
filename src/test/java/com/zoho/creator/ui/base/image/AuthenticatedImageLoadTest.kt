/*
 * Runs a local HTTP server that answers one image path. It returns the image only when the
 * Authorization header carries the expected token, answers 401 otherwise, and records every header
 * it receives. The test points ZOHOCreator at this server, installs a token provider on
 * CreatorApiClient.apiClient3, and downloads the image through ZCBaseUtil.downloadBitmapFromUrl.
 * Teardown stops the server and clears the static provider.
 */
package com.zoho.creator.ui.base.image

import android.app.Application
import com.sun.net.httpserver.HttpServer
import com.zoho.creator.framework.utils.URLPair
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.ZCBaseUtil
import java.net.InetSocketAddress
import java.util.Base64
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.AccessTokenResponse
import unnamed.CreatorApiClient
import unnamed.TokenProvider

/**
 * Authenticated image loading: an image on the server is fetched with the signed-in
 * user's token headers (the server refuses it without them) and decoded.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class AuthenticatedImageLoadTest {

    /**
     * The image bytes served on success. The assertions below check only the decoded bitmap's
     * width and height.
     */
    private val png = Base64.getDecoder().decode(
        "iVBORw0KGgoAAAANSUhEUgAAAAIAAAADCAIAAAA2iEnWAAAAEElEQVR4nGP4z8AARAwoFABE0AX7pM/egAAAAABJRU5ErkJggg==")
    /**
     * The server's handler thread writes to this list and the test reads it, so every addition is
     * synchronized on the list.
     */
    private val seenAuth = ArrayList<String?>()
    /**
     * Port 0 lets the system pick a free port, which is read back through server.address.port. A
     * backlog of 0 uses the system default.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/image/logo.png") { x ->
            val auth = x.requestHeaders.getFirst("Authorization")
            synchronized(seenAuth) { seenAuth.add(auth) }
            val ok = auth == "Zoho-oauthtoken t-1"
            // A length of -1 means no response body, so a 401 is sent empty and only a 200 writes
            // the bytes.
            x.sendResponseHeaders(if (ok) 200 else 401, if (ok) png.size.toLong() else -1)
            if (ok) x.responseBody.use { it.write(png) }
            x.close()
        }
        start()
    }

    @After
    fun stop() {
        server.stop(0)
        // Clears the static provider, so it does not carry into other tests.
        CreatorApiClient.apiClient3 = null
    }

    @Test
    fun creatorImageIsFetchedWithTheTokenHeader() {
        ZOHOCreator.prefix = "http"
        // The domain must match the server's host and port, so that ZOHOCreator treats the URL as
        // its own.
        ZOHOCreator.setDefaultCreatorDomain("127.0.0.1:${server.address.port}")
        CreatorApiClient.apiClient3 = object : TokenProvider {
            override suspend fun getAccessToken(): String = "t-1"
            override suspend fun fetchTokenResult(): Any =
                AccessTokenResponse("t-1", mapOf("Authorization" to "Zoho-oauthtoken t-1"))
            override fun needsScopeEnhancement(): Boolean = false
            override fun isNetworkAvailable(): Boolean = true
            override fun getLocalizedString(name: String): String = name
        }

        val url = "http://127.0.0.1:${server.address.port}/image/logo.png"
        val bitmap = ZCBaseUtil.downloadBitmapFromUrl(URLPair(url), false, true, false, true)

        // Exactly one request, and it carried the token header. A request without the header, or a
        // retry, would add another entry.
        assertEquals(listOf<String?>("Zoho-oauthtoken t-1"), seenAuth)
        assertNotNull(bitmap)
        // The width and height must both match: 2 wide and 3 high.
        assertEquals(2, bitmap!!.width)
        assertEquals(3, bitmap.height)
    }
}
