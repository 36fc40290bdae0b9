/*
 * A no-argument action over a Context whose behaviour is chosen by the int given to the
 * constructor. Cases 0 and 2 build and return helper objects, cases 1, 3 and 4 open an activity,
 * case 5 rotates the NewThemeOptions flags and shows a toast, and any other value opens
 * SubscriptionUpgradeActivity; every side-effect case returns vlg.a.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.zoho.creator.app.AppBaseActivity;
import com.zoho.creator.app.BaseAppActivity;
import com.zoho.creator.app.BaseAppContainerActivity;
import com.zoho.creator.app.compose.activities.SubscriptionUpgradeActivity;

public final class NavigationAction implements a27 {
    public final int $r8$classId;
    public final Context $context;

    public NavigationAction(Context context, int classId) {
        this.$r8$classId = classId;
        this.$context = context;
    }

    @Override
    public final Object invoke() {
        // The selector is fixed per instance, so one NavigationAction always performs the same
        // case.
        switch (this.$r8$classId) {
            case 0:
                // Returns a new CacheHelper on each call; nothing is cached on this action.
                return new CacheHelper(this.$context);
            case 1: {
                Intent intent = new Intent(this.$context, AppBaseActivity.class);
                // A missing activity is logged under the tag "NewThemeOptions" and swallowed, so
                // the caller still receives vlg.a.
                try {
                    this.$context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    String message = e.getMessage();
                    // Falls back to an empty string so a null exception message never reaches
                    // Log.e.
                    if (message == null) {
                        message = "";
                    }
                    Log.e("NewThemeOptions", message);
                }
                return vlg.a;
            }
            case 2:
                return ContextHelpers.create(this.$context);
            case 3: {
                Intent intent2 = new Intent(this.$context, BaseAppContainerActivity.class);
                try {
                    this.$context.startActivity(intent2);
                } catch (ActivityNotFoundException e2) {
                    String message2 = e2.getMessage();
                    if (message2 == null) {
                        message2 = "";
                    }
                    Log.e("NewThemeOptions", message2);
                }
                return vlg.a;
            }
            case 4: {
                Intent intent3 = new Intent(this.$context, BaseAppActivity.class);
                try {
                    this.$context.startActivity(intent3);
                } catch (ActivityNotFoundException e3) {
                    String message3 = e3.getMessage();
                    if (message3 == null) {
                        message3 = "";
                    }
                    Log.e("NewThemeOptions", message3);
                }
                return vlg.a;
            }
            // If both flags are true, the second branch runs and leaves only useNewTheme set.
            case 5:
                // Cycles default -> inverse color -> bottom bar overlay -> default
                if (!NewThemeOptions.fontEnabled && !NewThemeOptions.useNewTheme) {
                    NewThemeOptions.fontEnabled = true;
                    NewThemeOptions.useNewTheme = false;
                    Toast.makeText(this.$context, "New Theme Inverse Color Flow Enabled", 0).show();
                } else if (NewThemeOptions.fontEnabled) {
                    NewThemeOptions.fontEnabled = false;
                    NewThemeOptions.useNewTheme = true;
                    Toast.makeText(this.$context, "New Theme Bottom bar Overlay Flow Enabled", 0).show();
                } else {
                    NewThemeOptions.fontEnabled = false;
                    NewThemeOptions.useNewTheme = false;
                    Toast.makeText(this.$context, "New Theme Default flow Enabled", 0).show();
                }
                return vlg.a;
            default:
                // Unlike cases 1, 3 and 4, this start has no catch, so an
                // ActivityNotFoundException reaches the caller.
                this.$context.startActivity(new Intent(this.$context, SubscriptionUpgradeActivity.class));
                return vlg.a;
        }
    }
}
