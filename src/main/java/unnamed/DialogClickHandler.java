/*
 * Dialog click listener with two roles chosen by kind: kind 0 stores the clicked option, while any
 * other kind sets IS_DIALOG_SHOWN_TO_USER_IN_ROOTED_DEVICE in the Login preferences, calls the
 * follow-up listener with a null view and closes the dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import java.util.List;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object value;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int kind = this.kind;
        Object value = this.value;
        Object target = this.target;
        switch (kind) {
            case 0:
                // target is a one-element array used as an out-parameter and value is the option
                // list, so which = 2 stores the third string.
                String[] selectedOption = (String[]) target;
                selectedOption[0] = (String) ((List) value).get(which);
                return;
            default:
                ((Activity) target).getSharedPreferences("Login", Context.MODE_PRIVATE).edit().putBoolean("IS_DIALOG_SHOWN_TO_USER_IN_ROOTED_DEVICE", true).apply();
                ((View.OnClickListener) value).onClick(null);
                dialog.dismiss();
                return;
        }
    }

    public DialogClickHandler(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }
}
