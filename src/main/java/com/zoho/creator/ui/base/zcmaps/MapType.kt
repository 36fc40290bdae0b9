/*
 * The three display styles accepted by ZCMap.setMapType.
 */
package com.zoho.creator.ui.base.zcmaps

enum class MapType {
    BASIC, SATELLITE, STREET_OR_TERRAIN
}
