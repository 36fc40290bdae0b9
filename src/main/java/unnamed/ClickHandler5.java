/*
 * One click-listener class serves two controls of the account chooser dialog. The action code
 * given at construction decides what a click does.
 */
package unnamed;

import android.view.View;

import com.zoho.accounts.externalportal.AccountChooserBottomSheetDialog;

public final class ClickHandler5 implements View.OnClickListener {
    public final int action;
    public final AccountChooserBottomSheetDialog dialog;

    public ClickHandler5(AccountChooserBottomSheetDialog accountChooserBottomSheetDialog, int i) {
        this.action = i;
        this.dialog = accountChooserBottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        AccountChooserBottomSheetDialog dialog = this.dialog;
        // Action 0 makes E1 visible (View.VISIBLE is 0) and hides F1 with View.GONE (8). Every
        // other code calls x1 on the dialog.
        switch (action) {
            case 0 :
                View shownView = dialog.E1;
                shownView.setVisibility(0);
                View hiddenView = dialog.F1;
                hiddenView.setVisibility(8);
                return;
            default:
                dialog.x1();
        }
    }
}
