/*
 * Renders connection cards from lists submitted whole to the ListAdapter. Each holder owns one
 * ConnectionCardLayout, which is rebound with the connection at each position. The diff matches
 * cards by link name and treats any new object as changed, so a connection fetched again rebinds
 * its card.
 */
package com.zoho.creator.ui.base.connection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.connection.ZCConnection
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.theme.findThemeDetails

/**
 * The cards of the connection list; a tap on a card opens the connection's details through
 * [listener], and the card's authorize and switch buttons go to [delegate].
 */
class ConnectionsListAdapter(
    private val zcApplication: ZCApplication,
    private val listener: ConnectionListItemInteractionListener,
    private val delegate: ConnectionDelegate?
) : ListAdapter<ZCConnection, ConnectionsListAdapter.ConnectionViewHolder>(DIFF) {

    class ConnectionViewHolder(view: View, val cardLayout: ConnectionCardLayout) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConnectionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        /**
         * The layout is chosen from the context's theme details. The view type is unused, so all
         * cards in one list share the same layout.
         */
        val layoutId = if (parent.context.findThemeDetails() != null) {
            R.layout.uibase_new_theme_connection_list_item
        } else {
            R.layout.uibase_connection_list_item
        }
        val view = inflater.inflate(layoutId, parent, false)
        /**
         * The card layout is made once per holder and reused across binds, so per-connection state
         * must be set in bindConnection.
         */
        val holder = ConnectionViewHolder(view, ConnectionCardLayout(view, zcApplication, parent.context, delegate, false))
        view.setOnClickListener {
            // The position is read at tap time. Taps on a card that is being removed give
            // NO_POSITION and are dropped.
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                listener.openConnectionDetail(getItem(position))
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: ConnectionViewHolder, position: Int) {
        holder.cardLayout.bindConnection(getItem(position))
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<ZCConnection>() {
            // Two connections with the same link name count as the same card, so a refetched one
            // updates in place instead of being inserted.
            override fun areItemsTheSame(oldItem: ZCConnection, newItem: ZCConnection): Boolean =
                oldItem.linkName == newItem.linkName

            // Connections are replaced (not changed in place) when fetched again, so a new object
            // means new contents.
            override fun areContentsTheSame(oldItem: ZCConnection, newItem: ZCConnection): Boolean = oldItem === newItem
        }
    }
}
