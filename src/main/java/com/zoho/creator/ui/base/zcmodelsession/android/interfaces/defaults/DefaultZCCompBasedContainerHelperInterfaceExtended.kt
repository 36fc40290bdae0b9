/*
 * Every getter reads compViewModel when it is called, so the answers follow whichever view model
 * the property holds at that moment. The screen only supplies that view model, and this interface
 * maps the container contract onto it.
 */
package com.zoho.creator.ui.base.zcmodelsession.android.interfaces.defaults

import android.content.Intent
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.ui.base.session.model.ObjectReferrerInfo
import com.zoho.creator.ui.base.zcmodelsession.ZCAppSessionManagement
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCCompBasedContainerHelper
import com.zoho.creator.ui.base.zcmodelsession.android.viewmodels.ZCComponentContainerViewModel

/**
 * A component screen whose sessions live in its own container view model [compViewModel]: every
 * session getter of [ZCCompBasedContainerHelper] reads that view model.
 */
interface DefaultZCCompBasedContainerHelperInterfaceExtended<VM : ZCComponentContainerViewModel> : ZCCompBasedContainerHelper {

    var compViewModel: VM

    override fun getAppSessionId(): String? = compViewModel.appSessionId

    override fun getZCApplication(): ZCApplication? = compViewModel.getAppObject()

    /**
     * Builds a new manager on each call, with this screen's current app session id as referrer.
     * force is not used.
     */
    override fun requireZCAppSessionMgmt(force: Boolean): ZCAppSessionManagement =
        ZCAppSessionManagement(ObjectReferrerInfo(getAppSessionId()))

    override fun getZCComponent(): ZCComponent? = compViewModel.getComponentObject()

    /**
     * Throws when the view model has no component, where getZCComponent would return null.
     */
    override fun requireZCComponent(): ZCComponent =
        compViewModel.getRequiredComponentObject() ?: throw IllegalStateException("ZC Component Object not found")

    override fun getComponentSessionId(): String? = compViewModel.componentSessionId

    /**
     * The extra is put even when the id is null.
     */
    override fun addZCCompSessionId(intent: Intent) {
        intent.putExtra(ZCCompBasedContainerHelper.KEY_COMPONENT_SESSION_ID, getComponentSessionId())
    }
}
