/*
 * Shows and hides the saving progress bar in the document activity, always changing its visibility
 * on the UI thread. After a show call, the bar stays visible until a remove call sets it to GONE.
 */
package com.zoho.sheet.android.integration.utils;

import android.app.Activity;
import android.view.View;

import com.zoho.sheet.android.integration.R;
import com.zoho.sheet.android.integration.editor.view.ViewControllerPreview;

public class ClientUtilPreview {

    public static void showSavingMessage(final ViewControllerPreview viewController, String resourceID){
        // The activity is read before posting, and the runnable then finds the bar by its ID
        // inside that activity.
        final Activity openDoc = viewController.getGridController().getSheetDetails().getDocumentActivity();
        viewController.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ZSLoggerPreview.LOGD("ClientUtil", "show saving ");
                openDoc.findViewById(R.id.saving_action_progress_bar).setVisibility(View.VISIBLE);
            }
        });

    }
    public static void removeSavingMessage(ViewControllerPreview viewController, String resourceID){
        final Activity openDocActivity = viewController.getGridController().getSheetDetails().getDocumentActivity();
        // Posts through the activity itself, whereas showSavingMessage posts through the view
        // controller.
        openDocActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ZSLoggerPreview.LOGD("ClientUtil", "remove saving");
                openDocActivity.findViewById(R.id.saving_action_progress_bar).setVisibility(View.GONE);
            }
        });


    }
}
