/*
 * Callback reporting a permission request's code and whether it was granted.
 */
package com.zoho.sheet.android.integration.editor;

public interface PermissionGrantedListenerPreview {
    void onPermissionResult(int requestCode, boolean permissionGranted);
}
