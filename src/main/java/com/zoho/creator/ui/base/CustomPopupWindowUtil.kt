/*
 * Declares an empty class with no members or behavior.
 */
package com.zoho.creator.ui.base

class CustomPopupWindowUtil
