/*
 * Adapts image and media pick results to one Kotlin callback. The type field decides whether image
 * results are treated as multi-image (type 0) or single-image (any other value), and getType
 * reports the matching code.
 */
package unnamed;

import com.zoho.creator.ui.base.media.model.ImageResult;
import kotlin.jvm.functions.Function1;
import com.zoho.creator.ui.base.media.model.multiImage.MultiImageResult;

public final class ImageResultCallback3 implements ImageResultCallback, MediaCallback {
    public final Function1 callback;
    public final int type;

    public ImageResultCallback3(int i, Function1 function1) {
        this.type = i;
        this.callback = function1;
    }

    @Override
    public void onImageResult(ImageResult imageResult) {
        // Each branch casts to the result class its type expects. A result of the other class
        // throws ClassCastException before the callback runs.
        switch (this.type) {
            case 0:
                this.callback.invoke((MultiImageResult) imageResult);
                return;
            default:
                this.callback.invoke((ImageResult2) imageResult);
                return;
        }
    }

    @Override
    public void onMediaResult(MediaResult2 mediaResult2) {
        // Media results skip the type switch and are forwarded unchanged.
        this.callback.invoke(mediaResult2);
    }

    @Override
    public int getType() {
        // Type 0 maps to 2 (multi-image) and every other type maps to 1.
        switch (this.type) {
            case 0:
                return 2;
            default:
                return 1;
        }
    }
}
