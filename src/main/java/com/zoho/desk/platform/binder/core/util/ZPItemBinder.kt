package com.zoho.desk.platform.binder.core.util

/**
 * A binder of one item of a screen (a list, a view, a web view, tabs or pages).
 */
interface ZPItemBinder : ZPBaseBinder
