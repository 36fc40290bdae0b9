/*
 * Maps an image source and its media kind to a DesignStudioImageRequest.
 */
package unnamed;

import com.zoho.creator.ui.base.designstudio.image.DesignStudioImageRequest;

public interface ResultResolver {
    DesignStudioImageRequest resolve(String string, MediaSourceKind mediaSourceKind);

    /**
     * The default returns null for field images.
     */
    default DesignStudioImageRequest resolveFieldImage(String imageSource, String baseFieldLinkName, ImageSize requestedImageSize) {
        return null;
    }
}
