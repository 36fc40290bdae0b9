/*
 * Click listener that closes its dialog. In mode 0 it only dismisses; in any other mode it first
 * sends event 12003 through CreatorApiClient.
 */
package unnamed;

import android.view.View;

public final class DismissClickListener4 implements View.OnClickListener {
    /**
     * Fixed at construction, and chooses the branch taken in onClick.
     */
    public final int mode;
    public final AlertDialogHolder dialog;

    public DismissClickListener4(AlertDialogHolder alertDialogHolder, int i) {
        this.mode = i;
        this.dialog = alertDialogHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.dialog.dismiss();
                return;
            default:
                CreatorApiClient client = CreatorApiClient.instance;
                CreatorApiClient.sendEvent(12003);
                this.dialog.dismiss();
                return;
        }
    }
}
