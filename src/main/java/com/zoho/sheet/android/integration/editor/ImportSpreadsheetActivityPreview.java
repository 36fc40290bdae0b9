package com.zoho.sheet.android.integration.editor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;

/**
 * Entry point of {@link com.zoho.sheet.android.integration.SheetHandler#openFilePath}: hands the
 * device file named by FILE_PATH to the viewer, which opens it offline. With START_FOR_RESULT the
 * viewer's result goes back to the caller.
 */
public class ImportSpreadsheetActivityPreview extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String filePath = getIntent().getStringExtra("FILE_PATH");
        if (filePath != null) {
            Intent intent = new Intent(this, EditorActivityPreview.class);
            intent.setAction("com.zoho.sheet.android.OPEN_PREVIEW");
            intent.putExtra("SERVICE_TYPE", "ZS_DOC_LISTING");
            // An offline workbook is keyed by its file name.
            intent.putExtra("RESOURCE_ID", new File(filePath).getName());
            intent.putExtra("device_docs_path_uri", filePath);
            // The device file's URI, which the offline open reads the file through.
            intent.putExtra("device_docs_uri", Uri.fromFile(new File(filePath)).toString());
            if (getIntent().getBooleanExtra("START_FOR_RESULT", false)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            }
            startActivity(intent);
        }
        finish();
    }
}
