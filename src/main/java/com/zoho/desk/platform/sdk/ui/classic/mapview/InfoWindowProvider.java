/*
 * Empty interface. The renderers cast it to InfoWindowAdapterImpl.
 */
package com.zoho.desk.platform.sdk.ui.classic.mapview;

public interface InfoWindowProvider {
}
