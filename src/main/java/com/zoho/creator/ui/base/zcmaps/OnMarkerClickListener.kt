/*
 * Declares no members, so implementers have nothing to provide.
 */
package com.zoho.creator.ui.base.zcmaps

interface OnMarkerClickListener {
}
