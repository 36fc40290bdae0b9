/*
 * Holds the colours (colour ints) and text styles used to draw the action bottom sheet's title,
 * actions, drag handle, divider and backgrounds.
 */
package com.zoho.creator.ui.base.viewutil

import unnamed.TypographySpec

data class BasicActionBottomSheetTheme(
    val titleTextColor: Int,
    val titleTextStyle: TypographySpec,
    val actionButtonTextColor: Int,
    val actionButtonDisabledTextColor: Int,
    val actionButtonTextStyle: TypographySpec,
    val dragHandleColor: Int,
    val dividerColor: Int,
    val fragmentContainerBgColor: Int,
    val contentBgColor: Int
)
