/*
 * Contract between the editor activity and its editor: title and load entry points, plus
 * lifecycle, network, result and key callbacks the activity forwards.
 */
package com.zoho.sheet.android.integration.editor;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

public interface EditorPreview {

    void setScreenTitle(String title);

    void createNewDocument(String folderId, String fileName);

    /**
     * The implementation stores the third argument as the service type.
     */
    void load(String rid, String loadType, String formatType);

    void loadRemoteWorkbook(String type, String userName, String contentUri, String fileName, boolean isNewDoc);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onNetworkConnected();

    void onNetworkDisconnected();

    void onStop();

    void saveStateOnRotation(Bundle outState);

    void onPause();

    void onResume();

    boolean onBackPressed();

    void onDestroy();

    boolean dispatchKeyEvent(KeyEvent event);
}
