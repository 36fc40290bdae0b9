/*
 * Checks that observerEvent, used both as a LiveData extension and as a top-level function, hands
 * a ViewModelEvent's content to a handler only the first time it is observed. ResumedOwner
 * supplies an owner already in RESUMED, so LiveData delivers to an observer as soon as a value is
 * set or the observer registers.
 */
package com.zoho.creator.ui.base.common

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import com.zoho.creator.ui.base.ViewModelEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A one-shot event posted through LiveData reaches observerEvent's handler once, not per observer. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class ObserverEventTest {

    private class ResumedOwner : LifecycleOwner {
        /**
         * createUnsafe skips the main-thread check, and moving straight to RESUMED makes the owner
         * active, so LiveData treats its observers as active.
         */
        val registry = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun eventContentIsHandedOnOnce() {
        val liveData = MutableLiveData<ViewModelEvent<String>>()
        val received = ArrayList<String>()
        liveData.observerEvent(ResumedOwner()) { received.add(it) }

        liveData.value = ViewModelEvent("saved")
        shadowOf(Looper.getMainLooper()).idle()
        // A screen recreated after the event re-observes the same value and must not act again.
        observerEvent(liveData, ResumedOwner()) { received.add("again: $it") }
        shadowOf(Looper.getMainLooper()).idle()

        // Only "saved" from the first handler: the second observer receives the same, already
        // handed-out event and adds nothing.
        assertEquals(listOf("saved"), received)
    }
}
