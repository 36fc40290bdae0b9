/*
 * Acts as a two-argument callback that updates the in-article search UI in one of four ways,
 * chosen by the variant. Variant 0 launches a search coroutine on the main dispatcher. The other
 * variants redraw the "current / total" counter label and push it to the UI handler, and some of
 * them also scroll. All of them read and write shared state on the TextToSpeechImpl: the
 * found-word count, the current highlighted index, the label view and the scroll view.
 */
package com.zoho.desk.asap.common.utils

import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnDetailUIHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.SearchTextCoroutine

// The variant selects which in-article search callback this instance handles.
class InArticleSearchHighlighter(private val ttsImpl: TextToSpeechImpl, private val uiHandler: ZPlatformOnDetailUIHandler?, private val variant: Int) : Function2<Any?, Any?, Unit> {
    override fun invoke(first: Any?, second: Any?) {
        when (variant) {
            0 -> {
                // These casts are unchecked, so a null argument or one of the wrong type throws.
                val text = first as String
                val flag = second as Boolean
                CoroutineScope(Dispatchers.Main).launch(block = SearchTextCoroutine(ttsImpl, text, flag, uiHandler, null))
            }
            1 -> {
                // Going through Number accepts any boxed numeric type, while the else branch needs
                // exactly Int.
                val count = (first as Number).toInt()
                val position = (second as Number).toInt()
                uiHandler?.let { uiHandler ->
                    ttsImpl.scroll(uiHandler, position)
                }
                ttsImpl.inArticleTotalWordCountLabelView?.let {
                    // The current index is shown only when there are matches. For example, count 5
                    // with index 2 gives "2 / 5", and count 0 gives "0 / 0".
                    it.setData("${if (count != 0) ttsImpl.inArticleCurrentHighlightedIndex else 0} / $count")
                    uiHandler?.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.container, it)
                }
            }
            2 -> {
                val count = (first as Number).toInt()
                ttsImpl.inArticleTotalFoundWordsCount = count
                ttsImpl.inArticleTotalWordCountLabelView?.let {
                    if (count == 0) {
                        // With no matches the index goes back to 1, so a later non-zero count
                        // shows the first match.
                        ttsImpl.inArticleCurrentHighlightedIndex = 1
                    }
                    it.setData("${if (count != 0) ttsImpl.inArticleCurrentHighlightedIndex else 0} / $count")
                    uiHandler?.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.container, it)
                }
            }
            else -> {
                // This branch works like variant 2, but it also scrolls: to the top when there are
                // no matches, or else to the position passed in second.
                ttsImpl.inArticleTotalFoundWordsCount = first as Int
                ttsImpl.inArticleTotalWordCountLabelView?.let {
                    // This compares the Any? argument with 0 through equals.
                    if (first == 0) {
                        ttsImpl.inArticleCurrentHighlightedIndex = 1
                        ttsImpl.scrollview?.let { scrollview ->
                            scrollview.key?.let {
                                uiHandler?.scrollTo(0, 0, true, it)
                            }
                        }
                    } else {
                        uiHandler?.let { uiHandler ->
                            ttsImpl.scroll(uiHandler, second as Int)
                        }
                    }
                    it.setData("${if (first != 0) ttsImpl.inArticleCurrentHighlightedIndex else 0} / $first")
                    uiHandler?.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.container, it)
                }
            }
        }
    }
}
