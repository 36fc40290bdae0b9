package com.zoho.creator.ui.base.image

/**
 * Sizing of the in-memory bitmap caches (LruCache measured in kilobytes): each cache may use an
 * eighth of the memory the process may take.
 */
object CommonImageInMemoryCacheUtil {

    /** The budget of one bitmap cache, in kilobytes. */
    @JvmStatic
    fun getCacheSize(): Int = (Runtime.getRuntime().maxMemory() / 1024 / 8).toInt()
}
