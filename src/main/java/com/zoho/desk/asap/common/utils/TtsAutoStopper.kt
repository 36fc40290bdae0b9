/*
 * Waits half a second, then pauses speech through togglePlayAndPause only if it is still playing,
 * and clears the playing flag.
 */
package com.zoho.desk.asap.common.utils

import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnDetailUIHandler
import kotlinx.coroutines.delay

class TtsAutoStopper(private val ttsImpl: TextToSpeechImpl, private val uiHandler: ZPlatformOnDetailUIHandler?) {
    suspend fun stop() {
        // Because delay suspends, stop must be called from a coroutine.
        delay(500)
        if (ttsImpl.ttsState) {
            ttsImpl.togglePlayAndPause(true, uiHandler = uiHandler)
            ttsImpl.ttsState = false
        }
    }
}
