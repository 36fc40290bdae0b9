package unnamed;

import androidx.activity.result.ActivityResultLauncher;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.form.SignatureFieldActivity;
import com.zoho.creator.ui.form.FormFragment;

public final class SignatureLauncher {

    public final Context context;
    public final FormFragment fragment;
    public SignatureCallback callback;
    public final ActivityResultLauncher launcher;

    /**
     * Registration has to happen while the fragment is being created, so the launcher is set up in
     * the constructor and not on first launch.
     */
    public SignatureLauncher(FormFragment formFragment) {
        this.context = formFragment.requireContext();
        this.fragment = formFragment;
        this.launcher = formFragment.registerForActivityResult(
                new PickContract(), new TaggedListenerAdapter(this, 19));
    }

    public final void launchSignature(SignatureFieldProperties properties, SignatureCallback callback) {
        // The callback is kept until the result listener uses it; a second launch replaces the
        // previous callback.
        this.callback = callback;
        Intent putExtra = new Intent(this.context, SignatureFieldActivity.class)
                .setFlags(65536).putExtra("SIGNATURE_FIELD_PROPERTIES", properties);
        FormFragment formFragment = this.fragment;
        if (formFragment != null) {
            formFragment.prepareIntent(putExtra);
        }
        FragmentActivity activity = formFragment != null ? formFragment.requireActivity() : null;
        if (activity != null) {
            ZCBaseUtilKt zcBaseUtilKt = ZCBaseUtilKt.INSTANCE;
            // A screen-tracking id is added only when an activity is present.
            putExtra.putExtra("ZC_SCREEN_TRACKING_ID", ZCBaseUtilKt.getScreenTrackingId(activity, formFragment));
        }
        ActivityResultLauncher launcher = this.launcher;
        if (launcher != null) {
            launcher.launch(putExtra);
        }
    }
}
