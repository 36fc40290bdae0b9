/*
 * Holds an optional page key and an optional Android Bundle of arguments, both null by default.
 */
package com.zoho.desk.platform.binder.core.data

import android.os.Bundle

data class ZPPageData(val pageKey : String ?= null, val arguments: Bundle? = null)
