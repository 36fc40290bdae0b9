/*
 * Declares the Themes object, which has no members.
 */
package com.zoho.creator.ui.base.compose.theme

object Themes {

}
