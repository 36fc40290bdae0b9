/*
 * Prints or saves as PDF a page component, which is either an HTML page or a ZML page.
 * loadComponentForPrintPDFAction must run before doPrintPDFAction: it stores the HTML for a PAGE,
 * or builds and loads a PrintSupportedZMLHelper for a ZML_PAGE. doPrintPDFAction first sets
 * whether the hosting fragment refreshes after printing. For a ZML page it then renders the view
 * in a hidden layout and prints it after a delay. For an HTML page it loads the stored HTML into
 * an offscreen WebView and sends it to the system PrintManager once loading finishes.
 */
package com.zoho.creator.ui.page

import android.app.ProgressDialog
import android.content.Context
import android.print.PrintAttributes
import android.print.PrintManager
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.utils.ZOHOCreatorPageUtil
import com.zoho.creator.framework.model.components.ZCOpenUrl
import com.zoho.creator.ui.base.ComponentPrintHelper
import com.zoho.creator.ui.base.PrintPDFActionParams
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseDelegate
import com.zoho.creator.ui.base.ZCCustomWebViewClient
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.interfaces.FormModuleUIHelper
import com.zoho.android.library.print.PrintCallback

class PagePrintHelper(activity: ZCBaseActivity, fragment: Fragment?) : ComponentPrintHelper(activity, fragment) {

    /**
     * Set only for ZML_PAGE components; the ZML branch of doPrintPDFAction dereferences it with
     * !!, so the load step must come first.
     */
    private var zmlHelper: PrintSupportedZMLHelper? = null
    /**
     * HTML of a PAGE component, filled by loadComponentForPrintPDFAction and loaded into the
     * WebView by doPrintPDFAction.
     */
    private var htmlContent: String = ""

    /**
     * Component types other than PAGE and ZML_PAGE leave both fields unchanged.
     */
    override suspend fun loadComponentForPrintPDFAction(component: ZCComponent) {
        val componentType = component.type
        if (ZCComponentType.PAGE == componentType) {
            val htmlView = ZOHOCreatorPageUtil.getHtmlView(component)
            htmlContent = htmlView.htmlContent
        } else if (ZCComponentType.ZML_PAGE == componentType) {
            zmlHelper = PrintSupportedZMLHelper(activity, component)
            zmlHelper!!.loadZMLPage()
        }
    }

    override fun doPrintPDFAction(
        zcComponent: ZCComponent,
        actionParams: PrintPDFActionParams,
        dialog: ProgressDialog?
    ) {
        val componentType = zcComponent.type
        val reloadFormAfterPrint = actionParams.isReloadFormAfterPrint

        val formModuleUIHelper = ZCBaseDelegate.getHelper(FormModuleUIHelper::class.java) as FormModuleUIHelper?
        val fragment = this.fragment
        // For a form fragment the refresh follows the action's flag, and any other ZCFragment is
        // always refreshed after printing.
        if (formModuleUIHelper != null && fragment != null && formModuleUIHelper.isFormFragment(fragment)) {
            (fragment as ZCFragment).refreshAfterPrint = reloadFormAfterPrint
        } else if (fragment is ZCFragment) {
            fragment.refreshAfterPrint = true
        }

        if (componentType == ZCComponentType.ZML_PAGE) {
            // The ZML view has to be attached to the window to lay out, so it is hosted in this
            // temporary layout.
            val layout = FrameLayout(activity)
            val contentId = activity.findViewById<View>(android.R.id.content)

            if (contentId is ViewGroup) {
                // Index 0 places the layout behind the existing content, and with a height of 1
                // pixel and zero alpha it is never visible. If the content view is not a
                // ViewGroup, addContentView is used instead.
                contentId.addView(layout, 0, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 1
                ))
            } else {
                activity.addContentView(layout, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 1
                ))
            }
            layout.visibility = View.VISIBLE
            layout.alpha = 0f

            val helper = zmlHelper!!
            val zmlPageView = helper.getZMLPageView(activity, helper.zmlPage)
            helper.isFromPagePrint = true
            layout.addView(zmlPageView)

            val callback: PrintCallback = object : PrintCallback {
                override fun onPrintStart() {}

                // Detaches the temporary layout, and closes the activity when the page was opened
                // in the same window.
                override fun onPrintFinish() {
                    val parent = layout.parent
                    if (parent is ViewGroup) {
                        parent.removeView(layout)
                    }
                    if (actionParams.pageSettings == ZCOpenUrl.WindowType.SAME_WINDOW) {
                        activity.finish()
                    }
                }
            }

            // Printing waits 1000 ms so the ZML view can render first. The last argument is true
            // only when outputPath equals "print".
            zmlPageView?.postDelayed({
                zmlHelper!!.printZMLPage(zmlPageView, callback, dialog, "print" == actionParams.outputPath)
            }, 1000)

            return
        }

        // This WebView is never added to a layout; printing starts from onPageFinished after the
        // HTML loads.
        val fromPagePrintWebView = WebView(activity)
        fromPagePrintWebView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        fromPagePrintWebView.webViewClient =
            object : ZCCustomWebViewClient(zcComponent.zCApp) {
                override fun onPageFinished(view: WebView, url: String) {
                    val printManager =
                        activity.primaryBaseContext.getSystemService(Context.PRINT_SERVICE) as PrintManager
                    // The document name falls back to the app name when fileName is null or empty.
                    val printDocumentAdapter =
                        fromPagePrintWebView.createPrintDocumentAdapter(
                            if (!TextUtils.isEmpty(actionParams.fileName))
                                actionParams.fileName
                            else
                                activity.getString(R.string.ui_label_appname)
                        )
                    val builder = PrintAttributes.Builder()
                    builder.setMediaSize(
                        getMediaSize(
                            actionParams.pdfSize,
                            actionParams.orientation
                        )
                    )
                    // The page loads asynchronously, so printing is skipped if the activity has
                    // started finishing in the meantime.
                    if (!activity.isFinishing) {
                        printManager.print(
                            activity.getString(R.string.ui_label_appname),
                            printDocumentAdapter, builder.build()
                        )
                    }
                }
            }

        // HTML is loaded against the Creator live URL so that relative references resolve from it.
        fromPagePrintWebView.loadDataWithBaseURL(
            ZCPageUtil.getCreatorLiveUrl(), htmlContent, "text/HTML", "UTF-8", null
        )
    }
}
