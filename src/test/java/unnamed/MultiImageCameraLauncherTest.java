/*
 * Feeds activity results straight into MultiImageCameraLauncher.onActivityResult and captures what
 * reaches its resultCallback. A successful result carries a parcelable list of captured images
 * plus an exit type, and it is turned into a MultiImageResult with status 100 and one file entry
 * per image. A cancelled result gives status 101, and the callback is cleared after it is
 * delivered, so a second result reaches no one.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;

import com.zoho.creator.ui.base.media.model.multiImage.MultiImageResult;
import com.zoho.creator.ui.base.media.model.multiImage.MultiImageResultFileInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** How the multi-image camera's result list reaches the caller of captureMultipleImages. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class MultiImageCameraLauncherTest {

    /** A photo taken on the camera (the screen test returns a picked one) becomes a file result. */
    @Test
    public void capturedImageBecomesAResultFile() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).create().get();
        MultiImageCameraLauncher launcher = new MultiImageCameraLauncher(activity, null, "form");
        // A one-element array lets the lambda hand back the result, since it cannot assign a local
        // variable.
        Object[] delivered = new Object[1];
        // resultCallback is a Kotlin function type, so the Java lambda has to return
        // Unit.INSTANCE.
        launcher.resultCallback = result -> {
            delivered[0] = result;
            return kotlin.Unit.INSTANCE;
        };
        CapturedImage photo = new CapturedImage(1);
        photo.filePath = "/data/form/camera_capture_1.jpg";
        ArrayList<CapturedImage> list = new ArrayList<>();
        list.add(photo);
        // Both extras are read by the launcher under these keys; the exit type here is 1.
        Intent data = new Intent().putParcelableArrayListExtra("MULTI_IMAGE_FILE_PATH_LIST", list)
                .putExtra("CAMERA_MULTI_IMAGE_EXIT_TYPE", 1);

        launcher.onActivityResult(new ActivityResult(Activity.RESULT_OK, data));

        MultiImageResult result = (MultiImageResult) delivered[0];
        // 100 marks a delivered result; the cancel test expects 101.
        assertEquals(100, result.getResultStatus());
        assertEquals(1, result.getSelectedIndex());
        MultiImageResultFileInfo captured = result.images.get(0);
        assertEquals("/data/form/camera_capture_1.jpg", captured.getFilePath());
        // The single captured photo keeps its path and gets status 1 in its file entry.
        assertEquals(1, captured.getStatus());
        assertEquals(1, result.images.size());
    }

    @Test
    public void cancelledCameraReportsFailureOnce() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).create().get();
        MultiImageCameraLauncher launcher = new MultiImageCameraLauncher(activity, null, "form");
        int[] calls = new int[1];
        Object[] delivered = new Object[1];
        launcher.resultCallback = result -> {
            calls[0]++;
            delivered[0] = result;
            return kotlin.Unit.INSTANCE;
        };

        launcher.onActivityResult(new ActivityResult(Activity.RESULT_CANCELED, null));
        // The second cancel finds the callback already cleared, so calls stays at 1.
        launcher.onActivityResult(new ActivityResult(Activity.RESULT_CANCELED, null));

        assertEquals(1, calls[0]);
        assertEquals(101, ((MultiImageResult) delivered[0]).getResultStatus());
        // After delivering, the launcher sets resultCallback to null.
        assertFalse(launcher.resultCallback != null);
    }
}
