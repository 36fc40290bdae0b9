/*
 * Named string value with an attribute map, built on KeyedValueList. Equality uses only the exact
 * class and the name, collapsedValue returns a whitespace-normalised copy of value, and toString
 * lists the attributes.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public final class NameValueEntry extends KeyedValueList {
    public String name;
    public String value;
    public HashMap attributes;

    public NameValueEntry(String name, String value) {
        super();
        this.name = "";
        this.value = "";
        this.attributes = new HashMap();

        // Both arguments must be non-null, because getClass throws NullPointerException on null.
        // The inherited selectedKey and defaultKey are set to "-1".
        name.getClass();
        value.getClass();
        this.selectedKey = "-1";
        this.defaultKey = "-1";
        this.name = name;
        this.value = value;
    }

    // Trims the value, then collapses runs of whitespace into a single space.
    public final String collapsedValue() {
        String text = this.value;
        if (text.length() <= 0) {
            return text;
        }
        // Scans inward: start moves past characters at or below ' ' up to the first other
        // character, then end moves back the same way. For example, "  a   b " trims to "a   b",
        // which the next step turns into "a b". A value made only of spaces leaves start past end
        // and yields an empty string.
        int end = text.length() - 1;
        boolean startFound = false;
        int start = 0;
        while (start <= end) {
            boolean isSpace = text.charAt(!startFound ? start : end) <= ' ';
            if (startFound) {
                if (!isSpace) {
                    break;
                }
                end--;
            } else if (isSpace) {
                start++;
            } else {
                startFound = true;
            }
        }
        // Runs of two or more whitespace characters become one space, while a single tab or
        // newline is kept as it is.
        String replaceAll = Pattern.compile("\\s{2,}").matcher(text.subSequence(start, end + 1).toString()).replaceAll(" ");
        replaceAll.getClass();
        return replaceAll;
    }

    public final String getName() {
        return this.name;
    }

    public final String getValue() {
        return this.value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        String ownName = this.name;
        // A null name makes the entry unequal to every other object, including one that also has a
        // null name, so only identity matches. Subclass instances never compare equal, because the
        // classes must match exactly.
        return (ownName == null || obj == null || !NameValueEntry.class.equals(obj.getClass()) || !java.util.Objects.equals(ownName, ((NameValueEntry) obj).getName())) ? false : true;
    }

    public final void setAttributes(HashMap hashMap) {
        this.attributes = hashMap;
    }

    @Override
    public final String toString() {
        Map attributeMap = this.attributes;
        String pairs = "";
        if (attributeMap != null) {
            for (Map.Entry entry : (Set<Map.Entry>) attributeMap.entrySet()) {
                String entryKey = (String) entry.getKey();
                String entryValue = (String) entry.getValue();
                // For example, name "k", value "v" and attributes {x=y} give "k:v -   x : y  , ".
                pairs = pairs + "  " + entryKey + " : " + entryValue + "  , ";
            }
        }
        return this.name + ":" + this.value + " - " + pairs;
    }

    public NameValueEntry(String key, String name, String value, List list) {
        super(key, list);
        this.name = "";
        this.value = "";
        this.attributes = new HashMap();
        // Only list is null-checked here; name and value may be null, and collapsedValue would
        // then throw.
        list.getClass();
        this.name = name;
        this.value = value;
    }
}
