/*
 * Handles clicks for three buttons of the feedback activity, with one listener class and an action
 * code chosen when the listener is built. Code 0 closes the activity. Code 1 and any other code
 * disable the activity's view model and open the diagnostics activity; the only difference is the
 * isLogs extra, true for code 1 and false otherwise. Each branch first checks that the activity's
 * viewModel has been set.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.zoho.apptics.feedback.ui.AppticsFeedbackViewModel;
import com.zoho.apptics.feedback.ui.IZAFeedbackActivity;
import com.zoho.apptics.feedback.ui.IZAFeedbackDiagnosticsActivity;

import java.util.LinkedHashSet;

public final class FeedbackClickListener implements View.OnClickListener {

    public final int action;
    public final IZAFeedbackActivity activity;

    public FeedbackClickListener(@NonNull IZAFeedbackActivity activity, int action){
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v){

        int action = this.action;
        IZAFeedbackActivity activity = this.activity;

        // Arrow cases do not fall through, so exactly one branch runs per click.
        switch (action) {
            case 0 -> {
                int dummy = IZAFeedbackActivity.defaultFlag;
                AppticsFeedbackViewModel viewModel = activity.viewModel;
                if (viewModel == null) {
                    // A null viewModel means the property was never initialized; the helper call
                    // is followed by throw null, so this branch never reaches finish().
                    MediaUtils2.throwUninitializedProperty("viewModel");
                    throw null;
                }
                if (viewModel.isEnabled()) {
                    if (activity.viewModel == null) {
                        MediaUtils2.throwUninitializedProperty("viewModel");
                        throw null;
                    }
                    LinkedHashSet listeners = UtilsKt.listeners;
                }
                // The activity finishes whether or not the view model is enabled.
                activity.finish();
            }
            case 1 -> {
                int dummy = IZAFeedbackActivity.defaultFlag;
                if (activity.viewModel == null) {
                    MediaUtils2.throwUninitializedProperty("viewModel");
                    throw null;
                }
                // The view model is disabled before the diagnostics screen is started.
                activity.viewModel.setEnabled(false);
                Intent intent = new Intent(activity, IZAFeedbackDiagnosticsActivity.class);
                // The same diagnostics activity serves both buttons; only this boolean extra tells
                // them apart.
                intent.putExtra("isLogs", true);
                activity.startActivity(intent);
            }
            default -> {
                int dummy = IZAFeedbackActivity.defaultFlag;
                if (activity.viewModel == null) {
                    MediaUtils2.throwUninitializedProperty("viewModel");
                    throw null;
                }
                activity.viewModel.setEnabled(false);
                Intent intent = new Intent(activity, IZAFeedbackDiagnosticsActivity.class);
                intent.putExtra("isLogs", false);
                activity.startActivity(intent);
            }
        }
    }
}
