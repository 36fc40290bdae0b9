package unnamed

import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Downloads the company logo from the server.
 *
 * @param request Holder of the target file
 * @param ownerName Name used in the logo URL
 * @param logoName Value handed to the download callback
 */
class CompanyLogoDownloader(
    private val request: ContextLauncherHolder,
    private val ownerName: String,
    private val logoName: String
) {

    /**
     * Runs the download on the IO dispatcher and logs API errors.
     */
    suspend operator fun invoke(param: CoroutineScope) {
        try {
            // The network download is moved off the caller's dispatcher onto the IO pool.
            withContext(Dispatchers.IO) {
                download()
            }
        } catch (e: ApiException) {
            TextHelper.logError("Exception in getting company logo ::: ", e.message, "Logo Download Manager")
        }
    }

    private suspend fun download() {
        // Build HTTP request for company logo
        val httpRequest = HttpRequest(
            TextHelper.concat(
                DefaultHeaders.serverUrl(),
                "/api/v2/",
                ownerName,
                "/companylogo"
            ), // URL
            DefaultHeaders.headers(false, false), // Headers
            RequestOptions(null, AuthInfo(AuthType.USER, null, null, false), null),
            null
        )
        // A holder whose file is not a File fails here with a ClassCastException before any
        // request is sent.
        val file = request.file as File
        val callback = LogoCallback(request, logoName, 2)
        // The owner name is passed in a second time alongside the request.
        ConnectionCallbackHolder.downloadFile(
            file,
            ownerName,
            httpRequest,
            callback
        )
    }
}
