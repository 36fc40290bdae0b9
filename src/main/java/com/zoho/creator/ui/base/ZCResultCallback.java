/*
 * Declares a callback interface that has no members of its own.
 */
package com.zoho.creator.ui.base;

public interface ZCResultCallback {
}
