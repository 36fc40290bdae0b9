package com.zoho.creator.app

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.zoho.creator.framework.model.ZCApplication

/**
 * One row per application of the dashboard's list (the activity's [CreatorDashboardViewModel]):
 * the app's name and its owner. The rows follow the list as it loads; tapping a row asks the view
 * model to open that app.
 */
class AppListAdapter(activity: FragmentActivity, private val viewModel: CreatorDashboardViewModel) :
    RecyclerView.Adapter<AppListAdapter.AppViewHolder>() {

    private var applications: List<ZCApplication> = viewModel.applications.value ?: emptyList()

    init {
        viewModel.applications.observe(activity, Observer { list ->
            applications = list ?: emptyList()
            notifyDataSetChanged()
        })
    }

    class AppViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView = view.findViewById<TextView>(R.id.app_list_item_name)!!
        val ownerView: TextView = view.findViewById<TextView>(R.id.app_list_item_owner)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder =
        AppViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.app_list_item, parent, false))

    override fun getItemCount(): Int = applications.size

    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        val app = applications[position]
        holder.nameView.text = app.appName ?: app.appLinkName
        holder.ownerView.text = app.appOwner
        holder.itemView.setOnClickListener { viewModel.openApplication(app) }
    }
}
