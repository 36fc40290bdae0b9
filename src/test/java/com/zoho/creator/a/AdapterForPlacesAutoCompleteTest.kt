/*
 * Filters an adapter of two place ids by "b". It then checks that the only remaining row shows the
 * name mapped to "b2", not the name of whichever id held position 0 before filtering.
 */
package com.zoho.creator.a

import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Place suggestions: a row shows the name of the place id at its position in the filtered list. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class AdapterForPlacesAutoCompleteTest {

    @Test
    fun filteredRowShowsItsOwnPlace() {
        val context = RuntimeEnvironment.getApplication()
        val adapter = AdapterForPlacesAutoComplete(context, mutableListOf("a1", "b2"),
            hashMapOf("a1" to "Alpha", "b2" to "Beta"))
        adapter.filter.filter("b")
        val end = System.currentTimeMillis() + 5000
        // Filter does its work on a worker thread and publishes results on the main looper. The
        // loop therefore sleeps and idles the main looper until one row is left or five seconds
        // pass.
        while (adapter.count != 1 && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(1, adapter.count)
        // A FrameLayout parent is enough for the row to be built, and its text is read from
        // android.R.id.text1.
        val row = adapter.getView(0, null, FrameLayout(context))
        assertEquals("Beta", row.findViewById<TextView>(android.R.id.text1).text.toString())
    }
}
