package com.zoho.creator.framework.model.components.form

/** A saved draft of a form as listed for the user: its id, when it was changed and what it shows. */
class DraftForPreview {

    var draftID: Long = 0
    var modifiedDate: String? = null

    /** The values shown for the draft, by field display name, in form order. */
    var displayValues = LinkedHashMap<String, String>()
}
