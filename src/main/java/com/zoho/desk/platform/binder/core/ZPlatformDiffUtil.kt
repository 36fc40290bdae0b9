/*
 * Position-based checks for whether list items match in identity and content.
 */
package com.zoho.desk.platform.binder.core

interface ZPlatformDiffUtil {
    fun isItemSame(oldItemPosition: Int, newItemPosition: Int): Boolean
    fun isContentSame(oldItemPosition: Int, newItemPosition: Int): Boolean
}
