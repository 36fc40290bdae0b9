/*
 * Builds a ZML page for a component and prints it or exports it as a PDF once its embedded
 * component fragments have loaded. loadZMLPage fetches and parses the page markup into zmlPage and
 * fills in external data. getZMLPageView and printing reuse the same builder, so loadZMLPage must
 * run first. The public printZMLPage stores the root view, callback, dialog and mode, then tries
 * to print; if tracked embedded fragments are not yet CREATED, later component events or fragment
 * destruction retry through a delayed post. isPrintStarted stops a second print once one has
 * begun.
 */
package com.zoho.creator.ui.page

import android.app.ProgressDialog
import android.content.Context
import android.view.View
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.framework.utils.ZOHOCreatorPageUtil
import com.zoho.creator.ui.base.FragmentState
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCComponentBaseFragment
import com.zoho.creator.ui.base.ZCComponentUIState
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.interfaces.EmbeddableComponentStateListener
import com.zoho.creator.zml.android.ZMLBuilderProperties
import com.zoho.creator.zml.android.ZMLPageBuilder
import com.zoho.creator.zml.android.model.ZMLPage
import com.zoho.android.library.print.PrintCallback
import com.zoho.creator.zml.android.util.ZMLException
import com.zoho.creator.zml.android.util.ZMLUtil

