/*
 * Resolves font URL values either from a local store, through cacheProvider's FontDao, or from the
 * remote service, through api.fetchResponse. getFontValue reads one key and uses the store only
 * when stored font details exist and the provider reports them usable. fetchFontDownloadUrls
 * always queries the service first. On success it saves the details and URLs; on a network failure
 * with a usable cache it returns the stored URLs instead.
 */
package unnamed

import java.util.ArrayList
import java.util.HashMap

/**
 * repository component for resolving font values
 */
class FontUrlRepository(val api: AppHelper, val cacheProvider: FormUtils?) {
	suspend fun getFontValue(fontName: String, key: String): Any? {
		val provider = cacheProvider
		var fontInfo: FontInfo? = null
		if (provider != null) {
			val fontDetails = (provider.dao as FontDao).getFontDetails(fontName)
			if (fontDetails != null) {
				fontInfo = FontInfo(fontDetails.version, fontDetails.familyName, fontDetails.style)
			}
		}
		// With no provider or no stored details this falls to the service, and a key missing from
		// the response map yields null.
		val result = if (fontInfo != null && provider != null && provider.isCacheUsable(fontInfo)) {
			(provider.dao as FontDao).getFontUrl(fontName, key)
		} else {
			(api.fetchResponse(fontName).data as HashMap<*, *>).get(key)
		}
		return result
	}

	suspend fun fetchFontDownloadUrls(font: FontInfo): Any {
		val provider = this.cacheProvider
		// Checked before the request so that a network failure can fall back to stored URLs.
		val isFontAvailable = provider?.isCacheUsable(font) ?: false
		val label = "Font Download Urls"
		val serviceResult = this.api.fetchResponse(font.familyName)
		var holder: ValueHolder? = null
		if (serviceResult.hasError()) {
			val error = serviceResult.error!!
			val isNetworkError = error.isNetworkError
			if (!isNetworkError) {
				serviceResult.release()
			}
			// Non-network errors always throw, while network errors throw only when the cache is
			// unusable.
			if (!isNetworkError || !isFontAvailable) {
				throw error
			}
			// Fall back to the cached urls
			val cached = if (provider != null) {
				(provider.dao as FontDao).getFontUrls(font.familyName)?.let { it as? HashMap<String, String> ?: HashMap(it) }
			} else {
				null
			}
			if (cached != null) {
				holder = ValueHolder(cached, 2)
			}
		} else {
			val data = serviceResult.data
			if (provider != null) {
				val dao = provider.dao as FontDao
				@Suppress("UNCHECKED_CAST")
				val urls = data as HashMap<String, String>
				val familyName = font.familyName
				val fontDetails = FontDetails(1, familyName, font.style, font.version)
				val entities = ArrayList<FontUrlEntity>()
				for ((name, url) in urls) {
					// Only names in FontUrlKeys.ALLOWED are stored, and the returned map is reread
					// from the store rather than taken from the response.
					if (name in FontUrlKeys.ALLOWED) {
						entities.add(FontUrlEntity(familyName, name, url))
					}
				}
				dao.insertFontDetails(fontDetails)
				dao.insertFontUrls(entities)
				val stored = dao.getFontUrls(familyName)?.let { it as? HashMap<String, String> ?: HashMap(it) }
				if (stored != null) {
					holder = ValueHolder(stored, 3)
				}
			} else {
				holder = ValueHolder(data!!, 1)
			}
		}
		holder?.value?.let { return it }
		// Reached when no holder was set, for example when the stored URL lookup returned null.
		throw ApiException(getLocalizedString("an_error_has_occured"), "Data is Null - " + label, 2, 8)
	}
}
