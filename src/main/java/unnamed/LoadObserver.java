/*
 * Image observer that takes the next image from each event, runs processImage on it and attaches a
 * callback holding the image on a direct executor.
 */
package unnamed;

public final class LoadObserver extends ImageReaderObserver {
    @Override
    public final ImageProxy acquireImage(ImageEvent event) {
        return event.acquireNextImage();
    }

    @Override
    public final void onClear() {
    }

    @Override
    public final void onImage(ImageProxy image) {
        CommonUtils.addCallback(processImage(image), new TypedHolder(image, 24), ErrorDataHolder.directExecutor());
    }
}
