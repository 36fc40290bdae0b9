/*
 * Declares a back-press hook for custom activity callbacks, returning a boolean.
 */
package com.zoho.creator.ui.base;

public interface CustomActivityCallbackListener {
    public boolean onBackPressed();
}
