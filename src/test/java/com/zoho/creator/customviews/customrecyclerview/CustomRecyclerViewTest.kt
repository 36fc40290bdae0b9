/*
 * Measures a CustomRecyclerView of fixed-height rows within a space exactly 400 px wide and at
 * most 2000 px tall. listOfRows gives a list whose adapter makes 40 px rows. measuredHeight
 * measures the list and returns its height. Thirty rows need 1200 px but stop at a maxHeight of
 * 300; five rows without a cap take 200.
 */
package com.zoho.creator.customviews.customrecyclerview

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The dashboard's workspace chooser caps its list at a share of the screen (maxHeight); an
 * uncapped list takes the height its rows need.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class CustomRecyclerViewTest {

    private fun listOfRows(rows: Int): CustomRecyclerView {
        val context = RuntimeEnvironment.getApplication()
        val list = CustomRecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val row = View(parent.context)
                // Each row is 40 px tall, so n rows need n × 40 px.
                row.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40)
                return object : RecyclerView.ViewHolder(row) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

            override fun getItemCount(): Int = rows
        }
        return list
    }

    private fun measuredHeight(list: CustomRecyclerView): Int {
        // AT_MOST 2000 leaves the list free to size itself below 2000, so in the capped test it is
        // maxHeight, not the spec, that gives 300.
        list.measure(
            View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST)
        )
        return list.measuredHeight
    }

    @Test
    fun workspaceListStopsAtItsMaxHeight() {
        val list = listOfRows(30)
        list.maxHeight = 300
        assertEquals(300, measuredHeight(list))
    }

    @Test
    fun listWithoutMaxHeightTakesItsRows() {
        assertEquals(5 * 40, measuredHeight(listOfRows(5)))
    }
}
