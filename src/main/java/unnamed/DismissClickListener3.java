/*
 * Closes a ConnectionDialog when a view is clicked. The int given at construction picks a switch
 * branch, and each of the 26 numbered cases and the default branch ends by calling dismiss on the
 * held dialog and returning. A few branches first read a static value from FormFragment,
 * ImageCropActivity, SignatureFieldActivity or ZCBaseUtilKt into a local. Whichever id is used,
 * the click closes the dialog.
 */
package unnamed;

import android.view.View;

import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.form.FormFragment;
import com.zoho.creator.ui.form.SignatureFieldActivity;
import com.zoho.creator.ui.form.image.crop.ImageCropActivity;

public final class DismissClickListener3 implements View.OnClickListener {
    /**
     * Branch selector fixed at construction. Values 0 to 25 match their own case, and any other
     * value, including negative ones, falls to the default branch.
     */
    public final int classId;
    /**
     * The dialog closed by every click. If it is null, onClick throws a NullPointerException in
     * every branch.
     */
    public final ConnectionDialog dialog;

    /**
     * The dialog comes first and the id second, while the fields are assigned in the opposite
     * order. Both fields are final, so one listener keeps one branch for its whole life.
     */
    public DismissClickListener3(ConnectionDialog connectionDialog, int i) {
        this.classId = i;
        this.dialog = connectionDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The switch only picks which static read, if any, comes before dismissal. No branch uses
        // the clicked view.
        switch (this.classId) {
            case 0:
                this.dialog.dismiss();
                return;
            case 1:
                this.dialog.dismiss();
                return;
            case 2:
                this.dialog.dismiss();
                return;
            case 3:
                this.dialog.dismiss();
                return;
            case 4:
                this.dialog.dismiss();
                return;
            case 5:
                this.dialog.dismiss();
                return;
            case 6:
                this.dialog.dismiss();
                return;
            case 7:
                this.dialog.dismiss();
                return;
            case 8:
                this.dialog.dismiss();
                return;
            case 9:
                FormFragment formFragment = FormFragment.INSTANCE;
                this.dialog.dismiss();
                return;
            case 10:
                FormFragment formFragment2 = FormFragment.INSTANCE;
                this.dialog.dismiss();
                return;
            case 11:
                this.dialog.dismiss();
                return;
            case 12:
                int i = ImageCropActivity.DEFAULT_RESULT_CODE;
                this.dialog.dismiss();
                return;
            case 13:
                this.dialog.dismiss();
                return;
            case 14:
                this.dialog.dismiss();
                return;
            case 15:
                this.dialog.dismiss();
                return;
            case 16:
                this.dialog.dismiss();
                return;
            case 17:
                this.dialog.dismiss();
                return;
            case 18:
                this.dialog.dismiss();
                return;
            case 19:
                this.dialog.dismiss();
                return;
            case 20:
                this.dialog.dismiss();
                return;
            case 21:
                this.dialog.dismiss();
                return;
            case 22:
                this.dialog.dismiss();
                return;
            case 23:
                int i2 = SignatureFieldActivity.RESULT_CANCELED;
                this.dialog.dismiss();
                return;
            case 24:
                this.dialog.dismiss();
                return;
            case 25:
                this.dialog.dismiss();
                return;
            // Reached for ids outside 0 to 25, for example 26 or -1, and still dismisses the
            // dialog.
            default:
                ZCBaseUtilKt zCBaseUtilKt = ZCBaseUtilKt.INSTANCE;
                this.dialog.dismiss();
                return;
        }
    }
}
