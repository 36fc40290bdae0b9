package com.zoho.creator.ui.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.RadioButton
import android.widget.RelativeLayout
import unnamed.BaseViewHolder
import unnamed.CreatorApiClient
import unnamed.DemoUser
import unnamed.ItemViewHolder
import unnamed.SectionedAdapter

/**
 * Shows demo users grouped into sections with no global header. Each item is cast to DemoUser when
 * bound.
 */
internal class DemoUserListAdapter(
    val context: Context,
    val groups: ArrayList<Group>,
    val selectedUser: DemoUser?
) : SectionedAdapter() {
    val inflater: LayoutInflater = LayoutInflater.from(context)

    var selectionListener: EnvironmentUserSwitchBottomSheetFragmentOnViewCreated1? = null

    override fun hasHeaders(): Boolean {
        return false
    }

    override fun hasSections(): Boolean {
        return true
    }

    /**
     * Each section's row count is the item count of the group at that index.
     */
    override fun getSectionItemCount(infoGroupIndex: Int): Int {
        return groups[infoGroupIndex].items.size
    }

    override fun getSectionCount(): Int {
        return groups.size
    }

    /**
     * Rows are recycled, so every visibility is set on both branches here to clear state left by
     * an earlier user.
     */
    override fun bindItemViewHolder(
        itemViewHolder: ItemViewHolder,
        groupIndex: Int,
        childIndex: Int
    ) {
        val holder = itemViewHolder as ItemHolder
        val demoUser = groups[groupIndex].items[childIndex] as DemoUser

        holder.nameTextView.setText(demoUser.name)
        holder.roleTextView.setText(demoUser.role)
        holder.profileTextView.setText(demoUser.profile)

        //make the role and profile TextView gone if length of their text is 0
        if (demoUser.role.isEmpty()) {
            holder.roleTextView.visibility = View.GONE
            holder.roleProfileDotView.visibility = View.GONE
        } else {
            holder.roleTextView.visibility = View.VISIBLE
            holder.roleProfileDotView.visibility = View.VISIBLE
        }

        if (demoUser.profile.isEmpty()) {
            holder.profileTextView.visibility = View.GONE
            holder.roleProfileDotView.visibility = View.GONE
        } else {
            holder.profileTextView.visibility = View.VISIBLE
        }

        //while make the profileDetailsLayout gone when the role and profile are both gone
        if ((holder.roleTextView.visibility == View.GONE) && (holder.profileTextView.visibility == View.GONE)) {
            holder.profileDetailsLayout.visibility = View.GONE
        } else {
            holder.profileDetailsLayout.visibility = View.VISIBLE
        }

        // Compared by id, so with no selected user no row is checked.
        if (selectedUser?.id == demoUser.id) {
            holder.radioBtn.isChecked = true
        } else {
            holder.radioBtn.isChecked = false
        }

        val isMyself = demoUser.isMyself
        holder.adminNotifierTextView.visibility = if (isMyself) View.VISIBLE else View.GONE

        // For the session user with neither role nor profile, the session display name fills the
        // role slot. If that name is null or empty, the details stay hidden.
        if (isMyself) {
            if (holder.profileDetailsLayout.visibility == View.GONE) {
                val sessionUserDisplayName =
                    CreatorApiClient.instance.currentInstance?.displayName
                if (!sessionUserDisplayName.isNullOrEmpty()) {
                    holder.profileDetailsLayout.visibility = View.VISIBLE

                    holder.roleTextView.text = sessionUserDisplayName
                    holder.roleTextView.visibility = View.VISIBLE
                }
            }
        }

        // The divider is hidden on every row.
        holder.dividerView.visibility = View.GONE
        // selectionListener must be assigned before any row is clicked.
        holder.itemView.setOnClickListener { view: View? ->
            selectionListener!!.onSelected(demoUser)
        }
    }

    override fun bindHeaderViewHolder(viewHolder: ItemViewHolder, section: Int) {
        val headerViewHolder = viewHolder as HeaderViewHolder
        headerViewHolder.titleView.text = groups[section].title
    }

    class ItemHolder internal constructor(itemView: View) : BaseViewHolder(itemView) {
        lateinit var radioBtn: RadioButton
        lateinit var nameTextView: ZCCustomTextView
        lateinit var profileDetailsLayout: RelativeLayout
        lateinit var roleTextView: ZCCustomTextView
        lateinit var roleProfileDotView: View
        lateinit var profileTextView: ZCCustomTextView
        lateinit var adminNotifierTextView: ZCCustomTextView
        lateinit var dividerView: View
    }

    class HeaderViewHolder internal constructor(val titleView: ZCCustomTextView) :
        BaseViewHolder(titleView)

    /**
     * Binds every child view once per holder, so binding only sets content.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val itemView = inflater.inflate(
            R.layout.environment_configure_demo_user_switch_adapter_layout,
            parent,
            false
        )
        val holder = ItemHolder(itemView)

        holder.radioBtn =
            holder.itemView.findViewById(R.id.demo_user_switch_list_item_radioBtn)
        holder.nameTextView =
            holder.itemView
                .findViewById(R.id.demo_user_switch_list_item_name_textview)
        holder.profileDetailsLayout =
            holder.itemView.findViewById(R.id.demo_user_switch_list_item_profile_details_layout)
        holder.roleTextView =
            holder.itemView.findViewById(R.id.demo_user_switch_list_item_role_textview)
        holder.roleProfileDotView =
            holder.itemView.findViewById(R.id.demo_user_switch_list_item_dot_view)
        holder.profileTextView =
            holder.itemView.findViewById(R.id.demo_user_switch_list_item_profile_textview)
        holder.adminNotifierTextView =
            holder.itemView.findViewById(R.id.demo_user_switch_list_item_myself_textview)
        holder.dividerView =
            holder.itemView.findViewById(R.id.demo_user_switch_list_item_selected_user_divider)

        return holder
    }

    /**
     * The header is built in code. Its margins are 16dp on the sides and top and 2dp below,
     * converted to px for this context.
     */
    override fun createHeaderViewHolder(parent: ViewGroup): ItemViewHolder {
        val textView = ZCCustomTextView(context, null)
        textView.textSize = 16f
        textView.setTextStyle(ZCCustomTextStyle.SEMI_BOLD)
        textView.setTextColor(context.getColor(R.color.demousers_section_textcolor))
        val layoutparam = MarginLayoutParams(
            MarginLayoutParams.MATCH_PARENT,
            MarginLayoutParams.WRAP_CONTENT
        )
        layoutparam.marginStart = ZCBaseUtil.dpToPxInt(context, 16)
        layoutparam.marginEnd = ZCBaseUtil.dpToPxInt(context, 16)
        layoutparam.topMargin = ZCBaseUtil.dpToPxInt(context, 16)
        layoutparam.bottomMargin = ZCBaseUtil.dpToPxInt(context, 2)
        textView.layoutParams = layoutparam
        return HeaderViewHolder(textView)
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

    interface OnItemClickListener
}
