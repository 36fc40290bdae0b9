package com.zoho.creator.ui.base.zcmodelsession.android.zcapp.impl

import androidx.fragment.app.Fragment
import com.zoho.creator.ui.base.session.model.ObjectReferrerInfo
import com.zoho.creator.ui.base.zcmodelsession.ZCAppSessionManagement
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCAppBasedContainerHelper
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCCompBasedContainerHelper
import com.zoho.creator.ui.base.zcmodelsession.android.viewmodels.ZCAppContainerViewModel

/**
 * Binds a fragment's container view model to its sessions. A fragment whose arguments name no
 * session takes the one of the container it sits in (its parent fragment, else its activity), so
 * a fragment placed in a screen shows that screen's app (and component).
 */
class FragmentObjectSessionHandlerHelperForZCApp(private val fragment: Fragment) {

    private var sessionManagement: ZCAppSessionManagement? = null

    /** The container this fragment sits in, if it holds sessions. */
    fun getParentContainer(): ZCAppBasedContainerHelper? =
        fragment.parentFragment as? ZCAppBasedContainerHelper ?: fragment.activity as? ZCAppBasedContainerHelper

    fun getSessionManagement(): ZCAppSessionManagement {
        sessionManagement?.let { return it }
        val referrerSessionId = fragment.arguments?.getString(ZCAppBasedContainerHelper.KEY_APP_SESSION_ID)
            ?: getParentContainer()?.getAppSessionId()
        return ZCAppSessionManagement(ObjectReferrerInfo(referrerSessionId)).also { sessionManagement = it }
    }

    /**
     * Fills the session ids the view model's saved state lacks from the parent container (the
     * component session id too when [isComponentBased]), then initialises it.
     */
    fun attachViewModel(viewModel: ZCAppContainerViewModel, isComponentBased: Boolean) {
        val handle = viewModel.savedStateHandle
        val parent = getParentContainer()
        if (parent != null) {
            if (!handle.contains(ZCAppBasedContainerHelper.KEY_APP_SESSION_ID)) {
                parent.getAppSessionId()?.let { handle[ZCAppBasedContainerHelper.KEY_APP_SESSION_ID] = it }
            }
            if (isComponentBased && parent is ZCCompBasedContainerHelper &&
                !handle.contains(ZCCompBasedContainerHelper.KEY_COMPONENT_SESSION_ID)) {
                parent.getComponentSessionId()?.let { handle[ZCCompBasedContainerHelper.KEY_COMPONENT_SESSION_ID] = it }
            }
        }
        viewModel.initialize(getSessionManagement())
    }
}
