/*
 * Registers the XBM format by reporting its extensions and its single format, while createReader
 * returns null. The static block reads the extension list once, after calling init() on the
 * format.
 */
package unnamed;

public final class XbmCodec extends ImageCodecBase {
    public static final String[] SUPPORTED_EXTENSIONS;

    static {
        ImageFileFormat format = ImageFileFormat.XBM;
        format.init();
        SUPPORTED_EXTENSIONS = format.getExtensions();
    }

    @Override
    public final ImageFileReader createReader(BaseFragmentProvider source, DiffCallbackBase options) {
        return null;
    }

    @Override
    public final String[] getExtensions() {
        return SUPPORTED_EXTENSIONS;
    }

    @Override
    public final ImageFileFormat[] getFormats() {
        // A new one-element array is built on each call.
        return new ImageFileFormat[]{ImageFileFormat.XBM};
    }
}
