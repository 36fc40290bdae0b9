/*
 * One click listener class serves two buttons of a choice bottom sheet. The constructor's
 * listenerType picks the action: 0 clears the search box and hides its cancel icon, and any other
 * value dismisses the sheet.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.zoho.creator.ui.base.ZCCustomEditText;
import com.zoho.creator.ui.form.ChoiceBottomSheetFragment;

public final class ClearTextOrDismissListener implements View.OnClickListener {

    /**
     * 0 means clear the search text; every other value means dismiss.
     */
    public final int listenerType;
    public final ChoiceBottomSheetFragment owner;

    public ClearTextOrDismissListener(ChoiceBottomSheetFragment choiceBottomSheetFragment, int listenerType) {
        this.listenerType = listenerType;
        this.owner = choiceBottomSheetFragment;
    }

    @Override
    public final void onClick(View view) {
        int listenerType = this.listenerType;
        ChoiceBottomSheetFragment choiceBottomSheetFragment = this.owner;
        switch (listenerType) {
            case 0:
                ZCCustomEditText zCCustomEditText = choiceBottomSheetFragment.searchEditText;
                // A click while the search box is already empty does nothing, so the icon's
                // visibility is left unchanged.
                if (zCCustomEditText.getText().length() > 0) {
                    TextView textView = choiceBottomSheetFragment.searchEditText;
                    textView.setText("");
                    View view2 = choiceBottomSheetFragment.cancelSearchIcon;
                    // The cancel icon is hidden together with the text it clears.
                    view2.setVisibility(View.GONE);
                    return;
                }
                return;
            default:
                // Covers every type except 0, so an unexpected value dismisses rather than being
                // ignored.
                choiceBottomSheetFragment.dismiss();
                return;
        }
    }
}
