/*
 * Declares one query that maps an integer type to an integer inset.
 */
package com.zoho.creator.ui.base.windowinsets

interface WindowInsetsConsumer {
    fun getInset(type: Int):Int
}
