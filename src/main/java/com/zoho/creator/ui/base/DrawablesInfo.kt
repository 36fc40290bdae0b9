/*
 * Holds a single drawable resource id.
 */
package com.zoho.creator.ui.base

class DrawablesInfo(val drawableRes: Int)
