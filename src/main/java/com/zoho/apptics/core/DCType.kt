/*
 * Implemented by anything that can give its DC name as a string.
 */
package com.zoho.apptics.core

interface DCType {
    fun getDC(): String
}
