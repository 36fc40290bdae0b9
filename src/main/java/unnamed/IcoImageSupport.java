/*
 * Reports ICO as its only supported format, together with the ICO file extensions, which are read
 * once at class load right after prepare() runs on the ICO format.
 */
package unnamed;

public final class IcoImageSupport extends ImageFormatProvider {
    /**
     * The same array instance is returned on every getExtensions call.
     */
    public static final String[] SUPPORTED_EXTENSIONS;

    static {
        ImageFileFormat format = ImageFileFormat.ICO;
        format.prepare();
        SUPPORTED_EXTENSIONS = format.fileExtensions();
    }

    @Override
    public final String[] getExtensions() {
        return SUPPORTED_EXTENSIONS;
    }

    @Override
    public final ImageFileFormat[] getSupportedFormats() {
        return new ImageFileFormat[]{ImageFileFormat.ICO};
    }

    @Override
    public final FormatDecoder createDecoder(BaseFragmentProvider baseFragmentProvider, DiffCallbackBase imageLoader) {
        return null;
    }
}
