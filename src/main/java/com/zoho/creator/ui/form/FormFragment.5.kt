package com.zoho.creator.ui.form

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.zoho.creator.ui.base.CoroutineTaskInvoker
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCComponentBaseFragment
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.connection.IntegrationDelegateProvider
import com.zoho.creator.ui.base.interfaces.CroutonHelper
import com.zoho.creator.ui.base.interfaces.ZCEmbeddableForm
import com.zoho.creator.ui.base.location.LocationProviderInterface
import unnamed.DispatchClickListener
import unnamed.FormActionCallback
import unnamed.FormClickListener
import unnamed.FormFragmentHandler
import unnamed.FormLocationCallback
import unnamed.FormViewModel
import unnamed.LocationResult

class FormFragment : ZCComponentBaseFragment<Any>(), FormFragmentHandler, CoroutineTaskInvoker, CroutonHelper, ZCEmbeddableForm, IntegrationDelegateProvider {

    var isFormInHtmlView: Boolean = false

    lateinit var formVM: FormViewModel

    public lateinit var fragmentView: View

    lateinit var fragmentContext: Context

    var formMode = 0

    var locationProvider: LocationProviderInterface? = null

    var buttonVisibility: Boolean = true

    // Reacts to a location fetch result according to its status code.
    fun handleLocationResult(result: LocationResult?) {
        // A null result has a null status code, matches no case and falls to the else branch,
        // which only clears the request's in-progress flag.
        when (result?.statusCode) {
            108 -> {
                val message = fragmentContext.resources.getString(R.string.location_error_locationmodulenotavailable)
                showRetryDialog(message, null, null)
            }
            103 -> {
                val resources = fragmentContext.resources
                val message = resources.getString(
                    R.string.form_geolocation_message_allowlocationpermissiontosubmit,
                    fragmentContext.resources.getString(R.string.ui_label_appname)
                )
                showRetryDialog(message, null, null)
            }
            104 -> {
                val message = fragmentContext.resources.getString(R.string.form_geolocation_message_turnonlocationservicetosubmit)
                showRetryDialog(message, fragmentContext.resources.getString(R.string.form_geolocation_label_turnon), null)
            }
            102 -> {
                val dialog = ZCBaseUtil.locationProgressDialog
                // A second 102 while the progress dialog is already showing returns early, so the
                // info layout is not hidden again and no second loading dialog is stacked.
                if (dialog != null && dialog.isShowing) {
                    Log.e("FormFragment", "Location Progressbar is trying to display more than once.")
                    return
                }
                (fragmentView.findViewById<View>(R.id.form_custom_info_display_layout) as LinearLayout).visibility = View.GONE
                // This flag is set before the dialog is shown and is not cleared anywhere in this
                // method.
                ZCBaseUtil.isLocationFetchInProgress = true
                showLoadingDialog(true)
            }
            // These statuses are all handled as a retryable failure with one generic message and a
            // Retry action.
            101, 105, 109, 110, 111 -> {
                dismissLoadingDialog()
                val message = fragmentContext.resources.getString(R.string.form_geolocation_message_retry)
                showRetryDialog(message, fragmentContext.getString(R.string.Retry), null)
            }
            107 -> {
                dismissLoadingDialog()
                // Status 107 shows the form's own configured error text, so the form and its
                // location settings must be loaded by this point.
                val settings = formVM.form!!.locationSettings!!
                showRetryDialog(settings.errorMessage, null, null)
            }
            106 -> {
                dismissLoadingDialog()
                val message = fragmentContext.resources.getString(R.string.form_geolocation_message_disablemocklocationtosubmit)
                showRetryDialog(
                    message,
                    fragmentContext.resources.getString(R.string.permissions_message_gotosettings),
                    FormClickListener(this, 4)
                )
            }
            100 -> {
                // Status 100 carries a location, so the result and its location are asserted
                // non-null here; a 100 without a location throws.
                handleLocationUpdate(formVM.form, result!!.location!!)
            }
            112 -> {
                dismissLoadingDialog()
                // The request is marked not in progress before the less-accurate dialog opens, so
                // a choice made in that dialog can start a new fetch.
                formVM.locationRequest?.isInProgress = false
                showLessAccurateLocationDialog(
                    result!!.location,
                    FormLocationCallback(this, 4),
                    FormActionCallback(this, 3),
                    FormActionCallback(this, 4)
                )
            }
            113 -> {
                dismissLoadingDialog()
                val provider = locationProvider
                if (provider != null) {
                    provider.requestAccuracyResolution(
                        FormLocationCallback(this, 5),
                        FormActionCallback(this, 5),
                        FormLocationCallback(this, 6)
                    )
                } else {
                    dismissLoadingDialog()
                    openLocationPicker()
                }
            }
            else -> {
                formVM.locationRequest?.isInProgress = false
            }
        }
    }

    /**
     * Fills and shows the info panel; a null errorCode or actionLabel hides that view, so a reused
     * panel does not show stale values.
     */
    fun showCustomInfo(message: CharSequence?, actionLabel: String?, listener: FormClickListener?, errorCode: String?) {
        if (isFormInHtmlView) {
            (fragmentView.findViewById<View>(R.id.form_in_html_view_loading_message_textview) as ZCCustomTextView).visibility = View.GONE
        }
        val infoLayout: View = fragmentView.findViewById<View>(R.id.form_custom_info_display_layout) as LinearLayout
        val infoTextView: TextView = fragmentView.findViewById<View>(R.id.form_custom_info_display_layout_info_textview) as ZCCustomTextView
        val errorCodeTextView = fragmentView.findViewById<View>(R.id.form_custom_info_display_error_code_textview) as ZCCustomTextView
        val actionButton = fragmentView.findViewById<View>(R.id.form_custom_info_display_layout_action_button) as Button
        infoLayout.visibility = View.VISIBLE
        infoTextView.text = message
        if (errorCode != null) {
            errorCodeTextView.visibility = View.VISIBLE
            errorCodeTextView.text = errorCode
        } else {
            errorCodeTextView.visibility = View.GONE
        }
        if (actionLabel != null) {
            actionButton.visibility = View.VISIBLE
            actionButton.text = actionLabel
        } else {
            actionButton.visibility = View.GONE
        }
        // The listener is attached even when the button is hidden, and the listener passed in may
        // be null.
        actionButton.setOnClickListener(DispatchClickListener(this, infoLayout, listener, 20))
    }

    public override fun getCroutonContainer(): ViewGroup? {
        // Croutons are attached to the parent container, so fragmentView must be initialised
        // before this is called.
        return fragmentView.findViewById(R.id.parentContainer) as ViewGroup?
    }

}
