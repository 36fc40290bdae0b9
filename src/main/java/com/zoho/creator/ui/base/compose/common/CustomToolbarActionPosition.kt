/*
 * Two places for a toolbar action: the parent's start or end.
 */
package com.zoho.creator.ui.base.compose.common

enum class CustomToolbarActionPosition {

    ParentStart,

    ParentEnd

}
