/*
 * A fixed, read-only list of two tag definitions, numbered 42112 and 42113, both filed under the
 * unknown EXIF directory.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class GdalTagDefinitions {
    public static final List tags = Collections.unmodifiableList(Arrays.asList(new FieldType4("GDALMetadata", 42112, DirectoryType.EXIF_DIRECTORY_UNKNOWN, 2, (byte) 0), new FieldType4("GDALNoData", 42113, DirectoryType.EXIF_DIRECTORY_UNKNOWN, 2, (byte) 0)));
}
