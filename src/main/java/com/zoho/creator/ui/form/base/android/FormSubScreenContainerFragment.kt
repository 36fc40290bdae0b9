package com.zoho.creator.ui.form.base.android

import com.zoho.creator.framework.model.components.form.ZCForm
import com.zoho.creator.ui.base.zcmodelsession.android.viewmodels.ZCComponentContainerViewModel
import com.zoho.creator.ui.base.zcmodelsession.android.zccomp.ZCComponentBasedUIContainerFragment
import com.zoho.creator.ui.form.base.zcmodelsession.model.FormUIModelHolder

/**
 * Base of the screens a form opens for one of its fields (search criteria, drafts): they run in the
 * form's component session and read the loaded form from it.
 */
abstract class FormSubScreenContainerFragment : ZCComponentBasedUIContainerFragment() {

    /**
     * Returning true lets this fragment start before the current objects are set.
     */
    override fun canWorkWithoutCurrentObjects(): Boolean {
        return true
    }

    /** The form of this session; null when the session holds no FormUIModelHolder. */
    val zcForm: ZCForm?
        get() {
            val componentUIModelHolder = (containerViewModel as ZCComponentContainerViewModel).getComponentUIModelHolder()
            return (componentUIModelHolder as? FormUIModelHolder)?.form
        }
}
