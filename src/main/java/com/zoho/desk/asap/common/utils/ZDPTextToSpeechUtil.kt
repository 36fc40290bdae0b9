/*
 * Reads an article aloud with Android TextToSpeech, first its title and then its body cut into
 * 3500-character segments. Each body segment is spoken with its index as the utterance id, and
 * onDone queues the next index when one finishes. onRangeStart reports the word being spoken to
 * the highlight listener and records its offset in the whole body. onStop uses that offset to drop
 * the text already read, so the next play resumes there. initialiseTTS must run first, since every
 * call goes through the engine it creates.
 */
package com.zoho.desk.asap.common.utils

import android.content.Context
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import com.zoho.desk.asap.api.ZohoDeskPortalSDK

class ZDPTextToSpeechUtil : UtteranceProgressListener(),
    TextToSpeech.OnInitListener {

    var contentToSpeech: String? = null
    private var tts: TextToSpeech? = null
    private var fileName: String? = null
    private var context: Context? = null
    private var sentencesList = ArrayList<String>()

    override fun onDone(p0: String?) {
        // When the title finishes, it is marked as read so later plays skip it; if no body
        // segments are queued, playback counts as finished.
        if (p0 == "title") {
            isTitleRead = true
            if (contentToSpeechArray.isEmpty()) {
                reset.invoke()
            }
        } else {
            // Ids with this prefix take a separate path; only the one ending in size minus one
            // calls fileGenerated.
            if (p0?.startsWith("textToAudio") == true) {
                if ("textToAudio" + "_" + (size - 1) == p0) {

                    fileGenerated()
                }
            } else {

                // Any other id is a segment index, and the word highlighted during that segment is
                // switched off first.
                highLightListener(speechedWord ?: "", false)
                // When the finished index is the last one, for example 2 of three segments, the
                // reset callback fires.
                if (contentToSpeechArray.size - 1 == p0?.toInt()) {

                    reset.invoke()

                }
                // Queue the next segment only when one is left after the finished one
                if (contentToSpeechArray.size - 1 > p0?.toInt()!!) {
                    // Chaining here queues one segment per completion rather than the whole body
                    // at once.
                    currentReadingIndex ++
                    val params = HashMap<String, String>()
                    params[TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID] = currentReadingIndex.toString()

                    tts?.speak(
                        contentToSpeechArray[currentReadingIndex],
                        TextToSpeech.QUEUE_ADD,
                        params
                    )
                }
            }
        }


    }

    /**
     * Runs after the last body segment, or after a title with no body, finishes; it is set through
     * resetContent.
     */
    private var reset: () -> Unit = {}
    /**
     * Receives a word plus true to highlight it, or false to clear it.
     */
    private var highLightListener: (String, Boolean) -> Unit = { _, _ -> }

    override fun onError(utteranceId: String?, errorCode: Int) {
        super.onError(utteranceId, errorCode)
        currentIndex = utteranceId?.toInt() ?: currentIndex
        if (utteranceId != null) {
            // Clears the highlight of the last spoken word.
            highLightListener(speechedWord ?: "", false)
        }
    }

    fun resetContent(listener: () -> Unit) {
        reset = listener
    }

    fun setHighLightListener(listener: (String, Boolean) -> Unit) {
        highLightListener = listener
    }

    /**
     * This single-argument error callback is handled the same way as the overload above.
     */
    override fun onError(p0: String?) {
        currentIndex = p0?.toInt() ?: currentIndex
        if (p0 != null) {
            highLightListener(speechedWord ?: "", false)
        }
    }

    /**
     * Holds the last highlighted word so that the next highlight or an error can switch it off.
     */
    var speechedWord: String? = null
    /**
     * Holds the character offset in contentToSpeech of the end of the last spoken word, counted
     * across all segments.
     */
    private var currentIndex = 0
    private var contentToSpeechArray = ArrayList<String>()
    /**
     * Holds the index of the segment queued most recently, which is also its utterance id.
     */
    private var currentReadingIndex = 0

    // Function to split a long string into segments of a given segment size
    private fun splitStringIntoSegments(text: String, segmentSize: Int): List<String> {
        // Cuts at fixed character counts, so words can be split: "abcdefg" with size 3 gives
        // "abc", "def", "g", and an empty text gives an empty list. segmentSize must be positive,
        // or startIndex never advances.
        val segments = mutableListOf<String>()
        var startIndex = 0

        while (startIndex < text.length) {
            val endIndex = minOf(startIndex + segmentSize, text.length)
            val segment = text.substring(startIndex, endIndex)
            segments.add(segment)
            startIndex = endIndex
        }

        return segments
    }

    private var status: Int = 0
    private fun playArticleDetailContent() {

        // The title is queued ahead of the body on each play until onDone marks it read.
        if (!isTitleRead) {

            val params = HashMap<String, String>()
            params[TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID] = "title"
            tts?.speak(title, TextToSpeech.QUEUE_ADD, params)
        }
        // Index 0 is the start of whatever body text remains, because onStop trims contentToSpeech
        // to the unread part when the spoken segment is stopped.
        currentReadingIndex = 0
        val temp = splitStringIntoSegments(contentToSpeech ?: "", 3500)
        if (temp != null) {
            contentToSpeechArray.addAll(temp)
        }
        // Only the first segment is queued here; onDone queues the rest.
        if (contentToSpeechArray.size > 0) {
            val params = HashMap<String, String>()
            params[TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID] = currentReadingIndex.toString()
            tts?.speak(
                contentToSpeechArray[currentReadingIndex],
                TextToSpeech.QUEUE_ADD,
                params
            )
        }
    }

    fun changeSpeechRate(rate: Float, isPlaying: Boolean) {

        tts?.setSpeechRate(rate)
    }

    override fun onInit(p0: Int) {
        status = p0
    }

    private var rangeFlag = false
    override fun onRangeStart(utteranceId: String?, start: Int, end: Int, frame: Int) {

        // Ranges in the title are neither highlighted nor tracked; every other id indexes
        // contentToSpeechArray.
        if (utteranceId != "title") {

            utter = utteranceId?.toInt() ?: 0
            // The previous word is switched off before the new one is switched on.
            highLightListener(speechedWord ?: "", false)
            highLightListener(
                contentToSpeechArray[utteranceId?.toInt() ?: 0].substring(
                    start,
                    end
                ),
                true
            )
            speechedWord =
                contentToSpeechArray[utteranceId?.toInt() ?: 0].substring(start, end)

            if (utteranceId?.toInt() == 0) {

                currentIndex = end
            } else {
                // Adds the lengths of the earlier segments to turn an offset within a segment into
                // an offset within the body: segment 2 with end 10, after two 3500-character
                // segments, gives 7010.
                var itSize = 0
                val itemsToRead = contentToSpeechArray.filterIndexed { index, s ->
                    index < (utteranceId?.toInt() ?: 0)
                }
                itemsToRead.forEach {
                    itSize += it.length
                }
                currentIndex = itSize + end
            }
        }
        rangeFlag = true
    }

    private var isTitleRead = false
    override fun onStart(p0: String?) {

    }

    override fun onStop(utteranceId: String?, interrupted: Boolean) {
        if (rangeFlag) {
            if (utteranceId != "title") {
                // Only a stop of the segment whose range was reported last trims the content; the
                // segment list is rebuilt on the next play.
                if (utteranceId != null && utter == utteranceId.toInt()) {
                    contentToSpeechArray.clear()

                    // Keep only the part of the content that has not been read yet
                    contentToSpeech = contentToSpeech?.let { content ->

                        if (currentIndex > 0) {
                            // Skipping one more character steps past the last spoken position. The
                            // start is capped at the content length.
                            content.substring(minOf(currentIndex + 1, content.length)).trim().toString()
                        } else {
                            // If nothing has been spoken yet, the whole text is kept, trimmed of
                            // surrounding whitespace.
                            content.substring(currentIndex).trim().toString()
                        }
                    }
                }
            }
            rangeFlag = false
        }

    }

    private var utter = 0
    fun playPauseResume() {

        // Acts as a toggle: stopping triggers onStop, which keeps the unread text, so the next
        // call resumes from there.
        if (tts?.isSpeaking == true) {
            tts?.stop()
        } else {
            playArticleDetailContent()
        }
    }

    private var fileGenerated: () -> Unit = {}

    private var size: Int = 0

    var title: String? = null

    fun reset() {
        // Clearing isTitleRead makes the next play read the title again.
        isTitleRead = false
        contentToSpeechArray.clear()
        tts?.stop()
        highLightListener(speechedWord ?: "", false)
    }

    fun stop() {
        tts?.stop()
    }

    fun stopAndRelease() {
        // Releases the engine; it is only recreated if initialiseTTS runs again.
        tts?.shutdown()
    }

    fun initialiseTTS(c: Context, name: String) {
        context = c
        fileName = name

        try {
            // The engine starts asynchronously and reports its status through onInit; if
            // construction throws, tts stays null and every later tts?. call does nothing.
            tts = TextToSpeech(c, this, "com.google.android.tts")
        } catch (exception: Exception) {

            ZohoDeskPortalSDK.Logger.checkAndLogMessage("text to speech engine is not available")
        }
        tts?.setOnUtteranceProgressListener(this)
    }

}
