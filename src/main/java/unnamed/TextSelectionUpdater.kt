/*
 * Inserts a spoken transcript into editor text held in three mutable states; for a non-zero kind,
 * dispatch reuses the same states as a flag, a collection and a callback. updateTextSelection
 * replaces the stored range with the trimmed transcript, or replaces the editor's own selection
 * when that range no longer fits. It then moves the cursor after the new text and highlights the
 * inserted span.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay

class TextSelectionUpdater(
    val valueState: MutableState<Any?>,
    val rangeState: MutableState<Any?>,
    val highlightState: MutableState<Any?>,
    val kind: Int
) : CoroutineScope3 {

    suspend fun updateTextSelection(
        transcript: VoiceTranscript
    ) {
        val text = transcript.holder
        val shouldClearHighlightSoon = transcript.dataHolder
        val currentValue = valueState.value as EditorTextValue
        val selectedRange = rangeState.value as TextRange?
        val value = currentValue.annotated
        val selectionPacked = currentValue.selection
        val plainText = value.text

        // Keep the stored range only while it still fits the current text
        val boundedSelection = selectedRange?.let { currentCursor ->
            val start = currentCursor.start
            val end = currentCursor.end
            if (start >= 0 && end >= start && end <= plainText.length) {
                selectedRange
            } else {
                null
            }
        }

        // The packed selection holds start in the high 32 bits and end in the low 32, so (3 shl
        // 32) or 5 gives 3 to 5; both ends are clamped to the text.
        val startIndex = boundedSelection?.start ?: (selectionPacked shr 32).toInt().coerceIn(0, plainText.length)
        val endIndex = boundedSelection?.end ?: ((selectionPacked and 0xffffffffL).toInt()).coerceAtLeast(startIndex).coerceAtMost(plainText.length)
        val insertedText = text.trim().toString()

        // A blank transcript keeps the text and the range but clears the highlight, which also
        // skips the delayed clear below.
        val resultState = if (insertedText.isEmpty()) {
            VoiceTranscriptApplyResult(
                updatedValue = currentValue,
                nextRange = selectedRange,
                highlightRange = null
            )
        } else {
            // A space is added only when inserting at the editor's own cursor right after a
            // character that is neither a space nor a newline.
            val prefixedText = if (boundedSelection == null && startIndex > 0 && plainText[startIndex - 1] != ' ' && plainText[startIndex - 1] != '\n') {
                " $insertedText"
            } else {
                insertedText
            }
            val resultText = if (shouldClearHighlightSoon && !prefixedText.endsWith(" ", false)) {
                "$prefixedText "
            } else {
                prefixedText
            }
            // Example: text "hello", cursor at 5 and transcript "world" with the clear flag give
            // "hello world ", a highlight from 5 to 12 and the cursor at 12.
            val resultValue = plainText.replaceRange(startIndex, endIndex, resultText).toString()
            val start = (startIndex + resultText.length).coerceAtMost(resultValue.length)
            val end = start
            // Without the clear flag, the inserted span becomes the next stored range, so the
            // following transcript replaces it.
            val themeDetector = if (shouldClearHighlightSoon) {
                null
            } else {
                TextRange(ComposeUtilsKt.packRange(startIndex, start))
            }
            VoiceTranscriptApplyResult(
                updatedValue = EditorTextValue(
                    resultValue,
                    ComposeUtilsKt.packRange(end, end)
                ),
                nextRange = themeDetector,
                highlightRange = TextRange(
                    packedValue = ComposeUtilsKt.packRange(startIndex, start)
                )
            )
        }

        valueState.value = resultState.updatedValue
        rangeState.value = resultState.nextRange
        highlightState.value = resultState.highlightRange
        if (!shouldClearHighlightSoon || resultState.highlightRange == null) {
            return
        }
        // After 850 ms the highlight is cleared, but only if nothing has replaced it in the
        // meantime.
        delay(850.milliseconds)
        if (highlightState.value == resultState.highlightRange) {
            highlightState.value = null
        }
    }

    override suspend fun dispatch(obj: Any?) {
        when (kind) {
            0 -> updateTextSelection(obj as VoiceTranscript)
            else -> {
                var start = ((obj as Pair3).first as Number).toInt()
                var end = ((obj as Pair3).second as Number).toInt()
                // On this path the states must hold a Boolean, a collection and a no-argument
                // function. The function runs when start is non-negative, end is at most start +
                // 1, the flag is false and the collection is not empty.
                if (start >= 0 && start >= end - 1 && !(valueState.value as Boolean) && !(rangeState.value as Collection<*>).isEmpty()) {
                    (highlightState.value as Function0<*>).invoke()
                }
            }
        }
    }
}
