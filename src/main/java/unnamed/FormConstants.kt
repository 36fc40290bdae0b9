/*
 * Holds a form fragment, its container and an optional field. Through submitForm it sends that
 * field to the record processor and returns any failure as an ApiException instead of throwing it.
 * A null field returns null at once, and success also returns null.
 */
package unnamed

import com.zoho.creator.framework.model.components.form.ZCField
import android.view.View
import android.widget.LinearLayout

import com.zoho.creator.ui.base.theme.findThemeDetails
import com.zoho.creator.ui.form.FormFragment
import com.zoho.creator.ui.form.model.FormViewModel

class FormConstants(
	viewModel: FormViewModel,
	val formData: ZCField?,
	val fragment: FormFragment,
	val container: LinearLayout
) : Cancellable() {
	var view: View? = null
	/**
	 * Computed once at construction, so the fragment must already be attached, since
	 * requireContext throws otherwise.
	 */
	val hasTheme: Boolean = fragment.requireContext().findThemeDetails() != null
	var errorMessage: String = ""

	companion object {
		val cache: HashMap<Any?, Any?> = HashMap<Any?, Any?>()
		var sharedAdapter: FormActionCallbacks? = null

		suspend fun submitForm(constants: FormConstants): ApiException? {
			val formField = constants.formData
			if (formField == null) {
				return null
			}
			if (formField.isSubformField) {
				return try {
					CreatorApiClient.apiClientHolder.getRecordProcessor().processRecord(formField)
					null
				} catch (e: Exception) {
					if (e is ApiException) e else ApiException("message", e)
				}
			}
			val fragment = constants.fragment
			val viewModel = fragment.formViewModel
			// Marks saving in progress only when the view model reports pending changes; subform
			// fields skip this step entirely.
			if (viewModel.getHasPendingChanges()) {
				fragment.setSaveInProgress(true)
			}

			return try {
				CreatorApiClient.apiClientHolder.getRecordProcessor().processRecord(formField)
				null
			} catch (e: Exception) {
				if (e is ApiException) e else ApiException("message", e)
			}
		}
	}
}
