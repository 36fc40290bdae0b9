package com.zoho.desk.platform.binder.core

/**
 * Compares a list's rows before and after a change, so that only the changed rows are redrawn.
 */
interface ZPDiffUtil : ZPlatformDiffUtil {

    fun getOldListSize(): Int

    fun getNewListSize(): Int

    fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? = null
}
