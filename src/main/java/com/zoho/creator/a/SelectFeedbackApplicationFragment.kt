/*
 * Shows a list of applications backed by the FeedbackViewModel that belongs to the hosting
 * activity. onCreateView inflates the layout and fills the lateinit view fields, and
 * onActivityCreated depends on those fields being set. An observer on the view model's app list
 * shows a message when there is nothing to list. A null list shows a generic error, an empty list
 * shows a no-apps message, and any other list hides the message. While this fragment is shown, the
 * done menu action is hidden.
 */
package com.zoho.creator.a

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.creator.a.feedback.FeedbackViewModel

internal class SelectFeedbackApplicationFragment : Fragment() {

    private lateinit var viewModel: FeedbackViewModel
    private lateinit var recyclerView: RecyclerView
    private lateinit var noAppsTextView: TextView

    companion object {
        fun newInstance(): SelectFeedbackApplicationFragment {
            return SelectFeedbackApplicationFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.recycler_layout, container, false)
        // Without this, the fragment's onPrepareOptionsMenu would not be called, and the done
        // action would stay visible.
        setHasOptionsMenu(true)
        recyclerView = view.findViewById(R.id.fragment_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        noAppsTextView = view.findViewById(R.id.no_apps_textview)

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Because the view model is scoped to the activity, this fragment and its adapter share
        // the same instance with the activity and any other fragment obtained through it.
        viewModel = ViewModelProvider(requireActivity()).get(FeedbackViewModel::class.java)
        recyclerView.adapter = AppListRecyclerViewAdapter(requireActivity(), viewModel)
        // Binding the observer to viewLifecycleOwner stops updates once this fragment's view is
        // destroyed, so the text view is never touched after that.
        viewModel.appList.observe(viewLifecycleOwner, {
            appInfoList ->
            if(appInfoList == null || appInfoList.isEmpty()) {
                noAppsTextView.visibility = View.VISIBLE
                if(appInfoList == null) {
                    noAppsTextView.text = getString(R.string.commonerror_erroroccured)
                } else {
                    noAppsTextView.text = getString(R.string.creatordashboard_message_noappsfound)
                }
            } else {
                noAppsTextView.visibility = View.GONE
            }
       })
       super.onActivityCreated(savedInstanceState)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Hides the done action for as long as this fragment takes part in the options menu.
        val done = menu.findItem(R.id.action_done)
        done.isVisible = false
        super.onPrepareOptionsMenu(menu)
    }

}
