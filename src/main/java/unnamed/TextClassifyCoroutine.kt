/*
 * Forwards the stored text and timeout to the helper's suspend classify call, using the classifier
 * supplied at invocation.
 */
package unnamed

import android.view.textclassifier.TextClassifier

class TextClassifyCoroutine(private val timeoutMillis: Long, private val owner: TextClassificationHelper, private val text: CharSequence) {

    suspend operator fun invoke(classifier: TextClassifier) {
        owner.classifyTextSuspend(text, timeoutMillis, classifier)
    }
}
