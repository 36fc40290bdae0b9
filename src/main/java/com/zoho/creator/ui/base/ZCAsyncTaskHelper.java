/*
 * Marker interface with no members, implemented by ZCAsyncTask.
 */
package com.zoho.creator.ui.base;

public interface ZCAsyncTaskHelper {
}
