package unnamed

import com.zoho.creator.framework.model.components.form.ZCButton
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.ZCForm

/**
 * What the screen hosting a form offers to its field views, buttons and pickers: the loaded form,
 * refreshing the fields after a change, reporting a changed field, running a button's action and
 * the loader and keyboard around them.
 */
interface FormActionCallbacks {

    fun getFormModel(): ZCForm?

    /** Number of fields (and pending field tasks) the screen tracks. */
    fun getTotalCount(): Int

    /** Re-reads the fields of the form into their views; page is unused by the form screen. */
    fun refreshFields(page: ZCForm? = null, isLastPage: Boolean = false)

    /** A field's value changed; silent skips the on-user-input follow-up. */
    fun onFieldUpdated(field: ZCField?, silent: Boolean = false)

    fun onButtonAction(button: ZCButton?, isDraft: Boolean)

    fun setSaveEnabled(enabled: Boolean)

    fun showLoader(isFetchingLocation: Boolean)

    fun onTaskCompleted()

    fun onFormResume()

    fun clearFieldFocus()

    fun hideKeyboard()
}
