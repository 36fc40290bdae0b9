/*
 * Click handler for two settings rows, chosen by type: type 0 opens the custom state restoration
 * dialog with a last-screen and a home-screen radio button, and any other type opens a
 * single-choice dark mode dialog. Both read the current setting first, preselect the matching
 * option, then show the dialog. Each passes the settings state and the row holder's sub-label view
 * on to the listeners it attaches to the options.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.view.View;
import android.view.Window;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextStyle;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.alertdialog.ZCSecureAlertDialogBuilder;
import com.zoho.creator.ui.base.views.ZCRadioButton;

public final class SettingsClickListener implements View.OnClickListener {
    public final int type;
    public final ClassicSettingsState settings;
    public final OptionViewHolder holder;


    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                ZCCustomTextView stateSubLabel = holder.subLabelText;
                Context context = settings.hostContext;
                int selectedOption;
                // Stored value 1 maps to option 0 (last screen), and 2, also the default when
                // unset, to option 1 (home screen); any other value calls
                // TransportQueryHelper.throwIllegalArgument and returns without showing a dialog.
                int id = context.getSharedPreferences("Login", 0).getInt("STATE_RESTORATION_PREF", 2);
                if (id != 1) {
                    if (id == 2) {
                        selectedOption = 1;
                    } else {
                        TransportQueryHelper.throwIllegalArgument();
                        return;
                    }
                } else {
                    selectedOption = 0;
                }
                AlertDialogBuilder builder = new ZCSecureAlertDialogBuilder(context, 0);
                DialogParams params = builder.params;
                params.view = null;
                params.viewLayoutResId = R.layout.custom_dialog_for_state_restoration;
                // The radio buttons and title are looked up only after show(), on the shown
                // dialog's own views.
                CustomAlertDialog alertDialog = builder.show();
                Drawable background = context.getDrawable(R.drawable.state_restoration_dialog_bg);
                Window window2 = alertDialog.getWindow();

                if (window2 != null) {
                    // Wraps the background in an InsetDrawable whose inset, the value ZCBaseUtil.m
                    // returns for 15, applies to all four sides.
                    window2.setBackgroundDrawable(new InsetDrawable(background, ZCBaseUtil.m(context, 15)));
                }
                View findViewById = alertDialog.findViewById(R.id.state_restoration_last_screen_option);

                ZCRadioButton lastScreenOption = (ZCRadioButton) findViewById;
                View findViewById2 = alertDialog.findViewById(R.id.state_restoration_home_screen_option);

                ZCRadioButton homeScreenOption = (ZCRadioButton) findViewById2;
                final int nextOption = selectedOption;

                // nextOption is only ever 0 or 1 here, because other stored values returned
                // earlier.
                if (nextOption == 0) {
                    lastScreenOption.setChecked(true);
                } else if (nextOption == 1) {
                    homeScreenOption.setChecked(true);
                }

                View viewById = alertDialog.findViewById(R.id.state_restoration_dialog_title);
                ZCCustomTextView stateSubLabelTextView = (ZCCustomTextView) viewById;
                final ClassicSettingsState finalClassicSettingsState$settingItemView = settings;
                final ZCCustomTextView stateSubLabel2 = stateSubLabel;

                if (stateSubLabelTextView != null) {
                    stateSubLabelTextView.setTextStyle(ZCCustomTextStyle.SEMI_BOLD);
                }

                // Both buttons get the same settings state, sub-label and dialog, and differ only
                // in the trailing type argument: 0 for the last-screen button, 1 for the
                // home-screen one.
                lastScreenOption.setOnClickListener(new LoginStateClickListener(
                        finalClassicSettingsState$settingItemView,
                        stateSubLabel2,
                        alertDialog,
                        0
                ));

                homeScreenOption.setOnClickListener(new LoginStateClickListener(
                        finalClassicSettingsState$settingItemView,
                        stateSubLabel2,
                        alertDialog,
                        1
                ));

                break;
            default:
                final ZCCustomTextView finalAppearanceSubLabel = holder.subLabelText;
                int startIndex;
                Context systemDefaultContext = settings.context;
                // settings.context is checked before each of its reads; if it is unset the branch
                // ends in an exception instead of looking up a string.
                if (systemDefaultContext == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                String systemDefaultLabel = systemDefaultContext.getString(R.string.ui_label_system_default_mode);
                Context enableAlwaysContext = settings.context;
                if (enableAlwaysContext == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                String enableAlwaysLabel = enableAlwaysContext.getString(R.string.ui_label_enable_always);
                Context disableContext = settings.context;
                if (disableContext == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }

                ClassicSettingsState finalSettingsHost = settings;
                // The option order fixes the indexes used below: 0 system default, 1 enable
                // always, 2 disable.
                final CharSequence[] themeOptions = new CharSequence[]{systemDefaultLabel, enableAlwaysLabel, disableContext.getString(R.string.ui_label_disable)};
                // Maps the current night mode to the preselected index: -1 or -100 give 0, 2 gives
                // 1, 1 gives 2, anything else 0; e.g. nightMode 1 preselects the disable option.
                switch (AppDelegateState.nightMode) {
                    case -1:
                    case -100:
                        startIndex = 0;
                        break;
                    case 1:
                        startIndex = 2;
                        break;
                    case 2:
                        startIndex = 1;
                        break;
                    default:
                        startIndex = 0;
                }
                // The dialog is built on hostContext, while its title and labels come from
                // settings.context.
                AlertDialogBuilder dialogbuilder = new ZCSecureAlertDialogBuilder(finalSettingsHost.hostContext);
                Context ctx = finalSettingsHost.context;

                if (ctx == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }

                dialogbuilder.setTitle(ctx.getString(R.string.ui_label_dark_mode));
                // The choice listener receives type 1, the settings host and the sub-label view;
                // the dialog lists themeOptions as single-choice with startIndex checked.
                DialogClickListener2 choiceListener = new DialogClickListener2(1, finalSettingsHost, finalAppearanceSubLabel);
                DialogParams dialogParams = dialogbuilder.params;
                dialogParams.items = themeOptions;
                dialogParams.onClickListener = choiceListener;
                dialogParams.checkedItem = startIndex;
                dialogParams.isSingleChoice = true;
                dialogbuilder.show();

        }


    }

    public SettingsClickListener(ClassicSettingsState settingsState, OptionViewHolder viewHolder, int i){
        this.type=i;
        this.settings=settingsState;
        this.holder=viewHolder;
    }
}
