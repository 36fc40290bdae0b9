package com.zoho.creator.ui.base.ar.model

import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.form.ZCField

/**
 * What the AR viewer opens with for a form's AR field: besides the form and the model (or the
 * marker sets), the field the models belong to (the form's download URLs are built from it).
 */
class FormARViewerInputData(zcComponent: ZCComponent) : ARViewerInputData(zcComponent) {

    var arField: ZCField? = null
}
