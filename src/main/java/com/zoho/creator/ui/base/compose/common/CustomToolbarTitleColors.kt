/*
 * Declares an empty class with no fields or members.
 */
package com.zoho.creator.ui.base.compose.common

class CustomToolbarTitleColors
