/*
 * Shows users in a RecyclerView with their email and a circular profile image loaded through
 * Glide, and passes taps to an optional RecyclerItemViewClickListener. The adapter keeps its own
 * user list. updateUsers diffs a new list against it by zuid and dispatches fine-grained changes,
 * clearUsers empties it with a full refresh, and getUser reads from it by position.
 * setDefaultProfileImage supplies the placeholder shown while images load.
 */
package com.zoho.creator.ui.report.base.comments

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.RequestOptions
import com.zoho.creator.customviews.customrecyclerview.RecyclerItemViewClickListener
import com.zoho.creator.framework.model.conversation.ZCUser
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.report.base.R
import com.zoho.creator.ui.report.base.ZCViewUtil

class UsersAdapter(
    private val context: Context,
    list: List<ZCUser>?,
    private val itemClickListener: RecyclerItemViewClickListener?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds its own list of references, so changes to a list passed in show only after another
     * updateUsers call.
     */
    private val users = ArrayList<ZCUser>(0)
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private var defaultProfileDrawable : RoundedBitmapDrawable? = null

    /**
     * setHasStableIds throws once an observer is registered, so it has to run here, before the
     * adapter is attached.
     */
    init {
            updateUsers(list)
        setHasStableIds(true)
    }

    fun updateUsers(list: List<ZCUser>?){
        // A null list is ignored and the current users stay, unlike clearUsers.
        if(list == null)
            return
        // The callback reads the live users list as its old side, so the diff must be computed
        // before clear and addAll. For example, old [A,B] and new [B,C], matched by zuid, dispatch
        // a removal of A and an insertion of C.
        val diff = DiffUtil.calculateDiff(UsersDiffUtilCallback(list, users))
        users.clear()
        users.addAll(list)
        diff.dispatchUpdatesTo(this)
    }

    fun clearUsers(){
        users.clear()
        notifyDataSetChanged()
    }

    fun setDefaultProfileImage(bitmap: Bitmap?){
        defaultProfileDrawable = RoundedBitmapDrawableFactory.create(context.resources, bitmap).apply {
            setAntiAlias(true)
            isCircular = true
        }
    }

    override fun getItemId(position: Int): Long {
        // Out-of-range positions return NO_ID. Ids come from userId, while the diff matches users
        // by zuid.
        return if(position < 0 || position >= users.size) RecyclerView.NO_ID else users[position].userId
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.user_profile_item_layout,viewGroup,false)
        view.background = ZCViewUtil.getRoundedSelector(ContextCompat.getColor(context, R.color.black_ripple_color), 0, null)

        return ItemViewHolder(view,itemClickListener)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when(viewHolder){
            // Only ItemViewHolder rows are bound; onCreateViewHolder creates no other kind.
            !is ItemViewHolder -> return
            else -> {
                val user = users[position]
                viewHolder.apply {
                    userName.text = user.emailId
                    // Loads the profile image from a URL built from the user's zuid, shows the
                    // default drawable meanwhile and crops the result to a circle.
                    ZCBaseUtilKt.getGlideRequestManager(context)
                        .load(ZCBaseUtilKt.getGlideUrl(ZOHOCreator.getUserProfileImageURL(user.zuid), null))
                        .placeholder(defaultProfileDrawable)
                        .apply(RequestOptions().centerCrop().circleCrop())
                        .into(profileImage)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return users.size
    }

    fun getUsersCount() = users.size

    fun getUser(position: Int) = users.getOrNull(position)

    private class ItemViewHolder(itemView: View, private val listener: RecyclerItemViewClickListener?) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val profileImage: ImageView = itemView.findViewById(R.id.userProfileImage)
        val userName: TextView = itemView.findViewById(R.id.userName)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // adapterPosition can be NO_POSITION while updates are pending; getUser returns null
            // for it through getOrNull.
            listener?.onItemClick(v, adapterPosition, layoutPosition, this)
        }
    }

    /**
     * The constructor takes the new list first and the old list second.
     */
    private class UsersDiffUtilCallback(private val newUsers : List<ZCUser>, private val oldUsers : List<ZCUser>) : DiffUtil.Callback(){
        override fun getOldListSize(): Int {
            return oldUsers.size
        }

        override fun getNewListSize(): Int {
            return newUsers.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldUsers[oldItemPosition].zuid == newUsers[newItemPosition].zuid
        }

        /**
         * Matched users are rebound when ZCUser equality says their contents differ.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldUsers[oldItemPosition] == newUsers[newItemPosition]
        }
    }

}
