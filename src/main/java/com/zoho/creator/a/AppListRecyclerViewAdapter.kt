package com.zoho.creator.a

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.zoho.creator.a.feedback.FeedbackViewModel
import com.zoho.creator.framework.model.ZCApplication

/**
 * The user's applications that support edit access, for the feedback screen's application chooser:
 * the list is loaded through the view model, and choosing one sets it as the edit-access
 * application and goes back to the feedback form.
 */
internal class AppListRecyclerViewAdapter(
    private val activity: FragmentActivity,
    private val viewModel: FeedbackViewModel
) : RecyclerView.Adapter<AppListRecyclerViewAdapter.AppViewHolder>() {

    private var apps: List<ZCApplication> = emptyList()

    init {
        viewModel.appList.observe(activity) { appList ->
            apps = appList ?: emptyList()
            notifyDataSetChanged()
        }
        viewModel.loadAppList()
    }

    class AppViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView = view.findViewById(R.id.app_list_item_name)
        val ownerView: TextView = view.findViewById(R.id.app_list_item_owner)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.app_list_item, parent, false)
        return AppViewHolder(view)
    }

    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        val app = apps[position]
        holder.nameView.text = app.appName
        holder.ownerView.text = app.appOwner
        holder.itemView.setOnClickListener {
            viewModel.editAccessApplication.value = app
            viewModel.setEditAccessAllowed(true)
            activity.supportFragmentManager.popBackStack()
        }
    }

    override fun getItemCount(): Int = apps.size
}
