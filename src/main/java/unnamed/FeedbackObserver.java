/*
 * Applies each observed value to the views of a FeedbackBottomSheetFragment2, with kind choosing
 * both the branch and the value type: a reporter name, Booleans for the two switches and the
 * edit-access layout, an AppDetails, or an Integer submit status. Every branch reads the
 * fragment's view fields directly and calls MediaUtils2.throwUninitializedProperty when a needed
 * one is still null, so values must only arrive after those views are bound. Some branches also
 * reset the fragment's viewModel, post delayed Runnables, or notify the fragment's reportLogs
 * callback.
 */
package unnamed;

import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.zoho.creator.app.R;

public final class FeedbackObserver implements yfb {
    /**
     * Branch selector: 0 to 4 pick the matching case, and any other value falls into the status
     * branch, which then needs an Integer or null.
     */
    public final int kind;
    /**
     * Fragment whose view fields, viewModel and reportLogs the branches read on every call.
     */
    public final FeedbackBottomSheetFragment2 fragment;

    public FeedbackObserver(FeedbackBottomSheetFragment2 fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        int kind = this.kind;
        FeedbackBottomSheetFragment2 fragment = this.fragment;
        switch (kind) {
            case 0:
                String reportedUser = (String) value;
                // A null or empty name clears the sender line. Otherwise the name is wrapped as
                // <strong>abc</strong> for a name abc and placed into the reported-by string.
                if (reportedUser == null || reportedUser.length() == 0) {
                    TextView textView = fragment.senderTextView;
                    if (textView == null) {
                        MediaUtils2.throwUninitializedProperty("senderTextView");
                        // throw null guarantees this path stops: if the helper ever returned, a
                        // NullPointerException would be thrown here instead.
                        throw null;
                    }
                    textView.setText("");
                    return;
                }
                TextView textView2 = fragment.senderTextView;
                if (textView2 != null) {
                    // getString fills the reported-by format with the bold HTML name, and
                    // Html.fromHtml then parses the result into styled text.
                    textView2.setText(Html.fromHtml(fragment.getString(R.string.feedback_errorreporting_reportedby, StringFormatter.join3("<strong>", reportedUser, "</strong>"))));
                    return;
                } else {
                    MediaUtils2.throwUninitializedProperty("senderTextView");
                    throw null;
                }
            case 1:
                Boolean isChecked = (Boolean) value;
                // A Handler built with no arguments is bound to the calling thread's Looper.
                // DelayedAction2 receives the same value 300 ms later, while the switch below is
                // updated at once.
                new Handler().postDelayed(new DelayedAction2(6, fragment, isChecked), 300L);
                SwitchCompat compat = fragment.includeErrorLogsSwitch;
                if (compat == null) {
                    MediaUtils2.throwUninitializedProperty("includeErrorLogsSwitch");
                    throw null;
                }
                // A null Boolean throws NullPointerException when unboxed here.
                compat.setChecked(isChecked.booleanValue());
                return;
            case 2:
                Boolean isChecked2 = (Boolean) value;
                SwitchCompat compat2 = fragment.allowEditAccessSwitch;
                if (compat2 == null) {
                    MediaUtils2.throwUninitializedProperty("allowEditAccessSwitch");
                    throw null;
                }
                // Mirrors the value onto the edit-access switch; a null value throws on unboxing.
                compat2.setChecked(isChecked2.booleanValue());
                return;
            case 3:
                Boolean isChecked3 = (Boolean) value;
                View view = fragment.allowEditAccessLayout;
                if (view == null) {
                    MediaUtils2.throwUninitializedProperty("allowEditAccessLayout");
                    throw null;
                }
                int i;
                // true resets the view model and passes 8 (GONE) to the edit-access layout, while
                // false passes 0 (VISIBLE). Unboxing makes a null value throw.
                if (isChecked3) {
                    FeedbackViewModel viewModel = fragment.viewModel;
                    if (viewModel == null) {
                        MediaUtils2.throwUninitializedProperty("viewModel");
                        throw null;
                    }
                    // Both resets run before the layout is hidden, so loading becomes false and
                    // the error is cleared whenever the value is true.
                    viewModel.loadingState.setValue(Boolean.FALSE);
                    FeedbackViewModel viewModel2 = fragment.viewModel;
                    if (viewModel2 == null) {
                        MediaUtils2.throwUninitializedProperty("viewModel");
                        throw null;
                    }
                    viewModel2.errorState.setValue(null);
                    i = 8;
                } else {
                    i = 0;
                }
                view.setVisibility(i);
                return;
            case 4:
                AppDetails appDetails = (AppDetails) value;
                // No app selected: uncheck the edit-access switch and hide both its layout and the
                // divider.
                if (appDetails == null) {
                    SwitchCompat compat3 = fragment.allowEditAccessSwitch;
                    if (compat3 == null) {
                        MediaUtils2.throwUninitializedProperty("allowEditAccessSwitch");
                        throw null;
                    }
                    compat3.setChecked(false);
                    View view2 = fragment.allowEditAccessLayout;
                    if (view2 == null) {
                        MediaUtils2.throwUninitializedProperty("allowEditAccessLayout");
                        throw null;
                    }
                    view2.setVisibility(8);
                    View editAccessDivider = fragment.editAccessDivider;
                    if (editAccessDivider != null) {
                        editAccessDivider.setVisibility(8);
                        return;
                    }
                    MediaUtils2.throwUninitializedProperty("editAccessDivider");
                    throw null;
                }
                // With an app, the divider is shown and the info text names the app in bold. This
                // branch leaves the layout and the switch as they were.
                View editAccessDivider2 = fragment.editAccessDivider;
                if (editAccessDivider2 == null) {
                    MediaUtils2.throwUninitializedProperty("editAccessDivider");
                    throw null;
                }
                editAccessDivider2.setVisibility(0);
                TextView textView3 = fragment.appSelectionTextView;
                if (textView3 != null) {
                    // Uses the same pattern as the reporter line: appName is wrapped in strong
                    // tags and inserted into the edit-access info string.
                    textView3.setText(Html.fromHtml(fragment.getString(R.string.feedback_label_enableeditaccess_info, StringFormatter.join3("<strong>", appDetails.appName, "</strong>"))));
                    return;
                } else {
                    MediaUtils2.throwUninitializedProperty("appSelectionTextView");
                    throw null;
                }
            default:
                Integer status = (Integer) value;
                // Statuses are tested in the order 0, 2, 3, 1. A null or any other number leaves
                // every view as it was.
                if (status != null && status.intValue() == 0) {
                    // Status 0 hides the result text and the progress bar and restores the submit
                    // button's label.
                    TextView textView4 = fragment.errorReportedTextView;
                    if (textView4 == null) {
                        MediaUtils2.throwUninitializedProperty("errorSuccessStatusTextView");
                        throw null;
                    }
                    textView4.setVisibility(8);
                    View view3 = fragment.errorProgressBar;
                    if (view3 == null) {
                        MediaUtils2.throwUninitializedProperty("errorProgressbar");
                        throw null;
                    }
                    view3.setVisibility(8);
                    TextView textView5 = fragment.errorSubmitButton;
                    if (textView5 != null) {
                        // The label is read from resources each time, which undoes the blank text
                        // set for status 1.
                        textView5.setText(fragment.getString(R.string.ui_label_submit));
                        return;
                    } else {
                        MediaUtils2.throwUninitializedProperty("errorSubmitButton");
                        throw null;
                    }
                }
                if (status != null && status.intValue() == 2) {
                    // Status 2 shows the result text and hides the progress bar and the submit
                    // button. It then tells reportLogs of success when one is set, and launches
                    // CoroutineTask2 for the fragment on a scope built from
                    // DefaultContext.mainContext.
                    TextView textView6 = fragment.errorReportedTextView;
                    if (textView6 == null) {
                        MediaUtils2.throwUninitializedProperty("errorSuccessStatusTextView");
                        throw null;
                    }
                    textView6.setVisibility(0);
                    View view4 = fragment.errorProgressBar;
                    if (view4 == null) {
                        MediaUtils2.throwUninitializedProperty("errorProgressbar");
                        throw null;
                    }
                    view4.setVisibility(8);
                    TextView textView7 = fragment.errorSubmitButton;
                    if (textView7 == null) {
                        MediaUtils2.throwUninitializedProperty("errorSubmitButton");
                        throw null;
                    }
                    textView7.setVisibility(8);
                    AsyncCallback asyncCallback = fragment.reportLogs;
                    if (asyncCallback != null) {
                        asyncCallback.onSuccess();
                    }
                    CoroutineDispatcherType coroutineDispatcherType = Dispatchers2.dispatcher;
                    CoroutineLauncher.launch(AdapterFactory.createScope(DefaultContext.mainContext), null, null, new CoroutineTask2(fragment, null, 28), 3);
                    return;
                }
                if (status != null && status.intValue() == 3) {
                    // Status 3 shows the failure message in the error color and hides the progress
                    // bar and the submit button. It then schedules SwitchRunnable for the fragment
                    // after 800 ms and tells reportLogs of failure when one is set.
                    TextView textView8 = fragment.errorReportedTextView;
                    if (textView8 == null) {
                        MediaUtils2.throwUninitializedProperty("errorSuccessStatusTextView");
                        throw null;
                    }
                    textView8.setVisibility(0);
                    TextView textView9 = fragment.errorReportedTextView;
                    if (textView9 == null) {
                        MediaUtils2.throwUninitializedProperty("errorSuccessStatusTextView");
                        throw null;
                    }
                    textView9.setText(fragment.getString(R.string.feedback_label_submitfailed));
                    TextView textView10 = fragment.errorReportedTextView;
                    if (textView10 == null) {
                        MediaUtils2.throwUninitializedProperty("errorSuccessStatusTextView");
                        throw null;
                    }
                    textView10.setTextColor(fragment.getResources().getColor(R.color.errormessagecolor));
                    View view5 = fragment.errorProgressBar;
                    if (view5 == null) {
                        MediaUtils2.throwUninitializedProperty("errorProgressbar");
                        throw null;
                    }
                    view5.setVisibility(8);
                    TextView textView11 = fragment.errorSubmitButton;
                    if (textView11 == null) {
                        MediaUtils2.throwUninitializedProperty("errorSubmitButton");
                        throw null;
                    }
                    textView11.setVisibility(8);
                    new Handler().postDelayed(new SwitchRunnable(fragment, 23), 800L);
                    AsyncCallback asyncCallback2 = fragment.reportLogs;
                    if (asyncCallback2 != null) {
                        asyncCallback2.onFailure();
                        return;
                    }
                    return;
                }
                if (status != null && status.intValue() == 1) {
                    // Status 1 hides the result text, shows the progress bar in front of its
                    // siblings and blanks the submit button's text.
                    TextView textView12 = fragment.errorReportedTextView;
                    if (textView12 == null) {
                        MediaUtils2.throwUninitializedProperty("errorSuccessStatusTextView");
                        throw null;
                    }
                    textView12.setVisibility(8);
                    View view6 = fragment.errorProgressBar;
                    if (view6 == null) {
                        MediaUtils2.throwUninitializedProperty("errorProgressbar");
                        throw null;
                    }
                    view6.setVisibility(0);
                    View view7 = fragment.errorProgressBar;
                    if (view7 == null) {
                        MediaUtils2.throwUninitializedProperty("errorProgressbar");
                        throw null;
                    }
                    view7.bringToFront();
                    TextView textView13 = fragment.errorSubmitButton;
                    if (textView13 != null) {
                        textView13.setText("");
                        return;
                    } else {
                        MediaUtils2.throwUninitializedProperty("errorSubmitButton");
                        throw null;
                    }
                }
                return;
        }
    }
}
