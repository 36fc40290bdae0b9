/*
 * Binds demo users into a sectioned list where each group becomes a header row followed by one row
 * per user. Headers are built in code as a bare text view, while item rows are inflated and their
 * child views cached in ItemHolder by onCreateViewHolderForItem, then filled by
 * onBindViewHolderForItem. The groups list and selected user are fixed at construction and read on
 * every bind, and row taps are reported to userSelectionListener.
 */
package com.zoho.creator.ui.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.RadioButton
import android.widget.RelativeLayout
import com.zoho.creator.customviews.customrecyclerview.AbstractSectionBaseAdapter
import com.zoho.creator.customviews.customrecyclerview.CustomBaseViewHolder
import com.zoho.creator.customviews.customrecyclerview.CustomBaseViewHolderWithoutSwipe
import com.zoho.creator.framework.model.ZCDemoUser
import com.zoho.creator.framework.model.ZCDemoUserIdNamePair
import com.zoho.creator.framework.utils.ZOHOCreator

/**
 * Shows demo users grouped into sections with no global header. Each item is cast to ZCDemoUser when
 * bound.
 */
internal class DemoUserListAdapter(
    val context: Context,
    val groups: ArrayList<Group>,
    val selectedUser: ZCDemoUserIdNamePair?
) : AbstractSectionBaseAdapter() {
    /**
     * Created once from the constructor context and reused for every item row inflation.
     */
    val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * The click handler reads this property when the tap happens, not at bind time, so assigning
     * it after rows are bound still works.
     */
    var userSelectionListener: OnItemClickListener? = null

    override fun isHeaderViewAdapter(): Boolean {
        return false
    }

    override fun isSectionBasedAdapter(): Boolean {
        return true
    }

    override fun getItemCountForSection(infoGroupIndex: Int): Int {
        return groups[infoGroupIndex].items.size
    }

    override fun getSectionCount(): Int {
        return groups.size
    }

    override fun onBindViewHolderForItem(
        itemViewHolder: CustomBaseViewHolder,
        groupIndex: Int,
        childIndex: Int
    ) {
        // This cast relies on onCreateViewHolderForItem returning an ItemHolder for every item
        // row. The next cast throws ClassCastException if a group holds anything other than
        // ZCDemoUser.
        val holder = itemViewHolder as ItemHolder
        val demoUser = groups[groupIndex].items[childIndex] as ZCDemoUser

        holder.nameTextView.setText(demoUser.name)
        holder.roleTextView.setText(demoUser.roleName)
        holder.profileTextView.setText(demoUser.profileName)

        //make the role and profile TextView gone if length of their text is 0
        if (demoUser.roleName.isEmpty()) {
            holder.roleTextView.visibility = View.GONE
            holder.roleProfileDotView.visibility = View.GONE
        } else {
            holder.roleTextView.visibility = View.VISIBLE
            holder.roleProfileDotView.visibility = View.VISIBLE
        }

        // This check runs after the role check so the dot ends up hidden when either text is
        // empty: with role "Manager" and profile "", the dot is first shown and then hidden here.
        // A non-empty profile never re-shows the dot, so a dot hidden by the role check stays
        // hidden.
        if (demoUser.profileName.isEmpty()) {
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

        // Both branches assign isChecked because a recycled holder keeps the previous row's state.
        // When selectedUser is null the safe call yields null, so a row is checked only if its own
        // id also compares equal to null.
        if (selectedUser?.id == demoUser.id) {
            holder.radioBtn.isChecked = true
        } else {
            holder.radioBtn.isChecked = false
        }

        // The signed-in user's own entry carries the flag (see the demo-user list parsing).
        val isMyself = demoUser.isAdmin
        holder.adminNotifierTextView.visibility = if (isMyself) View.VISIBLE else View.GONE

        // This is a fallback for the flagged entry. It applies only when role and profile were
        // both hidden above and the session user has a non-empty display name. In that case the
        // details layout reappears with that name written into the role text view. The dot stays
        // hidden. Without a display name the layout stays gone.
        if (isMyself) {
            if (holder.profileDetailsLayout.visibility == View.GONE) {
                val sessionUserDisplayName =
                    ZOHOCreator.getCurrentUser()?.displayName
                if (!sessionUserDisplayName.isNullOrEmpty()) {
                    holder.profileDetailsLayout.visibility = View.VISIBLE

                    holder.roleTextView.text = sessionUserDisplayName
                    holder.roleTextView.visibility = View.VISIBLE
                }
            }
        }

        // The divider is hidden on every row, regardless of position or selection.
        holder.dividerView.visibility = View.GONE
        // userSelectionListener must be assigned before any row is clicked.
        holder.itemView.setOnClickListener { view: View? ->
            userSelectionListener!!.onSelected(demoUser)
        }
    }

    /**
     * This cast relies on onCreateViewHolderForSection returning a HeaderViewHolder. The title
     * comes from the group at the same section index.
     */
    override fun onBindViewHolderForSection(viewHolder: CustomBaseViewHolder, section: Int) {
        val headerViewHolder = viewHolder as HeaderViewHolder
        headerViewHolder.titleView.text = groups[section].title
    }

    /**
     * These views are lateinit and are assigned only in onCreateViewHolderForItem. A holder built
     * any other way throws on first access during binding.
     */
    class ItemHolder internal constructor(itemView: View) : CustomBaseViewHolderWithoutSwipe(itemView) {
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
        CustomBaseViewHolderWithoutSwipe(titleView)

    /**
     * Passing parent lets the layout's root params resolve against it. attachToRoot is false
     * because the list attaches the row itself.
     */
    override fun onCreateViewHolderForItem(parent: ViewGroup, viewType: Int): CustomBaseViewHolder {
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
     * Builds the header in code instead of inflating a layout, and parent is not used. The margins
     * give 16dp at the start, end and top but only 2dp below, so each title sits close to its
     * first row.
     */
    override fun onCreateViewHolderForSection(parent: ViewGroup?, viewType: Int): CustomBaseViewHolder {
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

    interface OnItemClickListener {
        fun onSelected(user: ZCDemoUser)
    }
}
