/*
 * Single-method callback reporting, with no arguments, whether interception should happen.
 */
package com.zoho.creator.ui.base;

public interface OnInterceptTouchEventListener {
    boolean shouldIntercept();
}
