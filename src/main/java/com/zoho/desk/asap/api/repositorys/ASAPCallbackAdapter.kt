/*
 * Routes portal callbacks and list-diff checks to one of several UI binders, picked by the integer
 * kind given at construction. In onException and the two diff methods, target is cast to the
 * binder type that kind selects, so a mismatched pair fails with a ClassCastException on the first
 * call. The diff methods read entries of the binder's oldListData and currentListData as
 * ZPlatformContentPatternData. isItemSame compares their identity and isContentSame compares what
 * they display. The sync, audio-captcha and contact callbacks ignore kind and cast target to the
 * one type each needs.
 */
package com.zoho.desk.asap.api.repositorys

import android.util.Base64
import com.zoho.desk.asap.api.ZDPortalCallback
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.api.response.ASAPAudioCaptcha
import com.zoho.desk.asap.api.response.ASAPContact
import com.zoho.desk.asap.asap_community.databinders.CategoriesListBinder
import com.zoho.desk.asap.asap_community.entities.CommunityCategoryEntity
import com.zoho.desk.asap.asap_community.entities.WidgetTopicEntity
import com.zoho.desk.asap.asap_community.utils.CommunitySyncListener
import com.zoho.desk.asap.asap_tickets.databinders.AddEditTicketBinder
import com.zoho.desk.asap.asap_tickets.databinders.AddEditTicketLookupBottomSheetBinder
import com.zoho.desk.asap.asap_tickets.databinders.ArticleSearchBinder
import com.zoho.desk.asap.asap_tickets.databinders.BaseSearchBinder
import com.zoho.desk.asap.asap_tickets.databinders.ContactSearchBinder
import com.zoho.desk.asap.asap_tickets.databinders.ContactUpdateCallback
import com.zoho.desk.asap.asap_tickets.entities.TicketEntity
import com.zoho.desk.asap.common.R
import com.zoho.desk.asap.common.databinders.ZDPBottomSheetPickListBinder
import com.zoho.desk.asap.common.utils.ZDPCommonUtil
import com.zoho.desk.asap.databinders.ASAPHomeWithHeaderBinder
import com.zoho.desk.asap.entities.ZDPWidgetEntity
import com.zoho.desk.asap.kb.entities.KBWidgetsArticleEntity
import com.zoho.desk.platform.binder.core.ZPlatformDiffUtil
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * target is held as Any and is only usable after the cast chosen by kind or by the callback being
 * run.
 */
