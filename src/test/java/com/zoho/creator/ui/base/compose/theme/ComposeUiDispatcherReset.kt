package com.zoho.creator.ui.base.compose.theme

import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor

/**
 * Compose's main dispatcher (AndroidUiDispatcher.Main) is created once per JVM with the Choreographer
 * of the test that first used it, while Robolectric gives each test a new one: a test whose Compose
 * content changes after it is shown (data loaded on another thread) hands the dispatcher the current
 * Choreographer first, so that recomposition runs.
 */
object ComposeUiDispatcherReset {
    fun reset() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        for ((name, value) in listOf("choreographer" to Choreographer.getInstance(),
                "scheduledTrampolineDispatch" to false, "scheduledFrameDispatch" to false)) {
            val field = AndroidUiDispatcher::class.java.getDeclaredField(name)
            field.isAccessible = true
            field.set(dispatcher, value)
        }
    }
}
