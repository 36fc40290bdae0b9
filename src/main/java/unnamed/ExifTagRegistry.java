/*
 * Builds a fixed, ordered list of seven tag definitions, all in IFD0. Each holds a name, a numeric
 * tag id, a type code (21 for the two rating tags, 26 for the XP tags) and a zero byte. The list
 * is wrapped as unmodifiable, so add or set calls on EXIF_XP_TAGS throw
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Declares no instance members, so the registry is used only through its static list.
 */
public abstract class ExifTagRegistry {
  /**
   * These names are the first argument to each FieldType4 entry, one per tag, in list order.
   */
  private static final String TAG_RATING = "Rating";
  private static final String TAG_RATING_PERCENT = "RatingPercent";
  private static final String TAG_XP_TITLE = "XPTitle";
  private static final String TAG_XP_COMMENT = "XPComment";
  private static final String TAG_XP_AUTHOR = "XPAuthor";
  private static final String TAG_XP_KEYWORDS = "XPKeywords";
  private static final String TAG_XP_SUBJECT = "XPSubject";

  /** Microsoft/Windows XP tags. */
  public static final List<FieldType4> EXIF_XP_TAGS =
      Collections.unmodifiableList(
          Arrays.asList(
              new FieldType4(TAG_RATING, 0x4746, ExifDirectoryType.EXIF_DIRECTORY_IFD0,
                  21, (byte)0),
              new FieldType4(TAG_RATING_PERCENT, 0x4749,
                  ExifDirectoryType.EXIF_DIRECTORY_IFD0, 21, (byte)0),
              new FieldType4(TAG_XP_TITLE, 0x9C9B, ExifDirectoryType.EXIF_DIRECTORY_IFD0,
                  26, (byte)0),
              new FieldType4(TAG_XP_COMMENT, 0x9C9C,
                  ExifDirectoryType.EXIF_DIRECTORY_IFD0, 26, (byte)0),
              new FieldType4(TAG_XP_AUTHOR, 0x9C9D, ExifDirectoryType.EXIF_DIRECTORY_IFD0,
                  26, (byte)0),
              new FieldType4(TAG_XP_KEYWORDS, 0x9C9E,
                  ExifDirectoryType.EXIF_DIRECTORY_IFD0, 26, (byte)0),
              new FieldType4(TAG_XP_SUBJECT, 0x9C9F,
                  ExifDirectoryType.EXIF_DIRECTORY_IFD0, 26, (byte)0)));
}
