/*
 * Deferred action bound to a VideoFieldView. Type 0 requests permissions before handing control to
 * a VideoStateHandler; any other type attaches a VideoStateHandler listener to the host's form
 * state. Both paths return UnitValue.INSTANCE.
 */
package unnamed;

import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import com.zoho.creator.ui.base.AppPermissionsUtil;
import com.zoho.creator.ui.form.FormFragment;

public final class PermissionRequestAction implements NoArgFunction {

    public final int type;
    public final VideoFieldView host;

    public PermissionRequestAction(VideoFieldView host, int type) {
        this.type = type;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        int action = this.type;
        UnitValue unitValue = UnitValue.INSTANCE;
        VideoFieldView host = this.host;
        switch (action) {
            case 0:
                {
                    FieldPresenter formState = host.formState;
                    VideoStateHandler handler = new VideoStateHandler(host, 0);
                    FragmentActivity activity = formState.fragment.requireActivity();
                    FormFragment formFragment = formState.fragment;
                    ResultAdapter adapter = new ResultAdapter(handler, 16);
                    int i = Build.VERSION.SDK_INT;
                    PermissionResultCallback callback = new PermissionResultCallback(1, adapter);
                    // The request code depends on SDK level: above 32 uses 217, 29 to 32 uses 110,
                    // and 28 or lower uses 111. When the call returns true the callback runs at
                    // once.
                    if (AppPermissionsUtil.requestPermissionsIfNeeded(activity, formFragment, i > 32 ? 217 : i > 28 ? 110 : 111, 211, true, false, null, callback)) {
                        callback.execute();
                    }
                    return unitValue;
                }
            default:
                host.formState.attachListener(new VideoStateHandler(host, 1));
                return unitValue;
        }
    }
}
