package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class MimeTypes {
    public static final Map<String, String> extensionToMimeType;

    static {
        InstanceFactory factory = new InstanceFactory(8);
        new LazyValue(factory);
        // Keys are lowercase, and html and htm both map to text/html.
        extensionToMimeType = ListUtils2.mapOf(new Pair3[]{new Pair3("jpg", "image/jpg"), new Pair3("jpeg", "image/jpeg"), new Pair3("png", "image/png"), new Pair3("gif", "image/gif"), new Pair3("webp", "image/webp"), new Pair3("mp3", "audio/mpeg"), new Pair3("m4a", "audio/mp4"), new Pair3("aac", "audio/aac"), new Pair3("ogg", "audio/ogg"), new Pair3("mp4", "video/mp4"), new Pair3("3gp", "video/3gpp"), new Pair3("webm", "video/webm"), new Pair3("txt", "text/plain"), new Pair3("html", "text/html"), new Pair3("htm", "text/html"), new Pair3("xml", "text/xml"), new Pair3("json", "application/json"), new Pair3("pdf", "application/pdf"), new Pair3("doc", "application/msword"), new Pair3("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml" + ".document"), new Pair3("xls", "application/vnd.ms-excel"), new Pair3("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"), new Pair3("ppt", "application/vnd.ms-powerpoint"), new Pair3("pptx", "application/vnd.openxmlformats-officedocument.presentationml" + ".presentation"), new Pair3("zip", "application/zip")});
    }

    public static String[] mimeTypesForExtensions(List<String> extensions) {
        boolean isEmpty = extensions.isEmpty();
        Map<String, String> map = extensionToMimeType;
        // All or nothing: one unknown extension returns an empty array. An empty list skips this
        // check and also yields an empty array.
        if (!isEmpty) {
            Iterator it = extensions.iterator();
            while (it.hasNext()) {
                // Locale.ROOT keeps lowercasing independent of the device locale, so a key like
                // "JPG" always matches "jpg".
                String toLowerCase = ((String) it.next()).toLowerCase(Locale.ROOT);
                if (!map.containsKey(toLowerCase)) {
                    return new String[0];
                }
            }
        }
        List arrayList2 = new ArrayList(CollectionUtil2.collectionSizeOrDefault(extensions, 10));
        for (String str : extensions) {
            String toLowerCase2 = str.toLowerCase(Locale.ROOT);
            String str2 = map.get(toLowerCase2);
            arrayList2.add(str2);
        }
        // Duplicates collapse. For example, html and htm give a single text/html.
        return (String[]) ListUtils3.toList(ListUtils3.toMutableSet(arrayList2)).toArray(new String[0]);
    }
}
