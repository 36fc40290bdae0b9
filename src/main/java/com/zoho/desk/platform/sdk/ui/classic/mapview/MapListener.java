/*
 * Empty interface. PlatformMapView casts its listener to MapListenerImpl to reach the presenter.
 */
package com.zoho.desk.platform.sdk.ui.classic.mapview;

public interface MapListener {
}
