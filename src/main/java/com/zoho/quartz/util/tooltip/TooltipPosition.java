/*
 * Four sides a tooltip can be placed on: left, top, right, bottom.
 */
package com.zoho.quartz.util.tooltip;

public enum TooltipPosition {
    LEFT, TOP, RIGHT, BOTTOM
}
