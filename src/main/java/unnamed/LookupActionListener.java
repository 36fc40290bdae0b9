/*
 * Handles clicks on a ChoiceLookupBottomSheet's controls, choosing the behaviour by the action
 * code fixed at construction. Each branch reads and changes the sheet's own fields and its view
 * model's choice state, so the listener keeps nothing beyond the sheet and the code. Codes 0 to 4
 * refresh the choice list, add a new record, dismiss, toggle the other-choice radio button or
 * clear the other choice. Any other code opens the advanced lookup search screen.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCFragment;
import com.zoho.creator.ui.form.AdvancedLookUpSearchActivity;
import com.zoho.creator.ui.form.ChoiceListAdapter;
import com.zoho.creator.ui.form.ChoiceLookupBottomSheet;
import com.zoho.creator.ui.form.FormFragment;
import com.zoho.creator.ui.form.R;

// Click handler for the lookup sheet's buttons: 'action' selects the branch, 'owner' is the sheet it acts on.
public final class LookupActionListener implements View.OnClickListener
{
    public final int action;
    public final ChoiceLookupBottomSheet owner;

    public LookupActionListener(ChoiceLookupBottomSheet owner, int action)
    {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public final void onClick(View view)
    {
        ChoiceLookupBottomSheet sheet = owner;
        switch (action)
        {
            case 0:
                sheet.refreshSelectedChoices();
                sheet.updateAdvSearchResultView();
                // Both reads return the same view-model state, so its choices are reset to its own
                // fetched items before the adapter is refreshed; the getClass() calls throw
                // NullPointerException if that state is null.
                ChoicePagingState st0 = sheet.getViewModel().choiceState;
                st0.getClass();
                ChoicePagingState st1 = sheet.getViewModel().choiceState;
                st1.getClass();
                st0.setChoices(st1.fetchedItems);
                sheet.refreshChoiceAdapter();
                break;
            case 1:
                ZCFragment fragment = sheet.parentFragment;
                // Adding a record is refused only when the parent is a FormFragment with unsaved
                // changes and the device is offline; a snackbar with the offline message is then
                // shown on the dialog window's decor view.
                if (fragment != null && (fragment instanceof FormFragment) && ((FormFragment) fragment).hasUnsavedChanges() && !ZCBaseUtil.isOnlineMode(sheet.getContext()))
                {
                    Dialog dialog = sheet.getDialog();
                    Window window = dialog != null ? dialog.getWindow() : null;
                    window.getClass();
                    View decorView = window.getDecorView();
                    Resources res = sheet.requireContext().getResources();
                    SnackbarBuilder.make(-1, decorView, res.getString(R.string.form_lookup_addnew_notsupportedoffline)).show();
                } else
                {
                    FormField lookupConfig = sheet.lookupConfig;
                    if (lookupConfig != null && lookupConfig.layout != null)
                    {
                        // A lookup config with a layout starts SuspendBlockRunner in the sheet's
                        // lifecycle scope, and the break skips the direct openLookupForm call
                        // below.
                        ResourceCallback.launch(DurationFactory.lifecycleScope(sheet.getLifecycle()),
                                null, null, new SuspendBlockRunner(sheet, null, 12), 3);
                        break;
                    }
                    sheet.openLookupForm(null);
                }
                break;
            case 2:
                sheet.dismiss();
                break;
            case 3:
                CompoundButton rb0 = sheet.otherRadioButton;
                rb0.getClass();
                CompoundButton rb1 = sheet.otherRadioButton;
                rb1.getClass();
                // rb0 and rb1 are the same button, so this flips its checked state.
                rb0.setChecked(!rb1.isChecked());
                break;
            case 4:
                Activity activity = sheet.hostActivity;
                activity.getClass();
                // The keyboard is hidden for the other-choice field before its text, the adapter's
                // other selections and the footer view are cleared.
                Object imm = activity.getSystemService("input_method");
                imm.getClass();
                InputMethodManager inputMethodManager = (InputMethodManager) imm;
                View editText = sheet.otherChoiceEditText;
                editText.getClass();
                inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                TextView otherEditText = sheet.otherChoiceEditText;
                otherEditText.getClass();
                otherEditText.setText("");
                ChoiceListAdapter choiceAdapter = sheet.choiceAdapter;
                choiceAdapter.getClass();
                choiceAdapter.clearOtherSelections();
                sheet.selectedChoice = null;
                ListView listView = sheet.choiceListView;
                listView.getClass();
                listView.removeFooterView(sheet.otherChoiceFooter);
                ChoicePagingState st2 = sheet.getViewModel().choiceState;
                st2.getClass();
                ((ChoiceField) st2).selectChoice((ChoiceValueHolder) (Object) sheet.selectedChoice);
                ChoicePagingState st3 = sheet.getViewModel().choiceState;
                st3.getClass();
                st3.setQuery(null);
                sheet.dismiss();
                break;
            default:
                // Builds the advanced-search intent: a FormFragment parent adds its own extras,
                // and the lookup config is shared under the key SEARCH_ZCFIELD rather than put in
                // the intent.
                Intent intent = new Intent(sheet.getContext(), AdvancedLookUpSearchActivity.class);
                ZCFragment pf = sheet.parentFragment;
                if (pf instanceof FormFragment)
                {
                    ((FormFragment) pf).fillSearchIntent(intent);
                }
                FormField lc = sheet.lookupConfig;
                ZCBaseUtil.putSharedObject(lc, "SEARCH_ZCFIELD");
                // From here on, the parent must be a non-null FormFragment; the null check and the
                // cast throw otherwise.
                pf.getClass();
                FormFragment formFragment = (FormFragment) pf;
                String formName = formFragment.getFormName();
                intent.putExtra("DATE_FORMAT", formName);
                intent.putExtra("24_HOUR_FORMAT", formFragment.isEditable());
                // Request code 992 tags this launch so that its result can be matched when it
                // returns.
                sheet.startActivityForResult(intent, 992);
                break;
        }
    }
}
