package com.zoho.creator.ui.form.staterestoration

import androidx.fragment.app.Fragment

import com.zoho.creator.ui.base.staterestoration.impl.AbstractStateRestorationModuleHelperImpl
import com.zoho.creator.ui.form.FormActivity
import com.zoho.creator.ui.form.FormFragment

/**
 * The form module's ids for state restoration: FormActivity is saved as activity id "1" and
 * FormFragment as fragment id "1"; each lookup must stay paired with its inverse.
 */
object FormStateRestorationModuleHelperImpl : AbstractStateRestorationModuleHelperImpl() {

    override fun getModuleName(): String = "form"

    override fun getActivityClass(activityId: String): Class<*>? =
        if (activityId == "1") FormActivity::class.java else null

    override fun getActivityId(activityClass: Class<*>): String? =
        if (activityClass == FormActivity::class.java) "1" else null

    override fun getFragmentId(fragmentClass: Class<*>): String? =
        if (fragmentClass == FormFragment::class.java) "1" else null

    override fun createFragment(fragmentId: String): Fragment? =
        if (fragmentId == "1") FormFragment() else null
}
