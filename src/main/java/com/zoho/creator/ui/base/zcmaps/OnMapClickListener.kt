/*
 * Declares no members; it is used only as the argument type of setMapListener.
 */
package com.zoho.creator.ui.base.zcmaps

interface OnMapClickListener {
}
