/*
 * Drives a reply or comment editor screen that shares its edit-list plumbing with
 * ZDPortalEditListBinder. bindListItem attaches a ZDPortalWebViewBinder to the editor view, and
 * each edit then flows through onWebComContentChanged into typedContent and the descId field;
 * warning views are recorded per row. initialize reads conversationType and eventType from the
 * bundle, and these two values choose the title, toast texts and empty-content error. Subclasses
 * call sendAction to validate, then checkForContentTagRemoval, which leads to their
 * triggerSendAPI.
 */
package com.zoho.desk.asap.common.databinders

import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.zoho.desk.asap.api.response.ASAPAttachmentUploadResponse
import com.zoho.desk.asap.common.R
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnEditListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler

abstract class ZDPortalReplyBaseBinder(context: Context) : ZDPortalEditListBinder(context) {

    /**
     * A value of 0 gives the reply title and any other value the comment title; the toast methods
     * instead treat 1 as comment and any other value as reply.
     */
    var conversationType: Int = 0
    /**
     * A value of 1 selects the "updated" wording in both toast methods; any other value selects
     * the "added" wording.
     */
    var eventType: Int = 0

    /**
     * Compared with each row's uniqueId so that the mandatory marker is hidden on that row.
     */
    val ccId: String = "ccView"

    /**
     * Replaced each time an editor view is bound. While it is null, checkForContentTagRemoval does
     * nothing and triggerSendAPI is not reached.
     */
    var webViewBinder: ZDPortalWebViewBinder? = null

    /**
     * Cleared at the start of every sendAction and set when either check fails, so it reflects
     * only the latest validation.
     */
    var isErrorEnabled = false

    /**
     * Latest editor HTML after leading filler is stripped; null until the first change or cleanup
     * result arrives.
     */
    var typedContent: String? = null
    var typedPlainContent: String? = null

    /**
     * Key shared by setData and enableDisableError, so content and its error message target the
     * same field.
     */
    var descId = "msgContent"

    /**
     * Compared with the trimmed length, so 50,001 non-blank characters fail while surrounding
     * whitespace is ignored.
     */
    var maxLength: Int = 50000

    var attachmentResponse: HashMap<Int, ASAPAttachmentUploadResponse> = HashMap();

    abstract fun triggerSendAPI()

    /**
     * Passed to each new ZDPortalWebViewBinder as onContentChange, so it receives text that
     * already has its leading filler removed.
     */
    var onWebComContentChanged : (String) -> Unit = {
        typedContent = it
        setData(descId, typedContent, "")
    }

    override fun bindListItem(
        data: ZPlatformContentPatternData,
        list: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        // Cast to String, or null if the data is of another type, and used as the editor's initial
        // content.
        val patternData = data.getPatternData(list) as? String

        val viewIterator = list.iterator()
        while (viewIterator.hasNext()) {
            val expr = viewIterator.next()

            when (expr.key) {
                "zpwebcontentview", "zpeditfield" -> {
                    // Both keys get an editable binder without block-quote handling, which also
                    // means zoom is turned off for it.
                    webViewBinder = ZDPortalWebViewBinder(context,patternData,false,true, hint = R.string.DeskPortal_Label_content_hint, onContentChange = onWebComContentChanged).also {
                        expr.setWebViewDataBridge(it)
                    }
                }
                "zpmandatorylabel" -> {
                    with(expr) {
                        setBasicAccessibilityData(
                            deskCommonUtil.getString(
                                context,
                                R.string.DeskPortal_Accessibility_Mandatory
                            )
                        )
                        // The mandatory marker is hidden only on the row whose uniqueId equals
                        // ccId.
                        setData(deskCommonUtil.getString(context, R.string.DeskPortal_Label_madatory)).setHide(
                            data.uniqueId == ccId
                        )
                    }
                }

                "descriptionLabel" -> {
                    expr.setData(deskCommonUtil.getString(context, R.string.DeskPortal_Label_Description))
                }

                "warningHolder" -> {
                    // Keyed by row uniqueId, so binding the same row again replaces the stored
                    // holder.
                    errorViewHolderMap[data.uniqueId] = expr
                }
                "zpwarning" -> {
                    errorViewMap[data.uniqueId] = expr
                }
            }
        }
        return list
    }

