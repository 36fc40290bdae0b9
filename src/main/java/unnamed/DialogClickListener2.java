/*
 * A single dialog click handler whose kind picks one of five actions. owner and payload hold the
 * objects that action needs and are cast back on each click. Kind 0 hides the keyboard for an edit
 * text and dismisses the dialog; 1 applies and stores a chosen dark mode; 2 opens the screenshot
 * annotation screen; 3 records an audio consent answer and continues the feedback flow; any other
 * kind records approval of rooted-device access and starts the payload. Constructor arguments must
 * fit the kind, or the casts in onClick throw.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.zoho.apptics.feedback.AppticsFeedbackModuleImpl;
import com.zoho.apptics.feedback.ui.IZAImageAnnotationActivity;
import com.zoho.creator.app.SplashScreen;
import com.zoho.creator.app.SplashScreenRef;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.quartz.R;

import java.io.File;
import java.util.LinkedHashSet;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;

    /**
     * Always kind 0; the SplashScreenRef argument is not stored.
     */
    public DialogClickListener2(SplashScreen activity, EditText editText, SplashScreenRef ref) {
        super();
        this.kind = 0;
        this.owner = activity;
        this.payload = editText;
    }

    public DialogClickListener2(int type, Object owner, Object payload) {
        this.kind = type;
        this.owner = owner;
        this.payload = payload;
    }


    /**
     * Dispatches on kind. which is read only by kind 1, where it is the index of the chosen theme
     * option.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        boolean choice = false;
        switch (kind) {
            case 0: {
                SplashScreen activity = (SplashScreen)owner;
                EditText editText = (EditText)payload;
                // The window token comes from the edit text's root view, so the keyboard is hidden
                // for the window holding that field.
                Object object = activity.getSystemService("input_method");
                object.getClass();
                ((InputMethodManager)object).hideSoftInputFromWindow(editText.getRootView().getWindowToken(), 0);
                dialog.dismiss();
            }
            return;
            case 1: {
                ClassicSettingsState settings = (ClassicSettingsState) owner;
                Context context = settings.context;
                ZCCustomTextView row = (ZCCustomTextView) payload;
                // Each option index sets a night mode and then stores that same index under
                // DARK_MODE_PREFERENCE in the Login preferences. An index outside 0 to 2 changes
                // nothing but still refreshes the row and dismisses the dialog.
                switch (which) {
                    case 0: {
                        AppDelegateState.setNightMode(-1);
                        context.getClass();
                        SharedPreferences.Editor editor = context.getSharedPreferences("Login", 0).edit();
                        editor.putInt("DARK_MODE_PREFERENCE", 0).apply();
                        break;
                    }
                    case 1: {
                        AppDelegateState.setNightMode(2);
                        context.getClass();
                        SharedPreferences.Editor editor = context.getSharedPreferences("Login", 0).edit();
                        editor.putInt("DARK_MODE_PREFERENCE", 1).apply();
                        break;
                    }
                    case 2: {
                        AppDelegateState.setNightMode(1);
                        context.getClass();
                        SharedPreferences.Editor editor = context.getSharedPreferences("Login", 0).edit();
                        editor.putInt("DARK_MODE_PREFERENCE", 2).apply();
                    }
                }
                // The row text is refreshed after the mode and preference are set, so it shows the
                // new choice.
                settings.updateThemeText(row);
                dialog.dismiss();
            }
            return;
            case 2: {
                Activity activity = (Activity)owner;
                File file = (File)payload;
                com.zoho.apptics.feedback.a feedback = com.zoho.apptics.feedback.a.a;
                // The screenshot file reaches the annotation activity as a file URI, with
                // attachmentPosition -1 and a fixed file name.
                Uri uri = Uri.fromFile(file);
                uri.getClass();
                Intent intent = new Intent(activity, IZAImageAnnotationActivity.class);
                intent.setData(uri);
                intent.putExtra("attachmentPosition", -1);
                intent.putExtra("fileName", "ZohoAppticsReportBug.png");
                AppticsFeedbackModuleImpl appticsFeedbackModule = com.zoho.apptics.feedback.a.b;
                Activity currentActivity = appticsFeedbackModule.u();
                String str;
                // If there is no current activity or no class name, an empty previous screen name
                // is sent.
                if (currentActivity == null || (str = currentActivity.getLocalClassName()) == null) {
                    str = "";
                }
                intent.putExtra("previousScreenName", str);
                intent.putExtra("orientation", appticsFeedbackModule.v().a.a());
                intent.putExtra("source", 1);
                intent.putExtra("type", 0);
                activity.startActivity(intent);
                LinkedHashSet linkedHashSet = AnalyticsTracker.listeners;
                // The feedback launch is reported only after the annotation activity has been
                // started.
                ApiCalls.onFeedbackLaunched();
            }
            return;
            case 3: {
                View view = (View)owner;
                RecordHomeFragment recordHomeFragment2 = (RecordHomeFragment)this.payload;
                // Consent is true only when the yes button is the checked one, so leaving the
                // group unselected counts as no.
                if (((RadioGroup)view.findViewById(R.id.record_audio_consent_options_group)).getCheckedRadioButtonId()
                        == R.id.record_audio_consent_yes) {
                    choice = true;
                }
                dialog.dismiss();
                FeedbackViewModel feedbackViewModel = recordHomeFragment2.viewModel;
                // An uninitialized viewModel or permission handler throws through
                // throwUninitializedProperty; the throw null after each call only ends the branch
                // for the compiler.
                if (feedbackViewModel == null) {
                    StringUtils3.throwUninitializedProperty("viewModel");
                    throw null;
                }
                feedbackViewModel.audioConsentGiven = choice;
                if (choice) {
                    PermissionHandler permissionHandler = recordHomeFragment2.permissionHelper;
                    if (permissionHandler == null) {
                        StringUtils3.throwUninitializedProperty("audioPermissionHandler");
                        throw null;
                    }
                    // A permission check result of 0 proceeds at once; otherwise the permission is
                    // requested and proceed is not called here.
                    if (CursorUtils.checkSelfPermission((HostActivity) permissionHandler.host, "android.permission.RECORD_AUDIO") == 0) {
                        FeedbackViewModel grantedViewModel = recordHomeFragment2.viewModel;
                        if (grantedViewModel == null) {
                            StringUtils3.throwUninitializedProperty("viewModel");
                            throw null;
                        }
                        grantedViewModel.proceed();
                    } else {
                        PermissionHandler requestHandler = recordHomeFragment2.permissionHelper;
                        if (requestHandler == null) {
                            StringUtils3.throwUninitializedProperty("audioPermissionHandler");
                            throw null;
                        }
                        requestHandler.requestPermission();
                    }
                } else {
                    // Declining consent proceeds without asking for the audio permission.
                    feedbackViewModel.proceed();
                }
            }
            return;
            default: {
                androidx.fragment.app.t activity = (androidx.fragment.app.t)owner;
                Startable3 tdl = (Startable3)payload;
                // The approval flag is stored before the payload is started.
                PreferenceUtils.getPreferences(activity).edit().putBoolean("rooted_device_access_approved", true).apply();
                tdl.start();
                return ;
            }
        }
    }
}
