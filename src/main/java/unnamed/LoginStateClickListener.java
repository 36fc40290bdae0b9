/*
 * Stores a state-restoration choice when a dialog option is clicked. Action 0 saves 1 and any
 * other action saves 2 under STATE_RESTORATION_PREF in the "Login" preferences. Both then apply
 * the selection to the text view and dismiss the dialog.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.zoho.creator.ui.base.ZCCustomTextView;

public final class LoginStateClickListener implements View.OnClickListener {
    public final ClassicSettingsState classicSettingsState;
    public final ZCCustomTextView textView;
    public final ConnectionDialog dialog;

    public final int action;

    public LoginStateClickListener(ClassicSettingsState classicSettingsState, ZCCustomTextView textView, ConnectionDialog dialog, int action) {
        this.action = action;
        this.classicSettingsState = classicSettingsState;
        this.textView = textView;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {

        switch (action){
            case 0:{
                Context context = classicSettingsState.context;
                // Throws NullPointerException before writing anything if the state has no context.
                context.getClass();
                // apply() writes to disk asynchronously, but the new value is visible at once to
                // later reads of these preferences in this process.
                context.getSharedPreferences("Login", 0).edit().putInt("STATE_RESTORATION_PREF", 1).apply();
                classicSettingsState.applySelection(textView);
                dialog.dismiss();
                return;
            }default:{
                Context context = classicSettingsState.context;
                context.getClass();
                context.getSharedPreferences("Login", 0).edit().putInt("STATE_RESTORATION_PREF", 2).apply();
                classicSettingsState.applySelection(textView);
                dialog.dismiss();
                return;
            }
        }
    }
}
