/*
 * Mutable record of a range, an end index, a name and content, where name and content start empty.
 */
package unnamed;

public final class ImageInfo {
    public final int range;
    public int endIndex;
    public String name;
    public String content;

    public ImageInfo(int range) {
        this.range = range;
        this.name = "";
        this.content = "";
    }
}
