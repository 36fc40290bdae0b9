package com.zoho.creator.ui.base

/**
 * One entry of an options popup or sheet: its font-icon text, its label, the id the click
 * handler acts on and the drawable shown for it in the new theme.
 */
class ValueAndIconPair(val icon: String, val value: String, val id: Int, val iconResId: Int)
