package com.zoho.creator.framework.model.components.form

import com.zoho.creator.framework.model.components.form.rules.ZCRule

/** A button of a form (submit, reset, cancel, draft or a custom button) and its display state. */
class ZCButton(
    /** The form screen relabels some buttons (a subform's "Update"/"Done", an action's submit label). */
    var displayName: String?,
    val linkName: String,
    val buttonType: ZCButtonType
) {

    val name: String?
        get() = displayName

    var form: ZCForm? = null
    var isHidden = false
    var isDisabled = false
    var isReBuildRequired = false
    var isButtonClickDisabled = false

    /** The rule that shows, hides, enables or disables the button. */
    var buttonRule: ZCRule? = null
    var sequenceNumber = 0

    /** Set by the form screen when this click saves a draft rather than submitting. */
    var isDraft = false

    /** Whether the form's fields are validated before this button's action runs. */
    var isValidationRequired = true

    /** Set while the form screen shows a dialog for this button's action, so a second tap waits. */
    var isShowingDialog = false

    override fun toString(): String = linkName
}
