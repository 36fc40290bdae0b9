/*
 * Runs a reload for a component source as a suspend lambda, with the behaviour fixed by which
 * public constructor built it. The wrapping form hands the host's Application and properties to
 * runAsync, and gives it a second instance that does the real work. That inner instance fetches
 * the response text and parses it. On a successful result it applies the non-blank Reload field
 * names to the host, and after any successful parse it finishes with a MainThreadBlock on the main
 * dispatcher.
 */
package unnamed

import android.app.Application

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.runAsync

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The two public constructors take the same parameter types in a different order, and only the
 * position of properties selects the variant, so reordering arguments silently switches between
 * wrapping and direct loading.
 */
class ReloadFetchCoroutine private constructor(
    private val variant: Int,
    private val host: ComponentViewModel,
    private val properties: AsyncProperties,
    private val sourceId: String,
    private val sourceName: String,
    private val parser: ReloadResponseParser,
    private val listener: ReloadListener,
) : suspend (CoroutineScope) -> Unit {

    /** Runs the fetch-and-reload body through [runAsync] with [properties]. */
    constructor(
        host: ComponentViewModel,
        properties: AsyncProperties,
        sourceId: String,
        sourceName: String,
        parser: ReloadResponseParser,
        listener: ReloadListener,
    ) : this(1, host, properties, sourceId, sourceName, parser, listener)

    /** Fetches the reload response and applies it directly. */
    constructor(
        host: ComponentViewModel,
        sourceId: String,
        sourceName: String,
        parser: ReloadResponseParser,
        properties: AsyncProperties,
        listener: ReloadListener,
    ) : this(0, host, properties, sourceId, sourceName, parser, listener)

    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 -> loadAndReload()
            else -> {
                val app: Application = host.app
                // The body passed in is built with the second constructor, so runAsync ends up
                // running loadAndReload instead of wrapping again.
                runAsync(
                    app,
                    properties,
                    null,
                    ReloadFetchCoroutine(host, sourceId, sourceName, parser, properties, listener),
                )
            }
        }
    }

    private suspend fun loadAndReload() {
        val responseText = ComponentApi.fetch(host.currentComponent(), sourceId, sourceName)
        val result = try {
            parser.parse(responseText)
        } catch (e: ReloadParseException) {
            e.printStackTrace()
            // Returning here skips the main-thread block entirely when the response cannot be
            // parsed.
            return
        }
        if (result.isSuccess) {
            // Only Reload actions with a non-blank field name are kept; for example, actions
            // (Reload, "a"), (Reload, " ") and another type with "b" yield just ["a"].
            val rfControls: Iterable<String> = if (!result.isSuccess) {
                emptyList()
            } else result.actions.asSequence()
                .filter { it.type == ActionType.Reload && !it.fieldName.isBlank() }
                .map { it.fieldName }
                .toList()
            // Each field name is paired with an empty string before the host applies the reload.
            host.applyReload(rfControls.map { FieldEntry(it, "") }, properties, listener)
        }
        // Runs after every successful parse, whether or not the result reported success.
        withContext(Dispatchers.Main, MainThreadBlock(parser, result, null, 17))
    }
}
