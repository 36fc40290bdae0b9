/*
 * Back-press listener for the search bottom sheet, holding the fragment and sheet.
 */
package com.zoho.creator.ui.base

class OnViewCreatedBackPressListener(
    val fragment: NewThemeSearchFragment,
    val bottomSheet: NewThemeSearchBottomSheetFragment
) : NewThemeSearchBottomSheetFragment.OnBackPressListener
