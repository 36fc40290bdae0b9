/*
 * Shows a vertical list of applications from the activity-scoped CreatorDashboardViewModel, and
 * swaps it for an empty-state text when there are none. onCreateView inflates the layout and sets
 * the lateinit view fields. onActivityCreated then attaches the adapter and the observer, so it
 * relies on those fields already being set. The options-menu hook hides the done action.
 */
package com.zoho.creator.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class AppListFragment : Fragment() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyStateView: TextView
    private lateinit var viewModel: CreatorDashboardViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.recycler_layout, container, false)

        // Without this call the fragment would not receive onPrepareOptionsMenu below.
        setHasOptionsMenu(true)
        recyclerView = view.findViewById<RecyclerView>(R.id.fragment_recycler_view)!!
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        emptyStateView = view.findViewById<TextView>(R.id.no_apps_textview)!!

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Scoped to the activity, so every fragment of that activity that asks this way gets the
        // same view model and the same application list.
        viewModel = ViewModelProvider(requireActivity()).get(CreatorDashboardViewModel::class.java)
        recyclerView.adapter = AppListAdapter(
            requireActivity(),
            viewModel
        )
        // Observed against viewLifecycleOwner, so updates stop once the view is destroyed; only
        // visibility changes here, and a null or empty list shows the text instead of the list.
        viewModel.applications.observe(
            viewLifecycleOwner, Observer { itemList ->
                if (itemList == null || itemList.isEmpty()) {
                    recyclerView.visibility = View.GONE
                    emptyStateView.visibility = View.VISIBLE
                } else {
                    recyclerView.visibility = View.VISIBLE
                    emptyStateView.visibility = View.GONE
                }
            }
        )

        super.onActivityCreated(savedInstanceState)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.findItem(R.id.action_done).isVisible = false
        super.onPrepareOptionsMenu(menu)
    }
}
