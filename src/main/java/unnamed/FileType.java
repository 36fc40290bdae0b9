/*
 * Enum of file kinds with integer codes -1, 1 and 2. It also holds the lower-case extensions,
 * without dots, that count as image or PDF.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public enum FileType {
    UNKNOWN(-1),
    PDF(1),
    IMAGE(2);

    public static final FileTypeCompanion Companion = new FileTypeCompanion();
    private static final String[] IMAGE_FORMATS;
    private static final String[] PDF_FORMATS;
    private static Map<Integer, FileType> typeMap;
    private final int fileType;

    static {
        // This runs after the constants exist, mapping each code to its constant; for example 2
        // maps to IMAGE. The getters return these shared objects themselves, so a caller's edits
        // are seen by everyone.
        typeMap = new HashMap<>();
        IMAGE_FORMATS = new String[]{"jpg", "jpeg", "png", "bmp", "tif", "tiff", "webp"};
        PDF_FORMATS = new String[]{"pdf"};
        for (FileType type : values()) {
            typeMap.put(type.fileType, type);
        }
    }

    FileType(int type) {
        fileType = type;
    }

    public static final String[] getImageFormats() {
        return IMAGE_FORMATS;
    }

    public static final String[] getPdfFormats() {
        return PDF_FORMATS;
    }

    public static final Map getTypeMap() {
        return typeMap;
    }

}
