/*
 * Handles the notification screens: a shared in-memory LRU cache of profile bitmaps keyed by user
 * id, navigation from a tapped notification detail to the right screen, and the icons, colors and
 * filter lists the notification UI shows. Profile images are fetched by getNotificationImageSync,
 * which stores every result in the cache. getIconForAndroidNotification reads that cache first,
 * and on a miss returns a font icon right away while a download runs on mainThreadScope. Filter
 * lists are built on the IO dispatcher, with the unread option always placed first.
 */
package com.zoho.creator.a.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.Rect
import android.os.Bundle
import androidx.collection.LruCache
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zoho.creator.a.MobileUtilNew
import com.zoho.creator.a.R
import com.zoho.creator.a.approval.ApprovalSummaryActivity
import com.zoho.creator.a.notification.model.NotificationFilterUiModel
import com.zoho.creator.jframework.ZCTheme
import com.zoho.creator.framework.model.notification.NotificationAppFilter
import com.zoho.creator.framework.model.notification.NotificationFilter
import com.zoho.creator.framework.model.notification.UnreadNotificationFilter
import com.zoho.creator.framework.model.notification.ZCNotification
import com.zoho.creator.framework.model.notification.ZCNotificationCategory
import com.zoho.creator.framework.model.notification.detail.AnnouncementNotification
import com.zoho.creator.framework.model.notification.detail.ApprovalNotification
import com.zoho.creator.framework.model.notification.detail.BluePrintTransitionNotification
import com.zoho.creator.framework.model.notification.detail.RecordMentionNotification
import com.zoho.creator.framework.model.notification.detail.RecordNotification
import com.zoho.creator.framework.model.notification.detail.base.AbstractApplicationNotification
import com.zoho.creator.framework.model.notification.detail.model.ZCAbstractNotificationDetail
import com.zoho.creator.framework.network.NetworkUtil
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt.getFontIconAsBitmap
import com.zoho.creator.ui.base.ZCBaseUtilKt.isDarkMode
import com.zoho.creator.ui.base.ZCBaseUtilKt.setAlphaToColor
import com.zoho.creator.ui.base.image.CommonImageInMemoryCacheUtil
import com.zoho.creator.ui.base.zcmodelsession.ZCAppSessionManagement
import com.zoho.creator.ui.report.base.detailview.DetailViewListActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object NotificationUtil {

    /**
     * Capacity comes from CommonImageInMemoryCacheUtil and is counted in kilobytes, so entries are
     * weighed by pixel bytes. For example, a 64x64 ARGB_8888 bitmap is 16384 bytes and counts as
     * 16. Integer division means a bitmap under 1024 bytes counts as 0.
     */
    private val mMemoryCache: LruCache<String, Bitmap> = object : LruCache<String, Bitmap>(
        CommonImageInMemoryCacheUtil.getCacheSize()) {
        override fun sizeOf(key: String, bitmap: Bitmap): Int {
            // The cache size will be measured in kilobytes rather than
            // number of items.
            return bitmap.getByteCount() / 1024
        }
    }

    /**
     * Launched work starts on the main dispatcher and moves to IO only inside
     * getNotificationImageSync, so callbacks passed to getIconForAndroidNotification run on the
     * main thread.
     */
    private val mainThreadScope = CoroutineScope(Dispatchers.Main)
    /**
     * A null bitmap evicts the entry, so a download that returns nothing also clears any earlier
     * image for that user.
     */
    fun addBitmapToCache(zuid : String, bitmap: Bitmap?) {
        if (bitmap == null) {
            mMemoryCache.remove(zuid)
        } else {
            mMemoryCache.put(zuid, bitmap)
        }
    }

    /**
     * Returns null on a miss. Keys are Long user ids turned into strings, matching what
     * getNotificationImageSync stores.
     */
    fun getBitmapToCache(zuid: String): Bitmap? {
        return mMemoryCache.get(zuid)
    }

    /**
     * Only record, mention, approval and blueprint details produce an intent. An announcement
     * opens its URL in a browser, and any other type does nothing. Before launching, the layout
     * type is forced to 1 and the "notification" flag is set.
     */
    fun startIntentForNotification(
        activity: ZCBaseActivity,
        detail: ZCAbstractNotificationDetail,
        bundle: Bundle?
    ) {
        // Stays null for details that are not application notifications, and the null is still put
        // as ZC_APP_SESSION_ID.
        var appSessionId: String? = null
        if (detail is AbstractApplicationNotification) {
            val zcBaseAppSession = ZCAppSessionManagement.NO_REFERRER.createZCAppSession(detail.applicationObject)
            appSessionId = zcBaseAppSession.objSessionId
        }

        // Record, mention and blueprint details all open DetailViewListActivity with the same
        // keys, and a mention also adds COMMENT_ID. Approval uses a different screen and its own
        // key names.
        val intentForOpenNotification = when (detail) {
            is RecordNotification -> {
                val intentForRecord = Intent(activity, DetailViewListActivity::class.java)
                intentForRecord.apply {
                    putExtra("ZC_APP_SESSION_ID", appSessionId)
                    putExtra("VIEW_LINK_NAME", detail.compLinkName)
                    putExtra("RECORD_ID", detail.recordId)
                }
            }

            is RecordMentionNotification -> {
                val intentForRecordMention = Intent(activity, DetailViewListActivity::class.java)
                intentForRecordMention.apply {
                    putExtra("ZC_APP_SESSION_ID", appSessionId)
                    putExtra("VIEW_LINK_NAME", detail.compLinkName)
                    putExtra("RECORD_ID", detail.recordId)
                    putExtra("COMMENT_ID", detail.commentId)
                }
            }

            is ApprovalNotification -> {
                val intentForApproval = Intent(
                    activity, ApprovalSummaryActivity::class.java
                )
                intentForApproval.apply {
                    putExtra("ZC_APP_SESSION_ID", appSessionId)
                    putExtra("formLinkName", detail.formLinkName)
                    putExtra("approval_recordId", detail.recordId)
                    putExtra("approvalId", detail.approvalId)
                }
            }

            is BluePrintTransitionNotification -> {
                val intentForBluePrintTransition =
                    Intent(activity, DetailViewListActivity::class.java)
                intentForBluePrintTransition.apply {
                    putExtra("ZC_APP_SESSION_ID", appSessionId)
                    putExtra("VIEW_LINK_NAME", detail.compLinkName)
                    putExtra("RECORD_ID", detail.recordId)
                }
            }

            is AnnouncementNotification -> {
                // Yields null, so the check below returns before any layout change or activity
                // start.
                ZCBaseUtil.openUrlInBrowser(detail.redirectUrl, activity, null, null, 0, null)
                null
            }
            else -> null
        }
        if (intentForOpenNotification == null) {
            return
        }
        if (ZCTheme.getLayoutType() != 1) {
            ZCTheme.setLayoutType(1)
        }
        intentForOpenNotification.putExtra("notification", true)
        if (bundle != null) {
            // Added after the built-in extras, so a bundle key with the same name, such as
            // "notification", replaces the value set above.
            intentForOpenNotification.putExtras(bundle)
        }
        activity.startActivity(intentForOpenNotification)
    }

    /**
     * Returns the LiveData at once and fills it later from the caller's scope. postValue is used
     * because the job may run off the main thread. Any exception posts null, so observers see a
     * value instead of a crash.
     */
    fun getCommentMentionImage(
        coroutineScope: CoroutineScope,
        zuid: Long
    ): LiveData<Bitmap?> {
        val liveData = MutableLiveData<Bitmap?>()
        coroutineScope.launch {
            try {
                val bitmap = getNotificationImageSync(zuid)
                liveData.postValue(bitmap)
            } catch (e: Exception) {
                liveData.postValue(null)
            }
        }
        return liveData
    }

    /**
     * The URL is built on the caller's thread and only the fetch runs on IO. The result, even
     * null, goes through addBitmapToCache, so a null result evicts the cached image. Exceptions
     * from the fetch reach the caller.
     */
    suspend fun getNotificationImageSync(zuid : Long): Bitmap? {
        val url = ZOHOCreator.getUserProfileImageURL(zuid)
        return withContext(Dispatchers.IO) {
            NetworkUtil.getImageFromUrl(url, true)
        }.apply {
            addBitmapToCache(zuid.toString(), this)
        }
    }

    fun getFontIconForNotification(
        context: Context,
        category: ZCNotificationCategory
    ): String {
        // The when has no else branch and covers every category, so adding a category to the enum
        // requires a branch here.
        val iconFontStringRes = when (category) {
            ZCNotificationCategory.RECORD -> R.string.icon_notification_record_notification
            ZCNotificationCategory.RECORD_MOBILE_ONLY -> R.string.icon_notification_record_mobile_only
            ZCNotificationCategory.RECORD_MENTIONS -> R.string.icon_notification_record_mentions
            ZCNotificationCategory.APPROVAL -> R.string.icon_notification_approval_pending
            ZCNotificationCategory.BLUE_PRINT_TRANSITION -> R.string.icon_notification_blueprint_transition
            ZCNotificationCategory.ANNOUNCEMENT -> R.string.icon_notification_announcement
            ZCNotificationCategory.UNKNOWN -> R.string.icon_notification_unknown
        }
        return context.getString(iconFontStringRes)
    }

    /**
     * Derived from the context's theme color with a fixed alpha, 0.3 in dark mode and 0.2
     * otherwise, so every category gets the same background.
     */
    fun getIconBgColorForNotification(
        context: Context,
        category: ZCNotificationCategory
    ): Int {
        return if (context.isDarkMode()) {
            setAlphaToColor(ZCBaseUtil.getThemeColor(context), 0.3f)
        } else {
            setAlphaToColor(ZCBaseUtil.getThemeColor(context), 0.2f)
        }
    }

    fun getIconFgColorForNotification(
        context: Context,
        category: ZCNotificationCategory
    ): Int {
        return if (context.isDarkMode()) {
            Color.WHITE
        } else {
            ZCBaseUtil.getThemeColor(context)
        }
    }

    /**
     * Runs entirely on IO. It returns null when the multi-app mode check fails, so the unread
     * option built first is dropped in that case. The app list is cast and filtered, so a null
     * response becomes empty and foreign elements are skipped.
     */
    suspend fun getNotificationFilters(prevSelectedFilter: NotificationFilter?): NotificationFilterUiModel? {
        return withContext(Dispatchers.IO) {
            val list: MutableList<NotificationFilter> = mutableListOf<NotificationFilter>()
            // Add unread option
            list.add(UnreadNotificationFilter())

            if (!MobileUtilNew.isMultipleZCAppSupportedMobileApp()) {
                return@withContext null
            }

            val filterListModelDeferred = async {
                ZOHOCreator.getNotificationAppListFilter()
            }

            // async is awaited right away, so the fetch runs sequentially.
            val appList = (filterListModelDeferred.await() as List<*>?).orEmpty().filterIsInstance<NotificationFilter>()
            list.addAll(appList)
            var prevFilter: NotificationFilter? = null

            // Reselects using the newly built objects. An unread filter maps to list[0], and an
            // app filter maps to the first app entry with the same filterValue. With no match, or
            // no previous filter, the selection is null.
            if (prevSelectedFilter != null) {
                if (prevSelectedFilter is UnreadNotificationFilter) {
                    prevFilter = list.get(0)
                }
                if (prevSelectedFilter is NotificationAppFilter) {

                    for (filter in appList) {
                        if (filter.filterValue == prevSelectedFilter.filterValue) {
                            prevFilter = filter
                            break
                        }
                    }
                }
            }
            return@withContext NotificationFilterUiModel(list, prevFilter)
        }
    }

    /**
     * Only record mentions with a notifiedBy id use a profile picture. On a cache hit the rounded
     * image is returned directly. On a miss the category font icon is returned now and the rounded
     * download arrives later through the callback. The callback is skipped if the download is null
     * or throws.
     */
    fun getIconForAndroidNotification(context: Context, notification: ZCNotification, onBitmapReceivedAsync : (Bitmap) -> Unit): Bitmap? {
        val notifiedBy = notification.notifiedBy
        if (notification.category == ZCNotificationCategory.RECORD_MENTIONS && notifiedBy != null) {
            val bitmap = getBitmapToCache(notifiedBy.toString())
            if (bitmap != null) {
                return context.createRoundedBitmapForNotification(bitmap)
            }

            mainThreadScope.launch {
                try {
                    val downloadedBitmap = getNotificationImageSync(notification.notifiedBy!!)
                    if(downloadedBitmap != null) {
                        onBitmapReceivedAsync(context.createRoundedBitmapForNotification(downloadedBitmap))
                    }
                } catch (e: Exception) {
                }
            }
            return getIconForAndroidNotification(context, notification.category)
        }
        return getIconForAndroidNotification(context, notification.category)
    }

    /**
     * Draws the source into a 64dp square clipped to a circle whose radius is half the side. At
     * density 2, for example, the output is 128px with center (64, 64) and radius 64. The source
     * is stretched to the square whatever its aspect ratio.
     */
    private fun Context.createRoundedBitmapForNotification(
        bitmap: Bitmap
    ): Bitmap {
        val sizePxFloat = ZCBaseUtil.dp2pxFloat(64, this)
        val sizePx = sizePxFloat.toInt()
        val output = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888)

        val path = Path()
        val halfWidth = sizePxFloat / 2
        path.addCircle(halfWidth, halfWidth, Math.min(sizePxFloat, halfWidth), Path.Direction.CW)

        val inputRect = Rect(0, 0, bitmap.width, bitmap.height)
        val outputRect = Rect(0, 0, output.width, output.height)

        val canvas = Canvas(output)
        canvas.clipPath(path)
        canvas.drawBitmap(bitmap, inputRect, outputRect, null)

        return output
    }

    /**
     * The background is transparent. In light mode the foreground uses the app-config theme color,
     * falling back to the default app theme, not the context theme color that
     * getIconFgColorForNotification uses.
     */
    fun getIconForAndroidNotification(context: Context, category: ZCNotificationCategory): Bitmap? {
        val fontIcon = getFontIconForNotification(context, category)
        val fgColor = if (context.isDarkMode()) {
            Color.WHITE
        } else {
            val application = ZOHOCreator.getZCApplicationFromAppConfig()
            val appThemeColor = ZCBaseUtil.getThemeColor(
                if (application != null) application.themeColor else MobileUtilNew.DEFAULT_ZC_APP_THEME_FOR_APP,
                context
            )
            // In light mode the icon uses the app-config theme color computed just above.
            appThemeColor
        }
        return getFontIconAsBitmap(context, fontIcon, Color.TRANSPARENT, fgColor)
    }
}
