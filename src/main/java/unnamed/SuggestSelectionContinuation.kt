/*
 * Returns a suspending lambda that asks a TextClassifier to turn a range into a suggested
 * selection and returns the range it suggests. The selected range is then classified in one of two
 * ways. Without a classification attached, it gets a separate classify call. Otherwise the
 * attached classification is turned into a suggestion result and cached.
 */
package unnamed

import android.os.Build
import android.view.textclassifier.TextClassifier
import android.view.textclassifier.TextSelection
import androidx.compose.ui.text.TextRange
import kotlinx.coroutines.sync.withLock

internal fun TextClassificationHelper.suggestSelectionContinuation(
    text: CharSequence,
    range: TextRange
): suspend (TextClassifier) -> TextRange = { textClassifier ->
    val textSelection = textClassifier.suggestSelection(
        TextSelection.Request.Builder(text, range.min, range.max)
            .apply {
                setDefaultLocales(buildLocaleList())
                // setIncludeTextClassification is called only on API 31 and above, so older
                // devices always take the separate classify path below.
                if (Build.VERSION.SDK_INT >= 31) {
                    setIncludeTextClassification(true)
                }
            }
            .build()
    )

    val selectedText = TextRange(
        textSelection.selectionStartIndex,
        textSelection.selectionEndIndex
    )
    if (Build.VERSION.SDK_INT < 31 || textSelection.textClassification == null) {
        // The selection came without a classification, so the range is classified separately.
        classifyTextSuspend(text, selectedText, textClassifier)
    } else {
        val suggestionResult = toSuggestionResult(
            text,
            selectedText,
            textSelection.textClassification!!
        )
        // The cache write happens under the helper's mutex.
        mutex.withLock {
            cacheState.value = suggestionResult
        }
    }
    selectedText
}
