package com.zoho.desk.platform.binder.core

import com.zoho.desk.platform.binder.core.util.ZPItemBinder

/**
 * A tab bar's binder: how many tabs it shows.
 */
interface ZPTabView : ZPItemBinder {

    fun getItemCount(): Int
}
