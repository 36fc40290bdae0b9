/*
 * Applies the settings typed into a login configuration dialog when its button is clicked. The
 * click hides the keyboard, launches automation with the host, user and port text, stores or
 * clears the redirect flag in the Login preferences, and reconfigures the form provider. If the
 * automation box is checked, it saves the automation credentials, switches to provider 3 and
 * restarts the splash screen's loading with a progress view; otherwise it clears legacy login
 * preferences. Analytics is initialized in both cases, and the dialog is dismissed last.
 */
package unnamed;

import android.app.Application;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;

import com.zoho.creator.app.R;
import com.zoho.creator.app.SplashScreen;
import com.zoho.creator.ui.base.AsyncProperties;

import java.util.HashMap;

public final class LoginDialogClickListener implements DialogInterface.OnClickListener {
    public final EditText automationPassInput;
    public final EditText automationUserInput;
    public final CheckBox automationCheckBox;
    public final com.zoho.creator.app.SplashScreenRef splashBinding;
    public final SplashScreen splashScreen;
    public final CheckBox redirectCheckBox;
    public final EditText portInput;
    public final EditText hostInput;
    public final EditText userInput;

    public LoginDialogClickListener(SplashScreen splashScreen, EditText editText, EditText editText2, EditText editText3, CheckBox checkBox, CheckBox checkBox2, EditText editText4, EditText editText5, com.zoho.creator.app.SplashScreenRef splashsScreenRef) {
        this.splashScreen = splashScreen;
        this.hostInput = editText;
        this.portInput = editText2;
        this.userInput = editText3;
        this.redirectCheckBox = checkBox;
        this.automationCheckBox = checkBox2;
        this.automationUserInput = editText4;
        this.automationPassInput = editText5;
        this.splashBinding = splashsScreenRef;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        SplashScreen splashScreen = this.splashScreen;
        // The host field's root view supplies the window token, so the keyboard is hidden for the
        // dialog's window.
        Object object = splashScreen.getSystemService("input_method");
        object.getClass();
        ((InputMethodManager) object).hideSoftInputFromWindow(this.hostInput.getRootView().getWindowToken(), 0);
        String hostAddress = this.hostInput.getText().toString();
        String hostPort = this.portInput.getText().toString();
        String adminCredential = this.userInput.getText().toString();
        // Arguments are passed as host, user text, then port, which differs from the order of the
        // fields in the dialog.
        AutomationLauncher.launchAutomation(splashScreen, hostAddress, adminCredential, hostPort);
        boolean isNewOauthRedirectUri = this.redirectCheckBox.isChecked();
        SharedPreferences.Editor editor = splashScreen.getSharedPreferences("Login", 0).edit();
        // An unchecked box removes the key rather than storing false, so the flag is either true
        // or absent.
        if (isNewOauthRedirectUri) {
            editor.putBoolean("IS_NEW_OAUTH_REDIRECT_URI", true);
        } else {
            editor.remove("IS_NEW_OAUTH_REDIRECT_URI");
        }
        editor.apply();
        // apply updates the in-memory preferences at once, so the redirect flag is already visible
        // to Login preference readers when configure runs.
        FormUtils.getProvider().configure(splashScreen);
        HashMap<String, String> params = new HashMap<>();
        // Only this branch puts Is_Automation into params, and that entry later decides whether
        // the splash loading restarts.
        if (this.automationCheckBox.isChecked()) {
            AutomationLauncher.saveAutomationCredentials(splashScreen, this.automationUserInput.getText().toString(), this.automationPassInput.getText().toString());
            FormUtils.selectProvider(3);
            FormUtils.getProvider().initializeDefaults(splashScreen);
            params.put("Is_Automation", "true");
        } else {
            com.zoho.creator.app.AppSessionHelper.clearLegacyLoginPrefs(splashScreen);
        }
        Application application = splashScreen.getApplication();
        application.getClass();
        AppticsHelper.INSTANCE.initialize(application);
        SplashScreen splash = this.splashBinding.splashScreen;
        // Compares the flag set above rather than reading the checkbox again; params.get yields
        // null when the box was unchecked.
        boolean boolValue = MediaUtils2.areEqual(params.get("Is_Automation"), "true");
        if (boolValue) {
            View splashIconImageviewContainerView = splash.splashIconImageviewContainer;
            // A null container is reported through throwUninitializedProperty, and the following
            // throw null ends the click with an exception either way.
            if (splashIconImageviewContainerView == null) {
                MediaUtils2.throwUninitializedProperty("splashIconImageViewContainerLayout");
                throw null;
            }
            // Visibility 0 is View.VISIBLE, so the splash icon container is shown and the sign-in
            // controls are hidden before loading starts.
            splashIconImageviewContainerView.setVisibility(0);
            splash.setSignInVisible(false);
            ScreenPresenter presenter = splash.getSplashViewModel();
            presenter.getClass();
            // The loader and network-error layouts are attached to the request, the loader is
            // shown, and SplashProgressListener mode 2 receives the result.
            AsyncProperties props = new AsyncProperties(presenter);
            props.loaderViewId = R.id.relativelayout_splashprogress;
            props.messageLayoutId = R.id.relativeLayoutneterrorsplash;
            props.showLoader = true;
            props.callback = new SplashProgressListener(splash, props, 2);
            splash.getSplashViewModel().execute(props);
        }
        // Dismissal runs on every path that reaches here, after any loading request has been
        // started.
        dialogInterface.dismiss();
    }
}
