/*
 * Shows a connection's reusable authorizations as a list of tappable names. The list is fixed when
 * the adapter is made, and a tap hands the matching entry to itemClickListener, which the sheet
 * sets.
 */
package com.zoho.creator.ui.base.connection

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zoho.creator.framework.model.connection.ZCConnectionAuthorizationData
import com.zoho.creator.framework.model.connection.ZCConnectionAuthorizations
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.ZCCustomTextView

/**
 * The existing authorizations a connection can switch to, in the switch sheet: the accounts
 * already authorized first, then the other connections' authorizations, each by its name.
 */
class ConnectionSwitchAdapter(context: Context, connectionAuthorizations: ZCConnectionAuthorizations) :
    RecyclerView.Adapter<ConnectionSwitchAdapter.ItemViewHolder>() {

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameText: ZCCustomTextView = view.findViewById(R.id.connection_switch_item_name)
    }

    private val inflater = LayoutInflater.from(context)

    /**
     * Built once from the two source lists, so later changes to them do not reach the sheet. With
     * 2 accounts and 3 connections, positions 0–1 are the accounts and 2–4 are the connections.
     */
    val items: List<ZCConnectionAuthorizationData> = connectionAuthorizations.authorizations + connectionAuthorizations.connections

    /** Called with the authorization the user picked. */
    var itemClickListener: ((ZCConnectionAuthorizationData) -> Unit)? = null

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val holder = ItemViewHolder(inflater.inflate(R.layout.uibase_connection_switch_item, parent, false))
        holder.itemView.setOnClickListener {
            // The position is read at tap time, so a recycled holder reports its current item. A
            // tap during removal gives NO_POSITION and is ignored.
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                itemClickListener?.invoke(items[position])
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.nameText.text = items[position].authName
    }
}
