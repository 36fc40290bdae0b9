/*
 * Groups four suspend operations that share no state with each other. The first refreshes the
 * cached app details when they are a day old and reports whether the section list changed. The
 * second scrolls a dragged list item into view, and the third requests a token, retrying once for
 * two error categories. The fourth sends a handshake request and returns failures as a response
 * value rather than throwing them. Each method works only from its parameters and top-level
 * helpers, so callers may invoke them in any order.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.view.View
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import com.zoho.creator.ui.base.ZCBaseUtil
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import unnamed.HttpStatement
import io.ktor.client.statement.bodyAsText
import okio.FileSystem
import org.json.JSONObject
import java.util.Calendar
import java.util.Date

class AuthFlowCoroutine {
    /**
     * Starts from initialDetails and swaps in freshly fetched details only when the cache is stale
     * and the fetch succeeds. A ServiceException keeps the initial details. Sections stay null and
     * changed stays false unless the device is online.
     */
    public suspend fun loadAppDetails(initialDetails: AppDetails, client: CreatorApiClient): BookingsAppInfo {
        var appDetails = initialDetails
        var sections: List<SectionEntry>? = null
        var changed = false
        val metaFile = userBaseDir.resolve("bookingsappdetails.json")
        val fileSystem = FileSystem.SYSTEM
        // The cached details are refetched when missing or older than one day
        val stale = if (fileSystem.exists(metaFile)) {
            val yesterday = Calendar.getInstance().apply { add(Calendar.DATE, -1) }.time
            val modified = fileSystem.metadata(metaFile).lastModifiedAtMillis
            // A missing timestamp becomes Date(0), which is never after yesterday, so the cache
            // counts as stale. A file modified 30 hours ago is also stale, while one modified 2
            // hours ago is reused.
            !Date(modified ?: 0L).after(yesterday)
        } else {
            true
        }
        if (stale) {
            try {
                appDetails = AppDetailsRepository.fetchBookingsAppDetails(false)
            } catch (e: ServiceException) {
                e.printStackTrace()
            }
        }
        if (ZCBaseUtil.isOnlineMode(client.appContext)) {
            client.getApplication<Application>()
            val result = ApplicationUtil.fetchAppData(appDetails, null, true, false)
            val loadedSections = result.sections
            sections = loadedSections
            appDetails.dataSource = DataSource.NETWORK
            // Changed is computed only when the provider already holds a value. With no previous
            // list, the result reports no change even though sections were just loaded.
            client.sectionListProvider.value?.let { current ->
                changed = !sectionsSame(loadedSections, (current as AppDataResult).sections)
            }
        }
        return BookingsAppInfo(appDetails, sections, changed)
    }

    /**
     * Compares the two lists position by position, so the same entries in a different order count
     * as different. A pair where either side is not a ParcelableRecord is treated as equal.
     * Example: two three-entry lists whose second records hold different items return false.
     */
    private fun sectionsSame(
        newList: List<SectionEntry>,
        oldList: List<SectionEntry>
    ): Boolean {
        if (newList.size != oldList.size) return false
        for (i in newList.indices) {
            val newItem = newList[i]
            val oldItem = oldList[i]
            if (newItem is ParcelableRecord && oldItem is ParcelableRecord) {
                if (!CreatorApiClient.listsMatch(newItem.items, oldItem.items) ||
                    !CreatorApiClient.listsMatch(newItem.key, oldItem.key)
                ) return false
            }
        }
        return true
    }

    public suspend fun scrollToActiveItem(
        dragState: DragState,
        idsState: State<() -> List<Long>>,
        listState: LazyListState,
        offsetState: State<*>,
        coordinates: IntArray,
        margin: Int,
        anchorView: View
    ) {
        // A status of 0, a missing active item, or an item outside the visible window each make
        // this a no-op.
        if (dragState.status != 0) {
            val activeItem = dragState.activeItem
            if (activeItem != null) {
                // An id absent from the list gives index -1, which matches no visible item, so the
                // method returns early.
                val index = idsState.value().indexOf(activeItem.id)
                val itemInfo = listState.layoutInfo.visibleItemsInfo.firstOrNull { it.index == index } ?: return
                val itemStart = itemInfo.offset
                // With offset 120 and size 80, the item spans 120 to 200 in list coordinates.
                val itemEnd = itemStart + itemInfo.size
                // Running the action through scroll makes it use the list's mutation priority
                // rules. It may therefore be cancelled by a higher-priority scroll.
                listState.scroll(
                    MutatePriority.Default,
                    ScrollIntoViewAction(offsetState, itemStart, coordinates, margin, itemEnd, anchorView)
                )
            }
        }
    }

    public suspend fun requestToken(
        account: OwnerFragment,
        requestSender: RequestSender,
        url: String
    ): String? {
        // Captured before the code is cleared below, because after clearing it would always read
        // as empty.
        val codeWasEmpty = account.authCode.isEmpty()
        val json = requestSender.fetchTokenJson(url, account) ?: return null
        account.authCode = ""
        // The cleared code is saved before the response is parsed, so it is not reused even if
        // parsing reports an error.
        runInTransaction(requestSender.accountStore) { saveAccount(account) }
        val result = requestSender.parseTokenResponse(json, url)
        if (result.category == ErrorType.INVALID_DATA) {
            var handled = false
            // Non-numeric ids and ids whose handling fails are skipped
            for (id in account.accountIds) {
                try {
                    id.toLong()
                    ServiceLocator.accountService().processAccountId(id)
                    // One successfully processed id is enough to trigger the retry. If none
                    // succeed, the original result falls through to the final call.
                    handled = true
                } catch (e: Exception) {
                }
            }
            if (handled) {
                val retryJson = requestSender.fetchTokenJson(url, account) ?: return null
                val retryResult = requestSender.parseTokenResponse(retryJson, url)
                // Retries pass true in place of codeWasEmpty, and a null retry response ends the
                // request with null.
                return requestSender.finishTokenRequest(retryResult, url, account, true)
            }
        } else if (result.category == ErrorType.REFRESH_TOKEN_EXPIRED) {
            val retryJson = requestSender.fetchTokenJson(url, account) ?: return null
            val retryResult = requestSender.parseTokenResponse(retryJson, url)
            return requestSender.finishTokenRequest(retryResult, url, account, true)
        }
        return requestSender.finishTokenRequest(result, url, account, codeWasEmpty)
    }

    public suspend fun performHandshake(
        owner: Owner,
        context: Context,
        baseUrl: String,
        data: JSONObject,
        headers: Map<String, String>
    ): HandshakeResponse {
        // Any exception becomes a handshake_failrue response with no status code. This covers the
        // client cast, the network call, and parsing a 2xx body that is not a JSON object.
        return try {
            val client = owner.httpClient as HttpClient
            val builder = HttpRequestBuilder()
            builder.headers.set("User-Agent", Owner.buildUserAgent(context))
            val handshakeUrl = baseUrl.plus("/zwaf/encryption/handshake")
            builder.url(handshakeUrl)
            builder.headers.set("Content-Type", du3.a.toString())
            builder.parameter("scope", "org")
            builder.parameter("algorithm", "RSA")
            builder.parameter("size", "2048")
            builder.parameter("data", data.toString())
            // append adds to any existing value rather than replacing it. A caller-supplied
            // User-Agent therefore sits alongside the one set above.
            for ((headerKey, headerValue) in headers) {
                builder.headers.append(headerKey, headerValue)
            }
            builder.method = qr7.c
            val response = HttpStatement(builder, client).execute()
            val status = response.status.value
            if (status in 200..299) {
                val body = response.bodyAsText(Charsets.UTF_8)
                HandshakeResponse(null, JSONObject(body), response.status.value)
            } else {
                // Non-2xx responses keep their status, and the raw body becomes the error message.
                val failedStatus = response.status.value
                val body = response.bodyAsText(Charsets.UTF_8)
                HandshakeResponse(
                    ErrorData(SyncStatus.handshake_failrue, Exception(body)),
                    statusCode = failedStatus
                )
            }
        } catch (e: Exception) {
            HandshakeResponse(ErrorData(SyncStatus.handshake_failrue, e))
        }
    }
}
