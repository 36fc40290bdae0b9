/*
 * Opens the signature screen from a form fragment and turns the activity result into a
 * SignatureResult for the caller. The result launcher is registered in the constructor, so an
 * instance must be built while the fragment is still being set up, as registerForActivityResult
 * requires. launchSignature stores the callback, builds the intent with the field properties and a
 * screen tracking id, and launches it. onActivityResult later reads the saved file and hands the
 * result to that stored callback.
 */
package unnamed;

import android.app.Activity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.BaseBundle;

import androidx.fragment.app.FragmentActivity;

import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.form.SignatureFieldActivity;
import com.zoho.creator.ui.form.FormFragment;
import com.zoho.creator.ui.form.FormUtils;

public final class SignatureLauncher {

    /** What the signature screen gave back: code 100 with the saved file, 10 for nothing. */
    public static final class SignatureResult {
        public final int code;
        public Bitmap bitmap;
        public String path;

        public SignatureResult(int code) {
            this.code = code;
        }
    }

    /** Receives the one result of a launch. */
    public interface SignatureCallback {
        void onSignature(SignatureResult result);
    }

    public final Context context;
    public final FormFragment fragment;
    /**
     * Holds the callback for the launch in progress; a new launch replaces it, so only the latest
     * caller hears back.
     */
    public SignatureCallback callback;
    public final ActivityResultLauncher launcher;

    public SignatureLauncher(FormFragment formFragment) {
        // requireContext throws if the fragment is not attached, so construction needs an attached
        // fragment.
        this.context = formFragment.requireContext();
        this.fragment = formFragment;
        this.launcher = formFragment.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), this::onActivityResult);
    }

    public final void launchSignature(SignatureFieldProperties properties, SignatureCallback callback) {
        // Stored before launching because the result arrives later, through onActivityResult, and
        // must find it there.
        this.callback = callback;
        Intent putExtra = new Intent(this.context, SignatureFieldActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION).putExtra("SIGNATURE_FIELD_PROPERTIES", properties);
        FormFragment formFragment = this.fragment;
        if (formFragment != null) {
            formFragment.prepareIntent(putExtra);
        }
        FragmentActivity activity = formFragment != null ? formFragment.requireActivity() : null;
        if (activity != null) {
            ZCBaseUtilKt zcBaseUtilKt = ZCBaseUtilKt.INSTANCE;
            // Tags the intent with the tracking id worked out from the host activity and this
            // fragment.
            putExtra.putExtra("ZC_SCREEN_TRACKING_ID", ZCBaseUtilKt.getScreenTrackingId(activity, formFragment));
        }
        ActivityResultLauncher launcher = this.launcher;
        if (launcher != null) {
            launcher.launch(putExtra);
        }
    }

    /**
     * Code 100 carries the bitmap and path of the saved signature; every failed path sends code
     * 10. The callback is cleared after one delivery, so each launch reports at most once.
     */
    public final void onActivityResult(ActivityResult activityResult) {
        SignatureResult signatureResult = new SignatureResult(10);
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            Intent intent = activityResult.getData();
            if (intent != null) {
                BaseBundle extras = intent.getExtras();
                String path = extras.getString("SIGNATURE_FILE_PATH");
                if (path != null) {
                    signatureResult = new SignatureResult(100);
                    // The bitmap is decoded from the file path the signature screen returned, and
                    // the path itself is kept alongside it.
                    signatureResult.bitmap = FormUtils.INSTANCE.decodeBitmapFromFile(path);
                    signatureResult.path = path;
                }
            }
        }
        SignatureCallback signatureCallback = this.callback;
        if (signatureCallback != null) {
            signatureCallback.onSignature(signatureResult);
            this.callback = null;
        }
    }
}
