/*
 * Gives Glide a disk cache key of the form key_tag and keeps its encoded bytes after first use, so
 * later digests reuse them.
 */
package com.zoho.creator.ui.base

import java.security.MessageDigest

import com.bumptech.glide.load.Key
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers

class ZCGlideUrl(
    url: String,
    headers: Headers?,
    @JvmField val stableKey: String?,
    @JvmField val cacheTag: String?
) : GlideUrl(url, headers ?: Headers.DEFAULT) {
    @Volatile
    @JvmField
    var diskCacheKeyBytes: ByteArray? = null

    override fun updateDiskCacheKey(digest: MessageDigest) {
        if (diskCacheKeyBytes == null) {
            // Falls back to the URL's own cache key when no stable key is set
            val keyStr = "${stableKey ?: getCacheKey()}_$cacheTag"
            // Kotlin templates a null tag as the text null, so stable key a with no tag gives
            // a_null.
            diskCacheKeyBytes = keyStr.toByteArray(Key.CHARSET)
        }
        digest.update(diskCacheKeyBytes!!)
    }
}
