package com.zoho.creator.ui.form

import android.view.ViewGroup
import com.zoho.creator.ui.base.CoroutineTaskInvoker
import com.zoho.creator.ui.base.OpenUrlUtil
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseDelegate
import com.zoho.creator.ui.base.ZCComponentBaseFragment
import com.zoho.creator.ui.base.connection.IntegrationDelegateProvider
import com.zoho.creator.ui.base.interfaces.CroutonHelper
import com.zoho.creator.ui.base.interfaces.PageModuleUIHelper
import com.zoho.creator.ui.base.interfaces.ZCEmbeddableForm
import com.zoho.creator.ui.base.viewmodel.ZCAppViewModel
import unnamed.FormActionCallbacks
import unnamed.FormTemplate
import unnamed.FormViewModel
import unnamed.KeyedValueList
import unnamed.OpenTarget
import unnamed.SignatureLauncher
import unnamed.SoftKeyboardLayoutListener
import unnamed.TaskScope

/**
 * The main screen for a form.
 */
class FormFragment : ZCComponentBaseFragment<Any>(), FormActionCallbacks, CoroutineTaskInvoker, CroutonHelper, ZCEmbeddableForm, IntegrationDelegateProvider {
    lateinit var formVM: FormViewModel
    lateinit var eventDispatcher: SignatureLauncher
    lateinit var appViewModel: ZCAppViewModel

    lateinit var containerView: ViewGroup

    lateinit var activeSubformRow: KeyedValueList

    lateinit var dialogHelper: SoftKeyboardLayoutListener
    @JvmField
    val analyticsHelper: TaskScope = TaskScope(this)

    /**
     * Opens the pending link of a form template and clears the template's link state afterwards.
     *
     * @param formTemplate The template holding the link; when null, the current template of the
     * form view model is used.
     * @return The URL that was opened.
     */
    fun openLink(isRedirect: Boolean, isAnimate: Boolean, isReinit: Boolean, zcActivity: ZCBaseActivity, forceNewWindow: Boolean, formTemplate: FormTemplate?): String {
        // Resolve the current form template if none is provided
        val template = (formTemplate ?: if (isInlineEditing()) {
             // With no template passed, inline editing uses the current field's child group. The
             // !! throws if the current field is null or if the resolved template is null.
             formVM.currentField!!.childGroup
        } else {
             formVM.formTemplate
        })!!

        // The template's title override serves as the URL only when the template has no ordered
        // fields. Otherwise the URL starts out empty.
        var url = if (template.orderedFields.isEmpty()) {
            template.titleOverride
        } else {
            ""
        }

        // Inline editing ignores isRedirect and forceNewWindow. It always opens with code 28, and
        // for same- or parent-window targets it first sets result 28 on the activity.
        if (isInlineEditing()) {
            val openMode = template.openMode
            if (openMode == OpenTarget.SAME_WINDOW || openMode == OpenTarget.PARENT_WINDOW) {
                zcActivity.setResult(28)
            }
            OpenUrlUtil.openUrl(
                zcActivity,
                this,
                url,
                template.openMode,
                template.sessionId,
                template.orderedFields,
                28,
                null,
                false,
                isReinit
            )
        }
        else if (!isRedirect && !forceNewWindow) {
            // A pending link on the view model takes precedence over the template's URL, and the
            // template's open mode and session are not used for it.
            if (formVM.linkUrl.isNullOrEmpty().not()) {
                url = formVM.linkUrl!!
                // Page refresh/reload scripts are opened in the parent window
                if (url.startsWith("#script:page.refresh") || url.startsWith("#script:page.reload") || url.startsWith("#script:page.parent.refresh") || url.startsWith("#script:page.parent.reload") || url.startsWith("#Script:page.refresh") || url.startsWith("#Script:page.reload") || url.startsWith("#Script:page.parent.refresh") || url.startsWith("#Script:page.parent.reload")) {
                    // Only the exact prefixes "#script:" and "#Script:" are matched, so any other
                    // casing falls through to the same-window branch.
                    OpenUrlUtil.openUrl(
                        zcActivity,
                        this,
                        formVM.linkUrl,
                        OpenTarget.PARENT_WINDOW, "",
                        null, 27,
                        null,
                        isAnimate,
                        isReinit
                    )
                } else {
                    OpenUrlUtil.openUrl(
                        zcActivity,
                        this,
                        formVM.linkUrl,
                        OpenTarget.SAME_WINDOW, "",
                        null, 27,
                        null,
                        isAnimate,
                        isReinit
                    )
                }
            } else {
                val openMode = template.openMode
                var isPageModuleLink = false

                if (formVM.isPageModule) {
                    // Let the page module handle the link if it can
                    val viewMode = template.viewMode
                    // The page module delegate is consulted only for view modes 1 and 3. If no
                    // delegate is registered, the link opens normally.
                    if (viewMode == 1 || viewMode == 3) {
                        val sessionId = template.sessionId
                        val delegate = ZCBaseDelegate.getDelegate(PageModuleUIHelper::class.java) as PageModuleUIHelper?
                        if (delegate != null) {
                            isPageModuleLink = delegate.handleLink(zcActivity, url, openMode, sessionId)
                        }
                    }
                }

                if (isPageModuleLink) {
                    // When the page module handles the link, the activity is closed instead of
                    // opening the URL, but the template state is still reset below.
                    zcActivity.finish()
                } else {
                    val viewType = template.viewMode
                    // View modes 2 and 3 always open in the same window, overriding the template's
                    // open mode. Mode 3 reaches this only after the page module declined the link.
                    val mode = if (viewType == 2 || viewType == 3) {
                        OpenTarget.SAME_WINDOW
                    } else {
                        openMode
                    }

                    OpenUrlUtil.openUrl(
                        zcActivity,
                        this,
                        url,
                        mode,
                        template.sessionId,
                        template.orderedFields,
                        27,
                        null,
                        isAnimate,
                        isReinit
                    )
                }
            }
        } else if (forceNewWindow) {
            // This branch is reached only when forceNewWindow is true; it then takes precedence
            // over isRedirect. If isRedirect is true and forceNewWindow is false, the final branch
            // uses code 26.
            OpenUrlUtil.openUrl(
                zcActivity,
                this,
                url,
                template.openMode,
                template.sessionId,
                template.orderedFields,
                58,
                null,
                isAnimate,
                isReinit
            )
        } else {
            OpenUrlUtil.openUrl(
                zcActivity,
                this,
                url,
                template.openMode,
                template.sessionId,
                template.orderedFields,
                26,
                null,
                isAnimate,
                isReinit
            )
        }

        // Reset the template's link state
        template.titleOverride = ""
        // The reset runs after every branch, so a second call without a new link sees an empty
        // title, the same-window mode and no session.
        template.openMode = OpenTarget.SAME_WINDOW
        template.sessionId = null
        // The returned value is the URL chosen above: the view model link, the title override or
        // "". Clearing titleOverride does not change it.
        return url
    }


}