    override fun initialize(
        bundle: Bundle?,
        onSuccess: Function0<Unit>,
        onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit,
        uiHandler: ZPlatformOnEditListUIHandler,
        navigationHandler: ZPlatformOnNavigationHandler
    ) {
        super.initialize(bundle, onSuccess, onFail, uiHandler, navigationHandler)

        // The fallback applies only when the bundle is null; Bundle.getInt already returns 0 for a
        // missing key.
        conversationType = bundle?.getInt("convType") ?: conversationType
        eventType = bundle?.getInt("eventType") ?: eventType

        val screenTitle = if (conversationType == 0) {
            deskCommonUtil.getString(context, R.string.DeskPortal_Options_reply)
        }else {
            deskCommonUtil.getString(context, R.string.DeskPortal_Options_comment)
        }

        setScreenTitle(screenTitle)
    }

    /**
     * When the web binder runs its cleanup, the cleaned text replaces typedContent before the
     * send. Otherwise the send uses the current typedContent.
     */
    fun checkForContentTagRemoval() {
        webViewBinder?.getContentAfterTagRemoval({
            typedContent = it
            triggerSendAPI()
        }, {
            triggerSendAPI()
        })
    }

    /**
     * Example: conversationType 1 with eventType 1 gives the comment-update success text, and
     * conversationType 0 with eventType 0 gives the reply-added text.
     */
    fun getSuccessToastMsg(): String {
        return if (conversationType == 1) {
            if (eventType == 1) {
                deskCommonUtil.getString(context, R.string.DeskPortal_Toastmsg_comment_update_success)
            } else {
                deskCommonUtil.getString(context, R.string.DeskPortal_Toastmsg_comment_added_success)
            }
        } else {
            if (eventType == 1) {
                deskCommonUtil.getString(context, R.string.DeskPortal_Toastmsg_reply_updated_success)
            } else {
                deskCommonUtil.getString(context, R.string.DeskPortal_Toastmsg_reply_added_success)
            }
        }
    }

    fun getFailedToastMsg(): String {
        return if (conversationType == 1) {
            if (eventType == 1) {
                deskCommonUtil.getString(context, R.string.DeskPortal_Toastmsg_comment_update_failed)
            } else {
                deskCommonUtil.getString(context, R.string.DeskPortal_Errormsg_add_comment_failed)
            }
        } else {
            if (eventType == 1) {
                deskCommonUtil.getString(context, R.string.DeskPortal_Toastmsg_reply_updated_failed)
            } else {
                deskCommonUtil.getString(context, R.string.DeskPortal_Toastmsg_reply_added_failure)
            }
        }
    }

    /**
     * The empty check returns early, so the length check runs only on non-null, non-empty content.
     * Callers read isErrorEnabled afterwards to decide whether to send.
     */
    override fun sendAction() {
        super.sendAction()
        isErrorEnabled = false
        if (TextUtils.isEmpty(typedContent)) {
            enableDisableError(descId, deskCommonUtil.getString(context, if (conversationType == 1) {
                R.string.DeskPortal_Errormsg_comment_empty
            } else {
                R.string.DeskPortal_Errormsg_reply_content_empty
            }), false)
            isErrorEnabled = true
            return
        }
        if (typedContent?.trim()?.length!! > maxLength) {
            enableDisableError(descId, deskCommonUtil.getString(context, R.string.DeskPortal_Errormsg_content_length_exceeds), false)
            isErrorEnabled = true
        }
    }

    /**
     * Echoes both type values beside the gson-serialized conversation so the receiver can tell
     * reply from comment and add from edit.
     */
    open fun getResultBundle(convData: Any): Bundle {
        val resultBundle = Bundle()
        resultBundle.putString("addEditRes", "addEditResSucc")
        resultBundle.putString("conversation", gson.toJson(convData))
        resultBundle.putInt("convType", conversationType)
        resultBundle.putInt("eventType", eventType)

        return resultBundle
    }
}
