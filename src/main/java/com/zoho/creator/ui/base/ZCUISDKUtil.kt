/*
 * Declares an empty class with no members or state.
 */
package com.zoho.creator.ui.base

class ZCUISDKUtil {}