class PrintSupportedZMLHelper(private val mActivity: ZCBaseActivity,
                              private val zmlPageComponent: ZCComponent) : ZMLHelperImpl(mActivity,zmlPageComponent,null), EmbeddableComponentStateListener {

    private lateinit var root:View
    /**
     * Fragments reported CREATED through onFragmentStateChanged. It stays null until the first one
     * arrives, holds each fragment once, and drops a fragment when it is destroyed.
     */
    private var embedFragments: MutableList<Any?>? = null
    private var isPrintStarted = false
    private var pageComponentsBuilder:ZMLPageBuilder? = null
    var zmlPage:ZMLPage? = null
        private set
    private var printCallback: PrintCallback? = null
    private var progressDialog: ProgressDialog? = null
    /**
     * True selects print and false selects PDF export. It is stored so that delayed retries reuse
     * the mode from the last public printZMLPage call.
     */
    private var isPrintAction: Boolean = true

    @Throws(ZCException::class)
    suspend fun loadZMLPage() {
        val zmlString = ZOHOCreatorPageUtil.getZMLStringForPage(zmlPageComponent,false)
        val builderProperties = ZMLBuilderProperties()
        builderProperties.linkTextColor = ZCBaseUtil.getThemeColor(mActivity)
        // The builder is kept in a field and later dereferenced with !!, so getZMLPageView and
        // printing fail if loadZMLPage has not run.
        pageComponentsBuilder = ZMLPageBuilder(mActivity,builderProperties)
        pageComponentsBuilder!!.setZMLHelper(this)
        try {
            zmlPage = pageComponentsBuilder!!.getZMLPage(zmlString)
        }catch (zmlException: ZMLException){
            // Parse failures are rethrown as a ZCException with code 2, and the parser's own
            // message is appended to a fixed text.
            throw ZCException(ZOHOCreator.getResourceString().getString("an_error_has_occured"),2,"\n"+"Unable to parse ZML response\n "+zmlException.exceptionMessage)
        }

        val externalDataElementIds = zmlPage!!.externalDataElementIds
        // External display data is fetched only when the page declares external elements. The
        // result is passed on only if it is a String; otherwise null is passed.
        if (externalDataElementIds.isNotEmpty()){
            pageComponentsBuilder!!.parseAndSetExternalData(zmlPage!!.externalDataElements,ZOHOCreatorPageUtil.getDisplayDataForPage(zmlPageComponent,externalDataElementIds) as? String)
        }
    }

    fun getZMLPageView(activity: ZCBaseActivity,zmlPage: ZMLPage?): View {
        if (zmlPage == null){
            // A null page yields an empty placeholder view instead of throwing.
            return View(activity)
        }
        return pageComponentsBuilder!!.getPageView(zmlPage)
    }

    fun printZMLPage(view: View,printCallback: PrintCallback?,progressDialog: ProgressDialog?,isPrintAction: Boolean ){
        this.root = view
        this.printCallback = printCallback
        this.progressDialog = progressDialog
        this.isPrintAction = isPrintAction
        printZMLPage(root,printCallback,progressDialog,false,isPrintAction)
    }

    /**
     * Runs at most once per helper unless printing fails: after isPrintStarted is set, later calls
     * from fragment callbacks or delayed posts return at once. Printing also waits until every
     * tracked embedded fragment has reached CREATED.
     */
    private fun printZMLPage(view: View, callback: PrintCallback?, dialog: ProgressDialog?, evoke: Boolean, isPrintAction: Boolean){
        if (isPrintStarted){
            return
        }

        // A null or empty list skips the load check, so the page prints at once.
        if (embedFragments != null && !embedFragments.isNullOrEmpty()){
            if (!isEmbedFragmentsLoaded()){
                return
            }
        }
        // Set before printing starts; a ZMLException caught below resets it so printing can be
        // tried again.
        isPrintStarted = true

        try {
            ZOHOCreator.addJAnalyticsEvent(10007)

            //check if only a single HTML snippet is present, in that case print that directly instead of whole page
            val fragment = if (ZMLUtil.getSingleSnippet(zmlPage!!) != null) mActivity.supportFragmentManager.findFragmentByTag("SINGLE_HTML_SNIPPET_FRAGMENT") else null
            // If no fragment has that tag, or it is not an HTMLPageFragment, the whole layout
            // tagged ZML-Layout is printed. The error text shown for an unsupported device is
            // chosen by mode.
            if (fragment is HTMLPageFragment){
                fragment.runPrintOrPdf(if(isPrintAction) {"print"} else {"pdf"},callback)
            } else {
                pageComponentsBuilder!!.printPage(mActivity.primaryBaseContext,view.findViewWithTag("ZML-Layout"),callback, if (isPrintAction) mActivity.getString(R.string.permissions_errormessage_printnotsupported) else mActivity.getString(R.string.permissions_errormessage_pdfnotsupported) , zmlPageComponent.componentName)
            }
            dialog?.dismiss()
        } catch (e: ZMLException) {
            isPrintStarted = false
            dialog?.dismiss()
        }
    }

    private fun isEmbedFragmentsLoaded(): Boolean {
        embedFragments?.let {
            for (i in 0 until it.size){
                // The cast holds because onFragmentStateChanged only adds ZCComponentBaseFragment
                // instances. An empty list falls through and returns true.
                if ((embedFragments!![i] as ZCComponentBaseFragment<*>).uiState !== ZCComponentUIState.CREATED){
                    return false
                }
            }
        }
        return true
    }

    // Told by each embedded component once it has loaded.
    override fun onComponentEvent(zcComponent: ZCComponent, context: Context) {
        checkEmbedComponentsAndStartPrint();
    }


    /**
     * Must be set true from outside for event-driven retries to print. The direct printZMLPage
     * call does not check it.
     */
    var isFromPagePrint = false
    private fun checkEmbedComponentsAndStartPrint(){
        if (!isPrintStarted && isFromPagePrint && embedFragments != null && isEmbedFragmentsLoaded()) {
            // root is set only by the public printZMLPage, so events that arrive before it is
            // called cannot trigger printing.
            if (::root.isInitialized) {
                root.postDelayed({
                    printZMLPage(root,printCallback,progressDialog,false,isPrintAction)
                }, Math.min(5000, ((embedFragments?.size ?: 0) * 1000)).toLong())
            }
        }
    }

    override fun onFragmentStateChanged(zcFragment: ZCFragment, state: FragmentState) {
        if (zcFragment is ZCComponentBaseFragment<*>){
            if (state === FragmentState.FRAGMENT_CREATED){
                if (embedFragments == null){
                    embedFragments = mutableListOf()
                }
                embedFragments?.let {
                    if (!it.contains(zcFragment)){
                        it.add(zcFragment)
                    }
                }
            }else if (state === FragmentState.FRAGMENT_DESTROYED){
                embedFragments?.let {
                    if (it.contains(zcFragment)){
                        it.remove(zcFragment)
                        // Removing a destroyed fragment may leave every remaining one CREATED, so
                        // a print is retried here.
                        checkEmbedComponentsAndStartPrint()
                    }
                }
            }
        }
    }

    /**
     * The helper returns itself, so fragment and component events reach the handlers above.
     */
    override val embeddableComponentStateHelper: EmbeddableComponentStateListener
        get() = this

}