class ASAPCallbackAdapter(val target: Any, val kind: Int) :
    ZDPortalCallback.ASAPSyncCallback, ZPlatformDiffUtil,
    ZDPortalCallback.AudioCaptchaCallback, ZDPortalCallback.ASAPContactCallback {

    private fun handleError(exception: ZDPortalException) {
    }

    private fun handleFailure(exception: ZDPortalException) {
    }

    /**
     * Only kind 5 reacts to an error; every other kind ignores it.
     */
    override fun onException(exception: ZDPortalException) {
        when (kind) {
            5 -> {
                val binder = target as AddEditTicketBinder
                // A null message here means the network check found nothing to report, so the
                // generic server-error string is shown instead.
                val errorString = ZDPCommonUtil.getInstance(binder.context).checkForNetworkErrorMessage(exception)
                binder.uiHandler?.showToast(errorString ?: binder.deskCommonUtil.getString(binder.context, R.string.DeskPortal_Errormsg_server_error_general))
            }
            else -> {}
        }
    }

    override fun serverHitNeeded() {
    }

    /**
     * Checks whether two entries are the same item. Except for kind 2, an empty old list gives
     * false before any index is read, but a non-empty list still needs both positions to be in
     * range.
     */
    override fun isItemSame(oldPosition: Int, newPosition: Int): Boolean {
        when (kind) {
            2 -> {
                val listBinder = target as CategoriesListBinder
                // Kind 2 compares entity ids rather than the wrapper's uniqueId.
                if (listBinder.oldListData.isNotEmpty()) {
                    val oldEntity =
                        ((listBinder.oldListData[oldPosition] as ZPlatformContentPatternData).data)
                    val newEntity =
                        ((listBinder.currentListData[newPosition] as ZPlatformContentPatternData).data)
                    // If either wrapped data is not a CommunityCategoryEntity, the result falls
                    // through to false.
                    if (oldEntity is CommunityCategoryEntity && newEntity is CommunityCategoryEntity) {
                        return oldEntity.id == newEntity.id
                    }
                }
                return false
            }

            // Kinds 6, 4, 7, 9 and 3 share one rule: equal uniqueId means the same item; only the
            // binder type cast to differs.
            6 -> {
                val binder = target as BaseSearchBinder
                return if (binder.oldListData.isNotEmpty()) {
                    (binder.oldListData[oldPosition] as ZPlatformContentPatternData).uniqueId ==
                            (binder.currentListData[newPosition] as ZPlatformContentPatternData).uniqueId
                } else false
            }

            4 -> {
                val binder = target as ArticleSearchBinder
                return if (binder.oldListData.isNotEmpty()) {
                    (binder.oldListData[oldPosition] as ZPlatformContentPatternData).uniqueId ==
                            (binder.currentListData[newPosition] as ZPlatformContentPatternData).uniqueId
                } else false
            }

            7 -> {
                val binder = target as ContactSearchBinder
                return if (binder.oldListData.isNotEmpty()) {
                    (binder.oldListData[oldPosition] as ZPlatformContentPatternData).uniqueId ==
                            (binder.currentListData[newPosition] as ZPlatformContentPatternData).uniqueId
                } else false
            }

            9 -> {
                val binder = target as ZDPBottomSheetPickListBinder
                return if (binder.oldListData.isNotEmpty()) {
                    (binder.oldListData[oldPosition] as ZPlatformContentPatternData).uniqueId ==
                            (binder.currentListData[newPosition] as ZPlatformContentPatternData).uniqueId
                } else false
            }

            3 -> {
                val binder = target as AddEditTicketLookupBottomSheetBinder
                return if (binder.oldListData.isNotEmpty()) {
                    (binder.oldListData[oldPosition] as ZPlatformContentPatternData).uniqueId ==
                            (binder.currentListData[newPosition] as ZPlatformContentPatternData).uniqueId
                } else false
            }

            else -> {
                // Every kind value not listed above lands here and must therefore come with an
                // ASAPHomeWithHeaderBinder target.
                val listBinder = target as ASAPHomeWithHeaderBinder
                return if (listBinder.oldListData.isNotEmpty()) {
                    (listBinder.oldListData[oldPosition] as ZPlatformContentPatternData).uniqueId ==
                            (listBinder.currentListData[newPosition] as ZPlatformContentPatternData).uniqueId
                } else false
            }
        }
    }

    /**
     * Checks whether two entries still show the same content. Apart from kind 4, no branch checks
     * for an empty list, so both positions must be valid.
     */
    override fun isContentSame(oldPosition: Int, newPosition: Int): Boolean {
        when (kind) {
            2 -> {
                val listBinder = target as CategoriesListBinder
                // data must be non-null and a CommunityCategoryEntity on both sides, or the !! or
                // the cast throws.
                val oldEntity =
                    (listBinder.oldListData[oldPosition] as ZPlatformContentPatternData).data!! as CommunityCategoryEntity
                val newEntity =
                    (listBinder.currentListData[newPosition] as ZPlatformContentPatternData).data!! as CommunityCategoryEntity
                // All seven displayed fields must match; for example, a postCount going from 10 to
                // 11 with everything else equal gives false.
                return (oldEntity.photoUrl
                        == newEntity.photoUrl) && (oldEntity.name == newEntity.name) && (oldEntity.description
                        == newEntity.description) && (oldEntity.postCount == newEntity.postCount) && (oldEntity.followersCount
                        == newEntity.followersCount) && (oldEntity.commentCount == newEntity.commentCount) && (oldEntity.subForumCount
                        == newEntity.subForumCount)
            }
            // Kinds 3, 6 and 7 always report changed content, whatever the entries hold.
            3 -> return false
            6 -> return false
            7 -> return false
            // Kind 9 needs both uniqueId and patternKey to match, so an entry whose id stays the
            // same but whose pattern key changes counts as changed.
            9 -> {
                val binder = target as ZDPBottomSheetPickListBinder
                return (binder.oldListData[oldPosition] as ZPlatformContentPatternData).uniqueId ==
                        (binder.currentListData[newPosition] as ZPlatformContentPatternData).uniqueId && (binder.oldListData[oldPosition] as ZPlatformContentPatternData).patternKey ==
                        (binder.currentListData[newPosition] as ZPlatformContentPatternData).patternKey
            }

            // Kind 4 reuses the identity check as its content check.
            4 -> {
                val binder = target as ArticleSearchBinder
                return if (binder.oldListData.isNotEmpty()) {
                    (binder.oldListData[oldPosition] as ZPlatformContentPatternData).uniqueId ==
                            (binder.currentListData[newPosition] as ZPlatformContentPatternData).uniqueId
                } else false
            }

            else -> {
                val binder = target as ASAPHomeWithHeaderBinder
                // Entries with different uniqueIds never count as the same content and drop to the
                // false at the end.
                if ((binder.oldListData[oldPosition] as ZPlatformContentPatternData).uniqueId == (binder.currentListData[newPosition] as ZPlatformContentPatternData).uniqueId) {
                    // Only the old entry's patternKey chooses the comparison; the new entry's key
                    // is not checked.
                    when (((binder.oldListData[oldPosition] as ZPlatformContentPatternData).patternKey)) {
                        "zpTicketPattern", "zpTicketWithShadowPattern" -> {
                            val oldEntity = ((binder.oldListData[oldPosition] as ZPlatformContentPatternData).data) as? TicketEntity
                            val newEntity = ((binder.currentListData[newPosition] as ZPlatformContentPatternData).data) as? TicketEntity
                            if (oldEntity != null && newEntity != null) {
                                // Only subject, threadCount and status are compared; changes in
                                // other ticket fields still count as the same content.
                                return oldEntity.subject == newEntity.subject && oldEntity.threadCount == newEntity.threadCount && oldEntity.status == newEntity.status
                            }
                            return false
                        }

                        "defaultWidgetItem", "defaultWidgetLastItem" -> {
                            val oldData = (binder.oldListData[oldPosition] as ZPlatformContentPatternData).data
                            // The title is an article title, a topic subject or a ticket subject,
                            // chosen by runtime type; any other data type yields null.
                            val oldTitle = oldData.let {
                                if (it is KBWidgetsArticleEntity) {
                                    (it as? KBWidgetsArticleEntity)?.title
                                } else if (it is WidgetTopicEntity) {
                                    (it as? WidgetTopicEntity)?.subject
                                } else {
                                    (it as? TicketEntity)?.subject
                                }
                            }
                            // The new item is read as the old item's type.
                            val newTitle = ((binder.currentListData[newPosition] as ZPlatformContentPatternData).data).let {
                                if (oldData is KBWidgetsArticleEntity) {
                                    (it as? KBWidgetsArticleEntity)?.title
                                } else if (oldData is WidgetTopicEntity) {
                                    (it as? WidgetTopicEntity)?.subject
                                } else {
                                    (it as? TicketEntity)?.subject
                                }
                            }
                            // Two null titles compare equal, so two entries whose data is neither
                            // type gives true. An old article titled "A" paired with a new topic
                            // gives "A" versus null, which is false.
                            return oldTitle == newTitle
                        }

                        "customWidgetPattern" -> {
                            val oldContent = ((binder.oldListData[oldPosition] as ZPlatformContentPatternData).data) as? ZDPWidgetEntity
                            val newContent = ((binder.currentListData[newPosition] as ZPlatformContentPatternData).data) as? ZDPWidgetEntity

                            // When neither side is a ZDPWidgetEntity, both contents are null and
                            // the result is true.
                            return oldContent?.content == newContent?.content
                        }

                        else -> return false
                    }
                }
                return false
            }
        }
    }

    /**
     * Casts target to CommunitySyncListener regardless of kind.
     */
    override fun onASAPSyncSuccess() {
        val listener = target as CommunitySyncListener
        listener.onComplete()
    }

    /**
     * The steps run in order: store the captcha, clear the typed answer, reset the progress row,
     * then decode and load the audio.
     */
    override fun onAudioCaptchaDownloaded(portalCaptcha: ASAPAudioCaptcha) {
        val binder = target as AddEditTicketBinder
        binder.setAudioCaptcha(portalCaptcha)
        // The previous answer is blanked and the captchaText row is redrawn only when that input
        // view data exists.
        binder.newCaptchaFieldInputViewData?.let {
            it.setData("")
            binder.uiHandler?.updateListItemUI("captchaText", it)
        }

        // The progress bar's data is reset with zero progress and pushed to the same captchaText
        // row.
        binder.uiHandler?.updateListItemUI(
            "captchaText",
            binder.captchaProgressBar.setData(null, null, 0)
        )

        // Runs only if setAudioCaptcha left a non-null audioCaptcha on the binder.
        binder.audioCaptcha?.let { it ->
            binder.showHideCaptchaViews()
            val audioPlayer = binder.audioPlayer
            // The captcha audio arrives as base64 text; Base64.decode throws
            // IllegalArgumentException on malformed input.
            val stream = Base64.decode(it.data.base64, Base64.DEFAULT)
            // The temp file gets a unique name in the app cache directory with the given prefix
            // and suffix, and createTempFile throws IOException if it cannot be made.
            val file = File.createTempFile(
                "audio_captcha", ".mp3", binder.context.cacheDir
            )
            // The player is handed the file before any bytes are written to it.
            audioPlayer.file = file
            file?.apply {
                // use closes the stream even if the write throws.
                FileOutputStream(this).use {
                    it.write(stream)
                }
                setReadable(true)
                audioPlayer.mediaPlayer?.setDataSource(absolutePath)
                // prepareAsync returns at once, so the player is not ready when this method ends.
                audioPlayer.mediaPlayer?.prepareAsync()
            }
        }
    }

    override fun onContactDownloaded(contact: ASAPContact?) {
        // Only a non-null contact is passed on to the ContactUpdateCallback.
        if (contact != null) {
            (target as ContactUpdateCallback).invoke(contact)
        } else {
            ZDPortalException(104, "No data")
        }
    }
}
