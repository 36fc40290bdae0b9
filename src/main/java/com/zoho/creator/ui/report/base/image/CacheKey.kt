/*
 * Identifies a cached bitmap by its key plus size string, so one source at different sizes caches
 * as separate entries.
 */
package com.zoho.creator.ui.report.base.image

import java.util.Objects

internal class CacheKey(
    private val key: String,
    private val size: String
) {
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        // Requires the exact class, so a subclass instance never equals a CacheKey.
        if (other == null || other.javaClass != CacheKey::class.java) {
            return false
        }
        if (key != (other as CacheKey).key || size != other.size) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return Objects.hash(key, size)
    }
}
