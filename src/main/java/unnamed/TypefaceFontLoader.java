/*
 * Font loader that keeps a typeface request and a platform font loader in final fields after
 * calling the base constructor.
 */
package unnamed;

public final class TypefaceFontLoader extends FontLoaderBase {
    public final EdgeAlignment lookup;
    public final PlatformFontLoader resolver;

    public TypefaceFontLoader(
            EdgeAlignment typefaceRequest, PlatformFontLoader platformFontLoader) {
        super();
        this.lookup = typefaceRequest;
        this.resolver = platformFontLoader;
    }
}
