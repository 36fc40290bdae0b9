/*
 * Serves as one checked-change listener for several unrelated checkable widgets. handlerId picks a
 * branch, and receiver is cast to the type that branch expects. The branches sync a chip selection
 * group and forward the event, select an item, switch a select-all label, swap which feedback form
 * fields are shown, enable a button, or cancel an "other" choice. The constructor pair must match:
 * a receiver of the wrong type for its id fails with a ClassCastException on the first check
 * change.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.android.material.chip.Chip;
import com.zoho.creator.app.GalleryAppListFilterActivity;
import com.zoho.creator.framework.network.ssl.activities.SSLSecurityConsentActivity;
import com.zoho.creator.ui.form.ChoiceLookupBottomSheet;
import com.zoho.creator.ui.report.listreport.ListReportFragment;
import com.zoho.creator.ui.report.listreport.R;

public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    /**
     * Selects the branch in onCheckedChanged. Ids 0 to 5 each have their own case, and any other
     * value falls to the OtherChoiceFragment case.
     */
    public final int handlerId;
    /**
     * Read once per event and cast by the chosen case, so its runtime type must fit that case.
     */
    public final Object receiver;

    public CheckedChangeHandler(Object obj, int i) {
        this.handlerId = i;
        this.receiver = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = this.handlerId;
        Object target = this.receiver;
        switch (i) {
            case 0: {
                Chip chip = (Chip) target;
                ChipState chipState = chip.j;
                // When chip.j is set, its TypedHolder target is cast to ChipSelectionManager.
                // check or uncheck, with the manager's animateChanges flag, returns whether the
                // selection changed, and only then is syncCheckedChip run.
                if (chipState != null) {
                    ChipSelectionManager chipSelectionManager = (ChipSelectionManager) ((TypedHolder) chipState).target;
                    if (z ? chipSelectionManager.check(chip) : chipSelectionManager.uncheck(chip, chipSelectionManager.animateChanges)) {
                        chipSelectionManager.syncCheckedChip();
                    }
                }
                // The event is forwarded to the listener stored in chip.i only after the group
                // bookkeeping above, so that listener sees the updated selection.
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = chip.i;
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, z);
                }
                return;
            }
            case 1: {
                Selectable selectable = (Selectable) target;
                int n = GalleryAppListFilterActivity.DEFAULT_INDEX;
                // Only checking calls select(null); unchecking leaves the selection as it is here.
                if (z) {
                    selectable.select(null);
                }
                return;
            }
            case 2: {
                ListReportFragment fragment = (ListReportFragment) target;
                TextView textView = fragment.bulkSelectionSelectAllTextView;
                // Checked shows the de-select-all label and unchecked shows the select-all label.
                // The text view is a late-initialized property, so an event before it is assigned
                // throws.
                if (z) {
                    if (textView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bulkSelectionSelectAllTextView");
                        throw null;
                    }
                    textView.setText(fragment.getResources().getString(R.string.ui_label_de_select_all));
                } else {
                    if (textView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bulkSelectionSelectAllTextView");
                        throw null;
                    }
                    textView.setText(fragment.getResources().getString(R.string.ui_label_select_all));
                }
                return;
            }
            case 3: {
                FeedbackFormFragment feedbackFormFragment = (FeedbackFormFragment) target;
                // Checked (0 is VISIBLE, 8 is GONE) shows the existing-ID label and field, hides
                // the subject label, field and mandatory marker, and sets recordingPending. Each
                // view is checked just before use, so an unassigned view throws after earlier
                // views have already changed.
                if (z) {
                    View existingIDTextView = feedbackFormFragment.existingIDTextView;
                    if (existingIDTextView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("existingIDTextView");
                        throw null;
                    }
                    existingIDTextView.setVisibility(0);
                    View existingIDEditText = feedbackFormFragment.existingIDEditText;
                    if (existingIDEditText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("existingIDEditText");
                        throw null;
                    }
                    existingIDEditText.setVisibility(0);
                    View subjectTextView = feedbackFormFragment.subjectTextView;
                    if (subjectTextView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("subjectTextView");
                        throw null;
                    }
                    subjectTextView.setVisibility(8);
                    View subjectEditText = feedbackFormFragment.subjectEditText;
                    if (subjectEditText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("subjectEditText");
                        throw null;
                    }
                    subjectEditText.setVisibility(8);
                    View subjectMandatoryText = feedbackFormFragment.subjectMandatoryText;
                    if (subjectMandatoryText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("subjectMandatoryText");
                        throw null;
                    }
                    subjectMandatoryText.setVisibility(8);
                    feedbackFormFragment.recordingPending = true;
                } else {
                    View subjectTextView = feedbackFormFragment.subjectTextView;
                    if (subjectTextView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("subjectTextView");
                        throw null;
                    }
                    subjectTextView.setVisibility(0);
                    View subjectEditText = feedbackFormFragment.subjectEditText;
                    if (subjectEditText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("subjectEditText");
                        throw null;
                    }
                    subjectEditText.setVisibility(0);
                    View existingIDTextView = feedbackFormFragment.existingIDTextView;
                    if (existingIDTextView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("existingIDTextView");
                        throw null;
                    }
                    existingIDTextView.setVisibility(8);
                    View existingIDEditText = feedbackFormFragment.existingIDEditText;
                    if (existingIDEditText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("existingIDEditText");
                        throw null;
                    }
                    existingIDEditText.setVisibility(8);
                    View ticketIDMandatoryText = feedbackFormFragment.ticketIDMandatoryText;
                    if (ticketIDMandatoryText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ticketIDMandatoryText");
                        throw null;
                    }
                    ticketIDMandatoryText.setVisibility(8);
                    feedbackFormFragment.recordingPending = false;
                }
                return;
            }
            case 4: {
                View button = (Button) target;
                int n = SSLSecurityConsentActivity.$stable;
                // The button's enabled state mirrors the checked state: unchecked disables it and
                // checked enables it.
                button.setEnabled(z);
                return;
            }
            case 5: {
                ChoiceLookupBottomSheet choiceLookupBottomSheet = (ChoiceLookupBottomSheet) target;
                // Unchecking runs the cancel icon's click listener through callOnClick, so it acts
                // like a tap on that icon. Checking does nothing.
                if (!z) {
                    View cancelOtherIcon = choiceLookupBottomSheet.cancelOtherIcon;
                    cancelOtherIcon.callOnClick();
                }
                return;
            }
            default: {
                OtherChoiceFragment otherChoiceFragment = (OtherChoiceFragment) target;
                // Same behavior as case 5 for an OtherChoiceFragment receiver; reached by any
                // handlerId other than 0 to 5.
                if (!z) {
                    View cancelOtherIcon = otherChoiceFragment.cancelOtherIcon;
                    cancelOtherIcon.callOnClick();
                }
                return;
            }
        }
    }
}
