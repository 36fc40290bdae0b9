/*
 * Maps file extensions to MIME types through a fixed table. mimeTypesForExtensions first checks
 * that every extension is known, returning an empty array if any is not; otherwise it looks each
 * one up and drops duplicate types while keeping first-seen order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class MimeTypes {
    /**
     * Keys are lower case, and both html and htm map to text/html.
     */
    public static final Map<String, String> extensionToMimeType;

    static {
        extensionToMimeType = kotlin.collections.MapsKt.mapOf(new kotlin.Pair[]{new kotlin.Pair("jpg", "image/jpg"), new kotlin.Pair("jpeg", "image/jpeg"), new kotlin.Pair("png", "image/png"), new kotlin.Pair("gif", "image/gif"), new kotlin.Pair("webp", "image/webp"), new kotlin.Pair("mp3", "audio/mpeg"), new kotlin.Pair("m4a", "audio/mp4"), new kotlin.Pair("aac", "audio/aac"), new kotlin.Pair("ogg", "audio/ogg"), new kotlin.Pair("mp4", "video/mp4"), new kotlin.Pair("3gp", "video/3gpp"), new kotlin.Pair("webm", "video/webm"), new kotlin.Pair("txt", "text/plain"), new kotlin.Pair("html", "text/html"), new kotlin.Pair("htm", "text/html"), new kotlin.Pair("xml", "text/xml"), new kotlin.Pair("json", "application/json"), new kotlin.Pair("pdf", "application/pdf"), new kotlin.Pair("doc", "application/msword"), new kotlin.Pair("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml" + ".document"), new kotlin.Pair("xls", "application/vnd.ms-excel"), new kotlin.Pair("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"), new kotlin.Pair("ppt", "application/vnd.ms-powerpoint"), new kotlin.Pair("pptx", "application/vnd.openxmlformats-officedocument.presentationml" + ".presentation"), new kotlin.Pair("zip", "application/zip")});
    }

    public static String[] mimeTypesForExtensions(List<String> extensions) {
        boolean isEmpty = extensions.isEmpty();
        Map<String, String> map = extensionToMimeType;
        if (!isEmpty) {
            Iterator it = extensions.iterator();
            while (it.hasNext()) {
                // Locale.ROOT keeps lower-casing independent of the device locale, such as the
                // Turkish dotless i.
                String key = ((String) it.next()).toLowerCase(Locale.ROOT);
                if (!map.containsKey(key)) {
                    // One unknown extension rejects the whole list, so [png, bmp] gives an empty
                    // array rather than [image/png].
                    return new String[0];
                }
            }
        }
        // An empty input skips the check and ends up as an empty array.
        List mimeTypes = new ArrayList(extensions.size());
        for (String extension : extensions) {
            String key = extension.toLowerCase(Locale.ROOT);
            mimeTypes.add(map.get(key));
        }
        // The LinkedHashSet removes repeats in order, so [html, htm, png] gives [text/html,
        // image/png].
        return (String[]) new ArrayList<>(new java.util.LinkedHashSet<>(mimeTypes)).toArray(new String[0]);
    }
}
