/*
 * A newer-theme version of the user switch sheet, built on BasicActionBottomSheetFragment. It
 * reports custom content and fills that content with a ComposeView that hosts constructUi. The
 * viewModel and environmentSwitchHelper are plain vars the caller must set before
 * setupCustomContent runs; with no view model the view is added but stays empty. Picking a user
 * dismisses the sheet and calls changeUser, the same as the classic fragment.
 */
package com.zoho.creator.ui.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import com.zoho.creator.ui.base.appenvironment.ZCAppEnvironmentSwitchHelperForComponent
import com.zoho.creator.ui.base.theme.getThemeDetails
import com.zoho.creator.ui.base.viewmodel.ZCAppViewModel
import com.zoho.creator.ui.base.viewutil.BasicActionBottomSheetFragment
import com.zoho.creator.framework.model.ZCDemoUser

class EnvironmentUserSwitchBottomSheetFragmentForNewTheme : BasicActionBottomSheetFragment() {
    var viewModel: ZCAppViewModel? = null
    var environmentSwitchHelper: ZCAppEnvironmentSwitchHelperForComponent? = null

    override fun getResultRequestCode(): Int {
        return -1
    }

    val resultCode: Int
        get() {
            return -1
        }

    override fun hasCustomContent(): Boolean {
        return true
    }

    override fun createContentFragment(savedInstanceState: Bundle?): Fragment {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    override fun handleBackPress(currentFragment: Fragment): Boolean {
        return false
    }

    override fun setUpActions() {
        // Sets the sheet title, then keeps only action 2, which is relabelled as cancel.
        fragmentContainerHelper.setTitle(getString(R.string.environment_configure_bar_user_selection_title))
        // Shows action 2 and hides action 1.
        fragmentContainerHelper.setActionVisibility(2, View.VISIBLE)
        fragmentContainerHelper.setActionVisibility(1, View.GONE)
        fragmentContainerHelper.setActionText(2, getString(R.string.ui_label_cancel))
    }

    override fun setupCustomContent(customContentInternalLayout: FrameLayout) {
        val context = requireContext()
        customContentInternalLayout.setBackgroundColor(context.getThemeDetails().colors.backgroundColors.surface)
        val composeView = ComposeView(requireContext())
        // The list spans the sheet and sizes to its rows.
        customContentInternalLayout.addView(composeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val appInfo = viewModel?.zcApp
        // The ComposeView is already attached at this point, so a missing app leaves an empty area
        // instead of a crash.
        if (appInfo == null) return@setupCustomContent
        composeView.setContent {
            var selectedUser by remember { mutableStateOf<ZCDemoUser?>(null) }
            EnvironmentUserSwitchBottomSheetContentUI.constructUi(appInfo, Modifier.fillMaxWidth()) { user ->
                selectedUser = user
                // As in the classic sheet, dismissing comes before changeUser is called with the
                // stored helper.
                dismiss()
                viewModel?.changeUser(user, environmentSwitchHelper)
            }
        }
    }

    fun getHeightMode(): Int {
        return -2;
    }
}
