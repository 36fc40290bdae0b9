/*
 * Adjusts the search box of a SingleSelectChoiceActivity whenever the soft keyboard's visibility
 * changes. The same steps run whether the keyboard opened or closed: focus moves to the lookup
 * list spinner, any pending load is cleared, and the field's layout follows whether it holds text.
 * Finally the field drops focus. onKeyboardShown does nothing.
 */
package com.zoho.creator.ui.form;

import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.zoho.creator.ui.base.SoftKeyboardHandledLinearLayout;

public final class SearchKeyboardListener implements SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener {
    public final SingleSelectChoiceActivity activity;

    public SearchKeyboardListener(SingleSelectChoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onKeyboardShown() {
    }

    @Override
    public final void onKeyboardVisibilityChanged(boolean shown) {
        // The shown flag is never read, so opening and closing the keyboard are handled the same
        // way.
        activity.findViewById(R.id.listViewLookUpSpinner).requestFocus();
        activity.setHasPendingLoad(false);
        EditText editText = activity.getSearchEditText();
        editText.getClass();
        CharSequence searchText = editText.getText();
        searchText.getClass();
        // Text is present when the field is non-empty; whitespace counts as text.
        if (searchText.length() > 0) {
            editText = activity.getSearchEditText();
            editText.getClass();
            // With text the field is left-aligned and the cancel
            // control is shown.
            editText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            View cancelSearchLayout = activity.getCancelSearchLayout();
            cancelSearchLayout.getClass();
            cancelSearchLayout.setVisibility(View.VISIBLE);
        } else {
            View cancelSearchLayout = activity.getCancelSearchLayout();
            cancelSearchLayout.getClass();
            cancelSearchLayout.setVisibility(View.GONE);
            editText = activity.getSearchEditText();
            editText.getClass();
            // An empty field shows centered and the cancel control is hidden.
            editText.setGravity(Gravity.CENTER);
        }
        // Focus is cleared last, after the layout has been updated for both cases.
        editText = activity.getSearchEditText();
        editText.getClass();
        editText.clearFocus();
    }
}
