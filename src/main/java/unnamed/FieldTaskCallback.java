/*
 * Handles completion of a Play services Task whose h() result is read as a String, with the type
 * code choosing what to do with it. Code 0 either starts push registration or hands the string to
 * a background coroutine, depending on login state; any other code stores the string in the
 * "Login" preferences under "RegistrationID". Neither branch does anything when the task's k()
 * check is false.
 */
package unnamed;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.zoho.creator.app.CreatorOfflineManager;
import com.zoho.creator.app.OfflineService;
import com.zoho.creator.ui.base.ZCBaseUtil;

public final class FieldTaskCallback implements TaskCompleteListener {
    public final int type;
    public final AppContext appContext;

    public FieldTaskCallback(AppContext appContext, int i) {
    this.type = i;
    this.appContext = appContext;
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.type) {
            case 0:
                if (task.k()) {
                    String str = (String) task.h();
                    OfflineService offlineService = CreatorOfflineManager.offlineService;
                    // When no user is logged in the string goes unused, and push registration runs
                    // only if CreatorApiClient reports it pending.
                    if (!ZCBaseUtil.appState.isLoggedIn()) {
                        if (CreatorApiClient.isPushRegistrationPending(this.appContext)) {
                            CreatorApiClient.registerPushNotification(this.appContext);
                        }
                    } else {
                        BackgroundTaskCoroutine backgroundTaskCoroutine = new BackgroundTaskCoroutine(this.appContext, str, null, 2);
                        CoroutineLauncher.launchBlocking(EmptyContext.INSTANCE, backgroundTaskCoroutine);
                    }
                }
                return;
            default:
                if (task.k()) {
                    String str = (String) task.h();
                    // Mode 0 is the private mode; apply() updates the in-memory preferences at
                    // once and writes to disk asynchronously.
                    SharedPreferences sharedPreferences = this.appContext.context.getSharedPreferences("Login", 0);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("RegistrationID", str);
                    editor.apply();
                }
                return;
        }
    }
}
