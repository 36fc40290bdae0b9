/*
 * Shows a notification's HTML as a popup dialog. The payload reaches it through an activity-scoped
 * MicsViewModel, which MicsPayLoadData.showDialog fills before showing this fragment.
 * onViewCreated reads that payload to size the WebView, connect the page's JavaScript to
 * WebAppInterface and load the HTML, then places the dialog window. Cancelling the dialog sends
 * feedback code "4" for the same promotion.
 */
package com.zoho.accounts.zohoaccounts.mics

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.webkit.WebView

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider

import com.zoho.accounts.zohoaccounts.MicsHandler
import com.zoho.accounts.zohoaccounts.R

class MicsDialogFragments : DialogFragment() {

    private lateinit var viewModel: MicsViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        val view: View = inflater.inflate(R.layout.fragment_mics_dialog_fragments, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val webView: WebView = requireView().findViewById(R.id.mics_webview)!!
        // The ViewModel is scoped to the activity rather than the fragment, so this returns the
        // same instance that showDialog stored the payload in.
        viewModel = ViewModelProvider(requireActivity()).get(MicsViewModel::class.java)

        viewModel.getMicsPayLoadData().setLayoutParamsForWebView(webView, resources)
        // The fragment itself is passed in so that a close action from the page can dismiss this
        // dialog.
        webView.addJavascriptInterface(WebAppInterface(viewModel.getMicsPayLoadData(),
            requireActivity(),this), "App")
        webView.loadDataWithBaseURL(null, viewModel.getMicsPayLoadData().getMicsHTMLData().getHtmlContent(),
            "text/html", "UTF-8", null)

        setAlertPosition()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)


        // This uses viewModel, which is only assigned in onViewCreated.
        MicsHandler.getInstance(requireContext()).sendFeedbackForNotification(requireContext(),"4",viewModel.getMicsPayLoadData().
        getPromotionId(),viewModel.getMicsPayLoadData().getUserData())
    }



    private fun setAlertPosition() {
        val window: Window? = dialog?.window
        val wlp: WindowManager.LayoutParams = window!!.attributes
        // Any value other than "Center" or "Top", including a missing one, puts the dialog at the
        // bottom.
        when(viewModel.getMicsPayLoadData().getMicsHTMLData().getPosition()){
            "Center" -> wlp.gravity = Gravity.CENTER
            "Top" -> wlp.gravity = Gravity.TOP
            else -> wlp.gravity = Gravity.BOTTOM
        }

        dialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Only the dim-behind bit is cleared and other flags keep their values, so the screen
        // behind the popup is not darkened.
        wlp.flags =  wlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        window.attributes = wlp
    }
}
