/*
 * Callback interface whose single method signals a successful logout.
 */
package com.zoho.creator.framework.interfaces

interface ZCAppLogoutListener {
	
	fun onLogoutSuccess()
}
