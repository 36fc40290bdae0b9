/*
 * Checks that SortSelectedFieldsAdapter rebinds a reused row view. A row first built for position
 * 0 is passed back as the convert view for position 1, and it must then show that column's field
 * name and sort order.
 */
package com.zoho.creator.a

import android.widget.FrameLayout
import android.widget.TextView
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.report.ZCColumn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The sort fields list: a recycled row shows the field and order of its new position. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class SortSelectedFieldsAdapterTest {

    @Test
    fun recycledRowShowsItsNewField() {
        val context = RuntimeEnvironment.getApplication()
        val second = ZCColumn("Amount", ZCFieldType.SINGLE_LINE, "Amount")
        // Only this column is set to descending, so the row for position 1 must show the
        // descending label.
        second.isSortOrderForSortByAscending = false
        val adapter = SortSelectedFieldsAdapter(context,
            listOf(ZCColumn("Name", ZCFieldType.SINGLE_LINE, "Name"), second))
        val parent = FrameLayout(context)
        // The inner call builds a fresh row for "Name", and the outer call reuses that same view
        // for "Amount".
        val row = adapter.getView(1, adapter.getView(0, null, parent), parent)
        assertEquals("Amount", row.findViewById<TextView>(R.id.sort_fieldname).text.toString())
        assertEquals(context.getString(R.string.recordlisting_label_descending),
            row.findViewById<TextView>(R.id.sort_condition).text.toString())
    }
}
