/*
 * Coroutine step that saves the current recording session as one JSON string in the
 * QuartzSessionPref preferences under SessionData. The JSON holds a session object (product
 * workspace and department link names and keys, recordingIdentifier, sessionStartTime) plus
 * hostUrl, recordingPath and isRecordingUploaded. invoke builds a fresh copy through create and
 * runs its body straight away.
 */
package unnamed;

import android.content.SharedPreferences;

import java.net.URL;

import org.json.JSONObject;

public final class SessionDataSaver extends ArityContinuation implements Function2 {
    public final QuartzSessionManager $context;
    public final String $recordingPath;
    public final QuartzAccount $sessionInfo;
    public final URL $url;
    public final boolean $isUploaded;

    public SessionDataSaver(QuartzSessionManager quartzSessionManager, QuartzAccount quartzAccount, URL url, String str, boolean z, Continuation continuation) {
        super(2, continuation);
        this.$context = quartzSessionManager;
        this.$sessionInfo = quartzAccount;
        this.$url = url;
        this.$recordingPath = str;
        this.$isUploaded = z;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SessionDataSaver(this.$context, this.$sessionInfo, this.$url, this.$recordingPath, this.$isUploaded, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The body has no suspension points, so it runs to completion here and invoke returns
        // Unit.
        SessionDataSaver saver = (SessionDataSaver) create((CoroutineScope2) obj, (Continuation) obj2);
        UnitValue unit = UnitValue.INSTANCE;
        saver.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            ResultUtils.throwOnFailure(obj);
            JSONObject sessionJson = new JSONObject();
            JSONObject productJson = new JSONObject();
            WorkspaceInfo workspaceInfo = this.$sessionInfo.workspaceInfo;
            productJson.put("workspaceLinkName", workspaceInfo.workspaceLinkName);
            productJson.put("departmentLinkName", workspaceInfo.departmentLinkName);
            productJson.put("workspaceKey", workspaceInfo.workspaceKey);
            productJson.put("departmentKey", workspaceInfo.departmentKey);
            sessionJson.put("product", productJson);
            sessionJson.put("recordingIdentifier", this.$sessionInfo.recordingIdentifier);
            sessionJson.put("sessionStartTime", this.$sessionInfo.sessionStartTime);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("session", sessionJson);
            jsonObject.put("hostUrl", this.$url.toString());
            // org.json drops a key whose value is null, so a null recordingPath leaves
            // recordingPath out of the saved JSON.
            jsonObject.put("recordingPath", this.$recordingPath);
            jsonObject.put("isRecordingUploaded", this.$isUploaded);
            // Mode 0 is Context.MODE_PRIVATE.
            SharedPreferences sharedPreferences = this.$context.context.getSharedPreferences("QuartzSessionPref", 0);
            sharedPreferences.getClass();
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.getClass();
            // commit writes synchronously on the calling thread and replaces any SessionData saved
            // before, so only the latest session is kept.
            editor.putString("SessionData", jsonObject.toString()).commit();
            return UnitValue.INSTANCE;
        } catch (Throwable thrown) {
            // rethrow never returns; the throw keyword only marks that this path ends here.
            throw rethrow(thrown);
        }
    }

    // Passes checked exceptions (such as JSONException) through unchanged.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
