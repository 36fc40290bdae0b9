/*
 * Opens a spreadsheet file in the preview activity by building an explicit intent that carries the
 * path and the caller's details, and starts it either plainly or for a result.
 */
package com.zoho.sheet.android.integration;

import android.app.Activity;
import android.content.Intent;

import com.zoho.sheet.android.integration.editor.ImportSpreadsheetActivityPreview;

public class SheetHandler {

	public static void openFilePath(Activity context, String filepath,
                                    boolean startForResult) {
        Intent intent;
        intent = new Intent(context,
                ImportSpreadsheetActivityPreview.class);
        intent.putExtra("FILE_PATH", filepath);

        intent.putExtra("SERVICE_TYPE", "ZOHO_ANDROID");
        intent.putExtra("KEY_CALLING_PACAKGE",context.getPackageName());
        intent.setPackage("com.zoho.sheet.android");
        if (startForResult) {
            intent.putExtra("START_FOR_RESULT", true);
            // The result comes back to the caller's onActivityResult with request code 5695.
            // START_FOR_RESULT is put only on this branch, so in the other branch the opened
            // screen finds the extra absent.
            context.startActivityForResult(intent,
                    5695);
        } else {
            context.startActivity(intent);
        }
	}
}
