/*
 * Mutable tag record built in one of three shapes, each with a tag type: a prefix and suffix, a
 * value string, or a list of items. RESERVED_TYPES is a fixed list of four type codes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class TagInfo {
    public String prefix;
    public String suffix;
    public int tagType;
    public String value;
    public List items = new ArrayList();
    public final ArrayList extras = new ArrayList();
    public static final List RESERVED_TYPES = ListUtils4.listOf(new Integer[]{26, 27, 18, 19});

    public TagInfo(String str, String str2, int i) {
        str.getClass();
        str2.getClass();
        this.prefix = str;
        this.suffix = str2;
        this.tagType = i;
    }

    public final String buildString() {
        // Type 58 renders as prefix and suffix passed to ListUtil.join with ';', with nulls
        // treated as empty strings. Any other type returns value, which stays null for objects
        // built by the prefix/suffix or list constructors.
        if (this.tagType == 58) {
            String str = this.prefix;
            if (str == null) {
                str = "";
            }
            String str2 = this.suffix;
            return ListUtil.join(str, ";", str2 != null ? str2 : "");
        }
        return this.value;
    }

    public TagInfo(int i, List list) {
        list.getClass();
        // Copies the given list into this object's own items list rather than keeping the caller's
        // list.
        this.items.clear();
        this.items.addAll(list);
        this.tagType = i;
    }

    public TagInfo(String str, int i) {
        str.getClass();
        this.value = str;
        this.tagType = i;
    }
}
