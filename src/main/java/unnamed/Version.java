/*
 * An immutable version with a label, a tag and major/minor numbers, ordered by major and then by
 * minor. Label and tag never affect the ordering.
 */
package unnamed;

public final class Version implements Comparable {

    @Override
    public final int compareTo(final Object o) {
        final Version version = (Version) o;
        // Throws NullPointerException when the argument is null.
        version.getClass();
        // For example, 2.5 compared with 2.7 has a major difference of 0 and returns -2.
        final int i = this.major - version.major;
        if (i == 0) {
            return this.minor - version.minor;
        }
        return i;
    }

  public Version(String label, String tag, int major, int minor) {
    // Calling getClass on a null label or tag throws NullPointerException.
    if (label == null) label.getClass();
    if (tag == null) tag.getClass();
    this.major = major;
    this.minor = minor;
    this.label = label;
    this.tag = tag;
  }

  public final int major;
  public final int minor;
  public final String label;
  public final String tag;
}
