/*
 * Kind 0 evaluates content as JavaScript in the editor WebView and suspends until its callback
 * resumes. Any other kind runs getRTEHTML with the content JSON-quoted and an empty config, and
 * returns Unit.
 */
package unnamed

import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

class RteHtmlRenderer(
	private val kind: Int,
	private val bridge: RichTextEditor,
	private val content: String
) {

	suspend fun fire(): Any {
		if (this.kind == 0) {
			return suspendCancellableCoroutine { continuation ->
				this.bridge.getWebView().evaluateJavascript(this.content, ContinuationValueCallback(continuation))
			}
		}
		val config = JSONObject()
		this.bridge.runScript("getRTEHTML(" + JSONObject.quote(this.content) + ",$config)")
		return Unit
	}
}
