/*
 * Holds one optional ripple radius, which stays null until a caller sets it.
 */
package com.zoho.creator.ui.base

public class RippleInfo {
    public var rippleRadius: Int? = null
}
