/*
 * Declares no members; ZCMap exposes an instance of it as uiSettings.
 */
package com.zoho.creator.ui.base.zcmaps

interface ZCMapProjection {
}
