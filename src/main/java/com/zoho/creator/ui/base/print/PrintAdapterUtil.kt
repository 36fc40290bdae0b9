/*
 * Declares PrintAdapterUtil as an empty class with no members or behaviour.
 */
package com.zoho.creator.ui.base.print

class PrintAdapterUtil {
}
