/*
 * Shows a bottom sheet telling the user that the Zia usage limit has been reached. onCreate
 * applies the sheet theme and caches the host activity and screen density, and onCreateView needs
 * that cached activity. onCreateView inflates the layout, makes the link text views clickable, and
 * fills in one of three message pairs taken from the form. When the dialog is shown, its sheet
 * view and behavior are resolved. Dismissing the sheet clears the form's Zia OCR error.
 */
package com.zoho.creator.ui.form

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.creator.framework.model.ZCEnvironment
import com.zoho.creator.framework.model.components.form.ZCForm
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView

/**
 * Bottom sheet telling the user the Zia usage limit was reached; the message depends on portal
 * type, admin rights and environment. The form is passed through the constructor rather than
 * arguments, so a sheet the system recreates has none and closes as its view is created.
 */
class ZiaUsageLimitBottomSheetFragment(private val zcForm: ZCForm? = null): BottomSheetDialogFragment()  {
    /**
     * Both stay null until the dialog's show listener in onCreateDialog assigns them.
     */
    private var behavior: BottomSheetBehavior<FrameLayout>?=null
    private var bottomSheet: FrameLayout? = null
    lateinit var bottomSheetDialog: Dialog
    private lateinit var mActivity: ZCBaseActivity
    /**
     * Screen density, assigned in onCreate; it is 0 before then.
     */
    private var scale: Float=0.0f
    private var offset: Int=500
    private lateinit var fragmentView:View
    private lateinit var usageLimitTextView:ZCCustomTextView
    private lateinit var contactTextView:ZCCustomTextView
    private lateinit var pricingTextView:ZCCustomTextView
    private lateinit var developmentTextView:ZCCustomTextView
    private lateinit var developmentMsgLayout:LinearLayout
    private lateinit var cancelSheetTextView:ZCCustomTextView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        // The cast throws if the host is not a ZCBaseActivity.
        mActivity = activity as ZCBaseActivity
        scale=mActivity.resources.displayMetrics.density
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,

        ): View {
        fragmentView=inflater.inflate(R.layout.zia_usage_limit_bottom_sheet_layout,container,false)
        // On this path the lateinit text views are never assigned, so nothing later may read them
        // when the form is missing.
        if(zcForm==null) { dismiss(); return fragmentView }

        usageLimitTextView=fragmentView.findViewById(R.id.usage_limit_text_view)
        contactTextView=fragmentView.findViewById(R.id.contact_text_view)
        pricingTextView=fragmentView.findViewById(R.id.pricing_text_view)
        developmentTextView=fragmentView.findViewById(R.id.info_textview)
        developmentMsgLayout=fragmentView.findViewById(R.id.development_message)
        cancelSheetTextView=fragmentView.findViewById(R.id.cancel_text_view)

        // LinkMovementMethod lets the anchor spans produced by Html.fromHtml respond to taps.
        contactTextView.movementMethod= LinkMovementMethod.getInstance()
        contactTextView.setLinksClickable(true)
        contactTextView.setLinkTextColor(resources.getColor(R.color.zia_field_pricing_link_text_color))
        pricingTextView.movementMethod= LinkMovementMethod.getInstance()
        pricingTextView.setLinksClickable(true)
        pricingTextView.setLinkTextColor(resources.getColor(R.color.zia_field_pricing_link_text_color))

        // The !! throws if the form has no app attached.
        val zcApp=zcForm.zcApp!!
        val isProduction=(zcApp.currentEnvironment==ZCEnvironment.PRODUCTION)

        // Portal apps and users who are not super admins get the shared-user text in every
        // environment. Super admins get text that depends on the environment. For example, in
        // development with usagePercent 80 the first placeholder becomes "80%", followed by
        // callsPerMonth.
        if(ZCBaseUtil.isCustomerPortalApp(requireContext()) || !zcForm.isSuperAdmin) {
            usageLimitTextView.text=mActivity.resources.getString(R.string.zia_field_usage_limit_shareduser)
            contactTextView.text= Html.fromHtml(mActivity.resources.getString(R.string.zia_field_contact_details_shareduser))
        } else{
            if(isProduction) {
                usageLimitTextView.text=mActivity.resources.getString(R.string.zia_field_usage_limit_admin_production,zcForm.callsPerMonth)
                contactTextView.text= Html.fromHtml(mActivity.resources.getString(R.string.zia_field_contact_details_admin_production))
            } else{
                usageLimitTextView.text=mActivity.resources.getString(R.string.zia_field_usage_limit_admin_development,"${zcForm.usagePercent}%",zcForm.callsPerMonth)
                contactTextView.text= Html.fromHtml(mActivity.resources.getString(R.string.zia_field_contact_details_admin_development))
            }
        }
        // pricingTextView keeps the text from the layout, so only its link underlines are changed
        // here.
        ZCFormUtil.stripUnderlines(contactTextView)
        ZCFormUtil.stripUnderlines(pricingTextView)
        cancelSheetTextView.setOnClickListener { dismiss() }
        return fragmentView
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        bottomSheetDialog = super.onCreateDialog(savedInstanceState)
        // The design_bottom_sheet view can only be found once the dialog is showing, so the lookup
        // waits for the show listener.
        bottomSheetDialog.setOnShowListener {
            val bottomSheetDialog: BottomSheetDialog = it as BottomSheetDialog
            bottomSheet =
                bottomSheetDialog.findViewById(R.id.design_bottom_sheet)
            behavior = BottomSheetBehavior.from(bottomSheet!!)

        }



        return bottomSheetDialog
    }
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The safe call makes this a no-op for a form-less sheet, which is dismissed right away in
        // onCreateView.
        zcForm?.clearZiaCustomOCRError()
    }

}
