/*
 * Click handler for OtherChoiceFragment whose behavior is picked by the action code given at
 * construction. Action 0 flips the fragment's other-choice radio button. Action 1 leaves
 * other-choice mode: it hides the keyboard, empties the input, clears the adapter's other
 * selections, removes the footer, resets the selected choice and query in the view model's paging
 * state, and dismisses the dialog. Any other action enters that mode: it swaps the refine footer
 * for the other-choice footer, selects a marker entry, copies the typed text into the query and
 * shows the keyboard.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.zoho.creator.ui.base.ZCCustomEditText;

public final class DialogClickListener9 implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0, 1, or any other value for the default branch.
     */
    public final int action;
    public final OtherChoiceFragment dialogFragment;

    public DialogClickListener9(OtherChoiceFragment dialogFragment, int action) {
        this.action = action;
        this.dialogFragment = dialogFragment;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.action;
        OtherChoiceFragment dialogFragment = this.dialogFragment;
        switch (kind) {
            case 0:
                {
                    CompoundButton button = dialogFragment.otherRadioButton;
                    // Each getClass() call throws NullPointerException when its field is null, so
                    // a missing view fails here before it is used.
                    button.getClass();
                    CompoundButton compoundButton1 = dialogFragment.otherRadioButton;
                    compoundButton1.getClass();
                    // Toggles the button: checked becomes unchecked and the reverse.
                    button.setChecked(!compoundButton1.isChecked());
                    return;
                }
            case 1:
                {
                    Activity activity = dialogFragment.hostActivity;
                    activity.getClass();
                    Object systemService = activity.getSystemService("input_method");
                    systemService.getClass();
                    InputMethodManager imm = (InputMethodManager) systemService;
                    View editText = dialogFragment.otherChoiceEditText;
                    editText.getClass();
                    // Uses the edit text's window token, so the edit text must still be attached
                    // to a window for the keyboard to close.
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    TextView editText2 = dialogFragment.otherChoiceEditText;
                    editText2.getClass();
                    editText2.setText("");
                    ChoiceListAdapter rhsProvider = dialogFragment.choiceAdapter;
                    rhsProvider.getClass();

                    rhsProvider.clearOtherSelections();
                    // Cleared first so the paging state below receives null as its selected
                    // choice.
                    dialogFragment.selectedOtherChoice = null;
                    ListView listView = dialogFragment.choiceListView;
                    listView.getClass();
                    listView.removeFooterView(dialogFragment.otherChoiceFooterView);
                    // The paging state is cast to SystemIdleHint; any other implementation fails
                    // here with ClassCastException.
                    ChoicePagingState pagingState = dialogFragment.getChoiceViewModel().pagingState;
                    pagingState.getClass();
                    SystemIdleHint choiceField = (SystemIdleHint) pagingState;
                    choiceField.setSelectedChoice(dialogFragment.selectedOtherChoice);
                    ChoicePagingState pagingState2 = dialogFragment.getChoiceViewModel().pagingState;
                    pagingState2.getClass();
                    // Resets the query before the dialog is dismissed.
                    pagingState2.setQuery(null);
                    dialogFragment.dismiss();
                    return;
                }
            default:
                {
                    ListView listView = dialogFragment.choiceListView;
                    listView.getClass();
                    // The refine footer is removed before the other-choice footer is added, so the
                    // two are not shown together.
                    listView.removeFooterView(dialogFragment.refineFooterView);
                    ListView listView2 = dialogFragment.choiceListView;
                    listView2.getClass();
                    listView2.addFooterView(dialogFragment.otherChoiceFooterView);
                    String stringResource = ObjectUtils.getStringResource("other_choice");           
                    // Marker entry keyed ALLOW_OTHER_CHOICES and labelled with the other_choice
                    // string resource; it becomes the selected choice.
                    NameValueEntry otherChoiceEntry = new NameValueEntry("ALLOW_OTHER_CHOICES", stringResource);
                    ChoicePagingState pagingState = dialogFragment.getChoiceViewModel().pagingState;
                    pagingState.getClass();
                    SystemIdleHint choiceField = (SystemIdleHint) pagingState;
                    choiceField.setSelectedChoice(otherChoiceEntry);
                    ZCCustomEditText editText = dialogFragment.otherChoiceEditText;
                    editText.getClass();
                    // The edit text's current content becomes the query, so text typed earlier
                    // carries over into the new mode.
                    String text = editText.getText().toString();
                    ChoicePagingState pagingState2 = dialogFragment.getChoiceViewModel().pagingState;
                    pagingState2.getClass();
                    pagingState2.setQuery(text);
                    View otherChoiceLayout = dialogFragment.otherChoiceLayout;
                    otherChoiceLayout.getClass();
                    otherChoiceLayout.setVisibility(0);
                    Activity picker = dialogFragment.hostActivity;
                    picker.getClass();
                    Object systemService = picker.getSystemService("input_method");
                    systemService.getClass();
                    InputMethodManager imm = (InputMethodManager) systemService;
                    View editText2 = dialogFragment.otherChoiceEditText;
                    editText2.getClass();
                    // The keyboard request runs 100 ms later on the edit text, after the layout
                    // above has been made visible.
                    editText2.postDelayed(new ShowKeyboardRunnable(dialogFragment, imm, 0), 100L);
                    return;
                }
        }
    }
}
