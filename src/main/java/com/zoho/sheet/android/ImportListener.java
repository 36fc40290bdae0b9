/*
 * Callback receiving a sheet's ID and name after a successful import.
 */
package com.zoho.sheet.android;

public interface ImportListener {
    void onSuccessfulImport(String sheetID, String sheetName);
}
