/*
 * Runs one of several stored binder actions as a no-argument function, with callback picking which
 * one. binder is cast to the type that case needs, so a binder of the wrong type throws
 * ClassCastException. Case 0 returns null when the topic binder has no uiHandler; every other path
 * returns Unit.
 */
package com.zoho.desk.asap.asap_community.databinders

import com.zoho.desk.asap.asap_tickets.databinders.AddEditTicketBinder
import com.zoho.desk.asap.asap_tickets.databinders.AddEditTicketLoader
import com.zoho.desk.asap.asap_tickets.databinders.ImageCaptchaListBridge
import com.zoho.desk.asap.asap_tickets.databinders.TicketsErrorBinder
import com.zoho.desk.asap.common.databinders.ZDPortalReplyBaseBinder
import com.zoho.desk.asap.common.utils.ASAPDispatcherGroup

class BinderActionLambda(val binder: Any, val callback:Int): () -> Any? {
    override fun invoke(): Any? {
        // Codes 0 to 5 each pick an action; any other value, such as 6 or -1, takes the else
        // branch and is treated as a kb CategoriesListBinder.
        when(callback) {
            // Resets every field of the add or edit topic form to empty, including tags and
            // attachments, then refreshes the screen.
            0 -> {
                val addEditTopicBinder = binder as AddEditTopicBinder
                addEditTopicBinder.topicData = null
                addEditTopicBinder.currentCategId = null // clear the current category details
                addEditTopicBinder.currentSubCategId = null
                addEditTopicBinder.currentTopicId = null
                addEditTopicBinder.currentCategName = null
                addEditTopicBinder.currentSubCategName = null
                addEditTopicBinder.currentTitle = null
                addEditTopicBinder.currentContent = null
                addEditTopicBinder.currentType = null
                addEditTopicBinder.currentNotify = false
                addEditTopicBinder.isDraft = false
                addEditTopicBinder.tagList = arrayListOf()
                addEditTopicBinder.clearAttachments()
                // Without a uiHandler the reset still stands but no refresh happens.
                val handler = addEditTopicBinder.uiHandler ?: return null
                handler.refresh()
            }
            1 -> {
                (binder as CategoriesListBinder).checkAndInsertSubList()
            }

            2 -> { (binder as AddEditTicketLoader).invoke()}
            // Toggles the captcha views, calls decodeBase64andSetToImageView, then rebinds the
            // captchaText item with a list bridge built from imageCaptcha and a TicketsErrorBinder
            // on case 1.
            3 ->{
                (binder as AddEditTicketBinder).showHideCaptchaViews()
                binder.decodeBase64andSetToImageView()
                binder.uiHandler?.updateListItemUI(
                    "captchaText",binder.captchaOptionsView.setListDataBridge(
                    ImageCaptchaListBridge(binder.imageCaptcha, TicketsErrorBinder(binder,1))))
            }

            4-> (binder as ASAPDispatcherGroup).leave()
            5 -> (binder as ZDPortalReplyBaseBinder).triggerSendAPI()
            else -> (binder as com.zoho.desk.asap.kb.databinders.CategoriesListBinder).checkAndInsertSubList()
        }
        return Unit
    }
}
