/*
 * Applies one observed value to the feedback fragment's views, with kind, set at construction,
 * choosing which value and which views. Kind 1 receives the sender text; all the other kinds
 * receive a Boolean and change enabled state or visibility. Each view or view-model field is
 * checked through throwUninitializedProperty while still null, so the observer must fire only
 * after the fragment has set those fields. Kind 5 and the default also reset view-model state and
 * then refresh the divider.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

public final class SupportFormObserver implements Observer2 {

    public final int kind;
    public final FeedbackFragment fragment;

    public SupportFormObserver(final FeedbackFragment feedbackFragment, final int n) {
        this.kind = n;
        this.fragment = feedbackFragment;
    }

    @Override
    public final void onChanged(final Object o) {
        final int kind = this.kind;
        // visibility starts at 0 (View.VISIBLE), while 8 (View.GONE) hides a view. Kind 5 and the
        // default overwrite it with 8 when their value is true.
        int visibility = 0;
        final FeedbackFragment fragment = this.fragment;
        switch (kind) {
            case 0: {
                final Boolean value = (Boolean) o;
                final View titleEditText = fragment.titleEditText;
                if (titleEditText == null) {
                    MediaUtils2.throwUninitializedProperty("titleEditText");
                    // If the helper ever returned, throw null would still stop here with a
                    // NullPointerException, so a null view is never dereferenced.
                    throw null;
                }
                // Enabled is the inverse of the value: true disables the title field. A null
                // Boolean would fail when unboxed.
                titleEditText.setEnabled(!value);
                return;
            }
            case 1: {
                final String text = (String) o;
                final TextView senderTextView = fragment.senderTextView;
                if (senderTextView == null) {
                    MediaUtils2.throwUninitializedProperty("senderTextView");
                    throw null;
                }
                senderTextView.setText(text);
                final View errorLogsAndEditAccessLayout = fragment.errorLogsAndEditAccessLayout;
                if (errorLogsAndEditAccessLayout == null) {
                    MediaUtils2.throwUninitializedProperty("errorLogsAndEditAccessLayout");
                    throw null;
                }
                final FeedbackPresenter viewModel = fragment.viewModel;
                if (viewModel == null) {
                    MediaUtils2.throwUninitializedProperty("viewModel");
                    throw null;
                }
                // For a new feedback both this layout and the sender info are hidden (8);
                // otherwise both are shown (0). The view model is read and checked again before
                // each use.
                errorLogsAndEditAccessLayout.setVisibility(viewModel.isNewFeedback ? 8 : 0);
                final View senderInfoTextView = fragment.senderInfoTextView;
                if (senderInfoTextView == null) {
                    MediaUtils2.throwUninitializedProperty("senderInfoTextView");
                    throw null;
                }
                final FeedbackPresenter viewModel2 = fragment.viewModel;
                if (viewModel2 == null) {
                    MediaUtils2.throwUninitializedProperty("viewModel");
                    throw null;
                }
                senderInfoTextView.setVisibility(viewModel2.isNewFeedback ? 8 : visibility);
                return;
            }
            case 2: {
                final Boolean value = (Boolean) o;
                final View sendFromLayout = fragment.sendFromLayout;
                if (sendFromLayout == null) {
                    MediaUtils2.throwUninitializedProperty("sendFromLayout");
                    throw null;
                }
                // The mapping is inverted here: true hides the send-from layout and false shows
                // it.
                sendFromLayout.setVisibility(value.booleanValue() ? 8 : visibility);
                return;
            }
            case 3: {
                final Boolean value = (Boolean) o;
                final View emailLayout = fragment.emailLayout;
                if (emailLayout == null) {
                    MediaUtils2.throwUninitializedProperty("emailLayout");
                    throw null;
                }
                // The mapping is direct here: true shows the email layout and false hides it.
                emailLayout.setVisibility(!value.booleanValue() ? 8 : visibility);
                return;
            }
            case 4: {
                final Boolean value = (Boolean) o;
                final Context context = fragment.mActivity;
                if (context == null) {
                    MediaUtils2.throwUninitializedProperty("mActivity");
                    throw null;
                }
                // The soft keyboard is hidden first, using the focused view's window token. When
                // nothing has focus, a new View built on the fragment's activity supplies the
                // token.
                final InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
                final Activity activity = fragment.mActivity;
                if (activity == null) {
                    MediaUtils2.throwUninitializedProperty("mActivity");
                    throw null;
                }
                final View currentFocus = activity.getCurrentFocus();
                inputMethodManager.hideSoftInputFromWindow((currentFocus == null ? new View(fragment.getActivity()) : currentFocus).getWindowToken(), 0);
                final View fileSelectLayout = fragment.fileSelectLayout;
                if (fileSelectLayout == null) {
                    MediaUtils2.throwUninitializedProperty("fileSelectLayout");
                    throw null;
                }
                // The file-select layout and the include-error-logs switch both follow the value,
                // so true shows the layout and checks the switch.
                fileSelectLayout.setVisibility(!value.booleanValue() ? 8 : visibility);
                final SwitchCompat includeErrorLogsSwitch = fragment.includeErrorLogsSwitch;
                if (includeErrorLogsSwitch == null) {
                    MediaUtils2.throwUninitializedProperty("includeErrorLogsSwitch");
                    throw null;
                }
                includeErrorLogsSwitch.setChecked(value);
                return;
            }
            case 5: {
                final Boolean value = (Boolean) o;
                final View allowEditAccessLayout = fragment.allowEditAccessLayout;
                if (allowEditAccessLayout == null) {
                    MediaUtils2.throwUninitializedProperty("allowEditAccessLayout");
                    throw null;
                }
                // When true, loading is set to false and the selected item cleared before the
                // layout is hidden. When false, the layout is shown and the view model is left
                // untouched. updateDividerVisibility runs after the visibility change in both
                // cases.
                if (value) {
                    final FeedbackPresenter viewModel = fragment.viewModel;
                    if (viewModel == null) {
                        MediaUtils2.throwUninitializedProperty("viewModel");
                        throw null;
                    }
                    viewModel.isLoading.setValue(Boolean.FALSE);
                    final FeedbackPresenter viewModel2 = fragment.viewModel;
                    if (viewModel2 == null) {
                        MediaUtils2.throwUninitializedProperty("viewModel");
                        throw null;
                    }
                    viewModel2.selectedItem.setValue(null);
                    visibility = 8;
                }
                allowEditAccessLayout.setVisibility(visibility);
                fragment.updateDividerVisibility();
                return;
            }
            default: {
                final Boolean value = (Boolean) o;
                final View sendErrorLogsLayout = fragment.sendErrorLogsLayout;
                if (sendErrorLogsLayout == null) {
                    MediaUtils2.throwUninitializedProperty("sendErrorLogsLayout");
                    throw null;
                }
                // When true, sendErrorLogs is reset to false and the layout hidden; when false,
                // the layout is shown. The divider is refreshed afterwards in both cases.
                if (value) {
                    final FeedbackPresenter viewModel = fragment.viewModel;
                    if (viewModel == null) {
                        MediaUtils2.throwUninitializedProperty("viewModel");
                        throw null;
                    }
                    viewModel.sendErrorLogs.setValue(Boolean.FALSE);
                    visibility = 8;
                }
                sendErrorLogsLayout.setVisibility(visibility);
                fragment.updateDividerVisibility();
                return;
            }
        }
    }
}
