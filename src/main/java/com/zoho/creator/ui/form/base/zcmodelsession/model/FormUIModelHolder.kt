package com.zoho.creator.ui.form.base.zcmodelsession.model

import com.zoho.creator.framework.model.components.form.ZCForm
import com.zoho.creator.ui.base.zcmodelsession.model.components.interfaces.ZCComponentUIModelHolder

/**
 * Holds the loaded form of a form component session, so screens opened from the form (choice
 * sheets, search criteria, drafts) reach the same ZCForm through the session.
 */
open class FormUIModelHolder(form: ZCForm?) : ZCComponentUIModelHolder {

    var form: ZCForm? = form
}
