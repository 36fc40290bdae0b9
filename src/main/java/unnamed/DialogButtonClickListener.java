/*
 * Handles dialog button clicks, with the behaviour chosen by a mode set in the constructor. Modes
 * 0 to 3 run the action and then dismiss the dialog. Mode 4, and any other unlisted mode,
 * dismisses first and then runs the action. Mode 5 opens the developer settings screen instead of
 * running an action. Only the third constructor sets a context and request code.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.functions.Function0;

// Runs the action and dismisses the dialog; the order depends on the mode.
public final class DialogButtonClickListener implements View.OnClickListener
{
    public final int mode;
    public final Function0 action;
    public final AlertDialog dialog;
    public final int requestCode;
    public final Context context;

    /**
     * Fixes mode 4, which reaches the default branch, so the dialog is dismissed before the action
     * runs.
     */
    public DialogButtonClickListener(AlertDialog dialog, Function0 action)
    {
        this.mode = 4;
        this.dialog = dialog;
        this.action = action;
        this.requestCode = -1;
        this.context = null;
    }

    /**
     * The caller chooses the mode. Values 0 to 3 run the action before dismissing, 5 opens the
     * settings screen, and any other value behaves like mode 4.
     */
    public DialogButtonClickListener(Function0 action, AlertDialog dialog, int mode)
    {
        this.mode = mode;
        this.action = action;
        this.dialog = dialog;
        this.requestCode = -1;
        this.context = null;
    }

    /**
     * Opens the developer settings (to turn off mock locations), for a result under requestCode
     * when it is not negative, then dismisses the dialog.
     */
    public DialogButtonClickListener(int requestCode, Context context, AlertDialog dialog)
    {
        this.mode = 5;
        this.action = null;
        this.dialog = dialog;
        this.requestCode = requestCode;
        this.context = context;
    }

    @Override
    public final void onClick(View view)
    {
        int mode = this.mode;
        Function0 function0 = this.action;
        AlertDialog cancelListener = this.dialog;

        switch (mode)
        {
            case 0:
            {
                function0.invoke();
                cancelListener.dismiss();
                return;
            }

            case 1:
            {
                function0.invoke();
                cancelListener.dismiss();
                return;
            }

            case 2:
            {
                function0.invoke();
                cancelListener.dismiss();
                return;
            }

            case 3:
            {
                // Mode 3 is the only mode that tolerates a null action; it just dismisses the
                // dialog.
                if (function0 != null)
                    function0.invoke();

                cancelListener.dismiss();
                return;
            }

            case 5:
            {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
                // startActivityForResult is used only when requestCode is non-negative and the
                // context is an Activity. Otherwise the screen opens with plain startActivity and
                // no result is requested.
                if (this.requestCode >= 0 && this.context instanceof Activity)
                    ((Activity) this.context).startActivityForResult(intent, this.requestCode);
                else
                    this.context.startActivity(intent);

                cancelListener.dismiss();
                return;
            }

            // Mode 4 and any unlisted mode dismiss before invoking, which is the reverse of modes
            // 0 to 3.
            default:
            {
                cancelListener.dismiss();
                function0.invoke();
                return;
            }
        }
    }
}
