/*
 * Loads a portal page on the IO dispatcher and publishes loading, then success or error, to
 * pageResult.
 */
package unnamed

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PortalViewModel.loadPortalPage(properties: AsyncProperties, str: String) {
    val resultBundle = pageResult
    resultBundle.value = Resource.loading(properties)
    try {
        val data = withContext(Dispatchers.IO) { PortalPageLoader.load(str) }
        resultBundle.value = Resource.success(data as PortalPage, properties)
    } catch (e: ApiException) {
        resultBundle.value = Resource.error(e, properties)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Any other exception is wrapped in an ApiException, using a fallback text when the
        // message is null.
        resultBundle.value = Resource.error(ApiException(e.message ?: "Unknown error", e.message, 2, 8), properties)
    }
}
