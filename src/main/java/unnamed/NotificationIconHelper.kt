/*
 * Draws notification-type icons and opens the screen a tapped notification points to. Type icons
 * are font glyphs drawn into a small rounded square, and getCircularBitmap crops any bitmap into a
 * circle. App icons are downloaded by ID and kept in iconCache under the ID's string form.
 * openNotificationIntent maps each notification subtype to an activity intent with its extras, or
 * opens a URL directly.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import com.zoho.creator.app.R
import com.zoho.creator.a.approval.ApprovalSummaryActivity
import com.zoho.creator.ui.base.FontIconDrawable
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.image.CommonImageInMemoryCacheUtil
import com.zoho.creator.ui.base.zcmodelsession.ZCAppSessionManagement
import com.zoho.creator.ui.report.base.detailview.DetailViewListActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object NotificationIconHelper {

    /**
     * Keyed by the app icon ID as a string; loadIconBitmap replaces an entry on success and
     * removes it on failure.
     */
    val iconCache = BitmapSizeLimiter(CommonImageInMemoryCacheUtil.memoryCacheSize, 1)
    val scope = CoroutineScope(Dispatchers.Main)

    // Crops the bitmap into a 64dp circle
    fun getCircularBitmap(context: Context, bitmap: Bitmap): Bitmap {
        // The output is a square of 64 converted to pixels. Math.min(size, radius) is always the
        // radius, so for size 128 the circle has radius 64 centred at (64, 64).
        val size = ZCBaseUtil.getDimensionFloat(context, 64)
        val sizePx = size.toInt()
        val output = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888)
        val path = Path()
        val radius = size / 2.0f
        path.addCircle(radius, radius, Math.min(size, radius), Path.Direction.CW)
        // The whole source is scaled into the output square, so a non-square source is stretched
        // before clipping.
        val srcRect = Rect(0, 0, bitmap.width, bitmap.height)
        val dstRect = Rect(0, 0, output.width, output.height)
        val canvas = Canvas(output)
        canvas.clipPath(path)
        canvas.drawBitmap(bitmap, srcRect, dstRect, null)
        return output
    }

    fun getNotificationText(
        context: Context,
        type: SessionRequest
    ): String {
        // The when has no else branch, so every SessionRequest value must map to a string resource
        // here.
        return when (type) {
            SessionRequest.RECORD -> context.getString(R.string.icon_notification_record_notification)
            SessionRequest.RECORD_MOBILE_ONLY -> context.getString(R.string.icon_notification_record_mobile_only)
            SessionRequest.RECORD_MENTIONS -> context.getString(R.string.icon_notification_record_mentions)
            SessionRequest.APPROVAL -> context.getString(R.string.icon_notification_approval_pending)
            SessionRequest.BLUE_PRINT_TRANSITION -> context.getString(R.string.icon_notification_blueprint_transition)
            SessionRequest.ANNOUNCEMENT -> context.getString(R.string.icon_notification_announcement)
            SessionRequest.EXPORT_ASYNC -> context.getString(R.string.icon_notification_async_export)
            SessionRequest.UNKNOWN -> context.getString(R.string.icon_notification_unknown)
        }
    }

    fun getIconColor(
        context: Context,
        type: SessionRequest
    ): Int {
        // The type is ignored; the theme color gets alpha 0.3 in dark theme and 0.2 in light.
        return if (ZCBaseUtilKt.isDarkTheme(context)) {
            ZCBaseUtilKt.withAlpha(ZCBaseUtil.getThemeColor(context), 0.3f)
        } else {
            ZCBaseUtilKt.withAlpha(ZCBaseUtil.getThemeColor(context), 0.2f)
        }
    }

    fun getIconBackgroundColor(
        context: Context,
        type: SessionRequest
    ): Int {
        // The type is ignored here as well; only the theme picks the color.
        return if (ZCBaseUtilKt.isDarkTheme(context)) {
            Color.WHITE
        } else {
            ZCBaseUtil.getThemeColor(context)
        }
    }

    fun createIconBitmap(
        context: Context,
        type: SessionRequest
    ): Bitmap {
        val iconText = getNotificationText(context, type)
        // In light theme the current application's theme, or 1 when there is none, is applied to
        // the context before its color is read, which changes that context's theme.
        val iconColor = if (ZCBaseUtilKt.isDarkTheme(context)) {
            Color.WHITE
        } else {
            val application = CreatorApiClient.getCurrentApplication()
            ZCBaseUtil.applyTheme(context, application?.theme ?: 1)
            ZCBaseUtil.getThemeColor(context)
        }
        val width = ZCBaseUtil.getDimensionFloat(context, 30)
        // The bitmap side is the 30 conversion truncated to int, while the clip uses the unrounded
        // float width.
        val height = ZCBaseUtil.getDimensionFloat(context, 30).toInt()
        val cornerRadius = ZCBaseUtil.getDimensionFloat(context, 4)
        val bmp = Bitmap.createBitmap(height, height, Bitmap.Config.ARGB_8888)
        bmp.eraseColor(Color.TRANSPARENT)
        val bgPath =
            Path().also { it.addRoundRect(RectF(0f, 0f, width, width), cornerRadius, cornerRadius, Path.Direction.CW) }
        val canvas = Canvas(bmp)
        canvas.clipPath(bgPath)
        canvas.drawColor(Color.TRANSPARENT)
        // The glyph text comes from getNotificationText for the type, and the drawable is bounded
        // to fill the whole bitmap.
        val iconDrawable = FontIconDrawable(context, "fonticon.ttf", iconText, 10, iconColor, 1)
        iconDrawable.setBounds(0, 0, height, height)
        iconDrawable.draw(canvas)
        return bmp
    }

    suspend fun loadIconBitmap(appIconId: Long): Bitmap? {
        // The thumbnail URL is fetched on the caller's context; only the download runs on the IO
        // dispatcher.
        val url = CreatorApiClient.fetchFileThumbnail(appIconId)
        return withContext(Dispatchers.IO) {
            downloadBitmap(url)
        }.also {
            // A failed download removes any earlier cached bitmap for the same ID.
            if (it == null) {
                iconCache.remove(appIconId.toString())
            } else {
                iconCache.put(appIconId.toString(), it)
            }
        }
    }

    fun openNotificationIntent(
        activity: ZCBaseActivity,
        notification: Marker9,
        bundle: Bundle?
    ) {
        // Only AppScopedNotification yields a session ID; for every other type the extra is put as
        // null.
        val sessionID =
            if (notification is AppScopedNotification) ZCAppSessionManagement.Companion.getSession(notification.application.value).sessionId else null
        // Branches are tested in order, so a notification matching more than one type takes the
        // first matching intent.
        val intent = when {
            notification is RecordNotification -> {
                Intent(
                    activity,
                    DetailViewListActivity::class.java
                ).apply {
                    putExtra("ZC_APP_SESSION_ID", sessionID)
                    putExtra(
                        "VIEW_LINK_NAME",
                        notification.viewLinkName
                    )
                    putExtra("RECORD_ID", notification.recordId)
                }
            }
            notification is RecordCommentNotification -> {
                Intent(
                    activity,
                    DetailViewListActivity::class.java
                ).apply {
                    putExtra("ZC_APP_SESSION_ID", sessionID)
                    putExtra(
                        "VIEW_LINK_NAME",
                        notification.viewLinkName
                    )
                    putExtra("RECORD_ID", notification.recordId)
                    putExtra("COMMENT_ID", notification.commentId)
                }
            }
            notification is ApprovalNotification -> {
                Intent(
                    activity,
                    ApprovalSummaryActivity::class.java
                ).apply {
                    putExtra("ZC_APP_SESSION_ID", sessionID)
                    putExtra("formLinkName", notification.formLinkName)
                    putExtra(
                        "approval_recordId",
                        notification.approvalRecordId
                    )
                    putExtra(
                        "approvalId",
                        notification.approvalId
                    )
                }
            }
            notification is DetailRecordNotification -> {
                Intent(
                    activity,
                    DetailViewListActivity::class.java
                ).apply {
                    putExtra("ZC_APP_SESSION_ID", sessionID)
                    putExtra("VIEW_LINK_NAME", notification.viewLinkName)
                    putExtra("RECORD_ID", notification.recordId)
                }
            }
            // URL notifications open directly and return before the font reset, the "notification"
            // flag and the bundle are applied.
            notification is UrlNotification -> {
                ZCBaseUtil.openUrl(activity, notification.url, 0, null, null)
                return
            }
            else -> return
        }

        // The font configuration is reset only when line spacing differs from 1, and always before
        // the activity starts.
        if (FontConfig.lineSpacing != 1) {
            FontConfig.resetDefaults()
        }

        intent.putExtra("notification", true)
        // The bundle's extras are added after the flag, so a "notification" key in the bundle
        // overrides it.
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        activity.startActivity(intent)
    }
}
