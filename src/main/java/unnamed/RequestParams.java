/*
 * Immutable bundle of an upload request, its image size settings and a text tag, passed around as
 * one value.
 */
package unnamed;

public final class RequestParams {
    public final UploadRequest request;
    public final ImageSize settings;
    public final String tag;

    public RequestParams(UploadRequest request, ImageSize settings, String str) {
        this.request = request;
        this.settings = settings;
        this.tag = str;
    }
}
