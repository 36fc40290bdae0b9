package unnamed;

import android.view.View;

import com.zoho.creator.ui.form.FormFragment;

// Runs the action and dismisses the dialog; the order depends on the mode.
public final class DialogButtonClickListener implements View.OnClickListener
{
    public final int mode;
    public final Function0 action;
    public final AlertDialogHolder dialog;

    /**
     * This constructor selects the dismiss-first order.
     */
    public DialogButtonClickListener(AlertDialogHolder dialog, Function0 action)
    {
        this.mode = 4;
        this.dialog = dialog;
        this.action = action;
    }

    public DialogButtonClickListener(Function0 action, AlertDialogHolder dialog, int mode)
    {
        this.mode = mode;
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        int mode = this.mode;
        Function0 function0 = this.action;
        ConnectionDialog cancelListener = this.dialog;

        switch (mode)
        {
            case 0:
            {
                FormFragment formFragment = FormFragment.instance;
                function0.invoke();
                cancelListener.dismiss();
                return;
            }

            case 1:
            {
                FormFragment formFragment = FormFragment.instance;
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
                if (function0 != null)
                    function0.invoke();

                cancelListener.dismiss();
                return;
            }

            default:
            {
                cancelListener.dismiss();
                function0.invoke();
                return;
            }
        }
    }
}
