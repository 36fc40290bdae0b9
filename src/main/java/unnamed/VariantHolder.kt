package unnamed

import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.Window

import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk
import androidx.drawerlayout.widget.DrawerLayout

import com.zoho.accounts.zohoaccounts.AccountProfileTarget
import com.zoho.creator.app.AuthManager
import com.zoho.creator.app.CreatorDashboardFragment
import com.zoho.creator.app.ZohoCreatorDashBoardActivity
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.interfaces.SearchUICallback
import com.zoho.creator.ui.base.interfaces.SearchUIClientHelper
import com.zoho.creator.ui.base.ondemandscopeenhancement.OnDemandScopeCallback

import java.io.EOFException
import java.io.InputStream
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * One holder serves many listener and callback interfaces. The kind picks the role, and target
 * holds the object of that role. Each override casts target to the type its role needs, so calling
 * a method that does not match the kind fails with a ClassCastException.
 */
class VariantHolder(
    @JvmField var target: Any?,
    @JvmField val kind: Int
) : ArModelClickListener, SelectionStateListener, AsyncCallback, ResultTransformer2, CompletionCallback,
    ActionCallback, SearchUICallback, ViewFilter, ValueProvider6, StringListener, ResultCallback3,
    SearchUIClientHelper, ImageRequestTarget, TaskHandle, LoadCallback {

    /**
     * Builds the default target for kinds that need no caller-supplied object; see initialTarget.
     */
    constructor(kind: Int) : this(initialTarget(kind), kind)

    constructor(controller: RecordScreenController) : this(
        KeyedFunctionHolder(controller, 17),
        16
    )

    /**
     * The stream is marked right away so that getValue can later reset it to this starting point.
     */
    constructor(stream: InputStream, pool: BufferPool) : this(
        MarkableInputStream(stream, pool).also { it.mark(5242880) },
        24
    )

    constructor(quirks: QuirkRegistry) : this(
        quirks.get(IncorrectJpegMetadataQuirk::class.java) as IncorrectJpegMetadataQuirk,
        25
    )

    constructor(callback: OnDemandScopeCallback, authManager: AuthManager) : this(callback, 29)

    constructor(profileTarget: AccountProfileTarget, flag: Boolean) : this(profileTarget, 23)

    companion object {
        @JvmField
        @Volatile
        var sharedInstance: VariantHolder? = null

        // Kind 28 starts with no target; toString reports it as not initialized until one is set.
        // Any kind not listed here gets an empty HashSet.
        private fun initialTarget(kind: Int): Any? = when (kind) {
            6 -> AtomicReference<Any?>(null)
            10 -> HttpMethodHandler.INSTANCE
            15 -> Any()
            22 -> ParsableBytes(10)
            28 -> null
            else -> HashSet<Any>()
        }

        @JvmStatic
        fun createMapping(mapper: AccountMapper): AccountMapping {
            StateHolder5(0)
            HashMap<Any, Any>()
            throw NullPointerException()
        }

        // Production requests carry no extra parameters, so null is returned there. In other
        // environments the environment is recorded, and the demo user id is added only when a demo
        // user exists and its id is not "-1".
        private fun environmentParams(environment: Environment3, demoUser: DemoUser?): HashMap<String, String>? {
            if (environment == Environment3.PRODUCTION) return null
            val params = HashMap<String, String>()
            ToastUtil.putEnvironment(Environment2, environment, params, "environment")
            if (demoUser != null) {
                val userId = demoUser.userId
                if (userId != "-1") {
                    params["demo_user_id"] = userId
                }
            }
            return params
        }
    }

    override fun dispatchResult(result: ScopeResult) {
        (target as OnDemandScopeCallback).onResult(AuthManager.toResult(result))
    }

    suspend fun checkConversationExists(component: ViewComponent, conversationId: String): Boolean {
        val app: AppContext2 = component.app
        val envParams = environmentParams(app.environment, app.demoUser)
        val queryParams = ArrayList<Any?>()
        val baseUrl: String = AppHelper.baseUrl()
        val url = ListUtil.appendToString(
            UrlBuilder.appendPair(
                StringFormatter.builderOf(baseUrl, "/aiapi/v2/", app.ownerName, "/", app.appLinkName),
                "/chat/", component.chatId
            ),
            "/conversations/", conversationId
        )
        val request = HttpRequest(url, queryParams, null, envParams)
        val response = (target as HttpMethodHandler).delete(request, "Chat agent api")
        // A missing "code" reads as 0 through optInt, so any response without code 3000 gives
        // false, including an empty object.
        return JSONObject(response).optInt("code") == 3000
    }

    suspend fun sendActionResult(
        component: ViewComponent,
        conversationId: String,
        actionId: String,
        action: ChatAction
    ): Any {
        val app: AppContext2 = component.app
        val envParams = environmentParams(app.environment, app.demoUser)
        val queryParams = ArrayList<Any?>()
        // The request gets its own copy of the query list, so it does not share the list built
        // above.
        val paramsCopy = ArrayList(queryParams)
        val baseUrl: String = AppHelper.baseUrl()
        val url = ChildViews.appendToString(
            UrlBuilder.appendPair(
                StringFormatter.builderOf(baseUrl, "/aiapi/v2/", app.ownerName, "/", app.appLinkName),
                "/chat/", component.chatId
            ),
            "/conversations/", conversationId, "/actions/", actionId
        )
        val request = HttpRequest(url, paramsCopy, null, envParams)
        // Each action type produces its own "data" body, and every one includes execution_id.
        // Action types not listed here leave the request body as it was.
        when (action) {
            is NamedStringValue -> {
                val payload = JSONObject()
                val data = JSONObject()
                data.put("execution_id", action.executionId)
                payload.put("data", data)
                request.body = payload.toString()
            }
            is NamePair -> {
                val payload = JSONObject()
                val data = JSONObject()
                data.put("execution_id", action.executionId)
                data.put("selected_view", action.selectedView)
                payload.put("data", data)
                request.body = payload.toString()
            }
            is TaggedList -> {
                val payload = JSONObject()
                val data = JSONObject()
                data.put("execution_id", action.executionId)
                val userInput = JSONObject()
                // Multi-valued answers are sent as a JSON array. A single-valued answer sends its
                // first value, or "" when there are no values, so the field is always present.
                for (answer in action.inputs as ArrayList<QuestionAnswer>) {
                    val multiple = answer.isMultiple
                    val fieldName = answer.fieldName
                    val values = answer.values
                    if (multiple) {
                        val array = JSONArray()
                        for (item in values) {
                            array.put(item)
                        }
                        userInput.put(fieldName, array)
                    } else {
                        var value = ListUtils3.firstOrNull(values)
                        if (value == null) {
                            value = ""
                        }
                        userInput.put(fieldName, value)
                    }
                }
                data.put("user_input", userInput)
                payload.put("data", data)
                request.body = payload.toString()
            }
            else -> {}
        }
        val body = request.body
        val response = AppUsersService.INSTANCE.post(request, "Chat agent api", body)
        val parser = ApiResponseParser2(4)
        return parser.parse(response as String)
    }

    suspend fun sendPrompt(component: ViewComponent, prompt: String): Any {
        val app: AppContext2 = component.app
        val request = ChatRequestBuilder.buildChatMessagesRequest(app, component, prompt, null)
        val response = HttpCalls.get(target as HttpMethodHandler, request)
        val parser = JsonResultParser(prompt)
        return parser.parse(response as String)
    }

    suspend fun fetchConversations(component: ViewComponent): Any {
        val app: AppContext2 = component.app
        val envParams = environmentParams(app.environment, app.demoUser)
        val queryParams = ArrayList<Any?>()
        val baseUrl: String = AppHelper.baseUrl()
        val url = StringFormatter.builderOf(baseUrl, "/aiapi/v2/", app.ownerName, "/", app.appLinkName)
            .append("/chat/").append(component.chatId).toString() + "/conversations"
        val request = HttpRequest(url, queryParams, null, envParams)
        val response = HttpCalls.get(target as HttpMethodHandler, request)
        val parser = ApiResponseParser2(8)
        return parser.parse(response as String)
    }

    suspend fun fetchChatMeta(component: ViewComponent): Any {
        val app: AppContext2 = component.app
        val envParams = environmentParams(app.environment, app.demoUser)
        val queryParams = ArrayList<Any?>()
        val client = CreatorApiClient.INSTANCE
        queryParams.addAll(CreatorApiClient.buildParams(component.queryString, true))
        val baseUrl: String = AppHelper.baseUrl()
        val url = StringFormatter.builderOf(baseUrl, "/aiapi/v2/", app.ownerName, "/", app.appLinkName)
            .append("/chat/").append(component.chatId).toString() + "/meta"
        val request = HttpRequest(url, queryParams, null, envParams)
        val response = HttpCalls.get(target as HttpMethodHandler, request)
        val parser = ApiResponseParser2(5)
        return parser.parse(response as String)
    }

    suspend fun sendMessage(
        component: ViewComponent,
        prompt: String,
        conversationId: String?
    ): Any {
        val app: AppContext2 = component.app
        val request = ChatRequestBuilder.buildChatMessagesRequest(app, component, prompt, conversationId)
        val response = HttpCalls.get(target as HttpMethodHandler, request)
        val parser = JsonResultParser(prompt)
        return parser.parse(response as String)
    }

    /**
     * The flush flag is set before the queue is checked, so processPending already sees the
     * request. With nothing pending, the idle listener fires at once.
     */
    fun flushPending() {
        val executor = target as ExecutorHolder
        executor.flushRequested = true
        if (executor.pendingTasks.isEmpty()) {
            executor.idleListener.onIdle()
        } else {
            executor.processPending()
        }
    }

    /**
     * Scans the peeked input for leading ID3 tags. Only the first tag is decoded; later tags are
     * skipped but still counted. Scanning stops at the first position that starts an audio frame,
     * or after maxScanLength misses. The peek position is then left just past all tags found.
     */
    fun readAudioFrame(
        input: PeekableInput,
        framePredicate: ContentLambda4,
        maxScanLength: Int
    ): TagMetadata? {
        val buffer = target as ParsableBytes
        var initialPosition = 0
        var metadata: TagMetadata? = null
        // The outer loop restarts the scan after each tag, so back-to-back tags are all passed
        // over.
        while (true) {
            var scanned = 0
            while (true) {
                // The buffer is a sliding window of 10 bytes. The first read fills all 10; each
                // later miss shifts the window by one and peeks one new byte at its end. For
                // example, scanned = 13 gives the window 3..12, with the new byte at index 12.
                val offset = scanned % 10
                val end = offset + 10
                // Each time the offset wraps to 0, the last 9 bytes of the window are moved back
                // to the front. This keeps the window inside the first 20 bytes of the buffer.
                if (offset == 0 && scanned != 0) {
                    val data = buffer.data
                    System.arraycopy(data, 10, data, 0, 9)
                }
                val length = if (scanned == 0) 10 else 1
                try {
                    input.peekFully(buffer.data, end - length, length)
                } catch (e: EOFException) {
                    // On EOF, only whole tags count. The peek position is rewound to the end of
                    // the last tag, and whatever was decoded so far is returned.
                    input.resetPeekPosition()
                    input.advancePeekPosition(initialPosition)
                    return metadata
                }
                buffer.setPosition(offset)
                buffer.setLimit(end)
                if (buffer.bytesLeft() < 3) {
                    BoundsChecks.fail(buffer.position, buffer.limit)
                    return null
                }
                val header = buffer.readUnsignedInt24()
                // The three marker bytes are only peeked, not consumed: the position is stepped
                // back so they can be read again as part of a frame header.
                buffer.position -= 3
                val headerPosition = buffer.position
                // 0x494433 is the "ID3" tag marker
                if (header == 4801587) {
                    // The header skips the rest of the marker, the version and the flags before
                    // the size. totalSize adds the 10 header bytes, so a tagSize of 100 spans 110
                    // bytes.
                    buffer.skipBytes(6)
                    val tagSize = buffer.readSynchSafeInt()
                    val totalSize = tagSize + 10
                    if (metadata == null) {
                        val tagBytes = ByteArray(totalSize)
                        // The 10 header bytes already in the window are copied first; only the tag
                        // body is peeked from the input.
                        System.arraycopy(buffer.data, headerPosition, tagBytes, 0, 10)
                        input.peekFully(tagBytes, 10, tagSize)
                        metadata = Id3TagDecoder(framePredicate).decode(totalSize, tagBytes)
                    } else {
                        input.advancePeekPosition(tagSize)
                    }
                    initialPosition += totalSize
                    break
                }
                if (AudioHeaders.frameSize(buffer.readInt()) == -1) {
                    if (scanned == 0) {
                        // On the first miss the buffer is grown to 20 bytes, enough for the
                        // sliding window.
                        buffer.ensureCapacity(20)
                    }
                    if (++scanned <= maxScanLength) {
                        continue
                    }
                }
                input.resetPeekPosition()
                input.advancePeekPosition(initialPosition)
                return metadata
            }
        }
    }

    @Throws(JSONException::class)
    suspend fun updateConversationTitle(
        component: ViewComponent,
        conversationId: String,
        title: String
    ): Any {
        val app: AppContext2 = component.app
        val envParams = environmentParams(app.environment, app.demoUser)
        val queryParams = ArrayList<Any?>()
        val baseUrl: String = AppHelper.baseUrl()
        val url = ListUtil.appendToString(
            UrlBuilder.appendPair(
                StringFormatter.builderOf(baseUrl, "/aiapi/v2/", app.ownerName, "/", app.appLinkName),
                "/chat/", component.chatId
            ),
            "/conversations/", conversationId
        )
        val request = HttpRequest(url, queryParams, null, envParams)
        val payload = JSONObject()
        val data = JSONObject()
        data.put("title", title)
        payload.put("data", data)
        // The serialized payload is stored on the request and also passed to patch as its body.
        val body = payload.toString().also { request.body = it }
        val response = AppUsersService.INSTANCE.patch(request, "Chat agent api", body)
        val parser = ApiResponseParser2(6)
        return parser.parse(response as String)
    }

    suspend fun terminateConversation(component: ViewComponent, conversationId: String): Any {
        val app: AppContext2 = component.app
        val envParams = environmentParams(app.environment, app.demoUser)
        val queryParams = ArrayList<Any?>()
        val payload = JSONObject()
        val data = JSONObject()
        // Termination is sent as a message carrying terminate=true for the conversation, not as a
        // call to the conversation URL.
        data.put("conversation_id", conversationId)
        data.put("terminate", true)
        payload.put("data", data)
        val baseUrl: String = AppHelper.baseUrl()
        val url = StringFormatter.builderOf(baseUrl, "/aiapi/v2/", app.ownerName, "/", app.appLinkName)
            .append("/chat/").append(component.chatId).toString() + "/messages"
        val request = HttpRequest(url, queryParams, null, envParams)
        val body = payload.toString().also { request.body = it }
        val response = AppUsersService.INSTANCE.post(request, "Chat agent api", body)
        val parser = ApiResponseParser2(13)
        return parser.parse(response as String)
    }

    suspend fun uploadAttachments(
        component: ViewComponent,
        paths: List<String>,
        conversationId: String?
    ): Any {
        val app: AppContext2 = component.app
        val envParams = environmentParams(app.environment, app.demoUser)
        val queryParams = ArrayList<Any?>()
        val baseUrl: String = AppHelper.baseUrl()
        val url = StringFormatter.builderOf(baseUrl, "/aiapi/v2/", app.ownerName, "/", app.appLinkName)
            .append("/chat/").append(component.chatId).toString() + "/upload"
        val request = HttpRequest(url, queryParams, null, envParams)
        val parts = ArrayList<Any>()
        // The conversation_id field is sent only when a conversation already exists, and it comes
        // before the files.
        if (conversationId != null) {
            parts.add(MultiPartField("conversation_id", conversationId))
        }
        for (path in paths) {
            // Uses the part after the last "/" as the file name, or the whole path if it has no
            // "/".
            val fileName = StringUtils.substringAfterLast(path, "/", path)
            parts.add(MultiPartFile(fileName, path))
        }
        val upload = DataSourceType.FIVE.sendUploadRequest(request, parts)
        val parser = ApiResponseParser2(7)
        return parser.parse((upload as NamedAttributes).name)
    }

    override fun onPrepareLoad(drawable: Drawable?) {}
    override fun onStarted() {
        (target as FeedbackPresenter).setState(3)
    }
    override fun release() {
        (target as MarkableInputStream).release()
    }
    override fun onStopped() {
        (target as OnDemandScopeCallback).onStopped()
    }
    override fun setSelected(menu: MenuModel, closeAllMenus: Boolean) {
        (target as SelectionMenu).checkCloseMenu(menu)
    }
    override fun onDismissed() {
        (target as OnDemandScopeCallback).onDismissed()
    }
    override fun onCompleted() {
        (target as ResumableContinuation<Unit>).resumeWith(Result.success(Unit))
    }
    /**
     * Matches the result to the oldest pending launch. Nothing happens if none is pending or its
     * fragment can no longer be found by its label.
     */
    override fun onActivityResult(result: Any) {
        val launchResult = result as LaunchResult
        val fragmentManager = target as androidx.fragment.app.FragmentManager
        val info = fragmentManager.G.pollFirst()
        if (info != null) {
            val who = info.label
            val requestCode = info.count
            val fragment = fragmentManager.c.c(who)
            if (fragment != null) {
                fragment.onActivityResult(requestCode, launchResult.resultCode, launchResult.data)
            }
        }
    }
    override fun getValue3(): Any {
        val request = target as ImageRequest
        return AggregateState(
            request.first as StateSource,
            request.second as StateSource,
            request.third as StateSource,
            request.fourth as StateSource,
            request.fifth as EventSource,
            request.sixth as EventSource,
            request.seventh as SettingsSource
        )
    }

    override fun onItemClick(
        view: View,
        position: Int,
        holder: androidx.recyclerview.widget.i
    ) {
        val adapter = target as com.zoho.creator.ui.form.ArModelSectionAdapter
        val item = adapter.getItemAt(position)
        if (adapter.isExpanded(item.section)) {
            val sectionPosition = adapter.positionOf(item.section)
            adapter.setExpanded(item.section, false)
            adapter.notifyItemChanged(sectionPosition)
            val range = item.childRange
            if (range != null) {
                // The child rows removed are those just after the section row. For example, a
                // range from 4 to 7 removes 3 rows starting at sectionPosition + 1.
                val count = range.end - range.start
                if (count > 0) {
                    adapter.notifyItemRangeRemoved(sectionPosition + 1, count)
                }
            }
        } else {
            // Only collapsing is handled here; expanding is left to the adapter.
            adapter.expand(item)
        }
    }

    override fun startSearch(
        activity: CompatActivity,
        fragment: androidx.fragment.app.Fragment,
        callback: SearchUICallback
    ) {
        (target as SearchUIClientHelper).startSearch(activity, fragment, callback)
    }
    override fun getValue(): Any {
        val stream = target as MarkableInputStream
        // Rewinds to the mark set in the constructor, so the caller reads from the starting point
        // again.
        stream.reset()
        return stream
    }
    override fun isSearchable(item: Any): Boolean {
        return (target as SearchUIClientHelper).isSearchable(item)
    }
    override fun onStringReceived(s: String) {
        val holder = target as ViewModelHolder
        holder.viewModel.selectedValue = s
        holder.refreshList()
    }
    override fun closeSearch(fragment: androidx.fragment.app.Fragment) {
        (target as SearchUIClientHelper).closeSearch(fragment)
    }
    override fun matchesSearch(item: Any, query: String, flag: Boolean): Boolean {
        return (target as SearchUIClientHelper).matchesSearch(item, query, flag)
    }
    /**
     * Resumes the waiting continuation with a failure instead of success, so the waiter sees the
     * cancellation as an exception.
     */
    override fun onCancel() {
        val continuation = target as ResumableContinuation<Unit>
        val e = CancellationException("Animation cancelled")
        continuation.resumeWith(Result.failure(e))
    }
    override fun onSuccess() {
        (target as FeedbackPresenter).setState(2)
    }
    override fun onBitmapLoaded(drawable: Drawable) {
        val profileTarget = target as AccountProfileTarget
        profileTarget.setBitmap((drawable as BitmapDrawable).bitmap)
    }
    override fun onSearchStarted() {
        val activity: ZCBaseActivity? = (target as CreatorDashboardFragment).baseActivity
        if (activity is ZohoCreatorDashBoardActivity) {
            activity.updateSearchState(true)
        }
    }
    /**
     * Always reports true after forwarding the menu-open event to the window callback, if there is
     * one.
     */
    override fun isSelected(menu: MenuModel): Boolean {
        val callback: Window.Callback? = (target as SelectionMenu).window.callback
        callback?.onMenuOpened(108, menu)
        return true
    }
    override fun isSearchEnabled(): Boolean {
        return (target as SearchUIClientHelper).isSearchEnabled()
    }
    override fun transform(resource: Resource2?, options: KeyedOptions): Resource2? {
        val resources = target as Resources
        // A null resource stays null; otherwise it is wrapped together with the held Resources.
        return resource?.let { LazyDrawableResource(resources, it) }
    }
    override fun toString(): String {
        return when (kind) {
            1 -> "ResolvedFeatureGroup(features=${target as LinkedHashSet<*>})"
            28 -> buildString {
                append("NotNullProperty(")
                append(if ((target as Int?) != null) "value=${(target as Int?)}" else "value not initialized yet")
                append(')')
            }
            else -> super.toString()
        }
    }
    override fun matches(view: View): Boolean {
        val drawerLayout = target as DrawerLayout
        return if (DrawerLayout.l(view) && drawerLayout.h(view) != 2) {
            drawerLayout.d(view, true)
            true
        } else {
            false
        }
    }
    override fun onSearchQueryChanged(query: String) {
        val viewModel: CreatorDashboardViewModel = (target as CreatorDashboardFragment).getViewModel()
        val state = viewModel.searchQueryState
        val current = (state.value as LabelInfo).text
        // A null current query counts as empty, so clearing an already empty query does not start
        // an update. An update is launched only when the text really changes.
        val skip = (current == null || current.length == 0) && query.length == 0
        if (!skip && query != (state.value as LabelInfo).text) {
            CoroutineLauncher.launch(ViewModelScope.of(viewModel), null, null, SuspendBlock(viewModel, query, null, 19), 3)
        }
    }
    override fun onLoadFailed(drawable: Drawable?) {}
    override fun onSearchClosed() {
        val fragment = target as CreatorDashboardFragment
        fragment.searchClosed = true
        // The closed flag is set before the options menu is rebuilt. The activity must be non-null
        // at this point, or the !! throws.
        fragment.baseActivity!!.invalidateOptionsMenu()
        val activity: ZCBaseActivity? = fragment.baseActivity
        if (activity is ZohoCreatorDashBoardActivity) {
            activity.updateSearchState(false)
        }
    }
    override fun isSearchResult(item: Any): Boolean {
        return (target as SearchUIClientHelper).isSearchResult(item)
    }
}
