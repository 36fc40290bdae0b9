/*
 * Receives an image-pick result and hands it to the PhotoResolver. Kind 0 gets a Uri and loads it
 * directly, while other kinds get an activity result.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

public final class ImagePickerCallback implements ResultCallback3 {
    public final int kind;
    public final PhotoResolver owner;

    public ImagePickerCallback(PhotoResolver photoResolver, int kind) {
        this.kind = kind;
        this.owner = photoResolver;
    }

    @Override // unnamed.ResultCallback3
    public final void onResult(Object result) {
        int kind = this.kind;
        PhotoResolver photoResolver = this.owner;
        switch (kind) {
            case 0:
                Uri uri = (Uri) result;
                photoResolver.loadPhoto(uri);
                return;
            default:
                ActivityResult activityResult = (ActivityResult) result;
                activityResult.getClass();
                // -1 is Activity.RESULT_OK. A cancelled pick, a missing context or a result
                // without an intent each deliver a PickFailure instead of loading.
                if (activityResult.resultCode != -1 || photoResolver.context == null) {
                    photoResolver.deliver(new PickFailure());
                    return;
                }
                Intent intent = activityResult.data;
                if (intent != null) {
                    photoResolver.loadPhoto(intent.getData());
                    return;
                }
                photoResolver.deliver(new PickFailure());
                return;
        }
    }
}
