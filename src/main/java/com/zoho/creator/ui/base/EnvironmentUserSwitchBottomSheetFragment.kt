/*
 * Shows the current environment's demo users in a bottom sheet with a RecyclerView, so the app can
 * switch to another user. The view model, the optional switch helper and the app are fixed at
 * construction. The companion's buildGroups is also used by the Compose content. The lifecycle
 * runs in order: onCreate applies the style and stores the context, onCreateDialog opens the sheet
 * expanded, onCreateView inflates the layout, and onViewCreated wires the adapter and the close
 * button. Picking a user dismisses the sheet and then hands the user to the view model's
 * changeUser.
 */
package com.zoho.creator.ui.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView
import com.zoho.creator.ui.base.appenvironment.ZCAppEnvironmentSwitchHelperForComponent
import com.zoho.creator.ui.base.viewmodel.ZCAppViewModel
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCDemoUser
import com.zoho.creator.framework.model.ZCDemoUserType
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class EnvironmentUserSwitchBottomSheetFragment : BottomSheetDialogFragment {
    val viewModel: ZCAppViewModel
    val environmentSwitchHelper: ZCAppEnvironmentSwitchHelperForComponent?
    val zcApp: ZCApplication

    constructor(viewModel: ZCAppViewModel, environmentSwitchHelper: ZCAppEnvironmentSwitchHelperForComponent?) : super() {
        this.viewModel = viewModel
        this.environmentSwitchHelper = environmentSwitchHelper
        this.zcApp = viewModel.zcApp
    }

    lateinit var mContext: Context

    companion object {
        // Groups the demo users of the requested stage by their user type.
        fun buildGroups(context: Context, zcApp: ZCApplication): ArrayList<Group> {
            // The map must hold an entry for currentEnvironment; otherwise the not-null assertion
            // throws.
            val userList = zcApp.envdemoUsersListMap[zcApp.currentEnvironment]!!
            val groups = ArrayList<Group>()
            // Looping over the enum fixes group order by declaration, while users keep their list
            // order inside a group, and types with no users are skipped: a list of portal A, user
            // B, user C gives groups [B, C] then [A].
            ZCDemoUserType.values().forEach { type ->
                val users = ArrayList<ZCDemoUser>()
                userList.forEach { user ->
                    if (type == user.userType) users.add(user)
                }
                if (!users.isEmpty()) {
                    // The when is an expression and must be exhaustive, so a new user type will
                    // not compile until it gets a title here.
                    val title = when (type) {
                        ZCDemoUserType.USER -> context.getResources().getString(R.string.ui_label_user)
                        ZCDemoUserType.PORTAL_USER -> context.getResources().getString(R.string.ui_label_portaluser)
                    }
                    groups.add(Group(title, users))
                }
            }
            return groups
        }
    }

    public open override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the sheet theme here, since the dialog that uses it is created after onCreate.
        setStyle(0, R.style.BottomSheetDialogTheme)
        // Stored here because onViewCreated, which runs later, builds the groups with it.
        mContext = requireContext()
    }

    public open override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Expanding on show displays the whole list at once instead of stopping at the collapsed
        // peek height.
        dialog.setOnShowListener { dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED }
        return dialog
    }

    public open override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return LayoutInflater.from(getContext()).inflate(R.layout.environment_configure_demo_user_switch_layout, container, false)
    }

    public open override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val closeView = view.findViewById<View>(R.id.env_configure_demo_user_switch_layout_close_view)
        val recyclerView = view.findViewById<CustomRecyclerView>(R.id.env_configure_demo_user_switch_layout_recyclerview)
        recyclerView.setLayoutManager(LinearLayoutManager(getContext()))
        // Requires a non-null current demo user, or the assertion throws while the view is being
        // set up.
        val adapter = DemoUserListAdapter(getContext()!!, buildGroups(mContext, zcApp), zcApp.currentDemoUser!!)
        // A tap switches the app to that user (see ZCAppViewModel.changeUser) and closes the sheet.
        adapter.userSelectionListener = object : DemoUserListAdapter.OnItemClickListener {
            override fun onSelected(user: ZCDemoUser) {
                // The sheet is dismissed before the switch starts.
                dismiss()
                viewModel.changeUser(user, environmentSwitchHelper)
            }
        }
        recyclerView.setAdapter(adapter)
        closeView.setOnClickListener { dismiss() }
    }
}
