/*
 * Loads a portal page by name, and the type code picks the source. Type 0 runs a resumable task
 * for the current client on a dispatcher and yields Unit. Type 1 defers to the app users service.
 * Any other type fetches the page through the portal repository, checks the JSON response code,
 * extracts the portalpagecontent string and decodes it into a Subsection wrapped in a PortalPage.
 * A missing session, workspace ID, app link name or page content raises a ServiceException
 * carrying the same two trailing codes.
 */
package unnamed

import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

suspend fun loadPortalPage(type: Int, name: String): Any? =
    when (type) {
        0 -> {
            val client = AppContext2.current()
            withContext(DispatcherIO.Main) {
                ResumableTask(client, name)
            }
            Unit
        }
        1 -> AppUsersService.fetch(name, true)
        else -> {
            with(CreatorApiClient) {
                val app = appSession
                    ?: throw ServiceException("Portal config not available", "appConfig is not PortalAppConfig", 2, 8)
                // The owner is cast without a check, so an owner of any other type fails here with
                // a ClassCastException rather than a ServiceException.
                val owner = app.owner as AccountInfo
                val workspaceId = owner.workspaceId
                    ?: throw ServiceException("Workspace ID not available", "workspaceId is null", 2, 8)
                val appLinkName = owner.appLinkName
                    ?: throw ServiceException("App link name not available", "appLinkName is null", 2, 8)
                val response =
                    PortalPageRepository(ApiRequestConfig(20), ApiResponseParser(20)).fetchPortalPage(workspaceId, appLinkName, name)
                        ?: throw ServiceException("Portal page content not available", "portal page content fetch returned null", 2, 8)
                val body = response.value
                // A JSONException from parsing the body or from a missing portalpagecontent key
                // becomes a ServiceException with a localized message and the parser's detail.
                val jsonObj = try {
                    JSONObject(body).let { json ->
                        ApiResponseParser.checkResponseCode(json, false)
                        json.getString("portalpagecontent")
                    }
                } catch (e: JSONException) {
                    throw ServiceException(ErrorMessages.getStringResource("an_error_has_occured"), ErrorMessages.concatPair("Error in parsing portal page content : ", e.message), 2, 8)
                }
                // Decoding failures are printed and rethrown unchanged, not wrapped in a
                // ServiceException.
                try {
                    PortalPage(JsonConfig.json.decode(Subsection.serializer(), jsonObj), name)
                } catch (e: Exception) {
                    e.printStackTrace()
                    throw e
                }
            }
        }
    }
