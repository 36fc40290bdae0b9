/*
 * Loads, applies and downloads the logo for one app through a shared cache manager. Both loading
 * methods first prefetch the logo, then read the cached file. applyLogoToHolders also hands that
 * file to view holders queued for this app, using only holders that are still bound to their
 * request. downloadAppLogo saves the image into the app's logo cache directory, and
 * LogoDownloadCallback receives the result.
 */
package unnamed

import com.zoho.creator.ui.base.ZCBaseUtil
import java.io.File

class AppLogoLoader(private val cacheManager: MultiTypeHolder, private val appInfo: AppDetails) {

    suspend fun loadLogoFile(): File? {
        cacheManager.prefetchLogo(appInfo)
        return cacheManager.getLogoFile(appInfo)
    }

    suspend fun applyLogoToHolders() {
        cacheManager.prefetchLogo(appInfo)
        // Pending requests are keyed by appId and appDescriptionText, joined with "_". Removing
        // the list means each queued request is served only once.
        val joinToString = ListUtil.joinKey(appInfo.appId, "_", appInfo.appDescriptionText)
        val list = (cacheManager.tertiary as HashMap<String, List<LogoRequest>>).remove(joinToString)
        val logoFile = cacheManager.getLogoFile(appInfo)
        if (list != null) {
            for (request in list) {
                when (request.value) {
                    0 -> {
                        val offlineAppViewHolder = request.holder as OfflineAppViewHolder
                        // A holder that has been rebound to another request is skipped, so a
                        // recycled row never shows the wrong app's logo.
                        if (offlineAppViewHolder.itemListener != request || logoFile == null) {
                            continue
                        }
                        // The file is decoded at 60dp, converted to pixels for this context.
                        offlineAppViewHolder.iconImageView.setImageBitmap(BaseAuthHandler.decodeFile(logoFile, ZCBaseUtil.dpToPxInt(offlineAppViewHolder.itemView.context, 60)))
                    }
                    else -> {
                        val thumbnailViewHolder = request.holder as ThumbnailViewHolder
                        // This uses an identity check, for the same stale-binding reason. A null
                        // logoFile is still passed on here.
                        if (thumbnailViewHolder.callbacks !== request) continue
                        thumbnailViewHolder.setThumbnailFromFile(logoFile)
                    }
                }
            }
        }
    }

    suspend fun downloadAppLogo() {
        var localeValue = appInfo.locale
        if (localeValue == null || localeValue.length == 0) {
            return
        } else {
            // A relative path such as "/logo" becomes the server URL followed by "/logo".
            if (localeValue.startsWith("/", false)) {
                val localeValue2 = localeValue
                localeValue = AppHelper.getServerUrl()
                localeValue += localeValue2
            }
            // The method returns silently when there is no cache directory or no request could be
            // built.
            val ds = cacheManager.getLogoCacheDir(appInfo) ?: return
            val httpClient = AppHelper.parseUrlQuery(localeValue, SupportInfo(null, Media(OwnerType.EXTERNAL, null, null, false), null), null) ?: return
            try {
                FileDownloadHelper.downloadFile(ds, "App-Logo.jpeg", httpClient, LogoDownloadCallback(cacheManager, appInfo, null, 0))
            } catch (e: Throwable) {
                // Download errors are logged and not rethrown, so the caller never sees them.
                StringFormatter.logError("Exception fetching while fetching App Logo ::: ", e.message, "Custom Logo Down-Mgr")
            }
        }
    }
}
