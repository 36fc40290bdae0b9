/*
 * Sets one ExpandableRecyclerAdapter with two childless groups on a RecyclerView, clears it, and
 * sets it again. It then sets the same adapter on a second RecyclerView while the first still
 * holds it. Finally it checks that both lists report that adapter; any of these assignments
 * throwing fails the test.
 */
package com.zoho.creator.customviews.customrecyclerview.expandablerecycler

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** An expandable list's adapter may be set on its list again, or on a second list. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class ExpandableRecyclerAdapterTest {

    @Test
    fun adapterCanBeSetOnAListAgainOrOnASecondList() {
        val adapter = object : ExpandableRecyclerAdapter() {
            override fun getGroupCount(): Int = 2
            override fun getChildCountInGroup(groupPosition: Int): Int = 0
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(View(parent.context)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, info: ExpandableItemPositionInfo) {}
        }
        val list = RecyclerView(RuntimeEnvironment.getApplication())
        list.adapter = adapter
        // Clearing the adapter detaches it from the list, so the next line attaches it a second
        // time.
        list.adapter = null
        list.adapter = adapter
        val secondList = RecyclerView(list.context)
        // The adapter is now attached to two lists at once.
        secondList.adapter = adapter
        assertSame(adapter, list.adapter)
        assertSame(adapter, secondList.adapter)
    }
}
