/*
 * Drives a web-view-based rich text editor. Every editor command is a script string run on a
 * coroutine scope bound to the main dispatcher. State holders keep the toolbar styling, seeded
 * from the config font, along with focus and content. insertHtml and setEditable both go through
 * runScript, and insertHtml turns editing on before inserting.
 */
package unnamed

import android.graphics.Rect
import android.util.LruCache
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import org.json.JSONArray

abstract class RichTextEditor(val config: GroupRule, var editable: Boolean, val callbacks: AbstractSuspendTask, ty1: AlertDialogUICallbacks) {

    lateinit var rteWebView: AppSettings

    /**
     * Fixed at construction from the config id, so it stays the same even if the config changes
     * later.
     */
    val uniqueId: String = config.id.toString()

    var lastUpdate = TimeUnits.compute(1, 1)

    val theme = MutableStateFlow(ToolbarState().also { state ->
        val font = config.font
        if (font != null) {
            state.fontColor = font.color
            state.fontFamily = font.family
            state.fontSize = font.size.toFloat()
        }
    })

    val focusState = xae.r(null)

    init {
        MutableStateFlow(RTEToolbarState())
    }

    val queue = CallbackDispatcher(15)

    init {
        xae.r(null)
    }

    val contentState = xae.r(null)

    val events = nie.b(0, 7, null)

    val changes = nie.b(0, 7, null)

    val selections = nie.b(0, 7, null)

    val scope = CoroutineScope(ia4.i() + Dispatchers.Main)

    // Runs the script on the editor's scope
    suspend fun runScript(script: String): Any? =
        withContext(scope.coroutineContext, ScriptEvaluation(this, script, null, 0))

    suspend fun initSession(): Any? {
        val id = UUID.randomUUID().toString()
        return withContext(scope.coroutineContext, SessionSetupBlock(this, id, null, 11))
    }

    suspend fun insertHtml(html: String): Any? {
        setEditable(true)
        // Encoding the html as a one-element JSON array escapes its quotes and backslashes, so the
        // text cannot end the script call early. The script receives an array holding the string.
        val escaped = JSONArray().put(html).toString()
        return runScript("insertHTML($escaped)")
    }

    suspend fun updateSelection(text: String, rect: Rect, handler: AbstractSuspendTask) {
        val selectionHandler = handler.listeners.onSelectionChanged
        val state = contentState
        // The selected text and its rect are passed through the handler's selection listener, and
        // whatever it returns becomes the new content state.
        state.value = selectionHandler(text, rect)
    }

    suspend fun setEditable(enabled: Boolean) {
        editable = enabled
        // Disabling also closes the context menu of the activity that hosts the web view.
        // rteWebView must be initialized by then, or the lateinit access throws.
        if (!enabled) {
            val activity = ContextHelpers.activityOf(rteWebView.context)
            activity?.closeContextMenu()
        }
        runScript("editor.setEditable($enabled)")
    }

    companion object {
        /**
         * Capacity is one eighth of the maximum heap, measured in KiB. Byte arrays count as their
         * size in KiB and any other value counts as 1, with a floor of 1; for example, a 500-byte
         * array counts as 1.
         */
        val memoryCache: LruCache<Any, Any> = object : LruCache<Any, Any>((Runtime.getRuntime().maxMemory() / 1024).toInt() / 8) {
            override fun sizeOf(key: Any, value: Any): Int = when (value) {
                is ByteArray -> value.size / 1024
                else -> 1
            }.coerceAtLeast(1)
        }
    }
}
