/*
 * Runs the client's connection and checkout calls against an in-process HTTP server on a free
 * local port. The server answers each "METHOD path" with the reply set for it and records the
 * request keys and bodies in order. Before each test, start points the framework at that server
 * over plain http and installs an OAuth helper that returns a fixed token and leaves URLs
 * unchanged. Each test registers its replies, calls one or two suspend functions on
 * CreatorApiClient under runBlocking, and checks the parsed result together with the last recorded
 * request or body.
 */
package unnamed

import com.sun.net.httpserver.HttpServer
import com.zoho.creator.framework.interfaces.ZCOauthHelper
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.connection.ZCConnection
import com.zoho.creator.framework.utils.ZOHOCreator
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The connection and checkout calls of the app's client, through the framework's request path, against a
 * local server that answers each "METHOD path" with the reply set for it (and records what was asked).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class CreatorApiClientConnectionsTest {

    private lateinit var server: HttpServer
    /**
     * Keys use requestURI.path, so a query string never takes part in matching a reply.
     */
    private val replies = HashMap<String, String>()
    /**
     * asked and bodies grow in arrival order, and the tests read the last entry to see the most
     * recent call.
     */
    private val asked = ArrayList<String>()
    private val bodies = ArrayList<String>()

    private val app = ZCApplication("owner", "Orders", "orders")

    /**
     * authId a1 is the value that appears at the end of the revoke path.
     */
    private val gmail = ZCConnection("gmail", "Gmail", "Gmail", null).apply { authId = "a1" }

    @Before
    fun start() {
        // Port 0 lets the system pick a free port, which is read back when the domain is set.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            val key = ex.requestMethod + " " + ex.requestURI.path
            asked.add(key)
            // The body is read for every request, so a GET records an empty string.
            bodies.add(ex.requestBody.readBytes().toString(Charsets.UTF_8))
            // An unknown route still returns HTTP 200, with error code 2930 in the body, so the
            // client has to judge the result by the body's code.
            val body = (replies[key] ?: "{\"code\":2930,\"message\":\"no such route\"}").toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        ZOHOCreator.initialize(org.robolectric.RuntimeEnvironment.getApplication())
        // http is used because the local server has no TLS.
        ZOHOCreator.prefix = "http"
        ZOHOCreator.setDefaultCreatorDomain("127.0.0.1:" + server.address.port)
        // No token enhancement is needed and URLs pass through unchanged, so every request goes
        // straight to the local server with the fixed token.
        ZOHOCreator.setOAuthHelper(object : ZCOauthHelper {
            override suspend fun getAccessToken(): String = "test-token"
            override fun enhanceToken(oAuthTokenHelper: ZCOauthHelper.ZCOAuthTokenHelper, scopeName: String) {}
            override fun enhanceTokenWithOnDemandScope(oAuthTokenHelper: ZCOauthHelper.ZCOAuthTokenHelper) {}
            override fun isEnhanceTokenNeeded(url: String): Boolean = false
            override fun getTransformedUrl(url: String): String = url
            override fun isUserSignedIn(): Boolean = true
            override fun checkAndLogout(): Boolean = false
        })
    }

    @After
    fun stop() {
        // A delay of 0 closes the server at once.
        server.stop(0)
    }

    @Test
    fun connectionDetailListsReferencesAndRevokesTheAuthorization() {
        // The path is built from the owner, the application's link name "orders" (the third
        // constructor argument) and the connection link name "gmail".
        replies["GET /api/v2/owner/orders/connection/gmail/references"] =
            "{\"code\":3000,\"components\":[{\"link_name\":\"Order\",\"display_name\":\"Order form\",\"type\":\"Form\"}," +
                "{\"link_name\":\"All_Orders\",\"display_name\":\"All orders\",\"type\":\"Report\"}]}"
        replies["DELETE /api/v2/owner/orders/connection/gmail/authorisation/a1"] = "{\"code\":3000,\"message\":\"Revoked\"}"

        // Only the display names come back, in the order the reply lists them.
        assertEquals(listOf<Any>("Order form", "All orders"), runBlocking { CreatorApiClient.getComponentList(app, gmail) })
        val revoked = runBlocking { CreatorApiClient.revokeAuthorization(app, gmail) }
        assertFalse(revoked.isError)
        assertEquals("Revoked", revoked.message)
        // The last request confirms that the DELETE went out with the connection's authId in its
        // path.
        assertEquals("DELETE /api/v2/owner/orders/connection/gmail/authorisation/a1", asked.last())
    }

    @Test
    fun refusedUpgradeComesBackAsAnErrorResultNotAnException() {
        // Code 2945 arrives with HTTP 200, so only the body marks the refusal.
        replies["POST /api/v2/owner/orders/connection/gmail/upgrade"] = "{\"code\":2945,\"message\":\"Upgrade not allowed\"}"

        val result = runBlocking { CreatorApiClient.upgradeConnection(app, gmail) }
        assertTrue(result.isError)
        // The reply's message becomes mainErrorMessage.
        assertEquals("Upgrade not allowed", result.mainErrorMessage)
    }

    @Test
    fun checkoutAppAccessPostsTheSettingAsTheBody() {
        replies["POST /api/v2/owner/orders/systemintegration/zohocheckout/appaccess"] = "{\"code\":3000,\"message\":\"Enabled\"}"

        // The setting string is posted unchanged and is expected byte for byte as the request
        // body.
        val result = runBlocking { CreatorApiClient.checkZohoCheckoutAccess(app, "{\"data\":{\"is_enable\":\"true\"}}") }
        assertFalse(result.isError)
        assertEquals("Enabled", result.successMessage)
        assertEquals("{\"data\":{\"is_enable\":\"true\"}}", bodies.last())
    }

    @Test
    fun checkoutOrganizationsAreListedAndOneIsChosenByItsId() {
        replies["GET /api/v2/owner/orders/systemintegration/zohocheckout/organization"] =
            "{\"code\":3000,\"organizations\":[{\"organization_id\":\"42\",\"organization_name\":\"Acme\",\"country\":\"IN\",\"currency_code\":\"INR\"}]}"
        replies["POST /api/v2/owner/orders/systemintegration/zohocheckout/organization"] = "{\"code\":3000,\"message\":\"Configured\"}"

        val orgs = runBlocking { CreatorApiClient.fetchOrganizations(app) }
        // The constructor takes country, id, name and currency, which is not the order of the JSON
        // fields; the comparison relies on equals.
        assertEquals(listOf(CheckoutOrganization("IN", "42", "Acme", "INR")), orgs)
        val body = "{\"data\":{\"auth_param\":{\"org_id\":\"42\"}}}"
        // fetchRecord posts the chosen organization id to the same organization path that the GET
        // listed.
        assertFalse(runBlocking { CreatorApiClient.fetchRecord(app, body) }.isError)
        assertEquals(body, bodies.last())
    }
}
